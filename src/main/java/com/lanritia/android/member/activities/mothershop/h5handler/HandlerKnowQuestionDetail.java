/*
 * Opens KnowQuestionDetailActivity for one question whose id comes from the page's JSON, sent as
 * the questionId string extra, so {"id":"12"} and [{"id":"12"}] both send 12.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamaknow.activity.KnowQuestionDetailActivity;
import com.lanritia.android.member.bean.MaMa100DataBean;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class HandlerKnowQuestionDetail implements H5Handler {
	private final static String TAG="HandlerKnowQuestionDetail";
	@Override
	public void handle(Activity activity, WebView webview, String json,
			String success, String error) {
		LogUtil.info(TAG, "H5-json:"+json);
		try{
			JSONObject jo=null;
			// A leading bracket marks the array form and only its first element is read; an empty
			// array gives a null object, and that exception, like any parse failure, is caught so
			// no screen opens.
			if(json.startsWith("[")){
				jo=new JSONArray(json).optJSONObject(0);
			}else{
				jo=new JSONObject(json);
			}
			
			Intent in=new Intent(activity,KnowQuestionDetailActivity.class);
			
			MaMa100DataBean bean=new MaMa100DataBean();
			bean.setId(jo.optString("id"));
			in.putExtra("questionId", bean.getId());
			activity.startActivity(in);
			
			
		}catch(Exception e){
			e.printStackTrace();
		}
		

	}

}
