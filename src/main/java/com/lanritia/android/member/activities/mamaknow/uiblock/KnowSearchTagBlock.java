/*
 * Implements Y_UIBlock with no behaviour: update ignores its argument, and getContentView returns
 * null.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock;

import android.view.View;

import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;

public class KnowSearchTagBlock implements Y_UIBlock {

	@Override
	public <T> void update(T t) {
	}

	@Override
	public View getContentView() {
		return null;
	}
}
