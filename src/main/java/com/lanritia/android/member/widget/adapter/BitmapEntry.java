/*
 * Holds one image to send: a thumbnail bitmap, a source string in name, and a selection flag. The
 * fields are public and are also reachable through getters and setters.
 */
package com.lanritia.android.member.widget.adapter;

import android.graphics.Bitmap;

/**
 * 一张待发送的图片：缩略图、来源（图片的 uri 或路径，“添加”按钮为空串）和是否选中
 */
public class BitmapEntry {
	public Bitmap bitmap;
	public String name;
	/**
	 * No constructor or accessor sets this flag, so it starts false and is only changed directly.
	 */
	public boolean selected;

	public BitmapEntry() {
	}

	public BitmapEntry(Bitmap bitmap, String name) {
		this.bitmap = bitmap;
		this.name = name;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
