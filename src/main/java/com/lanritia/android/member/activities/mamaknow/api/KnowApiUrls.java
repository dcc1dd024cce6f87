/*
 * Gathers the server paths used by the question-and-answer feature as string constants, one per
 * endpoint, each starting with a slash and ending in .do. Every constant whose name ends in _AUTH
 * sits under /auth/, and GET_USER_REMAIN_POINT does too without that suffix. Many of these have a
 * twin whose path is the same with the leading /auth dropped, e.g. /auth/know/questionHotList.do
 * and /know/questionHotList.do. The monitor actions share /auth/know/monitor/, the label calls
 * share /auth/know/label/, and GET_RECOMMEND_TAG sits under /sns/. Only the path part is held
 * here, with no host or query string.
 */
package com.lanritia.android.member.activities.mamaknow.api;

/**
 * Holds only static final String fields set from literals and declares no methods, so it is used
 * through the class name and never needs an instance. Such fields are compile-time constants:
 * classes that refer to them take in the text when they are built. After editing a path, every
 * class that uses it must be rebuilt too, or it keeps the old value. Each path is used exactly as
 * written, with no mapping or checking here, so any change to the text changes the request
 * directly.
 */
public class KnowApiUrls {

    /**
     * 采纳悬赏答案接口
     */
    public static final String RECOMMEND_ANSWER_AUTH = "/auth/know/recommendAnswer.do";
    /**
     * 获取用户剩余积分
     */
    public static final String GET_USER_REMAIN_POINT = "/auth/user/getUserRemainPoint.do";
    /**
     * 我的同城提问列表（需要登录）
     */
    public static final String QUESTION_CITY_LIST_AUTH = "/auth/know/questionCityList.do";
    /**
     * 我的同城提问列表（无需登录）
     */
    public static final String QUESTION_CITY_LIST = "/know/questionCityList.do";
    /**
     * 被@的问题列表（需要登录）
     */
    public static final String QUESTION_OTHER_LIST_AUTH = "/auth/know/questionOtherList.do";
    /**
     * Unauthenticated twin of QUESTION_OTHER_LIST_AUTH for the list of questions that @ a user:
     * the same path with the /auth prefix removed. Choosing between the two is left to the code
     * that builds the request, and nothing here tells which one a given screen needs.
     */
    public static final String QUESTION_OTHER_LIST = "/know/questionOtherList.do";
    /**
     * 举报问答
     */
    public static final String INFORM_AUTH = "/auth/know/inform.do";
    /**
     * 获取活动信息
     */
    public static final String GET_ACTIVITY_LIST = "/know/getActivityList.do";
    /**
     * 关注问题
     */
    public static final String FOLLOW_QUESTION_AUTH = "/auth/know/followQuestion.do";
    /**
     * 取消关注问题
     */
    public static final String STOP_FOLLOW_QUESTION_AUTH = "/auth/know/stopFollowQuestion.do";
    /**
     * 获取未读已采纳的答案的数量
     */
    public static final String GET_UNREAD_ACCEPTED_NUM_AUTH = "/auth/know/getUnreadAcceptedNum.do";

    /**
     * 获取提问积分规则
     */
    public static final String GET_REWARD_RULE = "/know/getRewardRule.do";

    /**
     * 积分操作
     */
    public static final String POWER_MONITOR_AUTH = "/auth/know/monitor/power.do";
    /**
     * 屏蔽问答
     */
    public static final String SHIELD_MONITOR_AUTH = "/auth/know/monitor/shield.do";
    /**
     * 禁言用户
     */
    public static final String PROHIBIT_MONITOR_AUTH = "/auth/know/monitor/prohibit.do";
    /**
     * 置顶问答
     */
    public static final String SET_TOP_MONITOR_AUTH = "/auth/know/monitor/settop.do";
    /**
     * 取消置顶问答
     */
    public static final String CANCEL_TOP_MONITOR_AUTH = "/auth/know/monitor/cancaltop.do";
    /**
     * 更改问题标签
     */
    public static final String CHANGE_TAG_MONITOR_AUTH = "/auth/know/monitor/changeTag.do";
    /**
     * 设为精华帖
     */
    public static final String SET_QUESTION_TO_ESSENCE_AUTH = "/auth/know/monitor/setQuestionToEssence.do";

    /**
     * 获取精华推荐标签
     */
    public static final String GET_ESSENCE_LABELS_AUTH = "/auth/know/label/getEssenceLabels.do";
    /**
     * 获取发现部分的标签
     */
    public static final String GET_RECOMMEND_TAG = "/sns/getRecommendTag.do";
    /**
     * (回答问题--选择标签)给一个问题添加标签
     */
    public static final String SET_LABEL_BY_USER_AUTH = "/auth/know/label/setLabelByUser.do";
    /**
     * 获得用户关注的标签
     */
    public static final String GET_MY_LABELS_AUTH = "/auth/know/label/getMyLabels.do";
    /**
     * 搜索标签列表
     */
    public static final String QUERY_LABELS_AUTH = "/auth/know/label/queryLabels.do";

    /**
     * 上传答案
     */
    public static final String UPLOAD_ANSWER_AUTH = "/auth/know/uploadAnswer.do";
    /**
     * 上传问题
     */
    public static final String UPLOAD_QUESTION_AUTH = "/auth/know/uploadQuestion.do";
    /**
     * 上传前检查
     */
    public static final String CHECK_QUESTION_UPLOAD_AUTH = "/auth/know/checkQuesUpload.do";
    /**
     * 问题撤销
     */
    public static final String CANCEL_QUESTION_AUTH = "/auth/know/cancelQuestion.do";
    /**
     * 回答撤销
     */
    public static final String CANCEL_ANSWER_AUTH = "/auth/know/cancelAnswer.do";
    /**
     * 妈妈的任意回答撤销
     */
    public static final String CANCEL_MY_ANSWERS_AUTH = "/auth/know/cancelMyAnswers.do";
    /**
     * 搜索关键词列表(无需登录)
     */
    public static final String SEARCH_TAG_LIST = "/know/searchTagList.do";
    /**
     * 搜索问题(需要登录)
     */
    public static final String QUESTION_SEARCH_AUTH = "/auth/know/questionSearch.do";
    /**
     * 搜索问题(不校验登录)
     */
    public static final String QUESTION_SEARCH = "/know/questionSearch.do";
    /**
     * 妈妈我的回答列表(需要登录)
     */
    public static final String ANSWER_MY_LIST_AUTH = "/auth/know/answerMyList.do";
    /**
     * 妈妈我的关注列表(需要登录)
     */
    public static final String QUESTION_FOLLOW_LIST_AUTH = "/auth/know/questionFollowList.do";
    /**
     * 妈妈我的提问列表(需要登录)
     */
    public static final String QUESTION_MY_LIST_AUTH = "/auth/know/questionMyList.do";
    /**
     * 答案详细(需要登录)
     */
    public static final String ANSWER_DETAIL_AUTH = "/auth/know/answerDetail.do";
    /**
     * 答案详细(不校验登录)
     */
    public static final String ANSWER_DETAIL = "/know/answerDetail.do";
    /**
     * 问题详细(需要登录)
     */
    public static final String QUESTION_DETAIL_AUTH = "/auth/know/questionDetail.do";
    /**
     * 问题详细(不校验登录)
     */
    public static final String QUESTION_DETAIL = "/know/questionDetail.do";
    /**
     * 最新热门问答(需要登录)
     */
    public static final String QUESTION_HOT_LIST_AUTH = "/auth/know/questionHotList.do";
    /**
     * 最新热门问答(不校验登录)
     */
    public static final String QUESTION_HOT_LIST = "/know/questionHotList.do";
    /**
     * 有奖悬赏(需要登录)
     */
    public static final String QUESTION_REWARD_LIST_AUTH = "/auth/know/questionRewardList.do";
    /**
     * 有奖悬赏(不校验登录)
     */
    public static final String QUESTION_REWARD_LIST = "/know/questionRewardList.do";
    /**
     * 全部的问题列表(需要登录) 最新
     */
    public static final String QUESTION_ALL_LIST_AUTH = "/auth/know/questionAllList.do";
    /**
     * 全部的问题列表(不校验登录)
     */
    public static final String QUESTION_ALL_LIST = "/know/questionAllList.do";

    /**
     * 精华问答
     */
    public static final String QUESTION_ESSENCE_LIST = "/know/questionEssenceList.do";
    /**
     * 最新冷门的问题列表(需要登录)
     */
    public static final String QUESTION_COLD_LIST_AUTH = "/auth/know/questionColdList.do";
    /**
     * 最新冷门的问题列表(不校验登录)
     */
    public static final String QUESTION_COLD_LIST = "/know/questionColdList.do";
    /**
     * 回答评论
     */
    public static final String COMMENT_ANSWER_AUTH = "/auth/know/commentAnswer.do";
}
