// Stand-in for the com.ab utility framework (no registry serves it): view helpers.
package com.ab.util;

import android.view.View;
import android.view.ViewGroup;

public class AbViewUtil {

	/** Measures a view at its wanted size, so that getMeasuredHeight() holds it before layout. */
	public static void measureView(View view) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int heightSpec;
		if (lp != null && lp.height > 0) {
			heightSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
		} else {
			heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		}
		view.measure(widthSpec, heightSpec);
	}
}
