/*
 * Holds four string keys. The two share-card values have exactly the same text as the matching
 * BroadcastActions constants, so either name gives the same key.
 */
package com.lanritia.android.member.global;

/**
 * broadcast 事件包含数据
 *
 */

public final class TopicEventExtras {
	public static final String shareCardSwapTopicShareId = "SHARE_CARD_SWAP_SUCCESS_TOPIC_SHARE_ID";
	public static final String shareCardSwapTopicHtmlText = "SHARE_CARD_SWAP_SUCCESS_TOPIC_HTML_TEXT";
	public static final String deleteTopicSuccessTopicId = "DELETE_TOPIC_SUCCESS_TOPIC_ID";
	public static final String deleteTopicSuccessPeopleNum = "DELETE_TOPIC_SUCCESS_PEOPLE_NUM";
}
