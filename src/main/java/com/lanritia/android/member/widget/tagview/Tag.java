/*
 * Plain mutable holder for one tag. TagListView reads all four fields when it builds a view and
 * treats a background id of 0 as keeping the default background. It writes checked back each time
 * the view toggles, so the caller's Tag always shows the current state.
 */
package com.lanritia.android.member.widget.tagview;

/**
 * 标签数据：编号、文字、背景和是否选中
 */
public class Tag {
	private int id;
	private String title;
	private int backgroundResId;
	private boolean checked;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getBackgroundResId() {
		return backgroundResId;
	}

	public void setBackgroundResId(int backgroundResId) {
		this.backgroundResId = backgroundResId;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
