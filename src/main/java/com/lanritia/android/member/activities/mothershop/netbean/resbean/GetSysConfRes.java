package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class GetSysConfRes extends BaseRes {
	@Expose
	private String serviceCall;
	@Expose
	private List<GetSysConfRes$ConfBean> confList;

	public String getServiceCall() {
		return serviceCall;
	}

	public List<GetSysConfRes$ConfBean> getConfList() {
		return confList;
	}
}
