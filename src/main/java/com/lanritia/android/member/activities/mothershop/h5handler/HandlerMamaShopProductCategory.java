/*
 * Opens the native GoodsCategoryListActivity after resetting two of its static fields, and logs an
 * error on every call noting that this route should lead to the H5 category page instead.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mothershop.GoodsCategoryListActivity;
import com.lanritia.android.member.util.LogUtil;

/**
 * 商品分类列表
 */
public class HandlerMamaShopProductCategory implements H5Handler {
	private final static String TAG = "HandlerMamaShopProductCategory";

	@Override
	public void handle(Activity activity, WebView webview, String json,
			String success, String error) {
		LogUtil.info(TAG, "H5-json:" + json);

		// Static fields outlive any one instance, so they are reset here before the new screen
		// starts.
		GoodsCategoryListActivity.slidingMenu=null;
		GoodsCategoryListActivity.selectedPosition = 999;
		activity.startActivity(new Intent(activity,
				GoodsCategoryListActivity.class));
		LogUtil.error(TAG,
				"JS跳转出错，应该跳转到H5分类，不应该是原生的分类");
	}
}
