/*
 * Drives the shop's home, goods detail and cart screens against a local member server under
 * Robolectric, and checks the pages that the in-app browser screen loads. Before each test the
 * cart is emptied, the server is started and user u400 logs in. The harness is stopped after each
 * test. The cart test adds goods from the detail screen and opens the cart page. It takes the
 * checkout link's arguments from the page's HTML and passes them to the page's JavaScript
 * interface, then reads the parcelled goods list off the order screen's intent. The home test
 * waits until every section is shown, then taps five entries in turn and checks the text of each
 * page they open.
 */
package com.lanritia.android.member.activities.mothershop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.util.SharedPrefsUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import memberserver.MemberServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The server's shop pages in the app's browser: the cart page leads to the order screen; the home's links open pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = MotherShopTestSupport.SCREEN)
public class ShopPagesTest {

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
        // The cart list lives on the UserInfo instance, not in the harness, so it is emptied here
        // before the server starts and the user logs in.
        UserInfo.getInstance(AppHarness.app()).getShopCarBeanList().clear();
        server = harness.startServer();
        harness.login("u400");
    }

    /** Taps the view (or the row that holds it) and waits for the browser it opens; answers its page as a browser gets it. */
    private String pageOpenedBy(View view) {
        // Climbs from the view to its ancestors until one answers clicks, so a text inside a
        // clickable row taps the row; some ancestor must have a listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Each check lets the harness run for 200 ms and tests whether its answer is the browser
        // screen, for up to 10 seconds in all.
        AppHarness.waitUntil("the page", () -> harness.follow(Duration.ofMillis(200)) instanceof EventsDetailsActivity,
                Duration.ofSeconds(10));
        EventsDetailsActivity browser = (EventsDetailsActivity) harness.top();
        AppHarness.idle(Duration.ofMillis(100));
        // The last loaded URL is turned into the page's HTML through the support helper, so the
        // assertions see page text rather than an address.
        String page = MotherShopTestSupport.page(shadowOf(browser.webView).getLastLoadedUrl(), null);
        // Finishing the browser brings the home back to the front, so the next call can tap the
        // home's views again.
        browser.finish();
        return page;
    }

    /** What a tap on the page's link does: its call of the app's page bridge ("mama100"). */
    private static void follow(EventsDetailsActivity browser, String page, String text) {
        // Matches an anchor whose href calls mama100.open with a number and three single-quoted
        // strings, directly followed by the link text. The four groups become open's arguments.
        // The text is joined into the pattern as it is, so it must hold no regex metacharacters.
        Matcher link = Pattern.compile("<a href=\"javascript:mama100\\.open\\((\\d+),'([^']*)','([^']*)','([^']*)'\\)\">" + text)
                .matcher(page);
        // On no match the whole page is the failure message. The second argument is HTML-escaped
        // in the page, so &quot; is turned back into a quote before the interface's open is
        // called, as a tap on the link would call it.
        assertTrue(page, link.find());
        ((EventsDetailsActivity.JsBridge) shadowOf(browser.webView).getJavascriptInterface("mama100")).open(
                Integer.parseInt(link.group(1)), link.group(2).replace("&quot;", "\""), link.group(3), link.group(4));
    }

    @Test
    public void theCartPageOfTheGoodsDetailShowsTheCartAndSettlesOnTheOrderScreen() {
        harness.start(new Intent(AppHarness.app(), MotherShopHomeActivityNew.class));
        // The detail screen is opened only after the home has stored a non-empty shopcartUrl
        // setting; the cart button tapped later is used after that.
        MotherShopTestSupport.waitFor("the cart's address", server,
                () -> !android.text.TextUtils.isEmpty(SharedPrefsUtils.getCommonString("shopcartUrl", AppHarness.app())));
        Activity detail = harness.start(new Intent(AppHarness.app(), GoodsDetailActivity.class)
                .putExtra("prodId", "p1001").putExtra("temnCode", "10008"));
        MotherShopTestSupport.waitForText(detail, "婴儿配方奶粉 1段");
        // The count is taken before the add, so the wait below asks for exactly one more (0 before
        // means 1 after), whatever the cart already held.
        int before = UserInfo.getInstance(AppHarness.app()).getShopCarNum(null);
        detail.findViewById(R.id.bt_add_shopcar).performClick();
        detail.findViewById(R.id.bt_sure_buy).performClick();
        AppHarness.waitUntil("the goods in the cart", () -> UserInfo.getInstance(AppHarness.app()).getShopCarNum(null) == before + 1,
                Duration.ofSeconds(10));

        detail.findViewById(R.id.ib_shopcar).performClick();
        AppHarness.waitUntil("the cart page", () -> harness.follow(Duration.ofMillis(200)) instanceof EventsDetailsActivity,
                Duration.ofSeconds(10));
        EventsDetailsActivity cart = (EventsDetailsActivity) harness.top();
        String page = MotherShopTestSupport.page(shadowOf(cart.webView).getLastLoadedUrl(), null);
        assertTrue(page, page.contains("婴儿配方奶粉 1段 900g ×1 ￥238.00"));

        follow(cart, page, "去结算");
        AppHarness.waitUntil("the order screen", () -> harness.follow(Duration.ofMillis(200)) instanceof SubmitOrderActivityNew,
                Duration.ofSeconds(10));
        // Because parcelIntents is on, this list is a parcelled copy. Its first shop group's first
        // packet must be p1001 with amount 1 at shop 10008, matching the extras the detail screen
        // was opened with.
        ArrayList<Y_ShopCar_new> goods = harness.top().getIntent().getParcelableArrayListExtra("Y_ShopCar_new");
        assertEquals("p1001", goods.get(0).getPackets().get(0).getId());
        assertEquals(1, goods.get(0).getPackets().get(0).getBuyAmount());
        assertEquals("10008", goods.get(0).getShop().getCode());
        MotherShopTestSupport.waitForText(harness.top(), "婴儿配方奶粉 1段 900g");
    }

    @Test
    public void theHomesLinksOpenPagesOfTheirGoodsSalesAndCourse() {
        Activity home = harness.start(new Intent(AppHarness.app(), MotherShopHomeActivityNew.class));
        MotherShopTestSupport.waitFor("the recommendations", server, () -> MotherShopTestSupport.shows(home, "[成长奶粉 3段]适合1-3岁幼儿"));
        MotherShopTestSupport.waitFor("the flash sale", server, () -> MotherShopTestSupport.shows(home, "￥228.00"));
        MotherShopTestSupport.waitFor("the course", server, () -> MotherShopTestSupport.shows(home, "宝宝发烧怎么办"));
        // The sections arrive separately, so each is waited for on its own before any tap.
        MotherShopTestSupport.waitFor("the top entries", server, () -> MotherShopTestSupport.texts(home, "特卖").stream()
                .anyMatch(view -> view.getText().toString().equals("特卖")));

        // Only a view whose text is exactly 特卖 is kept; that top entry's row opens the sales page.
        TextView sales = MotherShopTestSupport.texts(home, "特卖").stream().filter(view -> view.getText().toString().equals("特卖"))
                .findFirst().get();
        String page = pageOpenedBy(sales);
        assertTrue(page, page.contains("母婴特卖") && page.contains("成长奶粉 3段") && page.contains("婴儿纸尿裤"));
        page = pageOpenedBy(MotherShopTestSupport.texts(home, "[成长奶粉 3段]适合1-3岁幼儿").get(0));
        assertTrue(page, page.contains("成长奶粉 3段") && page.contains("800g ￥198.00 有货"));
        page = pageOpenedBy(MotherShopTestSupport.texts(home, "￥228.00").get(0));
        assertTrue(page, page.contains("限时秒杀") && page.contains("成长奶粉 3段"));
        page = pageOpenedBy(home.findViewById(R.id.ll_course));
        assertTrue(page, page.contains("儿科医生讲解退烧的正确方法"));
        // The ad entry is looked up inside the ad pager, and its image view is tapped.
        page = pageOpenedBy(home.findViewById(R.id.viewpage_ad).findViewById(R.id.imageView_act));
        assertTrue(page, page.contains("婴儿配方奶粉 1段"));
    }
}
