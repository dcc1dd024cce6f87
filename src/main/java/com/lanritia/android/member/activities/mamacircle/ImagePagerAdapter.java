/*
 * Builds one zoomable photo page per entry of activity.bigImageUrls for a ViewPager. Each page
 * first shows the thumbnail from smallImageUrls if the image loader already holds it in memory;
 * otherwise it shows a progress view while the full image loads into the same PhotoView. A long
 * press creates the activity's shared save dialog on first use and shows it, and a tap on the
 * photo finishes the activity. Each page is keyed by its own root view, which destroyItem removes
 * and isViewFromObject compares by identity.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import com.lanritia.android.member.R;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.AsynShareDialog;
import com.lanritia.android.member.widget.picture.OnPhotoTapListener;
import com.lanritia.android.member.widget.picture.PhotoView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

/**
 * Pages through activity.bigImageUrls. smallImageUrls needs at least as many entries, since the same
 * position indexes both.
 */
class ImagePagerAdapter extends PagerAdapter{
	final ImagePagerActivity activity;
	ImagePagerAdapter(ImagePagerActivity activity){
		super();
		this.activity=activity;
	}
	@Override
	public int getCount()
	{
		// The page count comes from the big-image list only.
		return activity.bigImageUrls.size();
	}
		
	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		// The returned view is both the page and its key, which the identity check in
		// isViewFromObject relies on.
		return createPageView(container,position);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		// Keys come from instantiateItem and are the page roots added in createPageView, so the
		// cast holds for them.
		container.removeView((View) object);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}
	
	public View createPageView(ViewGroup container,final int position){
		// The layout is inflated with no parent, so the XML root's layout params are ignored;
		// addView below supplies match-parent width and height instead.
		final View v=((LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.photo_layout, null);
		container.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		final PhotoView photoView = (PhotoView) v.findViewById(R.id.photoview);
		final View progressView=v.findViewById(R.id.pro_layout);

		// use the thumbnail first if it is already in the memory cache
		final List<Bitmap> cachedThumbs = MemoryCacheUtils.findCachedBitmapsForImageUri(
				activity.smallImageUrls.get(position), BasicApplication.imageLoader.getMemoryCache());
		// Only the first cached bitmap for the thumbnail URI is used; null means none is in
		// memory.
		final Bitmap bitmap = cachedThumbs.isEmpty() ? null : cachedThumbs.get(0);

		// then load the original image
		BasicApplication.imageLoader.displayImage(activity.bigImageUrls.get(position), photoView,
				BasicApplication.options_img_default_100,
		new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				// With no cached thumbnail the progress view is shown; otherwise the thumbnail
				// fills the PhotoView until the full image replaces it.
				if (bitmap == null) {
					progressView.setVisibility(View.VISIBLE);
				}else{
					photoView.setImageBitmap(bitmap);
				}
			}

			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {
				String message = null;
				switch (failReason.getType()) {
				case IO_ERROR:
					message = "Input/Output error";
					// An I/O failure also empties the image loader's memory cache and asks for
					// garbage collection.
					BasicApplication.imageLoader.clearMemoryCache();
					System.gc();
					break;
				case DECODING_ERROR:
					message = "Image can't be decoded";
					break;
				case NETWORK_DENIED:
					message = "Downloads are denied";
					break;
				case OUT_OF_MEMORY:
					message = "Out Of Memory error";
					break;
				case UNKNOWN:
					message = "Unknown error";
					break;
				}
				ToastUtil.showLongToast("原图加载失败 - "+message);
				// Progress is hidden after the toast so the page stops showing a loading state.
				if(progressView!=null&&progressView.getVisibility()!=View.GONE)
					progressView.setVisibility(View.GONE);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				progressView.setVisibility(View.GONE);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				if(progressView!=null&&progressView.getVisibility()!=View.GONE)
					progressView.setVisibility(View.GONE);
			}
		});

		photoView.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View view) {
				// The dialog lives on the activity and is built only on the first long press from
				// any page. Later presses reuse it, together with the listener set by
				// setupDialogListener.
				if(activity.shareDialog == null){
					String[] items = {"保存"};
					activity.shareDialog =new AsynShareDialog(activity.context,
							R.style.MyDialogStyle, items);
					activity.shareDialog.setTitle("请选择");
					activity.setupDialogListener();
				}
				
				activity.shareDialog.show();
		
				// Returning false reports the long press as not consumed.
				return false;
			}
		});
		// Click to exit the Activity
		photoView.setOnViewTapListener(new OnPhotoTapListener() {

			@Override
			public void onViewTap(View view,
					float x, float y) {
				activity.finish();
			}
		});
		// Giving the page root a click listener makes it clickable, so taps around the photo are
		// consumed here with no action.
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		return v;
	}
}
