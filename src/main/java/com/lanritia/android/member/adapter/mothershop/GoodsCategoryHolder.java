/*
 * Holds the views of one GoodsCategoryAdapter row, stored in the row's tag so recycled rows skip
 * findViewById. The adapter assigns the package-private fields directly and fills imageView,
 * topLine, layout, nameView and descView, so bottomLine stays null unless setBottomLine is called.
 * layout has no accessor.
 */
package com.lanritia.android.member.adapter.mothershop;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GoodsCategoryHolder {

	final GoodsCategoryAdapter adapter;
	ImageView imageView;
	ImageView topLine;
	ImageView bottomLine;
	RelativeLayout layout;
	TextView nameView;
	TextView descView;

	public GoodsCategoryHolder(GoodsCategoryAdapter adapter) {
		this.adapter = adapter;
	}

	public ImageView getImageView() {
		return imageView;
	}

	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}

	public ImageView getBottomLine() {
		return bottomLine;
	}

	public void setBottomLine(ImageView bottomLine) {
		this.bottomLine = bottomLine;
	}

	public ImageView getTopLine() {
		return topLine;
	}

	public void setTopLine(ImageView topLine) {
		this.topLine = topLine;
	}

	public TextView getNameView() {
		return nameView;
	}

	public void setNameView(TextView nameView) {
		this.nameView = nameView;
	}

	public TextView getDescView() {
		return descView;
	}

	public void setDescView(TextView descView) {
		this.descView = descView;
	}

}
