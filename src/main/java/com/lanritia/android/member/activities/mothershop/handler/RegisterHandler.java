/*
 * Sets the application's register source to 1, then opens RegisterActivityNew through the
 * application context.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.user.RegisterActivityNew;
import com.lanritia.android.member.global.BasicApplication;

public class RegisterHandler implements JsBridgeHandler {

    @Override
    public void handle(final Activity activity, WebView webview, String json,
                       String pictureCallbackName, String callbackName) {
        BasicApplication.getInstance().setRegisterSource(1);
        activity.startActivity(new Intent(activity.getApplicationContext(),RegisterActivityNew.class));
    }
}
