/*
 * A write-only request: each of the six fields has a setter and no getter, so the object is only
 * filled, never read, through this class.
 */
package com.lanritia.android.member.activities.mamacircle.netbean.repbean;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 活动列表的请求：城市、筛选类型和分页；查询某个用户的活动时带参加者或发起人的编号
 */
public class FtfListReqBean extends BaseReq {
	private String cityName;
	private String cityType;
	/**
	 * Page number and size are strings, so numeric values must be converted before they are set.
	 */
	private String pageNo;
	private String pageSize;
	private String joinedUserId;
	private String creatorId;

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCityType(String cityType) {
		this.cityType = cityType;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setJoinedUserId(String joinedUserId) {
		this.joinedUserId = joinedUserId;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}
}
