/*
 * Restores the last saved time-axis response from shared preferences off the UI thread and shows
 * it in the activity's adapter. doInBackground reads and parses the JSON. onPostExecute replaces
 * the adapter's items with the parsed subjects.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.DownloadAxisRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.SharedPrefsUtils;

import java.util.List;

/**
 * 
 * 描述: 获取已缓存数据(请求任务)
 */
class CachedAxisLoadTask extends AsyncTask<String, Void, BaseRes> {

	final PersonalTimeAxisActivity activity;

	CachedAxisLoadTask(final PersonalTimeAxisActivity activity) {
		this.activity = activity;
	}

	@Override
	protected BaseRes doInBackground(String... params) {
		return parseCachedAxis(params);
	}

	@Override
	protected void onPostExecute(BaseRes result) {
		showCachedAxis(result);
	}

	/**
	 * 解析已缓存数据
	 */
	protected BaseRes parseCachedAxis(String... params) {
		GsonBuilder gsonb = new GsonBuilder();
        // Only fields marked with Gson's Expose annotation are read from the stored JSON.
        gsonb.excludeFieldsWithoutExposeAnnotation();
        Gson gson = gsonb.create();
        DownloadAxisRes result = null;
        // buildCacheKey returns the stored response text itself; an empty or missing value leaves
        // the result null.
        String responseValue = buildCacheKey();
        if (!TextUtils.isEmpty(responseValue)) {
            result = gson.fromJson(responseValue, DownloadAxisRes.class);
        }
		return result;
	}
	
    /**
     * The preference key is the value of getTgt followed by "DownloadAxisRes", so each tgt value
     * has its own cached response.
     */
    private String buildCacheKey() {
        StringBuilder sb = new StringBuilder(512);
        String userId = BasicApplication.getInstance().getTgt();
        sb.append(userId).append("DownloadAxisRes");
        String responseValue = SharedPrefsUtils.getResponseString(activity.getApplicationContext(), sb.toString());
        return responseValue;
    }

	/**
	 * UI线程 显示已缓存数据
	 * @param response
	 */
	protected void showCachedAxis(BaseRes response) {
		DownloadAxisRes _rep = (DownloadAxisRes)response;
		// A null result or an empty subject list leaves the current adapter contents untouched.
		if (_rep != null) { 
			List subjects = activity.toSubjects(_rep);
			if (subjects != null && !subjects.isEmpty()) {
				activity.adapter.removeSentSubjects(); // 清空已有适配器数据
				activity.adapter.addSubjects(subjects);
				activity.adapter.notifyDataSetChanged();
			}
		}
	}
}
