/*
 * Process-wide singleton that opens the more-goods screen for a first-level category. getInstance
 * replaces the stored context on every call, so openMoreGoods starts the activity from whichever
 * context was passed last.
 */
package com.lanritia.android.member.activities.mothershop;

import android.content.Context;
import android.content.Intent;

/**商城一级目录界面控制逻辑
 * 
 *
 */
public class GoodsCategoryListController {

	/**log tag*/
	private final String tag = "GoodsCategoryListController";

	private static Context context;
	private static GoodsCategoryListController instance;

	/**构造方法
	 * @param context 当前类所在activity的Context
	 */
	public GoodsCategoryListController(Context context) {
		// The context field is static, so constructing an instance directly also changes the
		// context that the singleton uses.
		GoodsCategoryListController.context = context;
	}

	/**获取当前类实例
	 * @param context 当前类所在activity的Context
	 * @return 当前类实例
	 */
	public static synchronized GoodsCategoryListController getInstance(Context context) {
		if (instance == null)
			instance = new GoodsCategoryListController(context);
		else
			GoodsCategoryListController.context = context;

		return instance;
	}

	/**
	 * 打开更多商品页面
	 * @param categoryId 商品一级目录id
	 * @param categoryName 商品一级目录名称
	 */
	public void openMoreGoods(String categoryId, String categoryName) {
		Intent intent = new Intent(context, MoreGoodsActivity.class);
		intent.putExtra("categoryid", categoryId);
		intent.putExtra("categoryname", categoryName);
		context.startActivity(intent);
	}

}
