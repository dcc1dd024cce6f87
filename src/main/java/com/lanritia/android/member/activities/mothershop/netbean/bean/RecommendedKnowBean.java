/*
 * Serializable, Gson-mapped recommended question: its id, content text, answer count, reward value
 * and image URL, all strings with plain getters and setters.
 */
package com.lanritia.android.member.activities.mothershop.netbean.bean;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class RecommendedKnowBean implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	private String quesId;
	@Expose
	private String content;
	/**
	 * Counts and rewards arrive as text. They can be shown as they are, but arithmetic needs
	 * parsing that tolerates null.
	 */
	@Expose
	private String answerNum;
	@Expose
	private String rewardValue;
	@Expose
	private String imgUrl;

	public String getQuesId() {
		return quesId;
	}

	public void setQuesId(String quesId) {
		this.quesId = quesId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAnswerNum() {
		return answerNum;
	}

	public void setAnswerNum(String answerNum) {
		this.answerNum = answerNum;
	}

	public String getRewardValue() {
		return rewardValue;
	}

	public void setRewardValue(String rewardValue) {
		this.rewardValue = rewardValue;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

}
