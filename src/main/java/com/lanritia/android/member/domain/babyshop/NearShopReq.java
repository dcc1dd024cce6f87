/*
 * Pages start at 1 with size 10; each increase or decrease call moves pageNo by exactly one.
 */
package com.lanritia.android.member.domain.babyshop;

/**
 * 分页加载附近的母婴店，页码从1开始
 */
public class NearShopReq extends BabyShopBaseReq {

	private int pageNo = 1;
	private int pageSize = 10;

	public int getPageNo() {
		return pageNo;
	}

	public void pageNoIncrease() {
		pageNo++;
	}

	public void pageNoDecrease() {
		pageNo--;
	}
}
