/*
 * Once CropImage hands over the cropped image, opens FilterActivity on its Uri, passing the
 * "origin" extra (2 when absent). It then returns that screen's result code and data as its own
 * and finishes. Results for other request codes go only to super.
 */
package com.lanritia.android.member.activities.share;

import android.content.Intent;
import android.net.Uri;

import com.lanritia.android.member.activities.share.cameracrop.CropImage;

/**
 * 裁剪后选择滤镜：裁好的图片交给滤镜页面，滤镜页面的结果原样返回给调用者
 */
public class CropFilterActivity extends CropImage {
	private static final int REQUEST_FILTER = 1;

	@Override
	protected void onCropped(Uri croppedUri) {
		Intent filter = new Intent(this, FilterActivity.class).setData(croppedUri);
		filter.putExtra("origin", getIntent().getIntExtra("origin", 2));
		startActivityForResult(filter, REQUEST_FILTER);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_FILTER) {
			setResult(resultCode, data);
			finish();
		}
	}
}
