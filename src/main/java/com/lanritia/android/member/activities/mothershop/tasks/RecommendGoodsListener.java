/*
 * Loads the top recommended goods for the shop home screen. get() sends an empty BaseReq to
 * ShopApi2.getTopGoodsRecommendList and stores the reply, and update() passes it to showTopGoods
 * when the weakly held activity is a MotherShopHomeActivityNew. Both steps first confirm that the
 * activity still exists and is not finishing.
 */
package com.lanritia.android.member.activities.mothershop.tasks;

import android.app.Activity;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeActivityNew;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.RecommendTopGoodsRes;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.global.BasicApplication;

import java.lang.ref.WeakReference;

public class RecommendGoodsListener extends AbTaskListener {
	final String tag = "RecommendGoodsListener";

	WeakReference<Activity> activityRef;

	/**
	 * Remains null until get() stores a reply, and a null reply is still passed on to
	 * showTopGoods.
	 */
	RecommendTopGoodsRes result = null;

	public RecommendGoodsListener(Activity activity) {
		super();
		activityRef = new WeakReference<Activity>(activity);

	}

	@Override
	public void get() {
		if (!isActive()) {
			return;
		}

		BaseReq req = new BaseReq();
		result = (RecommendTopGoodsRes) ShopApi2.getInstance(
				BasicApplication.getInstance()).getTopGoodsRecommendList(req);
	}

	boolean isActive() {
		Activity act = getActivity();
		return !(act == null || act.isFinishing());
	}

	Activity getActivity() {
		if (null == activityRef) {
			return null;
		}
		return activityRef.get();
	}

	@Override
	public void update() {
		if (!isActive()) {
			return;
		}

		Activity activity = getActivity();
		// Screens of any other type receive nothing.
		if (activity != null && activity instanceof MotherShopHomeActivityNew) {
			MotherShopHomeActivityNew act = (MotherShopHomeActivityNew) activity;
			act.showTopGoods(result);
		}
	}
}
