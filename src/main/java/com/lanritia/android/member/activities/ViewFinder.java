/*
 * Caches child-view lookups per parent in a SparseArray stored as the parent's tag, so repeated
 * findCachedView calls for one id search the view tree only once.
 */
package com.lanritia.android.member.activities;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {

	public static <T extends View> T findCachedView(View parent, int id) {
		SparseArray<View> cachedViews = (SparseArray<View>) parent.getTag();
		if (cachedViews == null) {
			cachedViews = new SparseArray<View>();
			parent.setTag(cachedViews);
		}
		View child = cachedViews.get(id);
		if (child == null) {
			child = parent.findViewById(id);
			cachedViews.put(id, child);
		}
		return (T) child;
	}
}
