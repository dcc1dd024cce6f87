// Stand-in for the com.ab pull-list framework (no registry serves it): a grid under a column of
// header views. Its only caller switches both pull gestures off, so this stand-in has none and
// its two switches have nothing to switch.
package com.ab.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class AbPullGridView extends LinearLayout {

	private final LinearLayout headers;
	private final GridView gridView;

	public AbPullGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		headers = new LinearLayout(context);
		headers.setOrientation(VERTICAL);
		addView(headers, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		gridView = new GridView(context);
		// The layout may give android:numColumns to this view; it goes to the grid.
		gridView.setNumColumns(attrs == null ? 2
				: attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "numColumns", 2));
		addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
	}

	public void setPullRefreshEnable(boolean enable) {
	}

	public void setPullLoadEnable(boolean enable) {
	}

	/** Adds a view above the grid; a view already there is not added twice. */
	public void addHeaderView(View view) {
		if (view.getParent() == null) {
			headers.addView(view);
		}
	}

	public void setAdapter(ListAdapter adapter) {
		gridView.setAdapter(adapter);
	}
}
