/*
 * Sends the SMS-code request through UserApi and applies the response to the shared InputBlock.
 * handleResponse always hides the loading listener, then acts only if the activity is not
 * finishing. On code "100" it starts the countdown, marks codeSent, hands the vcode to
 * vCodeListener and may show a sent notice. On any other code it reloads the picture code, stops
 * the countdown, and shows a dialog for 116 or 101 or a toast otherwise. It assumes that mContext
 * is an Activity and that a successful result is a VCodeRes.
 */
package com.lanritia.android.member.activities.user.uiBlock;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.activities.user.req.SendMobileSmsCodeReq;
import com.lanritia.android.member.activities.user.resbean.VCodeRes;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.dialog.CommonTwoButtonsDialog;

class SendMobileSmsCodeTask extends BaseRequestTask {
	final InputBlock block;

	public SendMobileSmsCodeTask(InputBlock block, Context context) {
		super(context);
		this.block = block;
	}

	@Override
	protected BaseRes doRequest(BaseReq request) {
		// The request must be a SendMobileSmsCodeReq; any other type throws ClassCastException.
		return UserApi.getInstance(mContext).sendMobileSmsCode(
				(SendMobileSmsCodeReq) request);
	}

	@Override
	protected void handleResponse(BaseRes result) {
		// This runs before the finishing check, so the listener is told even when the activity is
		// closing.
		if(null != block.loadingListener)
		{
			block.loadingListener.hideLoading();
		}
		if (!((Activity) mContext).isFinishing()) {
			// A block-owned loadingView takes precedence; the progress dialog is closed only when
			// there is none.
			if(null != block.loadingView)
			{
				block.loadingView.setVisibility(View.GONE);
			}else
			{
				closeProgressDialog();
			}
			if ("100".equals(result.getCode())) {

				block.startCountDown();
				block.codeSent = true;
				if(null != block.vCodeListener)// 通知获得验证码成功了
				{
					// The cast assumes a successful result is a VCodeRes; another type would throw
					// here.
					block.vCodeListener.onVCodeReceived(((VCodeRes)result).getVcode());
				}
				
				// Example: with type 1 and a non-empty vcode, the notice and the dismissal are
				// both skipped, so the picture-code dialog stays open.
				if (TextUtils.isEmpty(((VCodeRes)result).getVcode()) || block.type != 1)//发送验证码成功时
				{
					String confirmTips = "我们已发送验证码短信到\n        " + block.mobile
							+ "\n          请注意查收";
					block.sentDialog = new CommonTwoButtonsDialog(mContext, R.style.call_400_dialog, confirmTips,
							null);
					block.sentDialog.show();
					block.sentDialog.setConfirmText("知道了");
					block.sentDialog.setCancelVisibility(View.GONE);
					
					block.codeDialog.dismiss();
				}
			} else {
				// Any failure reloads the picture code and stops the countdown, so the user can
				// retry at once.
				block.codeDialog.loadPicCode();
				block.stopCountDown();
				if ("116".equals(result.getCode())) {/**
				116:手机未注册
				101:手机投号码已经注册**/
					
					String confirmTips = mContext
							.getString(R.string.mobile_not_exit_to_register_tip);
					block.tipDialog = new CommonTwoButtonsDialog(mContext, R.style.call_400_dialog, confirmTips,
							0,block.dialogClickListener,block.dialogClickListener);
					block.tipDialog.show();
					block.tipDialog.setConfirmText(mContext.getString(R.string.cansel_tips1));//取消
					block.tipDialog.setCancelText(mContext.getString(R.string.confirm_tips1_to_register));//跳转注册
				} else if ("101".equals(result.getCode())) {
							
					String confirmTips = mContext
							.getString(R.string.mobile_exit_to_login_tip,block.mobile);
					block.tipDialog = new CommonTwoButtonsDialog(mContext, R.style.call_400_dialog, confirmTips,
							0,block.dialogClickListener,block.dialogClickListener);
					block.tipDialog.show();
					block.tipDialog.setConfirmText(mContext.getString(R.string.cansel_tips2));//取消
					block.tipDialog.setCancelText(mContext.getString(R.string.confirm_tips2_to_login));//跳转登录
				
				}
				else {
					// Codes other than 116 and 101 fall back to a toast built from the result.
					ToastUtil.showLongToast(result);
				}
			}

		}
	}

}
