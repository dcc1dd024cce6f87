/*
 * Loads activity lists through the FtfListProvider singleton, choosing one of six queries from two
 * constructor values and the current visitor state. isGroup selects the general list or, when
 * true, type picks the created list (0) or the joined list (any other value). Each list has a
 * logged-in and a visitor variant. Each reply is cast to FtfListRes, and any exception is printed
 * and yields null.
 */
package com.lanritia.android.member.activities.mamacircle.controller;

import com.lanritia.android.member.activities.mamacircle.netbean.repbean.FtfListReqBean;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfListRes;
import com.lanritia.android.member.activities.mamacircle.provider.FtfListProvider;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;

public class FtfListController {
	// 0: 我创建的活动；其他: 我参与的活动
	private int type;
	/**
	 * When false, type is never read.
	 */
	private boolean	isGroup; 
	/**
	 * Neither value is changed after construction, so a different list needs a new controller.
	 */
	public FtfListController(boolean isGroup,int type){
		this.isGroup = isGroup;
		this.type = type;
	}
	
	
	
	/**
	 * 上拉，加载更多（获取到的是历史数据；）
	 * 
	 * @param reqBean
	 * @return
	 */
	public BaseRes loadMoreDataOfPastTime(FtfListReqBean reqBean) {
		FtfListRes ftfListRes = null;
		try {
			// 判断用户是否登录
			boolean isLogonYet = !BasicApplication.getInstance().isVisitor();
			// Example: isGroup true, type 3 and a logged-in user reach queryFtfJionListInfo;
			// isGroup false and a visitor reach queryFtfListInfoForVisitor.
			if (isLogonYet) {
				if (!isGroup) {
					ftfListRes = (FtfListRes) FtfListProvider.getInstance()
							.queryFtfListInfo(reqBean);
				} else {
					// Only exactly 0 means created; negative values also select joined.
					if (this.type==0) {
						ftfListRes = (FtfListRes) FtfListProvider.getInstance()
								.queryFtfCreateListInfo(reqBean);
					} else {
						ftfListRes = (FtfListRes) FtfListProvider.getInstance()
								.queryFtfJionListInfo(reqBean);
					}
				}
			} else {
				if (!isGroup) {
					ftfListRes = (FtfListRes) FtfListProvider.getInstance()
							.queryFtfListInfoForVisitor(reqBean);
				} else {
					if (this.type==0) {
						ftfListRes = (FtfListRes) FtfListProvider.getInstance()
								.queryFtfCreateListInfoForVisitor(reqBean);
					} else {
						ftfListRes = (FtfListRes) FtfListProvider.getInstance()
								.queryFtfJionListInfoForVisitor(reqBean);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return ftfListRes;
	}
	
	

	/**
	 * 下拉，刷新最新数据；
	 * 
	 * @param reqBean
	 * @return
	 */
	public BaseRes refreshNewestData(FtfListReqBean reqBean) {
		// Same six-way choice and calls as loadMoreDataOfPastTime, so paging direction must be
		// carried by reqBean.
		FtfListRes ftfListRes = null;
		try {
			// 判断用户是否登录
			boolean isLogonYet = !BasicApplication.getInstance().isVisitor();
			if (isLogonYet) {

				if (!isGroup) {
					ftfListRes = (FtfListRes) FtfListProvider.getInstance()
							.queryFtfListInfo(reqBean);
				} else {
					if (this.type==0) {
						ftfListRes = (FtfListRes) FtfListProvider.getInstance()
								.queryFtfCreateListInfo(reqBean);
					} else {
						ftfListRes = (FtfListRes) FtfListProvider.getInstance()
								.queryFtfJionListInfo(reqBean);
					}
				}
			} else {
				if (!isGroup) {
					ftfListRes = (FtfListRes) FtfListProvider
							.getInstance()
							.queryFtfListInfoForVisitor(reqBean);
				} else {
					if (this.type==0) {
						ftfListRes = (FtfListRes) FtfListProvider
								.getInstance()
								.queryFtfCreateListInfoForVisitor(reqBean);
					} else {
						ftfListRes = (FtfListRes) FtfListProvider
								.getInstance()
								.queryFtfJionListInfoForVisitor(reqBean);
					}
				}
			}
		} catch (Exception e) {
			// Null is returned on failure.
			e.printStackTrace();
		}
		return ftfListRes;
	}

}
