/*
 * Photo filter screen built on FilterBaseActivity. It supplies the layout's views, lets a press on
 * the photo show the unfiltered image, and on confirm writes the current filtered bitmap and a
 * thumbnail to storage, returning the thumbnail's URI, not the full image's, as its result. Unless
 * the caller passes isNotFromSendActivity=false, both temporary image directories are emptied on
 * create.
 */
package com.lanritia.android.member.activities.share;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.ImageUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StorageUtil;

import java.io.File;
import java.io.IOException;

/**
 * @Description 照片滤镜活动页面
 */
public class FilterActivity extends FilterBaseActivity implements
		View.OnClickListener {
    public static String EXTRA_IS_U_F = "is_u_f";
	int quality = 120;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The base class's setContentView runs initialize, loadImage and setListeners, so the
		// photo is already loaded before the extra check below runs.
		setContentView(R.layout.filter2);

		//只有SendActiviting发起来才不重建缓存
		if (this.getIntent().getBooleanExtra("isNotFromSendActivity", true)) {
			FileUtil.deleteDirectory(StorageUtil.getTempImageDir(1), false);
			FileUtil.deleteDirectory(StorageUtil.getTempImageDir(2), false);
		}
	}

	@Override
	protected void initViews() {
		// These must be assigned here because the base class puts the image into imgPhoto and
		// attaches listeners to btnRemake right after initViews returns.
		btnRemake = this.findViewById(R.id.btn_remake);

		btnConfirm = (Button) this.findViewById(R.id.btn_confirm);
		imgPhoto = (ImageView) this.findViewById(R.id.imgV_photo);
	}

	@Override
	protected void setListeners() {
		super.setListeners();
		imgPhoto.setLongClickable(true);
		imgPhoto.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Pressing down, or having no usable filtered bitmap, shows the original;
				// releasing shows the filtered one again, giving a hold-to-compare view. Returning
				// false leaves the event to other handlers such as the long click.
				if (event.getAction() == MotionEvent.ACTION_DOWN
						|| filterBitmap == null || filterBitmap.isRecycled()) {
					imgPhoto.setImageBitmap(nativeBitmap);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					imgPhoto.setImageBitmap(filterBitmap);
				}
				return false;
			}
		});
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disabled while saving so repeated taps do not start a second save.
				btnConfirm.setEnabled(false);
				String path = StorageUtil.createImagePath();
				String smallImage = StorageUtil.getSmallImagePath(path);
				LogUtil.info("info", "big path is " + path + "\nsmall path is "
						+ smallImage);
				// If saving throws, the button is enabled again and no result is returned.
				Uri uri = null;
				try {
					new File(path).createNewFile();
					ImageUtil.saveBitmap(path, filterBitmap, quality);

					ImageUtil.createThumbnail(path, smallImage);
					uri = Uri.fromFile(new File(smallImage));
				} catch (IOException e) {
					LogUtil.error("CropImage", LogUtil.getStackTrace(e));
					btnConfirm.setEnabled(true);
					return;
				}

				// After the first tile is chosen, filterBitmap is the same object as nativeBitmap,
				// so the flag below is false.
				LogUtil.debug(getClass(),"curFilterBitmap.equals(nativeBitmap):" + filterBitmap.equals(nativeBitmap));
				//将是否修改过的标志放到Extra中传回父窗口
				getIntent().putExtra(EXTRA_IS_U_F, !filterBitmap.equals(nativeBitmap));

				// 将路径保存在Intent中
				setResult(Activity.RESULT_OK, getIntent().setData(uri));
				finish();
			}
		});
	}

}
