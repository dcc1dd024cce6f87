/*
 * Reads image paths from the media store and groups them by bucket, keeping the result in a
 * process-wide singleton. init must run before the first getBucketList call, because readBuckets
 * queries through the stored context. readBuckets walks the cursor once, filling one bucket per
 * bucket id plus a bucket holding every image. getBucketList caches that reading and hands out a
 * copy of it.
 */
package com.lanritia.android.member.activities.mamacircle.widget.photoalbum;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取手机相册：按相册分组的图片，外加一个包含全部图片的相册 (IMAGE_ALL，"所有图片")
 */
public class AlbumDataManager {
	private static AlbumDataManager instance;

	private Context context;
	private List<ImageBucket> buckets;

	public static synchronized AlbumDataManager getInstance() {
		if (instance == null) {
			instance = new AlbumDataManager();
		}
		return instance;
	}

	public void init(Context context) {
		// Keeping the application context stops the long-lived singleton from holding on to an
		// activity.
		this.context = context.getApplicationContext();
	}

	/**
	 * Returns a new list each time, so a caller may clear it. With refresh the media store is read
	 * again; otherwise the last reading is reused. The newest images come first. An empty list
	 * means the phone has no images.
	 */
	public List<ImageBucket> getBucketList(boolean refresh) {
		// The first call always reads the media store, even without refresh, because buckets
		// starts out null.
		if (refresh || buckets == null) {
			buckets = readBuckets();
		}
		return new ArrayList<ImageBucket>(buckets);
	}

	private List<ImageBucket> readBuckets() {
		List<ImageBucket> list = new ArrayList<ImageBucket>();
		String[] projection = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
		Cursor cursor = null;
		try {
			// Rows come newest first by date added, so every image list keeps that order. A query
			// that throws is only logged, and the null check below then returns the empty list,
			// just as when the phone has no images.
			cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor == null) {
			return list;
		}
		ImageBucket all = new ImageBucket();
		all.bucketId = "IMAGE_ALL";
		all.bucketName = "所有图片";
		all.imageList = new ArrayList<ImageItem>();
		// LinkedHashMap keeps buckets in the order their first, newest image was met, so the
		// folder holding the latest photo comes right after the all-images bucket.
		Map<String, ImageBucket> byId = new LinkedHashMap<String, ImageBucket>();
		try {
			while (cursor.moveToNext()) {
				String path = cursor.getString(0);
				String bucketId = cursor.getString(1);
				String bucketName = cursor.getString(2);
				// A row without a path is skipped and counted in no bucket.
				if (path == null) {
					continue;
				}
				ImageBucket bucket = byId.get(bucketId);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketId = bucketId;
					bucket.bucketName = bucketName;
					bucket.imageList = new ArrayList<ImageItem>();
					byId.put(bucketId, bucket);
				}
				// Each path gets two separate ImageItem objects, one in its own bucket and one in
				// the all-images bucket, so changing the selected flag of one leaves the other as
				// it is.
				bucket.imageList.add(newItem(path));
				bucket.imageCount++;
				all.imageList.add(newItem(path));
				all.imageCount++;
			}
		} finally {
			cursor.close();
		}
		// Buckets are added only if at least one image was read; otherwise the list stays empty.
		// Example: three photos in two folders give [all-images (3), folder A, folder B].
		if (all.imageCount > 0) {
			list.add(all);
			list.addAll(byId.values());
		}
		return list;
	}

	private static ImageItem newItem(String path) {
		ImageItem item = new ImageItem();
		item.setImagePath(path);
		item.setSelected(0);
		return item;
	}
}
