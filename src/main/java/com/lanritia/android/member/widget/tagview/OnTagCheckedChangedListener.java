/*
 * Callback that TagListView calls after it has copied a tag view's new checked state into the
 * shared Tag.
 */
package com.lanritia.android.member.widget.tagview;

public interface OnTagCheckedChangedListener {
	/** 标签勾选状态改变，tagView.isChecked() 为新状态 */
	void onTagCheckedChanged(TagView tagView, Tag tag);
}
