// Stand-in for the com.ab pull-list framework (no registry serves it): the pull-to-refresh
// header. Its visible height follows the finger; the state picks the text that it shows.
package com.ab.view.pullview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class AbListViewHeader extends LinearLayout {

	/** States given to setState. */
	static final int STATE_NORMAL = 0;
	static final int STATE_READY = 1;
	static final int STATE_REFRESHING = 2;

	/** Holds the content; its height is the visible height of the header. */
	private final LinearLayout container;
	private final LinearLayout content;
	private final ProgressBar progressBar;
	private final TextView tipText;
	private final int headerHeight;

	public AbListViewHeader(Context context) {
		super(context);
		setOrientation(VERTICAL);
		float density = context.getResources().getDisplayMetrics().density;
		headerHeight = (int) (60 * density + 0.5f);

		content = new LinearLayout(context);
		content.setOrientation(HORIZONTAL);
		content.setGravity(Gravity.CENTER);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progressBar.setVisibility(View.GONE);
		content.addView(progressBar, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		tipText = new TextView(context);
		tipText.setPadding((int) (8 * density), 0, 0, 0);
		content.addView(tipText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		container = new LinearLayout(context);
		container.setGravity(Gravity.BOTTOM);
		container.addView(content, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
		addView(container, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		setState(STATE_NORMAL);
	}

	/** The height at which a release starts a refresh, in pixels. */
	public int getHeaderHeight() {
		return headerHeight;
	}

	public int getVisiableHeight() {
		return ((LinearLayout.LayoutParams) container.getLayoutParams()).height;
	}

	public void setVisiableHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
		lp.height = Math.max(0, height);
		container.setLayoutParams(lp);
	}

	public void setState(int state) {
		progressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
		if (state == STATE_READY) {
			tipText.setText("松开刷新");
		} else if (state == STATE_REFRESHING) {
			tipText.setText("正在刷新...");
		} else {
			tipText.setText("下拉刷新");
		}
	}

	public ProgressBar getHeaderProgressBar() {
		return progressBar;
	}

	public void setHeaderProgressBarDrawable(Drawable drawable) {
		progressBar.setIndeterminateDrawable(drawable);
	}

	/** Shows or hides the content, for views whose pull-to-refresh is switched off. */
	void setContentVisible(boolean visible) {
		content.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}
}
