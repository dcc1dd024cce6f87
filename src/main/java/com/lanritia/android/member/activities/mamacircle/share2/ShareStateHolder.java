/*
 * Holds the mutable state of one share run, created by each ShareController.share call and written
 * by the controller, its click listeners and ShareTaskListener. The controller fills the urls, the
 * platforms and the dialog arrays; the task fills the image and may replace title, content and
 * imageUrl before sending. Getters return the stored references as they are, with no copies or
 * defaults, so an unset field reads as null or 0.
 */
package com.lanritia.android.member.activities.mamacircle.share2;

import android.graphics.Bitmap;

import com.lanritia.android.member.activities.mamacircle.bean.SharePlatformsBean;

import java.io.File;
import java.util.Hashtable;

public class ShareStateHolder {

	/**
	 * Passed to the sina share in ShareTaskListener.update.
	 */
	private File imageFile;
	
	/**
	 * Keyed by type string; ShareTaskListener looks up the bean for the chosen action here.
	 */
	private Hashtable<String, SharePlatformsBean> platforms;
	
	/** 几种分享类型*/
	private String [] types;
	
	/** 几种分享对象标题*/
	private String [] titles;
	
	
	/** 分享图片base64*/
	private String imageBase64 ;
	
	/** 分享类型*/
	private int action ;
	
	/** 分享图片*/
	private Bitmap image;
	
	/** 分享标题*/
	private String title;
	
	/** 分享图片地址*/
	private String imageUrl;
	/** 分享内容*/
	private String content;
	final ShareController controller;
	
	public ShareStateHolder(ShareController controller){
		this.controller = controller;
	}
	
	
	
	public File getImageFile() {
		return imageFile;
	}



	public void setImageFile(File imageFile) {
		this.imageFile = imageFile;
	}



	public Hashtable<String, SharePlatformsBean> getPlatforms() {
		return platforms;
	}

	public void setPlatforms(Hashtable<String, SharePlatformsBean> platforms) {
		this.platforms = platforms;
	}

	public String[] getTypes() {
		return types;
	}

	public void setTypes(String[] types) {
		this.types = types;
	}

	public String[] getTitles() {
		return titles;
	}

	public void setTitles(String[] titles) {
		this.titles = titles;
	}

	public String getImageBase64() {
		return imageBase64;
	}

	public void setImageBase64(String imageBase64) {
		this.imageBase64 = imageBase64;
	}

	public int getAction() {
		return action;
	}

	/**
	 * Holds one of the request codes 1001 to 1005; it stays 0 until a platform is chosen.
	 */
	public void setAction(int action) {
		this.action = action;
	}

	public Bitmap getImage() {
		return image;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	/** web分享链接*/
	private String webUrl;
	

	
	
	
}
