package com.lanritia.android.member.activities.mamaknow.netbean.reqbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

/**
 * <p>内容摘要： 设为精华请求类</p>
 */
public class EssenceReq extends BaseReq {

    /**
     * 问题id
     */
    @Expose
    private String id;
    /**
     * 问题所属标签id
     */
    @Expose
    private String tagId;
    /**
     * 精华推荐标签id，以逗号分隔
     */
    @Expose
    private String labels;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

}
