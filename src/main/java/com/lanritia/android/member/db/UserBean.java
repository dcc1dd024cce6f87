/*
 * Holds a user's id, nickname, and remote and local avatar addresses, and can be passed between
 * Android components as a Parcelable. needsUpdate decides whether newer user data differs from
 * stored data. CommentTable keeps two of these, in its user and commentedUser fields.
 */
package com.lanritia.android.member.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritia.android.member.types.BiostimeType;
import com.lanritia.android.member.util.LogUtil;

public class UserBean implements Parcelable, BiostimeType {

	private long mid;
	private String nickname;// 姓名
	private String avatarServerUrl; // 头像服务器地址
	private String avatarLocalUrl; // 头像本地地址

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb = sb.append("---- User Info ----Start---- \n").append("||mid = ")
				.append(mid).append("\n").append("||nickname = ")
				.append(nickname).append("\n").append("||avatarServerUrl = ")
				.append(avatarServerUrl).append("\n")
				.append("||avatarLocalUrl = ").append(avatarLocalUrl)
				.append("\n").append("||\n").append("||createdTime = ")
				.append("\n");
		sb = sb.append("------ User Info ----End----------------")
				.append("\n      \n      \n");
		return sb.toString();
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatarServerUrl() {
		return avatarServerUrl;
	}

	public void setAvatarServerUrl(String avatarServerUrl) {
		this.avatarServerUrl = avatarServerUrl;
	}

	public String getAvatarLocalUrl() {
		return avatarLocalUrl;
	}

	public void setAvatarLocalUrl(String avatarLocalUrl) {
		this.avatarLocalUrl = avatarLocalUrl;
	}

	public long getMid() {
		return mid;
	}

	public void setMid(long mid) {
		this.mid = mid;
	}

	/**
	 * 
	 * @param oldUser
	 *            可能为null
	 */
	public static boolean needsUpdate(UserBean oldUser, UserBean newUser) {
		// The result starts as false, and the only case left at false without any comparison is a
		// non-null oldUser with a null newUser. In every other case, a missing user counts as null
		// nickname and null avatar. Only nickname and avatarServerUrl are compared, and mid and
		// avatarLocalUrl are ignored.
		boolean result = false;

		// 老的不为空，新的为空，不需要更新
		if (oldUser != null && newUser == null) {

		} else {
			String nickname1 = oldUser == null ? null : oldUser.getNickname();
			String avatarServerUrl1 = oldUser == null ? null : oldUser.getAvatarServerUrl();
			String nickname2 = newUser == null ? null : newUser.getNickname();
			String avatarServerUrl2 = newUser == null ? null : newUser.getAvatarServerUrl();
			// For each of the two fields, a non-null old value that is not equal to the new one,
			// or a null old value with a non-null new one, counts as a change. Two nulls count as
			// equal. For example, old null and new nickname "a" gives true, and both users null
			// gives false.
			if (((nickname1 != null && !nickname1.equals(nickname2)) || (nickname1 == null && nickname2 != null))
					|| ((avatarServerUrl1 != null && !avatarServerUrl1
							.equals(avatarServerUrl2)) || (avatarServerUrl1 == null && avatarServerUrl2 != null))) {
				LogUtil.info("需要更新", "检测更新开始： nickname1 - " + nickname1
						+ ",   nickname2 - " + nickname2 + ",   avatar1 - "
						+ avatarServerUrl1 + ",   avatar2 - "
						+ avatarServerUrl2);
				result = true;
			} else {
				LogUtil.info("不需要更新", "检测更新开始： nickname1 - " + nickname1
						+ ",   nickname2 - " + nickname2 + ",   avatar1 - "
						+ avatarServerUrl1 + ",   avatar2 - "
						+ avatarServerUrl2);
			}

		}
		return result;

	}

	/**
	 * Android uses CREATOR to rebuild objects from a Parcel. newArray and createFromParcel hand
	 * the work to the helper methods below.
	 */
	public static final Parcelable.Creator<UserBean> CREATOR = new Parcelable.Creator<UserBean>() {

		@Override
		public UserBean createFromParcel(Parcel source) {
			return fromParcel(source);
		}

		@Override
		public UserBean[] newArray(int size) {
			return createArray(size);
		}

		public UserBean[] createArray(int size) {
			return new UserBean[size];
		}

		public UserBean fromParcel(Parcel source) {
			return new UserBean(source);
		}
	};

	public UserBean() {

	}

	/**
	 * Reads the fields in the same order writeToParcel writes them: one long and then three
	 * strings. Changing the order or the types on only one side breaks unparcelling.
	 */
	public UserBean(Parcel in) {
		this.mid = in.readLong();
		this.nickname = in.readString();
		this.avatarServerUrl = in.readString();
		this.avatarLocalUrl = in.readString();
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written to the Parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(mid);
		dest.writeString(nickname);
		dest.writeString(avatarServerUrl);
		dest.writeString(avatarLocalUrl);
	}

}
