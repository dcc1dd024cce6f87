/*
 * Restores the mama circle home screen from the last cached server response. The background step
 * reads the JSON stored in shared preferences for the current tgt and parses it with Gson.
 * onPostExecute then pushes the result into the activity on the UI thread: the Ftf index, the
 * adverts, and a new sectioned subject list with hot subjects before normal ones.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.adapter.SeparatedListAdapter;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.AllNewShareBean;
import com.lanritia.android.member.domain.share.GetWholeCountrySubjectRes;
import com.lanritia.android.member.domain.share.HotShareBean;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.SharedPrefsUtils;

import java.util.List;

class MamaCircleHomeLoadTask extends AsyncTask<String, Integer, Object> {
		final MamaCircleHomeActivity activity;

		MamaCircleHomeLoadTask(MamaCircleHomeActivity activity) {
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
			applyHomeData((BaseRes)result);
		}
		
		protected BaseRes parseCachedResult(String... params)  {
			BaseRes result = null;
			GsonBuilder builder=new GsonBuilder();
			// Only fields marked with @Expose are read, so other fields of the response class stay
			// at their defaults.
			builder.excludeFieldsWithoutExposeAnnotation();
			Gson gson=builder.create();
			String jsonStr = readCachedJson();
			// With no cached entry, result stays null, which applyHomeData treats as nothing to
			// show.
			if(!TextUtils.isEmpty(jsonStr)){
				result = gson.fromJson(jsonStr, GetWholeCountrySubjectRes.class);
			}
			return result;
		}
	
		private String readCachedJson(){
			// Prefixing the key with getTgt() keeps a separate cached copy for each value of that
			// token.
			String cachedResponseKey = BasicApplication.getInstance().getTgt()+"GetWholeCountrySubjectRes";
			String cachedContent = SharedPrefsUtils.getResponseString(
					activity.getApplicationContext(), cachedResponseKey);
			return cachedContent;
		}
	
		protected void applyHomeData(BaseRes result){
			GetWholeCountrySubjectRes response=(GetWholeCountrySubjectRes)result;
			// A null response, as when nothing was cached, leaves the screen as it was.
			if(null!=response){
			List<AllNewShareBean> allSubjectList = response.getAllNewShareBeanList();
			List<HotShareBean> territoryList = response.getHotShareBeanList();

			activity.showFtfIndex(response.getFtfIndexBean());
			activity.showAdverts(response.getAdvertImageBeanList());
			
			// The old adapter is cleared before it is dropped, then replaced. Any use of
			// activity.subjectAdapter inside the show calls below sees the new instance.
			activity.subjectAdapter.clearAll();
			activity.subjectAdapter =new SeparatedListAdapter(activity,R.layout.mamacircle_home_list_header);
			
			// Hot subjects are shown before normal subjects.
			activity.showHotSubjects(response,territoryList);
			
			activity.showNormalSubjects(response, allSubjectList);
			
			activity.subjectAdapter.notifyDataSetChanged();
			
			// The list view keeps the old adapter until this line sets the new one.
			activity.listView.setAdapter(activity.subjectAdapter);
			}
		}
		
	}
