/*
 * Response wrapping a list of campaign beans for a pre-order.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class PreOrderCampaignInfoRes extends BaseRes {

	// 优惠列表
	@Expose
	private List<PreOrderCampaignInfoResBean> campaignInfoBeanList;

	/**
	 * The explicit constructor only calls super(), which is the same as the implicit default
	 * constructor.
	 */
	public PreOrderCampaignInfoRes() {
		super();
	}

	public List<PreOrderCampaignInfoResBean> getCampaignInfoBeanList() {
		return campaignInfoBeanList;
	}

	public void setCampaignInfoBeanList(List<PreOrderCampaignInfoResBean> campaignInfoBeanList) {
		this.campaignInfoBeanList = campaignInfoBeanList;
	}
}
