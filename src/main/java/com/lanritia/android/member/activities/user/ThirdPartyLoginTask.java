/*
 * Logs in with a third-party account for LoginRegisterActivityBase. Before the network call it
 * records the third-party type in ThirdPartyInfo and builds a LoginWithPhoneToECardReq from the
 * token, expiry, type and uid, kept in the activity's helper. On code "100" or "115" with a
 * BaseLoginRes it marks the login as third-party; an empty bid sends the stored request, completed
 * with mid, user name and union id from the response, to InputMobileFor3rdPartyLoginActivity,
 * while a non-empty bid goes on to saveBasicUserInfoAndJumpProcess.
 */
package com.lanritia.android.member.activities.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.lanritia.android.member.activities.DialogRequestTask;
import com.lanritia.android.member.bean.info.ProcessInfo;
import com.lanritia.android.member.bean.info.ThirdPartyInfo;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.user.BaseLoginRes;
import com.lanritia.android.member.domain.user.LoginByThirdPartyUserReq;
import com.lanritia.android.member.domain.user.LoginWithPhoneToECardReq;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;

class ThirdPartyLoginTask extends DialogRequestTask {
	final LoginRegisterActivityBase activityBase;
	public ThirdPartyLoginTask(LoginRegisterActivityBase activityBase, Activity activity) {
		super(activity);
		this.activityBase=activityBase;
	}

	@Override
	protected BaseRes doRequest(BaseReq request) {
		LoginWithPhoneToECardReq req = new LoginWithPhoneToECardReq();
		LoginByThirdPartyUserReq tpUser = (LoginByThirdPartyUserReq) request;
		ThirdPartyInfo.getInstance(this.activityBase.getApplicationContext()).setThirdPartyLoginType(tpUser.getUserType());
		req.setAccess_token(tpUser.getAccess_token());
		req.setToken_expire_date(tpUser.getToken_expire_date());
		req.setUserType(tpUser.getUserType());
		req.setThirdPartyUid(tpUser.getUid());
		// The helper keeps this request so handleResponse can complete it from the response;
		// doRequest must run first for getRequest to return it.
		this.activityBase.helper.setRequest(req);
		return UserApi.getInstance(this.activityBase.getApplicationContext()).loginByThirdParty(tpUser);
	}

	@Override
	protected void handleResponse(BaseRes response) {
		// Flags reset before the finishing check, so they are cleared on every response.
		activityBase.exitOnBack = false;
		activityBase.requesting = false;
		if(activityBase.isFinishing()) {
			return;
		}
		closeProgressDialog();
		if ("100".equals(response.getCode()) || "115".equals(response.getCode())) {
			if (response instanceof BaseLoginRes) {
				BaseLoginRes baseRes = (BaseLoginRes) response;
				String bid = baseRes.getBid();
				//设置从第三方登录的
				ProcessInfo.getInstance(activityBase.getApplicationContext()).setLoginFromThirdParty(true);
				// 当买卡号为空的时候 跳转账号归属界面
				if (TextUtils.isEmpty(bid)) {
					LoginWithPhoneToECardReq req = activityBase.helper.getRequest();
					if (req != null) {
						req.setMid(baseRes.getMid());
						req.setUsername(baseRes.getUserName());
						req.setWeixinUnionid(baseRes.getWeixinUnionid());
						Intent intent = new Intent(activityBase.getApplicationContext(), InputMobileFor3rdPartyLoginActivity.class);
						// The cast assumes LoginWithPhoneToECardReq is Parcelable; it is passed
						// under the key "ThirdParyUser".
						intent.putExtra("ThirdParyUser",(android.os.Parcelable) req);
						activityBase.startActivity(intent);
					} else {
						ToastUtil.showLongToast("服务器忙,请退出重试");
					}
					// Returns without calling saveBasicUserInfoAndJumpProcess.
					return;
				}
				activityBase.saveBasicUserInfoAndJumpProcess((BaseLoginRes) response);
			} else {
				ToastUtil.showLongToast("服务器忙,请退出重试");
			}

		} else {
			LogUtil.error(activityBase.getClass(), " i am here 3");
			ToastUtil.showLongToast(response);
		}
	}
}
