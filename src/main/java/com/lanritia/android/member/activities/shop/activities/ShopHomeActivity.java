/*
 * Shows a shop's home page in the web view inherited from EventsDetailsActivity. onCreate writes a
 * default store page URL into the intent and clears the parent's shouldLoadUrl flag before the
 * parent sets itself up. It then keeps any shop passed in the "Y_SHOP" extra in a ShopHomeHolder
 * and runs one background task item. The task's get() fetches the shop's basic info, and its
 * update() stores the returned shop in the holder and loads that shop's URL. onNewIntent reruns
 * the same task item for a new shop, so onCreate must have built the pool and item first.
 */
package com.lanritia.android.member.activities.shop.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskPool;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.shop.netbean.reqbean.GetShopBasicInfoReq;
import com.lanritia.android.member.activities.shop.netbean.resbean.ShopBaseInfoRes;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.AbWebView;

public class ShopHomeActivity extends EventsDetailsActivity {

    public static final int REQUEST_CODE = 10000;

    public static final String SHOP_CODE_EXTRA = "ShopHomeActivity_ShopCode";

    /**
     * Relative page paths; they are appended to the base URL from BasicApplication.getHttpUrl, as
     * STORE_INDEX_URL is in onCreate.
     */
    public static final String PRODUCTS_LIST_URL = "/html5/o2o/terminal3.2/products_list_v4.1.html?auth=0&temnCode=";

    public static final String EXCHANGE_PRODUCTS_CATEGORY_URL = "/html5/o2o/terminal/exchange_products_category.html?temnCode=";

    public static final String NEW_MEMBER_GUIDE_URL = "/html5/o2o/youhuijuan4.1/newMemberGuide.html#";

    public static final String SHOP_TICKET_LIST_URL = "/html5/o2o/youhuijuan4.1/shopTicketList.html#termCode=";

    public static final String STORE_INDEX_URL = "/html5/o2o/terminal3.2/store_index_v4.2.html#termnCode=";

    public static boolean refreshing = false;

    public static boolean loading = false;

    public static boolean pendingReload = false;
    /**
     * Both are set up by initTaskPool in onCreate; onNewIntent calls taskPool.execute(taskItem)
     * without creating them again.
     */
    private  AbTaskPool taskPool;
    private AbTaskItem taskItem;

    /**
     * Holds the shop whose code goes into the request; after a successful load it holds the shop
     * built from the server's answer instead.
     */
    ShopHomeHolder shopHolder;
    Y_Shop currentShop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the flag already reads false while the parent's
        // onCreate runs.
        shouldLoadUrl = false;
        // The url extra uses a fixed code; the page actually shown for the shop comes later from
        // the shopUrl in the fetched info.
        getIntent().putExtra(
                "url", BasicApplication.getInstance().getHttpUrl()
                        + STORE_INDEX_URL + "10008");
        super.onCreate(savedInstanceState);
        if (shopHolder == null) {
            shopHolder = new ShopHomeHolder(this);
        }
        Y_Shop shop = getIntent().getParcelableExtra("Y_SHOP");
        // A shop is kept only if it has a non-empty code; otherwise the holder stays empty and the
        // request is sent without a term code.
        if (!(shop == null || TextUtils.isEmpty(shop.getCode()))) {
            shopHolder.setShop(shop);
        }
        initTaskPool();
        // Unlike onNewIntent, this first fetch is started without checking the network.
        taskPool.execute(taskItem);
    }

    @Override
    @SuppressLint("NewApi")
    protected void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        // A new intent without a shop, or with a shop that has no code, is ignored and the current
        // page stays.
        if (intent != null && intent.getParcelableExtra("Y_SHOP") != null) {
            Y_Shop shop = intent.getParcelableExtra("Y_SHOP");
            if (shop != null && !TextUtils.isEmpty(shop.getCode())) {
                if (shopHolder == null) {
                    shopHolder = new ShopHomeHolder(this);
                }
                shopHolder.setShop(shop);
                // Without a network the new shop is still stored in the holder, but nothing is
                // fetched, so the page keeps showing the earlier shop.
                if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                    taskPool.execute(taskItem);
                }else{
                    ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
                }
            }
        }
    };

    private void initTaskPool(){
        if (taskPool == null) {
            taskPool = AbTaskPool.getInstance();
        }
        if (taskItem == null) {
            taskItem = new AbTaskItem();
        }
        // The listener is replaced on each call; its shopInfo field is written by get() and read
        // by update(), so each update reads the result of the get before it.
        taskItem.listener = new AbTaskListener () {
            ShopBaseInfoRes shopInfo = null;
            @Override
            public void get() {
                // The loading indicator shown here is hidden again only in update, and only if the
                // activity is not finishing.
                setLoadingVisibility(View.VISIBLE);
                GetShopBasicInfoReq req =  new GetShopBasicInfoReq();
                // Latitude and longitude come from the saved city preferences, not from a fresh
                // location fix.
                req.setLatitude(CityPreferences.getLatitude(getApplication()));
                req.setLongitude(CityPreferences.getLongitude(getApplication()));
                if(isShopSet()){
                    req.setTermCode(shopHolder.getShop().getCode());
                }
                // Visitors get the O2O variant of the call and members the regular one; both
                // results are cast to ShopBaseInfoRes.
                if(!app.isVisitor()){
                    shopInfo = (ShopBaseInfoRes)ShopApi2.getInstance(app).getShopBasicInfo(req);
                }else{
                    shopInfo = (ShopBaseInfoRes)ShopApi2.getInstance(app).getShopBasicInfoO2o(req);
                }
            }

            @Override
            public void update() {
                // Once the activity is finishing, the result is dropped and no view is touched.
                if (!isFinishing()) {
                    setLoadingVisibility(View.GONE);
                    // Only code "100" counts as success; otherwise the server's desc is shown, or
                    // a fixed connection-error message when there is no response or no desc.
                    if (shopInfo != null && "100".equals(shopInfo.getCode())) {
                        currentShop =  Y_Shop.createShopObjectFromBean(shopInfo);
                        // The holder is updated only when the built shop has a code, so a response
                        // without one keeps the earlier shop.
                        if(currentShop  != null && !TextUtils.isEmpty(currentShop.getCode())){
                            shopHolder.setShop(currentShop );
                            LogUtil.error(getClass().getSimpleName(), BasicApplication.getInstance().getHttpUrl()+ shopInfo.getShopUrl());
                        }
                        if (!TextUtils.isEmpty(shopInfo.getShopUrl())) {
                            // The web view is created once, sized to fill webLayout, and reused by
                            // every later load.
                            if (webView == null) {
                                webView = new AbWebView(webLayout);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.MATCH_PARENT);
                                webView.setLayoutParams(params);
                                webLayout.addView(webView);
                            }
                            webView.loadUrl(BasicApplication.getInstance().getHttpUrl()+ shopInfo.getShopUrl());
                            // Half a second after loadUrl the web view's history is cleared; the
                            // null check covers a web view that was dropped in that time.
                            webView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (webView != null) {
                                        webView.clearHistory();
                                    }
                                }
                            }, 500L);
                        }

                    } else if (shopInfo != null && !TextUtils.isEmpty(shopInfo.getDesc())) {
                        ToastUtil.showLongToast(shopInfo.getDesc());
                    } else {
                        ToastUtil.showLongToast("服务器连接异常，请重试");
                    }
                }

            }
        };
    }

    /**
     * True only when the holder, its shop and a non-empty shop code are all present.
     */
    final boolean isShopSet() {
        return shopHolder != null && shopHolder.getShop() != null
                && !TextUtils.isEmpty(shopHolder.getShop().getCode());
    }

}
