/*
 * Runs either of two password-recovery requests for GetPasswordActivityNew and handles each
 * response by its type. An EmailByMatchFlagReq goes to getPasswordByEmail, a SendMobileSmsCodeReq
 * goes to sendMobileSmsCode, and any other request yields null. On the response side, an
 * EmailByMatchFlagRes with "100" shows a tips dialog. A VCodeRes with "100" opens
 * FillVerifyCodeActivityForNewGetPWD, "116" opens a two-button dialog, and other codes toast.
 */
package com.lanritia.android.member.activities.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.activities.user.req.SendMobileSmsCodeReq;
import com.lanritia.android.member.activities.user.resbean.VCodeRes;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.user.EmailByMatchFlagReq;
import com.lanritia.android.member.domain.user.EmailByMatchFlagRes;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.dialog.CommonTwoButtonsDialog;

class GetPasswordNewRequestTask extends BaseRequestTask {
	/**
	 * the activity
	 */
	final GetPasswordActivityNew activity;

	public GetPasswordNewRequestTask(GetPasswordActivityNew activity2, Context ctx) {
		super(ctx);
		this.activity = activity2;
	}

	@Override
	protected BaseRes doRequest(BaseReq req) {
		if (req instanceof EmailByMatchFlagReq) {
			return UserApi.getInstance(activity.getApplicationContext()).getPasswordByEmail((EmailByMatchFlagReq) req);
		} else if (req instanceof SendMobileSmsCodeReq) {
			return UserApi.getInstance(mContext).sendMobileSmsCode(
					(SendMobileSmsCodeReq) req);
		}
		return null;
	}

	@Override
	protected void handleResponse(BaseRes result) {
		// mContext is cast to Activity here, so this task must be built with an Activity as its
		// context.
		if (((Activity)mContext).isFinishing()) {
			return;
		}
		closeProgressDialog();
		if (result instanceof EmailByMatchFlagRes) {
			if (result.getCode().equals("100")) {
				activity.showAlertDialog(activity.getString(R.string.getpwd_137_tips_7), 0, activity);

			} else {
				ToastUtil.showLongToast(result);
			}
		}else if(result instanceof VCodeRes) {
			if ("100".equals(result.getCode())) {
				// （返回100） 成功
				Intent intent = new Intent(activity, FillVerifyCodeActivityForNewGetPWD.class)
				.putExtra("type", 2).putExtra("mobile", activity.phoneNumber).putExtra("picCode", activity.picCodeText);
				activity.startActivity(intent);
			} else if ("116".equals(result.getCode())) {
				String message = mContext.getString(R.string.mobile_not_exit_to_register_tip);
				// The dialog is stored on the activity, which serves as both listener arguments.
				// After show(), the confirm button gets the cansel_tips1 text and the cancel
				// button gets the register text.
				activity.dialog = new CommonTwoButtonsDialog(mContext,
						R.style.call_400_dialog, message, 0, activity, activity);
				activity.dialog.show();
				activity.dialog.setConfirmText(mContext.getString(R.string.cansel_tips1));
				activity.dialog.setCancelText(mContext.getString(R.string.confirm_tips1_to_register));
			} else {
				// 其它错误
				ToastUtil.showLongToast(result);
			}
		}
	}
}
