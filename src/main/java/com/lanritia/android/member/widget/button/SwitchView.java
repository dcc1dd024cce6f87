/*
 * A plain View subclass with only the inflation constructor; it adds no drawing or touch handling
 * of its own.
 */
package com.lanritia.android.member.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮，滑块见 SwitchThumb
 */
public class SwitchView extends View {

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
