/*
 * Holds the parsed reply for a nationwide topic board: a user id, a total record count, one
 * FtfIndexBean, and separate lists of adverts, newest shares, hot shares, MdlResBean entries and
 * user activities. Gson fills the @Expose fields from the JSON, and callers read them back through
 * the getters. No method computes or checks anything, so any list the reply leaves out stays null.
 */
package com.lanritia.android.member.domain.share;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mothershop.netbean.bean.FtfIndexBean;
import com.lanritia.android.member.bean.babyshop.AdvertImageResBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * <li>类描述:获得这是一个全国性话题的信息<li>
 */
public class GetWholeCountrySubjectRes extends BaseRes {
    /**
     * Fixed version id that Java serialization compares when an instance is read back, so
     * rebuilding the class does not change it.
     */
    private static final long serialVersionUID = 7391185401973361636L;
    @Expose
    private long uid;
    /** 该话题榜整体记录数 */
    @Expose
    private int recdCout;
    @Expose
    private FtfIndexBean ftfIndexBean;
    @Expose
    private List<AdvertImageResBean> advertImageBeanList;
    /** 该话题榜截止到缓存时间点为止，所有已经存在的记录列表 */
    @Expose
    private List<AllNewShareBean> allNewShareBeanList;
    /** 该话题榜截止到缓存时间点为止，所有已经存在的记录列表 */
    @Expose
    private List<HotShareBean> hotShareBeanList;
    @Expose
    private List<MdlResBean> mdlBeanList;
    @Expose
    private List<UserActivityBean> userActivityBeanList;

    public FtfIndexBean getFtfIndexBean() {
        return ftfIndexBean;
    }

    public void setFtfIndexBean(FtfIndexBean ftfIndexBean) {
        this.ftfIndexBean = ftfIndexBean;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * getRecordCount/setRecordCount and getRecdCout/setRecdCout read and write the same recdCout
     * field, so a value set through either pair is seen by both getters.
     */
    public int getRecordCount() {
        return recdCout;
    }

    public void setRecordCount(int recdCout) {
        this.recdCout = recdCout;
    }

    public int getRecdCout() {
        return recdCout;
    }

    public void setRecdCout(int recdCout) {
        this.recdCout = recdCout;
    }

    /**
     * Each list getter returns the stored list object itself, not a copy, so changes made by the
     * caller show up in this response.
     */
    public List<AdvertImageResBean> getAdvertImageBeanList() {
        return advertImageBeanList;
    }

    public void setAdvertImageBeanList(
            List<AdvertImageResBean> advertImageBeanList) {
        this.advertImageBeanList = advertImageBeanList;
    }

    public List<AllNewShareBean> getAllNewShareBeanList() {
        return allNewShareBeanList;
    }

    public void setAllNewShareBeanList(List<AllNewShareBean> allNewShareBeanList) {
        this.allNewShareBeanList = allNewShareBeanList;
    }

    public List<HotShareBean> getHotShareBeanList() {
        return hotShareBeanList;
    }

    public void setHotShareBeanList(List<HotShareBean> hotShareBeanList) {
        this.hotShareBeanList = hotShareBeanList;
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
