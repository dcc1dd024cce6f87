/*
 * Child record that Gson fills and components pass to each other as a Parcelable. The parcel
 * constructor reads the nine strings in exactly the order writeToParcel writes them. Any added
 * field must therefore go into both methods at the same position.
 */
package com.lanritia.android.member.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * 宝宝信息。genderCode：001为男孩，002为女孩；有预产期(expConfinementDate)的为孕期宝宝
 */
public class Child implements Parcelable {
	@Expose
	private String id;
	@Expose
	private String customerId;
	@Expose
	private String name;
	@Expose
	private String genderCode;
	@Expose
	private String genderFrontName;
	@Expose
	private String birthdate;
	@Expose
	private String birthdateFront;
	@Expose
	private String age;
	@Expose
	private String expConfinementDate;

	/**
	 * Gender is tested only by its code, so a null or unknown code makes both isBoy and isGirl
	 * false.
	 */
	public boolean isBoy() {
		return "001".equals(genderCode);
	}

	public boolean isGirl() {
		return "002".equals(genderCode);
	}

	public Child() {
	}

	/**
	 * A mismatch with the write order shifts every later value into the wrong field. readString
	 * returns null for a string written as null, so null fields survive the round trip.
	 */
	protected Child(Parcel in) {
		id = in.readString();
		customerId = in.readString();
		name = in.readString();
		genderCode = in.readString();
		genderFrontName = in.readString();
		birthdate = in.readString();
		birthdateFront = in.readString();
		age = in.readString();
		expConfinementDate = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(customerId);
		dest.writeString(name);
		dest.writeString(genderCode);
		dest.writeString(genderFrontName);
		dest.writeString(birthdate);
		dest.writeString(birthdateFront);
		dest.writeString(age);
		dest.writeString(expConfinementDate);
	}

	@Override
	public int describeContents() {
		// 0 because no file descriptors are written into the parcel.
		return 0;
	}

	/**
	 * Android looks up this field by the name CREATOR to rebuild instances, so it must stay
	 * public, static and final.
	 */
	public static final Creator<Child> CREATOR = new Creator<Child>() {
		@Override
		public Child createFromParcel(Parcel in) {
			return new Child(in);
		}

		@Override
		public Child[] newArray(int size) {
			return new Child[size];
		}
	};

	public String getId() {
		return id;
	}

	public String getCustomerId() {
		return customerId;
	}

	public String getName() {
		return name;
	}

	public String getGenderCode() {
		return genderCode;
	}

	public void setGenderCode(String genderCode) {
		this.genderCode = genderCode;
	}

	public String getGenderFrontName() {
		return genderFrontName;
	}

	public String getBirthdate() {
		return birthdate;
	}

	public String getBirthdateFront() {
		return birthdateFront;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getExpConfinementDate() {
		return expConfinementDate;
	}

	public void setExpConfinementDate(String expConfinementDate) {
		this.expConfinementDate = expConfinementDate;
	}
}
