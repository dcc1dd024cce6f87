package com.lanritia.android.member.activities.mamaknow.activity;

import com.ab.task.AbTaskListener;
import com.lanritia.android.member.activities.mamaknow.net.KnowApiClient;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.SearchTagListReq;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.SearchTagListRes;
import com.lanritia.android.member.util.ToastUtil;

/**
 * Fetches page tagPageNo of hot tags, 9 per page, for the block shown when there are no results.
 */
class KnowSearchListActivity$1 extends AbTaskListener {

	SearchTagListRes tagResult;
	final KnowSearchListActivity activity;

	KnowSearchListActivity$1(KnowSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void update() {
		if (!activity.isFinishing()) {
			if (tagResult != null && "100".equalsIgnoreCase(tagResult.getCode())) {
				activity.hotTagBlock.bindData(tagResult);
				try {
					// If pageCount does not parse, tagPageCount keeps its previous value, which is
					// 0 at first.
					activity.tagPageCount = Integer.parseInt(tagResult.getPageCount());
				} catch (Exception e) {
				}
				// After the last page, tagPageNo wraps to 0 so the next increment asks for page 1
				// again. With pageCount 3 the pages go 1, 2, 3, then back to 1.
				if (activity.tagPageNo >= activity.tagPageCount) {
					activity.tagPageNo = 0;
					ToastUtil.showLongToast("无更多标签了！");
				}
			} else {
				// tagResult may be null here.
				activity.hotTagBlock.bindData(tagResult);
				ToastUtil.showLongToast("服务器返回数据出错，请重试！");
			}
		}
	}

	@Override
	public void get() {
		SearchTagListReq req = new SearchTagListReq();
		req.setPageNo(activity.tagPageNo + "");
		req.setPageSize("9");
		KnowApiClient service = KnowApiClient.getInstance(activity.getApplicationContext());
		tagResult = (SearchTagListRes) service.getSearchTagList(req);
	}
}
