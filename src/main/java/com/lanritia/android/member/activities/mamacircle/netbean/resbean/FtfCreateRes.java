/*
 * Adds only a topicId string to the BaseRes reply; it stays null if the reply leaves it out.
 */
package com.lanritia.android.member.activities.mamacircle.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

/**
 * 创建或编辑活动的返回：活动的话题编号
 */
public class FtfCreateRes extends BaseRes {
	@Expose
	private String topicId;

	public String getTopicId() {
		return topicId;
	}
}
