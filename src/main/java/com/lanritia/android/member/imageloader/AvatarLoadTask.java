/*
 * In the background, loads the bitmap whose url is the tag of the first AvatarView passed to
 * execute and saves it with quality 100 to a fixed file in the photo directory. Then, on the main
 * thread, it sets the bitmap on that view and stores it in UserInfo. A missing or empty tag, or a
 * failed load, returns null, and nothing is shown or stored.
 */
package com.lanritia.android.member.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.util.ImageUtil;
import com.lanritia.android.member.util.StorageUtil;
import com.lanritia.android.member.widget.AvatarView;

/**
 * 下载头像(地址在AvatarView的tag中)，显示并保存到本地，供下次从本地读取
 */
public class AvatarLoadTask extends AsyncTask<AvatarView, Void, Bitmap> {

	private final Context context;
	private AvatarView avatarView;

	public AvatarLoadTask(Context context) {
		this.context = context.getApplicationContext();
	}

	@Override
	protected Bitmap doInBackground(AvatarView... views) {
		// The view is kept in a field because onPostExecute receives only the bitmap.
		avatarView = views[0];
		Object url = avatarView.getTag();
		if (url == null || TextUtils.isEmpty(url.toString())) {
			return null;
		}
		Bitmap bitmap = ImageUtil.loadBitmap(url.toString(), 0);
		if (bitmap != null) {
			// The file name is fixed, so each successful load overwrites the previous avatar file.
			ImageUtil.saveBitmap(StorageUtil.getPhotoDir() + "/temp_store_avatar.jpg", bitmap, 100);
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null && avatarView != null) {
			avatarView.setImageBitmap(bitmap);
			UserInfo.getInstance(context).setAvatarBitmap(bitmap);
		}
	}
}
