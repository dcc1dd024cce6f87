/*
 * Backs a photo-picking grid: it copies one ImageBucket's image list into its own list and draws
 * each ImageItem as a thumbnail with a selection mark, reusing row views through a Holder tag.
 * setBucket swaps in another bucket's list and clear empties it. Neither calls
 * notifyDataSetChanged, so the owner must do that for the grid to redraw. In the bucket with id
 * "IMAGE_ALL", position 0 is drawn as a plain tile with no selection mark.
 */
package com.lanritia.android.member.activities.mamacircle.widget.photoalbum;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.global.BasicApplication;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

	final String TAG = getClass().getSimpleName();

	Activity act;

	List<ImageItem> dataList;

	private ImageBucket imageBucket;


	/**
	 * The adapter holds its own list, so later changes to the bucket's list do not reach the grid
	 * until setBucket is called.
	 */
	public ImageGridAdapter(Activity act, ImageBucket imageBucket) {
		this.act = act;
		this.imageBucket = imageBucket;
		dataList = new ArrayList<ImageItem>();
		dataList.addAll(imageBucket.getImageList());

	}

	
	public void setBucket( ImageBucket imageBucket) {
		this.imageBucket = imageBucket;
		dataList = new ArrayList<ImageItem>();
		dataList.addAll(imageBucket.getImageList());

	}

	/**
	 * Empties only the copied list, not the bucket's; getCount is then 0 and getItem returns null.
	 */
	public void clear(){
		if(dataList!=null&&dataList.size()>0){
			dataList.clear();
		}
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null only for an empty list; on a non-empty list an out-of-range position still
		// throws.
		return dataList.size() == 0 ? null : dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(act,
					R.layout.mamacircle_photo_choose_grid_item, null);
			holder.grid_item_icon = (ImageView) convertView.findViewById(R.id.grid_item_icon);
			holder.grid_item_isselected = (ImageView) convertView.findViewById(R.id.grid_item_isselected);
			holder.grid_item_bg = (ImageView) convertView.findViewById(R.id.grid_item_bg);
			
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		ImageItem item = dataList.get(position);
		
		// 全部图片相册的第一项不是可选图片，不显示选择状态
		if(imageBucket.bucketId.equals("IMAGE_ALL")&&position==0){
			holder.grid_item_isselected.setVisibility(View.GONE);
			holder.grid_item_bg.setVisibility(View.GONE);
			holder.grid_item_icon.setBackgroundColor(act.getResources().getColor(R.color.b17_new));
			BasicApplication.imageLoader.displayImage(item.imagePath, holder.grid_item_icon, BasicApplication.options_img_default_100);
		}else{
			holder.grid_item_isselected.setVisibility(View.VISIBLE);
			holder.grid_item_bg.setVisibility(View.GONE);
			holder.grid_item_icon.setTag( item.imagePath);
			BasicApplication.imageLoader.displayImage("file://"+item.imagePath, holder.grid_item_icon, BasicApplication.options_img_default_100);
			// A value of 0 means unselected; any other value shows the on mark and the overlay.
			if(item.selected==0){
				holder.grid_item_isselected.setImageResource(R.drawable.mamacircle_photo_choose_item_off);
				holder.grid_item_bg.setVisibility(View.GONE);
			}else{
				holder.grid_item_isselected.setImageResource(R.drawable.mamacircle_photo_choose_item_on);
				holder.grid_item_bg.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}

	/**
	 * Stored on each row view with setTag, so the findViewById calls run only when a row is first
	 * inflated.
	 */
	class Holder {
		private ImageView grid_item_icon;
		private ImageView grid_item_isselected;
		private ImageView grid_item_bg;
	}
}
