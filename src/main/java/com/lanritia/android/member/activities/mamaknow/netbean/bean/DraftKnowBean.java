package com.lanritia.android.member.activities.mamaknow.netbean.bean;

import com.lanritia.android.member.activities.mamaknow.share.Y_KnowTag;

import java.util.List;

/**
 * 提问/回答草稿，以JSON保存在本地
 */
public class DraftKnowBean {
	private String title;
	private String content;
	private String rewardValue;
	private List<Y_KnowTag> taglist;
	private List<String> imagePathList;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getRewardValue() {
		return rewardValue;
	}

	public void setRewardValue(String rewardValue) {
		this.rewardValue = rewardValue;
	}

	public void setTaglist(List<Y_KnowTag> taglist) {
		this.taglist = taglist;
	}

	public List<String> getImagePathList() {
		return imagePathList;
	}

	public void setImagePathList(List<String> imagePathList) {
		this.imagePathList = imagePathList;
	}
}
