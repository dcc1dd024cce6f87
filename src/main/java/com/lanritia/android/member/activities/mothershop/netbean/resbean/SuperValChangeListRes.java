/*
 * Returns the list of add-on purchase items, each a SuperValChangeInfoRes, inside a BaseRes reply.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * 获取超值换购商品信息的response
 */
public class SuperValChangeListRes extends BaseRes {

	/**
	 * Elements are plain objects without BaseRes fields; the list itself may be null.
	 */
	@Expose
    private List<SuperValChangeInfoRes> opSkus;
    
    public List<SuperValChangeInfoRes> getOpSkus() {
		return opSkus;
	}

	public void setOpSkus(List<SuperValChangeInfoRes> opSkus) {
		this.opSkus = opSkus;
	}

	
}
