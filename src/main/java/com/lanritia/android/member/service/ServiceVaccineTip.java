/*
 * Schedules alarm broadcasts for the earliest stored vaccine reminder of the current user's
 * children. onStartCommand checks that the user has children, that at least one child has the
 * vaccine-tip setting on, and that a "vaccine" JSON string is stored; any failed check returns
 * without scheduling. The parsed list goes to mergeVaccineReminders, which picks one entry, joins
 * the names of other vaccines due at the same time, and passes the merged entry to scheduleAlarm.
 * scheduleAlarm registers an AlarmManager broadcast to PushNotification at the remind time and,
 * when the reminder repeats, a second one at 10:00 seven days later.
 */
package com.lanritia.android.member.service;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.lanritia.android.member.activities.vaccine.bean.RemaindVaccineList;
import com.lanritia.android.member.activities.vaccine.bean.VaccineDate;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.json.GsonUtils;
import com.lanritia.android.member.types.Child;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;

import java.util.List;

import com.lanritia.android.member.getui.PushNotification;
/**
 * 疫苗提示服务
 */
public class ServiceVaccineTip extends Service {
	private static final String logTag = "ServiceVaccineTip";
	private Activity activity;

	public ServiceVaccineTip() {

	}

	public ServiceVaccineTip(Activity activity) {
		if (activity != null) {
			this.activity = activity;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtil.debug(logTag, "ServiceVaccineTip onCreate.......");
	}

	

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		LogUtil.debug(logTag, "ServiceVaccineTip onStartCommand.......");

		// 获取当前用户的所有宝宝信息
		List<Child> childs = UserInfo.getInstance(getApplicationContext())
				.getUser().getChilds();
		if (null == childs || childs.isEmpty()) {
			return super.onStartCommand(intent, flags, startId);
		}

		// 检查当前用户的疫苗提示功能是否打开
		boolean isVaccineSetting = false;
		// One child with the setting on is enough; the stored reminders are not filtered by child
		// here.
		for (Child child : childs) {
			if (SharedPrefsUtils.getVaccineBoolean(
					UserInfo.getInstance(getApplicationContext()).getVaccineSettingKey(child.getId()), this)) {
				isVaccineSetting = true;
			}
		}
		if (!isVaccineSetting) {
			return super.onStartCommand(intent, flags, startId);
		}

		// 检查当前用户是否有需要提示的疫苗
		String strVaccine = SharedPrefsUtils.getCommonString(
				"vaccine", this);
		if (TextUtils.isEmpty(strVaccine)) {
			return super.onStartCommand(intent, flags, startId);
		}

		RemaindVaccineList remaindVaccineList = GsonUtils
				.fromJsonClass(strVaccine, RemaindVaccineList.class);

		// 整理疫苗提示数据
		mergeVaccineReminders(remaindVaccineList);

		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 挑出一条疫苗提醒，并合并同一提醒时间的疫苗名
	 */
	private void mergeVaccineReminders(RemaindVaccineList remaindVaccineList) {
		List<VaccineDate> remaindVaccineListData = null;
		if (remaindVaccineList != null) {
			remaindVaccineListData = remaindVaccineList.getRemaindVaccineList();
		}

		StringBuffer vaccineNameSb = new StringBuffer();
		boolean isRemaindAgain = false; // 默认不再提醒

		// 挑出疫苗记录,时间相同且疫苗名不同时拼接疫苗名
		VaccineDate remaindVaccineData = null;
		if (remaindVaccineListData != null && !remaindVaccineListData.isEmpty()) {

			String temp = remaindVaccineListData.get(0).getRemindTime();
			remaindVaccineData = remaindVaccineListData.get(0);

			for (VaccineDate data : remaindVaccineListData) {
				// An entry replaces the pick when compareDateTime(current, entry) returns 1, which
				// is treated here as the entry being earlier; on equal times the first entry seen
				// stays picked.
				if (DateUtils.compareDateTime(temp, data.getRemindTime()) == 1) {
					temp = data.getRemindTime();
					remaindVaccineData = data;
				}
			}

			vaccineNameSb.append(remaindVaccineData.getVaccineName());
			isRemaindAgain = remaindVaccineData.isRemaindAgain();

			// Second pass: each entry with the same time as the pick and a different name is
			// appended. For example, entries A and B at time t and C later give the name "A，B";
			// entries named like the pick are skipped.
			for (VaccineDate data : remaindVaccineListData) {
				// temp时间相同时,疫苗名不重复就拼接
				if (DateUtils.compareDateTime(temp, data.getRemindTime()) == 0
						&& !remaindVaccineData.getVaccineName().equals(
								data.getVaccineName())) {
					vaccineNameSb.append("，");
					vaccineNameSb.append(data.getVaccineName());

					// The repeat flag ends up true if the pick or any appended entry has it set.
					if (!isRemaindAgain && data.isRemaindAgain()) {
						isRemaindAgain = true;
					}
				}
			}
		}

		if (remaindVaccineData != null) {
			// Only the parsed object is changed; the stored "vaccine" string is not rewritten
			// here.
			remaindVaccineData.setVaccineName(vaccineNameSb.toString());
			remaindVaccineData.setRemaindAgain(isRemaindAgain);
			// 设定系统闹钟
			this.scheduleAlarm(remaindVaccineData);
		}

	}

	/**
	 * 设定系统闹钟
	 */
	private void scheduleAlarm(VaccineDate remaindVaccineData) {

		if (null == remaindVaccineData) {
			return;
		}

		// 判断需要提示的时间是否已经过去
		String remindTime = remaindVaccineData.getRemindTime();
		// An empty or already past remind time schedules nothing, so a reminder that is already
		// due is dropped.
		if (!TextUtils.isEmpty(remindTime)
				&& !DateUtils.isPastDateTime(remindTime)) {
			String vaccineName = remaindVaccineData.getVaccineName();
			String childName = remaindVaccineData.getChildName();

			AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
			Intent i = new Intent(this, PushNotification.class);
			i.setAction("android.intent.action.VACCINE_TIP");
			i.putExtra("msg", "{\"content\":\"您的宝宝" + childName + "到了接种"
					+ vaccineName
					+ "的时候了哦~\",\"title\":\"温馨提示\",\"notifyType\":\"2\",\"toUrl\":\"mama100://group/8001\"}");
			// Request code 1 for the first alarm and 2 for the repeat, so the two PendingIntents
			// stay distinct.
			PendingIntent pi = PendingIntent.getBroadcast(this, 1, i, PendingIntent.FLAG_IMMUTABLE);
			am.set(AlarmManager.RTC_WAKEUP,
					DateUtils.parseToMillis(remindTime), pi);

			// 7天后的10:00再次提示
			if (remaindVaccineData.isRemaindAgain()) {
				String content = "{\"content\":\"亲，记得带宝宝" + childName + "打"
						+ vaccineName
						+ "哦~\",\"title\":\"温馨提示\",\"notifyType\":\"2\",\"toUrl\":\"mama100://group/8001\"}";
				Intent j = new Intent(this, PushNotification.class);
				j.setAction("android.intent.action.VACCINE_TIP");
				j.putExtra("msg", content);
				PendingIntent p = PendingIntent.getBroadcast(this, 2, j, PendingIntent.FLAG_IMMUTABLE);
				// Assumes remindTime is a date and a time separated by a space. The date part plus
				// seven days, at 10:00:00, gives the repeat time; for example, date d at 09:30
				// becomes d+7 at 10:00:00.
				String[] dateTime = remindTime.split(" ");
				String remindAgainTime = new StringBuffer().append(
						DateUtils.addDays(dateTime[0], 7)).append(" ")
						.append("10:00:00").toString();
				am.set(AlarmManager.RTC_WAKEUP,
						DateUtils.parseToMillis(remindAgainTime), p);
			}
		}
	}

	@Override
	public boolean onUnbind(Intent intent) {
		super.onUnbind(intent);
		LogUtil.debug(logTag, "ServiceVaccineTip onUnbind.......");
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtil.debug(logTag, "ServiceVaccineTip onDestroy.......");
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

}
