/*
 * Request with one jsonSppCarCtn string, which the caller fills with prebuilt JSON text; Gson
 * sends it as a quoted string, not as an object.
 */
package com.lanritia.android.member.activities.mothershop.netbean.reqbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

public class RefreshShoppingcartInfoReq extends BaseReq {
	
	@Expose
	private String jsonSppCarCtn;

	public String getJsonSppCarCtn() {
		return jsonSppCarCtn;
	}

	public void setJsonSppCarCtn(String jsonSppCarCtn) {
		this.jsonSppCarCtn = jsonSppCarCtn;
	}	
}
