/*
 * Holds one baby's Child together with an enabled flag, a changed flag and an index; the
 * constructor sets only the child and the enabled flag, so changed starts false and index starts
 * at 0 until their setters run.
 */
package com.lanritia.android.member.activities.user;

import com.lanritia.android.member.types.Child;

/**
 * 用来保存修改或添加宝宝的状态信息
 * 
 */
class BabyEditState {
	final AddOrModifyBabyActivity activity;

	private Child child; // 宝宝对象
	private boolean enabled; // 对应状态（有效、无效）
	private boolean changed;
	private int index;

	public BabyEditState(AddOrModifyBabyActivity activity,Child c, boolean e) {
		this.activity=activity;
		child = c;
		enabled = e;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public Child getChild() {
		return child;
	}

	public void setChild(Child child) {
		this.child = child;
	}

	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}
}
