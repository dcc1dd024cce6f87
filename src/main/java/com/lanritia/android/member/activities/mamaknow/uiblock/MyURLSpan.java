/*
 * Clickable keyword span that KnowListItemViewBlock places over a #keyword# match. Clicking it
 * shows a long toast, and drawing uses the block's context for the link color.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamaknow.share.Y_Question;
import com.lanritia.android.member.util.ToastUtil;

class MyURLSpan extends ClickableSpan implements View.OnClickListener {
	private final String keyword;
	private final Y_Question question;
	final KnowListItemViewBlock block;

	MyURLSpan(KnowListItemViewBlock block, String keyword, Y_Question question) {
		this.block = block;
		this.keyword = keyword;
		this.question = question;
	}

	@Override
	public void onClick(View v) {
		ToastUtil.showLongToast("点击关键字");
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Keeps the base link styling, then drops the underline. When the block has a context, it
		// replaces the link color with R.color.subject.
		super.updateDrawState(ds);
		ds.setUnderlineText(false);
		if(block.context!=null)
			ds.setColor(block.context.getResources().getColor(R.color.subject));
	}
}
