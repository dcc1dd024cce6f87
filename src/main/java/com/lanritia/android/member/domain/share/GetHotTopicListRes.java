/*
 * Response holding a list of HotTopicBean entries and a recordCount string.
 */
package com.lanritia.android.member.domain.share;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class GetHotTopicListRes extends BaseRes {
	@Expose
	private List<HotTopicBean> topicList;
	/**
	 * recordCount is a string, so parse it before numeric use; topicList is null when its key is
	 * absent.
	 */
	@Expose
	private String recordCount;

	public List<HotTopicBean> getTopicList() {
		return topicList;
	}

	public String getRecordCount() {
		return recordCount;
	}
}
