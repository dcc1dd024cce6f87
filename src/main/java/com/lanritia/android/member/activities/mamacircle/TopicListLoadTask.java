/*
 * Fills the topic list screen from the last cached hot-topic list response. In the background it
 * reads the JSON stored in shared preferences under the current tgt plus a fixed suffix and parses
 * it with Gson, keeping only @Expose fields. onPostExecute then converts each topic bean to a
 * Y_Topic on the UI thread and replaces the adapter's contents.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.GetHotTopicListRes;
import com.lanritia.android.member.domain.share.HotTopicBean;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.types.share.Y_Topic;
import com.lanritia.android.member.util.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.List;

class TopicListLoadTask extends AsyncTask<String, Integer, Object> {
		final TopicListActivity activity;

		TopicListLoadTask(TopicListActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		protected Object doInBackground(String... params) {
			BaseRes response = this.parseCachedResult(params);
			return response;
		}

		@Override
		protected void onPostExecute(Object result) {
			applyTopics((BaseRes)result);
		}
		protected BaseRes parseCachedResult(String... params)  {
			BaseRes result = null;
			GsonBuilder builder=new GsonBuilder();
			builder.excludeFieldsWithoutExposeAnnotation();
			Gson gson=builder.create();
			String jsonStr = readCachedJson();
			// An empty or missing cache leaves result null and the screen untouched.
			if(!TextUtils.isEmpty(jsonStr)){
				result = gson.fromJson(jsonStr, GetHotTopicListRes.class);
			}
			return result;
		}
		
		private String readCachedJson(){
			// The key has the same form as the home task's: tgt first, then the response class
			// name.
			String cachedResponseKey = BasicApplication.getInstance().getTgt()+"GetHotTopicListRes";
			String cachedContent = SharedPrefsUtils.getResponseString(
					activity.getApplicationContext(), cachedResponseKey);
			return cachedContent;
		}

		protected void applyTopics(BaseRes result) {
			GetHotTopicListRes response = (GetHotTopicListRes) result;
			if (null != response) {
				List<HotTopicBean> list = response.getTopicList();
				// A null topic list changes nothing, while an empty one clears the adapter.
				if (null != list) {
					List<Y_Topic> topicList = new ArrayList<Y_Topic>();
					for (HotTopicBean bean : list) {
						// Null beans are skipped, so topicList can be shorter than the bean list.
						if (null != bean) {
							Y_Topic y_Topic = Y_Topic.createFromBean(bean);
							topicList.add(y_Topic);
						}
					}
					// Clearing before appending replaces the old topics instead of adding to them.
					activity.topicAdapter.clearTopics();
					activity.topicAdapter.appendTopics(topicList);
					activity.topicAdapter.notifyDataSetChanged();

					activity.listView.setAdapter(activity.topicAdapter);
				}
			}
		}
		
	}
