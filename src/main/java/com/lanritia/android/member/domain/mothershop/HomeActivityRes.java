/*
 * Response for home-page activities, carrying a refresh time and two separate lists of
 * HomeActivityFacadeResBean, one suffixed V31. Each list has its own accessors, and neither is
 * derived from the other.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.mothershop.HomeActivityFacadeResBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class HomeActivityRes extends BaseRes
{
	/**
	 * refreshTime is a String, so using it as a time needs parsing first.
	 */
	@Expose
	private String refreshTime;
	
	/**
	 * Both lists have package access and start null, so a reader must check whichever one it uses.
	 */
	@Expose
	List<HomeActivityFacadeResBean> activityFacadeBeans;
	
	@Expose
	List<HomeActivityFacadeResBean> activityFacadeBeansV31;

	public String getRefreshTime()
	{
		return refreshTime;
	}

	public void setRefreshTime(String refreshTime)
	{
		this.refreshTime = refreshTime;
	}

	public List<HomeActivityFacadeResBean> getActivityFacadeBeans()
	{
		return activityFacadeBeans;
	}

	public void setActivityFacadeBeans(
			List<HomeActivityFacadeResBean> activityFacadeBeans)
	{
		this.activityFacadeBeans = activityFacadeBeans;
	}

	public List<HomeActivityFacadeResBean> getActivityFacadeBeansV31() {
		return activityFacadeBeansV31;
	}

	public void setActivityFacadeBeansV31(
			List<HomeActivityFacadeResBean> activityFacadeBeansV31) {
		this.activityFacadeBeansV31 = activityFacadeBeansV31;
	}


	
	
}
