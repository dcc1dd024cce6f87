/*
 * Request with one String payload, jsonSppCarCtn, which the caller fills before sending.
 */
package com.lanritia.android.member.activities.mothershop.netbean.reqbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

public class ConfirmShoppingCartSkuStatusReq extends BaseReq {
	
	/**
	 * Because this is a String, Gson writes it as one quoted, escaped string inside the request,
	 * not as a nested JSON object.
	 */
	@Expose
	private String jsonSppCarCtn;

	public String getJsonSppCarCtn() {
		return jsonSppCarCtn;
	}

	public void setJsonSppCarCtn(String jsonSppCarCtn) {
		this.jsonSppCarCtn = jsonSppCarCtn;
	}

}
