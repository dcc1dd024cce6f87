/*
 * Robolectric tests for browsing the shop against a fresh test server, which start() creates
 * before each test. Lists are driven by text: tapRow waits until position finds a row, then fires
 * the list's item click with a row view built from the adapter. position builds every item view
 * and searches it with contains, depth first. next polls harness.follow until an activity of the
 * wanted type comes up and returns the harness's top one. SKU buttons are pressed with a raw
 * ACTION_DOWN touch, because a plain click does not reach them.
 */
package com.lanritia.android.member.activities.mothershop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;

import java.time.Duration;

import memberserver.MemberServer;
import memberserver.MotherShopEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Browsing the shop: categories to a goods list, search by keyword, special sales, and the goods detail's SKUs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = MotherShopTestSupport.SCREEN)
public class BrowseTest {

    private final AppHarness harness = new AppHarness();

    {
        harness.parcelIntents = true; // the order screen must not share the cart's lists (as on a device)
    }
    /**
     * Set in start() before each test; waitFor and the request checks read it.
     */
    private MemberServer server;

    @After
    public void stop() {
        harness.stop();
    }

    @Before
    public void start() {
        server = harness.startServer();
    }

    /** Taps the row of a list whose item shows the text (via the adapter's item views). */
    static void tapRow(ListView list, String text) {
        // Package-private and static so other tests in the package can use it. The position is
        // looked up again after the wait, and the row view passed to the click is built fresh
        // rather than taken from the screen.
        AppHarness.waitUntil("a row \"" + text + "\"", () -> position(list, text) >= 0, Duration.ofSeconds(10));
        int position = position(list, text);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
    }

    /**
     * Returns -1 while the list has no adapter yet or no row matches, otherwise the first matching
     * index. Each call builds every row view.
     */
    private static int position(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        if (adapter == null) {
            return -1;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            android.view.View row = adapter.getView(i, null, list);
            if (contains(row, text)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Matches substrings, so "奶粉" also matches "婴儿配方奶粉 1段"; callers get the first row holding the
     * text anywhere in its view tree.
     */
    private static boolean contains(android.view.View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private Activity next(Class<? extends Activity> type) {
        // Each poll follows for up to 200 ms and gives up after 10 s; the activity returned is the
        // harness's top one.
        AppHarness.waitUntil(type.getSimpleName(), () -> type.isInstance(harness.follow(Duration.ofMillis(200))),
                Duration.ofSeconds(10));
        return harness.top();
    }

    @Test
    public void aSubCategoryListsItsGoodsAndAGoodsItemOpensItsDetail() {
        Activity categories = harness.start(new Intent(AppHarness.app(), GoodsCategoryListActivity.class));
        ListView top = (ListView) categories.findViewById(R.id.goods_category_listview);
        tapRow(top, "奶粉");
        // The sub-categories are in the sliding menu, not in the activity's own layout.
        ListView sub = (ListView) ((GoodsCategoryListActivity) categories).getSlidingMenu().findViewById(R.id.listView_sidemenu);
        tapRow(sub, "婴儿奶粉");

        Activity goods = next(MoreGoodsActivity.class);
        MotherShopTestSupport.waitForText(goods, "婴儿配方奶粉 1段");
        // Showing no "成长奶粉" proves that the list is limited to the chosen sub-category.
        assertFalse("only the sub-category's goods", MotherShopTestSupport.shows(goods, "成长奶粉"));
        tapRow((ListView) goods.findViewById(R.id.mothershop_more_listview), "婴儿配方奶粉 1段");

        Activity detail = next(GoodsDetailActivity.class);
        MotherShopTestSupport.waitForText(detail, "适合0-6个月婴儿");
    }

    @Test
    public void aKeywordFindsTheGoodsThatHoldIt() {
        GoodsSearchActivity search = (GoodsSearchActivity) harness.start(new Intent(AppHarness.app(), GoodsSearchActivity.class));
        ((EditText) search.findViewById(R.id.editText_search)).setText("奶粉");
        // Calls the search handler directly; aTypedKeywordIsSearchedByATapOnTheTitleButton goes
        // through the title button's touch instead.
        search.onSearchClick();

        MotherShopTestSupport.waitFor("the search results", server, () -> MotherShopTestSupport.shows(search, "婴儿配方奶粉 1段"));
        assertTrue(MotherShopTestSupport.shows(search, "成长奶粉 3段"));
        assertFalse(MotherShopTestSupport.shows(search, "纸尿裤"));
        // Checks the request itself: the keyword is sent as the "key" parameter of
        // searchProduct.action.
        assertTrue(server.received.stream().anyMatch(r -> r.path.endsWith("searchProduct.action") && "奶粉".equals(r.param("key"))));
    }

    @Test
    public void aTypedKeywordIsSearchedByATapOnTheTitleButton() {
        GoodsSearchActivity search = (GoodsSearchActivity) harness.start(new Intent(AppHarness.app(), GoodsSearchActivity.class));
        ((EditText) search.findViewById(R.id.editText_search)).setText("奶粉");
        MotherShopTestSupport.touch(search.findViewById(R.id.mkt_top_right_btn), 0);

        MotherShopTestSupport.waitFor("the search results", server, () -> MotherShopTestSupport.shows(search, "婴儿配方奶粉 1段"));
    }

    @Test
    public void theSpecialSalesListTheirGoodsAtTheSalePrice() {
        Activity sales = harness.start(new Intent(AppHarness.app(), SpecialSalesActivity.class)
                .putExtra("specialName", "母婴特卖").putExtra("specialId", "1"));

        MotherShopTestSupport.waitForText(sales, "成长奶粉 3段");
        // The failure message is all of the screen's text, so a missing price shows what was shown
        // instead.
        assertTrue(MotherShopTestSupport.allText(sales), MotherShopTestSupport.shows(sales, "198"));
        assertTrue(MotherShopTestSupport.shows(sales, "婴儿纸尿裤"));
    }

    /** The member opens the p1001 detail and its SKU panel and taps the 400g: it is chosen, at its price. */
    private void chooseThe400g(String user) {
        harness.login(user);
        Activity detail = harness.start(new Intent(AppHarness.app(), GoodsDetailActivity.class)
                .putExtra("prodId", "p1001").putExtra("temnCode", "10008"));
        MotherShopTestSupport.waitForText(detail, "婴儿配方奶粉 1段");
        detail.findViewById(R.id.bt_add_shopcar).performClick(); // the SKU panel opens
        android.widget.RadioButton smaller = null;
        // "400g" may also appear in views that are not buttons, so only a RadioButton is kept; if
        // several match, the last one wins.
        for (TextView view : MotherShopTestSupport.texts(detail, "400g")) {
            if (view instanceof android.widget.RadioButton) {
                smaller = (android.widget.RadioButton) view;
            }
        }
        assertTrue("the 400g SKU is offered", smaller != null);
        // the SKU buttons answer touches (a tap is a touch down)
        smaller.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        AppHarness.idle(Duration.ofMillis(300));
        // Both the chosen label and the 400g price, 118, must appear after the touch.
        MotherShopTestSupport.waitForText(detail, "已选：400g");
        assertTrue(MotherShopTestSupport.allText(detail), MotherShopTestSupport.shows(detail, "118"));
    }

    @Test
    public void choosingAnotherSkuShowsItsPrice() {
        chooseThe400g("u130");
    }

    @Test
    public void aSkuWithoutAPictureOfItsOwnCanBeChosen() {
        // Index 1 of s1001's SKUs is the 400g one; the test turns off its own picture before the
        // detail loads.
        MotherShopEndpoints.of(server).goods("s1001").skus.get(1).pictured = false; // the 400g
        chooseThe400g("u131");
    }

    @Test
    public void aSoldOutValueCannotBeChosen() {
        harness.login("u132");
        MotherShopEndpoints.Goods coat = new MotherShopEndpoints.Goods("s1091", "儿童防晒衣", "250301");
        coat.termCode = "10008";
        // Each model row is a model id and name followed by value id and name pairs. Each SKU code
        // joins model:value pairs: "1:5;2:18;" is 红色 (value 5) with M (value 18).
        coat.models.add(new String[] { "1", "颜色", "5", "红色", "6", "蓝色", "7", "绿色" });
        coat.models.add(new String[] { "2", "尺码", "17", "S", "18", "M" });
        coat.sku(new MotherShopEndpoints.Sku("p1091", "红色 M", "1:5;2:18;", "99.00", 10));
        coat.sku(new MotherShopEndpoints.Sku("p1092", "蓝色 S", "1:6;2:17;", "89.00", 10));
        // 绿色 appears only in p1093, whose stock is 0, so no SKU offers 绿色 in stock.
        coat.sku(new MotherShopEndpoints.Sku("p1093", "绿色 S", "1:7;2:17;", "89.00", 0)); // sold out
        MotherShopEndpoints.of(server).addGoods(coat);
        // Opens the blue S SKU, p1092, so the panel starts on a valid choice.
        Activity detail = harness.start(new Intent(AppHarness.app(), GoodsDetailActivity.class)
                .putExtra("prodId", "p1092").putExtra("temnCode", "10008"));
        MotherShopTestSupport.waitForText(detail, "儿童防晒衣");
        detail.findViewById(R.id.bt_add_shopcar).performClick();
        // The option buttons' ids are BUTTON_ID_BASE plus the value id: red is +5 and green is +7.
        android.widget.RadioButton red = (android.widget.RadioButton) detail.findViewById(
                com.lanritia.android.member.activities.mothershop.uiblock.product.SkuOptionsBlock.BUTTON_ID_BASE + 5);
        android.widget.RadioButton green = (android.widget.RadioButton) detail.findViewById(
                com.lanritia.android.member.activities.mothershop.uiblock.product.SkuOptionsBlock.BUTTON_ID_BASE + 7);
        red.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        green.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        AppHarness.idle(Duration.ofMillis(300));
        // Red is touched first, then green; green stays unchecked because it has no SKU in stock.
        assertFalse("绿色 has no SKU in stock", green.isChecked());
    }
}
