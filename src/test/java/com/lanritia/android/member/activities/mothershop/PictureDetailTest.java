/*
 * Tests the goods picture page (GoodsPictureDetailActivity) and the buy-now path that starts from
 * it. Before each test the member's cart list in UserInfo and the payment state are reset, then a
 * server is started. The page is built from a Y_Product extra, an optional cart bean and the
 * product id. Join-cart tests then read the cart in UserInfo. The buy-now test walks through
 * NowBuyActivity and SubmitOrderActivityNew until the server holds the order. One test builds
 * NowBuyActivity with no extras to check that it closes itself.
 */
package com.lanritia.android.member.activities.mothershop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.mothershop.ProdBean;
import com.lanritia.android.member.bean.mothershop.ShopCarBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import memberserver.MemberServer;
import memberserver.MotherShopEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The goods' picture page: into the cart, or bought now (NowBuyActivity) through the order screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = MotherShopTestSupport.SCREEN)
public class PictureDetailTest {

    private final AppHarness harness = new AppHarness();

    {
        harness.parcelIntents = true; // the order screen must not share the cart's lists (as on a device)
    }
    private MemberServer server;

    @After
    public void stop() {
        harness.stop();
    }

    @Before
    public void start() {
        // The cart list is reached through UserInfo.getInstance, so it is emptied before each
        // test. Without this, the isEmpty assertions below could see goods left by an earlier
        // test.
        UserInfo.getInstance(AppHarness.app()).getShopCarBeanList().clear();
        MotherShopTestSupport.freshPaymentState();
        server = harness.startServer();
    }

    /**
     * Builds a one-item cart bean: shop "10008", product "p1002" at 198.0, count 1. It then opens
     * the page with that bean.
     */
    private Activity picturePage() {
        ShopCarBean bean = new ShopCarBean();
        bean.setTemnCode("10008");
        bean.setTemnName("天河母婴店");
        ProdBean prod = new ProdBean();
        prod.setProdId("p1002");
        prod.setProdName("儿童益生菌冲剂 30袋");
        prod.setPrice(198.0);
        prod.setProdCount(1);
        List<ProdBean> prods = new ArrayList<>();
        prods.add(prod);
        bean.setProdBeanlList(prods);
        return picturePage(bean);
    }

    /** The picture page of the goods with the given cart bean (null: none). */
    private Activity picturePage(ShopCarBean bean) {
        // The product has the same id, name, price and shop code as the default bean, and a stock
        // of 30.
        Y_Product product = new Y_Product();
        product.setId("p1002");
        product.setName("儿童益生菌冲剂 30袋");
        product.setPrice(198.0);
        product.setStock(30);
        product.setShopCode("10008");
        return harness.start(new Intent(AppHarness.app(), GoodsPictureDetailActivity.class)
                .putExtra("Y_PRODUCT", product).putExtra("shopCarBeanCurrent", bean).putExtra("proId", "p1002"));
    }

    @Test
    public void theGoodsGoIntoTheCart() {
        harness.login("u600");
        Activity page = picturePage();
        page.findViewById(R.id.button_join_car).performClick();
        // Two clicks on join-cart leave a single packet with buy amount 2. The assertions read
        // packet 0 of the first shop entry.
        page.findViewById(R.id.button_join_car).performClick();

        assertEquals("p1002", UserInfo.getInstance(AppHarness.app()).getShopCarBeanList().get(0).getPackets().get(0).getId());
        assertEquals(2, UserInfo.getInstance(AppHarness.app()).getShopCarBeanList().get(0).getPackets().get(0).getBuyAmount());
    }

    @Test
    public void joinCartWithoutTheCartBeanLeavesTheCartAsItIs() {
        harness.login("u602");
        // No cart bean is passed, so the "shopCarBeanCurrent" extra is null.
        Activity page = picturePage(null);

        page.findViewById(R.id.button_join_car).performClick();
        assertTrue(UserInfo.getInstance(AppHarness.app()).getShopCarBeanList().isEmpty());
    }

    @Test
    public void joinCartWithAnEmptyCartBeanLeavesTheCartAsItIs() {
        harness.login("u603");
        ShopCarBean bean = new ShopCarBean();
        bean.setTemnCode("10008");
        // A bean with a shop code but an empty product list.
        bean.setProdBeanlList(new ArrayList<>());
        Activity page = picturePage(bean);

        page.findViewById(R.id.button_join_car).performClick();
        assertTrue(UserInfo.getInstance(AppHarness.app()).getShopCarBeanList().isEmpty());
    }

    @Test
    public void buyNowWithoutTheGoodsClosesWithItsToast() {
        // Built directly, outside the harness, with an intent that carries no goods. create()
        // alone is enough for the activity to be finishing and to have shown its toast.
        ActivityController<NowBuyActivity> nowBuy = Robolectric.buildActivity(NowBuyActivity.class,
                new Intent(AppHarness.app(), NowBuyActivity.class)).create();

        assertTrue(nowBuy.get().isFinishing());
        assertEquals("商品信息不全。", ShadowToast.getTextOfLatestToast());
        // Destroyed here because the harness does not manage this controller's activity.
        nowBuy.destroy();
    }

    @Test
    public void buyNowOrdersTheGoodsThroughTheOrderScreen() {
        harness.login("u601");
        // Gives u601 a delivery address; the order screen is then expected to show the receiver's
        // name.
        SubmitOrderTest.addAddress(server, "u601");
        Activity page = picturePage();

        page.findViewById(R.id.button_buy_now).performClick();
        AppHarness.waitUntil("the buy-now screen", () -> harness.follow(Duration.ofMillis(200)) instanceof NowBuyActivity,
                Duration.ofSeconds(10));
        Activity nowBuy = harness.top();
        nowBuy.findViewById(R.id.button_to_sumitOrder).performClick();
        AppHarness.waitUntil("the order screen", () -> harness.follow(Duration.ofMillis(200)) instanceof SubmitOrderActivityNew,
                Duration.ofSeconds(10));
        Activity order = harness.top();
        MotherShopTestSupport.waitForText(order, "王小丫");
        // After the cost request reaches the server, the looper runs for 500 ms more before the
        // submit click.
        MotherShopTestSupport.waitFor("the costs", server,
                () -> server.received.stream().anyMatch(r -> r.path.endsWith("preOrderCostInfo.do")));
        AppHarness.idle(Duration.ofMillis(500));
        order.findViewById(R.id.button_sumit_order).performClick();

        MotherShopEndpoints store = MotherShopEndpoints.of(server);
        MotherShopTestSupport.waitFor("the order on the server", server, () -> !store.orders("u601").isEmpty());
        // The first line of the member's first order carries sku "p1002", the id the picture page
        // was opened with.
        assertEquals("p1002", store.orders("u601").get(0).lines.get(0).sku.sku);
    }
}
