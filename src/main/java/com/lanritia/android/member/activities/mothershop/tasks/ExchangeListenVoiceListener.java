/*
 * Buys access to an expert answer's voice clip. get() builds an exchange request from the held
 * question and the listen point of its first answer, sends it through ShopApi2.buyAnswer and
 * stores the reply; update() then hands that reply to the callback. The activity is held only
 * weakly, and both steps do nothing once it is gone or finishing. The requesting flag is set when
 * get() starts sending and cleared after update() delivers, so callers can poll isRequesting() to
 * avoid overlapping purchases.
 */
package com.lanritia.android.member.activities.mothershop.tasks;

import android.app.Activity;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.ExchangeListenVoiceReq;
import com.lanritia.android.member.domain.mothershop.HomePageAskExpertRes;
import com.lanritia.android.member.global.BasicApplication;

import java.lang.ref.WeakReference;

public class ExchangeListenVoiceListener extends AbTaskListener {

	final String tag = "GetHPAskExpertListener";

	/**
	 * Weak so a pending task does not keep a closed screen in memory.
	 */
	WeakReference<Activity> activityRef;

	boolean requesting = false;

	com.lanritia.android.member.interf.LabelResultCallback callback;
	HomePageAskExpertRes.Question question;
	int point;
	BaseRes result;

	public ExchangeListenVoiceListener(Activity activity,
			com.lanritia.android.member.interf.LabelResultCallback callback, int point,
			HomePageAskExpertRes.Question question) {
		super();
		activityRef = new WeakReference<Activity>(activity);
		this.callback = callback;
		this.point = point;
		this.question = question;
	}

	public void setQuestion(HomePageAskExpertRes.Question question) {
		this.question = question;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	public int getPoint() {
		return point;
	}

	public boolean isRequesting() {

		return requesting;
	}

	@Override
	public void get() {
		if (!isActive()) {
			return;
		}
		requesting = true;
		ExchangeListenVoiceReq req = new ExchangeListenVoiceReq();
		// A missing question still sends a request, with the id "0".
		req.setQuestionId(question == null ? "0" : String.valueOf(question.getQuestionId()));
		req.setPoint(resolveListenPoint());
		result = ShopApi2.getInstance(BasicApplication.getInstance())
				.buyAnswer(req);

	}

	// Listen point of the first answer, or 0 when there is none.
	int resolveListenPoint() {
		// Checks for null before isEmpty, so a question with no answer list yields 0 instead of
		// throwing.
		if (question == null || question.getAnswer() == null
				|| question.getAnswer().isEmpty()) {
			return 0;
		}
		return question.getAnswer().get(0).getListenPoint();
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
		if (null != callback) {
			callback.onResult(result);
		}
		// Cleared only after the callback returns, so isRequesting() stays true while the callback
		// runs.
		requesting = false;
	}

}
