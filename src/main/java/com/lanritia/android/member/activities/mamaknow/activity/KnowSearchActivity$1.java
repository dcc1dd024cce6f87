package com.lanritia.android.member.activities.mamaknow.activity;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mamaknow.net.KnowApiClient;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.RecommendKnowledgeRes;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.util.ToastUtil;

/**
 * get() requests the recommended tags. update() shows them in the hot-tag block unless the
 * activity is finishing.
 */
class KnowSearchActivity$1 extends AbTaskListener {

	RecommendKnowledgeRes result;
	final KnowSearchActivity activity;

	KnowSearchActivity$1(KnowSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void update() {
		if (!activity.isFinishing()) {
			// Only code "100" counts as success. Any other code shows the server's description.
			if ("100".equalsIgnoreCase(result.getCode())) {
				activity.hotTagBlock.bindData(result);
			} else {
				ToastUtil.showLongToast(result.getDesc());
			}
		}
	}

	@Override
	public void get() {
		KnowApiClient service = KnowApiClient.getInstance(activity.getApplicationContext());
		BaseReq req = new BaseReq();
		result = (RecommendKnowledgeRes) service.getRecommendTags(req);
	}
}
