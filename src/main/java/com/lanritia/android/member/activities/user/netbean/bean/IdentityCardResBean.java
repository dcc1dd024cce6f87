/*
 * Identity card record that can travel in a Parcel and be read from JSON through its @Expose
 * fields. id, uuid, name and number have no setters. The default flag and the photo urls do, so
 * callers can change them locally.
 */
package com.lanritia.android.member.activities.user.netbean.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * 实名认证身份证：isDefault为"1"时是默认身份证，frontUrl/backUrl为正反面照片
 */
public class IdentityCardResBean implements Parcelable {
	@Expose
	private String id;
	@Expose
	private String uuid;
	@Expose
	private String idCardName;
	@Expose
	private String idCardNo;
	@Expose
	private String isDefault;
	@Expose
	private String frontUrl;
	@Expose
	private String backUrl;

	public IdentityCardResBean() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a field
	 * must change both places together, or values land in the wrong fields.
	 */
	protected IdentityCardResBean(Parcel in) {
		id = in.readString();
		uuid = in.readString();
		idCardName = in.readString();
		idCardNo = in.readString();
		isDefault = in.readString();
		frontUrl = in.readString();
		backUrl = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(uuid);
		dest.writeString(idCardName);
		dest.writeString(idCardNo);
		dest.writeString(isDefault);
		dest.writeString(frontUrl);
		dest.writeString(backUrl);
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so there are no special contents to report.
		return 0;
	}

	/**
	 * Android looks up this static CREATOR to rebuild instances from a Parcel. It delegates to the
	 * protected constructor.
	 */
	public static final Creator<IdentityCardResBean> CREATOR = new Creator<IdentityCardResBean>() {
		@Override
		public IdentityCardResBean createFromParcel(Parcel in) {
			return new IdentityCardResBean(in);
		}

		@Override
		public IdentityCardResBean[] newArray(int size) {
			return new IdentityCardResBean[size];
		}
	};

	public String getId() {
		return id;
	}

	public String getUuid() {
		return uuid;
	}

	public String getIdCardName() {
		return idCardName;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

	public String getFrontUrl() {
		return frontUrl;
	}

	public void setFrontUrl(String frontUrl) {
		this.frontUrl = frontUrl;
	}

	public String getBackUrl() {
		return backUrl;
	}

	public void setBackUrl(String backUrl) {
		this.backUrl = backUrl;
	}
}
