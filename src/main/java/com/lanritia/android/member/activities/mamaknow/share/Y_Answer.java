/*
 * Parcelable view model of one answer, built from a network AnswerSimpleBean so that screens can
 * pass it to each other. fromBeans and fromBean copy the scalar fields and convert the user,
 * pictures and replies. They leave the owning question unset until setQuestion is called.
 * writeToParcel and the Parcel constructor must stay in step, field by field and type by type.
 */
package com.lanritia.android.member.activities.mamaknow.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.AnswerPicBean;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.AnswerSimpleBean;
import com.lanritia.android.member.types.share.Y_Picture;
import com.lanritia.android.member.types.share.Y_User;

import java.util.ArrayList;
import java.util.List;

/**
 * 妈妈知道的回答
 */
public class Y_Answer implements Parcelable {
	public static final String TAG = "Y_Answer";

	/** 回答id */
	@Expose	private String answerId;
	/** 问题id */
	@Expose	private String questionId;
	@Expose	private String content;
	@Expose	private String createdTime;
	/** 是否被采纳 0-否 1-是 */
	@Expose	private String isAccept;
	@Expose	private String praiseNum;
	/** 当前用户是否已赞 0-否 1-是 */
	@Expose	private String hadPraised;
	/** 审核状态 1-正常，其他-已屏蔽 */
	@Expose	private String reviewStatus;
	@Expose	private String levelCode;
	@Expose	private String titleImg;
	@Expose	private int commentCount;
	@Expose	private Y_User user;
	@Expose	private List<Y_Picture> pictures;
	@Expose	private List<Y_Reply> replies;
	/** 所属问题 */
	@Expose	private Y_Question question;

	public Y_Answer() {
	}

	/**
	 * Returns a new list, never null: a null input gives an empty list and null elements are
	 * skipped, so [a, null, b] yields two answers.
	 */
	public static List<Y_Answer> fromBeans(List<AnswerSimpleBean> beans) {
		List<Y_Answer> answers = new ArrayList<Y_Answer>();
		if (beans != null) {
			for (AnswerSimpleBean bean : beans) {
				if (bean != null)
					answers.add(fromBean(bean));
			}
		}
		return answers;
	}

	/**
	 * The bean must not be null, since its getters are called at once; the owning question is not
	 * set here.
	 */
	public static Y_Answer fromBean(AnswerSimpleBean bean) {
		Y_Answer a = new Y_Answer();
		a.answerId = bean.getAnswerId();
		a.questionId = bean.getQuesId();
		a.content = bean.getContent();
		a.createdTime = bean.getCreatedTime();
		a.isAccept = bean.getIsAccept();
		a.praiseNum = bean.getPraiseNum();
		a.hadPraised = bean.getHadPraised();
		a.reviewStatus = bean.getReviewStatus();
		a.levelCode = bean.getLevelCode();
		a.titleImg = bean.getTitleImg();
		a.commentCount = bean.getCommentCount();
		a.user = Y_User.objectToBean(bean.getUser4KNOW());
		// Pictures start as an empty list, so answers built here never have null pictures; entries
		// that Y_Picture.objectToBean maps to null are dropped.
		a.pictures = new ArrayList<Y_Picture>();
		if (bean.getAnswerPicList() != null) {
			for (AnswerPicBean pic : bean.getAnswerPicList()) {
				Y_Picture picture = Y_Picture.objectToBean(pic);
				if (picture != null)
					a.pictures.add(picture);
			}
		}
		a.replies = Y_Reply.fromCommentBeans(bean.getAnswerCommentList());
		return a;
	}

	public String getAnswerId() {
		return answerId;
	}

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public String getContent() {
		return content;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public String getIsAccept() {
		return isAccept;
	}

	public String getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(String praiseNum) {
		this.praiseNum = praiseNum;
	}

	public String getHadPraised() {
		return hadPraised;
	}

	public void setHadPraised(String hadPraised) {
		this.hadPraised = hadPraised;
	}

	public String getReviewStatus() {
		return reviewStatus;
	}

	public String getLevelCode() {
		return levelCode;
	}

	public String getTitleImg() {
		return titleImg;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public Y_User getUser() {
		return user;
	}

	public List<Y_Picture> getPictures() {
		return pictures;
	}

	public List<Y_Reply> getReplies() {
		return replies;
	}

	public Y_Question getQuestion() {
		return question;
	}

	/**
	 * The back-reference to the question is set only here or by the Parcel constructor; fromBean
	 * never fills it, so it stays null unless a caller links it.
	 */
	public void setQuestion(Y_Question question) {
		this.question = question;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * 读取顺序须与writeToParcel的写入顺序一致
	 */
	public Y_Answer(Parcel source) {
		// If a field is added to writeToParcel but not here, every later read shifts, and
		// commentCount and the nested objects come back wrong.
		answerId = source.readString();
		questionId = source.readString();
		content = source.readString();
		createdTime = source.readString();
		isAccept = source.readString();
		praiseNum = source.readString();
		hadPraised = source.readString();
		reviewStatus = source.readString();
		levelCode = source.readString();
		titleImg = source.readString();
		commentCount = source.readInt();
		// Nested parcelables are read with their own class loader; a null written by
		// writeParcelable comes back as null.
		user = source.readParcelable(Y_User.class.getClassLoader());
		// A null list written by writeTypedList comes back as null, not as an empty list.
		pictures = source.createTypedArrayList(Y_Picture.CREATOR);
		replies = source.createTypedArrayList(Y_Reply.CREATOR);
		question = source.readParcelable(Y_Question.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Strings come first, then the int count, then the user, the two typed lists and the
		// question; the Parcel constructor expects this exact sequence.
		dest.writeString(answerId);
		dest.writeString(questionId);
		dest.writeString(content);
		dest.writeString(createdTime);
		dest.writeString(isAccept);
		dest.writeString(praiseNum);
		dest.writeString(hadPraised);
		dest.writeString(reviewStatus);
		dest.writeString(levelCode);
		dest.writeString(titleImg);
		dest.writeInt(commentCount);
		dest.writeParcelable(user, flags);
		dest.writeTypedList(pictures);
		dest.writeTypedList(replies);
		dest.writeParcelable(question, flags);
	}

	/**
	 * Required by Parcelable; it rebuilds answers, and arrays of them, from a Parcel.
	 */
	public static final Parcelable.Creator<Y_Answer> CREATOR = new Creator<Y_Answer>() {

		@Override
		public Y_Answer[] newArray(int size) {
			return new Y_Answer[size];
		}

		@Override
		public Y_Answer createFromParcel(Parcel source) {
			return new Y_Answer(source);
		}
	};
}
