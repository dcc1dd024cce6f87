/*
 * Holds the relative request paths that the Q&A screens send to the server, each a String ending
 * in ".do". Most features come in pairs: the path under "/auth/" is for a logged-in user and the
 * same path without that prefix is the visitor form. Callers pick one of the pair by login state.
 */
package com.lanritia.android.member.activities.mamaknow.type;

/**
 * Every member is a static final String literal, so it is a compile-time constant that Java
 * inlines into callers; any code that uses a path must be recompiled after that path changes.
 */
public class HttpConstants {
	
	/** 移动问答用户拥有的点数
	 * */
	public static final String KNOW_USER_REMAINPOINT = "/auth/user/getUserRemainPoint.do";

	/**
	 * 获取当前用户在移动问答中的问题被采纳答案数
	 */
	public static final String UNREAD_ACCEPTED_NUM = "/auth/know/getUnreadAcceptedNum.do";
	/**
	 * 移动问答获取问题的回复列表（用户已登录）
	 */
	public static final String KNOW_ANSWER_DETAIL = "/auth/know/answerDetail.do";
	/***
	 * 获取移动问答首页活动版块里的各个活动条目
	 */
	public static final String KNOW_ACTIVITIES_LIST = "/know/getActivityList.do";
	
	/**
	 * 移动问答首页支付妈妈G币规则
	 */
	public static final String SOFA_REWORD_RULE = "/know/getRewardRule.do";
	
	/** 移动问答 点击某一条问题查看问题回复详情  （用户未登录）
	 * **/
	public static final String KNOW_ANSWER_DETAIL_FORVISITORL = "/know/answerDetail.do";
	
	/** 移动问答 点击某一条问题查看问题详情  （用户已登录）
	 * **/
	public static final String KNOW_QUESTION_DETAIL = "/auth/know/questionDetail.do";
	
	/** 移动问答 点击某一条问题查看问题详情  （用户未登录）
	 * **/
	public static final String KNOW_QUESTION_DETAI_FORVISITORL = "/know/questionDetail.do";
	
	/** 查看沙发问答列表（用户未登录）
	 * **/
	public static final String KNOW_SOFA_QUESTION_FORVISITORL = "/know/questionColdList.do";
	/**
	 * Logged-in form of the cold-question list; it is the visitor path above with "/auth" put in
	 * front.
	 */
	public static final String KNOW_SOFA_QUESTION = "/auth/know/questionColdList.do";
	
	/** 查看悬赏问答列表（用户未登录）
	 * **/
	public static final String KNOW_REWARD_QUESTION_FORVISITORL = "/know/questionRewardList.do";
	/**
	 * Logged-in form of the reward-question list; it differs from the visitor path only by the
	 * "/auth" prefix.
	 */
	public static final String KNOW_REWARD_QUESTION = "/auth/know/questionRewardList.do";
	
	/** 首页问题搜索（用户未登录）
	 * **/
	public static final String KNOW_SEARCH_QUESTION_FORVISITORL = "/know/questionSearch.do";
	/**
	 * Logged-in form of the question search. A new search feature should add both forms in the
	 * same way.
	 */
	public static final String KNOW_SEARCH_QUESTION = "/auth/know/questionSearch.do";
	
	/** 移动问答-发起问答取推荐和热门标签 **/
	public static final String KNOW_SEARCH_TAG_LIST = "/know/searchTagList.do";
	
	
	/** 拉取全部问题列表（用户未登录）
	 * */
	public static final String KNOW_ALL_QUESTION_FORVISITORL = "/know/questionAllList.do";
	/**
	 * Logged-in form of the full question list, paired with the visitor path just above.
	 */
	public static final String KNOW_ALL_QUESTION = "/auth/know/questionAllList.do";
	
	/** 拉取同城问题列表
	 * */
	public static final String KNOW_NEARBY_QUESTION = "/auth/know/questionCityList.do";
	/**
	 * Visitor form of the same-city list. Here the pair is declared in the opposite order, with
	 * the "/auth" path first, so check the suffix before moving a line.
	 */
	public static final String KNOW_NEARBY_QUESTION_FORVISITORL = "/know/questionCityList.do";
	
	/**  拉取他人问题列表
	 * */
	public static final String KNOW_OTHERS_QUESTION_FORVISITORL = "/know/questionOtherList.do";
	/**
	 * Logged-in form of another user's question list, paired with the visitor path above it.
	 */
	public static final String KNOW_OTHERS_QUESTION = "/auth/know/questionOtherList.do";
	
	/**  问答举报
	 * */
	public static final String KNOW_INFROM = "/auth/know/inform.do";

	/**  对回复进行评论
	 * */
	public static final String KNOW_ANSWER_COMMEMT = "/auth/know/commentAnswer.do";

	/**  获取用户的问题回复列表
	 * */
	public static final String KNOW_MY_ANSWER = "/auth/know/answerMyList.do";
	
	/**  推荐回复
	 * */
	public static final String KNOW_RECOMMEND_ANSWER = "/auth/know/recommendAnswer.do";
	
	/** 查看热点问答列表（用户未登录）
	 * **/
	public static final String KNOW_HOT_QUESTION_FORVISITORL = "/know/questionHotList.do";
	/**
	 * Logged-in form of the hot-question list. The constants after this one have only an "/auth"
	 * form.
	 */
	public static final String KNOW_HOT_QUESTION = "/auth/know/questionHotList.do";
	
	/**  撤销问题（用户已登录）
 	/auth/know/cancelQuestion.do
	 * */
	public static final String KNOW_CANCLE_QUESTION = "/auth/know/cancelQuestion.do";
	
	/**  停止问题关注（用户已登录）
 	/auth/know/stopFollowQuestion.do
	 * */
	public static final String STOP_FOLLOW_QUESTION = "/auth/know/stopFollowQuestion.do";
	
	/**  关注问题（用户已登录）
 	/auth/know/followQuestion.do
	 * */
	public static final String FOLLOW_QUESTION = "/auth/know/followQuestion.do";
	
	/**  获取用户的问题列表（用户已登录）
 	/auth/know/questionMyList.do
	 * */
	public static final String KNOW_MY_QUESTION = "/auth/know/questionMyList.do";
	
  
	/**  获取用户的关注问题列表（用户已登录）
 	/auth/know/questionFollowList.do
	 *   
	 * */
	public static final String KNOW_MY_FOLLOW = "/auth/know/questionFollowList.do";
	
	

	/**  提交移动问答的问题或补充问题描述（用户已登录）
 /auth/know/uploadQuestion.do
	 * */
	public static final String KNOW_UPLOAD_QUESTION = "/auth/know/uploadQuestion.do";
	
	 /**  提交回复（用户已登录）
	 /auth/know/uploadAnswer.do
	 * 
	 * */ 
	public static final String KNOW_UPLOAD_ANSWER = "/auth/know/uploadAnswer.do";
	
	/**  撤销回复（用户已登录）
	 /auth/know/cancelMyAnswers.do
	 * */
	public static final String KNOW_CANCEL_MY_ANSWER = "/auth/know/cancelMyAnswers.do";

	
	/**  撤销别人的回复（用户已登录）
	 /auth/know/cancelAnswer.do
	 * */
	public static final String KNOW_CANCEL_ANSWER = "/auth/know/cancelAnswer.do";
}
