/*
 * Holds the parameters for loading one topic's detail: the topic id, paging that starts at page
 * "1" with "20" rows, a time window in maxTimeStr and minTimeStr, the recommend flag and a city
 * code. Only pageNo and pageSize have defaults. Every other field is null until its setter fills
 * it.
 */
package com.lanritia.android.member.domain.share;

import com.lanritia.android.member.domain.base.BaseReq;

public class GetHotTopicDetailReq extends BaseReq {
	
	/**
     * 主题ID
     */
	private String topicId;

    /**
     * 页码
     */
    private String pageNo = "1";

    /**
     * 每页条数
     */
    private String pageSize = "20";

    /**
     * 最大时间
     */
    private String maxTimeStr;
    
    /**
     * 最小时间
     */
    private String minTimeStr;
    
    /**
     * 上滑/下滑标识
     */
    private String recommend;
    
    /**
     * Has no initializer and no comment, and stays null unless setCityCode is called.
     */
    private String cityCode;
    
    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getMaxTimeStr() {
        return maxTimeStr;
    }

    public void setMaxTimeStr(String maxTimeStr) {
        this.maxTimeStr = maxTimeStr;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

	public String getMinTimeStr() {
		return minTimeStr;
	}

	public void setMinTimeStr(String minTimeStr) {
		this.minTimeStr = minTimeStr;
	}

	public String getRecommend() {
		return recommend;
	}

	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

}
