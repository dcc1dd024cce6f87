/*
 * Page data carried by links or pushes. It can be read from JSON through @Expose fields and passed
 * between components in a Parcel. Every field is a string, and all of them except uiCode have
 * setters.
 */
package com.lanritia.android.member.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * 链接或推送中带的页面数据：id为目标对象(商品、话题等)的id
 */
public class MaMa100DataBean implements Parcelable {
	@Expose
	private String id;
	@Expose
	private String title;
	@Expose
	private String uiCode;
	@Expose
	private String commentId;
	@Expose
	private String answerId;

	public MaMa100DataBean() {
	}

	/**
	 * Reads fields in the same order writeToParcel writes them. Any field change must update both
	 * places, or values shift into the wrong fields.
	 */
	protected MaMa100DataBean(Parcel in) {
		id = in.readString();
		title = in.readString();
		uiCode = in.readString();
		commentId = in.readString();
		answerId = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(title);
		dest.writeString(uiCode);
		dest.writeString(commentId);
		dest.writeString(answerId);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android looks up this static CREATOR to rebuild instances from a Parcel. It delegates to the
	 * protected constructor.
	 */
	public static final Creator<MaMa100DataBean> CREATOR = new Creator<MaMa100DataBean>() {
		@Override
		public MaMa100DataBean createFromParcel(Parcel in) {
			return new MaMa100DataBean(in);
		}

		@Override
		public MaMa100DataBean[] newArray(int size) {
			return new MaMa100DataBean[size];
		}
	};

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * uiCode has no setter, so it only gets a value from JSON or from a Parcel.
	 */
	public String getUiCode() {
		return uiCode;
	}

	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public String getAnswerId() {
		return answerId;
	}

	public void setAnswerId(String answerId) {
		this.answerId = answerId;
	}
}
