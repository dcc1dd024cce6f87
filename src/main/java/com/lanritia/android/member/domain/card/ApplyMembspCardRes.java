/*
 * Response to a shop card application, saying whether a card was applied for earlier, whether this
 * application succeeded, and which user card id resulted.
 */
package com.lanritia.android.member.domain.card;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

/**
 * 申请品牌店卡
 */
public class ApplyMembspCardRes extends BaseRes {
    @Expose
	private boolean appliedBefore; // 是否已申请过卡（是，否）
    @Expose
	private boolean applySuccessfully; // 本次申请是否成功
    @Expose
	private String userCardId; // 情景卡id

	public boolean isAppliedBefore() {
		return appliedBefore;
	}

	public void setAppliedBefore(boolean appliedBefore) {
		this.appliedBefore = appliedBefore;
	}

	public boolean isApplySuccessfully() {
		return applySuccessfully;
	}

	public void setApplySuccessfully(boolean applySuccessfully) {
		this.applySuccessfully = applySuccessfully;
	}

	public String getUserCardId() {
		return userCardId;
	}

	public void setUserCardId(String userCardId) {
		this.userCardId = userCardId;
	}

	/**
	 * Prints all three fields on one line, for example "ApplyMembspCardRes [appliedBefore=false,
	 * applySuccessfully=true, userCardId=null]".
	 */
	@Override
	public String toString() {
		return "ApplyMembspCardRes [appliedBefore=" + appliedBefore
				+ ", applySuccessfully=" + applySuccessfully + ", userCardId="
				+ userCardId + "]";
	}

}
