/*
 * Wraps the share-circle server endpoints as one synchronous call per endpoint on a single shared
 * instance. These cover uploads, covers, topic lists and details, city and nationwide feeds,
 * deletes and reports. Every method follows the same steps: it picks a response class, appends a
 * fixed path to getHttpIpAddress(), hands the request, class and URL to an inherited post helper,
 * and returns that helper's BaseRes unchanged. Authenticated calls use paths under /auth and go
 * through postDataWithAccessToken. The ForVisitor/ForVistor methods drop the /auth segment and go
 * through postDataForVistor. Methods that take a File pass it as a fourth argument to the same
 * helper.
 */
package com.lanritia.android.member.businesslayer.http;

import android.content.Context;
import android.util.Log;

import com.lanritia.android.member.activities.mamacircle.share.DeleteCommentsReq;
import com.lanritia.android.member.activities.mamacircle.share.DeleteCommentsRes;
import com.lanritia.android.member.activities.mamacircle.share.ReportCommentsReq;
import com.lanritia.android.member.activities.mamacircle.share.ReportCommentsRes;
import com.lanritia.android.member.activities.mamacircle.share.ReportSubjectReq;
import com.lanritia.android.member.activities.mamacircle.share.ReportSubjectRes;
import com.lanritia.android.member.businesslayer.ClientDataSupportV3;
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
import com.lanritia.android.member.util.LogUtil;

import java.io.File;

/**
 * Inherits getHttpIpAddress and both post helpers from ClientDataSupportV3. Its own state is only
 * the singleton, its context and a log tag, so no request data is kept between calls.
 */
public class AxisShareProvider extends ClientDataSupportV3 {

	/**
	 * Created lazily by getInstance and not cleared anywhere in this class, so once set it is
	 * reused for every later call.
	 */
	private static AxisShareProvider instance;
	/**
	 * Context captured from the first getInstance call; the same object is handed to the
	 * superclass constructor.
	 */
	private final Context context;
	/**
	 * Resolves to the runtime class's simple name; only getWholeCountry logs with it.
	 */
	private final String TAG = getClass().getSimpleName();

	/**
	 * Private so that getInstance is the only way to obtain a provider.
	 */
	private AxisShareProvider(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Synchronized so two threads cannot both see null and build two instances. Only the first
	 * caller's context is kept; later calls return the existing instance and ignore their
	 * argument.
	 */
	public synchronized static AxisShareProvider getInstance(Context context) {
		if (instance == null) {
			instance = new AxisShareProvider(context);
		}
		return instance;
	}

	/**
	 * 上传晒一晒文件
	 * 
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public BaseRes uploadAxisRecord(UploadAxisRecordReqV21 request, File fileToUpload) {
		// The class token tells the post helper which response type to build for this endpoint;
		// the caller receives it typed as BaseRes.
		Class<UploadAxisRecordRes> clazz = UploadAxisRecordRes.class;
		// The path is appended by plain string concatenation, so the base address must not end
		// with a slash or the URL gets a double slash.
		String httpAddr = getHttpIpAddress() + "/auth/sns/share/uploadImgV210.action";
		// The four-argument overload sends fileToUpload together with the request fields.
		BaseRes response = postDataWithAccessToken(request, clazz, httpAddr, fileToUpload);
		// Logs the whole response text through LogUtil, tagged with this class.
		LogUtil.debug(getClass(), "response = " + response.toString());
		return response;
	}

	/**
	 * 上传晒一晒文件
	 * 
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public BaseRes uploadAxisRecordV210(UploadAxisRecordReqV21 request, File fileToUpload) {
		Class<UploadAxisRecordRes> clazz = UploadAxisRecordRes.class;
		// Same request type, response type and file-carrying overload as uploadAxisRecord; only
		// the endpoint differs, here the topic upload path.
		String httpAddr = getHttpIpAddress() + "/auth/sns/share/topic/uploadAxisTopicV220.action";
		BaseRes response = postDataWithAccessToken(request, clazz, httpAddr, fileToUpload);
		LogUtil.debug(getClass(), "response = " + response.toString());
		return response;
	}

	/**
	 * 创建一个新的晒一晒，并附带分享到其他站点.
	 */
	@SuppressWarnings("unchecked")
	public BaseRes uploadThirdpartyShare(UploadThirdpartyShareReq request) {
		// Uses plain BaseRes as the response type, so only the common response fields are read
		// back for this call.
		Class<BaseRes> clazz = BaseRes.class;
		String httpAddr = getHttpIpAddress() + "/auth/sns/share/shareThirdpartyV2P2.action";
		BaseRes response = postDataWithAccessToken(request, clazz, httpAddr);
		return response;
	}

	/**
	 * 获取自己的晒一晒
	 * 
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public BaseRes getMySubjects(DownloadAxisReq request) {
		Class<DownloadAxisRes> clazz = DownloadAxisRes.class;
		// getMySubjects and getOtherSubjects share DownloadAxisReq and DownloadAxisRes and differ
		// only in endpoint path.
		String httpAddr = getHttpIpAddress() + "/auth/sns/share/getAxisImgV210.action";
		BaseRes response = postDataWithAccessToken(request, clazz, httpAddr);
		return response;
	}

	/**
	 * 获取他人的晒一晒
	 */
	@SuppressWarnings("unchecked")
	public BaseRes getOtherSubjects(DownloadAxisReq request) {
		Class<DownloadAxisRes> clazz = DownloadAxisRes.class;
		String httpAddr = getHttpIpAddress() + "/auth/sns/share/getOtherAxisImgV210.action";
		BaseRes response = postDataWithAccessToken(request, clazz, httpAddr);
		return response;
	}

	/**
	 * 获取他人的晒一晒 未认证
	 */
	@SuppressWarnings("unchecked")
	public BaseRes getOtherSubjectsForVisitor(DownloadAxisReq request) {
		Class<DownloadAxisRes> clazz = DownloadAxisRes.class;
		// Same endpoint as getOtherSubjects minus the /auth segment, posted through
		// postDataForVistor instead of the access-token helper.
		String httpAddr = getHttpIpAddress() + "/sns/share/getOtherAxisImgV210.action";
		BaseRes response = postDataForVistor(request, clazz, httpAddr);
		return response;
	}

	/**
	 * 删除自己的晒一晒
	 * 
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public BaseRes deleteAxisRecord(DeleteSubjectReq request) {
		request.getShareId();
		Class<DeleteSubjectRes> clazz = DeleteSubjectRes.class;
		// Posts to the V2P2 remove endpoint; the reply is parsed as DeleteSubjectRes.
		String httpAddr = getHttpIpAddress() + "/auth/sns/share/removeImgV2P2.action";
		BaseRes response = postDataWithAccessToken(request, clazz, httpAddr);
		return response;
	}

	/**
	 * 删除自己的晒一晒的评论
	 * 
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public BaseRes deleteSubjectComments(DeleteCommentsReq request) {
		Class<DeleteCommentsRes> clazz = DeleteCommentsRes.class;
		// This endpoint and the two report endpoints below end in .do, unlike the .action paths
		// used elsewhere in this class.
		String httpAddr = getHttpIpAddress() + "/auth/sns/share/delComment.do";
		BaseRes response = postDataWithAccessToken(request, clazz, httpAddr);
		return response;
	}

	/**
	 * Uploads a cover image file through the same file-carrying overload that uploadAxisRecord
	 * uses.
	 */
	@SuppressWarnings("unchecked")
	public BaseRes uploadShareCover(
			UploadShareCoverReq request, File fileToUpload) {
		Class<UploadShareCoverRes> clazz = UploadShareCoverRes.class;
		String httpAddr = getHttpIpAddress() + "/auth/sns/share/uploadShareCoverV2P2.action";
		BaseRes response = postDataWithAccessToken(request, clazz, httpAddr, fileToUpload);
		return response;
	}

	@SuppressWarnings("unchecked")
	public BaseRes getShareCover(GetMyShareCoverReq request) {
		Class<GetShareCoverRes> clazz = GetShareCoverRes.class;
		String httpAddr = getHttpIpAddress() + "/auth/sns/share/getShareCoverV2P2.action";
		BaseRes response = postDataWithAccessToken(request, clazz, httpAddr);
		return response;
	}

	@SuppressWarnings("unchecked")
	public BaseRes getOtherShareCover(GetOtherShareCoverReq request) {
		Class<GetShareCoverRes> clazz = GetShareCoverRes.class;
		String httpAddr = getHttpIpAddress() + "/auth/sns/share/getOtherShareCoverV2P2.action";
		BaseRes response = postDataWithAccessToken(request, clazz, httpAddr);
		return response;
	}
	/**
	 * 未认证接口，获取他人的晒封面
	 */
	@SuppressWarnings("unchecked")
	public BaseRes getOtherShareCoverForVisitor(GetOtherShareCoverReq request) {
		Class<GetShareCoverRes> clazz = GetShareCoverRes.class;
		String httpAddr = getHttpIpAddress() + "/sns/share/getOtherShareCoverV2P2.action";
		BaseRes response = postDataForVistor(request, clazz, httpAddr);
		return response;
	}
	/**
	 * 未认证接口，获取热门话题列表
	 */
	@SuppressWarnings("unchecked")
	public BaseRes getHotTopicListForVistor(GetHotTopicListReq request) {
		// Posts to the same path with the same helper and types as getHotTopicListForVisitor
		// further down.
		Class<GetHotTopicListRes> clazz = GetHotTopicListRes.class;
		String httpAddr = getHttpIpAddress() + "/sns/share/topic/getTopicIndex.action";
		BaseRes response = postDataForVistor(request, clazz, httpAddr);
		return response;
	}

	/**
	 * 认证接口，获取热门话题详情
	 */
	@SuppressWarnings("unchecked")
	public BaseRes getHotTopicDetail(GetHotTopicDetailReq request) {
		Class<GetHotTopicDetailRes> clazz = GetHotTopicDetailRes.class;
		// The path is split over two lines; the joined result is the base address plus
		// /auth/sns/share/topic/getTopicListById.action.
		String httpAddr = getHttpIpAddress()
				+ "/auth/sns/share/topic/getTopicListById.action";
		BaseRes response = postDataWithAccessToken(request, clazz, httpAddr);
		return response;
	}

	
	
	/**
	 * 未认证接口，获取热门话题详情
	 */
	@SuppressWarnings("unchecked")
	public BaseRes getHotTopicDetailForVisitor(GetHotTopicDetailReq request) {
		Class<GetHotTopicDetailRes> clazz = GetHotTopicDetailRes.class;
		// Same path as getHotTopicDetail without /auth, sent through postDataForVistor.
		String httpAddr = getHttpIpAddress()
				+ "/sns/share/topic/getTopicListById.action";
		BaseRes response = postDataForVistor(request, clazz, httpAddr);
		return response;
	}

	/**
	 * 未认证接口，获取热门话题详情
	 */
	@SuppressWarnings("unchecked")
	public BaseRes getHotTopicDetailForVistor(GetHotTopicDetailReq request) {
		Class<GetHotTopicDetailRes> clazz = GetHotTopicDetailRes.class;
		// Same path, helper and types as getHotTopicDetailForVisitor above.
		String httpAddr = getHttpIpAddress()
				+ "/sns/share/topic/getTopicListById.action";
		BaseRes response = postDataForVistor(request, clazz, httpAddr);
		return response;
	}
	
	
	/**
	 * 更新晒图的评论状态、阅读状态
	 * 
	 * @param request
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public BaseRes updateShares(UpdateSharesReq request) {
		Class<UpdateSharesRes> clazz = UpdateSharesRes.class;
		// Posts to the share comment properties endpoint and parses the reply as UpdateSharesRes.
		// updateSharesForVisitor below uses the same path without /auth.
		String httpAddr = getHttpIpAddress() + "/auth/sns/share/getShareCommentPropertiesV2P2.action";
		BaseRes response = postDataWithAccessToken(request, clazz, httpAddr);
		return response;
	}

	@SuppressWarnings("unchecked")
	public BaseRes updateSharesForVisitor(UpdateSharesReq request) {
		Class<UpdateSharesRes> clazz = UpdateSharesRes.class;
		String httpAddr = getHttpIpAddress() + "/sns/share/getShareCommentPropertiesV2P2.action";
		BaseRes response = postDataForVistor(request, clazz, httpAddr);
		return response;
	}

	/**
	 * 获取热门话题列表
	 */
	@SuppressWarnings("unchecked")
	public BaseRes getHotTopicList(GetHotTopicListReq request) {
		// Authenticated counterpart of the visitor topic-list methods; it differs from them only
		// in the /auth prefix and the helper.
		Class<GetHotTopicListRes> clazz = GetHotTopicListRes.class;
		String httpAddr = getHttpIpAddress()
				+ "/auth/sns/share/topic/getTopicIndex.action";
		BaseRes response = postDataWithAccessToken(request, clazz, httpAddr);
		return response;
	}

	/**
	 * 未认证接口，获取热门话题列表
	 */
	@SuppressWarnings("unchecked")
	public BaseRes getHotTopicListForVisitor(GetHotTopicListReq request) {
		Class<GetHotTopicListRes> clazz = GetHotTopicListRes.class;
		String httpAddr = getHttpIpAddress() + "/sns/share/topic/getTopicIndex.action";
		BaseRes response = postDataForVistor(request, clazz, httpAddr);
		return response;
	}

	/**
	 * 晒圈-话题-最新晒上首页
	 * 
	 * @param request
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public BaseRes getWholeCountry(GetWholeCountrySubjectReq request) {
		// Logs at error level before and after the post, bracketing the network call under TAG.
		Log.e(TAG, " getwholecountry - data() - start");
		Class<GetWholeCountrySubjectRes> clazz = GetWholeCountrySubjectRes.class;
		// The only endpoint in this class whose path comes from AppConstants instead of a literal,
		// so changing that constant moves this request.
		String httpAddr = getHttpIpAddress()
				+ AppConstants.GET_WHOLE_COUNTY_SUBJECTS;
		BaseRes response = postDataWithAccessToken(request, clazz, httpAddr);
		Log.e(TAG, " getwholecountry - data() - end ");
		return response;
	}

	/**
	 * 未认证 晒圈-话题-最新晒上首页
	 * 
	 * @param request
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public BaseRes getWholeCountryForVisitor(GetWholeCountrySubjectReq request) {
		Class<GetWholeCountrySubjectRes> clazz = GetWholeCountrySubjectRes.class;
		// A literal path, so it does not follow AppConstants.GET_WHOLE_COUNTY_SUBJECTS used by
		// getWholeCountry.
		String httpAddr = getHttpIpAddress()
				+ "/sns/share/getAllNewShare.action";
		BaseRes response = postDataForVistor(request, clazz, httpAddr);
		return response;
	}

	/**
	 * 晒圈-发现-同城的晒
	 * 
	 * @param request
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public BaseRes getNearShare(GetNearShareReq request) {
		Class<GetNearShareRes> clazz = GetNearShareRes.class;
		// City feed on the V210 path; getNearShareForVisitor uses the same path without /auth.
		String httpAddr = getHttpIpAddress()
				+ "/auth/sns/share/getCityShareV210.action";
		BaseRes response = postDataWithAccessToken(request, clazz, httpAddr);
		return response;
	}

	/**
	 * 不验证 晒圈-发现-同城的晒
	 * 
	 * @param request
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public BaseRes getNearShareForVisitor(GetNearShareReq request) {
		Class<GetNearShareRes> clazz = GetNearShareRes.class;
		String httpAddr = getHttpIpAddress()
				+ "/sns/share/getCityShareV210.action";
		BaseRes response = postDataForVistor(request, clazz, httpAddr);
		return response;
	}

	/**
	 * 举报晒一晒
	 * 
	 * @param request
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public BaseRes accuseSubject(ReportSubjectReq request) {
		Class<ReportSubjectRes> clazz = ReportSubjectRes.class;
		// Reporting a share posts ReportSubjectReq and parses ReportSubjectRes.
		String httpAddr = getHttpIpAddress() + "/auth/sns/share/informShare.do";
		BaseRes response = postDataWithAccessToken(request, clazz, httpAddr);
		return response;
	}

	/**
	 * 举报晒一晒的评论
	 * 
	 * @param request
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public BaseRes accuseComment(ReportCommentsReq request) {
		Class<ReportCommentsRes> clazz = ReportCommentsRes.class;
		// Reporting a comment mirrors accuseSubject with the comment request and response types
		// and its own path.
		String httpAddr = getHttpIpAddress() + "/auth/sns/share/informComment.do";
		BaseRes response = postDataWithAccessToken(request, clazz, httpAddr);
		return response;
	}
}
