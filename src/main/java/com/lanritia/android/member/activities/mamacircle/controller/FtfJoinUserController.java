/*
 * Fetches pages of the members who joined an activity through the FtfJoinUserProvider singleton.
 * It uses the visitor query when BasicApplication reports a visitor and the member query
 * otherwise. Results are cast to FtfMemberListRes, and any exception is printed and yields null.
 */
package com.lanritia.android.member.activities.mamacircle.controller;

import com.lanritia.android.member.activities.mamacircle.netbean.repbean.FtfUserJoinReq;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfMemberListRes;
import com.lanritia.android.member.activities.mamacircle.provider.FtfJoinUserProvider;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;

/**
 * 活动参与会员 controller
 */
public class FtfJoinUserController {
	/**
	 * 上拉，加载更多（获取到的是历史数据；）
	 * 
	 * @param reqBean
	 * @return
	 */
	public BaseRes loadMoreDataOfPastTime(FtfUserJoinReq reqBean) {
		FtfMemberListRes ftfMemberListRes = null;
		try {
			// 判断用户是否为游客
			boolean isVisitor = BasicApplication.getInstance().isVisitor();
			if (isVisitor) {

				ftfMemberListRes = (FtfMemberListRes) FtfJoinUserProvider
						.getInstance().queryFtfJoinUserInfoForVisitor(reqBean);
			} else {
				ftfMemberListRes = (FtfMemberListRes) FtfJoinUserProvider
						.getInstance().queryFtfJoinUserInfo(reqBean);
			}
		} catch (Exception e) {
			// Swallowed: the caller sees null instead of an exception and must check for it.
			e.printStackTrace();
		}
		return ftfMemberListRes;
	}

	/**
	 * 下拉，刷新最新数据；
	 * 
	 * @param reqBean
	 * @return
	 */
	public BaseRes refreshNewestData(FtfUserJoinReq reqBean) {
		// Makes exactly the same provider calls as loadMoreDataOfPastTime, so whether older or
		// newest members come back depends only on what the caller puts into reqBean.
		FtfMemberListRes ftfMemberListRes = null;
		try {
			// 判断用户是否为游客
			boolean isVisitor = BasicApplication.getInstance().isVisitor();
			if (isVisitor) {

				ftfMemberListRes = (FtfMemberListRes) FtfJoinUserProvider
						.getInstance().queryFtfJoinUserInfoForVisitor(reqBean);
			} else {
				ftfMemberListRes = (FtfMemberListRes) FtfJoinUserProvider
						.getInstance().queryFtfJoinUserInfo(reqBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ftfMemberListRes;
	}
}
