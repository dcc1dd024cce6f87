/*
 * Request body for joining an activity, holding the activity's topic id and a minimum and a
 * maximum member id as plain strings. All three are marked @Expose, so Gson built to honour that
 * annotation writes each of them; nothing here checks or relates their values.
 */
package com.lanritia.android.member.activities.mamacircle.netbean.repbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 报名的请求参数
 */
public class FtfUserJoinReq extends BaseReq{

	@Expose
	private String topicId; //报名活动id
	@Expose
	private String minMemberId; //最小报名id
	@Expose
	private String maxMemberId; //最大报名id
	
	
	public String getMaxMemberId() {
		return maxMemberId;
	}
	public void setMaxMemberId(String maxMemberId) {
		this.maxMemberId = maxMemberId;
	}
	public String getMinMemberId() {
		return minMemberId;
	}
	public void setMinMemberId(String minMemberId) {
		this.minMemberId = minMemberId;
	}
	public String getTopicId() {
		return topicId;
	}
	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

}
