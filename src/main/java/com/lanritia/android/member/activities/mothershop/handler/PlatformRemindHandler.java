/*
 * Saves or reads a sign-in reminder configuration for the page, chosen by the payload's action
 * field. For "set" it writes the remind object's fields into the "remind" shared-preferences file,
 * restarts ServiceCheckSign, and returns the status through the success callback. For "get" it
 * reads the same keys back and returns them as one JSON object. Parse errors go to the error
 * callback, and the caller must be an EventsDetailsActivity.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.domain.PlatformRemind;
import com.lanritia.android.member.service.ServiceCheckSign;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformRemindHandler implements JsBridgeHandler {

    private static final String handlerName = "HandlerPlatformRemind";

    @Override
    public void handle(Activity activity, WebView webView, String data, String successCallback, String errorCallback) {
        LogUtil.error(handlerName, "h5-json==>" + data);
        // Used as is when the payload is empty; otherwise replaced by the Gson result below.
        PlatformRemind platformRemind = new PlatformRemind();
        try {
            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObject;
                if (data.startsWith("[")) {
                    JSONArray jsonArray = new JSONArray(data);
                    jsonObject = jsonArray.optJSONObject(0);
                } else {
                    jsonObject = new JSONObject(data);
                }
                Gson gson = new Gson();
                // The parsed object is turned back into a string so Gson can bind it onto
                // PlatformRemind.
                platformRemind = gson.fromJson(jsonObject.toString(), PlatformRemind.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ((EventsDetailsActivity) activity).loadUrl("javascript:" + errorCallback + "({error:" + JSONObject.quote(String.valueOf(e.getMessage())) + "})");
            // Returning here stops the handler after the error callback, so nothing is read or
            // written.
            return;
        }

        if (platformRemind != null) {

            if (platformRemind.getAction() != null) {
                // The action is matched ignoring case; any other value is only logged, and a null
                // action does nothing at all.
                if ("set".equalsIgnoreCase(platformRemind.getAction())) {
                    PlatformRemind.RemindBean remind = platformRemind.getRemind();
                    if (remind != null) {
                        // Each field goes into the "remind" file under its own key; the get branch
                        // reads these keys back.
                        SharedPrefsUtils.putStringInFile("remind", "sigin_key", remind.getKey(), activity);
                        SharedPrefsUtils.putStringInFile("remind", "sigin_status", String.valueOf(remind.getStatus()), activity);
                        SharedPrefsUtils.putStringInFile("remind", "sigin_remindStartDate", remind.getRemindStartDate(), activity);
                        SharedPrefsUtils.putStringInFile("remind", "sigin_fromTime", remind.getFromTime(), activity);
                        SharedPrefsUtils.putStringInFile("remind", "sigin_endTime", remind.getEndTime(), activity);
                        SharedPrefsUtils.putStringInFile("remind", "sigin_defaultMessage", remind.getDefaultMessage(), activity);
                        SharedPrefsUtils.putStringInFile("remind", "sigin_remindURL", remind.getRemindURL(), activity);
                        // Only the first custom message is kept; with none, the previously stored
                        // date and message stay in the file unchanged.
                        if (remind.getCustomMessage() != null && !remind.getCustomMessage().isEmpty()) {
                            SharedPrefsUtils.putStringInFile("remind", "sigin_remindDate", remind.getCustomMessage().get(0).getRemindDate(), activity);
                            SharedPrefsUtils.putStringInFile("remind", "sigin_remindMessage", remind.getCustomMessage().get(0).getRemindMessage(), activity);
                        }

                        // 重启签到提醒服务
                        Intent service = new Intent(activity, ServiceCheckSign.class);
                        // A running service is stopped and started again so it restarts after the
                        // new values are stored; otherwise it is simply started.
                        if (BaseActivity.isServiceRunning(activity, ServiceCheckSign.class.getName())) {
                            activity.stopService(service);
                            activity.startService(service);
                        } else {
                            activity.startService(new Intent(activity, ServiceCheckSign.class));
                        }
                        ((EventsDetailsActivity) activity).loadUrl("javascript:" + successCallback + "({status:" + JSONObject.quote(String.valueOf(remind.getStatus())) + "})");
                    } else {
                        // A set request without a remind object is only logged; the page gets no
                        // callback.
                        LogUtil.error(handlerName, "json 中 remind 为空");
                    }
                } else if ("get".equalsIgnoreCase(platformRemind.getAction())) {
                    String key = SharedPrefsUtils.getStringInFile("remind", "sigin_key", activity);
                    int remindStatus = SharedPrefsUtils.getIntInFile("remind", "sigin_status", activity);
                    String remindStartDate = SharedPrefsUtils.getStringInFile("remind", "sigin_remindStartDate", activity);
                    String fromTime = SharedPrefsUtils.getStringInFile("remind", "sigin_fromTime", activity);
                    String endTime = SharedPrefsUtils.getStringInFile("remind", "sigin_endTime", activity);
                    String defaultMessage = SharedPrefsUtils.getStringInFile("remind", "sigin_defaultMessage", activity);
                    String remindDate = SharedPrefsUtils.getStringInFile("remind", "sigin_remindDate", activity);
                    String remindMessage = SharedPrefsUtils.getStringInFile("remind", "sigin_remindMessage", activity);

                    // CustomMessage is an inner class, so it is created through the platformRemind
                    // instance.
                    PlatformRemind.CustomMessage customMessage = platformRemind.new CustomMessage();
                    customMessage.setRemindDate(remindDate);
                    customMessage.setRemindMessage(remindMessage);

                    try {
                        JSONObject object = new JSONObject();
                        object.put("key", key);
                        object.put("status", remindStatus);
                        object.put("remindStartDate", remindStartDate);
                        object.put("fromTime", fromTime);
                        object.put("endTime", endTime);
                        object.put("defaultMessage", defaultMessage);
                        // Round-tripping through Gson makes the custom message a nested
                        // JSONObject, so the page receives it as an object rather than a quoted
                        // string.
                        object.put("customMessage", new JSONObject(new Gson().toJson(customMessage)));
                        LogUtil.error(handlerName, "result:" + object.toString());

                        ((EventsDetailsActivity) activity).loadUrl("javascript:" + successCallback + "(" + object.toString() + ")");
                    } catch (Exception e) {
                        ((EventsDetailsActivity) activity).loadUrl("javascript:" + errorCallback + "({error:" + JSONObject.quote(String.valueOf(e.getMessage())) + "})");
                    }
                } else {
                    // An unrecognised action sends no callback to the page.
                    LogUtil.error(handlerName, "json 中 action 不规范");
                }
            }
        }
    }
}
