/*
 * A TextView whose link spans respond to taps, because the constructor installs the shared
 * LinkMovementMethod instance as its movement method.
 */
package com.lanritia.android.member.widget;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 评论内容：其中的链接（如被回复人的昵称）可点击
 */
public class CommentTextView extends TextView {

	public CommentTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMovementMethod(LinkMovementMethod.getInstance());
	}
}
