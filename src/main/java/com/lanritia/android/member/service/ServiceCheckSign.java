/*
 * Posts a daily sign-in reminder notification, driven by settings stored under the "remind"
 * preferences file. onCreate replaces any earlier static timer with one whose task first fires
 * after one second and then every 20 minutes. Each tick only posts a message, and the handler does
 * the work: it reloads settings, stops if status is 0, and skips the tick if a reminder already
 * fired today. Otherwise, when the current time falls inside today's fromTime–endTime window, it
 * builds and shows the notification and stores today's date-time as the last reminder. Fields are
 * refilled by loadPreferences on every pass, so they act only as a per-pass cache. onDestroy
 * cancels the timer and starts the service again.
 */
package com.lanritia.android.member.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import com.lanritia.android.member.util.StorageUtils;
public class ServiceCheckSign extends Service {
	private static final String TAG = "ServiceCheckSign";

	/**
	 * Static so that a later instance's onCreate can cancel the timer and task left running by an
	 * earlier instance in the same process.
	 */
	public static Timer timer;
	public static TimerTask timerTask;
	
	private static final long ONE_DAY_MILLIS = 24*60*60*1000l;
	
	/**
	 * 20 × 60 × 1000 = 1,200,000 ms between checks; with the default 30-minute window, at least
	 * one check lands inside it.
	 */
	private static final int REMIND_PERIOD_MILLIS = 20*60*1000;
	
	private String signKey;			//键值
	
	/**
	 * 0 turns reminders off; the handler returns before any time check.
	 */
	int status;					//消息状态
	
	private String remindStartDate;	//开始日期
	
	private String fromTime;		//范围开始的时间
	
	private String endTime;			//范围结束的时间
	
	private String defaultMessage;	//默认消息
	
	private String remindDate;		//提醒日期
	
	private String remindMessage;	//提醒消息
	
	/**
	 * Stored as a full date-time string; it only suppresses further reminders while it falls on
	 * today's month and day.
	 */
	String lastRemindDate;
	
	private String currentDate;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public synchronized void onCreate() {
		super.onCreate();
		Log.v(TAG, "service is created");
		// Without cancelling first, the previous timer would keep firing alongside the new one.
		if (timer != null) {
			timer.cancel();
		}
		
		if (timerTask != null) {
			timerTask.cancel();
		}

		timer = new Timer();
		timerTask = new TimerTask() {
			@Override
			public void run() {
				// The timer thread only posts an empty message; the checks and the notification
				// run in handleMessage.
				handler.obtainMessage().sendToTarget();
				LogUtil.error(TAG, "timerTask is repeating");
			}
		};
		timer.schedule(timerTask, 1000, REMIND_PERIOD_MILLIS);
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, final int startId) {
		Log.v("TrafficService", "startCommand");
		return super.onStartCommand(intent, Service.START_STICKY, startId);
	}
	
	/**创建 提醒 Notification*/
	NotificationManager notificationManager ;
	Notification notification ;
	/**
	 * The message is chosen again each time the handler posts a reminder.
	 */
	final void buildNotification(){
		
		// Reloading restores the stored remindDate, which isRemindTime overwrote with today.
		// currentDate is not reloaded, so it still holds the value isRemindTime set just before
		// this call.
		loadPreferences(this);
		
		// On the day matching the stored remindDate, the order is remindMessage, then
		// defaultMessage, then the built-in text. On any other day remindMessage is ignored, and
		// defaultMessage or the built-in text is used.
		if(DateUtils.isSameMonthDay(remindDate + " " + fromTime +":00", currentDate + " " +fromTime +":00")){
			if(!TextUtils.isEmpty(remindMessage)){
				remindMessage = remindMessage;
			}else if(!TextUtils.isEmpty(defaultMessage)) {
				remindMessage = defaultMessage;
			} else {
				remindMessage = "亲！今天你签到了么？签到有惊喜哦！点我去看看吧！";
			}
		}else {
			if(!TextUtils.isEmpty(defaultMessage)){
				remindMessage = defaultMessage;
			} else{
				remindMessage = "亲！今天你签到了么？签到有惊喜哦！点我去看看吧！";
			} 
		}
		
		notificationManager = (NotificationManager)
				getSystemService(NOTIFICATION_SERVICE);
		
		// 这里的意思是，通知时，用系统的Notification来通知，PendingIntent结合Intent使用
		final Intent appIntent = new Intent(getApplicationContext(), NavigatorHomeActivity.class);
		// A new-task flag is needed because the activity is launched from a service context, not
		// from an activity.
		appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
				
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across reminders and
		// refreshes its extras instead of creating another.
		PendingIntent contentIntent = PendingIntent.getActivity(
				getApplicationContext(), 0, appIntent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE); //update notification when is has the same flag(code)
		// Auto-cancel removes the notification when it is tapped; only the default sound is
		// requested.
		notification = new Notification.Builder(getApplicationContext())
				.setSmallIcon(R.drawable.app_icon).setTicker("签到提醒")
				.setDefaults(Notification.DEFAULT_SOUND).setAutoCancel(true)
				.setContentTitle("签到提醒").setContentText(remindMessage)
				.setContentIntent(contentIntent).build();
		notification.audioStreamType = Notification.STREAM_DEFAULT;
		
		
	}
	
	/**
	 * Created while the service is constructed, so it uses that thread's looper and handleMessage
	 * runs there, not on the timer thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			// 根据配置信息 ， 判断是否需要发送提醒
			if( null!= msg ){
				Log.d(TAG, "handleMessage方法所在的线程：" + Thread.currentThread().getName());
			}else{
				return;
			}
			
			// 获取配置信息  
			loadPreferences(ServiceCheckSign.this);
			
			// 如果是0取消设置
			if(0==status){
				Log.d(TAG, "status===>" + status );
				return ;
			}
			
			// 今天已经提醒过则不再提醒
			if(!TextUtils.isEmpty(lastRemindDate) && DateUtils.isSameMonthDay(lastRemindDate, DateUtils.getCurrentDateTime())){
				Log.d(TAG, "lastRemindDate===>" + lastRemindDate );
			}else{
				// 判断当前是否再提醒提醒时间内
				if(isRemindTime()){
					Log.d(TAG, "isRemindTime===>" + true );
					buildNotification();
					
					// The fixed id 222 makes a new reminder replace an earlier one instead of
					// stacking.
					notificationManager.notify(222, notification);
					
					// 记录上一次提醒日期
					SharedPrefsUtils.putStringInFile("remind",
							"sigin_lastRemindDate", DateUtils.getCurrentDateTime(), ServiceCheckSign.this);
				}
			}
			
			
		};
	};

	private long computeTimeGap(){
		Long timeGap = 0l;
		
		Date now = new Date(); 
		Date begin = new Date(0);
		
		loadPreferences(this);
		
		Calendar c = Calendar .getInstance();  
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		if(TextUtils.isEmpty(remindDate)){
			remindDate = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) +1) + "-" + c.get(Calendar.DATE) ;
		}
		
		currentDate = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) +1) + "-" + c.get(Calendar.DATE) ;
		
		if(TextUtils.isEmpty(fromTime)){
			fromTime = "09:00";
		}
		
		if(TextUtils.isEmpty(endTime)){
			endTime = "09:30";
		}
		
		String startTime = remindDate + " " + fromTime + ":00";
		String finishTime = remindDate + " " + endTime + ":00";
		
		LogUtil.error(TAG, "startTime===>" + startTime);
		LogUtil.error(TAG, "finishTime===>" + finishTime);
		
		int randomMax = 0;
		try {
			begin = sdf.parse(startTime);
			Date end = sdf.parse(finishTime);
			randomMax = (int)Math.abs(end.getTime() - begin.getTime()); 
			System.err.println("日期格式正确"); 
		} catch (ParseException e) {
			randomMax = 30*60*1000;
			System.err.println("日期格式不正确"); 
		} 
		
		LogUtil.error(TAG, "randomMax===>" + randomMax);
		
		int random = new Random(randomMax).nextInt(randomMax);	
		
		LogUtil.error(TAG, "now.getTime()===>" + now.getTime());
		LogUtil.error(TAG, "begin.getTime()===>" + begin.getTime());
		
		if(now.getTime() - begin.getTime() >0 && now.getTime() - begin.getTime() <= randomMax){
			timeGap = 10l;
		} else if(now.getTime() - begin.getTime() >randomMax){
			timeGap = random + ONE_DAY_MILLIS - (now.getTime() - begin.getTime()) % ONE_DAY_MILLIS;
		}else if(now.getTime() - begin.getTime() <0){
			timeGap = random + (begin.getTime() - now.getTime()) % ONE_DAY_MILLIS ;
		}else{
			timeGap = 0l + random;
		}
		
		LogUtil.error(TAG, "timeGap===>" + timeGap);
		
		return timeGap;
	}
	
	/**
	 * Builds today's window from fromTime and endTime, defaulting to 09:00 and 09:30. For example,
	 * on 5 March with fromTime "08:15" it checks "Y-3-5 08:15:00" through "Y-3-5 08:45:00" when
	 * endTime is "08:45". Calendar.MONTH is zero-based, hence the +1, and parts are not
	 * zero-padded.
	 */
	final boolean isRemindTime(){
		// 获取配置信息
		loadPreferences(this);
		Calendar c = Calendar .getInstance();
		currentDate = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) +1) + "-" + c.get(Calendar.DATE) ;

		// The stored remindDate is replaced with today, so the window is tested every day whatever
		// date was configured.
		remindDate = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) +1) + "-" + c.get(Calendar.DATE) ;

		if(TextUtils.isEmpty(fromTime)){
			fromTime = "09:00";
		}
		
		if(TextUtils.isEmpty(endTime)){
			endTime = "09:30";
		}
		
		String startTime = remindDate + " " + fromTime + ":00";
		String finishTime = remindDate + " " + endTime + ":00";
		
		LogUtil.error(TAG, "startTime===>" + startTime);
		LogUtil.error(TAG, "finishTime===>" + finishTime);
		
		// 判断提醒是否在 提醒时间内
		return DateUtils.isNowBetween(startTime, finishTime);
	}
	
	/**获取remind配置文件中的数据*/
	final void loadPreferences(Context context){
		this.signKey = StorageUtils.getString("remind", "sigin_key", context);
		this.status = SharedPrefsUtils.getIntInFile("remind", "sigin_status", context);
		this.remindStartDate = StorageUtils.getString("remind", "sigin_remindStartDate", context);
		this.fromTime = StorageUtils.getString("remind", "sigin_fromTime", context);
		this.endTime = StorageUtils.getString("remind", "sigin_endTime", context);
		this.defaultMessage = StorageUtils.getString("remind", "sigin_defaultMessage", context);
		this.remindDate = StorageUtils.getString("remind", "sigin_remindDate", context);
		this.remindMessage = StorageUtils.getString("remind", "sigin_remindMessage", context);
		this.lastRemindDate = SharedPrefsUtils.getStringInFile("remind", "sigin_lastRemindDate", context);
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(timer != null){
			timer.cancel();
		}
		
		if (timerTask != null) {
			timerTask.cancel();
		}
		// Restarting the service here creates a fresh instance whose onCreate schedules a new
		// timer, so the reminders resume after destruction.
		Intent intent = new Intent();
		intent.setClass(this, ServiceCheckSign.class);
		startService(intent);
	}
}
