/*
 * Runs the checkout screen of the shop: it takes the cart entries and coupon details from the
 * launching intent, asks the server for the buyer's address, the pickup shops, the pay and
 * delivery options, matching coupons and the final price and points, then submits the order and
 * starts online payment. The requests run as a fixed chain of AbTaskQueue items, each of which
 * starts the next one from its update() on success. All order data lives in one SubmitOrderState2
 * object that every task and every activity result reads and changes. The UI blocks only display
 * that state or report clicks back through listeners. Child screens are opened with
 * startActivityForResult and their results go back into the chain at the right step.
 */
package com.lanritia.android.member.activities.mothershop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskQueue;
import com.google.gson.Gson;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamashop.api.MamaShopApi2;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_ReceiverAddress;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import com.lanritia.android.member.activities.mamashop.domain.CouponSelectionsReq;
import com.lanritia.android.member.activities.mamashop.domain.PreOrderBasicInfoRes;
import com.lanritia.android.member.activities.mamashop.domain.PreOrderProductPointReq;
import com.lanritia.android.member.activities.mamashop.domain.PreOrderProductPointRes;
import com.lanritia.android.member.activities.mamashop.domain.QueryPreOrderCouponListRes;
import com.lanritia.android.member.activities.mamashop.domain.QueryPreOrderCouponListResBean;
import com.lanritia.android.member.activities.mamashop.domain.QueryProdsPayAndDeliveryReq;
import com.lanritia.android.member.activities.mamashop.domain.QueryProdsPayAndDeliveryRes;
import com.lanritia.android.member.activities.mamashop.domain.SkuBean;
import com.lanritia.android.member.activities.mamashop.util.PayOnlineUtil;
import com.lanritia.android.member.activities.mothershop.bean.Info4SubmitOrder;
import com.lanritia.android.member.activities.mothershop.bean.PayType;
import com.lanritia.android.member.activities.mothershop.bean.PayTypes;
import com.lanritia.android.member.activities.mothershop.domain.HtmlCoupon;
import com.lanritia.android.member.activities.mothershop.netbean.bean.JsonSppCarCtnBean;
import com.lanritia.android.member.activities.mothershop.uiblock.order.CouponSelectListener;
import com.lanritia.android.member.activities.mothershop.uiblock.order.ContinueListener;
import com.lanritia.android.member.activities.mothershop.uiblock.order.CrossborderTipBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.order.IdCardBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.order.OnItemActionListener;
import com.lanritia.android.member.activities.mothershop.uiblock.order.OrderSummaryBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.order.PayAndDeliveryBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.order.ShopListBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.order.SubOrderCouponBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.order.SubOrderErrorBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.order.SubOrderTipBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.order.SubmitListener;
import com.lanritia.android.member.activities.mothershop.uiblock.order.SubmitOrderBottomBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.order.Y_SubOrderAddressBlock;
import com.lanritia.android.member.activities.orderhelper.CartHelper;
import com.lanritia.android.member.activities.user.UserIdentityCardAddActivity;
import com.lanritia.android.member.activities.user.netbean.bean.IdentityCardResBean;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.json.orderGoodsList.OrderGoodsListJson;
import com.lanritia.android.member.bean.json.submitOrder.OrderPrivilegeJson;
import com.lanritia.android.member.bean.mothershop.RecptAddrResBean;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.BatchSubmitOrderRes;
import com.lanritia.android.member.domain.mothershop.CanDispatchOrderTermsReq;
import com.lanritia.android.member.domain.mothershop.CanDispatchOrderTermsRes;
import com.lanritia.android.member.domain.mothershop.GetRecptAddressReq;
import com.lanritia.android.member.domain.mothershop.SumtSppCarReq;
import com.lanritia.android.member.domain.mothershop.WXPrePayInfoReq;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.dialog.CommonDialog2;
import com.lanritia.android.member.wxapi.WXPayEntryActivity;
import com.lanritia.android.member.activities.mothershop.widget.DistributionItemView;
import com.lanritia.android.member.activities.mothershop.widget.PayItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that drives the checkout; it also implements ContinueListener so the cross-border tip
 * block can resume a submit after the user confirms that the receiver name differs from the ID
 * card name.
 */
public class SubmitOrderActivityNew extends BaseActivity implements View.OnClickListener ,ContinueListener {
    Context context;
    /**
     * Shared order state; the tasks, listeners and onActivityResult all read and write it, so a
     * step sees whatever the step before it stored.
     */
    SubmitOrderState2 orderState;
    Y_SubOrderAddressBlock addressBlock;
    ShopListBlock goodsListBlock;
    PayAndDeliveryBlock payDistributionBlock;
    SubOrderCouponBlock couponBlock;
    OrderSummaryBlock orderInfoBlock;
    SubmitOrderBottomBlock bottomBarBlock;
    SubOrderErrorBlock errorLayoutBlock;
    private SubOrderTipBlock backTipBlock;
    IdCardBlock idCardBlock;
    CrossborderTipBlock crossBorderTipBlock;
    Dialog crossBorderDialog;
    /**
     * Set when online payment has been started for a submitted order; onResume checks it once to
     * query the pay status and then clears it.
     */
    public boolean payPending = false;
    /**
     * Pay type resolved from the submit reply; onResume uses its code to pick which status query
     * to run.
     */
    private PayType selectedPayType = null;
    /**
     * Code sent to the pay flow: the order code when the reply holds one order, or the trade
     * number when it holds several.
     */
    private String orderCode = null;
    /**
     * Queue that runs every task item below; each task's update() adds the next task to it, so the
     * order of requests is set by those calls.
     */
    AbTaskQueue taskQueue;

    /**
     * Fetches the buyer's default address and, for cross-border orders, the ID card; it is always
     * the first request and decides which task runs next.
     */
    private AbTaskItem basicInfoTask;
    AbTaskItem payDeliveryTask;
    AbTaskItem dispatchTermsTask;
    AbTaskItem couponListTask;
    AbTaskItem productPointTask;
    AbTaskItem checkStatusTask;
    AbTaskItem submitOrderTask;
    /**
     * Shared by the goods list and the error layout: action type 1 opens shop selection (request
     * 1001), and any other type opens pay and delivery selection (request 1003).
     */
    private OnItemActionListener distributionCallback;
    private CouponSelectListener couponCallback;
    private SubmitListener payCallback;
    /**
     * Stays false until a request chain has reached its end, either the product point reply or the
     * exchange-order shortcut, and until then onSubmit ignores taps. It is never reset to false.
     */
    boolean dataLoaded = false;

    /**
     * Set by onContinue when the user accepts the cross-border name mismatch; onResume clears it,
     * so the check runs again after leaving the screen.
     */
    boolean addressConfirmed= false;


    /**
     * Values of the entry source (EXTRA_COME_FROM), stored as submitStep; they decide the request
     * type codes, the coupon rules and the extra ID card steps.
     */
    public static final int SOURCE_DEFAULT = 3;
    public static final int SOURCE_TYPE_4 = 4;
    public static final int SOURCE_TYPE_5 = 5;
    public static final int CROSS_BORDER_TYPE = 6;
    public static final int BATCH_TYPE = 9;
    public static final int COUPON_DETAIL_TYPE = 10;
    /**
     * Intent key for the points message; when it is present, the gifts and sorted cart entries are
     * rebuilt from the current coupon, and the message is later shown in the bottom bar for
     * exchange orders.
     */
    public static  final String EXTRA_CONSUME_POINT = "consumePoint";
    /**
     * Delivery marker: exchange orders set it on every cart entry, and a pay-and-delivery reply
     * whose only selected delivery is this value marks the order as delivery only.
     */
    public static final String DELIVERY = "delivery";
    public static final String PICKUP = "pickup";
    public static final String ONLINE = "online";
    public static final String OFFLINE = "offline";
    /**
     * 进入订单结算页的来源
     */
    public static final String EXTRA_COME_FROM = "come_from";

    /**
     * Mode constants share the same submitStep field as the source constants, so value 1 or 2 is
     * read as a mode and 3 through 10 as a source.
     */
    public static final int ORDER_MODE_SINGLE = 1;
    /**
     *
     *   换购订单
     */
    public static final int ORDER_MODE_EXCHANGE = 2;

    /**
     * Reply of the most recent successful submit, kept in a static so the success screen can be
     * given it.
     */
    public static BatchSubmitOrderRes lastBatchSubmitRes = null;

    /**
     * The pay request of the order just submitted (its order code and pay type), which
     * PayOnlineUtil sends to get the prepay information.
     */
    public static BaseReq TEMP_MODE_REQ = null;


    /**
     * Order of the calls matters: orderState must exist before the blocks are wired, and the tasks
     * must be built before loadIntentData queues the first one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Created before setContentView so that every block and listener built later can refer to
        // it.
        orderState = new SubmitOrderState2(this);
        setContentView(R.layout.mothershop_submitorder_layout);
        BasicApplication.getInstance().addActivity(this);
        initViews();
        initTasks();
        loadIntentData();
    }

    /**
     * Wraps each layout region in its block object; the block fields are used by every task, so
     * this must run before initTasks and loadIntentData.
     */
    private void initViews() {
        setTitleText("提交订单");

        goodsListBlock = new ShopListBlock(findViewById(R.id.goodsLv));
        addressBlock = new Y_SubOrderAddressBlock(findViewById(R.id.ll_address));

        payDistributionBlock = new PayAndDeliveryBlock(this, findViewById(R.id.rl_pay_distribution));
        couponBlock = new SubOrderCouponBlock(findViewById(R.id.rl_coupon_layout));
        orderInfoBlock = new OrderSummaryBlock(findViewById(R.id.rl_mothershop_submit_order_info));
        bottomBarBlock = new SubmitOrderBottomBlock(findViewById(R.id.bottom_bar_ref), this);
        errorLayoutBlock = new SubOrderErrorBlock(findViewById(R.id.ll_err_layout));
        backTipBlock = new SubOrderTipBlock(findViewById(R.id.ll_back_tip_layout));
        idCardBlock = new IdCardBlock(findViewById(R.id.rl_idcard));
        crossBorderTipBlock= new CrossborderTipBlock(findViewById(R.id.ll_crossborder_tip_layout));
        // The activity is the tip's listener, so pressing continue on the tip calls onContinue and
        // repeats the submit.
        crossBorderTipBlock.setListener(this);

        bindListeners();
    }

    /**
     * Back navigation, both the title button and the system back key, also shows the
     * leave-checkout tip block after the base handling.
     */
    @Override
    public void onLeftButtonClick() {
        super.onLeftButtonClick();
        backTipBlock.bindData(null);
    }

    /**
     * Creates the three callbacks and hands them to their blocks; each one only reads orderState
     * at click time, so it always works on the current data.
     */
    private void bindListeners() {

        distributionCallback = new OnItemActionListener() {

            @Override
            public void onItemAction(int type) {
                // Type 1 sends the shops from the dispatch-terms reply and the current shop to the
                // chooser; the picked shop comes back as request 1001.
                if (type == 1) {
                    Intent intent = new Intent(context, SubmitOrderChooseShopActivity.class);
                    intent.putParcelableArrayListExtra("avaliable_shops", (ArrayList<? extends Parcelable>) orderState.getShops());
                    intent.putExtra("Y_SHOP", orderState.getSelectedShop());
                    startActivityForResult(intent, 1001);
                } else {
                    // 去选择支付方式和配送方式
                    Intent intent = new Intent(context, SubmitOrderPayDistributionActivity.class);
                    // Sends the cart entries, the last pay-and-delivery reply and the current
                    // order info; the edited versions come back as request 1003 and replace all
                    // three.
                    intent.putParcelableArrayListExtra("SHOPCARNEWLIST", (ArrayList<? extends Parcelable>) orderState.getShopCars());
                    intent.putExtra(QueryProdsPayAndDeliveryRes.TAG, orderState.getPayAndDeliveryRes());
                    intent.putExtra(Info4SubmitOrder.TAG, payDistributionBlock.getOrderInfo());
                    startActivityForResult(intent, 1003);
                }
            }
        };
        // Both blocks share one callback, so a conflict shown in the error layout leads to the
        // same shop or delivery pickers as the goods list.
        goodsListBlock.setListener(distributionCallback);
        errorLayoutBlock.setListener(distributionCallback);

        couponCallback = new CouponSelectListener() {
            @Override
            public void onSelect() {
                // The picker opens only when at least one usable coupon is counted; with a count
                // of 0 a tap does nothing.
                if (orderState.getCount() > 0) {
                    Intent intent = new Intent(context, CouponSelectionActivity.class);
                    intent.putExtra("coupons", orderState.getCouponListRes());
                    Y_Shop shop = orderState.getSelectedShop();
                    if (shop != null) {
                        intent.putExtra("shop_code", shop.getCode());
                    }
                    // Tells the picker whether the checkout came from a coupon detail page, where
                    // the coupon was fixed in advance.
                    if ( orderState.submitStep== COUPON_DETAIL_TYPE) {
                        intent.putExtra("is_from_coupon_detail", true);
                    } else {
                        intent.putExtra("is_from_coupon_detail", false);
                    }
                    startActivityForResult(intent, 1);
                }
            }
        };
        // Coupons start locked; couponListTask unlocks them after a successful match, except in
        // the coupon detail source.
        couponBlock.setEditable(false);
        couponBlock.setListener(couponCallback);

        // Submit handler: exchange orders and orders with no online-pay product go straight to the
        // status check and submit; others first choose a pay type (request 1000).
        payCallback = new SubmitListener() {
            @Override
            public void onSubmit() {
                // Blocks submits until the request chain has finished, so no order is built from
                // partial data.
                if (!dataLoaded) {
                    return;
                }
                // Stops a second tap from stacking another pay type chooser on top of the one
                // already open.
                if(BasicApplication.getInstance().getCurrentActivity() instanceof SubmitOrderChoosePayTypeActivity){
                    return ;
                }
                // Exchange orders keep the pay marker "3" set in loadIntentData and submit without
                // choosing a pay type.
                if (orderState.submitStep == ORDER_MODE_EXCHANGE) {
                    taskQueue.execute(checkStatusTask);
                } else {
                    // The pay type chooser is only shown when at least one product needs online
                    // payment.
                    if (orderState.hasOnlinePayProduct()) {
                        Intent intent = new Intent(getApplicationContext(), SubmitOrderChoosePayTypeActivity.class);

                        // 去除支付方式 "0" 和 "3"
                        if (orderState.getSelectedIds() != null) {
                            // Walks backwards so removing an element does not skip the next one;
                            // for example ["0","1","3"] becomes ["1"]. This changes the stored
                            // list itself, not a copy.
                            for (int i = orderState.getSelectedIds().size() - 1; i >= 0; i--) {
                                String string = orderState.getSelectedIds().get(i);
                                if (string != null && (string.equalsIgnoreCase("0") || string.equalsIgnoreCase("3"))) {
                                    orderState.getSelectedIds().remove(string);
                                }
                            }
                        }
                        // An empty list after filtering means there is no pay type to offer, so
                        // the chooser is not opened and a toast is shown.
                        if (orderState.getSelectedIds() != null && !orderState.getSelectedIds().isEmpty()) {
                            intent.putStringArrayListExtra("avaliable_pay_types", (ArrayList<String>) orderState.getSelectedIds());
                            intent.putExtra(Info4SubmitOrder.TAG, orderState.getSubmitOrderInfo());
                            // For cross-border orders, a receiver name that differs from the ID
                            // card name stops the submit and shows the tip; onContinue sets
                            // addressConfirmed and calls this handler again, which then passes.
                            if(orderState.submitStep == CROSS_BORDER_TYPE){
                                if(!orderState.getReceiverAddress().getReceiverName().equals(orderState.getIdentityCard().getIdCardName()) && !addressConfirmed){
                                    crossBorderTipBlock.bindData(null);
                                    return;
                                }
                                intent.putExtra("IS_CROSS_BORDER",true);
                            }
                            startActivityForResult(intent, 1000);
                        } else {
                            // The debug build shows the exact cause of the failure, and other
                            // builds show a generic busy message.
                            if (LogUtil.DEBUG) {
                                ToastUtil.showLongToast("服务器返回支付方式为空");
                            } else {
                                ToastUtil.showLongToast("服务器繁忙，请稍候再试");
                            }
                        }
                    } else {
                        // With no online-pay product, the pay marker is set to "0" and the order
                        // is submitted straight away.
                        orderState.setRemark("0");
                        taskQueue.execute(checkStatusTask);
                    }

                }
            }
        };
        bottomBarBlock.setBlockListener(payCallback);
    }

    /**
     * Reads the launch extras into orderState, fills the blocks that need no server data, fixes
     * the submitStep and then starts the request chain with basicInfoTask.
     */
    private void loadIntentData() {
        if (getIntent() != null) {
            if(getIntent().getParcelableArrayListExtra("Y_ShopCar_new") != null){
                orderState.initShopCars(getIntent().getParcelableArrayListExtra("Y_ShopCar_new"));
                // Classifies the cart entries right after they are loaded, which later decides
                // whether dispatchTermsTask (store products) or payDeliveryTask runs first.
                orderState.checkStoreProducts(orderState.shopCars);
            }
            // A coupon passed in supplies the gift products and sets the usable count to 1, so the
            // coupon block and picker are active before any coupon request.
            if (getIntent().getSerializableExtra("html_coupon_tag") != null) {
                HtmlCoupon coupon = (HtmlCoupon) getIntent().getSerializableExtra("html_coupon_tag");
                orderState.setHtmlCoupon(coupon);
                orderState.setProducts(HtmlCoupon.getGifByCoupon(coupon));
                orderState.setCount(1);
            }
            // Requires the coupon from the previous extra; the gifts and sorted cart entries are
            // both rebuilt from the current HtmlCoupon.
            if (getIntent().getStringExtra(EXTRA_CONSUME_POINT) != null) {
                orderState.setMessage(getIntent().getStringExtra(EXTRA_CONSUME_POINT));
                orderState.setProducts(HtmlCoupon.getGifByCoupon(orderState.getHtmlCoupon()));
                orderState.setSortedShopCars(HtmlCoupon.getPlusByCoupon(null, orderState.getHtmlCoupon()));
            }
            // Without the extra the source is SOURCE_DEFAULT (3); the foreign-product check below
            // can still override it.
            orderState.setSubmitStep(getIntent().getIntExtra(EXTRA_COME_FROM, SOURCE_DEFAULT));
        }
        // Shows a coupon that is already set, but keeps it locked.
        if (orderState.getCoupon() != null) {
            couponBlock.bindCoupon(orderState.getCoupon(), orderState.getCount());
            couponBlock.setEditable(false);
        }

        // Price total is computed locally from the carts as a first figure; payDeliveryTask later
        // replaces it with the server's online plus cash sum.
        if (orderState.getShopCars() != null) {
            goodsListBlock.bindData(orderState.getShopCars());
            Info4SubmitOrder order = orderState.getSubmitOrderInfo();
            if(order == null) {
                order = new Info4SubmitOrder();
            }
            // Uses CartHelper's total of the cart entries as the provisional sum price.
            order.setSumPrice(CartHelper.getTotalPrice(orderState.getShopCars()));
            orderState.setSubmitOrderInfo(order);
            // Only the first product of the first cart entry is checked: if it is foreign, the
            // whole order becomes CROSS_BORDER_TYPE. This needs at least one entry with one
            // product.
            if(orderState.shopCars.get(0).getPackets().get(0).isForeignProduct()){
                orderState.setSubmitStep(CROSS_BORDER_TYPE);
            }
        }

        // Exchange orders need no server price steps, so they are marked as loaded at once, set to
        // delivery and to pay marker "3", and show the points message and fixed descriptions.
        if (orderState.submitStep == ORDER_MODE_EXCHANGE) {
            dataLoaded = true;
            orderState.initShopCars(Y_ShopCar_new.setDevelivery(orderState.getShopCars(), DELIVERY));
            orderState.setRemark("3");
            bottomBarBlock.showPointsPayment(orderState.getMessage());
            payDistributionBlock.setDescriptions("积分支付", "自提");
            addressBlock.showMessage("兑兑乐订单默认为\"上门自提\",收获地址不填也可以直接提交订单哦！");
        }
        // The ID card block is shown only for cross-border orders, the only source whose submit
        // sends ID card fields.
        if(orderState.submitStep == CROSS_BORDER_TYPE){
            idCardBlock.setVisibility(View.VISIBLE);
        }else{
            idCardBlock.setVisibility(View.GONE);
        }

        // Gift products from the coupon, if any, are added to the goods list before any server
        // reply.
        goodsListBlock.attachGifts(orderState.getProducts());
        taskQueue.execute(basicInfoTask);
    }

    /**
     * Builds the task items once (the null checks keep a second call from replacing them) and
     * gives each one its listener. In each listener, get() sends the request and stores the reply
     * in the listener's own response field, and update() reads that reply.
     */
    private void initTasks() {
        if (taskQueue == null) {
            taskQueue = AbTaskQueue.getInstance();
        }
        if (basicInfoTask == null) {
            basicInfoTask = new AbTaskItem();
        }
        if (payDeliveryTask == null) {
            payDeliveryTask = new AbTaskItem();
        }
        if (dispatchTermsTask == null) {
            dispatchTermsTask = new AbTaskItem();
        }
        if (couponListTask == null) {
            couponListTask = new AbTaskItem();
        }
        if (productPointTask == null) {
            productPointTask = new AbTaskItem();
        }
        if (checkStatusTask == null) {
            checkStatusTask = new AbTaskItem();
        }
        if (submitOrderTask == null) {
            submitOrderTask = new AbTaskItem();
        }

        // First step of the chain; in update() an address leads to dispatchTermsTask,
        // payDeliveryTask or, for exchange orders, straight to the loaded state.
        basicInfoTask.listener = new AbTaskListener() {
            PreOrderBasicInfoRes response = null;

            @Override
            public void get() {
                setLoadingVisibility(View.VISIBLE);
                // Visitors send no request; a made-up reply with code "100" and no address or ID
                // card takes them down the no-address branch.
                if (BasicApplication.getInstance().isVisitor()) {
                    response = new PreOrderBasicInfoRes();
                    response.setCode("100");
                    response.setRecptAddrResBean(null);
                    response.setIdentityCardResBean(null);
                }else {
                    GetRecptAddressReq req = new GetRecptAddressReq();
                    req.setDevid(DeviceInfo.getInstance(getApplicationContext()).getDevid());
                    response = (PreOrderBasicInfoRes) MamaShopApi2.getInstance().getPreOrderBasicInfo((BaseReq) req);
                }
            }

            @Override
            public void update() {
                // Every update() checks isFinishing() so a reply that arrives after the screen
                // closed changes no views and queues no further task.
                if (!isFinishing()) {
                    payDistributionBlock.setEnabled(true);
                    goodsListBlock.setEditable(true);
                    bottomBarBlock.enableSubmit();

                    // "100" is the success code in every reply handled here; any other code, or no
                    // reply, ends the chain with a toast.
                    if (response != null && response.getCode().equalsIgnoreCase("100")) {
                        // A cross-border order without a stored ID card id keeps submit disabled
                        // until an ID card comes back as request 1004 or 1005.
                        if(orderState.submitStep == CROSS_BORDER_TYPE){
                            if (response.getIdentityCardResBean()!=null&&!TextUtils.isEmpty(response.getIdentityCardResBean().getId())) {// 获取身份证信息成功
                                orderState.setIdentityCard(response.getIdentityCardResBean());
                                idCardBlock.bindData(orderState.getIdentityCard());
                            }else{
                                ToastUtil.showLongToast("请填写身份证信息！");
                                bottomBarBlock.disableSubmit();
                            }
                        }

                        // An address counts as present only when its address id is set; otherwise
                        // the prompt branch below runs.
                        if (response.getRecptAddrResBean() != null && !TextUtils.isEmpty(response.getRecptAddrResBean().getAddrId())) {
                            applyReceiverAddress(response.getRecptAddrResBean());
                            if (orderState.submitStep == ORDER_MODE_EXCHANGE) {
                                payDistributionBlock.setEnabled(false);
                                setLoadingVisibility(View.GONE);
                                dataLoaded = true;
                            } else if (orderState.hasStoreProducts()) {
                                taskQueue.execute(dispatchTermsTask);
                            } else {
                                taskQueue.execute(payDeliveryTask);
                            }
                        } else {
                            // Exchange orders can be submitted without an address, so loading ends
                            // here as it does when an address exists.
                            if (orderState.submitStep == ORDER_MODE_EXCHANGE) {
                                payDistributionBlock.setEnabled(false);
                                setLoadingVisibility(View.GONE);
                                dataLoaded = true;
                            } else {
                                // ORDER_MODE_SINGLE always shows the set-address
                                // prompt.
                                if (orderState.submitStep == ORDER_MODE_SINGLE) {
                                    addressBlock.showMessage("你还未设置任何收货地址，请点击这里设置");
                                } else {
                                    // When the carts contain only store products, the address
                                    // block is bound with no data instead of showing the
                                    // set-address prompt.
                                    if (Y_ShopCar_new.getOnlyStore(orderState.getShopCars())) {
                                        addressBlock.bindData(null);
                                    } else {
                                        addressBlock.showMessage("你还未设置任何收货地址，请点击这里设置");
                                    }
                                }
                                // Without an address, pay and delivery are queried only when
                                // orderState allows it; otherwise every block is locked and submit
                                // is disabled until an address result arrives.
                                if (orderState.canQueryPayAndDelivery()) {
                                    taskQueue.execute(payDeliveryTask);
                                } else {
                                    payDistributionBlock.setEnabled(false);
                                    couponBlock.setEditable(false);
                                    goodsListBlock.setEditable(false);
                                    goodsListBlock.updateCarsWithGifts(orderState.getShopCars(),
                                            orderState.getProducts());
                                    bottomBarBlock.disableSubmit();
                                    setLoadingVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        setLoadingVisibility(View.GONE);
                        if (response != null && !TextUtils.isEmpty(response.getDesc())) {
                            ToastUtil.showLongToast(response.getDesc());
                        } else {
                            ToastUtil.showLongToast("访问后台服务器错误");
                        }
                    }
                }
            }
        };

        // Asks which shops can dispatch the store products to the current address, then hands off
        // to payDeliveryTask. It needs a receiver address, which the callers have set beforehand.
        dispatchTermsTask.listener = new AbTaskListener() {
            CanDispatchOrderTermsRes response = null;

            @Override
            public void get() {
                setLoadingVisibility(View.VISIBLE);
                CanDispatchOrderTermsReq req = new CanDispatchOrderTermsReq();
                req.setDevid(DeviceInfo.getInstance(getApplicationContext()).getDevid());
                // Uses the shop variant of the cart conversion, unlike payDeliveryTask and
                // couponListTask.
                List<JsonSppCarCtnBean> sppCarCtns = JsonSppCarCtnBean.ObjectToBeanForShop(orderState.getShopCars());
                String json = new Gson().toJson(sppCarCtns);
                req.setJsonSppCarCtn(json);
                // Reads the address unguarded, so this task must only be queued after a receiver
                // address has been stored.
                req.setDeliveryAddr(orderState.getReceiverAddress().getFullAddress());
                req.setProvCode(orderState.getReceiverAddress().getProvinceCode());
                req.setCityCode(orderState.getReceiverAddress().getCityCode());
                // 只有在优惠券详情页面的时候，才需要把优惠券信息传过去。
                if (orderState.getCoupon() != null && orderState.getSubmitStep() == COUPON_DETAIL_TYPE) {
                    req.setCouponCode(orderState.getCoupon().getCouponCode());
                }
                response = (CanDispatchOrderTermsRes) ShopApi2.getInstance(getApplicationContext()).getCanDispatchOrderTerms(req);
            }

            @Override
            public void update() {
                // Resets the goods list and the empty-shop hint before the reply is used, so an
                // earlier failure does not leave the list locked.
                if (!isFinishing()) {
                    goodsListBlock.setEditable(true);
                    goodsListBlock.setEmptyShopHint("");
                    bottomBarBlock.enableSubmit();

                    if (response != null && response.getCode().equalsIgnoreCase("100")) {
                        // A null conflict list sets the stock of every product to 1, clearing any
                        // sold-out marks from an earlier check.
                        updateProductStock(null);
                        // The first dispatchable shop from the reply becomes the selected shop;
                        // the user can change it through request 1001.
                        orderState.setSelectedShop(Y_Shop.createShopObjectFromBean(response.getFirsetTerm()));

                        goodsListBlock.updateCarsWithGifts(orderState.shopCars, orderState.getProducts());
                        // With no dispatchable shop the goods list is locked, but the chain still
                        // goes on to payDeliveryTask.
                        if (response.getResCanDispatchOrderTermBeans() == null
                                || response.getResCanDispatchOrderTermBeans().size() <= 0) {
                            goodsListBlock.setEditable(false);
                            goodsListBlock.updateCarsWithGifts(orderState.shopCars, orderState.getProducts());
                        }

                        // Stores every dispatchable shop for the shop chooser opened by action
                        // type 1.
                        orderState.setShops(Y_Shop.createShopObjectFromBean(response.getResCanDispatchOrderTermBeans()));
                        goodsListBlock.setEmptyShopHint("您填写的地址附近暂无示例商城会员店，您的订单将由示例商城官方客服介入处理，可能会延迟到货。");

                        taskQueue.execute(payDeliveryTask);
                    } else {
                        // On failure the selected shop is cleared and the goods list is locked;
                        // the chain stops here.
                        setLoadingVisibility(View.GONE);
                        orderState.setSelectedShop(null);
                        goodsListBlock.setEditable(false);
                        goodsListBlock.updateCarsWithGifts(orderState.shopCars, orderState.getProducts());
                        if (response != null && !TextUtils.isEmpty(response.getDesc())) {
                            ToastUtil.showLongToast(response.getDesc());
                        } else {
                            ToastUtil.showLongToast("访问后台服务器错误");
                        }
                    }
                }
            }
        };

        // Queries the pay types, the delivery types and the online and cash amounts for the carts,
        // stores them in the order info, and then queues couponListTask or productPointTask.
        payDeliveryTask.listener = new AbTaskListener() {
            QueryProdsPayAndDeliveryRes response = null;

            @Override
            public void get() {
                setLoadingVisibility(View.VISIBLE);
                // Pay and delivery editing is disabled while the request runs and enabled again
                // only on success.
                payDistributionBlock.setEnabled(false);

                QueryProdsPayAndDeliveryReq req = new QueryProdsPayAndDeliveryReq();
                // Coupons are sent only from the coupon detail source, as the comment below says;
                // in every other source the server prices the carts without one.
                List<JsonSppCarCtnBean> sppCarCtns = JsonSppCarCtnBean.ObjectToBean(orderState
                        .getShopCars());
                String json = new Gson().toJson(sppCarCtns);
                req.setJsonSppCarCtn(json);

                // 只有在优惠券详情页面的时候，才需要把优惠券信息传过去。
                if (orderState.getCoupon() != null && orderState.getSubmitStep() == COUPON_DETAIL_TYPE) {
                    req.setCouponCode(orderState.getCoupon().getCouponCode());
                }
                response = (QueryProdsPayAndDeliveryRes) ShopApi2.getInstance(getApplicationContext()).queryProdsPayAndDelivery(req);
            }

            @Override
            public void update() {
                super.update();
                if (!isFinishing()) {
                    // On success the reply, the supported pay type ids and a rebuilt order info
                    // are all stored before the next task, which reads them.
                    if (response != null && response.getCode().equalsIgnoreCase("100")) {
                        payDistributionBlock.setEnabled(true);
                        payDistributionBlock.setShopCarList(orderState.getShopCars());
                        payDistributionBlock.bindData(response);
                        orderState.setPayAndDeliveryRes(response);

                        // These ids are what onSubmit filters and sends to the pay type chooser.
                        orderState.setSelectedIds(response.getShopsSuportPaytypeList());

                        Info4SubmitOrder order = orderState.getSubmitOrderInfo();
                        if(order == null) {
                            order = new Info4SubmitOrder();
                        }
                        // Builds the display text from the comma list; for example two entries
                        // give " X Y", each description joined with a leading space.
                        String payType = "";
                        if (!TextUtils.isEmpty(response.getSelectedPaytypeDesc())) {
                            String[] split = response.getSelectedPaytypeDesc().split(",");
                            for (int i = 0; i < split.length; i++) {
                                payType = payType + " " + PayItemView.getPayTypeDesc(split[i]);
                            }
                        }
                        String pickDeliverType = "";
                        // Delivery text is built the same way; a list holding only the DELIVERY
                        // marker also marks the order as delivery only.
                        if (!TextUtils.isEmpty(response.getSelectedDeliveryDesc())) {
                            String[] split2 = response.getSelectedDeliveryDesc().split(",");
                            for (int i = 0; i < split2.length; i++) {
                                pickDeliverType = pickDeliverType
                                        + " "
                                        + DistributionItemView
                                                .getDistributionTypeDesc(split2[i]);
                            }
                            // Only an exact single entry counts, so a list of delivery plus pickup
                            // keeps the flag unchanged.
                            if(split2.length == 1 && DELIVERY.equals(split2[0])){
                                order.setIsJustDelivery(true);
                            }
                        }

                        // Empty amounts count as 0; for example online "12.5" and offline "" give
                        // payOnline 12.5, payCash 0 and sumPrice 12.5.
                        order.setPayOnline(Double.valueOf(TextUtils.isEmpty(response.getOnlinePrice()) ? "0"
                                : response.getOnlinePrice()));
                        order.setPayCash(Double.valueOf(TextUtils.isEmpty(response.getOfflinePrice()) ? "0"
                                : response.getOfflinePrice()));
                        order.setPayTypeStr(payType);
                        order.setDistributionTypeStr(pickDeliverType);
                        // The sum is recomputed from the server amounts and replaces the local
                        // total set in loadIntentData.
                        order.setSumPrice(order.getPayCash() + order.getPayOnline());

                        orderState.setSubmitOrderInfo(order);
                        payDistributionBlock.setOrderInfo(order);
                        bottomBarBlock.showOrder(order);

                        // Coupons are matched only for non-exchange orders with no cash part; in
                        // the example above payCash is 0, so couponListTask runs. Otherwise the
                        // coupon is dropped and its block hidden.
                        if (orderState.getSubmitStep() != ORDER_MODE_EXCHANGE && order.getPayCash() == 0) {
                            taskQueue.execute(couponListTask);
                        } else {
                            orderState.setHtmlCoupon(null);
                            couponBlock.hide();
                            taskQueue.execute(productPointTask);
                        }

                    } else if (response != null && response.getCode().equalsIgnoreCase("347")) {
                        setLoadingVisibility(View.GONE);
                        errorLayoutBlock.setType(2);
                        errorLayoutBlock.setShop(orderState.getSelectedShop());
                        errorLayoutBlock.bindData(response.getConflictSkuList());
                    } else if (response != null && response.getCode().equalsIgnoreCase("346")) {
                        updateProductStock(response.getConflictSkuList());
                        setLoadingVisibility(View.GONE);
                        errorLayoutBlock.setShop(orderState.getSelectedShop());
                        errorLayoutBlock.setType(1);
                        errorLayoutBlock.bindData(response.getConflictSkuList());
                    } else {
                        setLoadingVisibility(View.GONE);
                        if (response != null && !TextUtils.isEmpty(response.getDesc())) {
                            ToastUtil.showLongToast(response.getDesc());
                        } else {
                            ToastUtil.showLongToast("访问后台服务器错误");
                        }
                    }
                }
            }

        };

        // Matches usable coupons for the carts, selects the first match by default, and always
        // ends by queuing productPointTask, even when the request fails.
        couponListTask.listener = new AbTaskListener() {
            QueryPreOrderCouponListRes response = null;

            @Override
            public void get() {
                setLoadingVisibility(View.VISIBLE);

                CouponSelectionsReq req = new CouponSelectionsReq();

                // From the coupon detail source, the fixed coupon's code is sent; that source
                // always has a coupon set.
                req.setSrcCode("0");
                if (orderState.getSubmitStep() == COUPON_DETAIL_TYPE) {
                    req.setCouponCode(orderState.getCoupon().getCouponCode());
                }
                List<JsonSppCarCtnBean> sppCarCtns = JsonSppCarCtnBean.ObjectToBean(orderState
                        .getShopCars());
                String json = new Gson().toJson(sppCarCtns);
                req.setProdJsonDetail(json);

                response = (QueryPreOrderCouponListRes) MamaShopApi2.getInstance().matchCouponList(req);

                couponBlock.setEditable(false);
            }

            @Override
            public void update() {
                if (!isFinishing()) {
                    if (response != null && response.getCode().equalsIgnoreCase("100")) {
                        couponBlock.setEditable(true);

                        orderState.setCouponListRes(response);

                        // The usable count comes from the reply and drives whether the coupon
                        // picker opens; a non-numeric value would make parseInt throw.
                        if (!TextUtils.isEmpty(response.getUsableNum())) {
                            orderState.setCount(Integer.parseInt(response.getUsableNum()));
                        }
                        // The first matched coupon is applied only when the count is above 0;
                        // otherwise the coupon is cleared and the no-coupon state is shown.
                        if (response.getMatchCouponList() != null
                                && response.getMatchCouponList().size() > 0
                                && orderState.getCount() > 0) {
                            HtmlCoupon coupon = HtmlCoupon.buildHtmlCoupon(null, response
                                    .getMatchCouponList().get(0));

                            orderState.setHtmlCoupon(coupon);
                            couponBlock.bindCoupon(orderState.getCoupon(), orderState.getCount());

                        } else {
                            orderState.setHtmlCoupon(null);
                            couponBlock.showNoCoupon();
                        }
                    } else {
                        orderState.setHtmlCoupon(null);
                        couponBlock.showNoCoupon();
                        if (response != null && !TextUtils.isEmpty(response.getDesc())) {
                            LogUtil.error(getClass().getSimpleName(), response.getDesc());
                        }
                    }
                    // The coupon detail source keeps its coupon locked even after a successful
                    // match.
                    if (orderState.submitStep == COUPON_DETAIL_TYPE) {
                        couponBlock.setEditable(false);
                    }

                    // The price step always follows, so the summary reflects whichever coupon is
                    // now set or cleared.
                    taskQueue.execute(productPointTask);
                }

            }
        };

        // Last step of every non-exchange chain: sends the goods, the coupon benefit and the cart
        // contents for final pricing, then fills the summary and the bottom bar and sets
        // dataLoaded.
        productPointTask.listener = new AbTaskListener() {
            PreOrderProductPointRes response;

            @Override
            public void get() {

                setLoadingVisibility(View.VISIBLE);

                PreOrderProductPointReq req = new PreOrderProductPointReq();
                req.setSrcCode("0");
                // General sources (3, 9 and 10) send type code "3", and sources 1, 2, 4, 5 and 6
                // send their own number; for example source 9 sends "3" and source 6 sends "6".
                if (isGeneralOrderType()) {
                    req.setTypeCode(SOURCE_DEFAULT + "");
                } else {
                    req.setTypeCode(orderState.submitStep + "");
                }
                String json;
                Gson gson = new Gson();

                // The goods list includes the coupon and its gifts, and is built in exchange form
                // when submitStep is ORDER_MODE_EXCHANGE.
                json = gson.toJson(OrderGoodsListJson.buildByShopCar(orderState.submitStep == ORDER_MODE_EXCHANGE,orderState.getShopCars(),
                        orderState.getHtmlCoupon(), orderState.getProducts()));
                req.setPreOrderProdJsonDetail(json);
                // Uses the same privilege and cart builders as submitOrderTask, so the priced
                // order matches the submitted one.
                json = gson.toJson(buildPrivilegeJson());
                req.setJsonPrivilege(json);
                String jsonSPP = gson.toJson(buildSppCarCtnList());
                req.setJsonSppCarCtn(jsonSPP);

                // Cross-border orders send the stored ID card id when one is set.
                if(orderState.submitStep == CROSS_BORDER_TYPE && orderState.getIdentityCard()!=null){
                    req.setCardId(orderState.getIdentityCard().getId());
                }

                response = (PreOrderProductPointRes) MamaShopApi2.getInstance().getPreOrderProductPoint(req);
            }

            @Override
            public void update() {

                // Loading is hidden and dataLoaded is set even on failure, so submit is allowed
                // after an error toast.
                setLoadingVisibility(View.GONE);
                if (!isFinishing()) {
                    dataLoaded = true;
                    if (response != null && response.getCode().equalsIgnoreCase("100")) {
                        Info4SubmitOrder info4SubmitOrder = orderState.getSubmitOrderInfo();
                        if(info4SubmitOrder == null) {
                            info4SubmitOrder = new Info4SubmitOrder();
                        }
                        // The discount comes from the applied coupon; without a coupon or with an
                        // empty discount it is 0.
                        if (orderState.getHtmlCoupon()!= null && !TextUtils.isEmpty(orderState.getHtmlCoupon().getDiscount())) {
                            info4SubmitOrder.setDiscount(Double.valueOf(orderState.getHtmlCoupon().getDiscount()));
                        } else {
                            info4SubmitOrder.setDiscount(0d);
                        }
                        info4SubmitOrder.setPoints(response.getTotalPoint());
                        info4SubmitOrder.setDeliveryCost(response.getDeliveryCost());
                        info4SubmitOrder.setDeliveryCostDesc(response.getDeliveryCostDesc());

                        // Server amounts replace the pay and delivery figures only when present;
                        // empty values keep the earlier online and cash amounts.
                        if(!TextUtils.isEmpty(response.getOnlinePrice())) {
                            info4SubmitOrder.setPayOnline(Double.valueOf(response.getOnlinePrice()));
                        }
                        if(!TextUtils.isEmpty(response.getOfflinePrice())) {
                            info4SubmitOrder.setPayCash(Double.valueOf(response.getOfflinePrice()));
                        }
                        info4SubmitOrder.setCostList(response.getCostList());

                        payDistributionBlock.setOrderInfo(info4SubmitOrder);
                        orderState.setSubmitOrderInfo(info4SubmitOrder);

                        orderInfoBlock.bindData(info4SubmitOrder);

                        bottomBarBlock.bindData(info4SubmitOrder);
                        // A need-card-image flag of "1" opens the dialog that leads to ID card
                        // entry or closes the checkout.
                        if(!TextUtils.isEmpty(response.getNeedCardImg()) && response.getNeedCardImg().equals("1")){
                            showCrossBorderDialog();
                        }

                    } else {
                        if (response != null && !TextUtils.isEmpty(response.getDesc())) {
                            ToastUtil.showLongToast(response.getDesc());
                        } else {
                            ToastUtil.showLongToast("访问后台服务器错误");
                        }
                    }
                }

            }

        };

        // Runs one check request before every submit; a "100" reply queues submitOrderTask,
        // anything else shows a toast and stops.
        checkStatusTask.listener = new AbTaskListener() {
            BaseRes response = null;

            @Override
            public void get() {
                setLoadingVisibility(View.VISIBLE);

                BaseReq req = new BaseReq();
                req.setDevid(DeviceInfo.getInstance(getApplicationContext()).getDevid());

                response = ShopApi2.getInstance(getApplicationContext()).testJsonData(req);
            }

            @Override
            public void update() {
                if (!isFinishing()) {
                    if (response != null && response.getCode().equalsIgnoreCase("100")) {
                        // 检测成功
                        taskQueue.execute(submitOrderTask);
                    } else {
                        setLoadingVisibility(View.GONE);
                        if (response != null && !TextUtils.isEmpty(response.getDesc())) {
                            ToastUtil.showLongToast(response.getDesc());
                        } else {
                            ToastUtil.showLongToast("访问后台服务器错误");
                        }
                    }
                }

            }

        };
        // Builds and sends the order from orderState: the type code, ID card fields, delivery
        // cost, address, coupon benefit, cart contents, total price and pay marker.
        submitOrderTask.listener = new AbTaskListener() {
            BatchSubmitOrderRes response = null;

            @Override
            public void get() {
                SumtSppCarReq req = new SumtSppCarReq();
                // Uses the same type code rule as productPointTask.
                if (isGeneralOrderType()) {
                    req.setTypeCode(SOURCE_DEFAULT + "");
                } else {
                    req.setTypeCode(orderState.submitStep + "");
                }

                if (orderState.submitStep == CROSS_BORDER_TYPE
                        && orderState.getIdentityCard() != null) {
                    req.setIdCardNo(orderState.getIdentityCard().getIdCardNo());
                    req.setIdCardUserName(orderState.getIdentityCard().getIdCardName());
                    req.setIdCardId(orderState.getIdentityCard().getId());
                }
                // Sends the delivery cost from the last pricing reply when it is set.
                if(orderState.submitOrderInfo!= null && !TextUtils.isEmpty(orderState.submitOrderInfo.getDeliveryCost())) {
                    req.setDeliveryCost(orderState.submitOrderInfo.getDeliveryCost());
                }

                // Address fields are sent only when a receiver address is set; exchange orders may
                // submit without one.
                fillAddressInfo(req);
                String json;
                Gson gson = new Gson();

                json = gson.toJson(buildPrivilegeJson());
                req.setJsonPrivilege(json);
                String jsonSPP = gson.toJson(buildSppCarCtnList());
                req.setJsonSppCarCtn(jsonSPP);
                // The total is recomputed locally from the carts, not taken from the server's
                // pricing.
                req.setAllPrice(String.valueOf(CartHelper.getTotalPrice(orderState
                        .getShopCars())));
                // Remark holds the pay marker: "0" with no online pay, "3" for exchange, or the
                // value returned by the pay type chooser.
                req.setPayStype(orderState.getRemark());

                // Exchange orders always send delivery type "1".
                if (orderState.submitStep == ORDER_MODE_EXCHANGE) {
                    req.setDeliveryType("1");
                }

                response = (BatchSubmitOrderRes) ShopApi2.getInstance(getApplicationContext()).batchSubmitOrder(req);
                setLoadingVisibility(View.VISIBLE);

            }

            @Override
            public void update() {
                // Loading is hidden before the isFinishing check, so it is never left showing.
                setLoadingVisibility(View.GONE);
                if (!isFinishing()) {
                    if (response != null && response.getCode().equalsIgnoreCase("100")) {
                        // 提交成功

                        // 更新shopCarList的剩余数量
                        int lastCarNum = 0 - CartHelper.getTotalBuyAmount(orderState.getShopCars());
                        UserInfo.getInstance(getApplicationContext()).addShopCarNum(lastCarNum);
                        lastBatchSubmitRes = response;
                        // Only the BATCH_TYPE source removes the bought products from the cart,
                        // for the selected shop.
                        if (orderState.submitStep == BATCH_TYPE) {
                            CartHelper.removeProducts(orderState.getShopCars(), orderState.getSelectedShop(), SubmitOrderActivityNew.this);
                        }

                        // With no online-pay product, the order is done: the success screen is
                        // opened with the reply and this screen is finished.
                        if (!orderState.hasOnlinePayProduct()) {
                            // 直接跳转到提交成功界面
                            Intent intent = new Intent(context, OrderSucceedActivity.class);
                            intent.putExtra("responseBatchSubmitOrderRes", lastBatchSubmitRes);
                            // Always false on this branch, because the branch is only reached when
                            // hasOnlinePayProduct() is false.
                            intent.putExtra("NEEDWXPAYTAG", orderState.hasOnlinePayProduct());
                            intent.putExtra("is_DDL", orderState.submitStep == ORDER_MODE_EXCHANGE);
                            context.startActivity(intent);
                            finish();
                        } else {
                            // 带有支付方式选择
                            if(response.getOrderList()!=null && response.getOrderList().size()>0){
                                handleBatchSubmitResult(response);
                            }else{
                                ToastUtil.showLongToast("服务器端订单生成失败");
                            }
                        }
                    } else {
                        // Here "347" marks the sold-out SKUs before showing error type 2, while
                        // "346" shows type 1 without changing stock, the reverse of
                        // payDeliveryTask.
                        if (response != null && response.getCode().equalsIgnoreCase("347")) {
                            updateProductStock(response.getSoldoutSkuList());
                            errorLayoutBlock.setType(2);
                            errorLayoutBlock.setShop(orderState.getSelectedShop());
                            errorLayoutBlock.bindData(response.getSoldoutSkuList());
                        } else if (response != null && response.getCode().equalsIgnoreCase("346")) {
                            errorLayoutBlock.setShop(orderState.getSelectedShop());
                            errorLayoutBlock.setType(1);
                            errorLayoutBlock.bindData(response.getSoldoutSkuList());
                        } else {
                            if(response != null && !TextUtils.isEmpty(response.getDesc())) {
                                ToastUtil.showLongToast(response.getDesc());
                            }else{
                                ToastUtil.showLongToast("访问后台服务器错误");
                            }
                        }
                    }
                }

            }
        };
    }


    /**
     * One listener opens ID card entry as request 1005, which is handled by
     * handleIdentityCardResult. The card id is passed when an identity card is set. The other listener closes the
     * checkout.
     */
    final void showCrossBorderDialog(){
        // The first listener opens ID card entry as request 1005, which handleIdentityCardResult
        // handles; the second closes the checkout.
        crossBorderDialog = new CommonDialog2(context, "海关规定：直邮商品需要办理入境申报，请您进行实名认证提交收货人身份证信息及正反面照片", "重选商品", "去认证", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                crossBorderDialog.dismiss();
                Intent intent = new Intent(context,UserIdentityCardAddActivity.class);
                if (orderState.getIdentityCard() != null) {
                    intent.putExtra("cardId", orderState.getIdentityCard().getId());
                }
                ((Activity)context).startActivityForResult(intent, 1005);
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                crossBorderDialog.dismiss();
                finish();

            }
        });
        crossBorderDialog.show();

    }

    /**
     * 更新货品库存
     *
     * @param conflictSkuList
     */
    private void updateProductStock(List<SkuBean> conflictSkuList) {

        // A non-empty list sets stock 0 on the products whose id matches a SKU; an empty or null
        // list resets every product to stock 1.
        if (conflictSkuList != null && conflictSkuList.size() > 0) {

            for (SkuBean bean : conflictSkuList) {

                for (int i = 0; i < orderState.getShopCars().size(); i++) {
                    Y_ShopCar_new carNew = orderState.getShopCars().get(i);

                    // With no shop code on the SKU, only carts without a shop code are searched;
                    // for example SKU "A" with no shop code zeroes product "A" in those carts
                    // only.
                    if (TextUtils.isEmpty(bean.getTemnCode())) { // TemnCode 为空时，处理没有门店编码的购物车中的货品

                        if (carNew != null
                                && (carNew.getShop() == null || TextUtils.isEmpty(carNew.getShop()
                                        .getCode()))) {
                            for (int j = 0; j < carNew.getPackets().size(); j++) {
                                Y_Product product = carNew.getPackets().get(j);
                                if (product.getId().equalsIgnoreCase(bean.getSku())) {
                                    product.setStock(0);
                                }
                            }

                        }

                    } else { // 否则处理门店编码与 TemnCode 相同的购物车中的货品

                        if (carNew != null && carNew.getShop() != null
                                && !TextUtils.isEmpty(carNew.getShop().getCode())
                                && carNew.getShop().getCode().equalsIgnoreCase(bean.getTemnCode())) {
                            for (int j = 0; j < carNew.getPackets().size(); j++) {
                                Y_Product product = carNew.getPackets().get(j);
                                if (product.getId().equalsIgnoreCase(bean.getSku())) {
                                    product.setStock(0);
                                }
                            }

                        }

                    }

                }
            }

        } else { // 如果错误货品列表为空，则把所有货品的stock设置为1

            // Reset branch: every product in every cart gets stock 1, which is used after a
            // successful dispatch-terms reply.
            for (int i = 0; i < orderState.getShopCars().size(); i++) {
                Y_ShopCar_new carNew = orderState.getShopCars().get(i);
                for (int j = 0; j < carNew.getPackets().size(); j++) {
                    Y_Product product = carNew.getPackets().get(j);
                    product.setStock(1);
                }
            }

        }
    }

    private void checkSelectedDelivery() {
        if (orderState.getPayAndDeliveryRes() == null
                || TextUtils.isEmpty(orderState.getPayAndDeliveryRes()
                        .getSelectedDeliveryDesc())) {
            return;
        }
    }

    /**
     * Starts online payment for a successful submit: it sets payPending, picks the pay code,
     * builds the pay request stored in TEMP_MODE_REQ and calls PayOnlineUtil.startPay. The caller
     * makes sure the order list is not empty.
     */
    private void handleBatchSubmitResult(BatchSubmitOrderRes response) {
        payPending = true;
        // One order pays by its own order code; several orders pay together under the reply's
        // trade number.
        if (response.getOrderList().size() <= 1) {
            orderCode = response.getOrderList().get(0).getOrderCode();
        } else {
            orderCode = response.getTradeNo(); // available when orderList length
            // >1
        }
        // The full pay type is rebuilt from the reply's pay style name, and onResume later uses it
        // to choose a status query.
        selectedPayType = PayTypes.getFullPayTypeInfoWithPartialInfo(response.getPayStyleName());
        WXPrePayInfoReq payReq = new WXPrePayInfoReq();
        payReq.setOrderId(orderCode);
        payReq.setPaytypeCode(selectedPayType.getCode());
        // Stored statically for the pay flow to read, as its field comment says.
        TEMP_MODE_REQ = payReq;
        PayOnlineUtil.startPay(PayTypes
                .getFullPayTypeInfoWithPartialInfo(response.getPayStyleName()), this, orderCode);
    }

    /**
     * Builds the cart part of pricing and submit requests in exchange or normal form, tagged with
     * the pay marker in remark, and adds the gift entries when a coupon code is set.
     */
    final List<JsonSppCarCtnBean> buildSppCarCtnList() {
        List<JsonSppCarCtnBean> sppCarCtns = new ArrayList<JsonSppCarCtnBean>();
        if (orderState.submitStep == ORDER_MODE_EXCHANGE) {
            // 是兑兑乐订单
            sppCarCtns = JsonSppCarCtnBean.addExchangeProdBean(sppCarCtns,
                    orderState.getShopCars(), orderState.getRemark());
        } else {
            // 不是兑兑乐订单
            sppCarCtns = JsonSppCarCtnBean.addSppProdBean(sppCarCtns, orderState.getShopCars(),
                    orderState.getRemark());
        }
        // Gifts are added only with a non-empty coupon code, so a coupon without a code adds no
        // gift entries.
        if (orderState.getCoupon() != null
                && !TextUtils.isEmpty(orderState.getCoupon().getCouponCode())) {
            // 加上赠品信息
            sppCarCtns = JsonSppCarCtnBean.addGifProBean(sppCarCtns,
                    orderState.getProducts());
        }
        return sppCarCtns;
    }

    /**
     * Copies the receiver address fields into the submit request; with no address nothing is set.
     */
    private void fillAddressInfo(SumtSppCarReq req) {
        if (orderState.getReceiverAddress() != null) {
            req.setAddr(orderState.getReceiverAddress().getFullAddress());
            req.setAddrId(orderState.getReceiverAddress().getId());
            req.setCityName(orderState.getReceiverAddress().getCityName());
            req.setProvcName(orderState.getReceiverAddress().getProvinceName());
            req.setReceiver(orderState.getReceiverAddress().getReceiverName());
            req.setRecePhone(orderState.getReceiverAddress().getPhone());
            req.setDistName(orderState.getReceiverAddress().getDistrict());
        }
    }

    /**
     * Builds the benefit data from the applied coupon, then lets the source override it: source 4
     * takes the campaign id from the first product, and the coupon detail source takes the
     * selected shop code as order numbers.
     */
    final OrderPrivilegeJson buildPrivilegeJson() {
        OrderPrivilegeJson json = new OrderPrivilegeJson();
        if (orderState.getHtmlCoupon() != null) {
            json.setOrderNos(orderState.getHtmlCoupon().getOrderNos());
            json.setActId(orderState.getHtmlCoupon().getActId());
            json.setOrderLevel(orderState.getHtmlCoupon().getOrderLevel());
            json.setCampaignId(orderState.getHtmlCoupon().getCampaignId());
            json.setCouponDefId(orderState.getHtmlCoupon().getDefinitionId());
            json.setCouponCode(orderState.getHtmlCoupon().getCouponCode());
        }

        // Needs at least one cart entry with a product that carries extra data.
        if (orderState.submitStep == SOURCE_TYPE_4) {
            json.setOrderLevel("2");
            // 获取到活动id
            String campaignId = orderState.getShopCars().get(0).getPackets().get(0).getExtraBean()
                    .getActId();
            json.setCampaignId(campaignId);
        }
        // Needs a selected shop, which the dispatch-terms reply or the shop chooser provides.
        if(orderState.submitStep == COUPON_DETAIL_TYPE){
            json.setOrderLevel("2");
            json.setOrderNos(orderState.getSelectedShop().getCode());
        }

        return json;
    }

    /**
     * Stores the reply's address when it has an address id, then binds whatever address is now in
     * orderState, which may be the one set before.
     */
    private void applyReceiverAddress(RecptAddrResBean addr) {
        if (addr != null) {
            if (!TextUtils.isEmpty(addr.getAddrId())) {
                orderState.setReceiverAddress(Y_ReceiverAddress.createFromBean(addr));
            }
        }

        addressBlock.bindData(orderState.getReceiverAddress());
    }

    private String getDefaultAddressText() {
        if (getDefaultAddress().getProvName() == null || getDefaultAddress().getCityName() == null
                || getDefaultAddress().getAddr() == null) {
            return null;
        }
        return getDefaultAddress().getProvName() + getDefaultAddress().getCityName()
                + getDefaultAddress().getAddr();
    }

    /**
     * Returns the first address marked default, or null when none is marked or the first marked
     * one lacks the street, province or city. The search stops at that first marked address even
     * when it is incomplete.
     */
    private RecptAddrResBean getDefaultAddress() {
        RecptAddrResBean addr = null;
        for (int i = 0; i < UserInfo.getInstance(getApplicationContext()).getRecptAddrResBeanList().size(); i++) {
            if (UserInfo.getInstance(getApplicationContext()).getRecptAddrResBeanList().get(i).getIsDefAddr()
                    .equals("1")) {
                addr = UserInfo.getInstance(getApplicationContext()).getRecptAddrResBeanList().get(i);
                if (TextUtils.isEmpty(addr.getAddr()) || TextUtils.isEmpty(addr.getProvName())
                        || TextUtils.isEmpty(addr.getCityName())) { // 地址不完整时不返回
                    addr = null;
                }
                break;
            }
        }
        return addr;
    }

    /**
     * Handles the return from payment: a reply flag from the pay entry screen runs a retry query
     * chosen by the pay status, otherwise a pending payment runs a query chosen by the pay type
     * code.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on every resume, so the cross-border name check is asked again on the next
        // submit.
        addressConfirmed = false;
        // The static flag is cleared at once so the same reply is handled only once.
        if (WXPayEntryActivity.ISREPLYFROMWXPAY) {
            WXPayEntryActivity.ISREPLYFROMWXPAY = false;
            if (WXPayEntryActivity.PAY_STATUS.equals(WXPayEntryActivity.STATUS_SUCCESS)) {
                PayOnlineUtil.queryOrderStatusRetry(orderCode, 0);
            } else {
                PayOnlineUtil.queryOrderStatusRetry(orderCode, 2);
            }
        } else if (payPending) {
            // 从支付页面返回
            if (selectedPayType != null && !TextUtils.isEmpty(orderCode)) {
                // Each group of pay type codes uses a different PayOnlineUtil query; a code
                // outside these groups runs no query, but payPending is still cleared.
                if ("2".equals(selectedPayType.getCode()) || "5".equals(selectedPayType.getCode())
                        || "8".equals(selectedPayType.getCode())) {
                    PayOnlineUtil.queryPayStatusWithCode(orderCode, selectedPayType.getCode(),
                            2);
                } else if ("4".equals(selectedPayType.getCode())) {
                    PayOnlineUtil.queryOrderStatus(orderCode, 2);
                } else if ("1".equals(selectedPayType.getCode())
                        || "6".equals(selectedPayType.getCode())
                        || "7".equals(selectedPayType.getCode())) {
                    PayOnlineUtil.queryOrderStatusRetry(orderCode, 2);
                }
            }
            payPending = false;
        }

    }
    /**
     * Handles two things in turn: request codes when the result is RESULT_OK, then address result
     * codes and a pay_result extra whatever the request was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            // Coupon picker: a selected coupon is applied, no selection clears it, and in both
            // cases pricing runs again.
            case 1:
                // 选择优惠券
                if(intent.getSerializableExtra("selected")!= null){
                    HtmlCoupon coupon = HtmlCoupon.buildHtmlCoupon(null, (QueryPreOrderCouponListResBean) intent
                            .getSerializableExtra("selected"));

                    orderState.setHtmlCoupon(coupon);
                    couponBlock.bindCoupon(orderState.getCoupon(), orderState.getCount());
                }else{
                    orderState.setHtmlCoupon(null);
                    couponBlock.showNoCouponUsed();
                }
                taskQueue.execute(productPointTask);

                break;
            // Pay and delivery picker: the returned carts, reply and order info replace the stored
            // ones and pricing runs again. With no cash part and outside exchange orders, coupons
            // are matched again, and couponListTask prices once more when it ends.
            case 1003:
                // 配送方式返回
                ArrayList<Y_ShopCar_new> shopCars = intent.getParcelableArrayListExtra("Choosed_Pay_Type");
                orderState.initShopCars(shopCars);

                QueryProdsPayAndDeliveryRes res = (QueryProdsPayAndDeliveryRes) intent.getSerializableExtra(QueryProdsPayAndDeliveryRes.TAG);
                orderState.setPayAndDeliveryRes(res);
                payDistributionBlock.bindData(res);

                Info4SubmitOrder info = intent.getParcelableExtra(Info4SubmitOrder.TAG);
                orderState.setSubmitOrderInfo(info);
                payDistributionBlock.setOrderInfo(info);

                // Pricing runs here before coupons are matched again, so it runs a second time
                // after couponListTask.
                taskQueue.execute(productPointTask);


                // The coupon detail source keeps its fixed coupon and returns at once, which skips
                // the address and pay result handling below.
                if (orderState.getSubmitStep() != ORDER_MODE_EXCHANGE && info.getPayCash()==0) {
                    if(orderState.getSubmitStep() != COUPON_DETAIL_TYPE) {
                        taskQueue.execute(couponListTask);
                        break;
                    }
                    return;
                } else {
                    orderState.setHtmlCoupon(null);
                    couponBlock.hide();
                }

                break;
            // Pay type chooser: the returned value becomes the pay marker in remark and the submit
            // check starts; an empty value shows a toast instead.
            case 1000:
                // 支付方式返回
                String tradeNo = intent.getStringExtra("Choosed_Pay_Type");
                if (tradeNo != null && !TextUtils.isEmpty(tradeNo)) {
                    orderState.setRemark(tradeNo);
                    taskQueue.execute(checkStatusTask);
                } else {
                    ToastUtil.showLongToast("选择支付方式返回为空");
                }
                break;
            // Shop chooser: the picked shop replaces the selected one and pay and delivery are
            // queried again for it.
            case 1001:
                // 系统支持的子门店
                Y_Shop shop = intent.getParcelableExtra("Choosed_Shop");
                orderState.setSelectedShop(shop);
                goodsListBlock.updateCarsWithGifts(orderState.shopCars, orderState.getProducts());
                taskQueue.execute(payDeliveryTask);

                break;
            // Both ID card entry requests, from the dialog (1005) and the other one (1004), share
            // one handler.
            case 1005:
            case 1004:
                handleIdentityCardResult(intent);

                break;

            default:
                break;
            }
        }

        // Switches on the result code, not the request code, so any child screen that returns
        // these codes updates the address.
        switch (resultCode) {
        case 190001:
            handleAddressResult(intent);
            break;
        case 190003:
            handleAddressResult(intent);
            break;
        // Uses the default address from UserInfo; if none qualifies, getDefaultAddress gives null,
        // which goes to createFromBean. Exchange orders return here with no further request.
        case 190004:
            orderState.setReceiverAddress(Y_ReceiverAddress.createFromBean(getDefaultAddress()));
            addressBlock.bindData(orderState.getReceiverAddress());
            if (orderState.submitStep != ORDER_MODE_EXCHANGE) {
                if (orderState.hasStoreProducts()) {
                    taskQueue.execute(dispatchTermsTask);
                } else {
                    taskQueue.execute(payDeliveryTask);
                }
                break;
            }
            return;
        default:
            break;
        }
        // 回调银联处理
        if (intent != null && intent.getExtras() != null) {
            // A pay_result extra from any child screen is forwarded to PayOnlineUtil with the
            // current order code and ends the pending payment, so onResume runs no second query.
            String result = intent.getExtras().getString("pay_result");
            if (!TextUtils.isEmpty(result)) {
                PayOnlineUtil.notifyPayResult(this, result, orderCode);
                payPending = false;
            }
        }
    }

    /**
     * Stores the returned ID card and enables submit only when one came back. The block is bound
     * and pricing runs again even when the intent is null.
     */
    private void handleIdentityCardResult(Intent intent) {
        if (intent != null) {
            IdentityCardResBean IdentityCardResBean = intent.getParcelableExtra("IdentityCardResBean");
            orderState.setIdentityCard(IdentityCardResBean);
            if(IdentityCardResBean==null){
                bottomBarBlock.disableSubmit();
            }else{
                bottomBarBlock.enableSubmit();
            }
        }

        idCardBlock.bindData(orderState.getIdentityCard());

        taskQueue.execute(productPointTask);

    }

    /**
     * Picks the address by the returned index in UserInfo's address list; a missing index gives
     * -1, which the list lookup does not guard against. For non-exchange orders it then restarts
     * the dispatch or pay-and-delivery step.
     */
    private void handleAddressResult(Intent intent) {
        if (intent != null) {
            int index = intent.getIntExtra("index", -1);
            RecptAddrResBean bean = UserInfo.getInstance(getApplicationContext())
                    .getRecptAddrResBeanList().get(index);
            orderState.setReceiverAddress(Y_ReceiverAddress.createFromBean(bean));
            addressBlock.bindData(orderState.getReceiverAddress());
            if (orderState.submitStep != ORDER_MODE_EXCHANGE) {
                // 兑兑乐直接提交订单
                if (orderState.hasStoreProducts()) {
                    taskQueue.execute(dispatchTermsTask);
                } else {
                    taskQueue.execute(payDeliveryTask);
                }
            }
        }
    }

    /**
     * Called from the cross-border tip: marks the name mismatch as accepted, then repeats the
     * submit, which now passes the check.
     */
    @Override
    public void onContinue() {
        addressConfirmed= true;
        payCallback.onSubmit();
    }
    /**
     * Replaces the cart entries in orderState and changes no view; the blocks show the new entries
     * only after a later step binds them.
     */
    public void setShopCarList(List<Y_ShopCar_new> list){
        orderState.initShopCars(list);
    }

    /**
     * True for sources 3, 9 and 10, which send type code "3", and false for 1, 2, 4, 5 and 6,
     * which send their own number. Any value outside these also counts as general.
     */
    final boolean isGeneralOrderType() {
        return orderState.submitStep != ORDER_MODE_SINGLE
                 && orderState.submitStep != ORDER_MODE_EXCHANGE
                && orderState.submitStep != SOURCE_TYPE_4 && orderState.submitStep != SOURCE_TYPE_5
                && orderState.submitStep != CROSS_BORDER_TYPE;
    }

    /**
     * The back key goes through the same path as the title's back button, so it also shows the
     * leave tip.
     */
    @Override
    public void onBackPressed() {
        onLeftButtonClick();
    }

}
