/*
 * Runs a nearby-posts request through BaseRequestTask and applies the result to
 * NearbySubjectActivity. doRequest picks the visitor or logged-in endpoint. handleResponse checks
 * the code, records the update time, and appends to or replaces the items in subjectAdapter. The
 * activity's loadStatus flags decide which, and the matching flag is cleared once handled.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.content.Context;
import android.text.TextUtils;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.ShareApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.GetNearShareReq;
import com.lanritia.android.member.domain.share.GetNearShareRes;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.global.BasicApplication;

import java.util.List;

/**
 * 
 * 获取妈妈圈实题请求任务
 */
class NearbySubjectRequestTask extends BaseRequestTask {
	final NearbySubjectActivity activity;

	public NearbySubjectRequestTask(final NearbySubjectActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected BaseRes doRequest(BaseReq param) {
		// A wrong request type or any thrown exception gives null, which handleResponse reports as
		// a server error.
		GetNearShareRes res = null;
		try {
			if(BasicApplication.getInstance().isVisitor()){
				res = (GetNearShareRes)ShareApi.getInstance(activity.getApplicationContext()).getNearShareUnauth((GetNearShareReq)param);
			}else{
				res = (GetNearShareRes)ShareApi.getInstance(activity.getApplicationContext()).getNearShare((GetNearShareReq)param);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	
	@Override
	protected void handleResponse(BaseRes response) {
		if (activity.isFinishing()) {
			return;
		}
		// A null response or blank code shows the generic server error toast and stops.
		if (response == null || TextUtils.isEmpty(response.getCode())) {
			ToastUtil.showLongToast(activity.getResources().getString(R.string.server_error_return_null_or_blank));
			return;
		} 
		
		// Only "100" counts as success; other codes show and log the description.
		if (!response.getCode().equals("100")) {
			if (response != null) {
				ToastUtil.showLongToast(response.getDesc());
			}
			LogUtil.debug(this.getClass(), response.getDesc());
		} else {
			activity.lastUpdateTime = System.currentTimeMillis();
			GetNearShareRes _res = (GetNearShareRes) response;
			// The record count is numeric here, so no string parsing is needed.
			if (_res.getRecordCount() > 0) {
				List subjects = activity.parseSubjects(_res);
				// A non-null empty list still resets the footer and clears the active flag; on the
				// loading path it removes the existing items and adds none, leaving the adapter
				// empty.
				if (subjects != null) {
					// 重置下拉刷新和加载更多相关信息
					activity.resetFooter();
					// refreshing means load more and wins if both flags are set; new items are
					// appended.
					if (activity.loadStatus.isRefreshing()) {
						// 加载更多
						activity.subjectAdapter.addSubjects(subjects);
						activity.subjectAdapter.notifyDataSetChanged();
						activity.loadStatus.setRefreshing(false);

					} else if (activity.loadStatus.isLoading()) {
						// 刷新
						activity.subjectAdapter.removeSentSubjects();
						activity.subjectAdapter.addSubjects(subjects);
						activity.subjectAdapter.notifyDataSetChanged();
						activity.loadStatus.setLoading(false);
					}
				}

			} else {
				// With no records, load more shows no more data and a first load shows the prompt
				// string.
				if (activity.loadStatus.isRefreshing()) {
					activity.showEmptyViewForResource(R.string.no_more_data);
					activity.loadStatus.setRefreshing(false);
				} else if (activity.loadStatus.isLoading()) {
					activity.showEmptyViewForResource(R.string.enjoy_subject);
					activity.loadStatus.setLoading(false);
				}
			}

		}
	}
}
