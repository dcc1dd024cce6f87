/*
 * Twelve abstract methods: six lifecycle steps and six action callbacks, all without arguments or
 * results, so an implementer must define every one.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock.small;

/**
 * 块的生命周期，以及块内操作按钮（回复、赞、踩、采纳、举报、删除）的回调
 */
public interface BlockLifecycle {

	void start();

	void stop();

	void refresh();

	void pause();

	void resume();

	void release();

	void onReply();

	void onPraise();

	void onDislike();

	void onAccept();

	void onReport();

	void onDelete();
}
