/*
 * Backs a photo grid in which the picked photos are followed by an add-photo tile while there are
 * fewer than six entries. Each entry pairs a bitmap with a path name. The add tile is recognised
 * by sharing the add_photo_btn bitmap and having an empty name. Callers change pathBitmapList or
 * call the removal methods, and then notifyDataSetChanged appends the tile again when it is
 * needed. Taps go to the listener, and destroy recycles every bitmap and ends the adapter's use.
 */
package com.lanritia.android.member.activities.mamacircle.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.widget.adapter.BitmapEntry;

import java.util.ArrayList;
import java.util.List;

public class SendSubjectPhotosAdatper extends BaseAdapter {
	Context mContext;
	private final Bitmap add_photo_btn;
	/**
	 * Public and changed directly by callers; this class keeps the add tile, when present, as the
	 * last entry.
	 */
	public List<BitmapEntry> pathBitmapList = new ArrayList<BitmapEntry>();
	private final SendSubjectPhotosClickListener mListener;

	public SendSubjectPhotosAdatper(Context context,
			SendSubjectPhotosClickListener l) {
		mContext = context;
		// Decoded once; the same instance is reused for every add entry, so equals() can pick that
		// entry out.
		add_photo_btn = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.icon_add_photo);
		pathBitmapList
				.add(new BitmapEntry(add_photo_btn, ""));
		mListener = l;
	}

	public interface SendSubjectPhotosClickListener {
		public void onAddPhotoBtnClick();

		public void onPhotoClick(int position, ArrayList<String> pathList);
	}

	public void removeBitmapsExcepteAdd() {
		pathBitmapList.clear();
		pathBitmapList
				.add(new BitmapEntry(add_photo_btn, ""));
	}

	/**
	 * Removes every entry whose name appears in list and returns their indices, counting only
	 * non-null entries. For [a, b, add] and list [b], it returns [1] and leaves [a, add].
	 */
	public List<Integer> removeTheDelete(ArrayList<String> list) {

		List<BitmapEntry> dList = new ArrayList<BitmapEntry>();
		List<Integer> removedIndexs = new ArrayList<Integer>();
		int index = 0;
		for (BitmapEntry item : pathBitmapList) {
			if (item != null) {
				for (String string : list) {
					if (item.getName().equals(string)) {
						 dList.add(item);

						 removedIndexs.add(index);

						break;
					}
				}
				index++;
			}

		}
		 pathBitmapList.removeAll(dList);
		 notifyDataSetChanged();

		return removedIndexs;

	}

	/**
	 * Removes the last entry if it is the add button, and returns the adapter's own list rather
	 * than a copy.
	 */
	public List<BitmapEntry> getItemList() {
		// A later notifyDataSetChanged puts the removed tile back.
		if (getCount() > 0
				&& add_photo_btn.equals(pathBitmapList.get(getCount() - 1).getBitmap())) {
			pathBitmapList.remove(getCount() - 1);
		}
		return pathBitmapList;
	}

	public ArrayList<String> getPathList() {
		ArrayList<String> list = new ArrayList<String>();
		for (BitmapEntry item : pathBitmapList) {
			if (item != null) {
				// The add tile's empty name keeps it out of the returned paths.
				if (!item.getName().equals("")) {
					list.add(item.getName());
				}
			}
		}
		return list;
	}

	@Override
	public void notifyDataSetChanged() {
		// 这里检测一下，添加完图片是否显示添加按钮，显示的话，同时把添加按钮补到list最后面
		boolean needAdd = false;
		Bitmap bitMap = getCount() > 0 ? pathBitmapList.get(getCount() - 1).getBitmap() : null;
		// With five photos the tile is appended, making six entries; with six photos it is left
		// off. The tile therefore shows only while there are at most five photos.
		if (getCount() < 6) {
			// An empty list gets the tile; a list whose last entry has a null bitmap does not.
			if (getCount() == 0 || (bitMap != null
					&& !bitMap.equals(add_photo_btn))) {
				needAdd = true;
			}
		}
		if (needAdd) {
			pathBitmapList
					.add(new BitmapEntry(add_photo_btn, ""));
		}

		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return pathBitmapList != null ? pathBitmapList.size() : 0;
	}

	public int getPicNum() {
		// 最后一项是添加按钮时，不把它算作图片
		return pathBitmapList == null ? 0
				: pathBitmapList.size() > 0
						&& add_photo_btn.equals(pathBitmapList.get(pathBitmapList.size() - 1)
								.getBitmap()) ? pathBitmapList.size() - 1 : pathBitmapList.size();

	}

	@Override
	public Object getItem(int position) {

		return pathBitmapList != null ? pathBitmapList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ImageView view;
		if (null == convertView) {
			view = new ImageView(mContext);

			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);

			// Fits three square tiles per row after four gaps. A 1080-pixel display with a
			// 16-pixel ddiy8 gives (1080 - 64) / 3 = 338 pixels per side.
			int w = (DeviceInfo.getInstance(mContext).getDisplayWidth() - mContext
					.getResources().getDimensionPixelSize(R.dimen.ddiy8) * 4) / 3;
			int h = w;
			lp.height = h;
			lp.width = w;

			view.setLayoutParams(lp);
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			(convertView = view).setTag(view);
		} else {
			// The tag holds the ImageView itself, set when the view was created.
			view = (ImageView) convertView.getTag();
		}
		view.setImageBitmap(pathBitmapList.get(position).getBitmap());

		// Set again on every bind because the handler captures this row's position.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				view.setFocusable(true);
				view.setFocusableInTouchMode(true);
				view.requestFocus();

				// A tap counts as the add tile only at the last position and with the shared add
				// bitmap. Any other tap reports its position and the current path list.
				if (position == getCount() - 1
						&& pathBitmapList.get(getCount() - 1).getBitmap()
								.equals(add_photo_btn)) { // 点击添加按钮
					if (mListener != null) {
						mListener.onAddPhotoBtnClick();
					}
				} else {
					if (mListener != null) {
						mListener.onPhotoClick(position, getPathList());
					}
				}

			}
		});

		return convertView;
	}

	/**
	 * Recycles every bitmap, the shared add bitmap included, and drops the list; after that,
	 * getCount returns 0.
	 */
	public void destroy() {
		if (pathBitmapList != null) {
			for (BitmapEntry item : pathBitmapList) {
				if (item != null) {
					if (item.bitmap!=null && !item.bitmap.isRecycled()) {
						item.bitmap.recycle();
					}
				}
			}
			pathBitmapList.clear();
			pathBitmapList = null;
		}
	}

}
