/*
 * Request parameters for the reward question list, added to BaseReq. It carries the same filter
 * and paging fields as QuestionHotListReq, except that minReward takes the place of minHot. It
 * declares no constants for hadReward, so its "0" and "1" values come from outside this class. All
 * fields are Strings with plain accessors.
 */
package com.lanritia.android.member.activities.mamaknow.netbean.reqbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

/**
 * <p>内容摘要： 悬赏问题列表 </p>
 */
public class QuestionRewardListReq extends BaseReq {

    /**
     * 城市编码
     */
    @Expose
    private String cityCode;
    /**
     * 最小的独特问题id
     */
    @Expose
    private String minQuesId;
    /**
     * 最小的悬赏积分值
     */
    @Expose
    private String minReward;
    /**
     * 每次请求的最大条数
     */
    @Expose
    private String pageSize;
    /**
     * 上次加载的最小时间
     */
    @Expose
    private String loadTime;
    /**
     * 查看第几页
     */
    @Expose
    private String pageNum;
    /**
     * 是否有奖集合
     * 0表示没有 1表示有 （上一页被加载的含有参数）
     */
    @Expose
    private String hadReward;
    /**
     * 标签
     */
    @Expose
    private String tagId;

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(String loadTime) {
        this.loadTime = loadTime;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }


    /**
     * hadReward, per its comment, reflects whether the previous page held rewarded items; it is
     * not derived here from minReward or any other field.
     */
    public String getHadReward() {
        return hadReward;
    }

    public void setHadReward(String hadReward) {
        this.hadReward = hadReward;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getMinQuesId() {
        return minQuesId;
    }

    public void setMinQuesId(String minQuesId) {
        this.minQuesId = minQuesId;
    }


    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }


    /**
     * minReward is a points value kept as text, e.g. a reward of 50 is set as "50".
     */
    public String getMinReward() {
        return minReward;
    }

    public void setMinReward(String minReward) {
        this.minReward = minReward;
    }

}
