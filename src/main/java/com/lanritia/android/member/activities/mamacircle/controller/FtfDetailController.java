/*
 * Loads an activity's detail and its comment pages, and deletes an activity, by delegating to the
 * FtfDtailProvider singleton. Both loads read BasicApplication's visitor flag on every call and
 * pick the visitor or member query, while deletion has a single query. Each reply is cast to its
 * concrete response type, and any exception, a failed cast included, is printed and turns the
 * result into null.
 */
package com.lanritia.android.member.activities.mamacircle.controller;

import com.lanritia.android.member.activities.mamacircle.netbean.repbean.PageReqBean;
import com.lanritia.android.member.activities.mamacircle.netbean.repbean.TopicReqBean;
import com.lanritia.android.member.activities.mamacircle.netbean.repbean.SubjectReqBean;
import com.lanritia.android.member.domain.comment.CommentDetailsRes;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfRemoveRes;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfShareRes;
import com.lanritia.android.member.activities.mamacircle.provider.FtfDtailProvider;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;

public class FtfDetailController {

	/**
	 * 上拉，加载更多（获取到的是历史数据；）
	 * 
	 * @param reqBean
	 * @return
	 */
	public BaseRes loadMoreDataOfPastTime(PageReqBean reqBean) {
		// Left null if the provider call or the cast throws, so callers must handle a null result.
		CommentDetailsRes commentDetailsRes = null;
		try {
			// 判断用户是否为游客
			boolean isVisitor = BasicApplication.getInstance().isVisitor();
			// Checked per call, so a login or logout between requests switches the query used.
			if (isVisitor) {

				commentDetailsRes = (CommentDetailsRes) FtfDtailProvider
						.getInstance().queryFtfCommentinfopostDataForVistor(
								reqBean);
			} else {
				commentDetailsRes = (CommentDetailsRes) FtfDtailProvider
						.getInstance().queryFtfCommentinfo(reqBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return commentDetailsRes;
	}

	/**
	 * 下拉，刷新最新数据；
	 * 
	 * @param reqBean
	 * @return
	 */
	public BaseRes refreshNewestData(TopicReqBean reqBean) {
		FtfShareRes ftfDetailRes = null;
		try {
			// 判断用户是否为游客
			boolean isVisitor = BasicApplication.getInstance().isVisitor();
			if (isVisitor) {

				ftfDetailRes = (FtfShareRes) FtfDtailProvider.getInstance()
						.queryFtfDetailInfoForVistor(reqBean);
			} else {
				ftfDetailRes = (FtfShareRes) FtfDtailProvider.getInstance()
						.queryFtfDetailInfo(reqBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ftfDetailRes;
	}

	/**
	 * 删除活动
	 * 
	 * @param reqBean
	 * @return
	 */
	public BaseRes removeFtf(SubjectReqBean reqBean) {
		// No visitor branch: the same removal query is sent whatever the visitor flag.
		FtfRemoveRes ftfRemoveRes = null;
		try {
			ftfRemoveRes = (FtfRemoveRes) FtfDtailProvider.getInstance()
					.userRemoveftf(reqBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ftfRemoveRes;
	}
}
