/*
 * Adds one list of FtfJoinMemberBean to the BaseRes fields; the same member bean also appears in
 * FtfShareRes.
 */
package com.lanritia.android.member.activities.mamacircle.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * 报名成员列表的返回
 */
public class FtfMemberListRes extends BaseRes {
	@Expose
	private List<FtfJoinMemberBean> ftfJoinMemberBeanList;

	public List<FtfJoinMemberBean> getFtfJoinMemberBeanList() {
		return ftfJoinMemberBeanList;
	}
}
