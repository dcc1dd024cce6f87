/*
 * Keeps a root view so subclasses can look up child views by id.
 */
package com.lanritia.android.member.activities.mothershop.uiblock;

import android.view.View;

/**
 * UI块的基类，持有根View并提供通用的查找子View方法；
 */
public class BaseUiBlock {
	protected View rootView;
	
	protected BaseUiBlock(View rootView){
		this.rootView = rootView;
	}

	protected <T extends View> T findView(int resId){
		// Returns null when the root view is null.
		return rootView != null ? (T) rootView.findViewById(resId) : null;
	}
	
}
