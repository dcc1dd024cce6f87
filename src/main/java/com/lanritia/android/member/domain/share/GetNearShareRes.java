/*
 * Receives the nearby-share response: record and page counts, a uid, a list of entries, medals and
 * user activities. getRecordCount turns the recordCount text into an int, while the other getters
 * return their fields as stored. toString walks the entries and each entry's comments to build a
 * multi-line dump.
 */
package com.lanritia.android.member.domain.share;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * 附近晒图返回结果
 * 
 */
public class GetNearShareRes extends BaseRes {

    private static final long serialVersionUID = 1952235926766153517L;

    /**
     * 记录数
     */
    @Expose
    private String recordCount;

    /**
     * 分页
     */
    @Expose
    private String pageCount;

    /**
     * 用户编号
     */
    @Expose
    private String uid;

    /**
     * 附近晒图
     */
    @Expose
    private List<NearShareBean> sideShareBeanList;

    /**
     * Returns 0 when the text is null or "", as TextUtils.isEmpty checks both. Otherwise
     * Integer.valueOf parses the text and the result is unboxed, so "37" gives 37, while "3a" or "
     * 37" throws NumberFormatException.
     */
    public int getRecordCount() {
        return TextUtils.isEmpty(recordCount) ? 0 : Integer.valueOf(recordCount);
    }

    public void setRecordCount(String recordCount) {
        this.recordCount = recordCount;
    }

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public List<NearShareBean> getSideShareBeanList() {
        return sideShareBeanList;
    }

    public void setSideShareBeanList(List<NearShareBean> sideShareBeanList) {
        this.sideShareBeanList = sideShareBeanList;
    }

    /**
     * For each entry, appends its shareId and comment count. If the entry has comments, it then
     * appends a sub-header and one line per comment's toString. For example, two entries where the
     * first has three comments give the header, two lines, the sub-header, three comment lines,
     * then two more lines. A null or empty list gives the header plus one data-is-empty line.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("------------------ 从服务器获取数据信息 ------------------------\n");
        if (sideShareBeanList != null && !sideShareBeanList.isEmpty()) {
            for (int i = 0; i < sideShareBeanList.size(); i++) {
                NearShareBean sideShareBean = sideShareBeanList.get(i);

                sb.append("shareId - " + sideShareBean.getShareId() + "\n");
                sb.append("comment count - " + sideShareBean.getCommentCount() + "\n");

                List<TimeAxisShareCommentBean> list = sideShareBean.getTimeAxisShareCommentBeanList();
                if (list != null && !list.isEmpty()) {
                    sb.append("----- 主题评论信息 --- \n");
                    for (int j = 0; j < list.size(); j++) {
                        TimeAxisShareCommentBean sideshareComment = list.get(j);

                        sb.append("comment - " + sideshareComment.toString() + "\n");
                    }
                }

            }
        } else {
            sb.append("数据为空\n");
        }
        return sb.toString();
    }

    @Expose
    private List<MdlResBean> medalList;

    @Expose
    private List<UserActivityBean> userActivityBeanList;

    public List<MdlResBean> getMedalList() {
        return medalList;
    }

    public void setMedalList(List<MdlResBean> medalList) {
        this.medalList = medalList;
    }

    public List<UserActivityBean> getUserActivityBeanList() {
        return userActivityBeanList;
    }

    public void setUserActivityBeanList(List<UserActivityBean> userActivityBeanList) {
        this.userActivityBeanList = userActivityBeanList;
    }

}
