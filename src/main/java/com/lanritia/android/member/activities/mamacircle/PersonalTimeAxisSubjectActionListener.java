/*
 * Routes the actions on one subject card of the personal time axis to other screens and to a
 * service. Detail, picture and like taps open screens with startActivityForResult and
 * REQUEST_SUBJECT_DETAIL, so the activity gets a result back. Topic, ftf, user and link taps use
 * plain startActivity. The report action builds a Y_Send_Subject from the subject plus the saved
 * city and coordinates, hands it to ServiceSendSubject, then redraws the list. Links pass through
 * UrlParser, and a null parse result ends in a toast.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.content.Intent;
import android.text.TextUtils;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.mamacircle.adapter.SubjectActionListener;
import com.lanritia.android.member.bean.MaMa100DataBean;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.global.ActivityIntents;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.global.UrlParser;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.service.ServiceSendSubject;
import com.lanritia.android.member.types.share.Y_Picture;
import com.lanritia.android.member.types.share.Y_Send_Subject;
import com.lanritia.android.member.types.share.Y_Subject;
import com.lanritia.android.member.types.share.Y_User;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;

import java.util.List;

class PersonalTimeAxisSubjectActionListener implements SubjectActionListener {

	final PersonalTimeAxisActivity activity;

	PersonalTimeAxisSubjectActionListener(PersonalTimeAxisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSubjectClicked(Y_Subject subject) {
		if (subject != null) {
			Intent intent = ActivityIntents.buildSubjectDetailsIntent(
					activity, subject);
			// The request code lets PersonalTimeAxisActivity tell this result apart when the
			// detail screen closes.
			activity.startActivityForResult(intent,
					PersonalTimeAxisActivity.REQUEST_SUBJECT_DETAIL);
		}
	}

	/**
	 * Asks for login first. A null subject gets a toast instead of a comment request.
	 */
	@Override
	public void onSubjectComment(Y_Subject subject) {

		// Visitors are sent to login and nothing else happens; the subject is checked only once
		// the user is logged in.
		if (BasicApplication.getInstance().isVisitor()) {
			BasicApplication.getInstance().goToLogin(activity, null);
		} else {
			if (subject != null) {

				PersonalTimeAxisActivity.addComment(activity, subject);
			} else {
				ToastUtil.showLongToast("该主题目前不能被赞，请刷新页面，稍后再试");
			}
		}

	}

	@Override
	public void onPictureClicked(List<Y_Picture> piclist, Y_Subject subject,
			int position) {
		// position goes to buildImagePagerIntent unchanged; piclist is not read here, and the
		// intent is built from the subject alone.
		if (subject != null) {
			Intent intent = ActivityIntents.buildImagePagerIntent(activity,
					position, subject);
			activity.startActivityForResult(intent,
					PersonalTimeAxisActivity.REQUEST_SUBJECT_DETAIL);
		}
	}

	/**
	 * Opens the detail screen; no like request is sent from here.
	 */
	@Override
	public void onSubjectLike(Y_Subject subject) {

		if (subject != null) {
			Intent intent = ActivityIntents.buildSubjectDetailsIntent(
					activity, subject);
			activity.startActivityForResult(intent,
					PersonalTimeAxisActivity.REQUEST_SUBJECT_DETAIL);
		}

	}

	@Override
	public void onSubjectPositionClicked(Y_Subject subject, int position) {

	}

	/**
	 * Resends the subject through ServiceSendSubject. The personal-axis broadcast type makes
	 * PersonalTimeAxisSendSubjectReceiver update its status.
	 */
	@Override
	public void onSubjectReport(Y_Subject currentSubject) {
		// startService returns at once, so this redraw happens before any send result arrives; the
		// status change comes later by broadcast.
		startSendService(buildSendSubject(currentSubject));
		activity.adapter.notifyDataSetChanged();

	}

	/**
	 * Copies the subject into a Y_Send_Subject and fills in location from CityPreferences:
	 * latitude, longitude, and a city code that LocationDao looks up by the saved city name.
	 */
	private Y_Send_Subject buildSendSubject(Y_Subject currentSubject) {
		Y_Send_Subject sendSubject = Y_Send_Subject
				.createFromSubject(currentSubject);
		sendSubject
				.setLatitude(CityPreferences.getLatitude(activity.getApplication()));
		sendSubject
				.setLongitude(CityPreferences.getLongitude(activity.getApplication()));
		String currentCity = CityPreferences.getCity(activity.getApplication());
		sendSubject.setCityCode(LocationDao.getInstance(activity)
				.queryCodeByName(currentCity));
		// A resend never shares to Sina or Qzone.
		sendSubject.setShareToSina(false);
		sendSubject.setShareToQzone(false);
		return sendSubject;
	}

	private void startSendService(Y_Send_Subject sendSubject) {
		// The "send_subject" key matches the extra PersonalTimeAxisSendSubjectReceiver reads, and
		// the "BroadcastType" value equals the action that receiver checks, so these strings must
		// change together.
		Intent intent = new Intent(activity, ServiceSendSubject.class);
		intent.putExtra("send_subject", sendSubject);
		intent.putExtra("BroadcastType",
				"BroadcastType.send_subject_from_personal_axis");
		activity.startService(intent);
	}

	@Override
	public void onSubjectFollow(Y_Subject subject) {
		if (subject != null) {
			// A topic id wins over an activity id; when both are empty, nothing opens.
			if (!TextUtils.isEmpty(subject.getTopicId())) {
				MaMa100DataBean bean = new MaMa100DataBean();
				bean.setId(subject.getTopicId());
				Intent intent = ActivityIntents.buildTopicDataIntent(activity,
						bean);
				activity.startActivity(intent);
			} else if (!TextUtils.isEmpty(subject.getActivityId())) {
				Intent intent = ActivityIntents.buildFtfDetailIntent(
						activity, subject.getActivityId());
				activity.startActivity(intent);
			}
		}
	}

	@Override
	public void onLinkClicked(String link) {
		// Checks run in order: network, then a non-empty link, then login state. Each failing
		// check shows a toast or the login screen and stops.
		if (NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
			if (!TextUtils.isEmpty(link)) {
				// 链接带 auth=0 或当前无需登录时，直接解析链接打开
				if (link.contains("auth=0")
						|| !BasicApplication.getInstance().isVisitor()) {
					UrlParser parser = UrlParser
							.getInstance(activity.getApplicationContext());
					Intent intent = parser.parse(link, null);
					if (intent != null) {
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						activity.startActivity(intent);
					} else {
						ToastUtil.showLongToast("链接地址不匹配");
					}
				} else {
					// 否则转到 NavigatorHomeActivity
					BasicApplication.getInstance().goToLogin(
							activity,
							null, NavigatorHomeActivity.class,
							null);
				}
			} else {
				ToastUtil.showLongToast("努力加载中，请稍后重试 ... ");
			}
		} else {
			ToastUtil.showShortToast(activity
					.getResources().getString(R.string.check_network), activity.getApplicationContext());
		}
	}

	@Override
	public void onUserClicked(Y_User user) {
		// The user goes into buildPersonalTimeAxisIntent as given, opening another personal time
		// axis from this one.
		Intent intent = ActivityIntents.buildPersonalTimeAxisIntent(
				activity, user);
		activity.startActivity(intent);
	}

	/**
	 * Opens the link of the subject's real special. Nothing is deleted here, and a subject without
	 * one gets a toast.
	 */
	@Override
	public void onSubjectDelete(Y_Subject subject) {
		// isWithRealSpecial is checked first, so getSpecial is read only for a subject that
		// reports a real special.
		if (subject != null && subject.isWithRealSpecial()) {
			String link = subject.getSpecial().getLinkUrl();
			// Unlike onLinkClicked, this parse passes the application, adds no NEW_TASK flag and
			// makes no network or login check.
			Intent intent = UrlParser.getInstance(
					activity.getApplicationContext()).parse(link,
					activity.getApplication());
			if (intent != null) {
				activity.startActivity(intent);
			} else {
				ToastUtil.showLongToast("链接地址不正确");
			}
		} else {
			ToastUtil.showLongToast("链接地址不正确");
		}
	}

}
