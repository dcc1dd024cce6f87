/*
 * Wires an AbPullListView to pull-to-refresh and pull-up load-more that run AbTaskItem jobs on the
 * shared AbTaskQueue. setupListView must run first: it fetches the queue, styles the header and
 * footer spinners, and installs a listener. That listener checks the network and calls refresh or
 * loadMore, which flip the mutually exclusive refreshing/loadingMore flags. Callers stop the
 * header or footer later via postStopRefresh/postStopLoadMore, which post to a main-looper Handler
 * after 200 ms. A single removable footer view shows empty-state text.
 */
package com.lanritia.android.member.activities.mamaknow.uiblock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskQueue;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.widget.MamaCircleEmptyView;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;

/**
 * 下拉刷新、上拉加载更多控件控制接口封装——目前仅支持ListView！
 */
public class PullListController implements UiBlockContent {

    /**
     * Taken from the list view in the constructor and used for resources, network checks and
     * toasts.
     */
    final Context context;
    private AbTaskQueue taskQueue;
    /**
     * The listener reads these flags to cancel the other operation's indicator when a new pull
     * starts.
     */
    public boolean refreshing; // 标记是否正在刷新
    public boolean loadingMore; // 标记是否正在加载更多
    /**
     * Holds System.currentTimeMillis() as a decimal string; empty means no refresh has run yet, so
     * the first pull always goes through.
     */
    String lastRefreshTime = "";
    AbPullListView listView;
    private AdapterView.OnItemClickListener itemClickListener;
    private AdapterView.OnItemLongClickListener itemLongClickListener;
    AbTaskItem refreshTask;
    AbTaskItem loadMoreTask;
    /**
     * The one empty-state footer currently attached, or null when none is shown.
     */
    private MamaCircleEmptyView emptyFooter;

    public AdapterView.OnItemLongClickListener getItemLongClickListener() {
        return itemLongClickListener;
    }

    /**
     * Installs the listener on the list view immediately, so listView must already be set.
     */
    public void setItemLongClickListener(
            AdapterView.OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
        // setup listenters
        listView.setOnItemLongClickListener(itemLongClickListener);
    }

    public AdapterView.OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(
            AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        // setup listeners
        listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * A single shared Runnable, so every postStopRefresh call reposts the same object.
     */
    Runnable stopRefreshTask = new Runnable() {
        @Override
        public void run() {
            if (listView != null) {
                listView.stopRefresh();
            }
        }
    };

    Runnable stopLoadMoreTask = new Runnable() {
        @Override
        public void run() {
            if (listView != null) {
                listView.stopLoadMore();
            }
        }
    };

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public void setAdapter(ListAdapter adapter) {
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    public void setAdapter(BaseAdapter adapter) {
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    public AbPullListView getListView() {
        return listView;
    }

    public void setListView(AbPullListView listView) {
        this.listView = listView;
    }

    /**
     * Same assignment as setListView.
     */
    public void setListView2(AbPullListView listView) {
        this.listView = listView;
    }

    public void setRefreshTask(AbTaskItem refreshTask) {
        this.refreshTask = refreshTask;
    }

    public void setLoadMoreTask(AbTaskItem loadMoreTask) {
        this.loadMoreTask = loadMoreTask;
    }

    public void setVisibility(int viewStatus) {
        if (listView != null) {
            listView.setVisibility(viewStatus);
        }
    }

    /**
     * The list view must be non-null here because its context is read at once.
     */
    public PullListController(AbPullListView listView) {
        this.listView = listView;
        context = listView.getContext();
    }

    @Override
    public View getView() {
        return listView;
    }

    @Override
    public <T> void bindData(T data) {

    }

    public AbPullListView getListView2() {
        return listView;
    }

    /**
     * 初始化控件设置下拉刷新、上拉加载更多
     */
    public void setupListView() {
        // The queue is only obtained here, so refresh or a pull before setupListView has no queue
        // to run on.
        taskQueue = AbTaskQueue.getInstance();
        // 初始化
        if (listView != null) {
            listView.setPullRefreshEnable(true);
            listView.setPullLoadEnable(true);
            // 设置进度条的样式
            listView.getHeaderView().setHeaderProgressBarDrawable(
                    context.getResources().getDrawable(
                            R.drawable.progressbar_loading_anim));

            // Sizes are dp converted to px with rounding: at density 2.0, width is (int)(34*2+0.5)
            // = 68 px.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getFooterView().getFooterProgressBar().getLayoutParams();
            params.gravity = Gravity.CENTER;
            params.width = (int) (34 * context.getResources().getDisplayMetrics().density + 0.5f);
            params.height = (int) (25 * context.getResources().getDisplayMetrics().density + 0.5f);
            params.rightMargin = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f);
            listView.getFooterView().getFooterProgressBar().setLayoutParams(params);
            listView.getFooterView().setFooterProgressBarDrawable(
                    context.getResources().getDrawable(
                            R.drawable.progressbar_loading_anim));
            listView.setAbOnListViewListener(new AbOnListViewListener() {

                @Override
                public boolean onRefresh() {
                    // Starting a refresh while a load-more is in flight collapses the load-more
                    // footer.
                    if (loadingMore) {
                        postStopLoadMore();
                    }
                    boolean netAvailable = NetworkUtil.isNetworkAvailable(context);
                    if (netAvailable) {
                        // 此处添加刷新任务，不是刷新完成
                        if (isRefreshDue()) {
                            // The time is stored before the task runs, so a repeat pull is
                            // throttled even if this refresh fails.
                            lastRefreshTime = String.valueOf(System.currentTimeMillis());
                            refresh(refreshTask);
                        } else {
                            postStopRefresh();
                        }
                    } else {
                        netAvailable = false;
                        ToastUtil.showShortToast(context
                                .getResources().getString(R.string.check_network), context);
                    }
                    return netAvailable;
                }

                @Override
                public boolean onLoadMore() {
                    if (refreshing) {
                        postStopRefresh();
                    }
                    boolean netAvailable = NetworkUtil.isNetworkAvailable(context);
                    if (netAvailable) {
                        // Load-more has no throttle, only the network check.
                        loadMore(loadMoreTask);
                    } else {
                        netAvailable = false;
                        ToastUtil.showShortToast(context
                                .getResources().getString(R.string.check_network), context);
                    }
                    return netAvailable;
                }
            });
        }
    }

    /**
     * 延迟 0.2s 后触发下拉刷新
     */
    public void scheduleRefresh() {
        if (listView != null) {
            // listView is checked again inside the Runnable because setListView may have changed
            // it during the 200 ms delay.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (listView != null) {
                        listView.refresh();
                    }
                }
            }, 200L);
        }
    }

    /**
     * 向任务队列中增加一个refresh task 同时设置状态标志
     */
    public void refresh(AbTaskItem refreshTask) {
        // Setting both flags here lets the listener know which indicator to cancel on the next
        // opposite pull.
        setRefreshing(true);
        setLoadingMore(false);
        taskQueue.execute(refreshTask);
    }

    /**
     * 向任务队列中增加一个loadMore task 同时设置状态标志
     */
    private void loadMore(AbTaskItem loadMoreTask) {
        setLoadingMore(true);
        setRefreshing(false);
        taskQueue.execute(loadMoreTask);
    }

    /**
     * Bound to the main looper, so the stop Runnables touch the view on the UI thread whichever
     * thread posts them.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 延迟 0.2s 后停止刷新
     */
    public void postStopRefresh() {
        handler.postDelayed(stopRefreshTask, 200L);
    }

    /**
     * 延迟 0.2s 后停止加载更多
     */
    public void postStopLoadMore() {
        handler.postDelayed(stopLoadMoreTask, 200L);
    }

    /**
     * Load-more is turned off while the empty text shows, but pull-to-refresh stays on so the user
     * can retry.
     */
    public void showEmptyText(int stringId) {

        showEmptyView(context.getResources().getString(
                (stringId)));
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
    }

    public void showList() {
        removeEmptyView();
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
    }

    public void showEmptyView(String text) {
        // Removing first keeps at most one empty footer attached when this is called repeatedly.
        removeEmptyView();
        MamaCircleEmptyView emptyView = new MamaCircleEmptyView(
                context, text);
        emptyView.setTag("empty");
        emptyView.init();
        emptyView.setTextColor(context
                .getResources().getColor(R.color.gray02));
        emptyFooter = emptyView;
        // Passing false makes the footer non-selectable, so item clicks skip it.
        listView.addFooterView(emptyView, null, false);
    }

    public void removeEmptyView() {
        if (emptyFooter != null) {
            listView.removeFooterView(emptyFooter);
            emptyFooter = null;
        }
    }

    public void setPullLoadEnabled(boolean enabled) {
        listView.setPullLoadEnable(enabled);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        listView.setPullRefreshEnable(enabled);
    }

    public void addHeaderView(View view) {
        listView.addHeaderView(view);
    }

    /**
     * 判断距上次刷新后是否可以再次刷新
     */
    final boolean isRefreshDue() {
        // Returns true when no refresh time is stored; otherwise DateUtils.isTimeExceeded decides
        // using the stored time and 1.
        return !TextUtils.isEmpty(lastRefreshTime) ? DateUtils
                .isTimeExceeded(lastRefreshTime, 1)
                : true;
    }

    /**
     * Smooth scrolling may stop short, so after 100 ms it jumps to position 0 if the first visible
     * item is still not the top.
     */
    public static void scrollToTop(final AbsListView listView) {
        listView.smoothScrollToPosition(0);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listView.getFirstVisiblePosition() > 0) {
                    listView.setSelection(0);
                }
            }
        }, 100);
    }
}
