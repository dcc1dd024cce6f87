/*
 * Response that carries a list of identity-card entries on top of the common BaseRes fields. The
 * @Expose mark lets Gson fill the list when Gson is set to skip unmarked fields.
 */
package com.lanritia.android.member.activities.user.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.user.netbean.bean.IdentityCardResBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class IdentityCardRes extends BaseRes {

	@Expose
	private List<IdentityCardResBean> identityCards;
	
	
	public List<IdentityCardResBean> getIdentityCards() {
		return identityCards;
	}

	public void setIdentityCards(List<IdentityCardResBean> identityCards) {
		this.identityCards = identityCards;
	}

}
