/*
 * Adds errorcode and errmsg, which Gson fills from fields of those names alongside the inherited
 * code and desc.
 */
package com.lanritia.android.member.thirdparty.outwardWeibo.weixin;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.thirdparty.outwardHttp.OutwardBaseRes;

/**
 * 微信接口返回的错误
 */
public class WeiXinErrorRes extends OutwardBaseRes {
	@Expose
	private String errorcode;
	@Expose
	private String errmsg;

	public String getErrorcode() {
		return errorcode;
	}

	public String getErrmsg() {
		return errmsg;
	}
}
