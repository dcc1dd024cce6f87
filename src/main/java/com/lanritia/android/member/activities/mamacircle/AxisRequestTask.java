/*
 * Runs a time-axis download through BaseRequestTask and applies the result to
 * PersonalTimeAxisActivity's list. doRequest picks the same endpoint as AxisFetcher, using the
 * timeAxisLoader's otherUser flag and visitor mode. handleResponse then checks the code, records
 * the refresh time, and either appends to or replaces the adapter's items. The timeAxisLoader's
 * refreshing and loading flags decide which of the two happens, and the matching flag is cleared
 * afterwards.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.content.Context;
import android.text.TextUtils;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.ShareApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.DownloadAxisReq;
import com.lanritia.android.member.domain.share.DownloadAxisRes;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.global.BasicApplication;

import java.util.List;

/**
 * 
 * 个人轴请求任务
 */
class AxisRequestTask extends BaseRequestTask {
	final PersonalTimeAxisActivity activity;

	public AxisRequestTask(final PersonalTimeAxisActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected BaseRes doRequest(BaseReq param) {
		// param must be a DownloadAxisReq; otherwise the cast throws inside the try and null is
		// returned.
		DownloadAxisRes res = null;
		try {
			if(this.activity.timeAxisLoader.isOtherUser()){
				if(BasicApplication.getInstance().isVisitor()){
					res = (DownloadAxisRes)ShareApi.getInstance(activity.getApplicationContext()).downloadOtherAxisUnauth((DownloadAxisReq)param);
				}else{
					res = (DownloadAxisRes)ShareApi.getInstance(activity.getApplicationContext()).downloadOtherAxis((DownloadAxisReq)param);
				}
			}else{
				res = (DownloadAxisRes)ShareApi.getInstance(activity.getApplicationContext()).downloadAxis((DownloadAxisReq)param);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	@Override
	protected void handleResponse(BaseRes response) {
		// Skips all UI work once the activity is finishing.
		if (activity.isFinishing()) {
			return;
		}
		// A null response, which doRequest returns after any exception, or a blank code shows the
		// generic server error toast.
		if (response == null || TextUtils.isEmpty(response.getCode())) {
			ToastUtil.showLongToast(activity.getResources().getString(R.string.server_error_return_null_or_blank));
			return;
		} 
		
		// "100" is the success code; any other code shows the server's description and logs it.
		if (!response.getCode().equals("100")) {
			if (response != null) {
				ToastUtil.showLongToast(response.getDesc());
			}
			LogUtil.debug(this.getClass(), response.getDesc());
		} else {
			// Recorded even when neither flag below is set and nothing is shown.
			activity.lastRefreshTime = System.currentTimeMillis();
			DownloadAxisRes _rep = (DownloadAxisRes) response;
			// The record count arrives as a string; a blank or zero count goes to the empty-result
			// branch.
			if (!TextUtils.isEmpty(_rep.getRecdCout()) && Integer.parseInt(_rep.getRecdCout()) > 0) {
				List subjects = activity.toSubjects(_rep);
				// 重置下拉刷新和加载更多相关信息
				activity.resetLoadState();
				// Load state is reset before this check, but a null or empty list leaves both
				// flags as they were.
				if (subjects != null && !subjects.isEmpty()) {
					// refreshing means load more and wins if both flags are set; new items go
					// after the existing ones.
					if (activity.timeAxisLoader.isRefreshing()) {
						// 加载更多
						activity.adapter.addSubjects(subjects);
						activity.adapter.notifyDataSetChanged();
						activity.timeAxisLoader.setRefreshing(false);

					} else if (activity.timeAxisLoader.isLoading()) {
						// 刷新
						activity.adapter.removeSentSubjects(); // 清除已有适配器数据
						// The loading path replaces the list: existing entries are removed just
						// above, before the new page is added.
						activity.adapter.addSubjects(subjects);
						activity.adapter.notifyDataSetChanged();
						activity.timeAxisLoader.setLoading(false);
					}
				}

			} else {
				// With no records, load more reports no more data, while a first load shows the
				// prompt string instead.
				if (activity.timeAxisLoader.isRefreshing()) {
					activity.showNoMoreData(R.string.no_more_data);
					activity.timeAxisLoader.setRefreshing(false);
				} else if (activity.timeAxisLoader.isLoading()) {
					activity.showNoMoreData(R.string.enjoy_subject);
					activity.timeAxisLoader.setLoading(false);
				}
			}
		}
	}
}
