/*
 * Serializable, Gson-mapped flash-sale block: nowTime and endTime as strings and a list of
 * FlashSalePrdListInfoRes products. Unlike its neighbours, it does not extend BaseRes.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import java.io.Serializable;
import java.util.List;

public class FlashSaleInfoRes implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	private String nowTime;
	@Expose
	private String endTime;
	/**
	 * Null, not empty, when the JSON omits prdList.
	 */
	@Expose
	private List<FlashSalePrdListInfoRes> prdList;

	public String getNowTime() {
		return nowTime;
	}

	public void setNowTime(String nowTime) {
		this.nowTime = nowTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public List<FlashSalePrdListInfoRes> getPrdList() {
		return prdList;
	}

	public void setPrdList(List<FlashSalePrdListInfoRes> prdList) {
		this.prdList = prdList;
	}

}
