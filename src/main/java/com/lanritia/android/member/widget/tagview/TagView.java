/*
 * Checkbox subclass with no added behaviour; with only a context constructor, TagListView creates
 * it in code.
 */
package com.lanritia.android.member.widget.tagview;

import android.content.Context;
import android.widget.CheckBox;

/**
 * 一个标签的视图，可勾选
 */
public class TagView extends CheckBox {

	public TagView(Context context) {
		super(context);
	}
}
