/*
 * Submits an e-card activation request for the mobile entered on InputMobileForEmailLoginActivity
 * and branches on the response code. "100" opens the email-login code screen with the mobile.
 * "101" builds a confirmation message and hands it, with the mobile, to the activity's
 * confirmAndSendCode. Other codes are shown as a toast. The mobile is read back from the
 * mobile_txt field at response time, not taken from the request.
 */
package com.lanritia.android.member.activities.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.DialogRequestTask;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.user.UserActivateECardReq;
import com.lanritia.android.member.domain.user.UserActivateECardRes;
import com.lanritia.android.member.util.ToastUtil;

class EmailMobileSubmitTask extends DialogRequestTask {

	/**
	 * Marker in the server's description template where the nickname goes.
	 */
	private static final String PLACEHOLDER = "{0}";

	public EmailMobileSubmitTask(InputMobileForEmailLoginActivity activity2,
			Activity ctx) {
		super(ctx);
		this.activity5 = activity2;
	}

	/**
	 * the activity
	 */
	final InputMobileForEmailLoginActivity activity5;

	@Override
	protected BaseRes doRequest(BaseReq req) {
		return UserApi.getInstance(activity5.getApplicationContext()).activateECardV200((UserActivateECardReq) req);
	}

	@Override
	protected void handleResponse(BaseRes result) {
		if (activity5.isFinishing()) {
			return;
		}
		// Both in-progress flags are reset before the code branch, so every response that arrives
		// while the activity is alive clears them.
		activity5.loginInProgress = false;
		activity5.thirdPartyLoginInProgress = false;
		closeProgressDialog();
		EditText orgMobielTxt = (EditText) activity5
				.findViewById(R.id.mobile_txt);
		String mobile = orgMobielTxt.getText().toString();
		if ("100".equals(result.getCode())) {
			Intent intent = new Intent(activity5,
					InputAuthenticateCodeForEmailLoginActivity.class);
			intent.putExtra("mobile", mobile);
			activity5.startActivity(intent);
		}else if (result.getCode().equals("101")) {
			// Only a UserActivateECardRes carries the template, and with an empty template nothing
			// is shown. Other response types fall back to the plain description.
			if(result instanceof UserActivateECardRes){
				String nickNameTemplate = ((UserActivateECardRes)result).getDescTemplate();
				String nickName = ((UserActivateECardRes)result).getNickName();//显示
				if(!TextUtils.isEmpty(nickNameTemplate)) {
					String nickNameSpan = nickNameTemplate;
					if(!TextUtils.isEmpty(nickName)) {
						
						// Splices the nickname in red at the first "{0}". For template "Hi {0}!"
						// and nickname "Ann" the result is "Hi <font color=#FF0000>Ann</font>!".
						// Only the first marker is replaced.
						int index = nickNameTemplate.indexOf(PLACEHOLDER);
						nickNameSpan = nickNameTemplate.substring(0, index) + "<font color=#FF0000>"
								+ nickName + "</font>"
								+ nickNameTemplate.substring(index + PLACEHOLDER.length(),
										nickNameTemplate.length());
					} else {
						// With no nickname, String.replace removes every "{0}" in the template.
						nickNameSpan = nickNameTemplate.replace(PLACEHOLDER, "");
					}
					
					// The mobile is placed in its own paragraph above the nickname text.
					String html =  "<html></body>"
					+"<p>"
					+ mobile 
					+"</p>"
					+ nickNameSpan 
					+ "</body></html>"; 
					activity5.confirmAndSendCode(html,mobile);
				}
			}else{
				activity5.confirmAndSendCode(result.getDesc(),mobile);
			}
			
		} else {
			ToastUtil.showLongToast(result);
		}
	}
}
