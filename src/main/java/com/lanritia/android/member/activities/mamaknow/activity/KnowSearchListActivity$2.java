package com.lanritia.android.member.activities.mamaknow.activity;

import android.view.View;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mamaknow.net.KnowApiClient;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.QuestionSearchReq;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.KnowRes;
import com.lanritia.android.member.global.BasicApplication;

/**
 * Refresh task. It always asks for page 1 and resets pageNum so load-more continues from page 2.
 */
class KnowSearchListActivity$2 extends AbTaskListener {
	KnowRes result;
	final KnowSearchListActivity activity;

	KnowSearchListActivity$2(KnowSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void get() {
		KnowApiClient service;
		QuestionSearchReq req = new QuestionSearchReq();
		req.setKey(activity.keyword);
		req.setPageSize(KnowSearchListActivity.PAGE_SIZE);
		activity.pageNum = 1;
		req.setPageNum(activity.pageNum + "");
		// Logged-in users go through the authenticated search call. Both calls take the same
		// request.
		if (BasicApplication.getInstance().isVisitor()) {
			service = KnowApiClient
					.getInstance(activity.getApplicationContext());
			result = (KnowRes) service.getQuestionSearch(req);
		} else {
			service = KnowApiClient
					.getInstance(activity.getApplicationContext());
			result = (KnowRes) service.getAuthQuestionSearch(req);
		}
	}

	@Override
	public void update() {
		if (!activity.isFinishing()) {
			// The refresh indicator is stopped before branching, so it also stops on empty or
			// failed results.
			activity.listView.postStopRefresh();
			if (result != null && "100".equalsIgnoreCase(result.getCode())) {
				if (result.getQuestionList() != null
						&& result.getQuestionList().size() > 0) {
					activity.handleResult(result, activity.listView, activity.adapter);
				} else {
					activity.noResultLayout.setVisibility(View.VISIBLE);
					return;
				}
			} else {
				// A null response or a non-"100" code also shows the no-result layout.
				activity.noResultLayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
