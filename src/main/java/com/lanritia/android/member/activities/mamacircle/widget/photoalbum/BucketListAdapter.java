/*
 * Shows the buckets of a shared list as rows, holding the list by reference rather than copying
 * it, so the owner's later changes appear once the adapter is told the data changed. The public
 * constructor takes the activity's selectionState.bucketList; the package-private one lets
 * BucketAdapter pass any context and list.
 */
package com.lanritia.android.member.activities.mamacircle.widget.photoalbum;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.global.BasicApplication;

import java.util.List;

/**
 * 相册列表：每行是相册的第一张图、名称、图片数，选中的相册带勾
 */
public class BucketListAdapter extends BaseAdapter {
	final Context context;
	final List<ImageBucket> buckets;

	public BucketListAdapter(PhotoChooseActivity activity) {
		this(activity, activity.selectionState.bucketList);
	}

	BucketListAdapter(Context context, List<ImageBucket> buckets) {
		this.context = context;
		this.buckets = buckets;
	}

	@Override
	public int getCount() {
		// A null list counts as empty here, while getItem and getView expect a non-null list.
		return buckets == null ? 0 : buckets.size();
	}

	@Override
	public Object getItem(int position) {
		return buckets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are inflated once and then reused, so the texts and the check mark are set
			// again on every call to replace values left from an earlier bucket.
			convertView = View.inflate(context, R.layout.mamacircle_photochoose_popupwindow, null);
		}
		ImageBucket bucket = buckets.get(position);
		((TextView) convertView.findViewById(R.id.tv_bucketname)).setText(bucket.bucketName);
		((TextView) convertView.findViewById(R.id.tv_photonum)).setText(bucket.imageCount + "张");
		ImageView cover = (ImageView) convertView.findViewById(R.id.iv_bucketimg);
		// The "所有图片" bucket starts with the camera item, so its cover is its first photo.
		for (ImageItem item : bucket.imageList) {
			if (!item.getImagePath().startsWith("drawable://")) {
				BasicApplication.imageLoader.displayImage("file://" + item.getImagePath(), cover,
						BasicApplication.options_img_default_100);
				break;
			}
		}
		// The check mark shows only for selected == 1; any other value hides it.
		convertView.findViewById(R.id.iv_choose).setVisibility(bucket.selected == 1 ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
