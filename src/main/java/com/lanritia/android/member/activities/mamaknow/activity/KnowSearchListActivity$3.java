package com.lanritia.android.member.activities.mamaknow.activity;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mamaknow.net.KnowApiClient;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.QuestionSearchReq;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.KnowRes;
import com.lanritia.android.member.global.BasicApplication;

/**
 * Load-more task. pageNum is increased before the request, so right after a refresh (page 1) the
 * first load-more asks for page 2.
 */
class KnowSearchListActivity$3 extends AbTaskListener {
	KnowRes result;
	final KnowSearchListActivity activity;

	KnowSearchListActivity$3(KnowSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void get() {
		KnowApiClient service;
		QuestionSearchReq req = new QuestionSearchReq();
		req.setKey(activity.keyword);
		req.setPageSize(KnowSearchListActivity.PAGE_SIZE);
		activity.pageNum++;
		req.setPageNum(activity.pageNum + "");
		// serverTime comes from the last refresh that returned one. It stays null if none has.
		req.setLoadTime(activity.serverTime);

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
			activity.listView.postStopLoadMore();
			// handleResult also covers a null result by showing a toast. Its loading flags decide
			// whether rows are appended.
			activity.handleResult(result, activity.listView, activity.adapter);
		}
	}
}
