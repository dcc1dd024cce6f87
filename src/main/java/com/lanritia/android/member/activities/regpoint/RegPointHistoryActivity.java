/*
 * Lists the member's point history from the local RegPointHistoryTable, while PointListTask is
 * asked for records newer than the latest stored one. loadMode records why the list is being
 * filled: 1 for the first load, 3 for pull-to-refresh, 5 for loading more. fillList appends one
 * stored page per call, tracked by pageIndex, and tells RefreshLayout whether loading ended, no
 * data exists or the last page is shown. Tapping a row requests that record's detail through
 * RegPointHistoryTask.
 */
package com.lanritia.android.member.activities.regpoint;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.db.RegPointHistoryRecord;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.point.PointDetailReq;
import com.lanritia.android.member.domain.point.PointListReq;
import com.lanritia.android.member.json.cache.RegPointHistoryTable;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.adapter.RegPointAdapter;
import com.lanritia.android.member.widget.listview.OnPullDownListener;
import com.lanritia.android.member.widget.listview.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RegPointHistoryActivity extends BaseActivity implements OnPullDownListener {

    private TextView tipView;
    private TextView hintView;
    private PointListTask listTask = null;
    private ListView listView;
    RegPointAdapter adapter;
    /**
     * Next local page to append; reset to 0 on refresh and advanced once per fillList call.
     */
    private int pageIndex = 0;
    int loadMode = 1;
    public RefreshLayout refreshLayout;
    public static int footerTag = 112111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regpoint_history);
        initTitle();
        initListView();
        reload();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    private void initTitle() {
        setTitleRes(R.string.reg_history);
    }

    /**
     * Requests page 1 with up to 200 records, covering only the span from one second after the
     * newest stored record up to now. Without a network only a toast appears and the list stays as
     * it is.
     */
    private void loadPoints() {
        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            PointListReq req = new PointListReq();
            req.setPageNo("1");
            req.setPageSize("200");
            req.setStartTimeStr(getStartTime());
            req.setEndTimeStr(getNowTime());
            listTask = new PointListTask(this, this);
            listTask.execute(new BaseReq[] { req });
        } else {
            ToastUtil.showShortToast(getResources().getString(
                    R.string.check_network), getApplicationContext());
        }
    }

    final void fillList() {
        // A refresh restarts paging and empties the adapter before page 0 is read again.
        if (loadMode == 3) {
            pageIndex = 0;
            adapter.clear();
        }
        // No stored records: RefreshLayout is told both that loading ended and that there is no
        // data.
        if (getLocalCount() == 0) {
            refreshLayout.notifyDidLoad();
            refreshLayout.notifyDidNoData();
        } else {

            long mid = UserInfo.getInstance(this.getApplicationContext()).getMid();
            List<RegPointHistoryRecord> list = RegPointHistoryTable.getInstance(
                    this.getApplicationContext()).loadPage(pageIndex, mid);
            adapter.addItems(list);
            adapter.notifyDataSetChanged();
            // Mode 1 ends the initial-load indicator and mode 5 ends the load-more indicator; mode
            // 3 notifies neither here.
            if (loadMode == 1) {
                refreshLayout.notifyDidLoad();
            } else if (loadMode == 5) {
                refreshLayout.notifyDidMore();
            }

        }

        // With 3 pages in total, the first load shows page 0, two onMore calls show pages 1 and 2,
        // and at pageIndex 2 the divider is enabled and notifyDidOver is sent.
        if (pageIndex == getLocalTotal() - 1) {
            adapter.setShowDivider(true);
            refreshLayout.notifyDidOver();
        }
        pageIndex++;
    }

    /**
     * Start of the fetch window: a fixed early time when nothing is stored yet, otherwise one
     * second after the latest stored point time, so the newest stored record is not requested
     * again.
     */
    private String getStartTime() {
        long mid = UserInfo.getInstance(this.getApplicationContext()).getMid();
        String time = RegPointHistoryTable.getInstance(this)
                .getLatestPointDate(mid);
        LogUtil.debug(getClass(), "time = " + time);
        String startTime = "";
        if (TextUtils.isEmpty(time)) {
            startTime = "1997-01-01 00:00:00";
        } else {
            startTime = plusOneSecond(time);
        }
        return startTime;
    }

    /**
     * Parses with yyyy-MM-dd HH:mm:ss in the default time zone, adds 1000 ms and formats with the
     * same pattern, so 12:30:59 becomes 12:31:00 and 23:59:59 rolls into the next day. A value
     * that fails to parse falls back to the current time.
     */
    private String plusOneSecond(String time) {
        String result = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf.parse(time);
            long t = date.getTime() + 1000;
            Date date2 = new Date(t);
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            result = sdf2.format(date2);
        } catch (Exception e) {
            getNowTime();
            result = getNowTime();
        }
        return result;
    }

    public String getNowTime() {
        return DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    public int getLocalCount() {
        long mid = UserInfo.getInstance(this.getApplicationContext())
                .getMid();
        int count = RegPointHistoryTable.getInstance(this.getApplicationContext())
                .loadPageInfo(mid).getRecordCount();
        return count;
    }

    /**
     * Page count for the current member; fillList compares it with pageIndex to detect the last
     * page.
     */
    public int getLocalTotal() {
        long mid = UserInfo.getInstance(this.getApplicationContext())
                .getMid();
        int total = RegPointHistoryTable.getInstance(this.getApplicationContext())
                .loadPageInfo(mid).getPageTotal();
        return total;
    }

    private void initListView() {
        adapter = new RegPointAdapter(this);
        refreshLayout = (RefreshLayout) findViewById(R.id.listview_regpoint);
        refreshLayout.setOnPullDownListener(this);
        // 设置顶部刷新是否可用
        refreshLayout.setEnablePullDownRefresh(true);
        refreshLayout.SetTagToFooterTextView(footerTag);
        listView = refreshLayout.getListView();
        listView.setAdapter(adapter);
        listView.setDivider(getResources().getDrawable(R.drawable.msg_dashline));
        // 设置是否自动开启《查看更多》的功能
        refreshLayout.enableAutoFetchMore(true, 1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's detail id is sent through RegPointHistoryTask while a progress
                // dialog is displayed.
                RegPointHistoryRecord record = (RegPointHistoryRecord) adapter.getItem(position);
                PointDetailReq req = new PointDetailReq();
                req.setPointDetlId(record.getDetailId());
                RegPointHistoryTask task = new RegPointHistoryTask(
                        RegPointHistoryActivity.this, RegPointHistoryActivity.this);
                task.displayProgressDialog(0);
                task.execute(new BaseReq[] { req });
            }
        });

    }

    @Override
    public void onLeftButtonClick() {
        super.onLeftButtonClick();
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
        onLeftButtonClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tipView = null;
        hintView = null;
        // Cancels a running list request, allowing interruption, so it does not outlive the
        // activity.
        if (listTask != null && !listTask.isCancelled()) {
            listTask.cancel(true);
            listTask = null;
        }
        if (adapter != null) {
            adapter.clear();
            adapter = null;
        }

        listView = null;
        refreshLayout = null;
    }

    /**
     * Pull-to-refresh fetches new records first; the adapter is reset later, when fillList sees
     * mode 3.
     */
    @Override
    public void onRefresh() {
        loadMode = 3;
        loadPoints();
    }

    /**
     * Load-more reads the next stored page directly, with no network request.
     */
    @Override
    public void onMore() {
        loadMode = 5;
        fillList();
    }

    public void reload() {
        loadMode = 1;
        loadPoints();
    }
}
