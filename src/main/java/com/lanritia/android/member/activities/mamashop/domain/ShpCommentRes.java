/*
 * Holds a shop comment query response: a comment count, a list of ShpCommentResBean entries, two
 * satisfaction scores and a share address, all scalars as text. getCommentIds turns the list into
 * one comma-joined string of ids.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class ShpCommentRes extends BaseRes{

	@Expose
	private String commentAmount;
	
	@Expose
	private List<ShpCommentResBean> shopCommentResBeanList;
	//满意度
	@Expose
	private String speedPoint; //送货速度满意度
	@Expose
	private String attitudePoint;//物流服务满意度
	@Expose
	private String dtlUrl;//分享地址
	public String getDtlUrl() {
		return dtlUrl;
	}
	public void setDtlUrl(String dtlUrl) {
		this.dtlUrl = dtlUrl;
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


	public String getCommentAmount() {
		return commentAmount;
	}

	public void setCommentAmount(String commentAmount) {
		this.commentAmount = commentAmount;
	}

	public List<ShpCommentResBean> getShopCommentResBeanList() {
		return shopCommentResBeanList;
	}

	public void setShopCommentResBeanList(
			List<ShpCommentResBean> shopCommentResBeanList) {
		this.shopCommentResBeanList = shopCommentResBeanList;
	}
	/**
	 * Returns null for a null or empty list; otherwise appends each bean's id followed by a comma,
	 * then drops the last comma, so ids 7, 9 and 12 give "7,9,12". The non-empty check guarantees
	 * deleteCharAt has a trailing comma to remove.
	 */
	public String getCommentIds() {
		String commentIds = null;
		if(shopCommentResBeanList != null && shopCommentResBeanList.size() > 0) {

			StringBuffer idsBuffer = new StringBuffer();
			for(ShpCommentResBean bean : shopCommentResBeanList) {
				idsBuffer.append(bean.getId()).append(',');
			}
			idsBuffer.deleteCharAt(idsBuffer.length()-1);
			commentIds = idsBuffer.toString();
		}

		return commentIds;
	}
}
