/*
 * Response with one @Expose list of delivery type codes as Strings. It has no initializer, so the
 * getter returns null if the data had none.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class TermDeliverTypeRes extends BaseRes{
	@Expose
	private List<String> deliverTypes;

	public List<String> getDeliverTypes() {
		return deliverTypes;
	}

	public void setDeliverTypes(List<String> deliverTypes) {
		this.deliverTypes = deliverTypes;
	}
}
