package com.lanritia.android.member.activities.mamaknow.activity;

import com.lanritia.android.member.activities.mamaknow.uiblock.OnNextClickListener;

class KnowSearchActivity$3 implements OnNextClickListener {

	final KnowSearchActivity activity;

	KnowSearchActivity$3(KnowSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNextClick() {
		activity.pageNo++;// 请求后台
		activity.taskQueue.execute(activity.taskItem);
	}
}
