/*
 * Fetches personal vaccine information for the shop home screen. get() sends an empty BaseReq to
 * ShopApi2.getByPersonal and stores the reply, and update() hands it to showVaccine if the weakly
 * held activity is a MotherShopHomeActivityNew. Each step first checks that the activity still
 * exists and is not finishing, so a closed screen is never touched.
 */
package com.lanritia.android.member.activities.mothershop.tasks;

import android.app.Activity;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeActivityNew;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.mothershop.GetByPersonalRes;
import com.lanritia.android.member.global.BasicApplication;

import java.lang.ref.WeakReference;

public class PersonalVaccineListener extends AbTaskListener {

	final String tag = "PersonVaccineListener";

	WeakReference<Activity> activityRef;

	GetByPersonalRes result;

	public PersonalVaccineListener(Activity activity) {
		super();
		activityRef = new WeakReference<Activity>(activity);

	}

	@Override
	public void get() {
		if (!isActive()) {
			return;
		}

		BaseReq req = new BaseReq();

		// The cast expects a GetByPersonalRes; a reply of another type would throw
		// ClassCastException inside get().
		result = (GetByPersonalRes) ShopApi2.getInstance(
				BasicApplication.getInstance()).getByPersonal(req);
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
		if(activity != null && activity instanceof MotherShopHomeActivityNew){
			MotherShopHomeActivityNew act = (MotherShopHomeActivityNew)activity;
			act.showVaccine(result);
		}
	}

}
