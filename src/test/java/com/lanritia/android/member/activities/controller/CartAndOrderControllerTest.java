/*
 * Robolectric tests of the cart and order helpers in ShopCarController, CartHelper and
 * SubmitOrderController. The first two tests work on the cart list that UserInfo hands out and
 * clear it first, so earlier entries cannot skew the counts. They then add products and check how
 * lines merge per shop. The other tests build their own lists with getShopCarBean and check the
 * item count, the multi-shop flag, the shop-code string and the goods-list JSON sent with an
 * order.
 */
package com.lanritia.android.member.activities.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import com.lanritia.android.member.activities.orderhelper.CartHelper;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.json.orderGoodsList.OrderGoodsListProdJson;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CartAndOrderControllerTest {

    /**
     * Only the code is set; the cart helpers here group products by shop code.
     */
    private static Y_Shop shop(String code) {
        Y_Shop shop = new Y_Shop();
        shop.setCode(code);
        return shop;
    }

    /**
     * The buyable flag is a string: "1" marks a product that counts in the cart totals, "0" one
     * that does not.
     */
    private static Y_Product product(String id, int amount, String buyable) {
        Y_Product product = new Y_Product();
        product.setId(id);
        product.setBuyAmount(amount);
        product.setIsBuyable(buyable);
        return product;
    }

    /** The same product added twice to one shop's cart is one line with both amounts; other shops get their own cart. */
    @Test
    public void addingToTheCartMergesPerShop() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The assertions read this same list object after the adds, so the test relies on addToCar
        // changing the list that UserInfo hands out.
        List<Y_ShopCar_new> cart = UserInfo.getInstance(host).getShopCarBeanList();
        cart.clear();
        ShopCarController.addToCar(shop("10008"), product("p1001", 2, "1"), host);
        ShopCarController.addToCar(shop("10008"), product("p1001", 3, "1"), host);
        ShopCarController.addToCar(shop("10010"), product("p1002", 1, "1"), host);

        // Two shops make two carts; p1 is merged into one line with 2 + 3 = 5, and the total count
        // is 5 + 1 = 6.
        assertEquals(2, cart.size());
        assertEquals(1, cart.get(0).getPackets().size());
        assertEquals(5, cart.get(0).getPackets().get(0).getBuyAmount());
        assertEquals(6, ShopCarController.getShopCarCount(cart));
        assertTrue(ShopCarController.isMultiShopOrder(cart));
    }

    /**
     * A page's product with no shop gets a cart of its own at the front; products of a shop added after it still find
     * their shop's cart (through either page handler), and the shopless product can be removed again.
     */
    @Test
    public void shoplessCartBesideAShopsCart() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<Y_ShopCar_new> cart = UserInfo.getInstance(host).getShopCarBeanList();
        cart.clear();
        // A null shop makes a shopless cart, which the assertions expect at index 0.
        ShopCarController.addToCar(null, product("p1", 1, "1"), host);
        ShopCarController.addToCar(shop("10008"), product("p2", 1, "1"), host);
        ShopCarController.addToCar(shop("10008"), product("p2", 2, "1"), host);
        CartHelper.addProduct(shop("10008"), product("p3", 1, "1"), host);

        // The 10008 cart holds p2, merged to 1 + 2 = 3, and p3, added through CartHelper, which
        // finds the same cart.
        assertEquals(2, cart.size());
        assertTrue(cart.get(0).isShopEmpty());
        assertEquals(2, cart.get(1).getPackets().size());
        assertEquals(3, cart.get(1).getPackets().get(0).getBuyAmount());

        // The bean given for removal is a new one, not the stored one, so the test expects removal
        // to match carts by their content.
        ShopCarController.removeShopCar(Arrays.asList(ShopCarController.getShopCarBean(null, product("p1", 1, "1"))), host);
        assertEquals(1, cart.size());
        assertEquals("10008", cart.get(0).getShop().getCode());
        assertEquals(2, cart.get(0).getPackets().size());
    }

    /** The order's goods list holds every product once, with its shop code and as a bought product. */
    @Test
    public void orderGoodsListNamesEachProductWithItsShop() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<Y_ShopCar_new> cart = Arrays.asList(ShopCarController.getShopCarBean(shop("A"), product("p1", 2, "1")),
                ShopCarController.getShopCarBean(shop("B"), product("p2", 1, "1")));
        // Two carts, for shops A and B, go in; the boolean flags are passed as the test needs
        // them.
        String json = SubmitOrderController.getOrderGoodsListJson(host, false, cart, false, true, null, false);

        // Both products land in one prodQuty array under the first prods entry, and their order is
        // not assumed: the loop picks the expected shop and quantity by prodId.
        JSONArray lines = new JSONObject(json).getJSONArray("prods").getJSONObject(0).getJSONArray("prodQuty");
        assertEquals(2, lines.length());
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i);
            assertEquals("p1".equals(line.getString("prodId")) ? "A" : "B", line.getString("temnCode"));
            assertEquals("p1".equals(line.getString("prodId")) ? "2" : "1", line.getString("quty"));
            assertEquals(OrderGoodsListProdJson.TYPE_BUY_PROD, line.getString("type"));
        }
    }

    /** Only buyable products count; shop codes are listed once each. */
    @Test
    public void countAndShopCodes() {
        Y_ShopCar_new first = ShopCarController.getShopCarBean(shop("A"), product("p1", 2, "1"));
        // The unbuyable p2, amount 4, is added to the first cart so the count can show it is left
        // out: 2 + 1 = 3.
        first.getPackets().add(product("p2", 4, "0"));
        Y_ShopCar_new second = ShopCarController.getShopCarBean(shop("A"), product("p3", 1, "1"));
        List<Y_ShopCar_new> cart = Arrays.asList(first, second);

        assertEquals(3, ShopCarController.getShopCarCount(cart));
        // Both carts belong to shop A, so the order is not multi-shop, and the code string names A
        // only once.
        assertFalse(ShopCarController.isMultiShopOrder(cart));
        assertEquals("A", ShopCarController.getShopCodeListString(cart));
    }
}
