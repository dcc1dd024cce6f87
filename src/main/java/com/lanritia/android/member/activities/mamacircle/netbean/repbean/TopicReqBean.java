/*
 * Request body holding one topic id on top of BaseReq; the field has no @Expose mark.
 */
package com.lanritia.android.member.activities.mamacircle.netbean.repbean;

import com.lanritia.android.member.domain.base.BaseReq;

public class TopicReqBean extends BaseReq {
	private String topicId;

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

}
