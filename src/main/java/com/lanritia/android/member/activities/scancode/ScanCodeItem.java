/*
 * Plain data for one scan menu row: a title, a description line and a drawable resource id.
 * ScanCodeListActivity fills it and ScanCodeListAdapter reads it.
 */
package com.lanritia.android.member.activities.scancode;

/**
 * 扫码第一层选项的实体类，提供操作每一项item的一些数据
 */
class ScanCodeItem {
	final ScanCodeListActivity activity;

	ScanCodeItem(ScanCodeListActivity activity) {
		this.activity = activity;
	}

	String title;

	String desc;

	/**
	 * Drawable resource id that the adapter passes to ImageView.setImageResource.
	 */
	int iconRes;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getIconRes() {
		return iconRes;
	}

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}
}
