/*
 * Sends the share circle's comment-related requests. These cover unread comment counts and lists,
 * the status and detail of a share and its comments, posting comments and replies, and the
 * received and sent comment lists. Each method picks a response class, appends a fixed path to
 * getHttpIpAddress() and returns whatever the inherited post helper produces. Methods ending in
 * ForVisitor drop the /auth path segment and call postDataForVistor instead of
 * postDataWithAccessToken. A single instance, built on the first getInstance call, serves all
 * callers.
 */
package com.lanritia.android.member.businesslayer.http;

import android.content.Context;

import com.lanritia.android.member.businesslayer.ClientDataSupportV3;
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
import com.lanritia.android.member.util.LogUtil;

public class CommentProvider extends ClientDataSupportV3 {

	/**
	 * Built from the runtime class name, but the logging in this class passes the literal tag "D"
	 * instead.
	 */
	private String TAG = getClass().getSimpleName();

	/**
	 * Context from the first getInstance call, also handed to the superclass.
	 */
	private Context context;

	private static CommentProvider instance;

	private CommentProvider(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Synchronized lazy creation: the first caller's context is kept and later calls get the same
	 * instance regardless of their argument.
	 */
	public synchronized static CommentProvider getInstance(Context context) {
		if (instance == null) {
			instance = new CommentProvider(context);
		}
		return instance;
	}

	/**
	 * 我的晒圈-首页-获取新评论新赞的数量
	 * @param request
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public BaseRes getCommentCount(BaseReq request) {
		// The request is a bare BaseReq, so only the common request fields are sent; the reply is
		// parsed as CommentCountRes.
		Class<CommentCountRes> clazz = CommentCountRes.class;
		String httpAddr = getHttpIpAddress()
				+ "/auth/sns/share/getPendingToReadShareImgCommentTheCommentCountV2P2.action";
		BaseRes response = postDataWithAccessToken(request, clazz, httpAddr);
		// String concatenation turns a null response into the text null instead of throwing here.
		LogUtil.debug("D", "response = " + response);
		return response;
	}
	/**
	 * 我的晒圈-首页-获取未读评论列表
	 * @param request
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public BaseRes getCommentList(CommentListReq request) {
		Class<CommentListRes> clazz = CommentListRes.class;
		String httpAddr = getHttpIpAddress()
				+ "/auth/sns/share/getPendingToReadShareImgsCommentTheCommentListV2P2.action";
		BaseRes response = postDataWithAccessToken(request, clazz, httpAddr);
		LogUtil.debug("D", "response = " + response);
		return response;
	}
	/**
	 * 获取晒图的评论状态
	 * @param request
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public BaseRes getSubjectOrCommentStatus(CommentOrSubjectStatusReq request) {
		// Reads the reply as plain BaseRes, so only the common response fields come back; the
		// visitor variant below does the same.
		Class<BaseRes> clazz = BaseRes.class;
		String httpAddr = getHttpIpAddress() + "/auth/sns/share/getShareCommentStatus.action";
		BaseRes response = postDataWithAccessToken(request, clazz, httpAddr);
		LogUtil.debug("D", "response = " + response);
		return response;
	}
	
	/**
	 * 未认证获取晒图的评论状态
	 * @param request
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public BaseRes getSubjectOrCommentStatusForVisitor(CommentOrSubjectStatusReq request) {
		Class<BaseRes> clazz = BaseRes.class;
		String httpAddr = getHttpIpAddress() + "/sns/share/getShareCommentStatus.action";
		BaseRes response = postDataForVistor(request, clazz, httpAddr);
		LogUtil.debug("D", "response = " + response);
		return response;
	}
	/**
	 * 获取单条晒记录
	 * @param request
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public BaseRes getCommentShareById(CommentShareReq request) {
		// Expects SubjectDetailsBean as the response type, the same type the visitor variant uses.
		Class<SubjectDetailsBean> clazz = SubjectDetailsBean.class;
		String httpAddr = getHttpIpAddress() + "/auth/sns/share/getShareDetailAllV210.action";
		BaseRes response = postDataWithAccessToken(request, clazz, httpAddr);
		LogUtil.debug("D", "response = " + response);
		return response;
	}
	
	/**
	 * 未验证获取单条晒记录
	 * @param request
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public BaseRes getCommentShareByIdForVisitor(CommentShareReq request) {
		Class<SubjectDetailsBean> clazz = SubjectDetailsBean.class;
		String httpAddr = getHttpIpAddress() + "/sns/share/getShareDetailAllV210.action";
		BaseRes response = postDataForVistor(request, clazz, httpAddr);
		LogUtil.debug("D", "response = " + response);
		return response;
	}
	/**
	 * 获取晒图的评论内容
	 * @param request
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public BaseRes getSubjectComments(CommentDetailsReq request) {
		// The authenticated and visitor comment-detail calls share CommentDetailsReq and
		// CommentDetailsRes and differ only in the /auth prefix and the helper.
		Class<CommentDetailsRes> clazz = CommentDetailsRes.class;
		String httpAddr = getHttpIpAddress() + "/auth/sns/share/getShareImgCommentsDetailV210.action";
		BaseRes response = postDataWithAccessToken(request, clazz, httpAddr);
		LogUtil.debug("D", "response = " + response);
		return response;
	}
	
	/**
	 * 未验证获取晒图的评论内容
	 * @param request
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public BaseRes getSubjectCommentsForVisitor(CommentDetailsReq request) {
		Class<CommentDetailsRes> clazz = CommentDetailsRes.class;
		String httpAddr = getHttpIpAddress() + "/sns/share/getShareImgCommentsDetailV210.action";
		BaseRes response = postDataForVistor(request, clazz, httpAddr);
		LogUtil.debug("D", "response = " + response);
		return response;
	}
	/**
	 * 发表评论
	 * @param request
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public BaseRes AddComment(AddCommentReq request) {
		// AddComment and AddCommentTheComment take the same AddCommentReq and AddCommentRes. Only
		// the path differs: one posts a comment on a share, the other a reply to a comment.
		Class<AddCommentRes> clazz = AddCommentRes.class;
		String httpAddr = getHttpIpAddress() + "/auth/sns/share/shareImgCommentV210.action";
		BaseRes response = postDataWithAccessToken(request, clazz, httpAddr);
		return response;
	}
	
	/**
	 * 回复评论
	 * @param request
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public BaseRes AddCommentTheComment(AddCommentReq request) {
		Class<AddCommentRes> clazz = AddCommentRes.class;
		String httpAddr = getHttpIpAddress() + "/auth/sns/share/shareImgCommentTheCommentV210.action";
		BaseRes response = postDataWithAccessToken(request, clazz, httpAddr);
		return response;
	}

	/**
	 * 获取对我说列表
	 * @param request
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public BaseRes getMyCommentList(MyCommentReq request) {
		// Received and sent lists use separate request and response types and separate paths;
		// neither has a visitor variant.
		Class<MyCommentRes> clazz = MyCommentRes.class;
		String httpAddr = getHttpIpAddress() + "/auth/sns/share/getCommentList.action";
		BaseRes response = postDataWithAccessToken(request, clazz, httpAddr);
		return response;
	}

	/**
	 * 获取我说列表
	 * @param request
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public BaseRes getSentCommentList(SentCommentReq request) {
		Class<SentCommentRes> clazz = SentCommentRes.class;
		String httpAddr = getHttpIpAddress() + "/auth/sns/share/getSentCommentList.action";
		BaseRes response = postDataWithAccessToken(request, clazz, httpAddr);
		return response;
	}

}
