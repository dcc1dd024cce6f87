/*
 * Parcelable view model of a question, built either from list summaries (QuestionSimpleBean, via
 * KnowRes or KnowAllRes) or from a detail QuestionBean. Each factory copies the scalar fields and
 * converts the user, pictures, tags and answers. It then calls findBestAnswer to pick the accepted
 * answer. Setters let the follow, praise, essence, read and removal state change after conversion.
 * The field named content holds the follow flag as "true" or "false", while the question text
 * lives in content2.
 */
package com.lanritia.android.member.activities.mamaknow.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.QuestionBean;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.QuestionPicBean;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.QuestionSimpleBean;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.KnowAllRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.KnowRes;
import com.lanritia.android.member.types.share.Y_Picture;
import com.lanritia.android.member.types.share.Y_User;

import java.util.ArrayList;
import java.util.List;

/**
 * 妈妈知道的问题，由问题列表与问题详细的Bean转换而来
 */
public class Y_Question implements Parcelable {
	public static final String TAG = "Y_Question";

	/** 关注状态 */
	public enum FollowState {
		FOLLOWED, UNFOLLOWED
	}

	/** 赞状态 */
	public enum PraiseState {
		PRAISED, UNPRAISED
	}

	/** 问题id */
	@Expose	private String questionId;
	/** 标题 */
	@Expose	private String title;
	/** 是否已关注，"true"或"false" */
	@Expose	private String content;
	/** 问题内容 */
	@Expose	private String content2;
	@Expose	private String createdTime;
	/** 悬赏积分 */
	@Expose	private String rewardValue;
	@Expose	private String answerNum;
	/** 离解决问题还剩多少时间 */
	@Expose	private String resolveTime;
	/** 悬赏是否有结果 0-没有 1-有 */
	@Expose	private String rewardStatus;
	/** 是否已解决 0-待解决 1-已解决 */
	@Expose	private String readCount;
	/** 0-未采纳 1-未读已采纳 2-已读已采纳 */
	@Expose	private String isAcceptedUnread;
	/** 是否有最佳答案 0-没有 1-有 */
	@Expose	private String hasBestAnswer;
	/**
	 * No factory sets sortValue and only the Parcel constructor assigns it, so a converted
	 * question reports null.
	 */
	@Expose	private String sortValue;
	/**
	 * picNum is the count from the server; getImageCount counts the converted pictures, and the
	 * two differ when some picture beans convert to null.
	 */
	@Expose	private int picNum;
	/** 精华 0-否 1-是 */
	@Expose	private int essenceLevel;
	/** 置顶 0-否 1-是 */
	@Expose	private int isTop;
	/** 是否为推荐问题 */
	@Expose	private boolean checked;
	/** 问题已被删除、屏蔽或置顶，列表应移除它 */
	@Expose	private boolean changed;
	/**
	 * Neither factory sets praise; it starts false and changes only through setState(PraiseState)
	 * or the Parcel constructor.
	 */
	@Expose	private boolean praised;
	@Expose	private Y_User user;
	@Expose	private List<Y_Picture> pictures;
	@Expose	private List<Y_KnowTag> knowTags;
	@Expose	private List<Y_Answer> answers;
	@Expose	private Y_Answer bestAnswer;
	/**
	 * Filled only by fromQuestionBean and the Parcel constructor; questions built from lists keep
	 * it null, which writeToParcel records as a 0 presence byte.
	 */
	@Expose	private QuestionBean.Course course;

	public Y_Question() {
	}

	/**
	 * Returns a new list, never null; null beans are skipped, and every question gets the same
	 * recommend flag, stored as checked.
	 */
	public static List<Y_Question> fromSimpleBeans(List<QuestionSimpleBean> beans, boolean recommend) {
		List<Y_Question> questions = new ArrayList<Y_Question>();
		if (beans != null) {
			for (QuestionSimpleBean bean : beans) {
				if (bean != null)
					questions.add(fromSimpleBean(bean, recommend));
			}
		}
		return questions;
	}

	/**
	 * A null response and a response without a list both give an empty list; questions built here
	 * are never marked as recommended.
	 */
	public static List<Y_Question> fromKnowRes(KnowRes res) {
		return fromSimpleBeans(res != null ? res.getQuestionList() : null, false);
	}

	/**
	 * 推荐问题在前，其后为全部问题
	 */
	public static List<Y_Question> fromKnowAll(KnowAllRes res) {
		// Duplicates are not merged: a question present in both lists appears twice, once with
		// checked true and once with checked false. A null response gives an empty list.
		List<Y_Question> questions = new ArrayList<Y_Question>();
		if (res != null) {
			questions.addAll(fromSimpleBeans(res.getRecommendQuestionList(), true));
			questions.addAll(fromSimpleBeans(res.getAllQuestionList(), false));
		}
		return questions;
	}

	/**
	 * The bean must not be null, since it is read at once; isTop and course are not set here, so
	 * they stay 0 and null.
	 */
	public static Y_Question fromSimpleBean(QuestionSimpleBean bean, boolean recommend) {
		Y_Question q = new Y_Question();
		q.questionId = bean.getQuesId();
		q.title = bean.getTitle();
		// The follow state is stored as text: hadFollowed "1" gives "true", and "0", null or any
		// other value gives "false".
		q.content = String.valueOf("1".equals(bean.getHadFollowed()));
		q.content2 = bean.getContent();
		q.createdTime = bean.getCreatedTime();
		q.rewardValue = bean.getRewardValue();
		q.answerNum = bean.getAnswerNum();
		q.resolveTime = bean.getResolveTime();
		q.rewardStatus = bean.getRewardStatus();
		q.readCount = bean.getReadCount();
		q.isAcceptedUnread = bean.getisAcceptedUnread();
		q.picNum = bean.getPicNum();
		q.essenceLevel = bean.getIsEssence();
		q.checked = recommend;
		q.user = Y_User.objectToBean(bean.getUser4KNOW());
		q.pictures = fromPicBeans(bean.getQuestionPicList());
		q.knowTags = Y_KnowTag.fromSearchTagBeans(bean.getSearchTagList());
		// A non-null answerMyList is used even when it is empty, and rewardAnswerList is then
		// ignored; only a null answerMyList falls back to the reward list.
		q.answers = Y_Answer.fromBeans(bean.getAnswerMyList() != null ? bean.getAnswerMyList()
				: bean.getRewardAnswerList());
		// Must run after answers is filled, because it searches them for the accepted one.
		q.findBestAnswer();
		return q;
	}

	/**
	 * Unlike fromSimpleBean, this accepts null and returns null; it also copies isTop and course,
	 * while checked stays false.
	 */
	public static Y_Question fromQuestionBean(QuestionBean bean) {
		if (bean == null)
			return null;
		Y_Question q = new Y_Question();
		q.questionId = bean.getQuesId();
		q.title = bean.getTitle();
		q.content = String.valueOf("1".equals(bean.getHadFollowed()));
		q.content2 = bean.getContent();
		q.createdTime = bean.getCreatedTime();
		q.rewardValue = bean.getRewardValue();
		q.answerNum = bean.getAnswerNum();
		q.resolveTime = bean.getResolveTime();
		q.rewardStatus = bean.getRewardStatus();
		q.readCount = bean.getReadCount();
		q.isAcceptedUnread = bean.getIsAcceptedUnread();
		q.picNum = bean.getPicNum();
		q.essenceLevel = bean.getIsEssence();
		q.isTop = bean.getIsTop();
		q.course = bean.getCourse();
		q.user = Y_User.objectToBean(bean.getUser4KNOW());
		q.pictures = fromPicBeans(bean.getQuestionPicList());
		q.knowTags = Y_KnowTag.fromSearchTagBeans(bean.getSearchTagList());
		q.answers = Y_Answer.fromBeans(bean.getAnswerList());
		q.findBestAnswer();
		return q;
	}

	/**
	 * Pictures that Y_Picture.objectToBean maps to null are dropped; a null input gives an empty
	 * list.
	 */
	private static List<Y_Picture> fromPicBeans(List<QuestionPicBean> beans) {
		List<Y_Picture> pictures = new ArrayList<Y_Picture>();
		if (beans != null) {
			for (QuestionPicBean bean : beans) {
				Y_Picture picture = Y_Picture.objectToBean(bean);
				if (picture != null)
					pictures.add(picture);
			}
		}
		return pictures;
	}

	/** 被采纳的回答即最佳答案 */
	private void findBestAnswer() {
		// The flag is reset first, so a question with no accepted answer reports "0" and keeps
		// bestAnswer null. The first answer whose isAccept is "1" wins and later ones are ignored.
		// For answers with isAccept "0", "1", "1", the second answer becomes bestAnswer.
		hasBestAnswer = "0";
		if (answers != null) {
			for (Y_Answer answer : answers) {
				if ("1".equals(answer.getIsAccept())) {
					bestAnswer = answer;
					hasBestAnswer = "1";
					break;
				}
			}
		}
	}

	public String getQuestionId() {
		return questionId;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getContent2() {
		return content2;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public String getRewardValue() {
		return rewardValue;
	}

	public String getAnswerNum() {
		return answerNum;
	}

	public void setAnswerNum(String answerNum) {
		this.answerNum = answerNum;
	}

	public String getResolveTime() {
		return resolveTime;
	}

	public String getRewardStatus() {
		return rewardStatus;
	}

	public String getReadCount() {
		return readCount;
	}

	public void setReadCount(String readCount) {
		this.readCount = readCount;
	}

	public String getIsAcceptedUnread() {
		return isAcceptedUnread;
	}

	public void setIsAcceptedUnread(String isAcceptedUnread) {
		this.isAcceptedUnread = isAcceptedUnread;
	}

	public String getHasBestAnswer() {
		return hasBestAnswer;
	}

	public String getSortValue() {
		return sortValue;
	}

	public int getPicNum() {
		return picNum;
	}

	/**
	 * Counts only the pictures that survived conversion, and 0 when the list is null, so it can
	 * differ from getPicNum.
	 */
	public int getImageCount() {
		return pictures != null ? pictures.size() : 0;
	}

	public int getEssenceLevel() {
		return essenceLevel;
	}

	public void setEssenceLevel(int essenceLevel) {
		this.essenceLevel = essenceLevel;
	}

	public int getIsTop() {
		return isTop;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}

	/**
	 * Returns the flag stored by setChanged; it is false for a freshly converted question.
	 */
	public boolean isDeleted() {
		return changed;
	}

	/**
	 * Boolean.parseBoolean accepts "true" in any letter case and treats null or anything else as
	 * false, so an unset content means UNFOLLOWED.
	 */
	public FollowState getFollowState() {
		return Boolean.parseBoolean(content) ? FollowState.FOLLOWED : FollowState.UNFOLLOWED;
	}

	/**
	 * Writes the state back in the "true"/"false" text form that getFollowState parses.
	 */
	public void setState(FollowState state) {
		content = String.valueOf(state == FollowState.FOLLOWED);
	}

	public PraiseState getPraiseState() {
		return praised ? PraiseState.PRAISED : PraiseState.UNPRAISED;
	}

	/**
	 * The two setState overloads are told apart only by the enum type of the argument.
	 */
	public void setState(PraiseState state) {
		praised = state == PraiseState.PRAISED;
	}

	public Y_User getUser() {
		return user;
	}

	public List<Y_Picture> getPictures() {
		return pictures;
	}

	public List<Y_KnowTag> getKnowTags() {
		return knowTags;
	}

	public void setKnowTags(List<Y_KnowTag> knowTags) {
		this.knowTags = knowTags;
	}

	public List<Y_Answer> getAnswers() {
		return answers;
	}

	public void setAnswers(List<Y_Answer> answers) {
		this.answers = answers;
	}

	public Y_Answer getBestAnswer() {
		return bestAnswer;
	}

	public QuestionBean.Course getCourse() {
		return course;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * 读取顺序须与writeToParcel的写入顺序一致
	 */
	public Y_Question(Parcel source) {
		questionId = source.readString();
		title = source.readString();
		content = source.readString();
		content2 = source.readString();
		createdTime = source.readString();
		rewardValue = source.readString();
		answerNum = source.readString();
		resolveTime = source.readString();
		rewardStatus = source.readString();
		readCount = source.readString();
		isAcceptedUnread = source.readString();
		hasBestAnswer = source.readString();
		sortValue = source.readString();
		picNum = source.readInt();
		essenceLevel = source.readInt();
		isTop = source.readInt();
		// Booleans travel as single bytes, written as 1 or 0; any nonzero byte reads back as true.
		checked = source.readByte() != 0;
		changed = source.readByte() != 0;
		praised = source.readByte() != 0;
		user = source.readParcelable(Y_User.class.getClassLoader());
		pictures = source.createTypedArrayList(Y_Picture.CREATOR);
		knowTags = source.createTypedArrayList(Y_KnowTag.CREATOR);
		answers = source.createTypedArrayList(Y_Answer.CREATOR);
		bestAnswer = source.readParcelable(Y_Answer.class.getClassLoader());
		// A presence byte comes before the course: 0 means it was null and nothing follows, and 1
		// means cid, title and memo follow in that order.
		if (source.readByte() != 0) {
			course = new QuestionBean.Course();
			course.setCid(source.readString());
			course.setTitle(source.readString());
			course.setMemo(source.readString());
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the Parcel constructor's reads; inserting a field here alone
		// shifts every later value.
		dest.writeString(questionId);
		dest.writeString(title);
		dest.writeString(content);
		dest.writeString(content2);
		dest.writeString(createdTime);
		dest.writeString(rewardValue);
		dest.writeString(answerNum);
		dest.writeString(resolveTime);
		dest.writeString(rewardStatus);
		dest.writeString(readCount);
		dest.writeString(isAcceptedUnread);
		dest.writeString(hasBestAnswer);
		dest.writeString(sortValue);
		dest.writeInt(picNum);
		dest.writeInt(essenceLevel);
		dest.writeInt(isTop);
		dest.writeByte((byte) (checked ? 1 : 0));
		dest.writeByte((byte) (changed ? 1 : 0));
		dest.writeByte((byte) (praised ? 1 : 0));
		dest.writeParcelable(user, flags);
		dest.writeTypedList(pictures);
		dest.writeTypedList(knowTags);
		dest.writeTypedList(answers);
		dest.writeParcelable(bestAnswer, flags);
		dest.writeByte((byte) (course != null ? 1 : 0));
		if (course != null) {
			dest.writeString(course.getCid());
			dest.writeString(course.getTitle());
			dest.writeString(course.getMemo());
		}
	}

	/**
	 * Required by Parcelable; it rebuilds questions, and arrays of them, from a Parcel.
	 */
	public static final Parcelable.Creator<Y_Question> CREATOR = new Creator<Y_Question>() {

		@Override
		public Y_Question[] newArray(int size) {
			return new Y_Question[size];
		}

		@Override
		public Y_Question createFromParcel(Parcel source) {
			return new Y_Question(source);
		}
	};
}
