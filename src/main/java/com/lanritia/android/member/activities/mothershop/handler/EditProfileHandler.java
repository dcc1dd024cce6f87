/*
 * Bridge handler that opens EditProfileActivity for the current user; it ignores the page's
 * payload and callbacks, so nothing is reported back to the page.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanritia.android.member.activities.user.EditProfileActivity;
import com.lanritia.android.member.bean.info.UserInfo;

public class EditProfileHandler implements JsBridgeHandler {
    @Override
    public void handle(Activity activity, WebView webView, String json, String successCall, String errorCall) {
        Intent intent = new Intent(activity, EditProfileActivity.class);
        // The current user object is read from the UserInfo singleton and passed under the Y_User
        // key.
        intent.putExtra("Y_User", UserInfo.getInstance(activity).getY_User());
        activity.startActivity(intent);
    }
}
