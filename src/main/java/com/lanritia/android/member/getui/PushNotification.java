/*
 * Broadcast receiver that turns a JSON message into a status bar notification. It reads the
 * payload bytes, or else the msg string, into a PushMessage, raises the unread count and puts the
 * message in the notification's tap intent. Every message uses one notification id, so a new one
 * replaces the one already shown.
 */
package com.lanritia.android.member.getui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanritia.android.member.R;
import com.lanritia.android.member.util.LogUtil;

import org.json.JSONObject;

/**
 * 推送消息的接收者：透传消息（JSON：msgId、content、toUrl、isCover）显示为通知栏通知，
 * 点开通知由 TransparentActivity 打开消息指向的页面。
 */
public class PushNotification extends BroadcastReceiver {

	/** 推送消息广播（com.igexin.sdk.action.MESSAGE）中的消息内容（UTF-8 字节） */
	public static final String EXTRA_PAYLOAD = "payload";

	/** 通知栏中推送消息的通知编号，首页打开时清除 */
	public static final int NOTIFICATION_ID = 11111;

	/** 尚未计入消息中心的推送消息条数 */
	public static int TEMP_UNREAD_MSG_COUNT = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		byte[] payload = intent.getByteArrayExtra(EXTRA_PAYLOAD);
		// 疫苗提醒的闹钟(ServiceVaccineTip)把同样格式的消息放在"msg"中
		String msg = intent.getStringExtra("msg");
		// A broadcast with neither extra is ignored and leaves the unread count unchanged.
		if (payload == null && msg == null) {
			return;
		}
		try {
			JSONObject json = new JSONObject(payload != null ? new String(payload, "UTF-8") : msg);
			// optString returns an empty string for a missing key, so an absent field becomes ""
			// rather than null.
			PushMessage message = new PushMessage(json.optString("msgId"), json.optString("content"),
					json.optString("toUrl"), json.optString("isCover"));
			TEMP_UNREAD_MSG_COUNT++;
			Intent open = new Intent(context, TransparentActivity.class).putExtra("PushMessage", message)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// With request code 0 and FLAG_UPDATE_CURRENT, every message reuses one pending intent
			// and overwrites its extras, matching the single notification id.
			PendingIntent pending = PendingIntent.getActivity(context, 0, open,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			Notification notification = new Notification.Builder(context).setSmallIcon(R.drawable.app_icon)
					.setContentTitle(context.getString(R.string.app_name)).setContentText(message.getContent())
					.setContentIntent(pending).setAutoCancel(true).build();
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID,
					notification);
		} catch (Exception e) {
			// Bad JSON or a failed notify is only logged, and the broadcast ends without a
			// notification.
			LogUtil.error("PushNotification", LogUtil.getStackTrace(e));
		}
	}
}
