package com.lanritia.android.member.activities.share.filter;

import android.graphics.Bitmap;

/**
 * The pixels of an image, read one colour component at a time and written one pixel at a time.
 */
public class ImageData {
	private final int width;
	private final int height;
	private final int[] pixels;

	public ImageData(Bitmap bitmap) {
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getRComponent(int x, int y) {
		return (pixels[y * width + x] >> 16) & 0xff;
	}

	public int getGComponent(int x, int y) {
		return (pixels[y * width + x] >> 8) & 0xff;
	}

	public int getBComponent(int x, int y) {
		return pixels[y * width + x] & 0xff;
	}

	/** Sets the pixel's red, green and blue, keeping its alpha. */
	public void setPixelColor(int x, int y, int r, int g, int b) {
		pixels[y * width + x] = (pixels[y * width + x] & 0xff000000) | (r << 16) | (g << 8) | b;
	}
}
