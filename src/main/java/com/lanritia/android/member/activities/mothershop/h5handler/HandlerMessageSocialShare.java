/*
 * Turns a page's share request into a ShareMessageBean and hands it to SocialShareController. The
 * JSON object, or the first element of a JSON array, gives the web URL, an image URL and a base64
 * image, plus a platforms array whose items each become a SharePlatformsBean with type, title and
 * content.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamacircle.bean.ShareMessageBean;
import com.lanritia.android.member.activities.mamacircle.bean.SharePlatformsBean;
import com.lanritia.android.member.activities.mamacircle.controller.SocialShareController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HandlerMessageSocialShare implements H5Handler {

	private final String TAG="MessageSocialShare";
	@Override
	public void handle(Activity activity,WebView wv, String json,
			String success, String error) {
		Log.i(TAG, json);
		try {
			// An empty string payload skips the share; malformed JSON or any other exception in
			// the block is caught and nothing is shared.
			if (!TextUtils.isEmpty(json)) {
				JSONObject jo = null;
				if (json.startsWith("[")) {
					jo = new JSONArray(json).optJSONObject(0);
				} else {
					jo = new JSONObject(json);
				}
				ShareMessageBean mShareMessageBean=new ShareMessageBean();
				mShareMessageBean.setWebUrl(jo.optString("url"));
				mShareMessageBean.setImageUrl(jo.optString("imageUrl"));
				mShareMessageBean.setImage_base64(jo.optString("image"));
				// optJSONArray returns null when platforms is missing or not an array, so the
				// loop's length call throws and the share is skipped.
				JSONArray ja=jo.optJSONArray("platforms");
				List<SharePlatformsBean> list=new ArrayList<SharePlatformsBean>();
				for (int i=0;i<ja.length();i++)
				{
					SharePlatformsBean platformsBean=new SharePlatformsBean();
					// getJSONObject throws when an element is not an object, which aborts the
					// whole share rather than skipping that one item.
					JSONObject jo_item=ja.getJSONObject(i);
					platformsBean.setType(jo_item.optString("type"));
					platformsBean.setTitle(jo_item.optString("title"));
					platformsBean.setContent(jo_item.optString("content"));
					list.add(platformsBean);
				}
				mShareMessageBean.setList(list);
				SocialShareController mMySocialShareHelper=new SocialShareController();
				mMySocialShareHelper.share(activity, mShareMessageBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
