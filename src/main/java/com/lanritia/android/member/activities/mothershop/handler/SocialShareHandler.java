/*
 * Builds a share request from the page payload and passes it to ShareController: one
 * ShareMessageBean with the link, image URL and base64 image, plus one SharePlatformsBean per
 * entry in the platforms array. Empty payloads do nothing, and any failure is only printed,
 * without a callback to the page.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamacircle.bean.ShareMessageBean;
import com.lanritia.android.member.activities.mamacircle.bean.SharePlatformsBean;
import com.lanritia.android.member.activities.mamacircle.share2.ShareController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SocialShareHandler implements JsBridgeHandler {

    /**
     * Used only as the log tag.
     */
    private final String handlerName = "MessageSocialShare";

    @Override
    public void handle(Activity activity, WebView webView, String data, String successCallback, String errorCallback) {
        Log.i(handlerName, data);
        try {
            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObject;
                if (data.startsWith("[")) {
                    JSONArray jsonArray = new JSONArray(data);
                    jsonObject = jsonArray.optJSONObject(0);
                } else {
                    jsonObject = new JSONObject(data);
                }

                ShareMessageBean bean = new ShareMessageBean();

                bean.setWebUrl(jsonObject.optString("url"));//分享的链接地址
                bean.setImageUrl(jsonObject.optString("imageUrl"));//分享图片的地址
                bean.setImage_base64(jsonObject.optString("image"));//分享图片的base64

                // The platforms array is required: when absent, optJSONArray returns null,
                // list.length() throws, and the catch drops the whole share.
                JSONArray list = jsonObject.optJSONArray("platforms");
                List<SharePlatformsBean> platformsBeanList = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    SharePlatformsBean platformsBean = new SharePlatformsBean();
                    // getJSONObject throws on a non-object entry, which abandons the whole share
                    // rather than skipping that entry.
                    JSONObject object = list.getJSONObject(i);
                    // Missing type, title or content become empty strings.
                    platformsBean.setType(object.optString("type"));
                    platformsBean.setTitle(object.optString("title"));
                    platformsBean.setContent(object.optString("content"));
                    platformsBeanList.add(platformsBean);
                }
                bean.setList(platformsBeanList);

                new ShareController().share(activity, bean);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
