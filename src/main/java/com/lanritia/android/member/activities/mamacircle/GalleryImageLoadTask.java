/*
 * Decodes one local image file off the main thread, shrinking large images, and shows the result
 * in the pager child of the gallery activity that sits at the given position. The BitmapEntry
 * passed to execute is kept in a field. The main-thread step then stores the bitmap on it and
 * marks it selected, or marks it unselected when decoding failed or the activity is finishing.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

import com.lanritia.android.member.R;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.widget.PictureShow;
import com.lanritia.android.member.widget.adapter.BitmapEntry;

class GalleryImageLoadTask extends AsyncTask<BitmapEntry, Void, Bitmap> {

	/**
	 * Index of a child view in the pager, not an adapter position.
	 */
	private int position = 0;
	private BitmapEntry item;

	final SendSubjectGalleryActivity activity;

	public GalleryImageLoadTask(SendSubjectGalleryActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	protected Bitmap doInBackground(BitmapEntry... params) {
		return decodeImage(params);
	}

	/**
	 * Reads only the image bounds first, then decodes a second time with settings chosen from the
	 * pixel count.
	 */
	protected Bitmap decodeImage(BitmapEntry... params) {
		Bitmap bigImg = null;
		// Only the first entry is used; any further arguments are ignored.
		item = params[0];
		BitmapFactory.Options options2;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With this flag decodeFile returns no bitmap and only fills outWidth and outHeight, so
		// bigImg is still null after this first pass.
		options.inJustDecodeBounds = true;
		if (item != null) {
			if (FileUtil.exists(item.name)) {
				bigImg = BitmapFactory.decodeFile(item.name, options);
			}
			// A value of -1 in either dimension means the bounds pass could not read the image;
			// null is then returned.
			if ((options.outWidth != -1) && (options.outHeight != -1)) {
				LogUtil.debug(getClass(), "local original bigImg.getWidth():" + options.outWidth);
				LogUtil.debug(getClass(), "local original bigImg.getHeight():" + options.outHeight);
				// The logged size assumes two bytes per pixel (16 bits / 8), in kilobytes. For
				// example, 1920 × 1080 logs 4050 kb.
				LogUtil.debug(getClass(),
						"local original bigImg.size:" + options.outWidth * options.outHeight * 16 / 8 / 1024
								+ " kb");
				// The threshold is 2 × 240 × 800 = 384000 pixels. For 1920 × 1080 = 2073600
				// pixels, the sample size is 2073600 / 384000 + 1 = 6, and the decoder rounds it
				// down to a power of two.
				if (options.outWidth * options.outHeight >= (2 * 240 * 800)) {
					int scaleValue =
							options.outWidth * options.outHeight / (2 * 240 * 800) + 1;
					options2 = new BitmapFactory.Options();
					options2.inJustDecodeBounds = false;
					options2.inSampleSize = scaleValue;
					LogUtil.debug(getClass(), "options2.inSampleSize:" + options2.inSampleSize);
					bigImg = BitmapFactory.decodeFile(item.name, options2);
				} else {
					// Images below the threshold are decoded at full size with RGB_565, two bytes
					// per pixel. The large-image branch keeps the default config.
					options2 = new BitmapFactory.Options();
					options2.inPreferredConfig = Bitmap.Config.RGB_565;
					bigImg = BitmapFactory.decodeFile(item.name, options2);

					if (bigImg != null) {
						LogUtil.debug(getClass(), "bigImg.getWidth():" + bigImg.getWidth());
						LogUtil.debug(getClass(), "bigImg.getHeight():" + bigImg.getHeight());
						LogUtil.debug(getClass(), "bigImg.size:" + bigImg.getWidth() * bigImg.getHeight()
								* 16 / 8 / 1024 + " kb");
					}
				}
			}

		}
		return bigImg;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		showBitmap(result);
	}

	protected void showBitmap(Bitmap bitmap) {
		// If the screen is going away, the bitmap is dropped and the entry is marked unselected.
		if (activity.isFinishing()) {
			if (item != null) {
				item.selected = false;
			}
			return;
		}
		if (bitmap != null) {
			// Uses the pager's child at position, so the page must still be attached at that child
			// index.
			View view = activity.pager.getChildAt(position);
			PictureShow picObj = (PictureShow) view.findViewById(R.id.share_pager_item_img);
			picObj.setImageBitmap(bitmap);
			item.bitmap = bitmap;
			item.selected = true;
		} else {
			item.selected = false;
		}
	}
}
