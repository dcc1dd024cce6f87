/*
 * Shows the member's orders in a pull-to-refresh list, ten per page, filtered by an order status
 * read from the launching intent. onResume, new intents and some activity results call onRefresh,
 * and list scrolling calls onMore; both set pageNo and requestType, then requestOrders sends a
 * GetMyOrderListReq through LoadOrdersTask. The orders list backs the adapter, item clicks and
 * product counts, so it must stay in step with the rows on screen. Members who are not associated
 * get an empty list at creation, and onResume does not reload for them.
 */
package com.lanritia.android.member.activities.mothershop;

import com.lanritia.android.member.activities.mothershop.bean.PayTypes;
import com.lanritia.android.member.activities.mamashop.util.PayOnlineUtil;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskPool;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.mothershop.UserOrdFormResBean;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.GetMyOrderListReq;
import com.lanritia.android.member.domain.mothershop.UserOrdFormsRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.listview.OnPullDownListener;
import com.lanritia.android.member.widget.listview.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class CheckMyOrderActivity2 extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnPullDownListener {

    /**
     * 订单状态参数
     */
    public static final String ORDER_STATUS = "order_status";

    /**
     * Tag set on the footer text view through SetTagToFooterTextView each time the list reports
     * that no data came back.
     */
    public static int FOOTER_NO_DATA_TAG = 99999;
    RefreshLayout refreshLayout;
    LayoutInflater inflater;
    CheckMyOrderAdapter adapter;
    /**
     * Response read by both update() callbacks in loadOrders; they act only when it is non-null
     * and its code is "100".
     */
    UserOrdFormsRes ordFormsRes;
	private TextView titleView;
    BaseRes baseRes;
    /**
     * 总条数
     */
    int totalCount;
    /**
     * Placeholder (R.id.rl_empty) shown when the first page has no orders and hidden once any
     * order is added.
     */
    public View emptyView;
    /**
     * 从其它页面跳转过来时新传入的订单状态
     */
    private int orderStatus;

    /**
     * Task pool and task items built lazily by loadOrders: one loads the first page, the other
     * loads the next page.
     */
    private AbTaskPool taskPool;
    private AbTaskItem taskItem;
    private AbTaskItem moreTaskItem;
    private ListView listView;
    /**
     * Page number sent by requestOrders; onRefresh and the first-page task reset it to 1, and only
     * the next-page task in loadOrders increments it.
     */
    int pageNo = 1;
    /**
     * Sent as the page size on every order request.
     */
    private final int pageSize = 10;
    private final boolean autoFetchEnabled = false;
    private final boolean refreshOnResume = false;


    /**
     * 此请求是刷新操作还是载入下一页操作<br/>
     * 1代表刚进入页面<br/>
     * 3代表是刷新当前页面<br/>
     * 5代表是载入下一页<br/>
     */
    int requestType = 1;
    int lastPageCount = 0;
    int loadedPageCount = 0;
    int pendingCount = 0;
    /**
     * Rows shown by the list, indexed by the position given to onItemClick and sumProdNum; the
     * first-page task replaces them, the next-page task appends to them, and onDestroy sets the
     * field to null.
     */
    List<UserOrdFormResBean> orders = new ArrayList<UserOrdFormResBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.mothershop_check_my_order);
        inflater = LayoutInflater.from(this);

        setRightButtonVisibility(View.GONE);
        setTitleText("我的订单");

        // Views must be found first, because initList reads refreshLayout and initAdapter reads
        // listView.
        initViews();

        // Defaults to 0 when the extra is absent; it is read here, before onResume's first
        // onRefresh, so the first request already carries the status.
        orderStatus = getIntent().getIntExtra(ORDER_STATUS, 0);

        initList();
        initAdapter();
    }

    /**
     * 载入订单列表
     */
    private void loadOrders() {

        // The pool and task items are reused across calls; each call only replaces their
        // listeners.
        if (taskPool == null) {
            taskPool = AbTaskPool.getInstance();
        }
        if (taskItem == null) {
            taskItem = new AbTaskItem();
        }

        if (moreTaskItem == null) {
            moreTaskItem = new AbTaskItem();
        }

        taskItem.listener = new AbTaskListener() {
            private UserOrdFormsRes result;

            @Override
            public void get() {
                GetMyOrderListReq request = new GetMyOrderListReq();
                // Always asks for page 1 and resets pageNo, so a following next-page task asks for
                // page 2.
                pageNo = 1;
                request.setPageNo(pageNo);
                request.setPageSize(pageSize);
                result = (UserOrdFormsRes) ShopApi2.getInstance(getApplicationContext()).getUserOrderForms(
                        request);
            }

            @Override
            public void update() {
                // Does nothing once the activity is finishing, or when ordFormsRes is null or its
                // code is not "100".
                if (!isFinishing() && ordFormsRes != null && "100".equals(ordFormsRes.getCode())) {
                    if (ordFormsRes.getUserOrdFormResBeanList() != null
                            && ordFormsRes.getUserOrdFormResBeanList().size() > 0) {
                        // A first-page load replaces the rows instead of appending, so repeated
                        // loads do not duplicate orders.
                        orders.clear();
                        orders.addAll(ordFormsRes.getUserOrdFormResBeanList());
                        emptyView.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                        refreshLayout.notifyDidLoad();
                        refreshLayout.notifyDidMore();
                    } else {
                        // On an empty first page this stops the loading state, tags the footer,
                        // switches it to no-data and shows the placeholder.
                        refreshLayout.notifyDidLoad();
                        refreshLayout.SetTagToFooterTextView(FOOTER_NO_DATA_TAG);
                        refreshLayout.notifyDidNoData();
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            }
        };

        moreTaskItem.listener = new AbTaskListener() {
            private UserOrdFormsRes result;

            @Override
            public void get() {
                GetMyOrderListReq request = new GetMyOrderListReq();
                // Increments before building the request: after a first-page load pageNo is 1, so
                // this asks for page 2, then page 3, and so on.
                pageNo++;
                request.setPageNo(pageNo);
                request.setPageSize(pageSize);
                result = (UserOrdFormsRes) ShopApi2.getInstance(getApplicationContext()).getUserOrderForms(
                        request);
            }

            @Override
            public void update() {
                if (!isFinishing() && ordFormsRes != null && "100".equals(ordFormsRes.getCode())) {
                    if (ordFormsRes.getUserOrdFormResBeanList() != null
                            && ordFormsRes.getUserOrdFormResBeanList().size() > 0) {

                        // Appends the new page after the rows already shown.
                        orders.addAll(ordFormsRes.getUserOrdFormResBeanList());
                        emptyView.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                        refreshLayout.notifyDidLoad();
                        refreshLayout.notifyDidMore();
                    } else {
                        refreshLayout.notifyDidLoad();
                        refreshLayout.SetTagToFooterTextView(FOOTER_NO_DATA_TAG);
                        refreshLayout.notifyDidNoData();
                    }

                    // When the row count reaches totalCount, for example 10 + 10 + 3 = 23 of 23,
                    // the list is told that there is nothing more to load.
                    if (ordFormsRes != null && totalCount == orders.size()) {
                        refreshLayout.notifyDidOver();
                    }
                    refreshLayout.notifyDidRefresh();
                }
            }
        };

        // Only the first-page task is started here; moreTaskItem is prepared but not run.
        taskPool.execute(taskItem);
    }

    public void onResume() {
        super.onResume();
        // The cart badge is refreshed on every return to this screen, but the list reloads from
        // page 1 only for associated members.
        refreshShopCarBadge();
        if (UserInfo.getInstance(getApplicationContext()).isAsso()) {
            onRefresh();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Builds the request from the current pageNo, pageSize and orderStatus, so callers must set
     * pageNo first. executeOnExecutor needs API 11, hence the HONEYCOMB target. With no network it
     * only shows a toast and sends nothing.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void requestOrders() {

        GetMyOrderListReq request = new GetMyOrderListReq();
        request.setPageNo(pageNo);
        request.setPageSize(pageSize);
        request.setOrdStatus(orderStatus);

        if (NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
            new LoadOrdersTask(this, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    new BaseReq[]{request});
        } else {
            ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
        }
    }

    private void initList() {

        // Needs refreshLayout from initViews; registers this activity for item clicks and for the
        // refresh and load-more callbacks.
        listView = refreshLayout.getListView();
        listView.setOnItemClickListener(this);
        listView.setDividerHeight(1);
        // A transparent selector hides the pressed highlight on rows.
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        refreshLayout.setOnPullDownListener(this);
    }

    private void initAdapter() {
        adapter = new CheckMyOrderAdapter(this);
        listView.setAdapter(adapter);
        refreshLayout.enableAutoFetchMore(true, 1);

        // 是否被会员
        if (!UserInfo.getInstance(getApplicationContext()).isAsso()) {
            // For a member who is not associated the list is closed as loaded with no data, since
            // onResume will not refresh it.
            refreshLayout.notifyDidLoad();
            refreshLayout.notifyDidNoData();
            refreshLayout.SetTagToFooterTextView(FOOTER_NO_DATA_TAG);
        }
    }

    private void initViews() {

        refreshLayout = (RefreshLayout) this.findViewById(R.id.mothershop_more_refresh);
        refreshLayout.getListView().setVerticalScrollBarEnabled(false);
        refreshLayout.getListView().setHorizontalScrollBarEnabled(false);

        emptyView = this.findViewById(R.id.rl_empty);
        // The create button is handled in onClick, which sends the user back to the home
        // navigator.
        findViewById(R.id.ftf_create_btn).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        onLeftButtonClick();
    }

    @Override
    public void onClick(View v) {

        // Every click reaches BaseActivity.onClick first; only the cart icon and the create button
        // are handled here.
        super.onClick(v);
        switch (v.getId()) {

            case R.id.imageView_shopcar:
                // Visitors are sent to login instead of the cart page.
                if (app.isVisitor()) {
                    app.goToLogin(this, null);
                } else {
                    startActivity(new Intent(this, EventsDetailsActivity.class).putExtra("url",
                            MotherShopHomeActivityNew.shoppingCartUrl));
                }
                break;

            case R.id.ftf_create_btn:
                // Switches the home navigator to radiobtn3 through its static radioGroup, then
                // closes this screen.
                NavigatorHomeActivity.radioGroup.check(R.id.radiobtn3);
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * 订单列表上的"去付款"：按订单的支付方式发起支付
     */
    final void toBuyFee(UserOrdFormResBean bean) {
        // Expands the order's stored pay-style name into full pay-type info and starts payment for
        // the order id.
        PayOnlineUtil.startPay(PayTypes.getFullPayTypeInfoWithPartialInfo(bean.getPayStyName()), this, bean.getOrdId());
    }

    /**
     * 签章LOGO布局
     */
    final View createSignLayout() {
        // 签章布局
        RelativeLayout signLayout = new RelativeLayout(this);
        int p = getResources()
                .getDimensionPixelSize(R.dimen.mothershop_check_my_order_item_6_10px_15);
        // Only the right side is padded, so the sign is inset from the right edge.
        signLayout.setPadding(0, 0, p, 0);
        signLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT));
        RelativeLayout.LayoutParams signLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // FILL_PARENT equals -1, the value of RelativeLayout.TRUE, so both rules are switched on:
        // align to the parent's right and center vertically.
        signLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, LayoutParams.FILL_PARENT);
        signLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, LayoutParams.FILL_PARENT);
        ImageView signView = new ImageView(this);
        signView.setBackgroundColor(getResources().getColor(R.color.red));
        signView.setBackgroundResource(R.drawable.big_sign);
        signView.setLayoutParams(signLayoutParams);
        signLayout.addView(signView);
        return signLayout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the field is null, so nothing may read orders once the activity is destroyed.
        if (orders != null) {
            orders.clear();
            orders = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The click position indexes orders directly, so the adapter must show rows in the same
        // order as this list.
        UserOrdFormResBean bean = orders.get(arg2);
        if (!TextUtils.isEmpty(bean.getOrderDetailUrl())) {
            Intent intent = new Intent(CheckMyOrderActivity2.this, EventsDetailsActivity.class);
            intent.putExtra("url",
                    BasicApplication.getInstance().getHttpUrl() + bean.getOrderDetailUrl());
            startActivity(intent);
        } else {
            ToastUtil.showLongToast("地址为空");
            return;
        }
    }

    @Override
    public void onLeftButtonClick() {
        super.onLeftButtonClick();
        // onBackPressed also routes here, so both back paths close the screen.
        finish();
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 and marks the request as a refresh (3) before sending.
        pageNo = 1;
        requestType = 3;
        requestOrders();
    }

    @Override
    public void onMore() {
        // Marks the request as a next-page load (5) but leaves pageNo unchanged, so the request
        // uses the current page number.
        requestType = 5;
        requestOrders();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as the isCommented check in
        // onActivityResult, read this new intent.
        setIntent(intent);
        orderStatus = intent.getIntExtra(ORDER_STATUS, 0);
        LogUtil.debug("zhangsan", "onNewIntent pageNo == " + pageNo);
        onRefresh();
    }

    /**
     * 
     * sum all product's number.
     * 
     * @param position
     * @return the total number of products
     */
    public int sumProdNum(int position) {
        // Parses each product's prodNum string and adds the values: counts "2" and "3" give 5. An
        // order with no products gives 0, and a non-numeric count throws NumberFormatException.
        int sumProdNum = 0;
        for (int i = 0; i < orders.get(position).getTemnProdResBeanList().size(); i++) {
            sumProdNum += Integer.parseInt(orders.get(position).getTemnProdResBeanList()
                    .get(i).getProdNum());
        }
        return sumProdNum;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return for request 190004 reloads only if the detail screen set its static
        // needRefresh flag or this intent carries isCommented as true; the flag is cleared first,
        // so it triggers one reload.
        if (requestCode == 190004 && resultCode == RESULT_OK) {
            if (OrderDetailActivity.needRefresh
                    || getIntent().getBooleanExtra("isCommented", false)) {
                OrderDetailActivity.needRefresh = false;
                onRefresh();
            }

        } else {
            // Any other return, including 190004 without RESULT_OK, reloads only for result code
            // 190007 with needRefresh set.
            switch (resultCode) {
                case 190007:
                    if (OrderDetailActivity.needRefresh) {
                        OrderDetailActivity.needRefresh = false;
                        onRefresh();
                    }
                    break;
            }
        }
    }

}
