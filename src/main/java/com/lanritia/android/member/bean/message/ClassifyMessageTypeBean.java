/*
 * Combines a message source's details with a list of ClassifyMessageBean items, all set by Gson.
 * unReadCount is an int that stays 0 when the JSON omits it. classifyMessageItemList stays null,
 * not empty, when the field is missing, so callers need a null check before looping over it.
 */
package com.lanritia.android.member.bean.message;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 一类消息(按来源fromId/fromType分)：未读数及最新的消息列表
 */
public class ClassifyMessageTypeBean {
	@Expose
	private String fromId;
	@Expose
	private String fromType;
	@Expose
	private String name;
	@Expose
	private String iconUrl;
	@Expose
	private int unReadCount;
	@Expose
	private String nextMsgId;
	@Expose
	private List<ClassifyMessageBean> classifyMessageItemList;

	public String getFromId() {
		return fromId;
	}

	public String getFromType() {
		return fromType;
	}

	public String getName() {
		return name;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public int getUnReadCount() {
		return unReadCount;
	}

	public String getNextMsgId() {
		return nextMsgId;
	}

	public List<ClassifyMessageBean> getClassifyMessageItemList() {
		return classifyMessageItemList;
	}
}
