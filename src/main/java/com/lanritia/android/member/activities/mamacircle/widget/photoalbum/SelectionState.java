/*
 * Groups the photo chooser's shared state so that the activity and its adapters read one set of
 * fields; BucketListAdapter takes its bucket list from here.
 */
package com.lanritia.android.member.activities.mamacircle.widget.photoalbum;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图界面的状态：可选数量、相册列表、当前相册和已选的图片
 */
public class SelectionState {
	final PhotoChooseActivity activity;
	// 最多可选的图片数
	public int maxSize;
	// 除去已有图片后还能选的数量
	public int selectableCount;
	public List<ImageBucket> bucketList;
	public ImageBucket currentBucket;
	public List<ImageItem> selectedItems;

	public SelectionState(PhotoChooseActivity activity) {
		this.activity = activity;
	}

	public void setCurrentBucket(ImageBucket currentBucket) {
		this.currentBucket = currentBucket;
	}

	/**
	 * The selected images in the order they were picked.
	 */
	public ArrayList<ImageItem> getSelectedImages() {
		// Returns a copy, so callers may change the result without altering selectedItems.
		return new ArrayList<ImageItem>(selectedItems);
	}
}
