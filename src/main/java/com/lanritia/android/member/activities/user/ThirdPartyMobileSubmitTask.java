/*
 * Submits the mobile from InputMobileFor3rdPartyLoginActivity for e-card login. On code "100" it
 * opens InputAuthenticateCodeFor3rdPartyLoginActivity with the request attached as a Parcelable
 * extra. Before attaching, it copies mid, user name and unionid from a BaseLoginRes into the
 * activity's requestFactory request, so the next screen receives the server's values. Other codes
 * toast.
 */
package com.lanritia.android.member.activities.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.DialogRequestTask;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.user.BaseLoginRes;
import com.lanritia.android.member.domain.user.LoginWithPhoneToECardReq;
import com.lanritia.android.member.util.ToastUtil;

class ThirdPartyMobileSubmitTask extends DialogRequestTask {

	private static final String PLACEHOLDER = "{0}";

	public ThirdPartyMobileSubmitTask(InputMobileFor3rdPartyLoginActivity activity2,
			Activity ctx) {
		super(ctx);
		this.activity4 = activity2;
	}

	/**
	 * the activity
	 */
	final InputMobileFor3rdPartyLoginActivity activity4;

	@Override
	protected BaseRes doRequest(BaseReq req) {
		return UserApi.getInstance(activity4.getApplicationContext()).loginByECard((LoginWithPhoneToECardReq) req);
	}

	@Override
	protected void handleResponse(BaseRes result) {
		if (activity4.isFinishing()) {
			return;
		}

		// Both flags are reset before the dialog closes, on every response that arrives while the
		// activity is alive.
		activity4.hasSentCode = false;
		activity4.isExiting = false;

		closeProgressDialog();
		EditText orgMobielTxt = (EditText) activity4
				.findViewById(R.id.mobile_txt);
		String mobile = orgMobielTxt.getText().toString();
		if ("100".equals(result.getCode())) {
			Intent intent = new Intent(activity4,
					InputAuthenticateCodeFor3rdPartyLoginActivity.class);
			LoginWithPhoneToECardReq req2 = activity4.requestFactory.getReq();
			if(result instanceof BaseLoginRes){
				// Any exception while copying the three fields is caught and ignored, so req2 is
				// sent with whatever fields had been set by then.
				try{
					BaseLoginRes responseInfo = (BaseLoginRes)result;
					String mid = responseInfo.getMid();//从服务器返回
					String userName = responseInfo.getUserName();
					String weixinUnionid = responseInfo.getWeixinUnionid();
					req2.setMid(mid);
					req2.setUsername(userName);
					req2.setWeixinUnionid(weixinUnionid);
					
				}catch(Exception e){
				}
			}
			
			// The request must implement Parcelable for this cast, and the receiving screen must
			// read the exact key "ThirdParyUser".
			intent.putExtra("ThirdParyUser", (android.os.Parcelable)req2);
			activity4.startActivity(intent);

		} else {
			ToastUtil.showLongToast(result);
		}
	}
}
