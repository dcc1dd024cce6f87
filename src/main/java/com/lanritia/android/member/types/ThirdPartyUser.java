/*
 * Gson-filled pair of user type and access token, parcelled as two strings. The read order matches
 * the write order: userType first, then accessToken.
 */
package com.lanritia.android.member.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * 登录返回的第三方账号绑定信息：userType为qq、sina或weixin_app
 */
public class ThirdPartyUser implements Parcelable {
	@Expose
	private String userType;
	@Expose
	private String accessToken;

	public ThirdPartyUser() {
	}

	protected ThirdPartyUser(Parcel in) {
		userType = in.readString();
		accessToken = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userType);
		dest.writeString(accessToken);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android looks up this field by the name CREATOR when it rebuilds instances from a parcel.
	 */
	public static final Creator<ThirdPartyUser> CREATOR = new Creator<ThirdPartyUser>() {
		@Override
		public ThirdPartyUser createFromParcel(Parcel in) {
			return new ThirdPartyUser(in);
		}

		@Override
		public ThirdPartyUser[] newArray(int size) {
			return new ThirdPartyUser[size];
		}
	};

	public String getUserType() {
		return userType;
	}

	public String getAccessToken() {
		return accessToken;
	}
}
