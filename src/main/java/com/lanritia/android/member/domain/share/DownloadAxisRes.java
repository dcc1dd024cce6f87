/*
 * Receives a time-axis response on top of BaseRes: a list of entries, the current uid, the
 * recdCout text, recent visitors, medals and user activities. Each comes from the matching JSON
 * key into an @Expose field. Every list and string here starts as null and the accessors do no
 * checking, so callers must handle absent keys.
 */
package com.lanritia.android.member.domain.share;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * 非粉丝用户时光轴列表接收实体
 */
public class DownloadAxisRes extends BaseRes {

    /**
     * If instances go through Java serialization, this id must match the id in the stored form.
     * Change it only when the field layout becomes incompatible.
     */
    private static final long serialVersionUID = 7391185401973361636L;

    /**
     * 晒图列表
     */
    @Expose
    private List<TimeAxisBean> timeAxisBeanList;

    /**
     * 当前登录用户UID
     */
    @Expose
    private String uid;

    /**
     * 粉丝数
     */
    @Expose
    private String recdCout;

    /**
     * 最近访问列表
     */
    @Expose
    private List<VisitUser> visitUserList;

    /**
     * 勋章列表
     */
    @Expose
    private List<MdlResBean> mdlBeanList;

    /**
     * 用户活动信息列表
     */
    @Expose
    private List<UserActivityBean> userActivityBeanList;

	public List<TimeAxisBean> getTimeAxisBeanList() {
		return timeAxisBeanList;
	}

	public void setTimeAxisBeanList(List<TimeAxisBean> timeAxisBeanList) {
		this.timeAxisBeanList = timeAxisBeanList;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getRecdCout() {
		return recdCout;
	}

	public void setRecdCout(String recdCout) {
		this.recdCout = recdCout;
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

    public void setUserActivityBeanList(List<UserActivityBean> userActivityBeanList) {
        this.userActivityBeanList = userActivityBeanList;
    }

}
