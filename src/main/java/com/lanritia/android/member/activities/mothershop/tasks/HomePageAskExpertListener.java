/*
 * Loads the ask-the-expert block for the home page. get() calls ShopApi2.getHomePageAskExpert with
 * a fresh BaseReq and keeps the reply, and update() gives that reply to the callback. The weakly
 * held activity is checked at both steps, so nothing is fetched or delivered once it has been
 * collected or is finishing.
 */
package com.lanritia.android.member.activities.mothershop.tasks;

import android.app.Activity;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.mothershop.HomePageAskExpertRes;
import com.lanritia.android.member.global.BasicApplication;

import java.lang.ref.WeakReference;

public class HomePageAskExpertListener extends AbTaskListener {

	final String tag = "GetHPAskExpertListener";

	WeakReference<Activity> activityRef;

	com.lanritia.android.member.interf.LabelResultCallback callback;
	HomePageAskExpertRes result;

	public HomePageAskExpertListener(Activity activity,
			com.lanritia.android.member.interf.LabelResultCallback callback) {
		super();
		activityRef = new WeakReference<Activity>(activity);
		this.callback = callback;

	}

	@Override
	public void get() {
		if (!isActive()) {
			return;
		}

		result = (HomePageAskExpertRes) ShopApi2.getInstance(BasicApplication.getInstance())
		.getHomePageAskExpert(new BaseReq());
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

		// update() reads only what get() stored, so if get() skipped the fetch, the callback
		// receives null.
		if (null != callback) {
			callback.onResult(result);
		}
	}

}
