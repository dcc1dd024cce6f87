/*
 * Element type of GetHotTopicListRes.topicList, parsed from JSON by Gson: seventeen string fields,
 * each with a getter and none with a setter.
 */
package com.lanritia.android.member.domain.share;

import com.google.gson.annotations.Expose;

/**
 * Unlike the response classes, it extends nothing; it is only ever built as a list element.
 */
public class HotTopicBean {
	@Expose
	private String id;
	@Expose
	private String title;
	@Expose
	private String content;
	/**
	 * sort and arrangeSort are strings, so ordering by them compares text: "10" sorts before "9"
	 * unless both are parsed to numbers first.
	 */
	@Expose
	private String sort;
	@Expose
	private String actLink;
	@Expose
	private String actTpc;
	@Expose
	private String actTime;
	@Expose
	private String dicsNum;
	@Expose
	private String arrangeSort;
	/**
	 * Start and end times are raw strings; no range check or date parsing is done here.
	 */
	@Expose
	private String arrangeStartTime;
	@Expose
	private String arrangeEndTime;
	/**
	 * Full and small image URLs are kept separately; choosing between them is left to the caller.
	 */
	@Expose
	private String imgUrl;
	@Expose
	private String smallImgUrl;
	@Expose
	private String avaUrl;
	@Expose
	private String nkname;
	@Expose
	private String uid;
	@Expose
	private String userName;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getSort() {
		return sort;
	}

	public String getActLink() {
		return actLink;
	}

	public String getActTpc() {
		return actTpc;
	}

	public String getActTime() {
		return actTime;
	}

	public String getDicsNum() {
		return dicsNum;
	}

	public String getArrangeSort() {
		return arrangeSort;
	}

	public String getArrangeStartTime() {
		return arrangeStartTime;
	}

	public String getArrangeEndTime() {
		return arrangeEndTime;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getSmallImgUrl() {
		return smallImgUrl;
	}

	public String getAvaUrl() {
		return avaUrl;
	}

	public String getNkname() {
		return nkname;
	}

	public String getUid() {
		return uid;
	}

	public String getUserName() {
		return userName;
	}
}
