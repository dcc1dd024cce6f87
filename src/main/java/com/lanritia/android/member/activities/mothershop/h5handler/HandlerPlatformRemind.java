/*
 * Lets the web page save or read sign-in reminder settings in local storage under the "remind"
 * group, choosing what to do from the request's action field. The JSON may be an object or an
 * array, and for an array only its first element is used; Gson binds it into PlatformRemind. A
 * "set" action writes each remind field under a sigin_ key, starts or restarts ServiceCheckSign
 * and reports the saved status to successCallback. A "get" action reads the stored keys back and
 * returns them as one JSON object. Callbacks run through loadUrl on the host, so the host activity
 * must be an EventsDetailsActivity.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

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
import com.lanritia.android.member.util.StorageUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
*platformRemind
 */
public class HandlerPlatformRemind implements H5Handler {
    private static final String TAG = "HandlerPlatformRemind";

    @Override
    public void handle(Activity hostActivity, WebView hostView, String json, String successCallback, String failCallback) {
        LogUtil.error(TAG, "h5-json==>" + json);
        // Starts as an empty object, so an empty json skips parsing and reaches the action check,
        // where a null action makes the handler do nothing.
        PlatformRemind platformRemind = new PlatformRemind();
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject jo;
                // A leading "[" marks an array payload; only element 0 is read and any further
                // elements are ignored.
                if (json.startsWith("[")) {
                    JSONArray ja = new JSONArray(json);
                    jo = ja.optJSONObject(0);
                } else {
                    jo = new JSONObject(json);
                }

                Gson gson = new Gson();
                // The org.json object is serialised back to text so that Gson can bind it onto
                // PlatformRemind's fields.
                platformRemind = gson.fromJson(jo.toString(), PlatformRemind.class);
            }
        } catch (JSONException e) {
            // Malformed JSON sends the exception message to failCallback and returns before any
            // storage is touched. JSONObject.quote wraps the message as a JavaScript string
            // literal, and String.valueOf turns a null message into "null".
            e.printStackTrace();
            ((EventsDetailsActivity)hostActivity).loadUrl("javascript:" + failCallback + "({error:" + JSONObject.quote(String.valueOf(e.getMessage())) + "})");
            return;
        }

        // A missing action produces no callback. So does an unknown action, which is only logged,
        // and a "set" without a remind object.
        if (null != platformRemind && null != platformRemind.getAction()) {
            if ("set".equalsIgnoreCase(platformRemind.getAction())) {
                PlatformRemind.RemindBean remindBean = platformRemind.getRemind();
                if (null != remindBean) {
                    // Each remind field is saved separately under the "remind" group. The get
                    // branch reads these same key names, so a rename must be made in both places.
                    StorageUtils.setString("remind", "sigin_key", remindBean.getKey(), hostActivity);
                    StorageUtils.setInt("remind", "sigin_status", remindBean.getStatus(), hostActivity);
                    StorageUtils.setString("remind", "sigin_remindStartDate", remindBean.getRemindStartDate(), hostActivity);
                    StorageUtils.setString("remind", "sigin_fromTime", remindBean.getFromTime(), hostActivity);
                    StorageUtils.setString("remind", "sigin_endTime", remindBean.getEndTime(), hostActivity);
                    StorageUtils.setString("remind", "sigin_defaultMessage", remindBean.getDefaultMessage(), hostActivity);
                    StorageUtils.setString("remind", "sigin_remindURL", remindBean.getRemindURL(), hostActivity);
                    // Only the first customMessage entry is stored. With an empty or missing list,
                    // the previously stored remindDate and remindMessage are left unchanged.
                    if (null != remindBean.getCustomMessage() && !remindBean.getCustomMessage().isEmpty()) {
                        StorageUtils.setString("remind", "sigin_remindDate", remindBean.getCustomMessage().get(0).getRemindDate(), hostActivity);
                        StorageUtils.setString("remind", "sigin_remindMessage", remindBean.getCustomMessage().get(0).getRemindMessage(), hostActivity);
                    }
                    //启动服务
                    Intent inten = new Intent(hostActivity, ServiceCheckSign.class);
                    // A running service is stopped before being started, so Android creates a new
                    // instance instead of only delivering another start command. Otherwise the
                    // service is simply started.
                    if (BaseActivity.isServiceRunning(hostActivity, ServiceCheckSign.class.getName())) {
                        hostActivity.stopService(inten);
                        hostActivity.startService(inten);
                    } else {
                        hostActivity.startService(new Intent(hostActivity, ServiceCheckSign.class));
                    }
                    ((EventsDetailsActivity)hostActivity).loadUrl("javascript:" + successCallback + "({status:\"" + remindBean.getStatus() + "\"})");
                } else {
                    LogUtil.error(TAG, "json 中 remind 为空");
                }
            } else if ("get".equalsIgnoreCase(platformRemind.getAction())) {
                // Values come only from storage, and the request's remind object is ignored in
                // this branch.
                String key = StorageUtils.getString("remind", "sigin_key", hostActivity);
                int status = StorageUtils.getInt("remind", "sigin_status", hostActivity);
                String startDate = StorageUtils.getString("remind", "sigin_remindStartDate", hostActivity);
                String fromTime = StorageUtils.getString("remind", "sigin_fromTime", hostActivity);
                String endTime = StorageUtils.getString("remind", "sigin_endTime", hostActivity);
                String defaultMessage = StorageUtils.getString("remind", "sigin_defaultMessage", hostActivity);
                String remindDate = StorageUtils.getString("remind", "sigin_remindDate", hostActivity);
                String remindMessage = StorageUtils.getString("remind", "sigin_remindMessage", hostActivity);
                // CustomMessage is an inner class, so it must be created through an existing
                // PlatformRemind instance. It holds the single stored date and message pair.
                PlatformRemind.CustomMessage customMessage = platformRemind.new CustomMessage();
                customMessage.setRemindDate(remindDate);
                customMessage.setRemindMessage(remindMessage);
                try {
                    JSONObject result = new JSONObject();
                    result.put("key", key);
                    result.put("status", status);
                    result.put("remindStartDate", startDate);
                    result.put("fromTime", fromTime);
                    result.put("endTime", endTime);
                    result.put("defaultMessage", defaultMessage);
                    // Gson's string is parsed back into a JSONObject so that customMessage nests
                    // as an object, not as a quoted string, in the result.
                    result.put("customMessage", new JSONObject(new Gson().toJson(customMessage)));
                    LogUtil.error(TAG, "result:" + result.toString());
                    ((EventsDetailsActivity)hostActivity).loadUrl("javascript:" + successCallback + "(" + result.toString() + ")");
                } catch (Exception e) {
                    ((EventsDetailsActivity)hostActivity).loadUrl("javascript:" + failCallback + "({error:\"" + e.getMessage() + "\"})");
                }
            } else {
                LogUtil.error(TAG, "json 中 action 不规范");
            }
        }
    }
}
