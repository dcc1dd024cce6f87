/*
 * Tests for the member's order screens, run against a local member server whose shop endpoints
 * hold the orders and stock. Before each test, the shared cart list is emptied, the payment
 * statics are pointed at this test's application, and the server is started. Each test places
 * orders straight into the store, then opens a screen and acts through visible texts and dialogs.
 * Checks cover what is shown, the requests the server received, the pages it serves over HTTP, and
 * the order's status and stock in the store. Slow steps use the support's waitFor, so failures
 * report the server's requests, the last toast and the started screens.
 */
package com.lanritia.android.member.activities.mothershop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.bean.info.UserInfo;

import java.time.Duration;
import java.util.Map;

import memberserver.MemberServer;
import memberserver.MotherShopEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** My orders: the list, an order's detail and what can be done with it (cancel, confirm receipt, track, buy again). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = MotherShopTestSupport.SCREEN)
public class MyOrdersTest {

    private final AppHarness harness = new AppHarness();

    {
        // This instance initializer runs before the @Before method, so intents are parcelled from
        // the very first screen the test starts.
        harness.parcelIntents = true; // the order screen must not share the cart's lists (as on a device)
    }
    private MemberServer server;
    private MotherShopEndpoints store;

    @After
    public void stop() {
        harness.stop();
    }

    @Before
    public void start() {
        // The cart list is held by the UserInfo instance, so items added by an earlier test would
        // otherwise appear in this one's order and cart screens.
        UserInfo.getInstance(AppHarness.app()).getShopCarBeanList().clear();
        MotherShopTestSupport.freshPaymentState();
        server = harness.startServer();
        // `store` views the same server, so orders placed through it are the ones the app fetches.
        store = MotherShopEndpoints.of(server);
    }

    static Map<String, Object> address() {
        return MemberServer.pairs("addrId", "a1", "receiver", "王小丫", "recePhone", "13800000001", "addr", "体育西路100号",
                "provName", "广东省", "cityName", "广州市", "districtName", "天河区");
    }

    /**
     * Returns only once the order's code is on screen, so later clicks find loaded buttons.
     */
    private Activity detailOf(MotherShopEndpoints.Order order) {
        Activity detail = harness.start(new Intent(AppHarness.app(), MotherShopOrderDetailActivity.class)
                .putExtra("ordId", order.code));
        MotherShopTestSupport.waitForText(detail, order.code);
        return detail;
    }

    /**
     * The top edge of a view in window pixels; a smaller value is higher on the screen.
     */
    private static int y(android.view.View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1];
    }

    private static void click(Activity screen, String text) {
        // Takes the first visible TextView containing the text, and fails if none exists (the list
        // is empty). performClick returns true only when a click listener ran.
        TextView button = MotherShopTestSupport.texts(screen, text).get(0);
        assertTrue(text, button.performClick());
    }

    /** Confirms the confirmation dialog that is showing (if any). */
    private static void confirm() {
        // Lets the dialog be created and shown before it is looked up.
        AppHarness.idle(Duration.ofMillis(200));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Does nothing when no dialog is showing, or when the dialog has no confirm view.
        if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_confirm) != null) {
            dialog.findViewById(R.id.tv_confirm).performClick();
        }
    }

    @Test
    public void myOrdersListsTheOrdersNewestFirst() {
        harness.login("u300");
        store.placeOrder("u300", "10008", address(), false, "p1001", 2);
        // Placed second, so this order is the newer one.
        store.placeOrder("u300", "10008", address(), false, "p1002", 1);

        UserInfo.getInstance(AppHarness.app()).setAsso(true); // a member whose account is tied to its CRM record
        Activity list = harness.start(new Intent(AppHarness.app(), CheckMyOrderActivity2.class));

        MotherShopTestSupport.waitFor("the orders", server, () -> MotherShopTestSupport.shows(list, "儿童益生菌冲剂"));
        assertTrue(MotherShopTestSupport.shows(list, "婴儿配方奶粉 1段"));
        // 476.00 is two of the first order's item at 238, the price the goods detail screen shows
        // for it.
        assertTrue(MotherShopTestSupport.allText(list), MotherShopTestSupport.shows(list, "￥476.00"));
        assertTrue(MotherShopTestSupport.shows(list, "待审核"));
        int milk = y(MotherShopTestSupport.texts(list, "婴儿配方奶粉 1段").get(0));
        int probiotics = y(MotherShopTestSupport.texts(list, "儿童益生菌冲剂").get(0));
        // The newer order (probiotics) must sit higher than the older one (milk).
        assertTrue("newest first", probiotics < milk);
    }

    @Test
    public void anOrderAwaitingPaymentGetsThePayButtonInTheList() {
        harness.login("u308");
        store.placeOrder("u308", "10008", address(), true, "p1002", 1); // paid online: waits for the payment

        UserInfo.getInstance(AppHarness.app()).setAsso(true);
        Activity list = harness.start(new Intent(AppHarness.app(), CheckMyOrderActivity2.class));

        MotherShopTestSupport.waitFor("the order", server, () -> MotherShopTestSupport.shows(list, "待付款"));
        // In the list, only the status text of an order waiting for payment carries a click
        // listener, which acts as the pay button.
        assertTrue("pay button", MotherShopTestSupport.texts(list, "待付款").get(0).hasOnClickListeners());
    }

    @Test
    public void reopeningMyOrdersWithAnotherStatusLoadsThatStatus() {
        harness.login("u309");
        UserInfo.getInstance(AppHarness.app()).setAsso(true);
        // Built through a controller instead of the harness, so a second intent can be delivered
        // to the same running screen.
        org.robolectric.android.controller.ActivityController<CheckMyOrderActivity2> list = org.robolectric.Robolectric
                .buildActivity(CheckMyOrderActivity2.class, new Intent(AppHarness.app(), CheckMyOrderActivity2.class)
                        .putExtra(CheckMyOrderActivity2.ORDER_STATUS, 1)).setup();

        list.newIntent(new Intent(AppHarness.app(), CheckMyOrderActivity2.class).putExtra(CheckMyOrderActivity2.ORDER_STATUS, 3));
        // Passes only once the server gets an order-list request with ordStatus "3", the status in
        // the new intent.
        MotherShopTestSupport.waitFor("the orders of status 3", server, () -> server.received.stream()
                .anyMatch(r -> r.path.endsWith("userOrdForms.action") && "3".equals(r.param("ordStatus"))));
        // The harness does not track this screen, so the test destroys it.
        list.destroy();
    }

    @Test
    public void anOrderNotYetSentCanBeCancelledAndItsGoodsGoBackToStock() {
        harness.login("u301");
        MotherShopEndpoints.Order order = store.placeOrder("u301", "10008", address(), false, "p1001", 2);
        // Placing 2 took stock from 50 to 48; the cancel must bring it back to 50.
        assertEquals(48, store.sku("p1001").stock);

        Activity detail = detailOf(order);
        assertTrue(MotherShopTestSupport.shows(detail, "待审核"));
        click(detail, "取消订单");
        confirm();

        MotherShopTestSupport.waitFor("the cancel", server, () -> MotherShopEndpoints.STATUS_CANCELED.equals(order.status));
        assertEquals(50, store.sku("p1001").stock);
    }

    @Test
    public void aSentOrderIsTrackedAndItsReceiptConfirmed() {
        harness.login("u302");
        MotherShopEndpoints.Order order = store.placeOrder("u302", "10008", address(), false, "p1002", 1);
        // Shipping the order first makes its tracking and receipt buttons appear on the detail.
        assertTrue(store.ship(order.code));

        Activity detail = detailOf(order);
        click(detail, "跟踪订单");
        // follow polls the harness for a newly started screen; top() then returns that screen.
        AppHarness.waitUntil("the tracking screen", () -> harness.follow(Duration.ofMillis(200)) instanceof TrackOrderActivity2,
                Duration.ofSeconds(10));
        Activity track = harness.top();
        MotherShopTestSupport.waitForText(track, "已发货");
        // The tracking screen shows the earlier review step along with the shipping step.
        assertTrue(MotherShopTestSupport.shows(track, "待审核"));
        // Closes tracking so the receipt click below acts on the detail screen.
        track.finish();

        click(detail, "确认收货");
        confirm();
        MotherShopTestSupport.waitFor("the receipt", server, () -> MotherShopEndpoints.STATUS_FINISHED.equals(order.status));
    }

    @Test
    public void aFinishedOrderIsBoughtAgainIntoTheCart() {
        harness.login("u303");
        MotherShopEndpoints.Order order = store.placeOrder("u303", "10008", address(), false, "p1002", 3);
        store.ship(order.code);
        // The status is set in the store directly, so the detail offers "buy again".
        order.status = MotherShopEndpoints.STATUS_FINISHED;

        Activity detail = detailOf(order);
        click(detail, "再次购买");

        // the order's goods go to the cart page with the quantities of the order
        MotherShopTestSupport.waitFor("the cart page", server, () -> {
            // Peeking leaves the intent in place, so the read below still gets it.
            Intent next = org.robolectric.Shadows.shadowOf(AppHarness.app()).peekNextStartedActivity();
            return next != null && next.hasExtra("Y_ShopCar_new");
        });
        Intent cartPage = org.robolectric.Shadows.shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(EventsDetailsActivity.class.getName(), cartPage.getComponent().getClassName());
        com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new cart =
                cartPage.getParcelableExtra("Y_ShopCar_new");
        assertEquals("p1002", cart.getPackets().get(0).getId());
        // Buy again carries the order's quantity of 3, not 1.
        assertEquals(3, cart.getPackets().get(0).getBuyAmount());
        assertEquals("10008", cart.getShop().getCode());
    }

    @Test
    public void anOrderOfAnotherMemberIsNotShown() {
        harness.login("u304");
        // The order belongs to another member while u304 is logged in, so the detail must refuse
        // it with a toast.
        MotherShopEndpoints.Order order = store.placeOrder("u999", "10008", address(), false, "p1002", 1);

        Activity detail = harness.start(new Intent(AppHarness.app(), MotherShopOrderDetailActivity.class)
                .putExtra("ordId", order.code));
        MotherShopTestSupport.waitFor("the refusal", server,
                () -> "订单不存在".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(MotherShopTestSupport.shows(detail, "儿童益生菌冲剂"));
    }

    @Test
    public void theOrderPageShowsTheOrderAndCancelsIt() {
        harness.login("u305");
        MotherShopEndpoints.Order order = store.placeOrder("u305", "10008", address(), false, "p1001", 1);

        Activity page = harness.start(new Intent(AppHarness.app(), OrderDetailActivity.class).putExtra("ordId", order.code));
        MotherShopTestSupport.waitFor("the order's buttons", server, () -> MotherShopTestSupport.shows(page, "取消订单"));
        // The order's HTML is read from the first WebView found on the screen.
        org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL html = org.robolectric.Shadows
                .shadowOf((android.webkit.WebView) findWebView(page.getWindow().getDecorView())).getLastLoadDataWithBaseURL();
        assertTrue("the order's page", html != null && html.data.contains("婴儿配方奶粉 1段"));

        // cancelling happens on the shop's cancel page (H5), which gets the order; its form cancels it for the member
        click(page, "取消订单");
        AppHarness.waitUntil("the cancel page", () -> harness.follow(Duration.ofMillis(200)) instanceof EventsDetailsActivity,
                Duration.ofSeconds(10));
        String cancelPage = harness.top().getIntent().getStringExtra("url");
        // The trailing '&' means more parameters follow the order code in the cancel page's
        // address.
        assertTrue(cancelPage, cancelPage.contains("/html5/o2o/order/cancel.html?ordId=" + order.code + "&"));
        // The form is fetched and posted over HTTP, since the WebView here loads nothing; the post
        // itself cancels the order in the store.
        assertTrue(MotherShopTestSupport.submitForm(cancelPage).contains("订单已取消"));
        assertEquals(MotherShopEndpoints.STATUS_CANCELED, order.status);
    }

    @Test
    public void theProfilesOrderRowOpensThePageOfTheMembersOrdersOfItsTab() {
        harness.login("u307");
        MotherShopEndpoints.Order waiting = store.placeOrder("u307", "10008", address(), false, "p1002", 1);
        // The second order is shipped, so it leaves the to-deliver tab; a third order belongs to
        // another member.
        store.ship(store.placeOrder("u307", "10008", address(), false, "p1004", 1).code);
        store.placeOrder("u999", "10008", address(), false, "p1006", 1);

        Activity profile = harness.start(new Intent(AppHarness.app(),
                com.lanritia.android.member.activities.user.UserAccountProfileActivity.class));
        profile.findViewById(R.id.to_deliver_order_layout).performClick();
        AppHarness.waitUntil("the orders page", () -> harness.follow(Duration.ofMillis(200)) instanceof EventsDetailsActivity,
                Duration.ofSeconds(10));
        // The orders page is fetched from the server over HTTP and checked as text.
        String page = MotherShopTestSupport.page(harness.top().getIntent().getStringExtra("url"), null);
        assertTrue(page, page.contains("儿童益生菌冲剂") && page.contains("/html5/o2o/order/detail.html?ordId=" + waiting.code));
        assertFalse("a sent order is on another tab", page.contains("婴儿纸尿裤"));
        assertFalse("another member's order", page.contains("成长奶粉"));
    }

    @Test
    public void theGoodsListShowsTheGoodsAndThePointsTheyEarn() {
        harness.login("u306");
        Activity host = harness.start(new Intent(AppHarness.app(), EventsDetailsActivity.class).putExtra("url", "html5/o2o/cart.html"));
        // Each handler call adds one product to the UserInfo cart list, which the goods list then
        // receives.
        new com.lanritia.android.member.activities.mothershop.handler.AddToCartHandler().handle(host, null, CartTest.MILK, "", "");
        new com.lanritia.android.member.activities.mothershop.handler.AddToCartHandler().handle(host, null, CartTest.PROBIOTICS, "", "");

        // the order's goods list gets the goods as a cart list (what MotherShopOrderDetailActivity hands over)
        Activity goods = harness.start(new Intent(AppHarness.app(), OrderGoodsListActivity.class).putExtra("shopCarBeanList",
                new java.util.ArrayList<>(UserInfo.getInstance(AppHarness.app()).getShopCarBeanList())));
        MotherShopTestSupport.waitForText(goods, "婴儿配方奶粉 1段");
        assertTrue(MotherShopTestSupport.shows(goods, "儿童益生菌冲剂"));
        // Points come from the server, so the test waits for them after the goods are shown.
        MotherShopTestSupport.waitFor("the points", server, () -> MotherShopTestSupport.shows(goods, "436"));
    }

    /**
     * Depth-first search of the view tree: returns the first WebView found, or null when there is
     * none.
     */
    static android.view.View findWebView(android.view.View view) {
        if (view instanceof android.webkit.WebView) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
