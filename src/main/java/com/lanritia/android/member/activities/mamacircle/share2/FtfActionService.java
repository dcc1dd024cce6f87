/*
 * Wraps three FtfDetailRequest calls (comment details, the share's main data and removal) and
 * returns each as a BaseRes. For the first two, BasicApplication's visitor flag picks the plain
 * request when true and the Auth variant otherwise. Every method catches any Exception, prints it
 * and returns null, so callers must treat null as failure.
 */
package com.lanritia.android.member.activities.mamacircle.share2;

import com.lanritia.android.member.activities.mamacircle.ftfrequest.FtfDetailRequest;
import com.lanritia.android.member.activities.mamacircle.netbean.repbean.PageReqBean;
import com.lanritia.android.member.activities.mamacircle.netbean.repbean.SubjectReqBean;
import com.lanritia.android.member.activities.mamacircle.netbean.repbean.TopicReqBean;
import com.lanritia.android.member.domain.comment.CommentDetailsRes;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfRemoveRes;
import com.lanritia.android.member.activities.mamacircle.netbean.resbean.FtfShareRes;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;

public class FtfActionService {

	/**
	 * 获取FTF评论详情
	 */
	public BaseRes getCommentDetails(PageReqBean request) {
		// 获取FTF评论
		CommentDetailsRes commentDetailsRes = null;

		// A ClassCastException from the cast below is caught here too, leaving the result null.
		try {
			if (BasicApplication.getInstance().isVisitor()) {
				commentDetailsRes = (CommentDetailsRes) FtfDetailRequest.getInstance()
						.getShareImgComments(request);
			} else {
				commentDetailsRes = (CommentDetailsRes) FtfDetailRequest.getInstance()
						.getShareImgCommentsAuth(request);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return commentDetailsRes;
	}

	/**
	 * 分享FTF
	 */
	public BaseRes shareFtf(TopicReqBean request) {

		FtfShareRes shareRes = null;
		try {
			if (BasicApplication.getInstance().isVisitor()) {
				shareRes = (FtfShareRes) FtfDetailRequest.getInstance()
				.getFtfMain(request);
			} else {
				shareRes = (FtfShareRes) FtfDetailRequest.getInstance()
				.getFtfMainAuth(request);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return shareRes;
	}
	
	/**
	 * 删除分享
	 */
	public BaseRes removeFtf( SubjectReqBean request){
		
		FtfRemoveRes removeRes = null;
		
		try {
			// There is no visitor check here: removal goes through the single removeFtf request
			// whatever the login state.
			removeRes = (FtfRemoveRes) FtfDetailRequest.getInstance().removeFtf(request);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return removeRes;
		
	}

}
