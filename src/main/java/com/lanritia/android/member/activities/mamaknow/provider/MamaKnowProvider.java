/*
 * Wraps the server's question-and-answer endpoints as one-call methods on a process-wide singleton
 * obtained through getInstance. Each method picks the response class the reply is parsed into,
 * appends a fixed path to the base address from getHttpIpAddress, and hands request, class and URL
 * to an inherited post helper, returning its result unchanged. Many features come in pairs: one
 * posts through postDataWithAccessToken, mostly to a path under /auth/, and a ForVisitor twin
 * posts the same request type through postDataForVistor to the matching path without /auth/.
 * Callers choose which of a pair to call; no method here checks login state or alters the request
 * before sending.
 */
package com.lanritia.android.member.activities.mamaknow.provider;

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
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.KnowRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.QuestionIdRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.QuestionRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.RemainPointRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.RuleRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.SearchTagListRes;
import com.lanritia.android.member.businesslayer.ClientDataSupportV3;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.comment.QuestionOrAnswerStatusReq;
import com.lanritia.android.member.util.LogUtil;

import java.io.File;

/**
 * 描述：妈妈百科provider
 */
public class MamaKnowProvider extends ClientDataSupportV3 {

    private final Context context;

    /**
     * Single shared instance, created on the first getInstance call and returned to every later
     * caller; nothing in this class ever clears it.
     */
    private static MamaKnowProvider instance;

    /**
     * Protected rather than private, so subclasses or classes in this package can still build
     * instances that bypass the shared one; the context goes to the superclass first and is then
     * kept in the field.
     */
    protected MamaKnowProvider(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The lock on the class object makes the null check and the creation atomic, so two threads
     * racing on the first call still get one instance. Only the first caller's context is used;
     * contexts passed later are ignored, and that first context stays referenced through the
     * static field for as long as the class is loaded.
     */
    public static synchronized MamaKnowProvider getInstance(Context context) {
        if (instance == null) {
            instance = new MamaKnowProvider(context);
        }
        return instance;
    }

    //获取所有问题
    public BaseRes getAllQuestion(QuestionAllListReq req) {
        // KnowAllRes is the class the reply is parsed into; the nearby-city list shares it, while
        // the hot, reward, cold, personal, search and others lists use KnowRes.
        Class<? extends BaseRes> resClass = KnowAllRes.class;
        // For a base address B this posts to B + "/auth/know/questionAllList.do"; the visitor twin
        // below differs only in dropping the "/auth" segment.
        String httpAddr = getHttpIpAddress()
                + "/auth/know/questionAllList.do";
        BaseRes res = null;
        // Sent through the access-token helper; whatever that helper returns, including on a
        // failed call, is passed back as is.
        res = postDataWithAccessToken(req, resClass, httpAddr);
        return res;
    }

    //获取所有问题
    public BaseRes getAllQuestionForVisitor(QuestionAllListReq req) {
        Class<? extends BaseRes> resClass = KnowAllRes.class;
        String httpAddr = getHttpIpAddress()
                + "/know/questionAllList.do";
        // Same request and response types as getAllQuestion, but posted through the visitor helper
        // instead of the access-token one.
        return postDataForVistor(req, resClass, httpAddr);
    }

    //获取热门问题列表
    public BaseRes getHotQuestion(QuestionHotListReq req) {
        Class<? extends BaseRes> resClass = KnowRes.class;
        String httpAddr = getHttpIpAddress()
                + "/auth/know/questionHotList.do";
        BaseRes res = null;
        res = postDataWithAccessToken(req, resClass, httpAddr);
        return res;
    }

    //获取热门问题列表
    public BaseRes getHotQuestionForVisitor(QuestionHotListReq req) {
        Class<? extends BaseRes> resClass = KnowRes.class;
        String httpAddr = getHttpIpAddress()
                + "/know/questionHotList.do";
        // Visitor twin of getHotQuestion: same QuestionHotListReq and KnowRes, path without
        // "/auth".
        return postDataForVistor(req, resClass, httpAddr);
    }

    //获取悬赏问题列表
    public BaseRes getRewardQuestion(QuestionRewardListReq req) {
        Class<? extends BaseRes> resClass = KnowRes.class;
        String httpAddr = getHttpIpAddress()
                + "/auth/know/questionRewardList.do";
        BaseRes res = null;
        // Reward list posts with the access token to questionRewardList.do; its visitor twin
        // follows.
        res = postDataWithAccessToken(req, resClass, httpAddr);
        return res;
    }

    //获取悬赏问题列表
    public BaseRes getRewardQuestionForVisitor(QuestionRewardListReq req) {
        Class<? extends BaseRes> resClass = KnowRes.class;
        String httpAddr = getHttpIpAddress()
                + "/know/questionRewardList.do";
        return postDataForVistor(req, resClass, httpAddr);
    }

    //获取冷门问题列表
    public BaseRes getSofaQuestionForVisitor(QuestionSofaListReq req) {
        Class<? extends BaseRes> resClass = KnowRes.class;
        // The endpoint is questionColdList.do, shared with getSofaQuestion below apart from the
        // "/auth" prefix.
        String httpAddr = getHttpIpAddress()
                + "/know/questionColdList.do";
        return postDataForVistor(req, resClass, httpAddr);
    }

    //获取冷门问题列表
    public BaseRes getSofaQuestion(QuestionSofaListReq req) {
        Class<? extends BaseRes> resClass = KnowRes.class;
        String httpAddr = getHttpIpAddress()
                + "/auth/know/questionColdList.do";
        // Authenticated counterpart of getSofaQuestionForVisitor, posting the same
        // QuestionSofaListReq.
        return postDataWithAccessToken(req, resClass, httpAddr);
    }

    //获取“我的”问题列表
    public BaseRes getMyQuestionList(BaseReq req) {
        // Takes the base request type, so the compiler does not restrict which request subclass is
        // passed; the three personal lists (questions, answers, followed) all parse into KnowRes
        // and only differ in path.
        Class<? extends BaseRes> resClass = KnowRes.class;
        String httpAddr = getHttpIpAddress()
                + "/auth/know/questionMyList.do";
        BaseRes res = null;
        res = postDataWithAccessToken(req, resClass, httpAddr);
        return res;
    }

    //获取“我的”答案列表
    public BaseRes getMyAnswerList(BaseReq req) {
        Class<? extends BaseRes> resClass = KnowRes.class;
        String httpAddr = getHttpIpAddress()
                + "/auth/know/answerMyList.do";
        BaseRes res = null;
        res = postDataWithAccessToken(req, resClass, httpAddr);
        return res;
    }

    //获取“关注”问题列表
    public BaseRes getMyFollowList(BaseReq req) {
        Class<? extends BaseRes> resClass = KnowRes.class;
        String httpAddr = getHttpIpAddress()
                + "/auth/know/questionFollowList.do";
        BaseRes res = null;
        res = postDataWithAccessToken(req, resClass, httpAddr);
        return res;
    }

    //搜索问题列表
    public BaseRes searchQuestion(QuestionSearchReq req) {
        Class<? extends BaseRes> resClass = KnowRes.class;
        String httpAddr = getHttpIpAddress()
                + "/auth/know/questionSearch.do";
        BaseRes res = null;
        // Authenticated search; searchQuestionForVistor below posts the same QuestionSearchReq to
        // "/know/questionSearch.do".
        res = postDataWithAccessToken(req, resClass, httpAddr);
        return res;
    }

    //搜索问题列表
    public BaseRes searchQuestionForVistor(QuestionSearchReq req) {
        Class<? extends BaseRes> resClass = KnowRes.class;
        String httpAddr = getHttpIpAddress()
                + "/know/questionSearch.do";
        BaseRes res = null;
        res = postDataForVistor(req, resClass, httpAddr);
        return res;
    }

    //获取搜索所有标签列表
    public BaseRes getSearchTagList(SearchTagListReq req) {
        // The tag list parses into SearchTagListRes; although the path carries no /auth segment,
        // the request goes through the access-token helper.
        Class<? extends BaseRes> resClass = SearchTagListRes.class;
        String httpAddr = getHttpIpAddress()
                + "/know/searchTagList.do";
        BaseRes res = null;
        res = postDataWithAccessToken(req, resClass, httpAddr);
        return res;
    }

    //获取账户剩余积分
    public BaseRes getUserRemainPoint(BaseReq req) {
        Class<? extends BaseRes> resClass = RemainPointRes.class;
        // Remaining points come from the user module ("/auth/user/") rather than "/auth/know/",
        // parsed into RemainPointRes.
        String httpAddr = getHttpIpAddress()
                + "/auth/user/getUserRemainPoint.do";
        BaseRes res = null;
        res = postDataWithAccessToken(req, resClass, httpAddr);
        return res;
    }

    public BaseRes getQuestionDetail(QuestionDetailReq req) {
        // Question detail parses into QuestionRes; getQuestionDetailForVisitor posts the same
        // QuestionDetailReq without "/auth".
        Class<? extends BaseRes> resClass = QuestionRes.class;
        String httpAddr = getHttpIpAddress()
                + "/auth/know/questionDetail.do";
        BaseRes res = null;
        res = postDataWithAccessToken(req, resClass, httpAddr);
        return res;
    }

    public BaseRes getQuestionDetailForVisitor(QuestionDetailReq req) {
        Class<? extends BaseRes> resClass = QuestionRes.class;
        String httpAddr = getHttpIpAddress()
                + "/know/questionDetail.do";
        return postDataForVistor(req, resClass, httpAddr);
    }

    /**
     * 描述：获取答案详情
     *
     * @param req
     * @return
     */
    public BaseRes getAnswerDetail(AnswerDetailReq req) {
        // Answer detail parses into AnswerCommentRes, the same class its visitor twin uses.
        Class<? extends BaseRes> resClass = AnswerCommentRes.class;
        String httpAddr = getHttpIpAddress() + "/auth/know/answerDetail.do";
        BaseRes res = null;
        res = postDataWithAccessToken(req, resClass, httpAddr);
        return res;
    }

    public BaseRes getAnswerDetailForVisitor(AnswerDetailReq req) {
        Class<? extends BaseRes> resClass = AnswerCommentRes.class;
        String httpAddr = getHttpIpAddress() + "/know/answerDetail.do";
        return postDataForVistor(req, resClass, httpAddr);
    }

    /**
     * 描述：上传问题
     *
     * @param req
     * @param attachFile
     * @return
     */
    public BaseRes uploadQuestion(UploadQuestionReq req, File attachFile) {
        // Uses the four-argument helper overload that also takes a file, so the request fields and
        // the attachment go out in one call; the reply is parsed as QuestionIdRes.
        Class<? extends BaseRes> resClass = QuestionIdRes.class;
        String httpAddr = getHttpIpAddress()
                + "/auth/know/uploadQuestion.do";
        BaseRes res = null;
        res = postDataWithAccessToken(req, resClass, httpAddr, attachFile);
        return res;
    }

    /**
     * 描述：上传答案
     *
     * @param req
     * @param attachFile
     * @return
     */
    public BaseRes uploadAnswer(UploadAnswerReq req, File attachFile) {
        // Same attachment overload as uploadQuestion, but the reply is parsed as AnswerIdRes.
        Class<? extends BaseRes> resClass = AnswerIdRes.class;
        String httpAddr = getHttpIpAddress()
                + "/auth/know/uploadAnswer.do";
        BaseRes res = null;
        res = postDataWithAccessToken(req, resClass, httpAddr, attachFile);
        return res;
    }

    /**
     * 描述：发送回复
     *
     * @param req
     * @return
     */
    public BaseRes sendReply(CommentAnswerReq req) {
        // A reply posts to commentAnswer.do and, like uploadAnswer, parses into AnswerIdRes; no
        // file is sent.
        Class<? extends BaseRes> resClass = AnswerIdRes.class;
        String httpAddr = getHttpIpAddress()
                + "/auth/know/commentAnswer.do";
        BaseRes res = null;
        res = postDataWithAccessToken(req, resClass, httpAddr);
        return res;
    }

    /**
     * 描述：采纳答案
     *
     * @param req
     * @return
     */
    public BaseRes accepAnswer(RecommendAnswerReq req) {
        // Accepting an answer posts to recommendAnswer.do and expects QuestionIdRes back.
        Class<? extends BaseRes> resClass = QuestionIdRes.class;
        String httpAddr = getHttpIpAddress()
                + "/auth/know/recommendAnswer.do";
        BaseRes res = null;
        res = postDataWithAccessToken(req, resClass, httpAddr);
        return res;
    }

    /**
     * 描述：获取周围的问题列表
     * @param req
     * @return
     */
    public BaseRes getNearbyQusetionList(QuestionNearbyReq req){
        // The nearby list posts to questionCityList.do and parses into KnowAllRes, like the
        // all-questions list rather than the other lists.
        Class<? extends BaseRes> resClass = KnowAllRes.class;
        String httpAddr = getHttpIpAddress()
                + "/auth/know/questionCityList.do";
        BaseRes res = null;
        res = postDataWithAccessToken(req, resClass, httpAddr);
        return res;
    }

    /**
     * 描述：获取周围的问题列表
     * @param req
     * @return
     */
    public BaseRes getNearbyQusetionListForVisitor(QuestionNearbyReq req){
        Class<? extends BaseRes> resClass = KnowAllRes.class;
        String httpAddr = getHttpIpAddress()
                + "/know/questionCityList.do";
        return postDataForVistor(req, resClass, httpAddr);
    }

    /**
     * 描述：获取婴宝妈妈们的问题
     * @param req
     */
    public BaseRes getOthersQuestionList(BaseReq req){
        Class<? extends BaseRes> resClass = KnowRes.class;
        // Others' questions parse into KnowRes; the visitor twin below posts to
        // "/know/questionOtherList.do".
        String httpAddr = getHttpIpAddress() + "/auth/know/questionOtherList.do";
        BaseRes res = null;
        res = postDataWithAccessToken(req, resClass, httpAddr);
        return res;
    }

    /**
     * 描述：获取婴宝妈妈们的问题
     * @param req
     * @return
     */
    public BaseRes getOthersQuestionListForVisitor(BaseReq req){
        Class<? extends BaseRes> resClass = KnowRes.class;
        String httpAddr = getHttpIpAddress() + "/know/questionOtherList.do";
        BaseRes res = null;
        res = postDataForVistor(req, resClass, httpAddr);
        return res;
    }

    /**
     * 描述：取消问题
     * @param req
     * @return
     */
    public BaseRes cancelQuestion(BaseReq req){
        // The three cancel calls share QuestionIdRes as reply type and differ only in path:
        // cancelQuestion.do, cancelAnswer.do and cancelMyAnswers.do, the last one plural.
        Class<? extends BaseRes> resClass = QuestionIdRes.class;
        String httpAddr = getHttpIpAddress() + "/auth/know/cancelQuestion.do";
        BaseRes res = null;
        res = postDataWithAccessToken(req, resClass, httpAddr);
        return res;
    }

    /**
     * 描述：取消回复
     * @param req
     * @return
     */
    public BaseRes cancelAnswer(BaseReq req){
        Class<? extends BaseRes> resClass = QuestionIdRes.class;
        String httpAddr = getHttpIpAddress() + "/auth/know/cancelAnswer.do";
        BaseRes res = null;
        res = postDataWithAccessToken(req, resClass, httpAddr);
        return res;
    }

    /**
     * 描述：取消我的回复
     * @param req
     * @return
     */
    public BaseRes cancelMyAnswer(BaseReq req){
        Class<? extends BaseRes> resClass = QuestionIdRes.class;
        String httpAddr = getHttpIpAddress() + "/auth/know/cancelMyAnswers.do";
        BaseRes res = null;
        res = postDataWithAccessToken(req, resClass, httpAddr);
        return res;
    }

    /**
     * 描述：举报
     * @param req
     * @return
     */
    public BaseRes reportAnswer(BaseReq req){
        // Reporting is parsed into BaseRes itself, so only the base status fields are read; the
        // path is inform.do.
        Class<? extends BaseRes> resClass = BaseRes.class;
        String httpAddr = getHttpIpAddress() + "/auth/know/inform.do";
        BaseRes res = null;
        res = postDataWithAccessToken(req, resClass, httpAddr);
        return res;
    }


    //问题(答案)是否存在
    public BaseRes getQuestionOrAnswerStatusForVisitor(QuestionOrAnswerStatusReq req){
        Class<? extends BaseRes> resClass = BaseRes.class;
        String httpAddr = getHttpIpAddress()
                + "/know/questionStatus.do";
        // The status check goes through the visitor helper only; there is no authenticated twin
        // here.
        BaseRes res = postDataForVistor(req, resClass, httpAddr);
        // Debug log of the reply under tag "D"; string concatenation turns a null result into
        // "response = null" instead of throwing, and otherwise uses the result's toString.
        LogUtil.debug("D", "response = " + res);
        return res;
    }

    //获取活动
    public BaseRes getActivities(BaseReq req) {
        Class<? extends BaseRes> resClass = ActivityRes.class;
        String httpAddr = getHttpIpAddress()
                + "/know/getActivityList.do";
        // The activity list is also visitor-only, parsed into ActivityRes.
        BaseRes res = postDataForVistor(req, resClass, httpAddr);
        return res;
    }

    //获取未读采纳数
    public BaseRes getUnreadAcceptedNum(BaseReq req) {
        Class<? extends BaseRes> resClass = IntegerRes.class;
        String httpAddr = getHttpIpAddress()
                + "/auth/know/getUnreadAcceptedNum.do";
        // The unread accepted count is parsed into IntegerRes and needs the access token.
        BaseRes res = postDataWithAccessToken(req, resClass, httpAddr);
        return res;
    }

    //获取悬赏积分规则
    public BaseRes getRewardRule(BaseReq req) {
        Class<? extends BaseRes> resClass = RuleRes.class;
        String httpAddr = getHttpIpAddress()
                + "/know/getRewardRule.do";
        // Posted with the access token even though the path lies outside "/auth/", parsed into
        // RuleRes.
        BaseRes res = postDataWithAccessToken(req, resClass, httpAddr);
        return res;
    }

    //关注问题
    public BaseRes followQuestion(BaseReq req) {
        Class<? extends BaseRes> resClass = BaseRes.class;
        String httpAddr = getHttpIpAddress()
                + "/auth/know/followQuestion.do";
        // Follow and stop-follow are separate endpoints, not one toggle, and both expect plain
        // BaseRes.
        BaseRes res = postDataWithAccessToken(req, resClass, httpAddr);
        return res;
    }

    //取消关注问题
    public BaseRes stopFollowQuestion(BaseReq req) {
        Class<? extends BaseRes> resClass = BaseRes.class;
        String httpAddr = getHttpIpAddress()
                + "/auth/know/stopFollowQuestion.do";
        // Posts to stopFollowQuestion.do with the access token, mirroring followQuestion above.
        BaseRes res = postDataWithAccessToken(req, resClass, httpAddr);
        return res;
    }

}
