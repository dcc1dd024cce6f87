// Stand-in for the com.ab pull-list framework (no registry serves it): a ScrollView whose
// children sit in one vertical layout under a pull-to-refresh header. Pulling the top down past
// the header's height and releasing calls onRefresh(); the owner ends it with stopRefresh().
package com.ab.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ab.view.listener.AbOnRefreshListener;

public class AbPullView extends ScrollView {

	private static final float OFFSET_RADIO = 1.8f;

	private final LinearLayout layout;
	private final AbListViewHeader headerView;
	private AbOnRefreshListener listener;
	private boolean enablePullRefresh = true;
	private boolean pullRefreshing;
	private float lastY = -1;

	public AbPullView(Context context, AttributeSet attrs) {
		super(context, attrs);
		layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		headerView = new AbListViewHeader(context);
		layout.addView(headerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		addView(layout, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setAbOnRefreshListener(AbOnRefreshListener listener) {
		this.listener = listener;
	}

	public AbListViewHeader getHeaderView() {
		return headerView;
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		headerView.setContentVisible(enable);
	}

	public void addChildView(View child) {
		layout.addView(child);
	}

	/** Removes every child but the header. */
	public void removeAllChild() {
		layout.removeAllViews();
		layout.addView(headerView);
	}

	public void stopRefresh() {
		pullRefreshing = false;
		headerView.setState(AbListViewHeader.STATE_NORMAL);
		headerView.setVisiableHeight(0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (enablePullRefresh && !pullRefreshing && getScrollY() == 0
					&& (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
				headerView.setVisiableHeight(headerView.getVisiableHeight() + (int) (deltaY / OFFSET_RADIO));
				headerView.setState(headerView.getVisiableHeight() >= headerView.getHeaderHeight()
						? AbListViewHeader.STATE_READY : AbListViewHeader.STATE_NORMAL);
				return true;
			}
			break;
		default:
			lastY = -1;
			if (!pullRefreshing && headerView.getVisiableHeight() > 0) {
				if (enablePullRefresh && headerView.getVisiableHeight() >= headerView.getHeaderHeight()) {
					pullRefreshing = true;
					headerView.setState(AbListViewHeader.STATE_REFRESHING);
					headerView.setVisiableHeight(headerView.getHeaderHeight());
					if (listener != null) {
						listener.onRefresh();
					}
				} else {
					stopRefresh();
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
