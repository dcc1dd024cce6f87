/*
 * Collects string constants and no logic. Code that compares these values matches only on
 * identical text, so a value cannot be edited on one side alone without breaking the match. Most
 * values are a package-style path plus an upper-case suffix, which keeps them distinct from one
 * another. A few use a bare word or a BroadcastType. prefix instead.
 */
package com.lanritia.android.member.global;

public class BroadcastActions {
	/**
	 * Same text as TopicEventExtras.shareCardSwapTopicShareId, so the two constants are
	 * interchangeable; changing only one of them splits them apart.
	 */
	public static final String shareCardSwapSuccessTopicShareId = "SHARE_CARD_SWAP_SUCCESS_TOPIC_SHARE_ID";
	/**
	 * Same text as TopicEventExtras.shareCardSwapTopicHtmlText, so either name yields the same
	 * key.
	 */
	public static final String shareCardSwapSuccessTopicHtmlText = "SHARE_CARD_SWAP_SUCCESS_TOPIC_HTML_TEXT";
	/**LBS**/
	public static final String locationFixSuccess = "LOCATION_FIX_SUCCESS";
	public static final String	ftfCreateSuccess="com.lanritia.android.member.activities.mamacircle.FTF_CREATE_SUCCESS";//"面对面建群创建成功"
	public static final String	ftfRemoveSuccess="com.lanritia.android.member.activities.mamacircle.FTF_REMOVE_SUCCESS";//"面对面删除成功"
	/**
	 * This and the next value share one path and differ only in the part after the last dot.
	 */
	public static final String	shopHomeApplyCouponRefresh="com.lanritia.android.member.activities.shop.activities.SHOP_HOME_APPLYCOUPON_REFRESH";//"我领的优惠券刷新"
	public static final String	myCardCouponPackageCardRefresh="com.lanritia.android.member.activities.shop.activities.MY_CARD_COUPON_PACKAGE_CARDREFRESH";//"我的优惠卡卷刷新"
	public static final String	motherShopHomeBackTop="com.lanritia.android.member.activities.mothershop.MOTHER_SHOP_HOME_BACK_TOP";//"妈妈精选返回头部"
	public static final String	photoCheckGridViewRefresh="com.lanritia.android.member.activities.mamacircle.widget.photoalbum.PHOTO_CHECK_GRIDVIEW_REFRESH";//"图片选择页面refresh"
	public static final String	mamaKnowHomeRefresh="com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_REFRESH";//"妈妈知道首页Refresh"
	public static final String	mamaKnowMyKnowRefresh="com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_MYKNOW_REFRESH";//"妈妈知道我的问题Refresh"
	/**
	 * The value spells ANSERNUM while the field name says AnswerNum; matching uses that exact
	 * spelling, as do the home and nearby variants.
	 */
	public static final String  mamaKnowMyKnowAnswerNumRefresh="com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_MYKNOW_ANSERNUM_REFRESH";//我的回答更新
	/**
	 * Each Finish value in this run is a separate string, so code matching one of them never
	 * matches another.
	 */
	public static final String	mamaKnowMyKnowFinish="com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_MYKNOW_FINISH";//"妈妈知道我的问题Finish"
	public static final String	mamaKnowMyKnowAccept="com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_MYKNOW_ACCEPT";//"妈妈知道我的问题Accept"
	public static final String	mamaKnowNearbyKnowFinish="com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_NEARBYKNOW_FINISH";//"妈妈知道附近的知道Finish"
	public static final String	mamaKnowSearchFinish="com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_SEARCH_FINISH";//"妈妈知道搜索页面(不带结果)Finish"
	public static final String	mamaKnowSearchListFinish="com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_SEARCHLIST_FINISH";//"妈妈知道搜索页面(带结果)Finish"
	public static final String	mamaKnowQuestionDetailRefresh="com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_QUESTION_DETAIL_REFRESH";//问题详情页
	public static final String	mamaKnowAnswerDetailRefresh="com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_ANSWER_DETAIL_REFRESH";//未读问题页详情页
	public static final String  mamaKnowHomeAnswerNumRefresh="com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_ANSERNUM_REFRESH";//未读问题回答更新
	public static final String  mamaKnowHomeReadCountRefresh="com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_READCOUNT_REFRESH";//未读问题阅读数更新
	public static final String  mamaKnowHomeClickNewTagRefresh="com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_CLICK_NEWTAG_REFRESH";//点击搜索知道和企业知道进入未读问题列表页
	
	public static final String  mamaKnowNearbyAnswerNumRefresh="com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_NEARBY_ANSERNUM_REFRESH";//附近回答更新
	public static final String  mamaKnowUserAccountProfileRefresh="com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_USER_ACCOUNT_PROFILE_REFRESH";//添加或更新账户或收货地址	
	/**
	 * The path segment here is mamashop, not the mothershop used by the entries around it; copy
	 * the value exactly.
	 */
	public static final String  unableSubmitButton="com.lanritia.android.member.activities.mamashop.activity.UNABLE_SUBMIT_BUTTON";//是否不能点击提交按钮	
	public static final String	motherShopHomeRecommendShop="com.lanritia.android.member.activities.mothershop.MOTHER_SHOP_HOME_RECOMMEND_SHOP";//积分商城热卖首页	
	/**
	 * A plain word. The send_subject and update/delete constants below start with this same text
	 * followed by a dot, so none of them ever equals it.
	 */
	public static final String	broadcastType="BroadcastType";
	public static final String	shopCarProductRefresh="com.lanritia.android.member.activities.mothershop.SHOPCAR_PRODUCT_REFRESH";
	public static final String	userIdentityCardListRefresh="com.lanritia.android.member.activities.user.USER_IDENTITYCARD_LIST_REFRESH";
	/**
	 * The value spells INDEXBADY; matching depends on this exact text.
	 */
	public static final String	motherShopHomeIndexBabyRefresh="com.lanritia.android.member.activities.mothershop.MOTHER_SHOP_HOME_INDEXBADY_REFRESH";//积分商城首页宝宝信息修改更新
	public static final String	mamaqListRefresh="com.lanritia.android.member.activities.mamaknow.activity.MAMAQ_LIST_REFRESH";//mq列表
	
	/**
	 * These three values differ only in the part after the shared BroadcastType. prefix.
	 */
	public static final String    sendSubjectFromPersonalAxis= "BroadcastType.send_subject_from_personal_axis";//个人主页发贴
	public static final String    sendSubjectFromMamacircleHome= "BroadcastType.send_subject_from_mamacircle_home";//妈妈圈首页发贴，用于更新后的妈妈圈人脉等发贴
	public static final String    sendSubjectFromTopicDetails = "BroadcastType.send_subject_from_topic_details";//话题详情发贴
	
	
	
	/**妈妈圈面对面*/
	public static final String	ftfListUserJoin="com.lanritia.android.member.activities.mamacircle.FTF_LIST_USERJOIN";//面对面列表报名刷新
	/**
	 * The list and detail variants of join, cancel, send comment and delete comment are eight
	 * separate strings, so a list value never matches a detail value.
	 */
	public static final String	ftfListUserCancel="com.lanritia.android.member.activities.mamacircle.FTF_LIST_USERCANCEL";//面对面列表取消报名刷新
	public static final String	ftfListUserSendComment="com.lanritia.android.member.activities.mamacircle.FTF_LIST_USER_SENDCOMMENT";//面对面列表留言刷新
	public static final String	ftfListUserDelComment="com.lanritia.android.member.activities.mamacircle.FTF_LIST_USER_DELCOMMENT";//面对面列表删除留言刷新
	public static final String	ftfDetailUserJoin="com.lanritia.android.member.activities.mamacircle.FTF_DETAIL_USERJOIN";//面对面详情报名刷新
	public static final String	ftfDetailUserCancel="com.lanritia.android.member.activities.mamacircle.FTF_DETAIL_USERCANCEL";//面对面详情取消报名刷新
	public static final String	ftfDetailUserSendComment="com.lanritia.android.member.activities.mamacircle.FTF_DETAIL_USER_SENDCOMMENT";//面对面详情留言刷新
	public static final String	ftfDetailUserDelComment="com.lanritia.android.member.activities.mamacircle.FTF_DETAIL_USER_DELCOMMENT";//面对面详情删除留言刷新
	
	
	/**
	 * These four and messageListRefreshPullListView share one suffix; only the path segment before
	 * it tells them apart.
	 */
	public static final String	mamacircleRefreshPullListView="com.lanritia.android.member.activities.mamacircle.REFRESH_PULL_LIST_VIEW_BROADCAST";//妈妈圈首页数据刷新
	public static final String	mamaknowRefreshPullListView="com.lanritia.android.member.activities.mamaknow.home.REFRESH_PULL_LIST_VIEW_BROADCAST";//妈妈知道首页数据刷新
	public static final String	discoveryRefreshPullListView="com.lanritia.android.member.activities.discovery.REFRESH_PULL_LIST_VIEW_BROADCAST";//发现首页数据刷新
	public static final String	messageTypeRefreshPullListView="com.lanritia.android.member.activities.messageType.REFRESH_PULL_LIST_VIEW_BROADCAST";//消息分类首页数据刷新
	
	/**
	 * This and the next two use a different intent.action prefix from the rest of the class, and
	 * that prefix is part of the match.
	 */
	public static final String	updateMsgCount="com.edwar.mama100.intent.action.UPDATE_MSG_COUNT";//发现首页 更新消息数
	public static final String shopMsgRemind= "com.edwar.mama100.intent.action.SHOP_MSG_REMIND";//妈妈店 消息通知更新消息数
	public static final String shopCar=  "com.edwar.mama100.intent.action.SHOP_CAR";//购物车下单后 更新购物车和tabwidget的信息
	
	public static final String unreadMsgCount="UNREAD_MSG_COUNT";
	public static final String  messageListRefreshPullListView= "com.lanritia.android.member.activities.messageList.REFRESH_PULL_LIST_VIEW_BROADCAST";
	/**
	 * These five share the BroadcastType. prefix and differ only in their final segment.
	 */
	public static final String updateSubject = "BroadcastType.update_subject";//更新好友的帖子
	public static final String deleteSubject = "BroadcastType.delete_subject";//删除好友的帖子
	public static final String updateUserInfo = "BroadcastType.update_user_info";//更新个人信息(用于个人中心，妈圈首页，通过聊天，加好友成功等)
	public static final String updateTopic = "BroadcastType.update_topic";//更新话题(我加入的话题，加/退出话题，加入话题发送帖子成功)
	public static final String updateShareChangeCard = "BroadcastType.update_share_change_card";//更新赠送交换名片
	
	
}
