/*
 * Shows the user avatar in a framed, centred AvatarView and picks where the picture comes from.
 * loadAvatar routes on login state: logged out shows and stores the default image. Logged in
 * fetches from the server on the first load. After that it tries the in-memory copy in UserInfo,
 * then a JPEG file in the photo directory, and falls back to the server. isFirstLoad links the two
 * paths, since logging out sets it again.
 */
package com.lanritia.android.member.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanritia.android.member.R;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.imageloader.AvatarLoadTask;
import com.lanritia.android.member.imageloader.ImageLoader2;
import com.lanritia.android.member.util.ImageUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.StorageUtil;

/**
 * 显示用户头像的布局
 * 
 * 
 */
public class AvatarLayout extends LinearLayout {
	public AvatarLayout(Context context) {
		super(context);
		this.context = context;
		init(this.context);
	}
	
	public AvatarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(this.context);
	}
	
	public void init(Context context) {
		this.setGravity(Gravity.CENTER);
		this.setBackgroundResource(R.drawable.frame);
		
		avatarView = new AvatarView(this.context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		
		avatarView.setLayoutParams(params);
		
		avatarView.setFocusable(false);
		avatarView.setClickable(false);
		avatarView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The default image shows until a load replaces it.
		avatarView.setImageResource(R.drawable.default_avatar);
		this.addView(avatarView);
	}
	public AvatarView getAvatarView() {
		return avatarView;
	}
	
	/**
	 * 清除头像图片并释放avatarView
	 */
	public void clear() {
		// Removing the bitmap before dropping the reference leaves the view without an image;
		// getAvatarView returns null afterwards.
		avatarView.setImageBitmap(null);
		avatarView = null;
	}
	public void setAvatarUrl(String url) {
		this.avatarUrl = url;
	}
	
	/**
	 * 从本地读取头像，并且设置到avatarView中
	 * @param context
	 * @return 如果有图像,true; 否则, false;
	 */
	public boolean loadBitmapFromLocal(Context context) {
		LogUtil.debug(this.getClass(), "开始从内存中获取图像");
		// Memory is tried first, then the file. A bitmap found in either place is shown and
		// written back to UserInfo, so the next call finds it in memory.
		Bitmap bitmap = UserInfo.getInstance(context).getAvatarBitmap();
		if (bitmap == null) {
			LogUtil.debug(this.getClass(), "内存中不存在图像,从本地SD卡获取图像");
			bitmap = ImageUtil
					.decodeFile(StorageUtil.getPhotoDir()
							+ "/temp_store_avatar.jpg");
			if (bitmap == null) {
				LogUtil.debug(this.getClass(), "内存中不存在图像,SD卡中也不存在图像");
			} else {
				LogUtil.debug(this.getClass(), "内存中不存在图像,从SD卡中获取图像并设置");
			}
		} else {
			LogUtil.debug(this.getClass(), "内存中存在图像");
		}
		
		if (bitmap == null) {
			return false;
		} else {
			this.avatarView.setImageBitmap(bitmap);
			UserInfo.getInstance(context).setAvatarBitmap(bitmap);
			return true;
		}
	}
	
	/**
	 * 从服务器上下载头像图片 加载到界面上显示
	 */
	public void loadBitmapFromServer(Context context) {
		LogUtil.debug(this.getClass(), "从服务器获取图像");
		
		// A URL given through setAvatarUrl wins; otherwise the last URL known to UserInfo is used
		// and kept in this field for later calls.
		if (this.avatarUrl == null) {
			this.avatarUrl = UserInfo.getInstance(context).getLastAvatarUrl();
		}
		LogUtil.debug(this.getClass(), " avatarUrl - "+this.avatarUrl);
		// The URL is stored as the view's tag before the view is handed to AvatarLoadTask.
		avatarView.setTag(this.avatarUrl);
		AvatarLoadTask task = new AvatarLoadTask(context);
		task.execute(this.avatarView);
	}
	
	/**
	 * 个人头像路径
	 */
	private String avatarUrl;

	private Context context;
	/**
	 * True until the first logged-in load and set back to true on logout, so each new login starts
	 * with a server load.
	 */
	private boolean isFirstLoad = true;
	
	private AvatarView avatarView = null;

	
	/**
	 * @description 登录状态下加载
	 * @param context
	 *            上下文
	 */
	public void loadAvatarWithLogin(Context context) {
		if (this.isFirstLoad) {
			this.loadBitmapFromServer(context);
			this.isFirstLoad = false;
		} else {
			boolean bLoad = this.loadBitmapFromLocal(context);
			if (!bLoad) {
				this.loadBitmapFromServer(context);
			}
		}
	}
	
	/**
	 * 未登录状态下显示默认头像
	 * @param context
	 */
	public void loadAvatarWithUnLogin(Context context){
		this.isFirstLoad = true;
		avatarView.setImageResource(R.drawable.default_avatar);
		// The decoded default image becomes the in-memory avatar, so a later loadBitmapFromLocal
		// finds it without reading the file.
		Bitmap avatarBitmap = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.default_avatar);
		UserInfo.getInstance(context).setAvatarBitmap(avatarBitmap);

	}
	
	
	
	/**
	 * @description  加载头像
	 * @param bUnLogin  是否是未登录状态
	 * @param context  上下文
	 */
	public void loadAvatar(boolean bUnLogin,Context context){
		if (bUnLogin) {// 未登录状态
			this.loadAvatarWithUnLogin(context);
		} else {// 登录状态
			this.loadAvatarWithLogin(context);
		}

	}
	
	/** 
	  * @Description 先尝试从本地获取头像图片 失败后再从服务器获取
	  */
	public void loadAvatarAfterLogin(Context context){
		boolean bLoad = this.loadBitmapFromLocal(context);
		if (!bLoad) {
			this.loadBitmapFromServer(context);
		}
	}
	
	/**
	 * 下载头像图片
	 * @param url
	 * @param path
	 */
	public void loadAvatar(String url, String path){
		// The two calls differ only in the fourth argument: path when it is non-empty, url
		// otherwise. A null path counts as empty.
		if (!TextUtils.isEmpty(path)) {
			ImageLoader2 il = new ImageLoader2(this.avatarView, url, path, path, R.drawable.img_default_100);
			il.load();
		}else{
			ImageLoader2 il = new ImageLoader2(this.avatarView, url, path, url, R.drawable.img_default_100);
			il.load();
		}
	}

}
