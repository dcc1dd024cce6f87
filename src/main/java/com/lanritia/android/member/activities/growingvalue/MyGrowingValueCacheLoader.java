/*
 * Loads a growth configuration for the member from shared preferences on a background thread and
 * parses it with Gson. On the UI thread, it fills the activity's level data and growth-value
 * display. Level values, names and privilege lists are appended in lockstep, so each level has the
 * same index in all three lists. The static MAX_GROWING_VALUE is overwritten from the cache.
 * updateLevel runs only when the growth value is numeric and non-negative.
 */
package com.lanritia.android.member.activities.growingvalue;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanritia.android.member.R;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.growingvalue.GrowthConfigRes;
import com.lanritia.android.member.domain.growingvalue.LevelBean;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.SharedPrefsUtils;

import java.util.List;

// Shows the last cached growth configuration while the network request is pending.
class MyGrowingValueCacheLoader extends AsyncTask<String, Void, BaseRes> {

	final MyGrowingValueActivity activity;

	MyGrowingValueCacheLoader(MyGrowingValueActivity activity) {
		this.activity = activity;
	}

	@Override
	protected BaseRes doInBackground(String... params) {
		return parseCachedConfig(params);
	}

	@Override
	protected void onPostExecute(BaseRes baseRes) {
		applyGrowthConfig(baseRes);
	}

	protected BaseRes parseCachedConfig(String... params) {
		GsonBuilder builder = new GsonBuilder();
		builder.excludeFieldsWithoutExposeAnnotation();
		Gson gson = builder.create();

		String json = readCachedJson();
		return TextUtils.isEmpty(json) ? null : gson.fromJson(json, GrowthConfigRes.class);
	}

	private String readCachedJson() {
		String json = null;
		// Prefixed with getTgt(), so each value it returns gets a separate entry.
		String cacheRes = BasicApplication.getInstance().getTgt() + "myGrowingValueLastRes";
		json = SharedPrefsUtils.getCommonStringWithFallback(activity.getApplicationContext(), cacheRes);
		return json;
	}

	protected void applyGrowthConfig(BaseRes baseRes) {
		if (baseRes != null) {
			GrowthConfigRes growthConfigRes = (GrowthConfigRes) baseRes;
			if(growthConfigRes !=null){
				List<LevelBean> list = growthConfigRes.getLevelBeanList();
				if (list != null && !list.isEmpty()) {
					// Entries are appended without clearing the lists first; MyGrowingValueRequest
					// clears them before adding its own.
					for (LevelBean levelBean : list) {
						activity.growthLevelInfo.getLevelValues().add(levelBean.getLevelValue());
						activity.growthLevelInfo.getLevelNames().add(levelBean.getLevelName());
						activity.growthLevelInfo.getPrivilegeLists().add(levelBean.getPrivilegeBeanList());
					}
				}
				MyGrowingValueActivity.MAX_GROWING_VALUE = growthConfigRes.getMaxLevelValue();
				//成长值为空判读
				String growthValue = growthConfigRes.getGrowthValue();
				try {
					// A value of "120" shows "120" followed by the dot string. "-5" is skipped
					// without any message. "abc" makes Integer.valueOf throw
					// NumberFormatException, which the catch below turns into a toast.
					if(!TextUtils.isEmpty(growthValue)&&Integer.valueOf(growthValue)>=0){
						// 成长值数据处理
						activity.growingValueText.setText(growthConfigRes.getGrowthValue()+activity.getString(R.string.dot));
						activity.growthLevelInfo.setGrowthValue(growthConfigRes.getGrowthValue());

						// Runs only after the growth value is stored; the level follows the member's value.
						activity.updateLevel(Integer.valueOf(growthValue));
					}
				} catch (Exception e) {//成长值转换异常
					e.printStackTrace();
					Toast.makeText(activity,"成长值不正确，无法正常显示", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
