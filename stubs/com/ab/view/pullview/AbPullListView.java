// Stand-in for the com.ab pull-list framework (no registry serves it): a ListView with a
// pull-to-refresh header (list position 0) and a load-more footer. Pulling the top down past the
// header's height and releasing calls onRefresh(); reaching the footer, or tapping it, calls
// onLoadMore(). The owner ends each with stopRefresh()/stopLoadMore().
package com.ab.view.pullview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.ab.view.listener.AbOnListViewListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class AbPullListView extends ListView {

	/** The finger moves this many times as far as the header grows. */
	private static final float OFFSET_RADIO = 1.8f;

	private final AbListViewHeader headerView;
	private final AbListViewFooter footerView;
	private AbOnListViewListener listener;

	private boolean enablePullRefresh = true;
	private boolean enablePullLoad = true;
	private boolean pullRefreshing;
	private boolean pullLoading;
	/** Set when the owner said that there is no more data; a refresh clears it. */
	private boolean noMore;

	/** Least time between two load-more calls, in milliseconds. */
	private int loadIntervalTime;
	private long lastLoadTime;

	private float lastY = -1;

	public AbPullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerView = new AbListViewHeader(context);
		addHeaderView(headerView, null, false);
		footerView = new AbListViewFooter(context);
		footerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footerView, null, false);
		setPullLoadEnable(true);
	}

	public void setAbOnListViewListener(AbOnListViewListener listener) {
		this.listener = listener;
	}

	public AbListViewHeader getHeaderView() {
		return headerView;
	}

	public AbListViewFooter getFooterView() {
		return footerView;
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		headerView.setContentVisible(enable);
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		pullLoading = false;
		noMore = false;
		footerView.setState(enable ? AbListViewFooter.STATE_NORMAL : AbListViewFooter.STATE_HIDDEN);
	}

	/** Images of the rows wait while the list is flung, so that flinging stays smooth. */
	public void setImageLoader(ImageLoader imageLoader) {
		setOnScrollListener(new PauseOnScrollListener(imageLoader, false, true));
	}

	public void setLoad_interval_time(int loadIntervalTime) {
		this.loadIntervalTime = loadIntervalTime;
	}

	/** Starts a refresh as a pull would, showing the header while it runs. */
	public void refresh() {
		if (pullRefreshing) {
			return;
		}
		pullRefreshing = true;
		noMore = false;
		if (enablePullLoad && !pullLoading) {
			footerView.setState(AbListViewFooter.STATE_NORMAL);
		}
		headerView.setState(AbListViewHeader.STATE_REFRESHING);
		if (enablePullRefresh) {
			headerView.setVisiableHeight(headerView.getHeaderHeight());
		}
		if (listener == null || !listener.onRefresh()) {
			stopRefresh();
		}
	}

	public void stopRefresh() {
		pullRefreshing = false;
		headerView.setState(AbListViewHeader.STATE_NORMAL);
		headerView.setVisiableHeight(0);
	}

	/** Ends the refresh; noMore tells whether the list already holds all the data. */
	public void stopRefresh(boolean noMore) {
		stopRefresh();
		changeFootViewStatus(noMore);
	}

	public void stopLoadMore() {
		pullLoading = false;
		if (enablePullLoad) {
			footerView.setState(noMore ? AbListViewFooter.STATE_NO_MORE : AbListViewFooter.STATE_NORMAL);
		}
	}

	/** Ends the load; noMore tells whether the list now holds all the data. */
	public void stopLoadMore(boolean noMore) {
		pullLoading = false;
		changeFootViewStatus(noMore);
	}

	/** Shows "no more data" (and takes no more load requests) or "load more" in the footer. */
	public void changeFootViewStatus(boolean noMore) {
		this.noMore = noMore;
		if (enablePullLoad && !pullLoading) {
			footerView.setState(noMore ? AbListViewFooter.STATE_NO_MORE : AbListViewFooter.STATE_NORMAL);
		}
	}

	private void startLoadMore() {
		if (!enablePullLoad || pullLoading || pullRefreshing || noMore) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (lastLoadTime != 0 && now - lastLoadTime < loadIntervalTime) {
			return;
		}
		lastLoadTime = now;
		pullLoading = true;
		footerView.setState(AbListViewFooter.STATE_LOADING);
		if (listener == null || !listener.onLoadMore()) {
			stopLoadMore();
		}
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
			if (enablePullRefresh && !pullRefreshing && getFirstVisiblePosition() == 0
					&& (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
				headerView.setVisiableHeight(headerView.getVisiableHeight() + (int) (deltaY / OFFSET_RADIO));
				headerView.setState(headerView.getVisiableHeight() >= headerView.getHeaderHeight()
						? AbListViewHeader.STATE_READY : AbListViewHeader.STATE_NORMAL);
				// Keep the list at its top while the header follows the finger.
				setSelection(0);
				return true;
			}
			break;
		default:
			// ACTION_UP / ACTION_CANCEL
			lastY = -1;
			if (!pullRefreshing && headerView.getVisiableHeight() > 0) {
				if (enablePullRefresh && headerView.getVisiableHeight() >= headerView.getHeaderHeight()) {
					refresh();
				} else {
					stopRefresh();
				}
			} else if (getLastVisiblePosition() == getCount() - 1) {
				// The footer is on screen.
				startLoadMore();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
