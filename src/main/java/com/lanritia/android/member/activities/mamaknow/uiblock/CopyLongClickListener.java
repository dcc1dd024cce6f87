/*
 * Long-press handler that passes the pressed view's String tag to the owning block's copy menu;
 * returning false leaves the long-press event unconsumed.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock;

import android.view.View;

/**
 * 复制长按监听器
 *
 */
class CopyLongClickListener implements View.OnLongClickListener {
	final KnowListItemViewBlock block;

	CopyLongClickListener(KnowListItemViewBlock block) {
		this.block = block;
	}

	@Override
	public boolean onLongClick(View v) {
		block.showCopyMenu((String) v.getTag());
		return false;
	}
}
