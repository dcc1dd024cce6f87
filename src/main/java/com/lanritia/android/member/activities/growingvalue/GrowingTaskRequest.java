/*
 * Makes the growth-mission call through GrowthApi in the background and applies the result to the
 * growing-task screen. A reply with a null or blank code, or any code other than "100", shows a
 * toast and falls back to showCachedTasks. On success it records the update time, then fills,
 * appends to or empties the list according to the pager's loadMore and refresh flags. Throughout,
 * the page counter is kept in step with what the list actually holds.
 */
package com.lanritia.android.member.activities.growingvalue;

import android.content.Context;
import android.text.TextUtils;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.GrowthApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.growingvalue.GrowthMissionRes;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.ToastUtil;

class GrowingTaskRequest extends BaseRequestTask {

	final GrowingTaskActivity activity;

	public GrowingTaskRequest(GrowingTaskActivity activity, Context context) {
		super(context);
		this.activity=activity;
	}

	@Override
	protected BaseRes doRequest(BaseReq baseReq) {
		GrowthMissionRes growthMissionRes = null;
		// Any exception, including a failed cast, yields null, which handleResponse treats like an
		// empty server reply.
		try {
			growthMissionRes = (GrowthMissionRes) GrowthApi.getInstance(activity.getApplicationContext()).getGrowthMission(baseReq);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return growthMissionRes;
	}

	@Override
	protected void handleResponse(BaseRes baseRes) {
		// For a closing activity, only the loading indicator is hidden; nothing else on it is
		// touched.
		if(activity.isFinishing()){
			activity.hideLoading();
			return;
		}
		// Cleared on every response that reaches a live activity, whether or not the response
		// succeeds.
		activity.refreshForced = false;
		// 空数据、空问题
		if (baseRes == null || TextUtils.isEmpty(baseRes.getCode())) {
			ToastUtil.showLongToast(activity.getResources().getString(R.string.server_error_return_null_or_blank));

			showCachedTasks();
			return;
		}

		// 后台返回错误码
		if (!baseRes.getCode().equals("100")) {
			if (baseRes != null) {
				ToastUtil.showLongToast(baseRes.getDesc());
			}
			LogUtil.debug(getClass(), baseRes.getDesc());
			showCachedTasks();
			return;
		}

		// --------------------------------------
		// 正常处理
		// --------------------------------------
		GrowthMissionRes growthMissionRes =(GrowthMissionRes) baseRes;

		// Stored before the mission list is checked, so an empty successful reply still counts as
		// an update.
		long newUpdateTime = System.currentTimeMillis();
		SharedPrefsUtils.putCommonStringValue(activity.getApplicationContext(), "last_growing_task_update_time",
				String.valueOf(newUpdateTime));

		if (growthMissionRes.getMissionBeanList() != null && !growthMissionRes.getMissionBeanList().isEmpty()) {
			activity.resetListState();
			// 正常处理
			if (activity.loader.isLoadMore()) {
				activity.adapter.addMissions(growthMissionRes.getMissionBeanList());
				activity.adapter.notifyDataSetChanged();
				activity.loader.setLoadMore(false);
			} else if (activity.loader.isRefresh()) {
				activity.adapter.clearMissions();
				activity.adapter.addMissions(growthMissionRes.getMissionBeanList());
				activity.adapter.notifyDataSetChanged();
				activity.loader.setRefresh(false);
				activity.loader.setPage(1);
			}
		} else { // 无数据情况
			// A load-more that returns no data rolls the page back. If page 3 was requested and
			// nothing came back, the page is left at 2, so the next scroll asks for page 3 again.
			if (activity.loader.isLoadMore()) {
				activity.showEmptyViewById(R.string.no_more_data);
				activity.loader.setLoadMore(false);
				int page = activity.loader.getPage();
				activity.loader.setPage(--page);
			} else if (activity.loader.isRefresh()) {
				activity.adapter.clearMissions();
				activity.adapter.notifyDataSetChanged();
				activity.showEmptyViewById(R.string.empty_growing_task);
				activity.loader.setRefresh(false);
				activity.loader.setPage(1);
			}
		}
		// Reached only on success; the failure paths hide the indicator inside showCachedTasks.
		activity.hideLoading();
	}

	/**
	 * A failed request falls back to the cache. A failed load-more steps its page back, so the
	 * cached tasks are not appended again.
	 */
	private void showCachedTasks() {
		activity.hideLoading();
		if (activity.loader.isLoadMore()) {
			activity.loader.setLoadMore(false);
			activity.loader.setPage(activity.loader.getPage() - 1);
		}
		activity.loadCachedTask();
	}
}
