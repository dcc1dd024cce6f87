/*
 * Response holding the member's card beans and a customer flag.
 */
package com.lanritia.android.member.domain.card;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.card.MemberECardBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.ArrayList;
import java.util.List;

public class MemberCardsRes extends BaseRes {

    /**
     * Both fields start with values, 0 and an empty list, so their getters return non-null unless
     * a setter or deserialization assigns null.
     */
    @Expose
	private Short isCustomer=0;
    @Expose
	private List<MemberECardBean> memberECardBeans=new ArrayList<MemberECardBean>();

	public Short getIsCustomer() {
		return isCustomer;
	}

	public void setIsCustomer(Short isCustomer) {
		this.isCustomer = isCustomer;
	}

	public List<MemberECardBean> getMemberECardBeanList() {
		return memberECardBeans;
	}

	public void setMemberECardBeanList(List<MemberECardBean> memberECards) {
		this.memberECardBeans = memberECards;
	}

	/**
	 * Prints the customer flag and the list, whose beans print through their own toString.
	 */
	@Override
	public String toString() {
		return "MemberCardsRes [isCustomer=" + isCustomer
				+ ", memberECardBeanList=" + memberECardBeans + "]";
	}

}
