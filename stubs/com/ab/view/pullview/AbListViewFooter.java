// Stand-in for the com.ab pull-list framework (no registry serves it): the load-more footer of
// AbPullListView. It shows "load more", "loading" or "no more data"; callers may add views of
// their own to it, which its states leave alone.
package com.ab.view.pullview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class AbListViewFooter extends LinearLayout {

	static final int STATE_NORMAL = 0;
	static final int STATE_LOADING = 1;
	static final int STATE_NO_MORE = 2;
	/** Load-more switched off: the footer's own views are hidden. */
	static final int STATE_HIDDEN = 3;

	private final ProgressBar progressBar;
	private final TextView tipText;

	public AbListViewFooter(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		float density = context.getResources().getDisplayMetrics().density;
		int pad = (int) (12 * density);
		setPadding(0, pad, 0, pad);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		addView(progressBar, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		tipText = new TextView(context);
		tipText.setPadding((int) (8 * density), 0, 0, 0);
		addView(tipText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setState(STATE_HIDDEN);
	}

	void setState(int state) {
		progressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		tipText.setVisibility(state == STATE_HIDDEN ? View.GONE : View.VISIBLE);
		if (state == STATE_LOADING) {
			tipText.setText("正在加载...");
		} else if (state == STATE_NO_MORE) {
			tipText.setText("没有更多了");
		} else {
			tipText.setText("加载更多");
		}
	}

	public ProgressBar getFooterProgressBar() {
		return progressBar;
	}

	public void setFooterProgressBarDrawable(Drawable drawable) {
		progressBar.setIndeterminateDrawable(drawable);
	}
}
