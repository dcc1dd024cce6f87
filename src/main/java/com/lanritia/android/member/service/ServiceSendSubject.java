/*
 * Uploads a subject passed in the start intent on a background UploadZipThread and shows
 * notifications for it. onStartCommand stores the parcelable "send_subject" and the
 * "BroadcastType" extra in fields before a new UploadZipThread is built with this service and
 * started. showUploadNotification and updateNotification both key the notification on the record's
 * count, so the final one replaces the progress one. After updateNotification the notification is
 * removed four seconds later.
 */
package com.lanritia.android.member.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.setting.SettingHomeActivity;
import com.lanritia.android.member.types.share.Y_Send_Subject;
import com.lanritia.android.member.util.LogUtil;

public class ServiceSendSubject extends Service {

	private static final String logTag = "ShareTimeAixService";
	int notificationId = 31;

	Y_Send_Subject sendSubject;
	String name;

	private NotificationManager notificationManager;

	private String broadcastType;

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtil.debug(logTag, "ShareTimeAixService onCreate.......");
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	@Override
	@Deprecated
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		startSendThread();
		LogUtil.debug(logTag, "ShareTimeAixService onStart.......");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		LogUtil.debug(logTag, "Started by received start id " + startId + "," + "Received flags - " + flags + ", \n intent -: "
				+ intent);
		// A null intent arrives when the system restarts a sticky service after killing its
		// process; with no subject to send, the service stops and returns START_NOT_STICKY.
		if (intent != null) {
			sendSubject = intent.getParcelableExtra("send_subject");
			if (sendSubject == null) {
				stopSelf();
				return START_NOT_STICKY;
			} else {
				this.broadcastType = intent.getStringExtra("BroadcastType");
				startSendThread();
				// 1 is START_STICKY, so a later restart may deliver the null intent handled above.
				return 1;
			}
		} else {
			stopSelf();
			return START_NOT_STICKY;
		}

	}

	private void startSendThread() {
		try {
			// A new thread for each call, since a Thread object can be started only once.
			Thread sendSubjectThread = new UploadZipThread(this);
			sendSubjectThread.start();
		} catch (IllegalArgumentException e) {
			LogUtil.debug(logTag, LogUtil.getStackTrace(e));
		} catch (Exception e) {
			LogUtil.debug(logTag, LogUtil.getStackTrace(e));
		}
	}

	@Override
	public boolean onUnbind(Intent intent) {
		super.onUnbind(intent);
		LogUtil.debug(logTag, "ShareTimeAixService onUnbind.......");
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtil.debug(logTag, "ShareTimeAixService onDestroy.......");
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	/**
	 * 显示上传主题通知
	 * 
	 * @param record
	 */
	// package-private: UploadZipThread shows it while the zip goes up
	void showUploadNotification(SendSubjectRecord record) {
		String content = record.getContent();
		// The record's count serves as the notification id, so a later updateNotification for the
		// same record replaces this notification instead of adding a second one.
		int notifyId = record.getCount();

		Intent intent = new Intent(this, SettingHomeActivity.class);
		// 这个PendingIntent是点击通知后，跳转到哪个activity
		PendingIntent pendingIntent = PendingIntent.getActivity(this.getBaseContext(), 1, intent, PendingIntent.FLAG_IMMUTABLE);
		Notification notify = new Notification.Builder(this.getApplicationContext()).setSmallIcon(R.drawable.app_icon)
				.setTicker(content).setWhen(System.currentTimeMillis()).setContentTitle("上传主题")
				.setContentText("正在上传...").setContentIntent(pendingIntent).build();
		notificationManager.notify(notifyId, notify);
	}

	/**
	 * Runs on the caller's thread, which cancelNotificationDelayed then blocks for four seconds
	 * before the notification is removed.
	 */
	final void updateNotification(SendSubjectRecord record) {
		LogUtil.error(logTag, "update notification:content - " + record.getContent() + " ; notification id -"
				+ record.getCount());
		String content = record.getContent();
		int notifyId = record.getCount();
		Intent intent = new Intent(this, SettingHomeActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(this.getBaseContext(), 1, intent, PendingIntent.FLAG_IMMUTABLE);
		Notification notify = new Notification.Builder(this.getApplicationContext()).setSmallIcon(R.drawable.app_icon)
				.setTicker(content).setWhen(System.currentTimeMillis()).setContentTitle("妈妈圈")
				.setContentText(record.getContent()).setContentIntent(pendingIntent).build();
		notificationManager.notify(notifyId, notify);

		cancelNotificationDelayed(record);
	}

	/**
	 * 四秒后取消通知
	 * 
	 * @param record
	 */
	private void cancelNotificationDelayed(SendSubjectRecord record) {
		LogUtil.error(logTag, "cancel notification:content - " + record.getContent() + " ; notification id -"
				+ record.getCount());
		try {
			// An interrupt ends the wait early and the notification is cancelled at once.
			Thread.sleep(4000);
		} catch (Exception e) {

		}
		int notifyId = record.getCount();
		notificationManager.cancel(notifyId);
	}

	/**
	 * The "BroadcastType" extra of the latest start command that carried a subject; null until
	 * such a command arrives.
	 */
	public String getBroadcastType() {
		return broadcastType;
	}

	public void setBroadcastType(String broadcastType) {
		this.broadcastType = broadcastType;
	}

}
