/*
 * Does all its work inside onCreate and has no layout of its own. It reads the data uri, turns the
 * image upright and cuts a centred region. It can then scale that region, saves it as a cache file
 * and hands the uri to onCropped, which sets the result and closes the activity.
 */
package com.lanritia.android.member.activities.share.cameracrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.lanritia.android.member.util.ImageUtil;

import java.io.File;
import java.io.InputStream;

/**
 * 裁剪图片：按 aspectX:aspectY 从图片中间裁出最大的一块，缩放到 outputX × outputY，
 * 存成文件后以 RESULT_OK 返回它的 uri。读不到图片时返回 RESULT_CANCELED。
 */
public class CropImage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Bitmap source = null;
		try {
			// Any failure to open or decode is caught and leaves source null. That sends the
			// activity down the cancelled path below.
			InputStream in = getContentResolver().openInputStream(intent.getData());
			try {
				source = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (source == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		// Rotation runs before the crop, so the aspect ratio is measured on the rotated image.
		source = ImageUtil.rotateBitmap(intent.getIntExtra("orient", 0), source, true);
		int aspectX = intent.getIntExtra("aspectX", 1);
		int aspectY = intent.getIntExtra("aspectY", 1);
		int width = source.getWidth();
		// Full width is tried first. For a 1000x800 source at 4:3, height = 1000*3/4 = 750, which
		// fits. At 1:1 the height of 1000 exceeds 800, so height becomes 800 and width 800*1/1 =
		// 800. The long cast keeps the product from overflowing int.
		int height = (int) ((long) width * aspectY / aspectX);
		if (height > source.getHeight()) {
			height = source.getHeight();
			width = (int) ((long) height * aspectX / aspectY);
		}
		// The offsets centre the region. In the 1:1 example x = (1000-800)/2 = 100 and y = 0.
		Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
				(source.getHeight() - height) / 2, width, height);
		int outputX = intent.getIntExtra("outputX", 0);
		int outputY = intent.getIntExtra("outputY", 0);
		// Scaling happens only when both output sizes are positive; otherwise the crop keeps its
		// computed size.
		if (outputX > 0 && outputY > 0) {
			cropped = Bitmap.createScaledBitmap(cropped, outputX, outputY, true);
		}
		// The timestamp gives each crop its own file name in the cache folder.
		File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
		ImageUtil.saveBitmap(file.getPath(), cropped, 90);
		onCropped(Uri.fromFile(file));
	}

	/**
	 * Hands the cropped image back to the caller.
	 */
	protected void onCropped(Uri croppedUri) {
		setResult(RESULT_OK, new Intent().setData(croppedUri));
		finish();
	}
}
