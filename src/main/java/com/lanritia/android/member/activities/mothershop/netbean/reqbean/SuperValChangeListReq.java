/*
 * Paged list request preset to zoneId 1, displayable 1 and a page size of 20; callers change these
 * through the setters.
 */
package com.lanritia.android.member.activities.mothershop.netbean.reqbean;

import com.lanritia.android.member.domain.base.BaseReq;

public class SuperValChangeListReq extends BaseReq {

	
	private int zoneId =1; //1:积分和积分券 ,2:团购券, 3:优惠券 
	private int pageSize =20;
	/**
	 * An int with no initializer, so it is 0 unless setPageNo is called.
	 */
	private int pageNo;
	private int displayable =1; //1:可兑换,0:已兑完
	private String devid;
	/**
	 * Neither override calls super, so devid lives only in this class's own field.
	 */
	@Override
	public String getDevid() {
		return devid;
	}
	@Override
	public void setDevid(String devid) {
		this.devid = devid;
	}
	
	
	public int getZoneId() {
		return zoneId;
	}
	public void setZoneId(int zoneId) {
		this.zoneId = zoneId;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public int getPageNo() {
		return pageNo;
	}
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
	public int getDisplayable() {
		return displayable;
	}
	public void setDisplayable(int displayable) {
		this.displayable = displayable;
	}
	
	
	
	
}
