/*
 * Response for product comments: an average score, a comment count, a link to the full details and
 * a list of comment beans. All of these are exposed for the response parser.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class PrdCommentRes extends BaseRes {

	private static final long serialVersionUID = -8665863687616871083L;

	/**
	 * The average and the count are strings, not numbers. A caller that compares them or does
	 * arithmetic with them must parse them first.
	 */
	@Expose
	private String averagePoint;
	
	@Expose
	private String commentAmount;
	
	@Expose
	private String detailLink;
	
	/**
	 * No default list: this is null when the response carries no comment list, so callers must
	 * check before iterating.
	 */
	@Expose
	private List<PrdCommentResBean> prdCommentResBeanList;

	public String getAveragePoint() {
		return averagePoint;
	}

	public void setAveragePoint(String averagePoint) {
		this.averagePoint = averagePoint;
	}

	public String getCommentAmount() {
		return commentAmount;
	}

	public void setCommentAmount(String commentAmount) {
		this.commentAmount = commentAmount;
	}

	public String getDetailLink() {
		return detailLink;
	}

	public void setDetailLink(String detailLink) {
		this.detailLink = detailLink;
	}

	public List<PrdCommentResBean> getPrdCommentResBeanList() {
		return prdCommentResBeanList;
	}

	public void setPrdCommentResBeanList(
			List<PrdCommentResBean> prdCommentResBeanList) {
		this.prdCommentResBeanList = prdCommentResBeanList;
	}

	
}
