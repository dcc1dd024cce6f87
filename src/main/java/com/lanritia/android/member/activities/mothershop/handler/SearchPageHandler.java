/*
 * Bridge handler that opens the search page in a new EventsDetailsActivity, which loads the search
 * HTML relative to the application's HTTP base URL.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.global.BasicApplication;

/**
 * 启动商品搜索页面
 */
public class SearchPageHandler implements JsBridgeHandler {
    @Override
    public void handle(Activity activity, WebView webView, String json, String successCall, String errorCall) {
        // Nothing is started when there is no activity or it is already finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, EventsDetailsActivity.class);
        // The fixed path is appended to getHttpUrl() as it is, with no separator added between
        // them.
        String url = BasicApplication.getInstance().getHttpUrl() + "/html5/search/index.html";
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
