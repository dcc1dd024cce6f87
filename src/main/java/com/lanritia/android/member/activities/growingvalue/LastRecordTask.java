/*
 * Loads the last saved growth-record response from shared preferences in the background and shows
 * it on the record screen. doInBackground reads the JSON stored under the application's getTgt()
 * value plus a fixed suffix, and parses it with Gson using only @Expose fields. onPostExecute then
 * updates the adapter. When the tracker is loading more, the rows are appended. When it is
 * refreshing, the rows replace the list and the page resets to 1. With neither flag set, nothing
 * changes.
 */
package com.lanritia.android.member.activities.growingvalue;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.growingvalue.GrowthEventRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.SharedPrefsUtils;

/*
 * 缓存加载
 */
class LastRecordTask extends AsyncTask<String, Void, BaseRes> {

	final GrowingRecordActivity activity;

	LastRecordTask(GrowingRecordActivity growingRecordActivity) {
		activity = growingRecordActivity;
	}

	@Override
	protected BaseRes doInBackground(String... params) {
		return loadCachedRecord(params);
	}

	@Override
	protected void onPostExecute(BaseRes result) {
		handleResult(result);
	}

	protected BaseRes loadCachedRecord(String... params) {
		GsonBuilder gsonb = new GsonBuilder();
		// Fields without an @Expose annotation are left unset when parsing.
		gsonb.excludeFieldsWithoutExposeAnnotation();
		Gson gson = gsonb.create();
		BaseRes result = null;
		// buildCacheKey returns the stored JSON itself, not the key.
		String cachedValue = buildCacheKey();
		// No saved response (null or empty) gives a null result, which handleResult ignores.
		if (TextUtils.isEmpty(cachedValue)) {
			return result;
		}
		result = gson.fromJson(cachedValue, GrowthEventRes.class);
		return result;
	}

	private String buildCacheKey() {
		String uid = BasicApplication.getInstance().getTgt();
		// For example, a tgt of "abc" reads the preference "abcGrowingValueRecordLastRes".
		String key = uid + "GrowingValueRecordLastRes";
		return SharedPrefsUtils.getCommonStringWithFallback(activity.getApplicationContext(),key);
	}

	protected void handleResult(BaseRes result) {
		if (result != null) {
			GrowthEventRes growthEventRes = (GrowthEventRes) result;

			// A missing or empty list in the cached response leaves the screen as it is.
			if (growthEventRes.getUserEventBeanList() != null
					&& !growthEventRes.getUserEventBeanList().isEmpty()) {
				activity.showListContent();
				if (activity.stateTracker.isLoadingMore()) {
					activity.adapter.addEvents(growthEventRes
							.getUserEventBeanList());
					activity.adapter.notifyDataSetChanged();
					activity.stateTracker.setLoadingMore(false);
				} else if (activity.stateTracker.isRefreshing()) {
					activity.adapter.clearEvents();
					activity.adapter.addEvents(growthEventRes
							.getUserEventBeanList());
					activity.adapter.notifyDataSetChanged();
					activity.stateTracker.setRefreshing(false);
					// A refresh replaces the whole list, so paging starts again from page 1.
					activity.stateTracker.setPageNo(1);
				}
			}
		}
	

	}

}
