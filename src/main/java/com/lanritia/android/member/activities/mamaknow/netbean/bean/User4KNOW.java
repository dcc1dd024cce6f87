package com.lanritia.android.member.activities.mamaknow.netbean.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.types.Child;

import java.util.List;

/**
 * 问答中的用户信息，crmKid为用户的宝宝
 */
public class User4KNOW {
	@Expose
	private String uid;
	@Expose
	private String nickname;
	@Expose
	private String avatarUrl;
	@Expose
	private String levelCode;
	@Expose
	private String growthValue;
	@Expose
	private Child crmKid;
	@Expose
	private List<Role> roles;

	public String getUid() {
		return uid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getLevelCode() {
		return levelCode;
	}

	public String getGrowthValue() {
		return growthValue;
	}

	public Child getCrmKid() {
		return crmKid;
	}

	public List<Role> getRoles() {
		return roles;
	}

	/**
	 * 用户在问答中的身份，如"版主"
	 */
	public static class Role implements Parcelable {
		@Expose
		private String title;

		public Role() {
		}

		protected Role(Parcel in) {
			title = in.readString();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(title);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator<Role> CREATOR = new Creator<Role>() {
			@Override
			public Role createFromParcel(Parcel in) {
				return new Role(in);
			}

			@Override
			public Role[] newArray(int size) {
				return new Role[size];
			}
		};

		public String getTitle() {
			return title;
		}
	}
}
