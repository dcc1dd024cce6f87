/*
 * Sends a SetPasswordReq through UserApi's resetPassword for SetPasswordActivity. On code "100" it
 * shows a one-button dialog asking the user to log in again, with the activity as the dialog's
 * listener, and broadcasts the RESET_PWD action; other codes toast the response description.
 */
package com.lanritia.android.member.activities.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.activities.user.req.SetPasswordReq;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.dialog.CommonTwoButtonsDialog;

/**
 * <p>
 * 设置密码.
 * </p>
 */
class SetPasswordTask extends BaseRequestTask {
	final SetPasswordActivity activity;
	public SetPasswordTask(SetPasswordActivity activity, Context context) {
		super(context);
		this.activity=activity;
	}

	@Override
	protected BaseRes doRequest(BaseReq request) {
		// Uses the context given to the constructor, not the activity's application context.
		return UserApi.getInstance(mContext).resetPassword((SetPasswordReq) request);
	}

	@Override
	protected void handleResponse(BaseRes response) {
		if(activity.isFinishing()) {
			return;
		}
		closeProgressDialog();
		if (response == null) {
			return;
		}
		if (response.getCode().equals("100")) {
			// The dialog is kept in the activity's confirmDialog field; its confirm text and
			// cancel visibility are set after show().
			activity.confirmDialog = new CommonTwoButtonsDialog(mContext, R.style.call_400_dialog, "设置密码成功，请重新登陆", activity);
			activity.confirmDialog.show();
			activity.confirmDialog.setConfirmText("重新登陆");
			activity.confirmDialog.setCancelVisibility(View.GONE);
			activity.sendBroadcast(new Intent("com.lanritia.intent.action.RESET_PWD"));
		} else if (response != null) {
			ToastUtil.showLongToast(response.getDesc());
		}
	}
}
