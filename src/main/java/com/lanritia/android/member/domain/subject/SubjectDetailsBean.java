/*
 * Holds one subject detail response on top of BaseRes: a TimeAxisShareBean together with lists of
 * VisitUser, MdlResBean and UserActivityBean entries, each field marked with @Expose for Gson. The
 * accessors only store and return values and add no logic.
 */
package com.lanritia.android.member.domain.subject;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.MdlResBean;
import com.lanritia.android.member.domain.share.TimeAxisShareBean;
import com.lanritia.android.member.domain.share.UserActivityBean;
import com.lanritia.android.member.domain.share.VisitUser;

import java.util.List;

public class SubjectDetailsBean extends BaseRes {
	@Expose
	private TimeAxisShareBean timeAxisShareBean;

	/**
	 * None of the lists has an initializer, so each getter returns null, not an empty list, when
	 * the value was never set.
	 */
	@Expose
	private List<VisitUser> visitUserList;

	@Expose
	private List<MdlResBean> mdlBeanList;

	@Expose
	private List<UserActivityBean> userActivityBeanList;

	/**
	 * Getters return the stored references directly, and setters replace them without copying or
	 * checks.
	 */
	public TimeAxisShareBean getTimeAxisShareBean() {
		return timeAxisShareBean;
	}

	public void setTimeAxisShareBean(TimeAxisShareBean timeAxisShareBean) {
		this.timeAxisShareBean = timeAxisShareBean;
	}

	public List<VisitUser> getVisitUserList() {
		return visitUserList;
	}

	public void setVisitUserList(List<VisitUser> visitUserList) {
		this.visitUserList = visitUserList;
	}

	public List<MdlResBean> getMdlBeanList() {
		return mdlBeanList;
	}

	public void setMdlBeanList(List<MdlResBean> mdlBeanList) {
		this.mdlBeanList = mdlBeanList;
	}

	public List<UserActivityBean> getUserActivityBeanList() {
		return userActivityBeanList;
	}

	public void setUserActivityBeanList(
			List<UserActivityBean> userActivityBeanList) {
		this.userActivityBeanList = userActivityBeanList;
	}

}
