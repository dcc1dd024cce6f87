/*
 * Restores the nearby subject list from cache. doInBackground reads the stored JSON string and
 * parses it into a GetNearShareRes. onPostExecute then passes that result to the activity's
 * parseSubjects and, when a list comes back, swaps it into the adapter. The task holds the
 * activity for both steps, so it must run while the activity owns a live subjectAdapter.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.GetNearShareRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.types.share.Y_Subject;
import com.lanritia.android.member.util.SharedPrefsUtils;

import java.util.List;

	// loads the cached nearby shares from local storage
		/*package*/class LoadNearShareTask extends AsyncTask<String, Void, BaseRes> {
			final NearbySubjectActivity activity;
			LoadNearShareTask(NearbySubjectActivity activity) {
				this.activity = activity;
			}

			@Override
			protected BaseRes doInBackground(String... params) {
				return loadNearShare(params);
			}

			@Override
			protected void onPostExecute(BaseRes result) {
				showResult(result);
			}

			protected BaseRes loadNearShare(String... params) {
				
				GsonBuilder gsonBuilder = new GsonBuilder();
				// Only fields marked with @Expose are read from the cached JSON; all others stay
				// at their defaults.
				gsonBuilder.excludeFieldsWithoutExposeAnnotation();
				Gson gson = gsonBuilder.create();
				
				
				String jsonString = readCachedJson();
				// With no cache the result is null, and showResult still passes that null on to
				// parseSubjects.
				if (TextUtils.isEmpty(jsonString)) {
					return null;
				}
				
				BaseRes baseRes = gson.fromJson(jsonString, GetNearShareRes.class);

				return baseRes;
			}
			
			private String readCachedJson() {
				// The key is the current tgt value followed by a fixed suffix, so each tgt value
				// keeps its own cached entry.
				String signKey = BasicApplication.getInstance().getTgt()
						+ "GetNearbyAxisRes";
				return SharedPrefsUtils.getCommonStringWithFallback(
						activity.getApplicationContext(), signKey);
			}
			
			protected void showResult(BaseRes result) {
				GetNearShareRes aroundFriendRes = (GetNearShareRes) result;
				
				List<Y_Subject> list = activity.parseSubjects(aroundFriendRes);
				// A null list leaves the adapter untouched. Otherwise removeSentSubjects runs
				// before the cached subjects are appended, and then the list is redrawn.
				if (list != null) {
					activity.subjectAdapter.removeSentSubjects();
					activity.subjectAdapter.addSubjects(list);
					activity.subjectAdapter.notifyDataSetChanged();
				}
			}
		}
