/*
 * Request for reporting a comment, holding the comment id, a report type code and the share id,
 * all as strings. None of these fields carries @Expose, so a Gson set to skip unannotated fields
 * would leave them out.
 */
package com.lanritia.android.member.activities.mamacircle.netbean.repbean;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 举报请求映射
 */
public class ReportCommentsReq extends BaseReq {
	
	/**
	 *留言ID
	 */
	private String commentId;   
	
			/**
			 *举报类型（1、色情 信息， 2、广告 信息， 3、谩骂 信息，4、灌水）
			 */
	private String informType;   
	
	/**
	 * shareId
	 */
	private String shareId;   
	
	public String getCommentId() {
		return commentId;
	}
	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}
	public String getInformType() {
		return informType;
	}
	/**
	 * The type code is stored as text, for example "2" for an advertising report per the field
	 * comment; no range check is done here.
	 */
	public void setInformType(String informType) {
		this.informType = informType;
	}
	public String getShareId() {
		return shareId;
	}
	public void setShareId(String shareId) {
		this.shareId = shareId;
	}

}
