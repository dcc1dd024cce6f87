/*
 * Serializable, Gson-mapped recommended topic: an id, a title, an image URL and a participant
 * count, stored as strings with plain getters and setters.
 */
package com.lanritia.android.member.activities.mothershop.netbean.bean;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class RecommendedTopicBean implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	private String topicId;
	@Expose
	private String title;
	@Expose
	private String imgUrl;
	/**
	 * joinNum is text as received; parse it before comparing or summing.
	 */
	@Expose
	private String joinNum;

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getJoinNum() {
		return joinNum;
	}

	public void setJoinNum(String joinNum) {
		this.joinNum = joinNum;
	}

}
