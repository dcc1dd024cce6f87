/*
 * Request for binding a mobile number after a third-party login, so that the member gets an
 * electronic card. The same object is passed between the binding screens as a Parcelable.
 * writeToParcel writes the ten string fields in one fixed order, and the Parcel constructor, which
 * CREATOR calls, reads them back in that same order.
 */
package com.lanritia.android.member.domain.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 第三方账号登录后绑定手机号(开通电子会员卡)，在绑定手机的各步骤之间以Parcelable传递
 */
public class LoginWithPhoneToECardReq extends BaseReq implements Parcelable {
	private String step;
	private String userType;
	private String thirdPartyUid;
	private String access_token;
	private String token_expire_date;
	private String weixinUnionid;
	private String mid;
	private String username;
	private String mobile;
	private String validateCode;

	public LoginWithPhoneToECardReq() {
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
	 * reordering a field on only one side shifts every later value, so that, for example, mobile
	 * would land in username.
	 */
	protected LoginWithPhoneToECardReq(Parcel in) {
		step = in.readString();
		userType = in.readString();
		thirdPartyUid = in.readString();
		access_token = in.readString();
		token_expire_date = in.readString();
		weixinUnionid = in.readString();
		mid = in.readString();
		username = in.readString();
		mobile = in.readString();
		validateCode = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(step);
		dest.writeString(userType);
		dest.writeString(thirdPartyUid);
		dest.writeString(access_token);
		dest.writeString(token_expire_date);
		dest.writeString(weixinUnionid);
		dest.writeString(mid);
		dest.writeString(username);
		dest.writeString(mobile);
		dest.writeString(validateCode);
	}

	@Override
	public int describeContents() {
		// The object holds no file descriptors, so no content flags are reported.
		return 0;
	}

	/**
	 * Android looks up this static field by name to rebuild the object from a Parcel, so it must
	 * keep this name and stay public.
	 */
	public static final Creator<LoginWithPhoneToECardReq> CREATOR = new Creator<LoginWithPhoneToECardReq>() {
		@Override
		public LoginWithPhoneToECardReq createFromParcel(Parcel in) {
			return new LoginWithPhoneToECardReq(in);
		}

		@Override
		public LoginWithPhoneToECardReq[] newArray(int size) {
			return new LoginWithPhoneToECardReq[size];
		}
	};

	public void setStep(String step) {
		this.step = step;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public void setThirdPartyUid(String thirdPartyUid) {
		this.thirdPartyUid = thirdPartyUid;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public void setToken_expire_date(String token_expire_date) {
		this.token_expire_date = token_expire_date;
	}

	public void setWeixinUnionid(String weixinUnionid) {
		this.weixinUnionid = weixinUnionid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}
}
