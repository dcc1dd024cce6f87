/*
 * Wraps the module's server endpoints. Each method appends a fixed path to getHttpIpAddress(),
 * posts the request bean through a ClientDataSupportV3 method, and returns the response parsed
 * into the named BaseRes subclass. Logged-in calls use postDataWithAccessToken and visitor calls
 * use postDataForVistor. Most list and detail endpoints come in such pairs, so callers choose one
 * by login state; getRecommendTags makes that choice itself. Upload calls pass an image File along
 * with the request. One shared instance is created on the first getInstance and then reused.
 */
package com.lanritia.android.member.activities.mamaknow.net;

import android.content.Context;

import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.AnswerDetailReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.CommentAnswerReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.QuestionAllListReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.QuestionDetailReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.QuestionHotListReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.QuestionNearbyReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.QuestionRewardListReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.QuestionSearchReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.QuestionSofaListReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.RecommendAnswerReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.SearchTagListReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.UploadAnswerReq;
import com.lanritia.android.member.activities.mamaknow.netbean.reqbean.UploadQuestionReq;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.ActivityRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.AnswerCommentRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.AnswerIdRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.IntegerRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.KnowAllRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.KnowModeratorPowerRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.KnowRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.LabelGroupRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.LabelListRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.QuestionIdRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.QuestionRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.RemainPointRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.RuleRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.SearchTagListRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.RecommendKnowledgeRes;
import com.lanritia.android.member.businesslayer.ClientDataSupportV3;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.comment.QuestionOrAnswerStatusReq;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;

import java.io.File;

/**
 * 连接妈妈知道模块的网络接口
 */
public class KnowApiClient extends ClientDataSupportV3 {
	/**
	 * This is a process-wide singleton. Every method builds its URL from getHttpIpAddress() and names
	 * the class the response body is parsed into.
	 */
	private static KnowApiClient instance;
	/**
	 * The singleton keeps this context for the life of the process, so whatever the first
	 * getInstance receives stays referenced; the label tasks pass BasicApplication's instance.
	 */
	private final Context context;

	protected KnowApiClient(Context context) {
		super(context);
		this.context = context;
	}

	public static synchronized KnowApiClient getInstance(Context context2) {
		// Only the first call's context is used and later arguments are ignored; synchronized
		// keeps two threads from each building an instance.
		if (instance == null) {
			instance = new KnowApiClient(context2);
		}
		return instance;
	}

	/**
	 * Paths under /auth/ go through postDataWithAccessToken, and the twin without /auth/ uses postDataForVistor.
	 * Keep each pair's path and response class in step.
	 */
	public BaseRes getAuthQuestionAllList(final QuestionAllListReq req) {
		String url = getHttpIpAddress() + "/auth/know/questionAllList.do";
		// The all-questions lists parse into KnowAllRes, while the hot, reward and cold lists use
		// KnowRes; callers cast the result to the class named here.
		BaseRes result = postDataWithAccessToken(req, KnowAllRes.class, url);
		return result;
	}

	public BaseRes getQuestionAllList(final QuestionAllListReq req) {
		String url = getHttpIpAddress() + "/know/questionAllList.do";
		BaseRes result = postDataForVistor(req, KnowAllRes.class, url);
		return result;
	}

	/**
	 * This endpoint has only a visitor form; no /auth/ twin exists in this class.
	 */
	public BaseRes getQuestionEssenceList(final QuestionAllListReq req) {
		String url = getHttpIpAddress() + "/know/questionEssenceList.do";
		BaseRes result = postDataForVistor(req, KnowAllRes.class, url);
		return result;
	}

	public BaseRes getAuthQuestionHotList(final QuestionHotListReq req) {
		String url = getHttpIpAddress()
				+ "/auth/know/questionHotList.do";
		BaseRes result = postDataWithAccessToken(req, KnowRes.class, url);
		return result;
	}

	public BaseRes getQuestionHotList(final QuestionHotListReq req) {
		String url = getHttpIpAddress()
				+ "/know/questionHotList.do";
		BaseRes result = postDataForVistor(req, KnowRes.class, url);
		return result;
	}

	public BaseRes getAuthQuestionRewardList(final QuestionRewardListReq req) {
		String url = getHttpIpAddress()
				+ "/auth/know/questionRewardList.do";
		BaseRes result = postDataWithAccessToken(req, KnowRes.class, url);
		return result;
	}

	public BaseRes getQuestionRewardList(final QuestionRewardListReq req) {
		String url = getHttpIpAddress()
				+ "/know/questionRewardList.do";
		BaseRes result = postDataForVistor(req, KnowRes.class, url);
		return result;
	}

	/**
	 * Takes a QuestionSofaListReq and is paired with getAuthQuestionColdList below, which uses the
	 * same request and response classes.
	 */
	public BaseRes getQuestionColdList(final QuestionSofaListReq req) {
		String url = getHttpIpAddress() + "/know/questionColdList.do";
		BaseRes result = postDataForVistor(req, KnowRes.class, url);
		return result;
	}
	
	public BaseRes getAuthQuestionColdList(final QuestionSofaListReq req) {
		String url = getHttpIpAddress() + "/auth/know/questionColdList.do";
		BaseRes result = postDataWithAccessToken(req, KnowRes.class, url);
		return result;
	}

	/**
	 * This call and the next two take a plain BaseReq and exist only in token form, so they are
	 * usable only by a logged-in user.
	 */
	public BaseRes getAuthMyQuestionList(final BaseReq req) {
		String url = getHttpIpAddress()
				+ "/auth/know/questionMyList.do";
		BaseRes result = postDataWithAccessToken(req, KnowRes.class, url);
		return result;
	}

	public BaseRes getAuthMyAnswerList(final BaseReq req) {
		String url = getHttpIpAddress()
				+ "/auth/know/answerMyList.do";
		BaseRes result = postDataWithAccessToken(req, KnowRes.class, url);
		return result;
	}

	public BaseRes getAuthFollowQuestionList(final BaseReq req) {
		String url = getHttpIpAddress()
				+ "/auth/know/questionFollowList.do";
		BaseRes result = postDataWithAccessToken(req, KnowRes.class, url);
		return result;
	}

	public BaseRes getAuthQuestionSearch(final QuestionSearchReq req) {
		String url = getHttpIpAddress() + "/auth/know/questionSearch.do";
		BaseRes result = postDataWithAccessToken(req, KnowRes.class, url);
		return result;
	}

	/**
	 * Search has both forms and parses into KnowRes, the same class as the hot and reward lists.
	 */
	public BaseRes getQuestionSearch(final QuestionSearchReq req) {
		String url = getHttpIpAddress() + "/know/questionSearch.do";
		BaseRes result = postDataForVistor(req, KnowRes.class, url);
		return result;
	}

	public BaseRes getSearchTagList(final SearchTagListReq req) {
		String url = getHttpIpAddress() + "/know/searchTagList.do";
		// This path has no /auth/ prefix but is still sent with the access token, and no visitor
		// form exists.
		BaseRes result = postDataWithAccessToken(req, SearchTagListRes.class, url);
		return result;
	}

	public BaseRes getRemainPoint(final BaseReq req) {
		String url = getHttpIpAddress()
				+ "/auth/user/getUserRemainPoint.do";
		// The point balance comes from a /auth/user/ path rather than a /know/ one, with its own
		// RemainPointRes class.
		BaseRes result = postDataWithAccessToken(req, RemainPointRes.class, url);
		return result;
	}

	public BaseRes getAuthQuestionDetail(final QuestionDetailReq req) {
		String url = getHttpIpAddress() + "/auth/know/questionDetail.do";
		// Both question detail forms parse into QuestionRes, so the caller can handle either
		// result the same way.
		BaseRes result = postDataWithAccessToken(req, QuestionRes.class, url);
		return result;
	}

	public BaseRes getQuestionDetail(final QuestionDetailReq req) {
		String url = getHttpIpAddress() + "/know/questionDetail.do";
		BaseRes result = postDataForVistor(req, QuestionRes.class, url);
		return result;
	}

	public BaseRes getAuthAnswerDetail(AnswerDetailReq req) {
		String url = getHttpIpAddress() + "/auth/know/answerDetail.do";
		// Both answer detail forms parse into AnswerCommentRes.
		BaseRes result = postDataWithAccessToken(req, AnswerCommentRes.class, url);
		return result;
	}

	public BaseRes getAnswerDetail(AnswerDetailReq req) {
		String url = getHttpIpAddress() + "/know/answerDetail.do";
		BaseRes result = postDataForVistor(req, AnswerCommentRes.class, url);
		return result;
	}

	/**
	 * postDataWithAccessToken sends imageFile together with the fields of req.
	 */
	public BaseRes uploadQuestion(UploadQuestionReq req, File imageFile) {
		String url = getHttpIpAddress()
				+ "/auth/know/uploadQuestion.do";
		BaseRes result = postDataWithAccessToken(req, QuestionIdRes.class, url, imageFile);
		return result;
	}
	
	/**
	 * Takes the same request bean, image and response class as uploadQuestion but posts to the
	 * checkQuesUpload path.
	 */
	public BaseRes checkQuestionUpload(UploadQuestionReq req, File imageFile) {
		String url = getHttpIpAddress()
				+ "/auth/know/checkQuesUpload.do";
		BaseRes result = postDataWithAccessToken(req, QuestionIdRes.class, url, imageFile);
		return result;
	}

	public BaseRes uploadAnswer(UploadAnswerReq req, File imageFile) {
		String url = getHttpIpAddress() + "/auth/know/uploadAnswer.do";
		// Answers also send an image file along with the request and come back as AnswerIdRes.
		BaseRes result = postDataWithAccessToken(req, AnswerIdRes.class, url, imageFile);
		return result;
	}

	public BaseRes commentAnswer(CommentAnswerReq req) {
		String url = getHttpIpAddress() + "/auth/know/commentAnswer.do";
		// A comment sends no image and is parsed into AnswerIdRes, like an uploaded answer.
		BaseRes result = postDataWithAccessToken(req, AnswerIdRes.class, url);
		return result;
	}

	public BaseRes recommendAnswer(RecommendAnswerReq req) {
		String url = getHttpIpAddress() + "/auth/know/recommendAnswer.do";
		// Recommending an answer returns a QuestionIdRes rather than an answer id class.
		BaseRes result = postDataWithAccessToken(req, QuestionIdRes.class, url);
		return result;
	}

	public BaseRes getAuthNearbyQuestionList(QuestionNearbyReq req) {
		// Both nearby forms post to the questionCityList path and parse into KnowAllRes.
		String url = getHttpIpAddress() + "/auth/know/questionCityList.do";
		BaseRes result = postDataWithAccessToken(req, KnowAllRes.class, url);
		return result;
	}

	public BaseRes getNearbyQuestionList(QuestionNearbyReq req) {
		String url = getHttpIpAddress() + "/know/questionCityList.do";
		BaseRes result = postDataForVistor(req, KnowAllRes.class, url);
		return result;
	}

	public BaseRes getAuthOtherQuestionList(final BaseReq req) {
		String url = getHttpIpAddress()
				+ "/auth/know/questionOtherList.do";
		BaseRes result = postDataWithAccessToken(req, KnowRes.class, url);
		return result;
	}

	public BaseRes getOtherQuestionList(final BaseReq req) {
		String url = getHttpIpAddress()
				+ "/know/questionOtherList.do";
		BaseRes result = postDataForVistor(req, KnowRes.class, url);
		return result;
	}

	public BaseRes cancelQuestion(final BaseReq req) {
		String url = getHttpIpAddress() + "/auth/know/cancelQuestion.do";
		// The three cancel calls take a plain BaseReq, so the caller passes whatever subclass
		// carries the ids; all three parse into QuestionIdRes.
		BaseRes result = postDataWithAccessToken(req, QuestionIdRes.class, url);
		return result;
	}

	public BaseRes cancelAnswer(final BaseReq req) {
		String url = getHttpIpAddress() + "/auth/know/cancelAnswer.do";
		BaseRes result = postDataWithAccessToken(req, QuestionIdRes.class, url);
		return result;
	}

	public BaseRes cancelMyAnswers(final BaseReq req) {
		String url = getHttpIpAddress() + "/auth/know/cancelMyAnswers.do";
		BaseRes result = postDataWithAccessToken(req, QuestionIdRes.class, url);
		return result;
	}

	public BaseRes reportContent(final BaseReq req) {
		String url = getHttpIpAddress() + "/auth/know/inform.do";
		// Parsed into BaseRes itself, so no payload class is involved; the follow, stop-follow and
		// moderator actions below do the same.
		BaseRes result = postDataWithAccessToken(req, BaseRes.class, url);
		return result;
	}

	public BaseRes getQuestionStatus(QuestionOrAnswerStatusReq req) {
		String url = getHttpIpAddress() + "/know/questionStatus.do";
		// This call always posts as a visitor, even for a logged-in user, and it is the only
		// method that logs its response, at debug level under tag "D".
		BaseRes result = postDataForVistor(req, BaseRes.class, url);
		LogUtil.debug("D","response = "+result);
		return result;
	}

	public BaseRes getActivityList(BaseReq req) {
		String url = getHttpIpAddress()
				+ "/know/getActivityList.do";
		// The activity list is a visitor-only call with no token form.
		BaseRes result = postDataForVistor(req, ActivityRes.class, url);
		return result;
	}

	public BaseRes getUnreadAcceptedNum(BaseReq req) {
		String url = getHttpIpAddress() + "/auth/know/getUnreadAcceptedNum.do";
		// Token-only call; the response is parsed into IntegerRes.
		BaseRes result = postDataWithAccessToken(req, IntegerRes.class, url);
		return result;
	}

	public BaseRes getRewardRule(BaseReq req) {
		String url = getHttpIpAddress() + "/know/getRewardRule.do";
		// Like getSearchTagList, this path has no /auth/ prefix yet still sends the access token.
		BaseRes result = postDataWithAccessToken(req, RuleRes.class, url);
		return result;
	}

	/**
	 * 关注问题
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes followQuestion(BaseReq req) {
		String url = getHttpIpAddress() + "/auth/know/followQuestion.do";
		BaseRes result = postDataWithAccessToken(req, BaseRes.class, url);
		return result;
	}

	/**
	 * 取消关注问题
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes stopFollowQuestion(BaseReq req) {
		String url = getHttpIpAddress() + "/auth/know/stopFollowQuestion.do";
		BaseRes result = postDataWithAccessToken(req, BaseRes.class, url);
		return result;
	}

	public BaseRes getModeratorPower(BaseReq req) {
		// The /monitor/ calls are token-only. getModeratorPower parses into KnowModeratorPowerRes,
		// while the shield, prohibit, top, tag and essence actions that follow parse into plain
		// BaseRes.
		String url = getHttpIpAddress() + "/auth/know/monitor/power.do";
		BaseRes result = postDataWithAccessToken(req, KnowModeratorPowerRes.class, url);
		return result;
	}
	
	public BaseRes shieldQuestion(BaseReq req) {
		String url = getHttpIpAddress() + "/auth/know/monitor/shield.do";
		BaseRes result = postDataWithAccessToken(req, BaseRes.class, url);
		return result;
	}

	public BaseRes prohibitContent(BaseReq req) {
		String url = getHttpIpAddress() + "/auth/know/monitor/prohibit.do";
		BaseRes result = postDataWithAccessToken(req, BaseRes.class, url);
		return result;
	}

	public BaseRes setTop(BaseReq req) {
		String url = getHttpIpAddress() + "/auth/know/monitor/settop.do";
		BaseRes result = postDataWithAccessToken(req, BaseRes.class, url);
		return result;
	}

	public BaseRes cancelTop(BaseReq req) {
		String url = getHttpIpAddress() + "/auth/know/monitor/cancaltop.do";
		BaseRes result = postDataWithAccessToken(req, BaseRes.class, url);
		return result;
	}

	public BaseRes changeTag(BaseReq req) {
		String url = getHttpIpAddress() + "/auth/know/monitor/changeTag.do";
		BaseRes result = postDataWithAccessToken(req, BaseRes.class, url);
		return result;
	}

	public BaseRes setQuestionToEssence(BaseReq req) {
		String url = getHttpIpAddress() + "/auth/know/monitor/setQuestionToEssence.do";
		BaseRes result = postDataWithAccessToken(req, BaseRes.class, url);
		return result;
	}

    public BaseRes getEssenceLabels(BaseReq req) {
        // Both label queries parse into LabelGroupRes; GetAllLabelsTask casts the queryLabels
        // result to that class.
        String url = getHttpIpAddress() + "/auth/know/label/getEssenceLabels.do";
        BaseRes result = postDataWithAccessToken(req, LabelGroupRes.class, url);
        return result;
    }

    public BaseRes getRecommendTags(BaseReq req) {
        String url = getHttpIpAddress() + "/sns/getRecommendTag.do";
        BaseRes result;
        // This is the only method that picks its transport itself: a visitor posts without a
        // token, anyone else with one, both to the same /sns/ path.
        if(BasicApplication.getInstance().isVisitor()){
            result = postDataForVistor(req, RecommendKnowledgeRes.class, url);
        }else {
            result = postDataWithAccessToken(req, RecommendKnowledgeRes.class, url);
        }
        return result;
    }

    public BaseRes queryLabels(BaseReq req) {
        String url = getHttpIpAddress() + "/auth/know/label/queryLabels.do";
        BaseRes result = postDataWithAccessToken(req, LabelGroupRes.class, url);
        return result;
    }

    public BaseRes setLabelByUser(BaseReq req) {
        String url = getHttpIpAddress() + "/auth/know/label/setLabelByUser.do";
        // SetSelectedLabelsTask sends its label id string here and receives only the base
        // response.
        BaseRes result = postDataWithAccessToken(req, BaseRes.class, url);
        return result;
    }


    public BaseRes getMyLabels(BaseReq req) {
        String url = getHttpIpAddress() + "/auth/know/label/getMyLabels.do";
        // GetLabelListTask casts this result to LabelListRes, so the class named here and that
        // cast must match.
        BaseRes result = postDataWithAccessToken(req, LabelListRes.class, url);
        return result;
    }
}
