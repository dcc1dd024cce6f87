/*
 * Places orders from the cart and detail screens against a local member server, then checks what
 * the server's store recorded: goods, shop code, address, delivery, pay style, status, coupon and
 * points. Before each test the cart is emptied and the support class's payment state is reset.
 * Each test starts its own server and logs in its own user id, so looking up orders by uid picks
 * out only that test's orders. checkout puts goods in the cart through the H5 cart handler and
 * walks on to the order screen. payOnline goes on from there through the pay type chooser and
 * keeps the order screen in a field, so backTo can bring it to the front after the payment step. A
 * chooser screen's result reaches the order screen only when AppHarness.deliverResult is called.
 */
package com.lanritia.android.member.activities.mothershop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.handler.AddToCartHandler;
import com.lanritia.android.member.activities.mothershop.widget.PayOrDistributionItemView;
import com.lanritia.android.member.bean.info.UserInfo;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import memberserver.MamaShopEndpoints;
import memberserver.MemberServer;
import memberserver.MotherShopEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Placing an order from the cart: goods, address, delivery and payment reach the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = MotherShopTestSupport.SCREEN)
public class SubmitOrderTest {

    private final AppHarness harness = new AppHarness();

    {
        harness.parcelIntents = true; // the order screen must not share the cart's lists (as on a device)
    }

    @After
    public void stop() {
        harness.stop();
    }

    @Before
    public void emptyCart() {
        UserInfo.getInstance(AppHarness.app()).getShopCarBeanList().clear();
        // Resets the support class's payment state, so one test's payment outcome does not meet
        // the next test.
        MotherShopTestSupport.freshPaymentState();
    }

    /**
     * Stores one address for uid on the server, marked as default with isDefAddr 1. Tests that
     * need a receiver shown or a delivery to pass call it before checkout; the tests about a
     * missing address leave it out.
     */
    static void addAddress(MemberServer server, String uid) {
        MamaShopEndpoints.of(server).addresses(uid).add(MemberServer.pairs("addrId", "a1", "receiver", "王小丫",
                "recePhone", "13800000001", "addr", "体育西路100号", "provCode", "44", "cityCode", "4401",
                "distCode", "440106", "provName", "广东省", "cityName", "广州市", "districtName", "天河区",
                "isDefAddr", "1"));
    }

    /** The cart screen with the goods the H5 cart page handed over, then its checkout. */
    private Activity checkout(String... products) {
        // The browser screen on the H5 cart page serves as host activity for AddToCartHandler.
        // Each product JSON is handed to the handler as the page's addToCart call would hand it,
        // with no callback names.
        Activity host = harness.start(new Intent(AppHarness.app(), EventsDetailsActivity.class).putExtra("url", "html5/o2o/cart.html"));
        for (String product : products) {
            new AddToCartHandler().handle(host, null, product, "addToCart", "");
        }
        // The native cart screen starts after all products are added. Its 结算 text shows it has
        // loaded before checkout is tapped.
        Activity cart = harness.start(new Intent(AppHarness.app(), ShopCarActivity.class));
        MotherShopTestSupport.waitForText(cart, "结算");
        cart.findViewById(R.id.button_to_sumitOrder).performClick();
        AppHarness.waitUntil("the order screen", () -> harness.follow(Duration.ofMillis(200)) instanceof SubmitOrderActivityNew,
                Duration.ofSeconds(10));
        // Returns the activity on top, which the wait above has proved is the order screen.
        return harness.top();
    }

    /** Waits until the order screen has asked for its costs and shown the answer. */
    private static void waitForCosts(MemberServer server) {
        // Seeing the costs request arrive is not enough. The extra 500 ms idle lets the answer be
        // shown before the test taps anything, since a tap that comes too early would act on an
        // order screen without costs.
        MotherShopTestSupport.waitFor("the costs", server,
                () -> server.received.stream().anyMatch(r -> r.path.endsWith("preOrderCostInfo.do")));
        AppHarness.idle(Duration.ofMillis(500));
    }

    /** Taps the order screen's button that opens the pay and delivery chooser, which comes to the front. */
    private void openPayAndDelivery(View button) {
        button.performClick();
        AppHarness.waitUntil("the pay and delivery screen",
                () -> harness.follow(Duration.ofMillis(200)) instanceof SubmitOrderPayDistributionActivity, Duration.ofSeconds(10));
    }

    @Test
    public void anOrderPaidAtTheShopIsPlacedWithItsGoodsAndAddress() {
        MemberServer server = harness.startServer();
        harness.login("u200");
        addAddress(server, "u200");

        // The MILK goods are expected to reach the server as sku p1001 at shop 10008, paid at the
        // shop.
        Activity order = checkout(CartTest.MILK);
        MotherShopTestSupport.waitForText(order, "王小丫");
        // These two steps do the same as waitForCosts: wait for the costs request, then idle 500
        // ms.
        MotherShopTestSupport.waitFor("the pay and delivery answer", server,
                () -> server.received.stream().anyMatch(r -> r.path.endsWith("preOrderCostInfo.do")));
        AppHarness.idle(Duration.ofMillis(500));
        order.findViewById(R.id.button_sumit_order).performClick();

        MotherShopEndpoints store = MotherShopEndpoints.of(server);
        MotherShopTestSupport.waitFor("the order on the server", server, () -> !store.orders("u200").isEmpty());
        MotherShopEndpoints.Order placed = store.orders("u200").get(0);
        assertEquals("p1001", placed.lines.get(0).sku.sku);
        assertEquals(1, placed.lines.get(0).quantity);
        assertEquals("10008", placed.termCode);
        assertEquals("王小丫", placed.address.get("receiver"));
        // Pick-up at the shop with offline payment, so the order goes to the audit status instead
        // of waiting for payment.
        assertEquals("门店自提", placed.delivery);
        assertFalse(placed.online);
        assertEquals(MotherShopEndpoints.STATUS_TO_AUDIT, placed.status);
        AppHarness.waitUntil("the success screen", () -> harness.follow(Duration.ofMillis(200)) instanceof OrderSucceedActivity,
                Duration.ofSeconds(10));
    }

    /**
     * JSON for goods p1004 with no temn entry, unlike PROBIOTICS_AT_YUEXIU; the tests treat these
     * goods as the official store's, which are paid online.
     */
    static final String DIAPERS = "{\"prodId\":\"p1004\",\"prodName\":\"婴儿纸尿裤 L码 54片\",\"price\":\"139.00\","
            + "\"originalPrice\":\"139.00\",\"prodNum\":\"1\",\"prdType\":\"1\",\"obtainPoint\":\"139\"}";

    /**
     * The order screen reached by the last payOnline call, so a test can later bring it back with
     * backTo.
     */
    private Activity order;

    /** The screen comes to the front again (as when the payment app or page in front of it closes). */
    static void backTo(Activity screen) {
        android.app.Instrumentation instrumentation = new android.app.Instrumentation(); // calls the lifecycle methods as the system does
        // Pause and then resume, in this order, as when the screen returns from another app; the
        // tests then wait for what the screen does on its resume.
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnResume(screen);
    }

    /** Places an order of the official store's goods (paid online) with the given pay type; returns the screen after. */
    private Activity payOnline(MemberServer server, String uid, String payTypeName) {
        // Same as the four-argument form with a hook that does nothing.
        return payOnline(server, uid, payTypeName, () -> { });
    }

    /**
     * beforeSubmit runs after the costs are shown and before submit is tapped, so a test can
     * change server state in between, as the sold-out test does by emptying stock.
     */
    private Activity payOnline(MemberServer server, String uid, String payTypeName, Runnable beforeSubmit) {
        harness.login(uid);
        addAddress(server, uid);
        order = checkout(DIAPERS);
        MotherShopTestSupport.waitForText(order, "王小丫");
        waitForCosts(server);
        beforeSubmit.run();
        order.findViewById(R.id.button_sumit_order).performClick();
        MotherShopTestSupport.waitFor("the pay type chooser", server,
                () -> harness.follow(Duration.ofMillis(200)) instanceof SubmitOrderChoosePayTypeActivity);
        Activity chooser = harness.top();
        android.widget.ListView types = (android.widget.ListView) chooser.findViewById(R.id.lv_pay_types);
        // Keeps the last index whose PayType name equals payTypeName. If none matches, the index
        // stays -1 and the assertion fails with the type's name.
        int position = -1;
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            if (payTypeName.equals(((com.lanritia.android.member.activities.mothershop.bean.PayType) types.getAdapter().getItem(i)).getName())) {
                position = i;
            }
        }
        assertTrue(payTypeName + " offered", position >= 0);
        // getChildAt counts only laid-out rows, so the chosen type must be among the list's
        // visible children.
        types.performItemClick(types.getChildAt(position), position, position);
        // btn_2 confirms the chosen type. Handing the chooser's result to the order screen starts
        // the payment.
        chooser.findViewById(R.id.btn_2).performClick();
        AppHarness.deliverResult(order, chooser);
        return order;
    }

    /** WeChat (the stand-in) is installed in a version that can pay. */
    static void installWeChat() {
        // Registers a package with the package manager shadow, so the app finds it installed with
        // this version code and package name.
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.versionCode = 0x22000001;
        weChat.applicationInfo = new android.content.pm.ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        org.robolectric.Shadows.shadowOf(AppHarness.app().getPackageManager()).installPackage(weChat);
    }

    @Test
    public void anOrderPaidOnlineStaysUnpaidWhenTheWeChatPaymentDoesNotHappen() {
        MemberServer server = harness.startServer();
        installWeChat();
        // payOnline stores the order screen in the order field that backTo uses below.
        payOnline(server, "u210", "微信支付");

        MotherShopEndpoints store = MotherShopEndpoints.of(server);
        MotherShopTestSupport.waitFor("the order on the server", server, () -> !store.orders("u210").isEmpty());
        MotherShopEndpoints.Order placed = store.orders("u210").get(0);
        assertTrue(placed.online);
        assertEquals("the shop near the address sends it", "10008", placed.termCode);
        // The store records payStyle 1 for this pay type. The other online tests expect 2 and 4,
        // and the points exchange expects 3.
        assertEquals("1", placed.payStyle);
        // WeChat answers (not paid) and hands back to the app: the submit screen comes to the front again
        AppHarness.waitUntil("WeChat's answer", () -> com.lanritia.android.member.wxapi.WXPayEntryActivity.ISREPLYFROMWXPAY
                || harness.screens().stream().anyMatch(a -> a instanceof com.lanritia.android.member.wxapi.WXPayEntryActivity && a.isFinishing()),
                Duration.ofSeconds(10));
        // The order screen is resumed only after either the static reply flag is set or the
        // payment entry screen is finishing.
        backTo(order);
        assertEquals("送货上门", placed.delivery);
        // the app asks the server, which knows of no payment: "not paid", with pay now / not now / a problem
        MotherShopTestSupport.waitFor("the not-paid prompt", server, () -> {
            // The prompt counts only if it is the latest dialog, it is showing, and it contains
            // button_now_pay.
            android.app.Dialog prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return prompt != null && prompt.isShowing() && prompt.findViewById(R.id.button_now_pay) != null;
        });
        assertTrue(server.received.stream().anyMatch(r -> r.path.equals("/auth/shop/checkWeiXinPayStatus.do")));
        assertEquals(MotherShopEndpoints.STATUS_WAIT_PAY, placed.status);
    }

    /** A browser is installed: it opens http(s) pages (Alipay's pay page here, which the member leaves unpaid). */
    static void installBrowser() {
        // Adds an activity with a VIEW filter for http and https in the DEFAULT category, so
        // implicit VIEW intents for web pages resolve to it.
        android.content.ComponentName browser = new android.content.ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
        org.robolectric.shadows.ShadowPackageManager pm = org.robolectric.Shadows.shadowOf(AppHarness.app().getPackageManager());
        pm.addActivityIfNotPresent(browser);
        android.content.IntentFilter filter = new android.content.IntentFilter(android.content.Intent.ACTION_VIEW);
        filter.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, filter);
    }

    @Test
    public void anOrderPaidOnlineStaysUnpaidWhenTheAlipayPaymentDoesNotHappen() {
        MemberServer server = harness.startServer();
        installBrowser();
        payOnline(server, "u211", "支付宝支付");
        AppHarness.waitUntil("the pay page in the browser", () -> {
            // Peeks at the next started activity without removing it; a VIEW intent there means
            // the pay page was handed to the browser.
            Intent next = org.robolectric.Shadows.shadowOf(AppHarness.app()).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        }, Duration.ofSeconds(10));
        backTo(order);

        MotherShopEndpoints store = MotherShopEndpoints.of(server);
        MotherShopTestSupport.waitFor("the order on the server", server, () -> !store.orders("u211").isEmpty());
        MotherShopEndpoints.Order placed = store.orders("u211").get(0);
        assertEquals("2", placed.payStyle);
        MotherShopTestSupport.waitFor("the app asking whether it is paid", server,
                () -> server.received.stream().anyMatch(r -> r.path.contains("checkALiPayStatus") || r.path.contains("checkPayStatusByOrderCode")));
        MotherShopTestSupport.waitFor("the not-paid prompt", server, () -> {
            android.app.Dialog prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return prompt != null && prompt.isShowing() && prompt.findViewById(R.id.button_now_pay) != null;
        });
        assertEquals(MotherShopEndpoints.STATUS_WAIT_PAY, placed.status);
    }

    @Test
    public void anOrderPaidOnlineStaysUnpaidWhenTheUnionPayPaymentIsBrokenOff() {
        MemberServer server = harness.startServer();
        payOnline(server, "u212", "银联支付");
        MotherShopTestSupport.waitFor("UnionPay's pay screen", server, () -> {
            // Each poll lets the harness run, publishes its screen list to HARNESS_SCREENS, and
            // then looks for the payment screen by its class name.
            harness.follow(Duration.ofMillis(200));
            MotherShopTestSupport.HARNESS_SCREENS.set(harness.screens());
            return harness.screens().stream().anyMatch(a -> a.getClass().getName().equals("com.unionpay.uppay.PayActivity"));
        });
        Activity unionPay = harness.screens().stream()
                .filter(a -> a.getClass().getName().equals("com.unionpay.uppay.PayActivity")).findFirst().get();
        harness.follow(Duration.ofMillis(500));
        org.robolectric.shadows.ShadowActivity shadowPay = org.robolectric.Shadows.shadowOf(unionPay);
        // Delivering the payment screen's result breaks the payment off. The result intent's
        // pay_result is then expected to be cancel.
        AppHarness.deliverResult(order, unionPay);
        assertEquals("cancel", shadowPay.getResultIntent().getStringExtra("pay_result"));
        backTo(order);
        // broken off: the member stays on the order screen, the order waits for its payment
        harness.follow(Duration.ofSeconds(1));
        assertFalse(harness.screens().stream().anyMatch(a -> a instanceof OrderSucceedActivity));
        assertFalse(order.isFinishing());
        MotherShopEndpoints.Order placed = MotherShopEndpoints.of(server).orders("u212").get(0);
        assertEquals("4", placed.payStyle);
        assertEquals(MotherShopEndpoints.STATUS_WAIT_PAY, placed.status);
    }

    @Test
    public void withoutAnAddressDeliveredGoodsCannotBeOrdered() {
        MemberServer server = harness.startServer();
        harness.login("u220");
        // No address was added, so the order screen shows the no-address text. Submit must not
        // send batchSubmitOrder.do, checked after a second of running.
        Activity order = checkout(DIAPERS);

        MotherShopTestSupport.waitForText(order, "你还未设置任何收货地址");
        order.findViewById(R.id.button_sumit_order).performClick();
        harness.follow(Duration.ofSeconds(1));
        assertFalse(server.received.stream().anyMatch(r -> r.path.endsWith("batchSubmitOrder.do")));
        assertTrue(MotherShopEndpoints.of(server).orders("u220").isEmpty());
    }

    @Test
    public void withoutAnAddressTheServerRefusesAPickUpOrder() {
        MemberServer server = harness.startServer();
        harness.login("u221");
        // Pick-up goods pass the app's own check without an address, so the refusal comes from the
        // server as a toast.
        Activity order = checkout(CartTest.MILK);
        waitForCosts(server);

        order.findViewById(R.id.button_sumit_order).performClick();
        MotherShopTestSupport.waitFor("the refusal", server,
                () -> "请填写收货地址".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(MotherShopEndpoints.of(server).orders("u221").isEmpty());
        // A refused order does not touch stock: p1001 stays at 50.
        assertEquals("the stock is untouched", 50, MotherShopEndpoints.of(server).sku("p1001").stock);
    }

    @Test
    public void goodsThatSoldOutMeanwhileAreShownAndNotOrdered() {
        MemberServer server = harness.startServer();
        harness.login("u222");
        addAddress(server, "u222");
        Activity order = checkout(CartTest.MILK);
        waitForCosts(server);
        MotherShopEndpoints.of(server).sku("p1001").stock = 0; // someone else bought the last ones

        order.findViewById(R.id.button_sumit_order).performClick();
        // The error layout showing the shop-change text means the server rejected the order for
        // the sold-out goods.
        MotherShopTestSupport.waitFor("the sold-out goods", server,
                () -> order.findViewById(R.id.ll_err_layout).getVisibility() == View.VISIBLE);
        assertTrue(MotherShopTestSupport.shows(order, "配送支付方式变更"));
        assertTrue(MotherShopEndpoints.of(server).orders("u222").isEmpty());
        // the goods of a shop are not sold by another shop
        order.findViewById(R.id.ll_err_layout).findViewById(R.id.btn_cancel).performClick();
        harness.follow(Duration.ofMillis(500));
        assertEquals("无更多可选门店", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOfficialStoresGoodsThatSoldOutCanGoThroughAnotherShop() {
        MemberServer server = harness.startServer();
        // The hook empties stock of p1004 after the costs are shown, so the submit meets sold-out
        // goods.
        Activity order = payOnline(server, "u223", "微信支付",
                () -> MotherShopEndpoints.of(server).sku("p1004").stock = 0); // sold out at the chosen shop meanwhile
        MotherShopTestSupport.waitFor("the sold-out goods", server,
                () -> order.findViewById(R.id.ll_err_layout).getVisibility() == View.VISIBLE);

        // the member chooses another of the shops that the server said can take the order
        order.findViewById(R.id.ll_err_layout).findViewById(R.id.btn_cancel).performClick();
        AppHarness.waitUntil("the shop chooser", () -> harness.follow(Duration.ofMillis(200)) instanceof SubmitOrderChooseShopActivity,
                Duration.ofSeconds(10));
        Activity chooser = harness.top();
        android.widget.ListView shops = (android.widget.ListView) chooser.findViewById(R.id.submit_order_choose_shop_listview);
        MotherShopTestSupport.waitForText(chooser, "海珠购物广场");
        // Keeps the last row whose shop code is 10010. If none matches, row stays -1 and getView
        // below fails.
        int row = -1;
        for (int i = 0; i < shops.getAdapter().getCount(); i++) {
            if ("10010".equals(((com.lanritia.android.member.activities.mamashop.bean.Y_Shop) shops.getAdapter().getItem(i)).getCode())) {
                row = i;
            }
        }
        // Clicks a freshly built view for that row. Its listener records the choice, which
        // deliverResult passes back to the order screen.
        shops.getAdapter().getView(row, null, shops).performClick();
        AppHarness.deliverResult(order, chooser);
        MotherShopTestSupport.waitForText(order, "海珠购物广场");
    }

    /** The first view under the given one that answers clicks and carries a coupon. */
    static View couponView(View view) {
        // Searches depth first, children in order. Returns the first view that has a click
        // listener and a first_tag value, or null if the subtree has none. For example, a row with
        // no listener holding a tagged clickable child returns that child.
        if (view.hasOnClickListeners() && view.getTag(R.id.first_tag) != null) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = couponView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theChosenCouponGoesWithTheOrder() {
        MemberServer server = harness.startServer();
        harness.login("u230");
        addAddress(server, "u230");
        // coupons are matched to orders paid online (the official store's goods here)
        MamaShopEndpoints.of(server).giveCoupon("u230", new MamaShopEndpoints.Coupon("c1", "满100减10", ""));

        Activity order = checkout(DIAPERS);
        // Coupons are matched by their own request, which is waited for before the costs.
        MotherShopTestSupport.waitFor("the coupons", server,
                () -> server.received.stream().anyMatch(r -> r.path.endsWith("matchCouponList.do")));
        waitForCosts(server);
        order.findViewById(R.id.rl_coupon_layout).performClick();
        AppHarness.waitUntil("the coupon chooser", () -> harness.follow(Duration.ofMillis(200)) instanceof CouponSelectionActivity,
                Duration.ofSeconds(10));
        Activity chooser = harness.top();
        android.widget.ListView coupons = (android.widget.ListView) chooser.findViewById(R.id.lv_coupons);
        MotherShopTestSupport.waitForText(chooser, "满100减10");
        // Builds row 0's view and taps the view in it that carries the coupon.
        View row = couponView(coupons.getAdapter().getView(0, null, coupons));
        row.performClick();
        AppHarness.deliverResult(order, chooser);
        // Gives the order screen 800 ms to apply the coupon before submit.
        AppHarness.idle(Duration.ofMillis(800));

        order.findViewById(R.id.button_sumit_order).performClick();
        AppHarness.waitUntil("the pay type chooser",
                () -> harness.follow(Duration.ofMillis(200)) instanceof SubmitOrderChoosePayTypeActivity, Duration.ofSeconds(10));
        Activity payTypes = harness.top();
        payTypes.findViewById(R.id.btn_2).performClick(); // the first pay type offered
        AppHarness.deliverResult(order, payTypes);
        MotherShopEndpoints store = MotherShopEndpoints.of(server);
        MotherShopTestSupport.waitFor("the order on the server", server, () -> !store.orders("u230").isEmpty());
        // The order's couponCode is the chosen coupon's code, c1.
        assertEquals("c1", store.orders("u230").get(0).couponCode);
    }

    /**
     * Carries a temn entry for shop 10009 with its address. Put in the cart with MILK, it gives
     * goods picked up at two shops.
     */
    static final String PROBIOTICS_AT_YUEXIU = "{\"prodId\":\"p1002\",\"prodName\":\"儿童益生菌冲剂 30袋\",\"price\":\"198.00\","
            + "\"originalPrice\":\"198.00\",\"prodNum\":\"1\",\"prdType\":\"1\",\"obtainPoint\":\"198\","
            + "\"temn\":{\"termCode\":\"10009\",\"termName\":\"越秀大药房\",\"termAddress\":\"北京路2号\"}}";

    @Test
    public void thePayAndDeliveryScreenOffersWhatTheServerAllowsForTheGoods() {
        MemberServer server = harness.startServer();
        harness.login("u240");
        addAddress(server, "u240");
        Activity order = checkout(CartTest.MILK, PROBIOTICS_AT_YUEXIU);
        waitForCosts(server);

        openPayAndDelivery(order.findViewById(R.id.rl_pay_distribution));
        Activity choose = harness.top();
        // The chooser has loaded once the 货到付款 choice shows.
        MotherShopTestSupport.waitForText(choose, "货到付款");
        assertTrue(MotherShopTestSupport.allText(choose), MotherShopTestSupport.shows(choose, "上门自提"));
        // the goods are picked up at two shops: their addresses are listed on a screen of their own
        ((View) MotherShopTestSupport.texts(choose, "2个地址").get(0).getParent()).performClick();
        AppHarness.waitUntil("the pick-up addresses",
                () -> harness.follow(Duration.ofMillis(200)) instanceof SubmitOrderPickupAddressDetailsActivity, Duration.ofSeconds(10));
        // Both shops' addresses are listed: 体育西路1号 and 北京路2号.
        Activity addresses = harness.top();
        assertTrue(MotherShopTestSupport.shows(addresses, "体育西路1号"));
        assertTrue(MotherShopTestSupport.shows(addresses, "北京路2号"));
        addresses.finish();
        // a tap on 送货 switches the delivery from 上门自提: only it stays checked and the pick-up addresses go
        View delivery = choose.findViewById(R.id.ll_distribution);
        RadioButton pickUp = (RadioButton) delivery.findViewById(R.id.rb_1);
        RadioButton delivered = (RadioButton) delivery.findViewById(R.id.rb_2);
        delivered.performClick();
        assertFalse(pickUp.isChecked());
        // The checked delivery button's text gains a √ before its name.
        assertEquals("√送货", delivered.getText().toString());
        assertFalse(MotherShopTestSupport.shows(choose, "2个地址"));
        // and a tap on 在线支付 the payment from 货到付款
        RadioButton online = (RadioButton) choose.findViewById(R.id.ll_pay).findViewById(R.id.rb_2);
        online.performClick();
        assertFalse(((RadioButton) choose.findViewById(R.id.ll_pay).findViewById(R.id.rb_1)).isChecked());
        choose.findViewById(R.id.btn_confirm).performClick();
        // Confirming sets RESULT_OK. The order screen then shows the new delivery and payment
        // texts, compared after trimming spaces.
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(choose).getResultCode());
        AppHarness.deliverResult(order, choose);
        assertEquals("送货", ((TextView) order.findViewById(R.id.tv_distribution_desc)).getText().toString().trim());
        assertEquals("在线支付", ((TextView) order.findViewById(R.id.tv_pay_desc)).getText().toString().trim());
    }

    @Test
    public void theShopRowsChangeButtonOpensThePayAndDeliveryChooser() {
        MemberServer server = harness.startServer();
        harness.login("u241");
        addAddress(server, "u241");
        Activity order = checkout(DIAPERS); // the official store's goods: the member may choose how they come
        waitForCosts(server);

        openPayAndDelivery(order.findViewById(R.id.btn_chang_shop));
        // the screen's own answer: the official store's goods are paid online and delivered
        Activity choose = harness.top();
        // For the official store's goods the chooser says 货到付款 is not offered and lists 送货.
        MotherShopTestSupport.waitForText(choose, "此商品不支持货到付款");
        assertTrue(MotherShopTestSupport.allText(choose), MotherShopTestSupport.shows(choose, "送货"));
    }

    @Test
    public void aPayOrDeliveryRowNamesItsTwoChoices() {
        // Builds the row on a bare activity with no server. setPayItem switches rb_2's label
        // between the payment wording and the delivery wording.
        PayOrDistributionItemView row = new PayOrDistributionItemView(Robolectric.buildActivity(Activity.class).create().get());
        row.setPayItem(true);
        assertEquals("货到付款", ((RadioButton) row.findViewById(R.id.rb_2)).getText().toString());
        row.setPayItem(false);
        assertEquals("上门自提", ((RadioButton) row.findViewById(R.id.rb_2)).getText().toString());
    }

    @Test
    public void buyNowFromTheDetailOrdersTheChosenGoodsAtOnce() {
        MemberServer server = harness.startServer();
        harness.login("u250");
        addAddress(server, "u250");
        Activity detail = harness.start(new Intent(AppHarness.app(), GoodsDetailActivity.class)
                .putExtra("prodId", "p1002").putExtra("temnCode", "10008"));
        MotherShopTestSupport.waitForText(detail, "儿童益生菌冲剂");

        // Buy now skips the cart. The order screen gets p1002 at shop 10008 directly.
        detail.findViewById(R.id.bt_buy_now).performClick();
        detail.findViewById(R.id.bt_sure_buy).performClick();
        AppHarness.waitUntil("the order screen", () -> harness.follow(Duration.ofMillis(200)) instanceof SubmitOrderActivityNew,
                Duration.ofSeconds(10));
        Activity order = harness.top();
        MotherShopTestSupport.waitForText(order, "王小丫");
        waitForCosts(server);
        order.findViewById(R.id.button_sumit_order).performClick();

        MotherShopEndpoints store = MotherShopEndpoints.of(server);
        MotherShopTestSupport.waitFor("the order on the server", server, () -> !store.orders("u250").isEmpty());
        assertEquals("p1002", store.orders("u250").get(0).lines.get(0).sku.sku);
        // The cart list stays empty after the order is placed.
        assertTrue("the cart is not involved", UserInfo.getInstance(AppHarness.app()).getShopCarBeanList().isEmpty());
    }

    /** A shop's goods that members exchange for points (150 a piece) and the member's points. */
    private Activity exchangeDetail(MemberServer server, String uid, int points) {
        // Adds goods s1009 with one sku p1009 (price 19.90, stock 10) at shop 10008, exchanged for
        // 150 points. The member's points are set on the server before login.
        MotherShopEndpoints.Goods wipes = new MotherShopEndpoints.Goods("s1009", "婴儿湿巾 80抽", "250301");
        wipes.termCode = "10008";
        wipes.exchangePoint = 150;
        wipes.sku(new MotherShopEndpoints.Sku("p1009", "80抽", "", "19.90", 10));
        MotherShopEndpoints.of(server).addGoods(wipes);
        memberserver.CoreEndpoints.of(server).profile(uid).put("point", String.valueOf(points));
        harness.login(uid);
        // the exchange page (H5) opens the goods as goods for points
        Activity page = harness.start(new Intent(AppHarness.app(), EventsDetailsActivity.class).putExtra("url", "html5/o2o/ddl/index.html"));
        // isDDL 1 makes the handler open the goods as goods for points. The detail screen's 立即兑换
        // text confirms this mode.
        new com.lanritia.android.member.activities.mothershop.handler.ShopProductDetailHandler().handle(page, null,
                "{\"isDDL\":\"1\",\"prodId\":\"p1009\",\"termCode\":\"10008\"}", "onDetail", "onError");
        AppHarness.waitUntil("the goods detail", () -> harness.follow(Duration.ofMillis(200)) instanceof GoodsDetailActivity,
                Duration.ofSeconds(10));
        Activity detail = harness.top();
        MotherShopTestSupport.waitForText(detail, "立即兑换");
        detail.findViewById(R.id.bt_buy_now).performClick();
        detail.findViewById(R.id.bt_sure_buy).performClick();
        // Returns the detail screen after confirming. The caller then waits for either the order
        // screen or the points toast.
        return detail;
    }

    @Test
    public void goodsExchangedForPointsAreOrderedWithoutPaymentAndTheOrderSucceeds() {
        MemberServer server = harness.startServer();
        exchangeDetail(server, "u260", 500);
        AppHarness.waitUntil("the order screen", () -> harness.follow(Duration.ofMillis(200)) instanceof SubmitOrderActivityNew,
                Duration.ofSeconds(10));
        Activity order = harness.top();
        MotherShopTestSupport.waitForText(order, "积分支付");
        AppHarness.idle(Duration.ofMillis(500));
        order.findViewById(R.id.button_sumit_order).performClick();

        MotherShopEndpoints store = MotherShopEndpoints.of(server);
        MotherShopTestSupport.waitFor("the order on the server", server, () -> !store.orders("u260").isEmpty());
        MotherShopEndpoints.Order placed = store.orders("u260").get(0);
        assertEquals("p1009", placed.lines.get(0).sku.sku);
        assertEquals("3", placed.payStyle);
        // 500 points minus 150 for one piece leaves 350.
        assertEquals("350", memberserver.CoreEndpoints.of(server).profile("u260").get("point"));
        AppHarness.waitUntil("the success screen", () -> harness.follow(Duration.ofMillis(200)) instanceof OrderSucceedActivity,
                Duration.ofSeconds(10));
        // The success screen is opened with is_DDL set for an exchange.
        assertTrue(harness.top().getIntent().getBooleanExtra("is_DDL", false));
    }

    @Test
    public void withTooFewPointsGoodsAreNotExchanged() {
        MemberServer server = harness.startServer();
        // 100 points are fewer than the 150 needed. The app shows the toast, opens no order
        // screen, and the server's points stay at 100.
        exchangeDetail(server, "u261", 100);
        MotherShopTestSupport.waitFor("the points check", server,
                () -> "您的积分不足，无法兑换".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(harness.screens().stream().anyMatch(a -> a instanceof SubmitOrderActivityNew));
        assertEquals("100", memberserver.CoreEndpoints.of(server).profile("u261").get("point"));
    }
}
