/*
 * Collects the values sent when submitting a comment on an order: order and product ids, a term
 * code and its content, an overall point, speed and attitude points, the comment text, and
 * submitCommentBeanReqList. It extends BaseReq, carries no @Expose marks, and every field is a
 * String with a plain getter and setter. No checks run here, so ranges and required fields must be
 * enforced by whoever fills it.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.lanritia.android.member.domain.base.BaseReq;

import java.io.Serializable;

public class SubmitCommentReq extends BaseReq implements Serializable{

	private static final long serialVersionUID = 1218952784736863863L;
	
	private String ordId;
	
	private String termCode;
	
	/**
	 * Points are held as text, so a caller that needs a number must parse it.
	 */
	private String point;
	
	private String prdId;
	
	private String comment;
	
	private String speedPoint;
	
	private String attitudePoint;
	
	/**
	 * Despite its name this is a single String, so any list of entries has to be encoded into text
	 * before it is set here.
	 */
	private String submitCommentBeanReqList;
	
	private String termContent;
	
	
	
	public String getOrdId() {
		return ordId;
	}

	public void setOrdId(String ordId) {
		this.ordId = ordId;
	}

	public String getSubmitCommentBeanReqList() {
		return submitCommentBeanReqList;
	}

	public void setSubmitCommentBeanReqList(String submitCommentBeanReqList) {
		this.submitCommentBeanReqList = submitCommentBeanReqList;
	}

	public String getTermCode() {
		return termCode;
	}

	public void setTermCode(String termCode) {
		this.termCode = termCode;
	}

	public String getSpeedPoint() {
		return speedPoint;
	}

	public void setSpeedPoint(String speedPoint) {
		this.speedPoint = speedPoint;
	}

	public String getAttitudePoint() {
		return attitudePoint;
	}

	public void setAttitudePoint(String attitudePoint) {
		this.attitudePoint = attitudePoint;
	}

	public String getTermContent() {
		return termContent;
	}

	public void setTermContent(String termContent) {
		this.termContent = termContent;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public String getPrdId() {
		return prdId;
	}

	public void setPrdId(String prdId) {
		this.prdId = prdId;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}




}
