/*
 * Request carrying one state string, with a getter and setter, null until set.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

public class ExpertOnlineReq extends BaseReq {
	@Expose
	private String state;

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

}
