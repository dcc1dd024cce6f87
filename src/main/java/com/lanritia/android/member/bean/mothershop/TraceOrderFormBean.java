/*
 * Read-only pair of Strings set by Gson, Serializable with a fixed serialVersionUID. createdTime
 * stays text, so sorting records by time needs parsing first.
 */
package com.lanritia.android.member.bean.mothershop;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 订单跟踪的一条记录：订单在某时刻进入的状态
 */
public class TraceOrderFormBean implements Serializable {
	private static final long serialVersionUID = 1L;

	@Expose
	private String ordStatusName;
	@Expose
	private String createdTime;

	public String getOrdStatusName() {
		return ordStatusName;
	}

	public String getCreatedTime() {
		return createdTime;
	}
}
