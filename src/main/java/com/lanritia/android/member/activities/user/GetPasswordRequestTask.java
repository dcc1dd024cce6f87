/*
 * Runs password recovery for GetPasswordActivity either by email lookup or by mobile login. The
 * request type chooses the API, and the response type chooses the handling. An EmailByMatchFlagRes
 * with "100" shows a tips dialog wired to the activity's closeListener. A BaseLoginRes with "100"
 * opens FillVerifyCodeActivity tagged "by_getpwd", and "116" opens RegisterSuggestActivity.
 * Everything else toasts. A request of any other type makes doRequest return null.
 */
package com.lanritia.android.member.activities.user;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseRequestTask;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.user.BaseLoginRes;
import com.lanritia.android.member.domain.user.CrmMemberLoginReq;
import com.lanritia.android.member.domain.user.EmailByMatchFlagReq;
import com.lanritia.android.member.domain.user.EmailByMatchFlagRes;
import com.lanritia.android.member.util.ToastUtil;

class GetPasswordRequestTask extends BaseRequestTask {

	public GetPasswordRequestTask(GetPasswordActivity activity2, Context ctx) {
		super(ctx);
		this.activity = activity2;
	}

	/**
	 * the activity
	 */
	final GetPasswordActivity activity;

	@Override
	protected BaseRes doRequest(BaseReq req) {
		if (req instanceof EmailByMatchFlagReq) {
			return UserApi.getInstance(activity.getApplicationContext()).getPasswordByEmail((EmailByMatchFlagReq) req);
		} else if (req instanceof CrmMemberLoginReq) {
			return UserApi.getInstance(activity.getApplicationContext()).mobileLogin((CrmMemberLoginReq) req);
		}
		return null;
	}

	@Override
	protected void handleResponse(BaseRes result) {
		if (activity.isFinishing()) {
			return;
		}
		closeProgressDialog();
		if (result instanceof EmailByMatchFlagRes) {
			if (result.getCode().equals("100")) {
				activity.showAlertDialog(activity.getString(R.string.getpwd_137_tips_7), 0, activity.closeListener);

			} else {
				ToastUtil.showLongToast(result);
			}
		} else if (result instanceof BaseLoginRes) {

			if (result.getCode().equals("100")) {
				// （返回100） 成功
				EditText mobileTxt = (EditText) activity.findViewById(R.id.mobile_txt);
				// The intent is built with the application context but started from the activity,
				// so no new-task flag is needed.
				Intent intent = new Intent(activity.getApplicationContext(), FillVerifyCodeActivity.class);
				intent.putExtra("mobile", mobileTxt.getText().toString());				
				intent.putExtra("type", "by_getpwd");

				activity.startActivity(intent);
			} else if ("116".equals(result.getCode())) {
				// 手机未注册，跳转到注册建议页
				EditText mobileTxt = (EditText) activity.findViewById(R.id.mobile_txt);
				Intent intent = new Intent(activity.getApplicationContext(), RegisterSuggestActivity.class);
				intent.putExtra("mobile", mobileTxt.getText().toString());
				activity.startActivity(intent);
			} else {
				// 其它错误
				ToastUtil.showLongToast(result);
			}
		} else {
			// A response that is neither an EmailByMatchFlagRes nor a BaseLoginRes is shown as a
			// toast.
			ToastUtil.showLongToast(result);
		}
	}
}
