/*
 * Response pairing a verNo string with a list of QueryCrmRegionResBean entries.
 */
package com.lanritia.android.member.domain.sys;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.QueryCrmRegionResBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class QueryCrmRegionRes extends BaseRes {
	@Expose
	private String verNo;
	/**
	 * Null rather than empty when the JSON lacks crmRegions; check before iterating.
	 */
	@Expose
	private List<QueryCrmRegionResBean> crmRegions;

	public String getVerNo() {
		return verNo;
	}

	public List<QueryCrmRegionResBean> getCrmRegions() {
		return crmRegions;
	}
}
