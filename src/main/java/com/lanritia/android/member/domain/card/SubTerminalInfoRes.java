/*
 * Response carrying the list of sub-brand terminal info beans.
 */
package com.lanritia.android.member.domain.card;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.card.SubTerminalInfoResBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * 获取子品牌终端信息
 */
public class SubTerminalInfoRes extends BaseRes {
    /**
     * Has no initializer, so the getter returns null until a list is assigned.
     */
    @Expose
	private List<SubTerminalInfoResBean> subTerminalInfoResBeans;

	public List<SubTerminalInfoResBean> getSubTerminalInfoResBeans() {
		return subTerminalInfoResBeans;
	}

	public void setSubTerminalInfoResBeans(List<SubTerminalInfoResBean> subTerminalInfoResBeans) {
		this.subTerminalInfoResBeans = subTerminalInfoResBeans;
	}
}
