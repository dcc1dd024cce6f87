/*
 * Sends a growth-event request for the record screen and applies the response to its list.
 * doRequest posts the request through GrowthApi and returns null if the call throws.
 * handleResponse then either reports an error and reloads the records, or appends or replaces rows
 * according to the screen's state tracker. Every path in handleResponse ends by calling
 * clearPending on the activity.
 */
package com.lanritia.android.member.activities.growingvalue;

import android.content.Context;
import android.text.TextUtils;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.growingvalue.GrowthEventReq;
import com.lanritia.android.member.domain.growingvalue.GrowthEventRes;
import com.lanritia.android.member.api.GrowthApi;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.ToastUtil;

class RecordRequestTask extends BaseRequestTask {

	final GrowingRecordActivity activity;

	public RecordRequestTask(GrowingRecordActivity growingRecordActivity, Context context) {
		super(context);
		this.activity = growingRecordActivity;
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		BaseRes res = null;
		try {
			res = (GrowthEventRes) GrowthApi.getInstance(activity.getApplicationContext())
					.postGrowthEvent((GrowthEventReq) req);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	@Override
	protected void handleResponse(BaseRes result) {
		// While the screen is finishing, only the pending state is cleared and the result is
		// dropped.
		if (activity.isFinishing()) {
			activity.clearPending();
			return;
		}
		activity.isLoading = false;
		if (result != null && !TextUtils.isEmpty(result.getCode())) {
			// Only code "100" counts as success; any other non-empty code shows and logs the
			// server's description, then reloads the records.
			if (!result.getCode().equals("100")) {// 返回成功但接口出错
				if (result != null) {
					ToastUtil.showLongToast(result.getDesc());
				}
				LogUtil.error(this.getClass(), result.getDesc());
				activity.clearPending();
				activity.reloadRecords();
			} else {// 请求成功
				GrowthEventRes growthEventRes;
				growthEventRes = (GrowthEventRes) result;
				// The time of success is saved in milliseconds, even when the returned list is
				// empty.
				long currentT = System.currentTimeMillis();
				SharedPrefsUtils.putCommonStringValue(activity.getApplicationContext(), 
						"last_growing_update_time", String.valueOf(currentT));

				if (growthEventRes.getUserEventBeanList() != null
						&& !growthEventRes.getUserEventBeanList().isEmpty()) {
					activity.showListContent();
					if (activity.stateTracker.isLoadingMore()) {
						activity.adapter
								.addEvents(growthEventRes.getUserEventBeanList());
						activity.adapter.notifyDataSetChanged();
						activity.stateTracker.setLoadingMore(false);
					} else if (activity.stateTracker.isRefreshing()) {
						activity.adapter.clearEvents();
						activity.adapter
								.addEvents(growthEventRes.getUserEventBeanList());
						activity.adapter.notifyDataSetChanged();
						activity.stateTracker.setRefreshing(false);
						activity.stateTracker.setPageNo(1);
					}
				} else {// 没有成长值
					// An empty load-more page steps the page number back by one, so a tracker at 3
					// goes back to 2.
					if (activity.stateTracker.isLoadingMore()) {
						activity.showEmptyMessage(R.string.no_more_data_last_3_months_only);
						activity.stateTracker.setLoadingMore(false);
						int pNo = activity.stateTracker.getPageNo();
						activity.stateTracker.setPageNo(pNo - 1);

					} else if (activity.stateTracker.isRefreshing()) {
						// An empty refresh clears the rows, shows the no-record message and resets
						// the page to 1.
						activity.adapter.clearEvents();
						activity.adapter.notifyDataSetChanged();
						activity.showEmptyMessage(R.string.empty_growing_record);
						activity.stateTracker.setRefreshing(false);
						activity.stateTracker.setPageNo(1);
					}
				}
				activity.clearPending();
			}
		} else {// 返回结果为空
			ToastUtil.showLongToast(activity.getResources().getString(
					R.string.server_error_return_null_or_blank));
			activity.clearPending();
			activity.reloadRecords();
		}
	}

}
