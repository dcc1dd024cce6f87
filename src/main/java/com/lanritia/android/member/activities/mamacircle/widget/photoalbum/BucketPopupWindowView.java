/*
 * Shows a list of image albums in a PopupWindow anchored above a given view, and reports the album
 * the user picks. initView builds the list and the window, either from a supplied view or from an
 * inflated layout. show places the window and dismiss closes it. A row tap marks only that album
 * as selected in the shared list, then sends a broadcast with that ImageBucket under the
 * PHOTO_CHECK_GRIDVIEW_REFRESH action, which PhotoChooseActivity's receiver uses to swap its grid
 * contents.
 */
package com.lanritia.android.member.activities.mamacircle.widget.photoalbum;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;

import java.util.List;

public class BucketPopupWindowView extends LinearLayout implements
		AdapterView.OnItemClickListener {
	private ListView listView = null;
	private BucketAdapter mBucketAdapter;
	private PopupWindow mPopupWindow;
	final Context context;
	/**
	 * Album list shared with the caller; the selected flags set in onItemClick change the caller's
	 * objects directly.
	 */
	List<ImageBucket> list_imageBucket;
	private View view ;
	
	/**
	 * Does not call initView, so mPopupWindow stays null and show and dismiss do nothing for an
	 * instance built this way.
	 */
	public BucketPopupWindowView(Context context) {
		super(context);
		this.context=context;
	}
	public BucketPopupWindowView(Context context, List<ImageBucket> list_imageBucket) {
		super(context);
		this.context=context;
		this.list_imageBucket=list_imageBucket;
		initView();
	}
	public BucketPopupWindowView(Context context, List<ImageBucket> list_imageBucket, View view) {
		super(context);
		this.context=context;
		this.list_imageBucket=list_imageBucket;
		this.view = view;
		initView();
	}
	
	
	
	public void initView() {
		// A view passed to the three-argument constructor is used as is; otherwise the album list
		// layout is inflated here.
		if(view==null){
		view = LayoutInflater.from(context).inflate(R.layout.mamacircle_photo_choose_bucketlist, null);
		}
		listView = (ListView) view.findViewById(R.id.lv_bucket);
		mBucketAdapter = new BucketAdapter(this);
		listView.setAdapter(mBucketAdapter);
		listView.setOnItemClickListener(this);

		// Full width and two thirds of the screen height; the last argument makes the window
		// focusable.
		mPopupWindow = new PopupWindow(view,
				LayoutParams.FILL_PARENT, BaseActivity.getScreenHeight()*2/3, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		// A background drawable is set so that the outside-touch setting takes effect; the bitmap
		// is null, so nothing visible is drawn.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));
	}

	/**
	 * Places the window so that its bottom edge meets the anchor's top edge. For example, an
	 * anchor at screen y 1500 with a screen height of 1800 gives a window 1200 tall drawn from y
	 * 300.
	 */
	public void show(View parent) {
		if (mPopupWindow != null) {
			int[] location = new int[2];
			parent.getLocationOnScreen(location);
			mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY,
		    location[0],
		    location[1] - mPopupWindow.getHeight() );
		}
	}

	/**
	 * 隐藏窗口
	 */
	public void dismiss() {
		if (mPopupWindow != null) {
			mPopupWindow.dismiss();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {
		// The check mark on the tapped row tells whether this album is already the selected one.
		ImageView iv_choose = (ImageView) view.findViewById(R.id.iv_choose);
		// Tapping the album that is already chosen only closes the window, without a broadcast.
		if(iv_choose.getVisibility()==View.VISIBLE){
			dismiss();
		}else{
			iv_choose.setVisibility(View.VISIBLE);
			for (int i = 0; i < list_imageBucket.size(); i++) {// 设置一次只能选择一个文件夹
				list_imageBucket.get(i).setSelected(0);
			}
			// Exactly one album is left with selected = 1, so the adapter redraws a single check
			// mark.
			list_imageBucket.get(position).selected = 1;
			mBucketAdapter.notifyDataSetChanged();
			context.sendBroadcast(new Intent(
					"com.lanritia.android.member.activities.mamacircle.widget.photoalbum.PHOTO_CHECK_GRIDVIEW_REFRESH").putExtra(
					"ImageBucket", list_imageBucket.get(position)));
			dismiss();
		}
		
	}

}
