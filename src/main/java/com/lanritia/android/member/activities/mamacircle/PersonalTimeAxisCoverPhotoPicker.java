/*
 * Handles a picked or cropped cover image for the personal time axis. It shows the image in the
 * header's background view, then uploads it as the new cover. The activity's initPhotoHelper
 * creates this picker and routes gallery, crop and camera results to it.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.share.SharePhotoPicker;
import com.lanritia.android.member.domain.share.UploadShareCoverReq;
import com.lanritia.android.member.util.DateUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;

class PersonalTimeAxisCoverPhotoPicker extends SharePhotoPicker {

	final PersonalTimeAxisActivity activity;

	PersonalTimeAxisCoverPhotoPicker(PersonalTimeAxisActivity activity, Activity context, int mode) {
		super(context, mode);
		this.activity = activity;
	}
	@Override
	public void onImageReady(Uri uri, boolean isFilterSafe) {
		try {
			Bitmap bitmap = null;
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
			try {
				bitmap = MediaStore.Images.Media.getBitmap(
						activity.getContentResolver(), uri);

				ImageView imageView = (ImageView) activity
						.findViewById(R.id.headview_background_picture);

				// An image that is 240 high or 640 wide, matching the forced output size, is shown
				// as it is. Any other image is shown fit-centered in a view sized to the screen
				// width by 3/8 of it: a width of 1080 gives a height of 405.
				if (bitmap.getHeight() == 240 || bitmap.getWidth() == 640) {
					imageView.setImageBitmap(bitmap);
				} else {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView
							.getLayoutParams();
					params.width = BaseActivity.getScreenWidth();
					params.height = BaseActivity.getScreenWidth() * 3 / 8;
					imageView.setLayoutParams(params);
					imageView.setBackgroundColor(activity.getResources()
							.getColor(R.color.b12_new));
					imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

					imageView.setImageBitmap(bitmap);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The upload runs even when the bitmap could not be read, since those exceptions are
			// only printed. The filter flag is 1 for a filter-safe image and 0 otherwise, and the
			// file is passed by the uri's encoded path.
			String updateTime = DateUtils.formatDateTime(new Date(System
					.currentTimeMillis()));
			UploadShareCoverReq req = new UploadShareCoverReq();
			req.setUpdatedTime(updateTime);
			if (isFilterSafe)
				req.setFilterFlag((short) 1);
			else
				req.setFilterFlag((short) 0);
			UploadCoverTask task = new UploadCoverTask(activity, activity, uri
					.getEncodedPath());
			task.execute(req);
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
}
