/*
 * Holds two event name strings; the TopicEventExtras key values begin with them.
 */
package com.lanritia.android.member.global;

/**
 * broadcast事件列表
 *
 */

public final class TopicEvents {
	public static final String shareCardSwapSuccess = "SHARE_CARD_SWAP_SUCCESS";
	public static final String deleteTopicSuccess = "DELETE_TOPIC_SUCCESS";
}
