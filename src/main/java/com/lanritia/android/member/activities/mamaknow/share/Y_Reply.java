/*
 * Turns answer-comment beans from a network response into Y_Reply objects and carries them between
 * components as Parcelables. fromCommentRes unwraps the response and hands its list to
 * fromCommentBeans, which copies four fields per bean and converts the user through
 * Y_User.objectToBean. The Parcel constructor and writeToParcel share one field order that must
 * stay in step.
 */
package com.lanritia.android.member.activities.mamaknow.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.AnswerCommentBean;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.AnswerCommentRes;
import com.lanritia.android.member.types.share.Y_User;

import java.util.ArrayList;
import java.util.List;

/**
 * 妈妈知道中对回答的回复
 */
public class Y_Reply implements Parcelable {
	public static final String TAG = "Y_Reply";

	/** 回复本身的id（回复也是一条回答） */
	@Expose	private String answerId;
	@Expose	private String content;
	@Expose	private String createdTime;
	@Expose	private Y_User user;

	public Y_Reply() {
	}

	/**
	 * Never returns null: a null list yields an empty list and null elements are skipped, so three
	 * beans with one null give two replies.
	 */
	public static List<Y_Reply> fromCommentBeans(List<AnswerCommentBean> beans) {
		List<Y_Reply> replies = new ArrayList<Y_Reply>();
		if (beans != null) {
			for (AnswerCommentBean bean : beans) {
				if (bean == null)
					continue;
				Y_Reply reply = new Y_Reply();
				reply.answerId = bean.getAnswerId();
				reply.createdTime = bean.getCreatedTime();
				reply.user = Y_User.objectToBean(bean.getUser4KNOW());
				reply.content = bean.getContent();
				replies.add(reply);
			}
		}
		return replies;
	}

	public static List<Y_Reply> fromCommentRes(AnswerCommentRes res) {
		return fromCommentBeans(res != null ? res.getAnswerCommentList() : null);
	}

	public String getAnswerId() {
		return answerId;
	}

	public String getContent() {
		return content;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public Y_User getUser() {
		return user;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Reads in the same order writeToParcel writes: answerId, content, createdTime, then user.
	 * Reordering either side alone shifts every value into the wrong field.
	 */
	public Y_Reply(Parcel source) {
		answerId = source.readString();
		content = source.readString();
		createdTime = source.readString();
		// The Y_User class loader lets the Parcel find that class when it rebuilds the nested
		// object.
		user = source.readParcelable(Y_User.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(answerId);
		dest.writeString(content);
		dest.writeString(createdTime);
		dest.writeParcelable(user, flags);
	}

	public static final Parcelable.Creator<Y_Reply> CREATOR = new Creator<Y_Reply>() {

		@Override
		public Y_Reply[] newArray(int size) {
			return new Y_Reply[size];
		}

		@Override
		public Y_Reply createFromParcel(Parcel source) {
			return new Y_Reply(source);
		}
	};
}
