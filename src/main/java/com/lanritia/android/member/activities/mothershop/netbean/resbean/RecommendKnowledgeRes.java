/*
 * Holds one recommended knowledge item from the server: its text in mainContent, the poster's
 * nickname and avatar, an id, age and gender strings, a detail-page URL, a tag list and a link for
 * more. Every field is a plain exposed property with a matching getter and setter. Nothing is
 * checked, derived or given a default here.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mothershop.netbean.bean.RecommendTagBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * 推荐知识响应结果
 */
public class RecommendKnowledgeRes extends BaseRes {
	
	/**
	 * Age and gender are kept as strings, so any format or unit arrives unchanged from the server
	 * and must be parsed where it is used.
	 */
	@Expose
	private String age;
	
	@Expose
	private String mainContent;
	
	@Expose
	private String userNickName;
	@Expose
	private String userAvater;
	
	@Expose
	private String id;
	
	@Expose
	private String gender;
	//动作
	@Expose
	private String htmDetaillUrl;
	
	/**
	 * No list is assigned by default, so this may be null rather than empty; check before
	 * iterating.
	 */
	@Expose
	private List<RecommendTagBean> tags;
	
	//更多
	@Expose
	private String moreUrl;

	
	public String getAge() {
		return age;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public String getMainContent() {
		return mainContent;
	}
	public void setMainContent(String mainContent) {
		this.mainContent = mainContent;
	}
	public String getUserNickName() {
		return userNickName;
	}
	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}
	public String getUserAvater() {
		return userAvater;
	}
	public void setUserAvater(String userAvater) {
		this.userAvater = userAvater;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getHtmDetaillUrl() {
		return htmDetaillUrl;
	}
	public void setHtmDetaillUrl(String htmDetaillUrl) {
		this.htmDetaillUrl = htmDetaillUrl;
	}
	
	public List<RecommendTagBean> getTags() {
		return tags;
	}
	public void setTags(List<RecommendTagBean> tags) {
		this.tags = tags;
	}
	public String getMoreUrl() {
		return moreUrl;
	}
	public void setMoreUrl(String moreUrl) {
		this.moreUrl = moreUrl;
	}
	
}
