/*
 * Builds and submits an order from the product and coupon data that arrives in the launching
 * intent, and shows the goods, pickup shop, total price and receiver address. onCreate sets up the
 * views and then passes the launching intent to onNewIntent. onNewIntent turns each product into
 * its own cart in shopCarList, fills the shop header and total, requests the address list, and
 * registers a receiver that switches the submit button on or off. Tapping submit checks the
 * network and the address, shows a confirm dialog, and then requests delivery types. doSubmitOrder
 * packs the carts, price, delivery type and chosen address into one SumtSppCarReq and sends it
 * only when the address block is complete. The static fields batchSubmitResult,
 * selectedDeliveryType and the AppConstants flags are shared beyond this screen and are reset or
 * written here.
 */
package com.lanritia.android.member.activities.mothershop;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.google.gson.Gson;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamashop.api.MamaShopApi2;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import com.lanritia.android.member.activities.mamashop.domain.GetPromotionDescRes;
import com.lanritia.android.member.activities.mamashop.domain.PromotionTipsReq;
import com.lanritia.android.member.activities.mothershop.domain.HtmlCoupon;
import com.lanritia.android.member.activities.mothershop.domain.HtmlCouponOrderKeyData;
import com.lanritia.android.member.activities.mothershop.domain.HtmlProductBean;
import com.lanritia.android.member.activities.mothershop.domain.HtmlStoreInfo;
import com.lanritia.android.member.activities.mothershop.uiblock.order.DeliveryPayWayBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.order.OrderTotalBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.order.Y_SubmitOrderAddressBlock;
import com.lanritia.android.member.activities.orderhelper.CartHelper;
import com.lanritia.android.member.activities.orderhelper.OrderRequestBuilder;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.json.submitOrder.OrderPrivilegeJson;
import com.lanritia.android.member.bean.json.submitOrder.OrderSubmitJson;
import com.lanritia.android.member.bean.mothershop.RecptAddrResBean;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.BatchSubmitOrderRes;
import com.lanritia.android.member.domain.mothershop.CanDispatchOrderTermsRes;
import com.lanritia.android.member.domain.mothershop.GetRecptAddressReq;
import com.lanritia.android.member.domain.mothershop.GetRecptAddressRes;
import com.lanritia.android.member.domain.mothershop.SumtSppCarReq;
import com.lanritia.android.member.domain.mothershop.TermDeliverTypeRes;
import com.lanritia.android.member.domain.mothershop.UpdateDeliveryTypeReq;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.NumberUtil;
import com.lanritia.android.member.util.ToastUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 提交订单
 */
public class SubmitOrderActivityForDDL extends BaseActivity implements OnClickListener, OnScrollListener {

    /**
     * Type code for the submit request when there is no coupon data or its type code is empty;
     * buildCouponOrderSubmits always receives this value.
     */
    private static final String DEFAULT_TYPE_CODE = "3";

    /**
     * Rebuilt on every onNewIntent; holds the selected shop, the remark (set to the shop code),
     * and the submit-enabled and select-all flags.
     */
    SubmitOrderState shopSelector;

    /**
     * Static, so it outlives this activity; onNewIntent clears it to null on each new intent.
     */
    public static BatchSubmitOrderRes batchSubmitResult;

    protected OrderTotalBlock bottomBar;

    protected Y_SubmitOrderAddressBlock addressBlock;

    private View headerView;

    private RelativeLayout inputAddressLayout;

    private LinearLayout traderLayout;

    private ListView goodsListView;

    private TextView shopInfoView, shopNameView;

    private RelativeLayout selectShopLayout;

    private GoodsListAdapter goodsAdapter;

    private LayoutInflater inflater;

    private int lastVisibleItem;

    public static String DELIVERY_TYPE_DEFAULT = "1";

    public static String PAY_TYPE_DEFAULT = "0";

    /**
     * Static; doSubmitOrder overwrites it with the delivery block's pay-type code every time it
     * runs.
     */
    public static String selectedDeliveryType = DELIVERY_TYPE_DEFAULT;

    public static int pendingCount;

    public int pageIndex;

    private AbTaskQueue taskQueue;

    private AbTaskItem taskItem;

    MamaShopApi2 promotionHelper;

    BaseRes baseRes;

    private CanDispatchOrderTermsRes dispatchTermsRes;

    /**
     * 配送方式
     */
    TermDeliverTypeRes deliverTypeRes;

    private HtmlCouponOrderKeyData couponOrderKeyData;

    GetRecptAddressRes recptAddressRes;

    /**
     * -1 means "use the default address"; any other value is an index into UserInfo's address
     * list, set by onAddressChosen or by the 190003 result.
     */
    int addressIndex = -1;

    DeliveryPayWayBlock deliveryBlock;

    Context appContext;

    private String shopCode = "", shopName = "";

    private boolean hasShop = false;

    /**
     * The address last chosen or refreshed; updateDeliveryType reads its id, so it must be
     * non-null before that call.
     */
    RecptAddrResBean defaultAddress = null;

    private boolean isSubmitting = false;

    private Dialog progressDialog = null;

    /**
     * One entry per product from the intent; cleared at the start of each onNewIntent so a reused
     * activity does not keep carts from an earlier intent.
     */
    List<Y_ShopCar_new> shopCarList = new ArrayList<Y_ShopCar_new>();

    /**
     * Starts false and is passed to every OrderRequestBuilder call; applyCoupon acts only while it
     * is false.
     */
    private boolean isFromH5 = false;

    /**
     * onNewIntent writes into views that initViews creates, so initViews must run first; reusing
     * onNewIntent lets the first launch and later relaunches share one setup path.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.debug(this.toString(), this.getClass().getSimpleName() + "onCreate");
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.mothershop_sumit_order);
        initViews();
        onNewIntent(getIntent());
    }

    /**
     * Assembles the whole submit request. It copies the selected shop onto the carts, builds the
     * submit entries and an empty privilege, and serialises both to JSON. It then adds the total
     * price, the delivery type and the address, and starts SubmitOrderTask only when the address
     * block reports a complete address.
     */
    final void doSubmitOrder() {
        // Syncing must happen before the carts are serialised below, or the JSON would carry the
        // shop codes from the intent.
        if (shopSelector.getShop() != null) {
            syncShopInfo();
        }

        // This only ever switches the flag on; a cart that fails the check leaves the earlier
        // state unchanged.
        if (CartHelper.shouldEnableSubmit(shopCarList)) {
            shopSelector.setSubmitEnabled(true);
        }

        SumtSppCarReq sumtSpp = new SumtSppCarReq();

        if (couponOrderKeyData != null) {
            String code = couponOrderKeyData.getTypeCode();
            sumtSpp.setTypeCode(TextUtils.isEmpty(code) ? DEFAULT_TYPE_CODE : code);
        } else {
            sumtSpp.setTypeCode(DEFAULT_TYPE_CODE);
        }

        List<OrderSubmitJson> submits = OrderRequestBuilder
                .buildCouponOrderSubmits(
                getApplicationContext(), false, shopCarList, isFromH5, null, false, DEFAULT_TYPE_CODE);
        if (!submits.isEmpty()) { // log each order submit json
            for (OrderSubmitJson submit : submits) {
                submit.getTemnCode();
                OrderRequestBuilder.logOrderSubmit(submit);
            }
        }

        // No coupon object and an empty string, so the privilege JSON never carries a coupon here.
        OrderPrivilegeJson privilege = OrderRequestBuilder.buildOrderPrivilege((HtmlCoupon) null, "");

        Gson gson = new Gson();
        sumtSpp.setJsonSppCarCtn(gson.toJson(submits));
        sumtSpp.setJsonPrivilege(gson.toJson(privilege));

        // String.valueOf gives the raw double, e.g. 12.5 becomes "12.5", unlike the DecimalFormat
        // used on screen by showTotalPrice.
        sumtSpp.setAllPrice(String.valueOf(CartHelper.getTotalPrice(shopCarList)));
        // The same pay-type code is sent as the delivery type and stored in the static
        // selectedDeliveryType.
        sumtSpp.setDeliveryType(deliveryBlock.getPayTypeCode());
        selectedDeliveryType = deliveryBlock.getPayTypeCode();

        LogUtil.debug("xudong", "index === " + addressIndex);
        // With -1, getDefaultAddress may return null; fillAddressInfo then shows a toast and
        // leaves the address fields of the request unset.
        if (addressIndex == -1) {
            fillAddressInfo(sumtSpp, getDefaultAddress());
        } else {
            fillAddressInfo(sumtSpp,
                    UserInfo.getInstance(getApplicationContext()).getRecptAddrResBeanList().get(addressIndex));
        }

        if (!UserInfo.getInstance(getApplicationContext()).isAsso()) {
        }

        // The request is always built, but it is sent only here; otherwise the user gets the
        // incomplete-receiver toast.
        if (addressBlock.hasCompleteAddress()) {
            new SubmitOrderTask(SubmitOrderActivityForDDL.this, SubmitOrderActivityForDDL.this)
                    .execute(sumtSpp);

        } else {// 收货人地址信息不完整
            ToastUtil.showShortToast(getResources().getString(R.string.incomplete_receiver_info), getApplicationContext());
        }

    }

    /**
     * Copies every address field only when validateAddress passes; on failure the request keeps no
     * address at all.
     */
    private void fillAddressInfo(SumtSppCarReq sumtSpp, RecptAddrResBean addressBean) {
        if (validateAddress(addressBean)) {

            sumtSpp.setAddr(addressBean.getAddr());
            sumtSpp.setAddrId(addressBean.getAddrId());
            sumtSpp.setCityName(addressBean.getCityName());
            sumtSpp.setProvcName(addressBean.getProvName());
            sumtSpp.setReceiver(addressBean.getReceiver());
            sumtSpp.setRecePhone(addressBean.getRecePhone());
            sumtSpp.setDistName(addressBean.getDistrictName());
        }

    }

    /**
     * Runs every check instead of stopping at the first, so several toasts can appear. For
     * example, a bean missing both province and city shows two toasts and returns false. A null
     * bean shows just one toast, because every later check first tests for null.
     */
    private boolean validateAddress(RecptAddrResBean addressBean) {
        boolean validate = true;

        if (addressBean == null) {
            ToastUtil.showLongToast("未设置默认收货地址，请先设置!!");
            validate = false;
        }
        if (addressBean != null && TextUtils.isEmpty(addressBean.getAddr())) {
            ToastUtil.showLongToast("详细地址为空，请完善收货地址");
            validate = false;
        }
        if (addressBean != null && TextUtils.isEmpty(addressBean.getProvName())) {
            ToastUtil.showLongToast("省份为空，请完善省份");
            validate = false;
        }
        if (addressBean != null && TextUtils.isEmpty(addressBean.getCityName())) {
            ToastUtil.showLongToast("城市为空，请完善城市");
            validate = false;
        }

        return validate;
    }

    /**
     * Acts only for a valid coupon when the order is not from H5. It narrows the delivery options
     * to the coupon's delivery types and then restyles the block.
     */
    private void applyCoupon(HtmlCoupon coupon) {
        if (!isFromH5 && coupon != null && coupon.isCouponValidate()) {
            applyCouponTypes(coupon.getDeliveryTypes(), coupon.getPayTypes());
        }
    }

    private void applyCouponTypes(List<String> deliveryTypes, List<String> payTypes) {
        setDeliveryTypes(deliveryTypes);
        // The style is reapplied after parsing so the buttons match the narrowed set of types.
        deliveryBlock.reapplyStyle();
    }

    private void setDeliveryTypes(List<String> deliveryTypes) {
        deliveryBlock.parseDeliveryTypes(deliveryTypes);
    }

    /**
     * Limits the delivery options to those in the intent's coupon data; with no coupon data the
     * block keeps its defaults.
     */
    private void applyDeliveryTypes() {
        if (couponOrderKeyData != null) {
            setDeliveryTypes(couponOrderKeyData.getDeliveryTypes());
        }
    }

    private void showAddress(RecptAddrResBean addressBean) {
        addressBlock.bindData(addressBean);
    }

    /**
     * onActivityResult switches on the result code, not on this request code, so the address is
     * refreshed only if the add screen returns 190003 as its result code.
     */
    private void openAddAddressIfNone() {
        if (UserInfo.getInstance(getApplicationContext()).getRecptAddrResBeanList() == null
                || UserInfo.getInstance(getApplicationContext()).getRecptAddrResBeanList().size() <= 0) {
            startActivityForResult(new Intent(this, AddOrEditAddressActivity.class), 190003);
        }
    }

    /**
     * 获取收货人地址
     */
    private void requestRecptAddress() {
        // The request is keyed by device id and sent asynchronously through RecipientAddressTask.
        GetRecptAddressReq getRecptAddressReq = new GetRecptAddressReq();
        getRecptAddressReq.setDevid(DeviceInfo.getInstance(getApplicationContext()).getDevid());
        RecipientAddressTask getRecipientAddressAsynTask = new RecipientAddressTask(this, this);
        getRecipientAddressAsynTask.execute(getRecptAddressReq);
    }

    /**
     * Shows the shop header only when all carts share exactly one shop code and the first cart's
     * shop code is non-empty. For example, two products from the same shop give a set of size 1,
     * so the header appears. The total price is shown either way, and a new adapter replaces the
     * list's contents.
     */
    public void refreshShopInfo() {
        Set<String> shopCarSet = CartHelper.getShopCodes(shopCarList);
        if (shopCarSet != null && shopCarSet.size() == 1) {
            if (shopCarList.get(0).getShop() != null && !shopCarList.get(0).getShop().getCode().equals("")) {
                Y_ShopCar_new shopCarBean = shopCarList.get(0);
                hasShop = true;
                shopCode = shopCarBean.getShop().getCode();
                shopName = shopCarBean.getShop().getName();
                shopSelector.setRemark(shopCode);
                showShopInfo(shopCarBean);
            }
        }

        showTotalPrice(CartHelper.getTotalPrice(shopCarList));

        goodsAdapter = new GoodsListAdapter(this);
        goodsListView.setAdapter(goodsAdapter);
    }

    /**
     * The header is added to the list here, before refreshShopInfo sets the adapter; on older
     * Android versions addHeaderView must come before setAdapter.
     */
    private void initViews() {
        setTitleText("提交订单");
        inflater = LayoutInflater.from(this);
        headerView = inflater.inflate(R.layout.mothershop_sumit_order_head, null);

        goodsListView = (ListView) findViewById(R.id.listView_goods);

        /*------------- header-->begin ----------*/
        selectShopLayout = (RelativeLayout) headerView.findViewById(R.id.rl_select_shop);
        // The shop-picker row starts hidden, and showShopInfo hides it again, so this screen never
        // offers a shop choice.
        selectShopLayout.setVisibility(View.GONE);
        selectShopLayout.setOnClickListener(this);
        goodsListView.addHeaderView(headerView, null, true);

        /*------------- header-->end ----------*/
        addressBlock = new Y_SubmitOrderAddressBlock(findViewById(R.id.rl_address));
        bottomBar = new OrderTotalBlock(findViewById(R.id.bottom_bar_ref), this);

        // The delivery/pay block and the address input row live inside the list header, not in the
        // activity layout.
        deliveryBlock = new DeliveryPayWayBlock(headerView.findViewById(R.id.deliveryButtonGroup), this);
        inputAddressLayout = (RelativeLayout) headerView.findViewById(R.id.rl_input_address);

        /*初始化门店页面*/
        initShopHeader();

        RelativeLayout goodsLayout = (RelativeLayout) headerView.findViewById(R.id.rl_goods_list);
        goodsLayout.setOnClickListener(this);

        inputAddressLayout.setOnClickListener(this);

        goodsListView.setOnScrollListener(this);

    }

    /**
     * The trader section stays hidden until showShopInfo finds a single shop.
     */
    private void initShopHeader() {
        if (headerView != null) {
            traderLayout = (LinearLayout) headerView.findViewById(R.id.relativeLayout_trader);
            traderLayout.setVisibility(View.GONE);

            shopInfoView = (TextView) traderLayout.findViewById(R.id.tv_shop_info);
            shopNameView = (TextView) traderLayout.findViewById(R.id.textView_ShopName);
        }
    }

    /**
     * Resets the state that belongs to one order, starts the promotion request and parses the
     * intent. A failed parse shows a toast and finishes the activity. On success it applies the
     * delivery types, fills the shop and price, loads the addresses, sets the select-all flag, and
     * registers the submit-button receiver.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        this.appContext = this;

        if (LogUtil.DEBUG) {
            setRightButtonText("Log日志");
        } else {
            setRightButtonVisibility(View.GONE);
        }

        // 0 is View.VISIBLE.
        setLeftButtonVisibility(0);
        batchSubmitResult = null;
        initTaskQueue();
        // Must be created before parseOrderIntent, because addProductToCart calls setRemark on it.
        shopSelector = new SubmitOrderState(SubmitOrderActivityForDDL.this);
        shopCarList.clear();
        if (!parseOrderIntent()) {
            Toast.makeText(this, "产品信息不全！", Toast.LENGTH_LONG).show();
            finish();
        } else {
            applyDeliveryTypes();
            OrderRequestBuilder.logCouponOrderKeyData(couponOrderKeyData);
            refreshShopInfo();
            requestRecptAddress();

            showConsumePoints();
            // Scans every product; the first with product type "2" sets select-all to true and
            // breaks out of block b1, skipping the setSelectAll(false) below. If no product
            // matches, the loops finish and the flag is set to false.
            if (shopCarList != null && shopCarList.size() > 0) {//门店自有商品
                b1:
                {
                    for (Y_ShopCar_new shopCar : shopCarList) {
                        for (Y_Product product : shopCar.getPackets()) {
                            if ("2".equals(product.getPrdType())) {
                                shopSelector.setSelectAll(true);
                                OrderRequestBuilder.appendLog(OrderRequestBuilder.formatBlackLabel("门店自有商品 - ") +
                                        "仅支持在线支付,不能用优惠券");
                                break b1;
                            }
                        }
                    }
                    shopSelector.setSelectAll(false);
                }
            }
            // Registered only on the success path, which is why onDestroy tolerates an unregister
            // failure.
            registerReceiver(unableSubmitReceiver, new IntentFilter(
                    "com.lanritia.android.member.activities.mamashop.activity.UNABLE_SUBMIT_BUTTON"));
        }
    }

    /**
     * In debug log mode, once the base activity reports its data ready, a dialog shows the
     * accumulated order log.
     */
    @Override
    public void onDataReady() {
        super.onDataReady();

        if (LogUtil.DEBUG) {// only show notice dialog in log mode
            showHtmlNotice();
        }
    }

    /**
     * Returns false only when the coupon extra is present but its product list is null or empty.
     * When the extra is absent, it returns true with an empty cart; the submit handler later
     * catches the empty cart with a toast.
     */
    private boolean parseOrderIntent() {
        boolean ready = true;

        couponOrderKeyData = (HtmlCouponOrderKeyData) getIntent().getSerializableExtra("HtmlCouponOrderKeyData");
        if (couponOrderKeyData != null) {
            List<Y_ShopCar_new> _shopCartBeans = this.shopCarList;

            List<HtmlProductBean> productList = couponOrderKeyData.getTemnProdResBeanList();
            if (productList != null) {
                if (productList.size() <= 0) {
                    ready = false;
                }

                for (HtmlProductBean product : productList) {
                    addProductToCart(_shopCartBeans, product, null);
                }
            } else {// invalid coupon order intent
                ready = false;
            }
        }
        return ready;
    }

    /**
     * Wraps a single product in its own cart. When the product has a store with a non-empty code,
     * that store becomes the shop, so with several such products the last one's code and name win.
     * The coupon argument is null at every call shown, so no coupon codes are set there.
     */
    private void addProductToCart(List<Y_ShopCar_new> _shopCartBeans, HtmlProductBean product,
                                  HtmlCoupon coupon) {

        Y_ShopCar_new cart = new Y_ShopCar_new();
        Y_Product temnProduct = Y_Product.objectToBean(product);

        List<Y_Product> temnProducts = new ArrayList<Y_Product>();
        temnProducts.add(temnProduct);
        cart.setPackets(temnProducts);

        HtmlStoreInfo temnStore = product.getTemn();
        if (temnStore != null && !TextUtils.isEmpty(temnStore.getTermCode())) {
            hasShop = true;
            shopCode = temnStore.getTermCode();
            shopName = temnStore.getTermName();
            shopSelector.setRemark(shopCode);

            cart.setShop(Y_Shop.objectToBean(product));

            OrderRequestBuilder.appendLog(OrderRequestBuilder.formatBlueLabel("H5: 门店编码") + shopCode);
        }

        if (coupon != null) {
            List<String> couponCodes = new ArrayList<String>();
            couponCodes.add(coupon.getCouponCode());
            cart.setCouponCodes(couponCodes);
        }

        _shopCartBeans.add(cart);
    }

    /**
     * get builds the promotion request and fetches the delivery promotion description into the
     * listener's own field; update then binds it to the delivery block. The bind is skipped once
     * the activity is finishing.
     */
    private void initTaskQueue() {
        taskQueue = AbTaskQueue.getInstance();

        taskItem = new AbTaskItem();
        promotionHelper = MamaShopApi2.getInstance();
        taskItem.listener = new AbTaskListener() {
            GetPromotionDescRes promotionDesc;

            @Override
            public void get() {
                final PromotionTipsReq req = buildPromotionTipsReq();
                // remote task
                promotionDesc = (GetPromotionDescRes) promotionHelper.getDeliveryPromotionDesc(req);
            }

            @Override
            public void update() {
                if (!isFinishing()) {
                    deliveryBlock.bindPromotion(promotionDesc);
                }
            }
        };

        taskQueue.execute(taskItem);
    }

    /**
     * The type code is set only when coupon data exists; otherwise the request is sent without
     * one.
     */
    final PromotionTipsReq buildPromotionTipsReq() {
        final PromotionTipsReq req = new PromotionTipsReq();
        if (couponOrderKeyData != null) {
            req.setTypeCode(couponOrderKeyData.getTypeCode());
        }
        return req;
    }

    /**
     * Formats with the AppConstants.FORMAT_PRICE pattern and prefixes the fullwidth yuan sign
     * before handing the text to the bottom bar.
     */
    private void showTotalPrice(double totalmoney) {
        DecimalFormat format = new DecimalFormat(AppConstants.FORMAT_PRICE);
        String money = "￥" + format.format(totalmoney);
        bottomBar.setTotalCost(money);
    }

    public void showCouponNotSuitableDialog() {
        showTipDialog(R.string.coupon_is_not_suitable_for_shop, new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismissDialog();
            }
        });
    }

    /**
     * Shown only when the points string is non-empty and parses above zero. For example, "120"
     * shows "消耗积分: 120", while "0" shows nothing. The raw string is displayed, not the parsed
     * number.
     */
    private void showConsumePoints() {
        if (couponOrderKeyData != null && !TextUtils.isEmpty(couponOrderKeyData.getConsumePointsOfTheOrder())
                && NumberUtil.getDouble(couponOrderKeyData.getConsumePointsOfTheOrder()) > 0) {
            bottomBar.setDiscount("消耗积分: " + couponOrderKeyData.getConsumePointsOfTheOrder());
        }
    }

    private boolean isDeliverySupported() {
        return true;
    }

    /**
     * Expects currentShop to carry a shop; labels it as the pickup store (提货门店) and keeps the
     * shop-picker row hidden.
     */
    private void showShopInfo(Y_ShopCar_new currentShop) {

        traderLayout.setVisibility(View.VISIBLE);
        shopNameView.setText(currentShop.getShop().getName());
        shopInfoView.setText("提货门店");

        selectShopLayout.setVisibility(View.GONE);
    }

    /**
     * Overwrites the name and code of every cart's shop with the selected shop, so each cart must
     * already have a shop object.
     */
    private void syncShopInfo() {
        for (int i = 0; i < shopCarList.size(); i++) {
            Y_Shop theSelectedShop = shopSelector.getShop();
            if (theSelectedShop != null) {
                shopCarList.get(i).getShop().setName(theSelectedShop.getName());
                shopCarList.get(i).getShop().setCode(theSelectedShop.getCode());
            }
        }
    }

    /**
     * The goods row opens OrderGoodsListActivity with the carts. If building the JSON throws, the
     * error is printed and that activity still starts, without the preOrderJson and typeCode
     * extras. Submit with an empty cart only shows a toast.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_goods_list:
                intent = new Intent(this, OrderGoodsListActivity.class);
                // The ArrayList is Serializable, so the whole cart list travels in the intent.
                intent.putExtra("shopCarBeanList", (Serializable) shopCarList);
                try {
                    intent.putExtra(
                            "preOrderJson",
                            OrderRequestBuilder.buildOrderGoodsListJson(getApplicationContext(), false, shopCarList,
                                    AppConstants.FROM_NOWBUY_TO_SUMITORDER, isFromH5, null, false));
                    intent.putExtra("typeCode", couponOrderKeyData != null ? couponOrderKeyData.getTypeCode() : null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(intent);
                break;
            case R.id.button_sumit_order:
                if (shopCarList.isEmpty()) {
                    ToastUtil.showLongToast("商品不能为空");
                } else {
                    onSubmitClicked();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing for users whose isAsso is false. Otherwise, with no usable default address and
     * no chosen index, it asks the user to add an address; if not, it asks them to confirm the
     * address.
     */
    private void onSubmitClicked() {
        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            LogUtil.debug("xudong", "sumit index == " + addressIndex);
            if (UserInfo.getInstance(getApplicationContext()).isAsso()) {
                if (getDefaultAddress() == null && addressIndex == -1) {
                    showAddressTips();
                } else {
                    showConfirmAddress();
                }
            }
        } else {
            ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
        }
    }

    /**
     * Dispatches on the result code returned by the child screen. 190001 takes a chosen index.
     * 190003 follows adding an address. 190004 reloads the default address.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.debug(this.toString(), this.getClass().getSimpleName() + "--onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 190001:
                onAddressChosen(data);
                break;

            case 190003:

                if (getDefaultAddress() != null) {
                    showAddress(getDefaultAddress());
                } else {
                    // When there is no complete default address, the first list entry is shown,
                    // and addressIndex is set so doSubmitOrder uses that same entry.
                    addressIndex = 0;
                    showAddress(UserInfo.getInstance(getApplicationContext())
                            .getRecptAddrResBeanList().get(addressIndex));
                }
                break;

            case 190004:
                defaultAddress = getDefaultAddress();
                addressBlock.bindData(defaultAddress);
                // TextUtils.isEmpty is true for null as well as "", so a null delivery type
                // becomes "".
                if (defaultAddress != null && TextUtils.isEmpty(defaultAddress.getDeliveryType())) {
                    defaultAddress.setDeliveryType("");
                }
                showAddress(defaultAddress);
                break;

            default:
                break;
        }
    }

    /**
     * Stores the chosen index so doSubmitOrder sends the same entry that is displayed; a null data
     * intent changes nothing.
     */
    private void onAddressChosen(Intent data) {
        if (data != null) {
            addressIndex = data.getIntExtra("index", -1);
            defaultAddress = UserInfo.getInstance(getApplicationContext()).getRecptAddrResBeanList().get(addressIndex);
            showAddress(defaultAddress);
        }
    }

    /**
     * Joins province, city and detail with no separators, e.g. "P", "C" and "X" give "PCX".
     * Returns null if any part is null. Each getDefaultAddress call scans the address list again.
     */
    final String getFullAddress() {
        String result = null;
        if (getDefaultAddress().getProvName() != null && getDefaultAddress().getCityName() != null
                && getDefaultAddress().getAddr() != null) {
            result = getDefaultAddress().getProvName() + getDefaultAddress().getCityName()
                    + getDefaultAddress().getAddr();
        }

        return result;
    }

    /**
     * The unregister is wrapped because the receiver exists only when parsing succeeded. The
     * static flow flags are cleared so the next order screen starts with both false.
     */
    @Override
    protected void onDestroy() {
        LogUtil.debug(this.toString(), this.getClass().getSimpleName() + "--onDestroy");
        super.onDestroy();
        try {
            unregisterReceiver(unableSubmitReceiver);
        } catch (IllegalArgumentException e) {
            // receiver is only registered when the order intent was complete
        }

        AppConstants.FROM_NOWBUY_TO_SUMITORDER = false;
        AppConstants.FROM_SHOPCAR_TO_SUMITORDER = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, with the first visible item at 3 and 5 items visible, the value is 7; the
        // positions count the header row.
        lastVisibleItem = firstVisibleItem + visibleItemCount - 1; // 计算最后可见条目的索引
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Takes only the first entry flagged isDefAddr "1" and returns it only if detail, province and
     * city are all non-empty. An incomplete default yields null even if another entry is complete,
     * because the loop breaks after the first default it finds.
     */
    final RecptAddrResBean getDefaultAddress() {
        RecptAddrResBean recptAdressResBean = null;
        for (int i = 0; i < UserInfo.getInstance(getApplicationContext()).getRecptAddrResBeanList()
                .size(); i++) {
            if (UserInfo.getInstance(getApplicationContext()).getRecptAddrResBeanList().get(i).getIsDefAddr()
                    .equals("1")) {
                recptAdressResBean = UserInfo.getInstance(getApplicationContext()).getRecptAddrResBeanList().get(i);
                if (!TextUtils.isEmpty(recptAdressResBean.getAddr())
                        && !TextUtils.isEmpty(recptAdressResBean.getProvName())
                        && !TextUtils.isEmpty(recptAdressResBean.getCityName())) {

                } else {
                    recptAdressResBean = null;
                }
                break;
            }

        }
        return recptAdressResBean;
    }

    @Override
    public void onLeftButtonClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * A broadcast without the isShowSubmitButton extra defaults to true and enables submit; a null
     * intent changes nothing.
     */
    private final BroadcastReceiver unableSubmitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (LogUtil.DEBUG)
                Log.d("PushNotification", SubmitOrderActivityForDDL.this.logTag + " onReceive: " + intent);
            if (intent != null) {
                if (intent.getBooleanExtra("isShowSubmitButton", true)) {
                    bottomBar.enableSubmit();
                } else {
                    bottomBar.disableSubmit();
                }
            }
        }
    };

    /**
     * True as soon as any network reports CONNECTED; the submit flow checks NetworkUtil instead of
     * this method.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] networkInfo = cm.getAllNetworkInfo();
            if (networkInfo != null) {
                for (int i = 0; i < networkInfo.length; i++) {
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The dialog's button closes it and opens the add-address screen with code 190003, the same
     * code openAddAddressIfNone uses.
     */
    private void showAddressTips() {

        showTipDialog(R.string.sumit_tips_address, new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismissDialog();
                Intent intent = new Intent(SubmitOrderActivityForDDL.this, AddOrEditAddressActivity.class);
                startActivityForResult(intent, 190003);
            }
        });
    }

    /**
     * On confirm it checks the network again. It then disables submit and hides the tips before
     * requesting delivery types, so submit stays off until something re-enables it, such as the
     * broadcast receiver. Cancel only closes the dialog.
     */
    private void showConfirmAddress() {

        showConfirmDialog(R.string.sure_sumit_address, 0, new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismissDialog();
                if (NetworkUtil.isNetworkAvailable(appContext)) {
                    bottomBar.disableSubmit();
                    setTipsVisibility(View.GONE);
                    requestDeliveryTypes();
                } else {
                    ToastUtil.showLongToast("网络异常，请检查网络");
                }
            }
        }, new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismissDialog();
            }
        });
    }

    /**
     * The request carries only the device id and is handed to SubmitOrderDdlProgressTask.
     */
    final void requestDeliveryTypes() {
        BaseReq req = new BaseReq();
        req.setDevid(DeviceInfo.getInstance(getApplicationContext()).getDevid());
        SubmitOrderDdlProgressTask task = new SubmitOrderDdlProgressTask(this, this);
        task.execute(req);
    }

    /**
     * Sends the current pay-type code together with defaultAddress's id through
     * GenericRequestTask.
     */
    final void updateDeliveryType() {
        final UpdateDeliveryTypeReq req = new UpdateDeliveryTypeReq();
        req.setDeliveryType(deliveryBlock.getPayTypeCode());
        req.setAddrId(defaultAddress.getAddrId());
        new GenericRequestTask(this, this).execute(req);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Renders the log buffer as HTML. The buffer is cleared only when the dialog's button is
     * pressed; if that button is never pressed, the entries keep building up.
     */
    private void showHtmlNotice() {
        final CharSequence msg = Html.fromHtml(OrderRequestBuilder.getLogBuffer().toString());
        showMessageDialog(msg, 0, new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                OrderRequestBuilder.clearLogBuffer();
            }
        });
    }

}
