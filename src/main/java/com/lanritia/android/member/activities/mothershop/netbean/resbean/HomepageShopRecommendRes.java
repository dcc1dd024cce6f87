/*
 * Response pairing one MemberTermnBean with a list of NearbyTermnBean, plus an isMember string
 * flag; the three are set independently and nothing here checks that they agree.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mothershop.netbean.bean.MemberTermnBean;
import com.lanritia.android.member.activities.mothershop.netbean.bean.NearbyTermnBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class HomepageShopRecommendRes extends BaseRes {
	/**
	 * Fixed serialization version identifier for this class.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * A String rather than a boolean, so callers compare its text; the accepted values are not
	 * defined here.
	 */
	@Expose
	private String isMember;
	@Expose
	private MemberTermnBean memberTermnBean;

	@Expose
	private List<NearbyTermnBean> nearbyTermnBeanList;

	public String getIsMember() {
		return isMember;
	}

	public void setIsMember(String isMember) {
		this.isMember = isMember;
	}

	public MemberTermnBean getMemberTermnBean() {
		return memberTermnBean;
	}

	public void setMemberTermnBean(MemberTermnBean memberTermnBean) {
		this.memberTermnBean = memberTermnBean;
	}

	public List<NearbyTermnBean> getNearbyTermnBeanList() {
		return nearbyTermnBeanList;
	}

	public void setNearbyTermnBeanList(List<NearbyTermnBean> nearbyTermnBeanList) {
		this.nearbyTermnBeanList = nearbyTermnBeanList;
	}

}
