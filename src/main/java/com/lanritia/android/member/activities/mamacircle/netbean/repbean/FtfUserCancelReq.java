/*
 * Request body carrying one ftfMemberId; because the field is marked @Expose, a Gson instance that
 * serializes only annotated fields still writes it.
 */
package com.lanritia.android.member.activities.mamacircle.netbean.repbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 同城TA取消报名请求投参数
 */
public class FtfUserCancelReq extends BaseReq {

	@Expose
	private String ftfMemberId;

	/**
	 * @return 返回 ftfMemberId。
	 */
	public String getFtfMemberId() {
		return ftfMemberId;
	}

	/**
	 * @param ftfMemberId 要设置的 ftfMemberId。
	 */
	public void setFtfMemberId(String ftfMemberId) {
		this.ftfMemberId = ftfMemberId;
	}


}
