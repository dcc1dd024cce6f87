/*
 * Response wrapping a list of SkuStatusResBean; the setter keeps the caller's list itself, so the
 * getter returns that same instance.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class ConfirmShoppingCartSkuStatusRes extends BaseRes {
	
	@Expose
	private List<SkuStatusResBean> list;

	public List<SkuStatusResBean> getList() {
		return list;
	}

	public void setList(List<SkuStatusResBean> list) {
		this.list = list;
	}
}
