/*
 * Loads the flash-sale list for the shop home screen. get() sends an empty BaseReq through
 * ShopApi2 and keeps the reply, and update() passes it to showFlashSale when the held activity is
 * a MotherShopHomeActivityNew. The activity is held weakly, and both steps stop early when it is
 * gone or finishing; any other activity type receives nothing.
 */
package com.lanritia.android.member.activities.mothershop.tasks;

import android.app.Activity;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeActivityNew;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.FlashSaleListRes;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.global.BasicApplication;

import java.lang.ref.WeakReference;

/**
 * 限时秒杀
 */
public class FlashSaleListener extends AbTaskListener {

	final String tag = "LimitSecKillListener";

	WeakReference<Activity> activityRef;

	/**
	 * Null until get() stores a reply; showFlashSale receives whatever is stored, null included.
	 */
	FlashSaleListRes result = null;

	public FlashSaleListener(Activity activity) {
		super();
		activityRef = new WeakReference<Activity>(activity);
	}

	@Override
	public void get() {
		if (!isActive()) {
			return;
		}

		BaseReq req = new BaseReq();
		result = (FlashSaleListRes) ShopApi2.getInstance(BasicApplication.getInstance())
				.getFlashSaleList(req);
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
		if (activity != null && activity instanceof MotherShopHomeActivityNew) {
			MotherShopHomeActivityNew act = (MotherShopHomeActivityNew) activity;
			act.showFlashSale(result);
		}
	}
}
