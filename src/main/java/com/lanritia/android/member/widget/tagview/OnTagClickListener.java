/*
 * Callback that TagListView calls when an enabled tag view is clicked.
 */
package com.lanritia.android.member.widget.tagview;

public interface OnTagClickListener {
	void onTagClick(TagView tagView, Tag tag);
}
