/*
 * Holds the draft of a new subject for SendSubjectActivity: title, content, location, chosen
 * topic, selected album images and their paths, plus a public sending flag. The usable constructor
 * starts with an empty path list and sending cleared. It prefills content and location from
 * StorageUtil.getDataDir with arguments 1 and 2.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.net.Uri;

import com.lanritia.android.member.activities.mamacircle.widget.photoalbum.ImageItem;
import com.lanritia.android.member.types.share.Y_Topic;
import com.lanritia.android.member.util.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SendSubjectData {

	/**
	 * Stays null until setImageItems is called.
	 */
	private List<ImageItem> imageItems;

	private String title;

	private List<String> imagePaths;

	private String content;

	private String location;

	private Y_Topic topic;
	
	final SendSubjectActivity activity;

	/**
	 * Public and unsynchronized; every constructor starts it at false.
	 */
	public boolean sending;

	@SuppressWarnings("unused")
	private SendSubjectData(SendSubjectActivity activity) {
		this.activity = activity;
		sending = false;
	}

	SendSubjectData(SendSubjectActivity activity, Y_Topic topic) {	
		this.activity = activity;
		sending = false;
		this.topic = topic;
		imagePaths = new ArrayList<String>();
		content = StorageUtil.getDataDir(1);
		location = StorageUtil.getDataDir(2);
		
	}

	public List<ImageItem> getImageItems() {
		return imageItems;
	}

	public void setImageItems(List<ImageItem> imageItems) {
		this.imageItems = imageItems;
	}

	/**
	 * The file uris of the images chosen in the album.
	 */
	public List<Uri> getImageUris() {
		// imageItems must have been set before this call, because the loop reads it without a null
		// check. Each item becomes a file Uri in the same order.
		List<Uri> uris = new ArrayList<Uri>();
		for (ImageItem item : imageItems) {
			uris.add(Uri.fromFile(new File(item.getImagePath())));
		}
		return uris;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<String> getImagePaths() {
		return imagePaths;
	}

	public void setImagePaths(List<String> imagePaths) {
		this.imagePaths = imagePaths;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public boolean hasRealTopic() {
		// True only when a topic is set and that topic reports itself as real.
		return getTopic() != null && getTopic().isRealTopic();
	}

	public void clearState() {
		
	}

	public Y_Topic getTopic() {
		return topic;
	}

	public void setTopic(Y_Topic topic) {
		this.topic = topic;
	}
}
