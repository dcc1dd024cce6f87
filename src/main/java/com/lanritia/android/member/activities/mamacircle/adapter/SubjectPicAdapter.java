/*
 * Supplies the image cells of a SubjectPicGridView and, while doing so, sets that grid's column
 * count and spacing from the number of pictures. Each cell is an ImageView that reports touches to
 * the grid and is tagged with its position. One picture is sized to fit its own dimensions.
 * Several pictures share square cells a third of the grid width wide.
 */
package com.lanritia.android.member.activities.mamacircle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.types.share.Y_Picture;

import java.util.List;

public class SubjectPicAdapter extends BaseAdapter {


	/**
	 * The list passed to the constructor is stored, not copied, so release also empties the
	 * caller's list.
	 */
	List<Y_Picture> pictures;

	Context context;

 final SubjectPicGridView grid;

	public Object getItem(int position) {
		return getPicture(position);
	}

	public SubjectPicAdapter(SubjectPicGridView grid, Context context, List pictures) {
		this.grid = grid;
		this.context = context;
		this.pictures = pictures;
	}

	@Override
	public int getCount() {
		return pictures.size();
	}

	public Y_Picture getPicture(int position) {
		return pictures.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// With no pictures, null is returned instead of a view.
		View view = null;
		if (pictures == null || pictures.size() == 0) {
			return view;
		}

		if (convertView == null) {
			convertView = new ImageView(context);
			convertView.setOnTouchListener(grid);
		}

		view = convertView;

		Y_Picture picture = getPicture(position);
		if (picture == null) {
			return view;
		}

		view.clearAnimation();
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params == null) {
			params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// A single picture gets one column. When its size is unknown (-1) it becomes a square cell
		// a third of the grid wide. Otherwise it is scaled down, keeping its aspect ratio, to fit
		// a square two thirds of the grid wide.
		if (getCount() == 1) {
			grid.setHorizontalSpacing(0);
			grid.setVerticalSpacing(4);
			grid.setNumColumns(1);
			int width = picture.getSmallImgWidth();
			int height = picture.getSmallImgHeight();

			if (width == -1 || height == -1) {

				int singleWidth = grid.gridWidth();

				float spacing = (singleWidth / 62.0f);
				int cellWidth = (int) ((singleWidth - spacing * 2)
						/ 3);
				params.height = cellWidth;
				params.width = params.height;
			} else {

				// a single picture is shrunk to fit within two thirds of the grid width
				float wScale = 1.0f;
				float hScale = 1.0f;
				int limitWidth = grid.gridWidth();
				int widthlimit = (limitWidth * 2 / 3);
				int heightlimit = (limitWidth * 2 / 3);

				// With a grid of 600, the limit is 400. An 800x200 picture gives wScale 2 and
				// hScale 0.5, so it is divided by 2 to become 400x100. A picture within the limit
				// keeps its own size.
				wScale = width / (float) widthlimit;
				hScale = height / (float) heightlimit;

				if (wScale > 1.0f || hScale > 1.0f) {
					float scale = hScale > wScale ? hScale : wScale;
					params.height = (int) (height / scale);
					params.width = (int) (width / scale);
				} else {
					params.height = height;
					params.width = width;
				}
			}

		} else if (getCount() > 1) {


			int width = grid.gridWidth();

			// Spacing is the grid width divided by 62, and a cell is a third of what remains after
			// two gaps. A width of 620 gives spacing 10 and cells of 200.
			float spacing = (width / 62.0f);
			grid.setHorizontalSpacing((int) spacing);

			if (getCount() > 3) {
				grid.setVerticalSpacing((int) spacing);
			}

			// Two or four pictures use two columns, and every other count uses three. Cells stay a
			// third of the width either way.
			if (getCount() == 4 || getCount() == 2) {
				grid.setNumColumns(2);
			} else {
				grid.setNumColumns(3);
			}
				int cellWidth = (int) ((width - spacing * 2) / 3);
			params.height = cellWidth;
			params.width = params.height;
		}

		view.setLayoutParams(params);

		((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);

		BasicApplication.imageLoader.displayImage(picture.getSmallImgURL(), (ImageView) view,
				BasicApplication.options_img_default_100);
		// The position tag identifies which picture the cell shows.
		view.setTag(Integer.valueOf(position));
		return convertView;
	}

	/**
	 * Drops the context and empties and detaches the picture list.
	 */
	public void release() {
		context = null;
		if (pictures != null) {
			pictures.clear();
			pictures = null;
		}
	}

}
