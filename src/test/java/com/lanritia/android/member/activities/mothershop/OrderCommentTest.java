/*
 * Drives the order-comment screens in Robolectric against an in-process member server. Each test
 * logs a member in, has the server's store endpoints place a one-item order for that member, opens
 * the comment screen with the order's code, acts on it, then polls the server until the expected
 * change appears. Goods are commented through the per-goods form that the comment screen opens.
 * The shop is rated straight from the comment screen. A new server is started before each test and
 * the harness is stopped after it.
 */
package com.lanritia.android.member.activities.mothershop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;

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
import org.robolectric.shadows.ShadowToast;

/** Commenting on a finished order: its goods (score and text) and its shop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = MotherShopTestSupport.SCREEN)
public class OrderCommentTest {

    /**
     * JUnit makes a new instance of the class for each test method, so every test gets its own
     * harness and the initializer below runs before each one.
     */
    private final AppHarness harness = new AppHarness();

    {
        harness.parcelIntents = true; // the order screen must not share the cart's lists (as on a device)
    }
    /**
     * Assigned in start() and passed to every wait helper together with the condition that helper
     * polls.
     */
    private MemberServer server;
    private MotherShopEndpoints store;

    @After
    public void stop() {
        harness.stop();
    }

    @Before
    public void start() {
        server = harness.startServer();
        // A store view over the same server, used both to seed orders and to read back what the
        // app posted.
        store = MotherShopEndpoints.of(server);
    }

    /**
     * Places an order for one unit of "p1002" at shop "10008" and has the server ship it. It then
     * marks the order finished by setting the status field on the returned object. Later checks
     * read this same object (commented, shopComment) after the app has posted.
     */
    private MotherShopEndpoints.Order finishedOrder(String uid) {
        MotherShopEndpoints.Order order = store.placeOrder(uid, "10008", MyOrdersTest.address(), false, "p1002", 1);
        // Shipping happens before the status is overwritten, so finished is the status the order
        // ends with.
        store.ship(order.code);
        order.status = MotherShopEndpoints.STATUS_FINISHED;
        return order;
    }

    /**
     * The screen is told only the order's code, as the "orderId" extra. The method returns once
     * the goods' name is on screen, so callers can press its buttons with the order's lines
     * already shown.
     */
    private Activity commentScreen(MotherShopEndpoints.Order order) {
        Activity screen = harness.start(new Intent(AppHarness.app(), Y_PublishOrderCommentsActivity.class)
                .putExtra("orderId", order.code));
        MotherShopTestSupport.waitForText(screen, "儿童益生菌冲剂");
        return screen;
    }

    @Test
    public void theGoodsOfAFinishedOrderGetAScoreAndAText() {
        harness.login("u400");
        MotherShopEndpoints.Order order = finishedOrder("u400");
        Activity screen = commentScreen(order);

        screen.findViewById(R.id.bt_comment).performClick(); // "评价晒单" of the goods
        // Polls harness.follow every 200 ms until the top activity is the goods form, for up to 10
        // s. The cast below depends on this wait having succeeded.
        AppHarness.waitUntil("the goods comment form",
                () -> harness.follow(Duration.ofMillis(200)) instanceof GoodsCommentDetailActivity, Duration.ofSeconds(10));
        GoodsCommentDetailActivity form = (GoodsCommentDetailActivity) harness.top();
        ((RatingBar) form.findViewById(R.id.rb_point)).setRating(4);
        ((EditText) form.findViewById(R.id.content)).setText("孩子很喜欢，冲调方便，包装完好");
        // Stands in for the form's submit button, posting the rating of 4 and the text set just
        // above.
        form.onRightButtonClick();

        MotherShopTestSupport.waitFor("the comment on the server", server, () -> order.lines.get(0).commented);
        // The newest comment is the last one in the list of goods "s1002". Its point comes back as
        // the string "4", not a number.
        Map<String, Object> comment = store.goods("s1002").comments.get(store.goods("s1002").comments.size() - 1);
        assertEquals("4", comment.get("point"));
        assertEquals("孩子很喜欢，冲调方便，包装完好", comment.get("content"));
        // Closing the form is part of the success path, so the test waits until it is finishing.
        MotherShopTestSupport.waitFor("the form to close", server, form::isFinishing);
    }

    @Test
    public void theShopOfAFinishedOrderIsRatedOnce() {
        harness.login("u401");
        MotherShopEndpoints.Order order = finishedOrder("u401");
        Activity screen = commentScreen(order);

        ((RatingBar) screen.findViewById(R.id.rb_shop_delivery_stars)).setRating(5);
        ((RatingBar) screen.findViewById(R.id.rb_shop_service_level_stars)).setRating(4);
        ((EditText) screen.findViewById(R.id.et_mama_shop_shop_input_comment)).setText("店员很热情");
        // Publishes the delivery stars, the service stars and the text together. The server keeps
        // them in that order as shopComment[0..2], all as strings.
        screen.findViewById(R.id.btn_publish).performClick();

        MotherShopTestSupport.waitFor("the shop rating on the server", server, () -> order.shopComment != null);
        assertEquals("5", order.shopComment[0]);
        assertEquals("4", order.shopComment[1]);
        assertEquals("店员很热情", order.shopComment[2]);
        // The thanks toast is checked only after the server already holds the rating.
        MotherShopTestSupport.waitFor("the thanks", server, () -> "恭喜您，评价成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anOrderNotFinishedCannotBeCommented() {
        harness.login("u402");
        // The order is placed but never shipped or marked finished, unlike the finishedOrder
        // orders.
        MotherShopEndpoints.Order order = store.placeOrder("u402", "10008", MyOrdersTest.address(), false, "p1002", 1);
        Activity screen = commentScreen(order);

        screen.findViewById(R.id.bt_comment).performClick(); // "评价晒单" of the goods
        AppHarness.waitUntil("the goods comment form",
                () -> harness.follow(Duration.ofMillis(200)) instanceof GoodsCommentDetailActivity, Duration.ofSeconds(10));
        GoodsCommentDetailActivity form = (GoodsCommentDetailActivity) harness.top();
        ((RatingBar) form.findViewById(R.id.rb_point)).setRating(5);
        ((EditText) form.findViewById(R.id.content)).setText("还没收到货就想先评价一下");
        form.onRightButtonClick();

        // The failure toast, together with the commented flag still being false, shows the server
        // did not accept the comment.
        MotherShopTestSupport.waitFor("the refusal", server, () -> "评价提交失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(order.lines.get(0).commented);
    }
}
