/*
 * Sixteen callbacks for filter choices, tab choices and status changes. Each is a default empty
 * method, so an implementer that overrides none ignores every event. Default methods need Java 8
 * language support.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock;

/**
 * 妈妈知道首页与问答列表的筛选回调。各页面只实现它用到的筛选项，其余为空操作。
 */
public interface HomeFilterListener {

	default void onAllSelected() {
	}

	default void onNewSelected() {
	}

	default void onHotSelected() {
	}

	default void onHighRewardSelected() {
	}

	default void onRewardSelected() {
	}

	default void onRewardingSelected() {
	}

	default void onHardSelected() {
	}

	default void onNormalSelected() {
	}

	default void onSofaSelected() {
	}

	default void onMineSelected() {
	}

	default void onRecommendTab() {
	}

	default void onEssenceTab() {
	}

	default void onThirdTab() {
	}

	default void onNothing() {
	}

	default void onStatusLoaded() {
	}

	default void onStatusReset() {
	}
}
