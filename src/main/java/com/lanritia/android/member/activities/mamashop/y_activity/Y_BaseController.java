/*
 * Base for controllers that pair an Activity, used to start other screens, with the application
 * singleton, used for resources, image loading and network checks.
 */
package com.lanritia.android.member.activities.mamashop.y_activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.NetworkUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 妈妈100商城项目，controller层基类
 *
 */
public class Y_BaseController {
	protected Activity activityContext;
	protected BasicApplication app;
	
	protected Y_BaseController(Activity activityContext){
		this.activityContext = activityContext;
		this.app = BasicApplication.getInstance();
	}
	
	/**
	 * Return a localized string from the application's package's default string table.
	 */
	public final String getString(int rid){
		return app.getResources().getString(rid);
	}
	
	public final void displayImage(String url, ImageView img, DisplayImageOptions dio){
		BasicApplication.imageLoader.displayImage(url, img, dio);
	}
	
	/**
	 * 判断当前是否有网络连接。
	 */
	public final boolean hasNetwork(){
		return NetworkUtil.isNetworkAvailable(app);
	}
	
	/**
	 * 传入电话号码，跳转至电话拨打界面。
	 */
	public final void callNumber(String tel){
		if(!TextUtils.isEmpty(tel)){
			// ACTION_DIAL only opens the dialer with the number filled in and places no call. A
			// null or empty number is skipped, so no dialer opens.
			Intent in = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+tel));
			activityContext.startActivity(in);
		}
	}
}
