package com.lanritia.android.member.activities.mamaknow.netbean.reqbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

/**
 * <p>内容摘要： 版主操作请求类（屏蔽、禁言、置顶、更改分类）</p>
 */
public class MonitorReq extends BaseReq {

    /**
     * 问题或回答id
     */
    @Expose
    private String id;
    /**
     * 对象类型 1-问题 2-回答
     */
    @Expose
    private String type;
    /**
     * 操作标志
     */
    @Expose
    private String flag;
    /**
     * 原因
     */
    @Expose
    private String reason;
    /**
     * 所在标签id
     */
    @Expose
    private String tagId;
    /**
     * 原分类id
     */
    @Expose
    private String srcTagId;
    /**
     * 目标分类id
     */
    @Expose
    private String targetTagId;
    /**
     * 置顶排序值
     */
    @Expose
    private String sortValue;
    /**
     * 置顶开始时间
     */
    @Expose
    private String startTime;
    /**
     * 置顶结束时间
     */
    @Expose
    private String endTime;
    /**
     * 被禁言用户id
     */
    @Expose
    private String uid;
    /**
     * 禁言类型，以逗号分隔 1-提问 2-回答
     */
    @Expose
    private String types;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getSrcTagId() {
        return srcTagId;
    }

    public void setSrcTagId(String srcTagId) {
        this.srcTagId = srcTagId;
    }

    public String getTargetTagId() {
        return targetTagId;
    }

    public void setTargetTagId(String targetTagId) {
        this.targetTagId = targetTagId;
    }

    public String getSortValue() {
        return sortValue;
    }

    public void setSortValue(String sortValue) {
        this.sortValue = sortValue;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

}
