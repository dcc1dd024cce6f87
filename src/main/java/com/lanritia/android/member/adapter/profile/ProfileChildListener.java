/*
 * Callback interface through which the child list reports edit, add and delete actions to its
 * owner.
 */
package com.lanritia.android.member.adapter.profile;

import com.lanritia.android.member.types.Child;

/**
 * 个人资料中宝宝列表的操作：编辑、新增、删除宝宝
 */
public interface ProfileChildListener {

	void onEditChild(Child child);

	void onAddChild();

	void onDeleteChild(Child child);
}
