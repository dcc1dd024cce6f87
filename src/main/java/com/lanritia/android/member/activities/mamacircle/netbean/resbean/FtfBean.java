package com.lanritia.android.member.activities.mamacircle.netbean.resbean;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * One ftf of the list and detail replies: the fields of FtfBeanRes plus the ftf's own labels.
 */
public class FtfBean extends FtfBeanRes {
	@Expose
	private List<FtfDetailBean> propertyList;

	public List<FtfDetailBean> getPropertyList() {
		return propertyList;
	}
}
