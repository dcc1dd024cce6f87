/*
 * Response returned after posting an answer, a reply or a praise. It carries the answer id, the
 * updated praise count and the reward details. Every value arrives as a String and is returned
 * unparsed, including the counts and the true/false flags. The class is Serializable, so an
 * instance can be stored or passed whole.
 */
package com.lanritia.android.member.activities.mamaknow.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;
import java.io.Serializable;

/**
 * <p>内容摘要： 上传回答(回复、点赞)响应类</p>
 */
public class AnswerIdRes extends BaseRes implements Serializable {

    /**
     * 回答id
     */
    @Expose
    private String answerId;
    /**
     * 赞数
     */
    @Expose
    private String praiseNum;
    /**
     * 是否不能获得奖励(true/false)
     */
    @Expose
    private String isForbidden;
    /**
     * 今日奖励是否已超上限(true/false)
     */
    @Expose
    private String isWarnRewardOverLimit;
    /**
     * 抢沙发名次 1-3
     */
    @Expose
    private String rewardPosition;
    /**
     * 奖励积分
     */
    @Expose
    private String rewardPoint;

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    /**
     * Returned as raw text; a value such as "TRUE" or null passes through unchanged, so any
     * comparison is left to the caller.
     */
    public String getIsForbidden() {
        return isForbidden;
    }

    public void setIsForbidden(String isForbidden) {
        this.isForbidden = isForbidden;
    }

    public String getIsWarnRewardOverLimit() {
        return isWarnRewardOverLimit;
    }

    public void setIsWarnRewardOverLimit(String isWarnRewardOverLimit) {
        this.isWarnRewardOverLimit = isWarnRewardOverLimit;
    }

    public String getRewardPosition() {
        return rewardPosition;
    }

    public void setRewardPosition(String rewardPosition) {
        this.rewardPosition = rewardPosition;
    }

    public String getRewardPoint() {
        return rewardPoint;
    }

    public void setRewardPoint(String rewardPoint) {
        this.rewardPoint = rewardPoint;
    }

    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

}
