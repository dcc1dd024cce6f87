/*
 * Backs a grid of photos chosen for a new post; each entry is a BitmapEntry whose name is the file
 * path. The list normally ends with an add-photo tile, which is an entry built from addPhotoBitmap
 * with an empty name. notifyDataSetChanged re-appends that tile while there are fewer than six
 * entries, and getSelectedPaths and getPhotoCount leave it out. Tapping the tile calls the
 * listener's onClear, while tapping a photo calls onSelected. recycle frees the bitmaps when the
 * adapter is done.
 */
package com.lanritia.android.member.activities.mamacircle.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.widget.adapter.BitmapEntry;

import java.util.ArrayList;
import java.util.List;

public class SendSubjectPhotosAdapter extends BaseAdapter {
	Context context;
	public List<BitmapEntry> photos = new ArrayList<BitmapEntry>();
	final PhotoSelectionListener listener;
	final Bitmap addPhotoBitmap;

	public SendSubjectPhotosAdapter(Context context, PhotoSelectionListener listener) {
		this.context = context;
		// Decoded once; every tile entry shares this bitmap, and that shared bitmap is how the
		// tile is recognized later.
		addPhotoBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.icon_add_photo);
		BitmapEntry entry = new BitmapEntry(addPhotoBitmap, "");
		photos.add(entry);
		this.listener = listener;
	}
	
	/**
	 * 重置图片列表
	 */
	public void resetPhotos()
	{
		// Leaves only the add-photo tile, the same state as right after construction.
		photos.clear();
		BitmapEntry entry = new BitmapEntry(addPhotoBitmap, "");
		photos.add(entry);
	}
	
	/**
	 * 去掉被删除的图片，刷新显示
	 */
	public List<Integer> removePhotos(ArrayList<String> deletePhotos)
	{
		//要删除的图片
		List<BitmapEntry> removePhotos = new ArrayList<BitmapEntry>();
		//要删除的图片在列表中的次序值
		List<Integer> removePositions = new ArrayList<Integer>();
		// Counts only non-null entries, so each returned position is the photo's index among them.
		// The break adds each photo at most once.
		int tempInt = 0;
		for (BitmapEntry photo : photos) {
			if (photo != null) {
				for (String deletePhoto : deletePhotos) {
					if (photo.getName().equals(deletePhoto)) {
						removePhotos.add(photo);
						removePositions.add(tempInt);
						break;
					}
				}
				tempInt ++;
			}
		}
		photos.removeAll(removePhotos);
		// Re-appends the tile if the removal left a photo in the last place.
		notifyDataSetChanged();
		return removePositions;
	}
	
	/**
	 * 获取图片列表
	 */
	public List<BitmapEntry> getPhotos() {
		if(getCount() > 0){
			// Removes the last entry from photos itself before returning that same list, so each
			// call shortens the adapter's list by one.
			photos.remove((getCount() - 1));
		}
		return photos;
	}
	
	/**
	 * 获取选中图片路径列表
	 */
	public ArrayList<String> getSelectedPaths()
	{
		ArrayList<String> paths = new ArrayList<String>();
		for(BitmapEntry be: photos)
		{
			// The tile's empty name keeps it out of the paths.
			if (be != null && !be.getName().equals("")) {
				paths.add(be.getName());
			}
		}
		return paths;
	}

	@Override
	public void notifyDataSetChanged() {
		// Expects at least one entry. With 3 photos and no tile, the size 3 is below 6 and the
		// last bitmap is a photo, so a tile is appended and the size becomes 4. With 6 entries
		// nothing is added.
		Bitmap lastPhotoBitmap = photos.get(getCount() - 1).getBitmap();
		if (getCount() < 6) {
			if (lastPhotoBitmap != null && !lastPhotoBitmap.equals(addPhotoBitmap)) {
				
				BitmapEntry entry = new BitmapEntry(addPhotoBitmap, "");
				photos.add(entry);
			}
		}

		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return photos != null ? photos.size() : 0;
	}

	/**
	 * 获取图片数量
	 */
	public int getPhotoCount() {
		if (photos == null) {
			return 0;
		}

		// A trailing add-photo tile is not a photo: 2 photos plus the tile give a size of 3.
		if (!photos.isEmpty() && addPhotoBitmap.equals(photos.get(photos.size() - 1).getBitmap())) {
			return photos.size() - 1;
		}

		return photos.size();
	}

	@Override
	public Object getItem(int position) {
		return photos != null ? photos.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageView iv = null;

		if (convertView == null) {
			iv = new ImageView(context);
			ViewGroup.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			int gap = context.getResources().getDimensionPixelSize(R.dimen.ddiy8);
			// Three square cells per row with four gaps. A 1080-pixel display and a 16-pixel gap
			// give (1080 - 64) / 3 = 338 pixels a side.
			lp.height = (DeviceInfo.getInstance(context).getDisplayWidth() - gap * 4) / 3;
			lp.width = lp.height;
			iv.setLayoutParams(lp);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			convertView = iv;
			convertView.setTag(iv);
		}else{
			iv = (ImageView)convertView.getTag();
		}

		// A null or recycled bitmap leaves whatever image the reused view already shows.
		if (photos != null && photos.get(position) != null && photos.get(position).getBitmap() != null && !photos.get(position).getBitmap().isRecycled()) {
			iv.setImageBitmap(photos.get(position).getBitmap());
		}
		
		iv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Paths are collected at click time, so they reflect the list as it is when
				// tapped.
				final ArrayList<String> selectedPaths = getSelectedPaths();
				// The trailing add-photo tile opens the album; a photo reports its position and the
				// current paths.
				if (position == getCount() - 1 && photos.get(getCount() - 1).getBitmap().equals(addPhotoBitmap)) {
					if (listener != null) {						
						listener.onClear();
					}
				} else if (listener != null) {
					listener.onSelected(position, selectedPaths);
				}
			}
		});
		
		return convertView;
	}
	
	public void recycle(){
		// Recycles every bitmap, including the shared add-photo one, then drops the list. photos
		// is null afterwards, so this belongs at the end of the adapter's use.
		if(photos != null){
			for(BitmapEntry p : photos){
				if(p != null && p.bitmap != null && !p.bitmap.isRecycled()){
					p.bitmap.recycle();
				}
			}
			
			photos.clear();
			photos = null;
		}
		
	}
}
