/*
 * Response holding shareId, cid, createdTime, topicId and a list of TimeAxisPicBean entries, plus
 * two error-code constants.
 */
package com.lanritia.android.member.domain.share;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class UploadAxisRecordRes extends BaseRes {
	@Expose
	private String shareId;
	@Expose
	private String cid;
	@Expose
	private String createdTime;
	@Expose
	private String topicId;
	/**
	 * Null when the JSON has no timeAxisPicBeanList key, so guard before iterating.
	 */
	@Expose
	private List<TimeAxisPicBean> timeAxisPicBeanList;

	/**
	 * 上传失败时的错误代码
	 */
	public static final String FAILED_TO_CREATE_FILE = "SC2049";
	/**
	 * These codes are plain strings; compare a received code with equals, since == tests identity.
	 */
	public static final String FAILED_TO_CREATE_SHARE_INFO = "SC2050";


	public String getShareId() {
		return shareId;
	}

	public String getCid() {
		return cid;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public String getTopicId() {
		return topicId;
	}

	public List<TimeAxisPicBean> getTimeAxisPicBeanList() {
		return timeAxisPicBeanList;
	}
}
