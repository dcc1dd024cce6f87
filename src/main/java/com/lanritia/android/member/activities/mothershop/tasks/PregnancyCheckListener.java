/*
 * Loads the next pregnancy checkup info for the shop home screen. get() sends an empty BaseReq to
 * ShopApi2.getNextCheckupInfo and keeps the reply, and update() passes it to showPregnancy when
 * the weakly held activity is a MotherShopHomeActivityNew. Both steps do nothing once the activity
 * is collected or finishing.
 */
package com.lanritia.android.member.activities.mothershop.tasks;

import android.app.Activity;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeActivityNew;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.mothershop.GetThousandFacePregnancyRes;
import com.lanritia.android.member.global.BasicApplication;

import java.lang.ref.WeakReference;

public class PregnancyCheckListener extends AbTaskListener {

	final String tag = "PregnancyCheckListener";

	WeakReference<Activity> activityRef;

	GetThousandFacePregnancyRes result;

	/**
	 * Holding only a weak reference lets the activity be collected while the request is still
	 * running.
	 */
	public PregnancyCheckListener(Activity activity) {
		super();
		activityRef = new WeakReference<Activity>(activity);

	}

	@Override
	public void get() {
		if (!isActive()) {
			return;
		}

		BaseReq req = new BaseReq();

		result = (GetThousandFacePregnancyRes) ShopApi2
				.getInstance(BasicApplication.getInstance()).getNextCheckupInfo(req);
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
		// Any other activity type is ignored, so no result is shown.
		if(activity != null && activity instanceof MotherShopHomeActivityNew){
			MotherShopHomeActivityNew act = (MotherShopHomeActivityNew)activity;
			act.showPregnancy(result);
		}
	}

}
