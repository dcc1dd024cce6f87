/*
 * Holds a bitmap's position and size for a SwitchView, draws the bitmap with its top-left corner
 * at that position, and tests whether a touch point falls inside it.
 */
package com.lanritia.android.member.widget.button;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

class SwitchThumb {

	/** X coordinate */
	private int x;

	/** Y coordinate */
	private int y;

	/** Bitmap image to draw on the View to represent this */
	private Bitmap bitmap;

	int width;

	int height;

	final SwitchView owner;

	public SwitchThumb(SwitchView owner, int x, int y, Bitmap bitmap) {
		this.owner = owner;
		this.x = x;
		this.y = y;
		this.bitmap = bitmap;
		// The size is read once here, so after setBitmap the hit area in hitTest still uses the
		// first bitmap's width and height.
		width = bitmap.getWidth();
		height = bitmap.getHeight();
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void draw(final Canvas canvas) {
		canvas.drawBitmap(bitmap, x, y, null);
	}

	public boolean hitTest(float touchX, float touchY) {
		Log.d("Rut touch", "" + touchX + "," + touchY);
		Log.d("event touch", "" + x + width + "," + y + height);
		// All edges are exclusive: with x 10 and width 40, a touchX of exactly 10 or 50 misses,
		// while 11 hits.
		return touchX > x && touchX < x + width && touchY > y
				&& touchY < y + height;
	}

}
