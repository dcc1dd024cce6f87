/*
 * Blurs a bitmap in two separable passes over one ARGB int array. apply copies the pixels out,
 * runs a row pass and then a column pass in place, and replaces the bitmap field with a new
 * ARGB_8888 bitmap built from the result. Callers construct the object, call apply and then read
 * getBitmap. Before apply, getBitmap returns the source.
 */
package com.lanritia.android.member.activities.share.effect;

import android.graphics.Bitmap;

/**
 * Soft focus: each pixel moves towards the mean of its neighbours within the radius, by the
 * horizontal weight along rows and then by the vertical weight along columns.
 */
public class BlurEffect {
	/**
	 * Holds the source until apply runs, and the blurred copy afterwards.
	 */
	private Bitmap bitmap;
	private final int radius;
	private final float horizontalWeight;
	private final float verticalWeight;
	private final boolean recycleSource;

	public BlurEffect(Bitmap source, int radius, float horizontalWeight, float verticalWeight,
			boolean recycleSource) {
		this.bitmap = source;
		this.radius = radius;
		this.horizontalWeight = horizontalWeight;
		this.verticalWeight = verticalWeight;
		this.recycleSource = recycleSource;
	}

	public BlurEffect apply() {
		Bitmap source = bitmap;
		int w = source.getWidth();
		int h = source.getHeight();
		int[] pixels = new int[w * h];
		source.getPixels(pixels, 0, w, 0, 0, w, h);
		pass(pixels, w, h, 1, w, horizontalWeight);
		pass(pixels, w, h, w, 1, verticalWeight);
		bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
		// The source is recycled only when asked, and only after its pixels have been copied out.
		if (recycleSource && !source.isRecycled()) {
			source.recycle();
		}
		return this;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	/** One pass along lines of pixels that are step apart; lines start lineStep apart. */
	private void pass(int[] pixels, int w, int h, int step, int lineStep, float weight) {
		// A step of 1 means a row pass and any other step a column pass, so the line count and
		// line length swap between the two.
		boolean rows = step == 1;
		int lines = rows ? h : w;
		int length = rows ? w : h;
		int[] line = new int[length];
		for (int l = 0; l < lines; l++) {
			int start = l * lineStep;
			for (int i = 0; i < length; i++) {
				// Each line is copied first, so the window sums read this pass's input values and
				// not pixels already changed in the same line.
				line[i] = pixels[start + i * step];
			}
			for (int i = 0; i < length; i++) {
				// The window is clipped at the ends, so edge pixels average fewer neighbours. With
				// radius 2, index 0 uses indices 0..2 and n is 3.
				int from = Math.max(0, i - radius);
				int to = Math.min(length - 1, i + radius);
				int n = to - from + 1;
				int r = 0, g = 0, b = 0;
				for (int k = from; k <= to; k++) {
					r += (line[k] >> 16) & 0xff;
					g += (line[k] >> 8) & 0xff;
					b += line[k] & 0xff;
				}
				int c = line[i];
				int cr = (c >> 16) & 0xff, cg = (c >> 8) & 0xff, cb = c & 0xff;
				// Weight 0 keeps the pixel and weight 1 replaces it with the mean. For example, cr
				// 100, mean 160 and weight 0.5 give 100 + round(60*0.5) = 130.
				cr += Math.round((r / (float) n - cr) * weight);
				cg += Math.round((g / (float) n - cg) * weight);
				cb += Math.round((b / (float) n - cb) * weight);
				// Alpha is taken unchanged from the original pixel; only red, green and blue are
				// rebuilt.
				pixels[start + i * step] = (c & 0xff000000) | (cr << 16) | (cg << 8) | cb;
			}
		}
	}
}
