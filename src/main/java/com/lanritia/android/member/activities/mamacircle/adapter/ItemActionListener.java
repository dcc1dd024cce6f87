/*
 * Declares onAction, a single callback with no arguments, for an item action.
 */
package com.lanritia.android.member.activities.mamacircle.adapter;

/**
 * 子项目操作监听器
 * 
 */
 public interface ItemActionListener {
	
	void onAction();
}
