/*
 * Request for vaccine details. version holds the locally cached details version as a string.
 */
package com.lanritia.android.member.activities.vaccine.bean.req;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 获取疫苗详情：version 为本地缓存的疫苗详情版本
 */
public class VaccineDetailsReq extends BaseReq {

	private String version;

	public void setVersion(String version) {
		this.version = version;
	}

}
