/*
 * Serializable, Gson-mapped recommended share post: an id, the author's nickname and avatar, the
 * text content, comment and praise counts as strings, and a list of attached pictures.
 */
package com.lanritia.android.member.activities.mothershop.netbean.bean;

import com.google.gson.annotations.Expose;
import java.io.Serializable;
import java.util.List;

public class RecommendedShareBean implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	private String shareId;
	@Expose
	private String nickname;
	@Expose
	private String avatar;
	@Expose
	private String content;
	/**
	 * Counts are strings as sent, so sorting or adding them needs parsing first; a null or
	 * non-numeric value makes Integer.parseInt throw.
	 */
	@Expose
	private String commentCount;
	@Expose
	private String praiseCount;
	/**
	 * A nested Gson-mapped list that is null, not empty, when the JSON omits the key.
	 */
	@Expose
	private List<TimeAxisSharePicBean> timeAxisSharePicBeanList;

	public String getShareId() {
		return shareId;
	}

	public void setShareId(String shareId) {
		this.shareId = shareId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getPraiseCount() {
		return praiseCount;
	}

	public void setPraiseCount(String praiseCount) {
		this.praiseCount = praiseCount;
	}

	public List<TimeAxisSharePicBean> getTimeAxisSharePicBeanList() {
		return timeAxisSharePicBeanList;
	}

	public void setTimeAxisSharePicBeanList(List<TimeAxisSharePicBean> timeAxisSharePicBeanList) {
		this.timeAxisSharePicBeanList = timeAxisSharePicBeanList;
	}

}
