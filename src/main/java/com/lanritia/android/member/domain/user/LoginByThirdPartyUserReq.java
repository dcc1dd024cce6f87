/*
 * Request body for logging in with a third-party account. It adds four strings to what BaseReq
 * holds: the account type, the provider's uid, its access token and that token's expiry date. Each
 * field has a getter and a setter.
 */
package com.lanritia.android.member.domain.user;

import com.lanritia.android.member.domain.base.BaseReq;

public class LoginByThirdPartyUserReq extends BaseReq {
	private String userType;
	private String access_token;
	private String token_expire_date;
	private String uid;

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getToken_expire_date() {
		return token_expire_date;
	}

	public void setToken_expire_date(String token_expire_date) {
		this.token_expire_date = token_expire_date;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
