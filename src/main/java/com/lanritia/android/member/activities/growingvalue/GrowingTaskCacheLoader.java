/*
 * Reads a JSON string for the member from shared preferences on a background thread and parses it
 * with Gson. On the UI thread, it feeds the result into the activity's mission adapter.
 * doInBackground produces the response and onPostExecute applies it, so the adapter is touched
 * only on the main thread. The pager's loadMore and refresh flags decide whether cached missions
 * are appended to the list or replace it. Each flag is cleared once it has been served.
 */
package com.lanritia.android.member.activities.growingvalue;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.growingvalue.GrowthEventRes;
import com.lanritia.android.member.domain.growingvalue.GrowthMissionRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.SharedPrefsUtils;

// Shows the last cached growing-task response while the network request is pending.
class GrowingTaskCacheLoader extends AsyncTask<String, Void, BaseRes> {

	final GrowingTaskActivity activity;

	GrowingTaskCacheLoader(GrowingTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	protected BaseRes doInBackground(String... params) {
		return parseCachedResponse(params);
	}

	@Override
	protected void onPostExecute(BaseRes baseRes) {
		applyMissionList(baseRes);
	}

	protected BaseRes parseCachedResponse(String... params) {
		GsonBuilder builder = new GsonBuilder();
		builder.excludeFieldsWithoutExposeAnnotation();
		Gson gson = builder.create();

		String json = readCachedJson();
		return TextUtils.isEmpty(json) ? null : gson.fromJson(json, GrowthEventRes.class);
	}

	private String readCachedJson() {
		String json = null;
		// The key is prefixed with getTgt(), so each value it returns has its own cache entry.
		String cacheRes = BasicApplication.getInstance().getTgt() + "GrowingValueTaskLastRes";
		json = SharedPrefsUtils.getCommonStringWithFallback(activity.getApplicationContext(), cacheRes);
		return json;
	}

	/**
	 * A null result or an empty mission list leaves the screen unchanged; with neither pager flag
	 * set, only resetListState runs.
	 */
	protected void applyMissionList(BaseRes baseRes) {
		if (baseRes != null) {
			GrowthMissionRes growthMissionRes = (GrowthMissionRes) baseRes;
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
			}
		}
	}
}
