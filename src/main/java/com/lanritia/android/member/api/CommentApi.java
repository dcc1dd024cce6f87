/*
 * Handles comment and share-detail endpoints: pending comment counts and lists, comment or share
 * status, share and comment details, posting comments, and the user's received and sent comment
 * lists. The logged-in methods post /auth paths through postDataWithAccessToken. Each Unauth
 * variant posts the same path without /auth through postDataForVistor. The read methods log the
 * response with LogUtil.debug before returning it, while the posting and my-comment methods return
 * the helper's result directly. One shared instance comes from getInstance.
 */
package com.lanritia.android.member.api;

import android.content.Context;

import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.comment.CommentCountRes;
import com.lanritia.android.member.domain.comment.CommentDetailsReq;
import com.lanritia.android.member.domain.comment.CommentDetailsRes;
import com.lanritia.android.member.domain.comment.CommentListReq;
import com.lanritia.android.member.domain.comment.CommentListRes;
import com.lanritia.android.member.domain.comment.CommentOrSubjectStatusReq;
import com.lanritia.android.member.domain.comment.CommentShareReq;
import com.lanritia.android.member.domain.comment.MyCommentReq;
import com.lanritia.android.member.domain.comment.MyCommentRes;
import com.lanritia.android.member.domain.comment.SentCommentReq;
import com.lanritia.android.member.domain.comment.SentCommentRes;
import com.lanritia.android.member.domain.share.AddCommentReq;
import com.lanritia.android.member.domain.share.AddCommentRes;
import com.lanritia.android.member.domain.subject.SubjectDetailsBean;
import com.lanritia.android.member.businesslayer.ClientDataSupportV3;
import com.lanritia.android.member.util.LogUtil;

public class CommentApi extends ClientDataSupportV3 {

	private String tag = this.getClass().getSimpleName();
	private Context context ;
	
	/**
	 * Created once by getInstance and kept for the process, tied to the first Context it received.
	 */
	private static CommentApi instance = null;
	
	private CommentApi(Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * synchronized lazy creation; a Context passed after the first call is ignored.
	 */
	public static synchronized CommentApi getInstance(Context context){
		if (instance == null){
			instance = new CommentApi(context);
		}
		return instance;
	}
	
	/**
	 * Takes a plain BaseReq, so the count request carries only base fields.
	 */
	public BaseRes getCommentCount(BaseReq req) {
		BaseRes res = postDataWithAccessToken(req, CommentCountRes.class, getHttpIpAddress() + "/auth/sns/share/getPendingToReadShareImgCommentTheCommentCountV2P2.action");
		// String concatenation turns a null res into the text "null", so this logging line cannot
		// throw even when the helper returns null.
		LogUtil.debug("D", "response = "+res);
		return res;
	}
	public BaseRes getCommentList(CommentListReq req) {
		BaseRes res = postDataWithAccessToken(req, CommentListRes.class, getHttpIpAddress() + "/auth/sns/share/getPendingToReadShareImgsCommentTheCommentListV2P2.action");
		LogUtil.debug("D", "response = "+res);
		return res;
	}
	// 获取评论或动态状态
	public BaseRes getCommentOrSubjectStatus(CommentOrSubjectStatusReq req) {
		// Passes BaseRes.class, so the status comes back only through the base response fields.
		BaseRes res = postDataWithAccessToken(req, BaseRes.class, getHttpIpAddress() + "/auth/sns/share/getShareCommentStatus.action");
		LogUtil.debug("D", "response = "+res);
		return res;
	}
	// 获取评论或动态状态  无需登录
	public BaseRes getCommentOrSubjectStatusUnauth(CommentOrSubjectStatusReq req) {
		BaseRes res = postDataForVistor(req, BaseRes.class, getHttpIpAddress() + "/sns/share/getShareCommentStatus.action");
		LogUtil.debug("D", "response = "+res);
		return res;
	}
	// 查看动态详情
	public BaseRes getShareDetailAll( CommentShareReq req) {
		// Parses into SubjectDetailsBean rather than a *Res type; the Unauth twin below expects
		// the same class.
		BaseRes res = postDataWithAccessToken(req, SubjectDetailsBean.class, getHttpIpAddress() + "/auth/sns/share/getShareDetailAllV210.action");
		LogUtil.debug("D", "response = " + res);
		return res;
	}
	// 查看动态详情 无需登录
	public BaseRes getShareDetailAllUnauth(CommentShareReq req) {
		BaseRes res = postDataForVistor(req, SubjectDetailsBean.class, getHttpIpAddress() + "/sns/share/getShareDetailAllV210.action");
		LogUtil.debug("D", "response = " + res);
		return res;
	}
	// 获取评论详情
	public BaseRes getCommentDetails(CommentDetailsReq req) {
		BaseRes res = postDataWithAccessToken(req, CommentDetailsRes.class, getHttpIpAddress() + "/auth/sns/share/getShareImgCommentsDetailV210.action");
		LogUtil.debug("D", "response = " + res);
		return res;
	}
	
	// 获取评论详情 无需登录
	public BaseRes getCommentDetailsUnauth(CommentDetailsReq req) {
		// Same path as getCommentDetails minus /auth, sent without an access token.
		BaseRes res = postDataForVistor(req, CommentDetailsRes.class, getHttpIpAddress() + "/sns/share/getShareImgCommentsDetailV210.action");
		LogUtil.debug("D", "response = " + res);
		return res;
	}
	//评论动态
	public BaseRes addComment(AddCommentReq req) {
		// Both add-comment methods take AddCommentReq; only the endpoint differs, so the method
		// chosen decides whether the new comment goes to a share or to another comment.
		return postDataWithAccessToken(req, AddCommentRes.class, getHttpIpAddress()+"/auth/sns/share/shareImgCommentV210.action");
	}
	// 给评论加评论
	public BaseRes addCommentToComment(AddCommentReq req) {
		return postDataWithAccessToken(req, AddCommentRes.class,
				getHttpIpAddress() + "/auth/sns/share/shareImgCommentTheCommentV210.action");
	}
	// 评论列表
	public BaseRes getMyComments(MyCommentReq req){
		// getCommentList and getSentCommentList are separate endpoints with their own request and
		// response types.
		return postDataWithAccessToken(req,MyCommentRes.class,getHttpIpAddress()+"/auth/sns/share/getCommentList.action");
	}
	// 已发表的评论列表
	public BaseRes getSentComments(SentCommentReq req){
		return postDataWithAccessToken(req,SentCommentRes.class,getHttpIpAddress()+"/auth/sns/share/getSentCommentList.action");
	}
}
