/*
 * Robolectric tests for the cart, each with its own harness and test server. The cart is added to
 * in two ways. The goods detail's SKU panel sends the item to the server cart kept under the
 * device id. The cart page's handlers put JSON products into the UserInfo cart list, which the
 * cart screen then shows and edits. emptyCart clears that list before each test, so packet indexes
 * and counts start from nothing. row climbs from a text view to its list item view, so a test can
 * press that row's buttons.
 */
package com.lanritia.android.member.activities.mothershop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.h5handler.HandlerCacheSave;
import com.lanritia.android.member.activities.mothershop.handler.AddToCartHandler;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.info.DeviceInfo;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import memberserver.MemberServer;
import memberserver.MotherShopEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The cart: adding from the goods detail, and the cart screen (quantity, selection, delete, badge). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = MotherShopTestSupport.SCREEN)
public class CartTest {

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
        // UserInfo is reached through getInstance, so its cart list is cleared here to keep
        // earlier tests' goods out.
        UserInfo.getInstance(AppHarness.app()).getShopCarBeanList().clear();
    }

    /**
     * Both products carry the same store, termCode 10008. The tests read them as packets of the
     * first cart entry, milk first, because it is added first.
     */
    static final String MILK = "{\"prodId\":\"p1001\",\"prodName\":\"婴儿配方奶粉 1段 900g\",\"price\":\"238.00\","
            + "\"originalPrice\":\"258.00\",\"prodNum\":\"1\",\"prdType\":\"1\",\"obtainPoint\":\"238\","
            + "\"temn\":{\"termCode\":\"10008\",\"termName\":\"天河母婴店\",\"termAddress\":\"体育西路1号\"}}";
    static final String PROBIOTICS = "{\"prodId\":\"p1002\",\"prodName\":\"儿童益生菌冲剂 30袋\",\"price\":\"198.00\","
            + "\"originalPrice\":\"198.00\",\"prodNum\":\"1\",\"prdType\":\"1\",\"obtainPoint\":\"198\","
            + "\"temn\":{\"termCode\":\"10008\",\"termName\":\"天河母婴店\",\"termAddress\":\"体育西路1号\"}}";

    @Test
    public void addingFromTheDetailPutsTheGoodsInTheCartAndCountsThem() {
        MemberServer server = harness.startServer();
        harness.login("u100");
        // The badge count is read before adding, so the later wait expects exactly one more.
        int before = UserInfo.getInstance(AppHarness.app()).getShopCarNum(null);
        Activity detail = harness.start(new Intent(AppHarness.app(), GoodsDetailActivity.class)
                .putExtra("prodId", "p1001").putExtra("temnCode", "10008"));
        MotherShopTestSupport.waitForText(detail, "婴儿配方奶粉 1段");
        View skuPanel = detail.findViewById(R.id.ll_choose_sku);
        assertEquals("the SKU panel waits for 加入购物车", View.GONE, skuPanel.getVisibility());
        detail.findViewById(R.id.bt_add_shopcar).performClick();
        assertEquals(View.VISIBLE, skuPanel.getVisibility());
        // The first back only hides the open panel; the activity stays.
        detail.onBackPressed(); // the first back closes only the panel
        assertEquals(View.GONE, skuPanel.getVisibility());
        assertFalse(detail.isFinishing());

        detail.findViewById(R.id.bt_add_shopcar).performClick();
        skuPanel.findViewById(R.id.bt_sure_buy).performClick(); // the panel's own 确定

        // The server cart is keyed by "device:" plus the device id; the wait polls until the add
        // has reached it.
        List<Map<String, Object>> cart = MotherShopEndpoints.of(server)
                .cart("device:" + DeviceInfo.getInstance(AppHarness.app()).getDevid());
        MotherShopTestSupport.waitFor("the server cart", server, () -> !cart.isEmpty());
        assertEquals("p1001", cart.get(0).get("sku"));
        assertEquals(1, cart.get(0).get("amount"));
        AppHarness.waitUntil("the badge", () -> UserInfo.getInstance(AppHarness.app()).getShopCarNum(null) == before + 1,
                Duration.ofSeconds(5));
        // 确定 has already closed the panel, so this back finishes the activity.
        detail.onBackPressed(); // the panel closed on 确定: back leaves
        assertTrue(detail.isFinishing());
    }

    /** The cart page (H5) hands its goods to the app, which opens the cart screen with them. */
    private ShopCarActivity openCartWith(String... products) {
        Activity host = harness.start(new Intent(AppHarness.app(), EventsDetailsActivity.class).putExtra("url", "html5/o2o/cart.html"));
        for (String product : products) {
            // Each product is handed over as the page's addToCart call on the host page; the cart
            // screen is then started on its own.
            new AddToCartHandler().handle(host, null, product, "addToCart", "");
        }
        return (ShopCarActivity) harness.start(new Intent(AppHarness.app(), ShopCarActivity.class));
    }

    @Test
    public void theCartShowsItsGoodsAndChangesTheirQuantity() {
        harness.startServer();
        harness.login("u101");
        ShopCarActivity cart = openCartWith(MILK, PROBIOTICS);
        MotherShopTestSupport.waitForText(cart, "婴儿配方奶粉 1段 900g");
        assertTrue(MotherShopTestSupport.shows(cart, "儿童益生菌冲剂 30袋"));

        View milkRow = row(cart, "婴儿配方奶粉 1段 900g");
        milkRow.findViewById(R.id.iv_plus).performClick();
        AppHarness.idle(Duration.ofMillis(300));
        // The row is looked up again after the idle, since the list may have rebuilt its views.
        milkRow = row(cart, "婴儿配方奶粉 1段 900g");
        assertEquals("2", ((TextView) milkRow.findViewById(R.id.tv_count)).getText().toString());
        // Packet 0 of entry 0 is the milk, so its buy amount goes from 1 to 2.
        assertEquals(2, UserInfo.getInstance(AppHarness.app()).getShopCarBeanList().get(0).getPackets().get(0).getBuyAmount());
    }

    @Test
    public void unselectedGoodsLeaveTheTotalAndDeletedGoodsLeaveTheCart() {
        harness.startServer();
        harness.login("u102");
        ShopCarActivity cart = openCartWith(MILK, PROBIOTICS);
        MotherShopTestSupport.waitForText(cart, "儿童益生菌冲剂 30袋");

        CheckBox milkBox = (CheckBox) row(cart, "婴儿配方奶粉 1段 900g").findViewById(R.id.chb_product);
        // Clicked only if checked, so the milk ends unselected whatever the default is.
        if (milkBox.isChecked()) {
            milkBox.performClick();
        }
        AppHarness.idle(Duration.ofMillis(300));
        assertFalse(UserInfo.getInstance(AppHarness.app()).getShopCarBeanList().get(0).getPackets().get(0).isSelect());

        row(cart, "儿童益生菌冲剂 30袋").findViewById(R.id.iv_delete).performClick();
        AppHarness.idle(Duration.ofMillis(300));
        assertFalse(MotherShopTestSupport.shows(cart, "儿童益生菌冲剂 30袋"));
        // After the delete, only the milk's packet remains in the entry.
        assertEquals(1, UserInfo.getInstance(AppHarness.app()).getShopCarBeanList().get(0).getPackets().size());
    }

    /** The cart page keeps a cart record of its own (its total after other fields): the goods detail still opens. */
    @Test
    public void theDetailOpensOverACartRecordThePageKept() {
        harness.startServer();
        harness.login("u103");
        Activity page = harness.start(new Intent(AppHarness.app(), EventsDetailsActivity.class).putExtra("url", "html5/o2o/cart.html"));
        // The key is the cart prefix plus the member's bid. The saved content puts "total" after
        // "prodIds", as the cart page does.
        String key = UserInfo.SHOPPINGCART_PREF + UserInfo.getInstance(AppHarness.app()).getBid();
        new HandlerCacheSave().handle(page, null, "{\"key\":\"" + key + "\",\"content\":\"{\\\"prodIds\\\":[\\\"p1001\\\"],\\\"total\\\":1}\"}", "", "");
        Activity detail = harness.start(new Intent(AppHarness.app(), GoodsDetailActivity.class)
                .putExtra("prodId", "p1001").putExtra("temnCode", "10008"));
        MotherShopTestSupport.waitForText(detail, "婴儿配方奶粉 1段");
    }

    /** The list row (its whole item view) that shows the text. */
    static View row(Activity activity, String text) {
        TextView name = MotherShopTestSupport.texts(activity, text).get(0);
        View view = name;
        // Stops at the view directly under an AdapterView; if there is none, it climbs to the
        // topmost View ancestor. It uses the first view showing the text.
        while (view.getParent() instanceof View && !(view.getParent() instanceof android.widget.AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
