/*
 * Registers the user for the activity shown in FtfDetailActivity. On a success code it opens a
 * sign-up tips web page in EventsDetailsActivity and switches the detail screen to its joined
 * look. The page URL carries the activity's cursor plus the access token, the device id, a
 * per-call tsno and DES-encrypted authData built from those values. Afterwards the head view is
 * redrawn with the current user added. The cached Y_Ftf is flagged "1", and a user-join broadcast
 * carries it to other screens.
 */
package com.lanritia.android.member.activities.mamacircle.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.activities.mamacircle.ftfrequest.FtfDetailRequest;
import com.lanritia.android.member.activities.mamacircle.widget.FtfDetailHeadView;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.DesUtils;
import com.lanritia.android.member.util.Md5Utils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NumberUtil;
import com.lanritia.android.member.util.ToastUtil;

class JoinTask extends BaseRequestTask {

	final FtfDetailActivity activity;

	public JoinTask(FtfDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		return FtfDetailRequest.getInstance().joinFtf(req);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected void handleResponse(BaseRes res) {
		if (activity.isFinishing()) {
			return;
		}
		closeProgressDialog();
		if (res != null && !TextUtils.isEmpty(res.getCode())) {
			if (res.getCode().equals("100")) {
				
				StatService.onEvent(activity, "ActivityDetail", "JoinActivity");
				BasicApplication.getInstance().trackEvent(activity, "ActivityDetail", "JoinActivity");
				
				BasicApplication basicApplication = BasicApplication
						.getInstance();
				String accessToken = basicApplication.getToken();
				DeviceInfo deviceInfo = DeviceInfo
						.getInstance(basicApplication);
				String devid = deviceInfo.getDevid();
				// tsno is the 16-hex MD5 of the device id, the current time in milliseconds and
				// NumberUtil.getRandom(4), joined by "|"; the time and random parts make the value
				// vary between calls.
				String value = devid + "|" + System.currentTimeMillis() + "|"
						+ NumberUtil.getRandom(4);
				String tsno = Md5Utils.encryptTo16hex(value);
				// The text that gets encrypted pairs the device id with the same tsno that is also
				// placed in the URL.
				value = devid + "|" + tsno;
				String authData = null;
				try {
					authData = DesUtils.encrypt(
							basicApplication.getWorkKey(),
							value.getBytes(), null);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The cursor from ftfHelper starts the topicId query value, and the token, device
				// id, tsno and authData follow it as further "&"-separated parameters.
				String topicId = activity.ftfHelper.getCursor()
						+ "&accessToken="+accessToken+"&devid="+devid+"&tsno=" + tsno
						+ "&authData=" + authData;
				Intent toMicIntent = new Intent(activity,
						EventsDetailsActivity.class);
				toMicIntent
						.putExtra(
								"url",
								BasicApplication.getInstance().getHttpUrl()
										+ "/html5/sns/ftf/signup_tips.html?topicId="
										+ topicId);
				activity.startActivity(toMicIntent);
				// 将按钮change
				activity.joinButton.setText("取消报名");
				activity.joinButton.setTextColor(activity.getResources().getColor(
						R.color.ftf_btn_text));
				activity.joinButton
						.setBackgroundResource(R.drawable.mamacircle_ftf_detail_btn_cancel_bg);
				activity.dayTextView.setVisibility(View.VISIBLE);
				// updateDaysLeft fills dayTextView, which is made visible just above;
				// CancelJoinTask hides it again.
				activity.updateDaysLeft();
				if (activity.findHeadView() != null) {
					((FtfDetailHeadView) activity.findHeadView())
							.reJoinUserList(1, activity.ftfHelper.getFtf(),
									UserInfo.getInstance(
											activity.getApplicationContext())
											.getY_User());
				}
				// The joined flag is set after the head view is redrawn but before the broadcast,
				// so the Y_Ftf sent to other screens already carries "1".
				activity.ftfHelper.getFtf().setUserHadJoin("1");
				activity.sendBroadcast(new Intent("com.lanritia.android.member.activities.mamacircle.FTF_LIST_USERJOIN").putExtra("y_ftf", activity.ftfHelper.getFtf()));
			} else {
				if (res != null) {
					ToastUtil.showLongToast(res.getDesc());
				}
				LogUtil.warn(getClass(), res.getDesc());
			}
		} else {
			ToastUtil.showLongToast(activity.getResources().getString(
					R.string.server_error_return_null_or_blank));
		}
	}
}
