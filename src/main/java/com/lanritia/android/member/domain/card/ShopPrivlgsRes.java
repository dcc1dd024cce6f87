package com.lanritia.android.member.domain.card;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.card.MemberECardBeanDetail;
import com.lanritia.android.member.domain.base.BaseRes;

/**
 * 品牌店特权修改响应实体类
 */
public class ShopPrivlgsRes extends BaseRes {

    /**
     * Check the detail's deleted flag; 1 means the card was removed.
     */
    @Expose
    private MemberECardBeanDetail memberECardBeanDetail;     // 品牌店卡  // deleted = 1为删除

    /**
     * A primitive, so it reads false when the key is absent.
     */
    @Expose
    private boolean appliedBefore; // 是否申请过终端卡

/**
	 * @return the memberECardBeanDetail
	 */
	public MemberECardBeanDetail getMemberECardBeanDetail() {
		return memberECardBeanDetail;
	}

	/**
	 * @param memberECardBeanDetail the memberECardBeanDetail to set
	 */
	public void setMemberECardBeanDetail(MemberECardBeanDetail memberECardBeanDetail) {
		this.memberECardBeanDetail = memberECardBeanDetail;
	}

	/**
	 * @param appliedBefore the appliedBefore to set
	 */
	public void setAppliedBefore(boolean appliedBefore) {
		this.appliedBefore = appliedBefore;
	}

	/**
	 * @return the appliedBefore
	 */
	public boolean isAppliedBefore() {
		return appliedBefore;
	}

	/**
	 * Declared after the accessors, but Gson still serializes it because field order does not
	 * matter.
	 */
	@Expose
    private String mainTermCode; // 申请终端编码
	
	/**
	 * The flag fields below are Strings holding "1" for yes and "2" for no. Compare them with
	 * "1".equals(...) because an absent key leaves null.
	 */
	@Expose
    private String isAYS;                        //是否有AYS	1是	2否
	
	@Expose
	private String isCard;                        //是否有情景卡	1是	2否 
	@Expose
	private String isExc;				          // 是否有兑换	1是	2否
	@Expose
	private String isLove; 				         // 是否有品牌店卡	1是	2否
	@Expose
	private String isO2O; 				         // 是否有O2O	1是	2否
	/**
	 * Despite the name, this is a 1/2 flag for whether points exist, not a point amount.
	 */
	@Expose
	private String point; 				         // 是否有积分	1是	2否



	/**
	 * @return the mainTermCode
	 */
	public String getMainTermCode() {
		return mainTermCode;
	}

	/**
	 * @param mainTermCode the mainTermCode to set
	 */
	public void setMainTermCode(String mainTermCode) {
		this.mainTermCode = mainTermCode;
	}

	/**
	 * @return the isAYS
	 */
	public String getIsAYS() {
		return isAYS;
	}

	/**
	 * @param isAYS the isAYS to set
	 */
	public void setIsAYS(String isAYS) {
		this.isAYS = isAYS;
	}

	/**
	 * @return the isCard
	 */
	public String getIsCard() {
		return isCard;
	}

	/**
	 * @param isCard the isCard to set
	 */
	public void setIsCard(String isCard) {
		this.isCard = isCard;
	}

	/**
	 * @return the isExc
	 */
	public String getIsExc() {
		return isExc;
	}

	/**
	 * @param isExc the isExc to set
	 */
	public void setIsExc(String isExc) {
		this.isExc = isExc;
	}

	/**
	 * @return the isLove
	 */
	public String getIsLove() {
		return isLove;
	}

	/**
	 * @param isLove the isLove to set
	 */
	public void setIsLove(String isLove) {
		this.isLove = isLove;
	}

	/**
	 * @return the isO2O
	 */
	public String getIsO2O() {
		return isO2O;
	}

	/**
	 * @param isO2O the isO2O to set
	 */
	public void setIsO2O(String isO2O) {
		this.isO2O = isO2O;
	}

	/**
	 * @return the point
	 */
	public String getPoint() {
		return point;
	}

	/**
	 * @param point the point to set
	 */
	public void setPoint(String point) {
		this.point = point;
	}
	
}
