/*
 * Fills FtfListActivity's list from the last cached list response. In the background it reads a
 * JSON string from SharedPrefsUtils and parses it with Gson into an FtfListRes. onPostExecute then
 * converts the entries through the activity's bridge and replaces the adapter's rows. A missing or
 * empty cache, or a response with no entries, leaves the screen unchanged.
 */
package com.lanritia.android.member.activities.mamacircle.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfBean;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfListRes;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.types.share.Y_Ftf;
import com.lanritia.android.member.util.SharedPrefsUtils;

import java.util.List;

/**
 * 本地读取
 *
 */
class FtfListLoadTask extends AsyncTask {

	final FtfListActivity activity;
	
	FtfListLoadTask(FtfListActivity activity){
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// The params are never read by parseCachedResult.
		return parseCachedResult();
	}

	@Override
	protected void onPostExecute(Object result) {
		showFtfList((BaseRes) result);
	}

	protected BaseRes parseCachedResult(String... params) {
		GsonBuilder builder = new GsonBuilder();
		// Only fields marked with Gson's @Expose are read from the cached JSON; any other field
		// keeps its default value.
		builder.excludeFieldsWithoutExposeAnnotation();
		Gson gson = builder.create();
		String json = readCacheJson();
		FtfListRes res = null;
		if (!TextUtils.isEmpty(json)) {
			res = gson.fromJson(json, FtfListRes.class);
		}
		return res;
	}

	private String readCacheJson() {
		// The cache key is the application's getTgt value followed by "FtfListRes", so a different
		// tgt value reads a different cache entry.
		String prefix = BasicApplication.getInstance().getTgt();
		StringBuilder key = new StringBuilder();
		key.append(prefix);
		key.append("FtfListRes");
		return SharedPrefsUtils.getResponseString(
				activity.getApplicationContext(), key.toString());
	}

	protected void showFtfList(BaseRes res) {
		FtfListRes ftfs = (FtfListRes) res;
		if (ftfs != null) {
			List<FtfBean> list = ftfs.getFtfBeanResList();
			if (list != null && list.size() > 0) {				
				// The adapter is cleared once the cache has at least one bean, but rows are only
				// added back if createY_Ftf returns a non-empty list, so a conversion that yields
				// nothing leaves the list empty.
				activity.adapter.clear();
				List<Y_Ftf> ftfList = activity.bridge.createY_Ftf(list,
						ftfs.getMdlBeanList());
				if (ftfList != null && !ftfList.isEmpty()) {
					activity.adapter.addFtfs(ftfList);
					activity.adapter.notifyDataSetChanged();
					// After the cached rows are shown, the state records page 1 with a page size
					// of 20.
					activity.state.setPageIndex(1);
					activity.state.setPageSize(20);
					activity.listView.setAdapter(activity.adapter);
				}
			}
		}
	}
}
