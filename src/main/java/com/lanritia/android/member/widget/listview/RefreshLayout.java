/*
 * Wraps a ListView with a text footer and drives two loading paths that share one loading flag. A
 * downward pull of more than PULL_DISTANCE pixels that starts while the first row is visible calls
 * onRefresh. Reaching the last autoFetchRows rows, or tapping the footer, calls onMore through
 * fetchMore. While loading is set neither path fires again, so the page must call a notify method
 * when its request ends; over, set by notifyDidOver or notifyDidNoData, blocks further onMore
 * calls until a refresh or notifyDidMore.
 */
package com.lanritia.android.member.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanritia.android.member.R;

/**
 * 带下拉刷新和自动加载更多的列表：列表在顶部时下拉松手调用 onRefresh，
 * 滚到最后 autoFetchRows 行时调用 onMore；加载结束后页面用 notifyDid* 告知结果。
 */
public class RefreshLayout extends LinearLayout {

	/**
	 * The number of pixels the finger must move down between press and release to count as a
	 * refresh pull.
	 */
	private static final int PULL_DISTANCE = 120;

	private final ListView listView;
	private final TextView footerView;
	private OnPullDownListener listener;

	private boolean autoFetchMore = false;
	private int autoFetchRows = 1;
	private boolean pullDownEnabled = false;
	private boolean loading = false;
	private boolean over = false;
	/**
	 * -1 means the current gesture did not start at the top of the list.
	 */
	private float downY = -1;

	public RefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		listView = new ListView(context);
		footerView = new TextView(context);
		footerView.setPadding(0, 24, 0, 24);
		footerView.setGravity(android.view.Gravity.CENTER);
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				fetchMore();
			}
		});
		// The footer is added as a non-selectable row, and it is counted in the adapter count that
		// fetchMore checks.
		listView.addFooterView(footerView, null, false);
		addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// totalItemCount includes the footer. Example: 20 items with autoFetchRows 2 fire
				// once first plus visible reaches 19.
				if (autoFetchMore && totalItemCount > 0
						&& firstVisibleItem + visibleItemCount >= totalItemCount - autoFetchRows + 1) {
					fetchMore();
				}
			}
		});
	}

	public ListView getListView() {
		return listView;
	}

	public void setOnPullDownListener(OnPullDownListener listener) {
		this.listener = listener;
	}

	/**
	 * @param rows 滚到最后几行时开始加载下一页
	 */
	public void enableAutoFetchMore(boolean enable, int rows) {
		this.autoFetchMore = enable;
		this.autoFetchRows = rows;
	}

	public void setEnablePullDownRefresh(boolean enable) {
		this.pullDownEnabled = enable;
	}

	/** 给底部提示加标记，页面可按标记找到它 */
	public void SetTagToFooterTextView(int tag) {
		footerView.setTag(tag);
	}

	private void fetchMore() {
		// The adapter returned here wraps the list's adapter and counts the footer, so a count no
		// larger than the footer count means there are no data rows yet.
		if (!loading && !over && listener != null && listView.getAdapter() != null
				&& listView.getAdapter().getCount() > listView.getFooterViewsCount()) {
			loading = true;
			// The footer shows the waiting text while the next page loads.
			footerView.setText(R.string.please_wait);
			listener.onMore();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (pullDownEnabled && listener != null) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Records the start only if the first row is visible; this checks the row
				// position, not the pixel offset, so a partly scrolled first row still counts.
				downY = listView.getFirstVisiblePosition() == 0 ? event.getY() : -1;
				break;
			case MotionEvent.ACTION_UP:
				if (downY >= 0 && event.getY() - downY > PULL_DISTANCE && !loading) {
					loading = true;
					// A refresh reloads from the start, so the end-of-data flag is cleared.
					over = false;
					listener.onRefresh();
				}
				downY = -1;
				break;
			default:
				break;
			}
		}
		// The event is always passed on, so the list still scrolls during a pull.
		return super.dispatchTouchEvent(event);
	}

	/** 一次加载（刷新或下一页）结束 */
	public void notifyDidLoad() {
		loading = false;
		footerView.setText("");
	}

	/** 还有下一页 */
	public void notifyDidMore() {
		loading = false;
		over = false;
		footerView.setText("上拉加载更多");
	}

	/** 刷新结束 */
	public void notifyDidRefresh() {
		// Leaves the footer text unchanged, unlike notifyDidLoad.
		loading = false;
	}

	/** 没有数据 */
	public void notifyDidNoData() {
		loading = false;
		over = true;
		footerView.setText(R.string.no_more_data);
	}

	/** 已加载全部 */
	public void notifyDidOver() {
		loading = false;
		over = true;
		footerView.setText(R.string.no_more_data);
	}

	/** 网络失败：点底部提示重试 */
	public void notifyNetWorkFailured() {
		loading = false;
		// over is left as it is, so a footer tap retries through fetchMore unless the end had
		// already been reached.
		footerView.setText(R.string.check_network);
	}
}
