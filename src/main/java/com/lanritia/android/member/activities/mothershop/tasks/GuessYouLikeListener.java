/*
 * Fetches the guess-you-like recommendations. get() sends an empty BaseReq through ShopApi2 and
 * stores the cast reply, and update() hands it to the callback. Because the activity is kept only
 * through a WeakReference, both steps first check that it still exists and is not finishing, and
 * skip their work otherwise.
 */
package com.lanritia.android.member.activities.mothershop.tasks;

import android.app.Activity;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.mothershop.GuessYouLikeRes;
import com.lanritia.android.member.global.BasicApplication;

import java.lang.ref.WeakReference;

public class GuessYouLikeListener extends AbTaskListener {

	final String tag = "GetHPGuessYouLikeListener";

	WeakReference<Activity> activityRef;

	com.lanritia.android.member.interf.LabelResultCallback callback;
	GuessYouLikeRes result;

	public GuessYouLikeListener(Activity activity,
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

		BaseReq req = new BaseReq();
		result = (GuessYouLikeRes) ShopApi2.getInstance(BasicApplication.getInstance())
				.getGuessYouLike(req);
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

		// A null callback is allowed; the fetched result is then dropped without error.
		if (null != callback) {
			callback.onResult(result);
		}
	}

}
