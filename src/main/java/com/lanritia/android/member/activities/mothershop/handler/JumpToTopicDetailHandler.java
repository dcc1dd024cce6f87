/*
 * Opens the topic detail screen for a topic id sent by a web page. The payload may be a JSON
 * object, or an array whose first element is that object.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mamacircle.TopicDetailsActivity;
import com.lanritia.android.member.bean.MaMa100DataBean;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class JumpToTopicDetailHandler implements JsBridgeHandler {

    private static final String handlerName = "HandlerJumpToTopicDetail";

    @Override
    public void handle(Activity activity, WebView webView, String data, String successCallback, String errorCallback) {
        LogUtil.info(handlerName, "H5-json:" + data);
        try {
            JSONObject jsonObject;
            // A payload starting with "[" is read as an array and only its first element is used;
            // later elements are ignored.
            if (data.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(data);
                jsonObject = jsonArray.optJSONObject(0);
            } else {
                jsonObject = new JSONObject(data);
            }
            Intent intent = new Intent(activity, TopicDetailsActivity.class);
            MaMa100DataBean maMa100DataBean =new MaMa100DataBean();
            // Only the id is copied into the bean; optString yields an empty string for an absent
            // key, so a missing id still opens the screen.
            maMa100DataBean.setId(jsonObject.optString("id"));
            intent.putExtra("data",maMa100DataBean);
            activity.startActivity(intent);


        } catch (Exception e) {
            // Parse or navigation failures are only printed; the page gets no callback either way.
            e.printStackTrace();
        }
    }
}
