/*
 * Response holding the user's receipt addresses as RecptAddrResBean entries. It has no logic, and
 * no constructor creates the list, so it is null until it is set.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.mothershop.RecptAddrResBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class GetRecptAddressRes extends BaseRes {

	@Expose
	private List<RecptAddrResBean> recptAddrResBeanList;

	public List<RecptAddrResBean> getRecptAddrResBeanList() {
		return recptAddrResBeanList;
	}

	public void setRecptAddrResBeanList(
			List<RecptAddrResBean> recptAddrResBeanList) {
		this.recptAddrResBeanList = recptAddrResBeanList;
	}
	
	
}
