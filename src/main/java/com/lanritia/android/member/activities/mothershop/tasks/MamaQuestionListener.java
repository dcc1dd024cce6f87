/*
 * Loads common mother questions for the shop home screen. get() asks ShopApi2 for the question
 * essence list with page "1" and page size "2", and update() passes the KnowAllRes reply to
 * showCommonQuestions when the weakly held activity is a MotherShopHomeActivityNew. Both steps
 * return early once the activity is collected or finishing.
 */
package com.lanritia.android.member.activities.mothershop.tasks;

import android.app.Activity;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.KnowAllRes;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeActivityNew;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.domain.mothershop.MotherCommonQuestionReq;
import com.lanritia.android.member.global.BasicApplication;

import java.lang.ref.WeakReference;

public class MamaQuestionListener extends AbTaskListener {

	final String tag = "GetMamaQuestionListener";

	WeakReference<Activity> activityRef;

	KnowAllRes result;

	public MamaQuestionListener(Activity activity) {
		super();
		activityRef = new WeakReference<Activity>(activity);

		
	}

	@Override
	public void get() {
		if (!isActive()) {
			return;
		}
		MotherCommonQuestionReq reqbean = new MotherCommonQuestionReq();
		// Both paging values are strings, and this fixed pair always requests the same first page
		// rather than advancing.
		reqbean.setPageNum("1");
		reqbean.setPageSize("2");
		
		result = (KnowAllRes) ShopApi2.getInstance(BasicApplication.getInstance()).getQuestionEssenceList(reqbean);	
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
		// Other activity types get nothing, so this task only updates the shop home screen.
		if(activity != null && activity instanceof MotherShopHomeActivityNew){
			MotherShopHomeActivityNew act = (MotherShopHomeActivityNew)activity;
			act.showCommonQuestions(result);
		}
	}

}
