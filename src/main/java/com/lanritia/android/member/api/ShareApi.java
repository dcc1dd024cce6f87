/*
 * Wraps share (timeline post) endpoints: uploading posts and topic posts with a file, uploading
 * and viewing covers, recording third-party shares, downloading own and others' posts, deleting
 * and reporting, nearby and nationwide feeds, hot topics and comment properties. Three methods
 * take a File and pass it as a fourth argument to postDataWithAccessToken; the rest post only the
 * request. The two post-upload methods log res.toString() and so depend on a non-null result.
 * getWholeCountrySubject alone takes its path from AppConstants and brackets the call with Log.e
 * lines tagged by tag.
 */
package com.lanritia.android.member.api;

import android.content.Context;
import android.util.Log;

import com.lanritia.android.member.activities.mamacircle.share.DeleteCommentsReq;
import com.lanritia.android.member.activities.mamacircle.share.DeleteCommentsRes;
import com.lanritia.android.member.activities.mamacircle.share.ReportCommentsReq;
import com.lanritia.android.member.activities.mamacircle.share.ReportCommentsRes;
import com.lanritia.android.member.activities.mamacircle.share.ReportSubjectReq;
import com.lanritia.android.member.activities.mamacircle.share.ReportSubjectRes;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.share.DeleteSubjectReq;
import com.lanritia.android.member.domain.share.DeleteSubjectRes;
import com.lanritia.android.member.domain.share.DownloadAxisReq;
import com.lanritia.android.member.domain.share.DownloadAxisRes;
import com.lanritia.android.member.domain.share.GetHotTopicDetailReq;
import com.lanritia.android.member.domain.share.GetHotTopicDetailRes;
import com.lanritia.android.member.domain.share.GetHotTopicListReq;
import com.lanritia.android.member.domain.share.GetHotTopicListRes;
import com.lanritia.android.member.domain.share.GetMyShareCoverReq;
import com.lanritia.android.member.domain.share.GetNearShareReq;
import com.lanritia.android.member.domain.share.GetNearShareRes;
import com.lanritia.android.member.domain.share.GetOtherShareCoverReq;
import com.lanritia.android.member.domain.share.GetShareCoverRes;
import com.lanritia.android.member.domain.share.GetWholeCountrySubjectReq;
import com.lanritia.android.member.domain.share.GetWholeCountrySubjectRes;
import com.lanritia.android.member.domain.share.UpdateSharesReq;
import com.lanritia.android.member.domain.share.UpdateSharesRes;
import com.lanritia.android.member.domain.share.UploadAxisRecordReqV21;
import com.lanritia.android.member.domain.share.UploadAxisRecordRes;
import com.lanritia.android.member.domain.share.UploadShareCoverReq;
import com.lanritia.android.member.domain.share.UploadShareCoverRes;
import com.lanritia.android.member.domain.share.UploadThirdpartyShareReq;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.businesslayer.ClientDataSupportV3;
import com.lanritia.android.member.util.LogUtil;

import java.io.File;

/**
 * Network calls for shares: posts, covers, comments, topics and reports. Paths under /auth go
 * through postDataWithAccessToken (with the file, where one is sent). The same paths without /auth go through
 * postDataForVistor, so most logged-in calls here have an Unauth twin.
 */
public class ShareApi extends ClientDataSupportV3 {

	/**
	 * Used as the Log.e tag in getWholeCountrySubject.
	 */
	private final String tag = getClass().getSimpleName();
	private final Context context;
	/**
	 * Lazily set by getInstance and never cleared here; holds the first Context passed in.
	 */
	private static ShareApi instance = null;
	private ShareApi(Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * synchronized lazy creation; a Context passed after the first call is ignored.
	 */
	public static synchronized ShareApi getInstance(Context context){
        if (instance == null){
        	instance = new ShareApi(context);
        }   
        return instance;
   }

	// 上传动态记录 v210版本
	public BaseRes uploadAxisRecord(UploadAxisRecordReqV21 req,final File file) {

		BaseRes res = postDataWithAccessToken(req,UploadAxisRecordRes.class,getHttpIpAddress() +  "/auth/sns/share/uploadImgV210.action", file);

		// toString() is called directly on the result, so this line needs postDataWithAccessToken to
		// return a non-null response.
		LogUtil.debug(this.getClass(), "response = "+res.toString());
		return res;
	}

	// 上传话题动态记录 v220版本
	public BaseRes uploadAxisTopicRecord(UploadAxisRecordReqV21 req,final File file) {

		// Same request type, response class and file handling as uploadAxisRecord; only the
		// endpoint differs (topic/uploadAxisTopicV220).
		BaseRes res = postDataWithAccessToken(req,UploadAxisRecordRes.class,getHttpIpAddress() +  "/auth/sns/share/topic/uploadAxisTopicV220.action", file);

		// Same non-null requirement on res as in uploadAxisRecord.
		LogUtil.debug(this.getClass(), "response = "+res.toString());
		return res;
	}

	// 上传分享接口 V2P2版本
	public BaseRes uploadThirdpartyShare(UploadThirdpartyShareReq req) {
		// No file here and BaseRes.class as the response class, so only base fields come back.
		return postDataWithAccessToken(req, BaseRes.class,
				getHttpIpAddress() + "/auth/sns/share/shareThirdpartyV2P2.action");
	}
	// 下载动态
		public BaseRes downloadAxis(DownloadAxisReq req){
			// Own posts and others' posts take the same DownloadAxisReq and response class; the
			// method chosen picks the endpoint.
			return postDataWithAccessToken(req,DownloadAxisRes.class,getHttpIpAddress()+"/auth/sns/share/getAxisImgV210.action");
		}
		// 下载他人动态
		public BaseRes downloadOtherAxis(DownloadAxisReq req){
			return postDataWithAccessToken(req,DownloadAxisRes.class,getHttpIpAddress()+"/auth/sns/share/getOtherAxisImgV210.action");
		}
		// 无需登陆 下载他人动态
		public BaseRes downloadOtherAxisUnauth(DownloadAxisReq req){
			// Visitor version of downloadOtherAxis: same path without /auth.
			return postDataForVistor(req,DownloadAxisRes.class,getHttpIpAddress()+"/sns/share/getOtherAxisImgV210.action");
		}
		 // 删除分享 v2p2
		public BaseRes deleteSubject(DeleteSubjectReq req){
			req.getShareId();
			return postDataWithAccessToken(req,DeleteSubjectRes.class,getHttpIpAddress()+"/auth/sns/share/removeImgV2P2.action");
		}
		public BaseRes deleteComments(DeleteCommentsReq req){
			// Comment deletion uses a .do endpoint, unlike the .action share deletion above.
			return postDataWithAccessToken(req,DeleteCommentsRes.class,getHttpIpAddress()+"/auth/sns/share/delComment.do");
		}
		// 上传分享封面 V2P2 版本
		public BaseRes uploadShareCover(UploadShareCoverReq req, final File imageFile){
			// The image file goes as the fourth argument, the same way the post uploads send
			// theirs.
			return postDataWithAccessToken(req,UploadShareCoverRes.class,getHttpIpAddress()+"/auth/sns/share/uploadShareCoverV2P2.action",imageFile);
		}
		// V2P2 看自己封面
		public BaseRes getMyShareCover(GetMyShareCoverReq req){
			return postDataWithAccessToken(req,GetShareCoverRes.class,getHttpIpAddress()+"/auth/sns/share/getShareCoverV2P2.action");
		}
		// 看他人封面 V2P2
		public BaseRes getOtherShareCover(GetOtherShareCoverReq req){
			return postDataWithAccessToken(req,GetShareCoverRes.class,getHttpIpAddress()+"/auth/sns/share/getOtherShareCoverV2P2.action");
		}
		// 无需登录看他人封面 V2P2
		public BaseRes getOtherShareCoverUnauth(GetOtherShareCoverReq req){
			// Visitor twin of getOtherShareCover; there is no visitor version of getMyShareCover
			// in this class.
			return postDataForVistor(req,GetShareCoverRes.class,getHttpIpAddress()+"/sns/share/getOtherShareCoverV2P2.action");
		}
		
		// 获取热门话题 无需登录
		public BaseRes getHotTopicListUnauth(GetHotTopicListReq req){
			// Posts the same request type, response class and path as getHotTopicListAlt.
			return postDataForVistor(req,GetHotTopicListRes.class,getHttpIpAddress()+"/sns/share/topic/getTopicIndex.action");
		}
		

	// 举报话题
	public BaseRes reportSubject(ReportSubjectReq req) {
		// Reporting a share hits informShare.do; reporting a comment goes to informComment.do in
		// reportComments.
		return postDataWithAccessToken(req, ReportSubjectRes.class,
				getHttpIpAddress() + "/auth/sns/share/informShare.do");
	}

	// 附近公开分享列表
	public BaseRes getNearShare(GetNearShareReq req) {
		// The nearby feed posts to getCityShareV210; the visitor twin uses the same path without
		// /auth.
		return postDataWithAccessToken(req, GetNearShareRes.class,
				getHttpIpAddress() + "/auth/sns/share/getCityShareV210.action");
	}

	// 无需登录 附近公开分享列表
	public BaseRes getNearShareUnauth(GetNearShareReq req) {
		return postDataForVistor(req, GetNearShareRes.class,
				getHttpIpAddress() + "/sns/share/getCityShareV210.action");
	}
	 //全国首页列表
	public BaseRes getWholeCountrySubject(GetWholeCountrySubjectReq req){
		// Logged at error level; the end line below runs only if the call returns rather than
		// throws.
		Log.e(tag, " getwholecountry - data() - start");
		BaseRes res=null;
		// The logged-in path comes from AppConstants.GET_WHOLE_COUNTY_SUBJECTS, not a literal, so editing
		// that constant moves this call. The Unauth twin below keeps its own literal path.
		res=postDataWithAccessToken(req,GetWholeCountrySubjectRes.class,getHttpIpAddress()+AppConstants.GET_WHOLE_COUNTY_SUBJECTS);
		Log.e(tag, " getwholecountry - data() - end ");
		return res;
	}
	 //无需登录系统全国首页列表
	public BaseRes getWholeCountrySubjectUnauth(GetWholeCountrySubjectReq req){
		// Visitor path is the literal /sns/share/getAllNewShare.action.
		return postDataForVistor(req,GetWholeCountrySubjectRes.class,getHttpIpAddress()+"/sns/share/getAllNewShare.action");
	}
	//获取话题详情 无需登录
	public BaseRes getHotTopicDetailUnauth(GetHotTopicDetailReq req){
		   return postDataForVistor(req,GetHotTopicDetailRes.class,getHttpIpAddress()+"/sns/share/topic/getTopicListById.action");
	}
	 //V2P2 看评论状态的接口 
	public BaseRes getShareCommentProperties(UpdateSharesReq req){
		// Reads comment properties using UpdateSharesReq and UpdateSharesRes; the visitor twin
		// below uses the same types.
		return postDataWithAccessToken(req,UpdateSharesRes.class,getHttpIpAddress()+"/auth/sns/share/getShareCommentPropertiesV2P2.action");
	}
	 //V2P2 不登录看评论状态的接口 
	public BaseRes getShareCommentPropertiesUnauth(UpdateSharesReq req){
		return postDataForVistor(req,UpdateSharesRes.class,getHttpIpAddress()+"/sns/share/getShareCommentPropertiesV2P2.action");
	}
	// 获取热门话题
	public BaseRes getHotTopicList(GetHotTopicListReq req){
			return postDataWithAccessToken(req,GetHotTopicListRes.class,getHttpIpAddress()+"/auth/sns/share/topic/getTopicIndex.action");
		}
  // 获取热门话题 无需登录
		public BaseRes getHotTopicListAlt(GetHotTopicListReq req){
			// Identical request, response class and path to getHotTopicListUnauth.
			return postDataForVistor(req,GetHotTopicListRes.class,getHttpIpAddress()+"/sns/share/topic/getTopicIndex.action");
		}
	   // 举报评论
		public BaseRes reportComments(ReportCommentsReq req){
			return postDataWithAccessToken(req,ReportCommentsRes.class, getHttpIpAddress() + "/auth/sns/share/informComment.do");		
		}
		//获取话题详情
		public BaseRes getHotTopicDetail(GetHotTopicDetailReq req){
		   // Logged-in topic detail; getHotTopicDetailUnauth and getHotTopicDetailAlt both post
		   // the same path without /auth.
		   return postDataWithAccessToken(req,GetHotTopicDetailRes.class,getHttpIpAddress()+"/auth/sns/share/topic/getTopicListById.action");
	    }
		//获取话题详情 无需登录
		public BaseRes getHotTopicDetailAlt(GetHotTopicDetailReq req){
		   return postDataForVistor(req,GetHotTopicDetailRes.class,getHttpIpAddress()+"/sns/share/topic/getTopicListById.action");
	    }

}
