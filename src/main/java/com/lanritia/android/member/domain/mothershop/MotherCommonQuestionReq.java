/*
 * Paged request for common questions that adds a tag id to AppendPageInfosReq.
 */
package com.lanritia.android.member.domain.mothershop;

/**
 * 获取妈妈买啥常见问题列表 请求参数实体类
 * 
 */
public class MotherCommonQuestionReq extends AppendPageInfosReq {
	/**
	 * 标签id
	 */
	private int tagId = -1;

	public int getTagId() {
		return tagId;
	}
}
