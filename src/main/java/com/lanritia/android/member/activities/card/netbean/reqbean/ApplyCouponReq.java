package com.lanritia.android.member.activities.card.netbean.reqbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 申请电子优惠券
 */
public class ApplyCouponReq extends BaseReq {
	
	@Expose
	private String couponDefId;
	@Expose
	private String srcCode;
	@Expose
	private String termCode;
	
	/**
	 * 适用渠道
	 */
	@Expose
	private String applicableChannel;
	
	/**
	 * 是否自动申领会员电子卡
	 */
	@Expose
	private String isAutoApplyMemberECard;
	
	/**
	 * 优惠券短描述
	 */
	@Expose
	private String couponShortDesc;

	/**
	 * @return the couponDefId
	 */
	public String getCouponDefId() {
		return couponDefId;
	}

	/**
	 * @param couponDefId the couponDefId to set
	 */
	public void setCouponDefId(String couponDefId) {
		this.couponDefId = couponDefId;
	}

	/**
	 * @return the srcCode
	 */
	public String getSrcCode() {
		return srcCode;
	}

	/**
	 * @param srcCode the srcCode to set
	 */
	public void setSrcCode(String srcCode) {
		this.srcCode = srcCode;
	}


	/**
	 * @return the termCode
	 */
	public String getTermCode() {
		return termCode;
	}

	/**
	 * @param termCode the termCode to set
	 */
	public void setTermCode(String termCode) {
		this.termCode = termCode;
	}

	/**
	 * @return the applicableChannel
	 */
	public String getApplicableChannel() {
		return applicableChannel;
	}

	/**
	 * @param applicableChannel the applicableChannel to set
	 */
	public void setApplicableChannel(String applicableChannel) {
		this.applicableChannel = applicableChannel;
	}

	/**
	 * @return the isAutoApplyMemberECard
	 */
	public String getIsAutoApplyMemberECard() {
		// This flag is a String, not a boolean, so the request carries whatever text the caller
		// sets.
		return isAutoApplyMemberECard;
	}

	/**
	 * @param isAutoApplyMemberECard the isAutoApplyMemberECard to set
	 */
	public void setIsAutoApplyMemberECard(String isAutoApplyMemberECard) {
		this.isAutoApplyMemberECard = isAutoApplyMemberECard;
	}

	/**
	 * @return the couponShortDesc
	 */
	public String getCouponShortDesc() {
		return couponShortDesc;
	}

	/**
	 * @param couponShortDesc the couponShortDesc to set
	 */
	public void setCouponShortDesc(String couponShortDesc) {
		this.couponShortDesc = couponShortDesc;
	}
}
