/*
 * Sends the cancel-registration request for the activity shown in FtfDetailActivity. On a success
 * code it switches that screen back to its not-joined look. doRequest runs the call through
 * FtfDetailRequest. handleResponse then writes directly to the activity's package-visible fields
 * (ftfHelper, joinButton, dayTextView, listView) to update the cached Y_Ftf, the button, the
 * joined-user head view and the list. It also broadcasts the changed Y_Ftf to other screens. Any
 * other code shows the server description as a toast, and a null or blank code shows a generic
 * server-error message.
 */
package com.lanritia.android.member.activities.mamacircle.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.activities.mamacircle.ftfrequest.FtfDetailRequest;
import com.lanritia.android.member.activities.mamacircle.widget.FtfDetailHeadView;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;

/**
 * 取消报名 
 */
class CancelJoinTask extends BaseRequestTask {

	/**
	 * Detail screen whose fields and helper state handleResponse updates directly.
	 */
	final FtfDetailActivity activity;

	public CancelJoinTask(FtfDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		return FtfDetailRequest.getInstance().cancelFtf(req);
	}

	@Override
	protected void handleResponse(BaseRes res) {
		// A finishing activity gets no UI updates at all, and because this return comes before
		// closeProgressDialog, the dialog is not closed on that path.
		if (activity.isFinishing()) {
			return;
		}
		closeProgressDialog();
		if (res != null && !TextUtils.isEmpty(res.getCode())) {
			if (res.getCode().equals("100")) {
				
				StatService.onEvent(activity, "ActivityDetail", "CancelJoinActivity");
				BasicApplication.getInstance().trackEvent(activity, "ActivityDetail", "CancelJoinActivity");
				
				// Sets the cached Y_Ftf's joined flag to "0", the counterpart of the "1" JoinTask
				// sets, before the same object is sent in the broadcast below.
				activity.ftfHelper.getFtf().setUserHadJoin("0");
				activity.joinButton.setText("我要报名");
				activity.joinButton.setTextColor(activity.getResources().getColor(
						R.color.white));
				activity.joinButton
						.setBackgroundResource(R.drawable.mamacircle_ftf_detail_btn_join_bg);
				activity.dayTextView.setVisibility(View.GONE);
				// findHeadView may return null, so the header is only redrawn when one exists;
				// reJoinUserList gets 0 here where JoinTask passes 1, plus the current user from
				// UserInfo.
				if (activity.findHeadView() != null) {
					((FtfDetailHeadView) activity.findHeadView())
							.reJoinUserList(0, activity.ftfHelper.getFtf(),
									UserInfo.getInstance(
											activity.getApplicationContext())
											.getY_User());
				}
				activity.sendBroadcast(new Intent("com.lanritia.android.member.activities.mamacircle.FTF_LIST_USERCANCEL").putExtra("y_ftf", activity.ftfHelper.getFtf()));
				//刷新列表
				if(NetworkUtil.isNetworkAvailable(activity.getApplicationContext())){
					activity.listView.refresh();
					activity.ftfHelper.setRefreshing(false);
				}else{
					ToastUtil.showShortToast(activity.getResources().getString(R.string.check_network), activity.getApplicationContext());
				}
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
