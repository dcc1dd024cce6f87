/*
 * Response whose payload is discoveryBeanList, a list of DiscoveryBean items that Gson fills and
 * that is null when the key is missing.
 */
package com.lanritia.android.member.domain.discovery;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.discovery.bean.DiscoveryBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class DiscoveryListRes extends BaseRes {
	@Expose
	private List<DiscoveryBean> discoveryBeanList;

	public List<DiscoveryBean> getDiscoveryBeanList() {
		return discoveryBeanList;
	}
}
