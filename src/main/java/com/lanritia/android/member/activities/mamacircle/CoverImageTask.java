/*
 * Loads a cover bitmap from the image URL in a GetShareCoverRes off the UI thread and shows it as
 * PersonalTimeAxisActivity's header background. An http or https URL is downloaded, and any other
 * value is treated as a local file path. Every failure yields null. On the UI thread the header
 * view is resized to the screen width before the bitmap is set.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.domain.share.GetShareCoverRes;
import com.lanritia.android.member.util.FileUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 请求下载封面图片并显示
 */
class CoverImageTask extends AsyncTask<GetShareCoverRes, Void, Bitmap> {
	final PersonalTimeAxisActivity activity;

	public CoverImageTask(final PersonalTimeAxisActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Bitmap doInBackground(GetShareCoverRes... params) {
		return loadCoverBitmap(params);
	} 

	@Override
	protected void onPostExecute(Bitmap result) {
		showCoverBitmap(result);
	}

	protected Bitmap loadCoverBitmap(GetShareCoverRes... resArray) {
		// 开始新线程获取图片
		Bitmap bpResult = null;
		InputStream in = null;
		HttpURLConnection connection = null;
		try {
			// Only the first element is used; an empty array throws here and ends in the catch
			// with a null result.
			if (URLUtil.isHttpUrl(resArray[0].getImgUrl()) || URLUtil.isHttpsUrl(resArray[0].getImgUrl())) {
				URL picture = new URL(resArray[0].getImgUrl());
				connection = (HttpURLConnection) picture.openConnection();
				// 十秒连接超时
				connection.setConnectTimeout(10000);
				connection.connect();
				in = connection.getInputStream();
				// decodeStream gives null when the bytes are not an image, and showCoverBitmap
				// then leaves the old picture in place.
				bpResult = BitmapFactory.decodeStream(in);
			} else {
				String file = resArray[0].getImgUrl();
				// A missing file returns null at once; the finally block still runs but has
				// nothing to close.
				if (!FileUtil.exists(file)) {
					return null;
				}
				bpResult = BitmapFactory.decodeFile(file);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.e("GetCoverImgTask error", ex.getMessage() != null ? ex.getMessage() : "GetCoverImgTask error");
			bpResult = null;
		} finally {
			// Runs on success and on failure, so the stream and connection are released either
			// way.
			if (in != null) {
				try {
					in.close();
				} catch (IOException ex) {
					Log.e("GetCoverImgTask IOException error", ex.getMessage() != null ? ex.getMessage() : "GetCoverImgTask error");
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
		return bpResult;
	}

	protected void showCoverBitmap(Bitmap bp) {
		super.onPostExecute(bp);
		// If the activity is finishing, the task is marked cancelled and the view is left alone.
		if (activity.isFinishing()) {
			cancel(true);
			return;
		}
		ImageView ivBackground = (ImageView) activity.findViewById(R.id.headview_background_picture);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Resizing happens even when bp is null; the WRAP_CONTENT params made above are replaced
		// by the view's own.
		if (ivBackground != null && ivBackground.getLayoutParams() != null) {
			lp = (RelativeLayout.LayoutParams) ivBackground.getLayoutParams();
			lp.width = BaseActivity.getScreenWidth();
			// Height is three eighths of the width, so a 1080-pixel-wide screen gives a 1080 by
			// 405 header.
			lp.height = BaseActivity.getScreenWidth() * 3 / 8;
			ivBackground.setLayoutParams(lp);
			if (bp != null) {
				ivBackground.setImageBitmap(bp);
			}
		}
	}
}
