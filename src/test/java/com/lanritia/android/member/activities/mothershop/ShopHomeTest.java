/*
 * Exercises the shop home screen (MotherShopHomeActivityNew) and screens reached from it, against
 * an in-process server that already holds goods, questions and courses. Most tests open the home
 * and wait for server-supplied text. They then pull, tap or broadcast, and check either how many
 * requests a path received, through requests(), or what the views show. Some tests replace a
 * path's answer with server.on before the screen asks for it. Others seed server state through the
 * MamaKnow, Core and MamaShop endpoint helpers. One test builds a bare activity and item layout to
 * check the group-buy block alone.
 */
package com.lanritia.android.member.activities.mothershop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ab.view.pullview.AbPullListView;
import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.mothershop.netbean.bean.PithyGroupBuyProductResBean;
import com.lanritia.android.member.activities.mothershop.uiblock.home.Y_HomeShopGroupBlock;
import com.lanritia.android.member.util.SharedPrefsUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import javax.imageio.ImageIO;

import memberserver.CoreEndpoints;
import memberserver.MamaKnowEndpoints;
import memberserver.MemberServer;
import memberserver.MotherShopEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

/** The shop home (the first tab): its blocks come from the server; a pull reloads them; "back to top". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = MotherShopTestSupport.SCREEN)
public class ShopHomeTest {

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
        server = harness.startServer();
    }

    /**
     * Counts the requests whose path equals the given one exactly. The whole path must match, for
     * example "/o2o/getAdvert.action".
     */
    private long requests(String path) {
        return server.received.stream().filter(r -> r.path.equals(path)).count();
    }

    /**
     * Returns only after three server-filled blocks show their text. Tests that count requests
     * (expecting 1 on first load, 2 after a reload) rely on the first load being finished.
     */
    private Activity home() {
        Activity home = harness.start(new Intent(AppHarness.app(), MotherShopHomeActivityNew.class));
        // the recommendations, the flash sale and the goods "you may like" are the server's goods
        MotherShopTestSupport.waitFor("the recommendations", server, () -> MotherShopTestSupport.shows(home, "[成长奶粉 3段]适合1-3岁幼儿"));
        MotherShopTestSupport.waitFor("the flash sale", server, () -> MotherShopTestSupport.shows(home, "￥228.00"));
        MotherShopTestSupport.waitFor("the goods you may like", server, () -> MotherShopTestSupport.shows(home, "已售45件"));
        return home;
    }

    @Test
    public void theHomeLoadsItsBlocksFromTheServer() {
        // Adds a question by "u9" and marks the returned question as essence, so it should appear
        // among the common questions.
        MamaKnowEndpoints.of(server).addQuestion("u9", "宝宝湿疹怎么护理", "脸上起了红疹", 0, "1").essence = true;
        Activity home = home();
        // the common questions (the essence ones), the expert's answered question and the experts' online theme
        MotherShopTestSupport.waitFor("the common question", server, () -> MotherShopTestSupport.shows(home, "宝宝湿疹怎么护理"));
        MotherShopTestSupport.waitFor("the expert's question", server,
                () -> MotherShopTestSupport.shows(home, "宝宝夜里总是醒，要怎么帮他睡整觉？"));
        MotherShopTestSupport.waitFor("the expert theme", server, () -> MotherShopTestSupport.shows(home, "新生儿黄疸答疑"));

        // the adverts fill the pager, the special sales the list
        android.support.v4.view.ViewPager adverts = (android.support.v4.view.ViewPager) home.findViewById(R.id.viewpage_ad);
        // The pager must hold at least two adverts before the request counts are checked.
        AppHarness.waitUntil("the adverts", () -> adverts.getAdapter() != null && adverts.getAdapter().getCount() >= 2, Duration.ofSeconds(10));
        ListView list = (ListView) home.findViewById(R.id.special_sale_list);
        // A ListView's adapter count includes its header and footer views, so real rows exist only
        // when the count exceeds both together.
        AppHarness.waitUntil("the special sales", () -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount(),
                Duration.ofSeconds(10));
        // Exactly one request each: opening the home and filling these blocks asks for adverts and
        // special sales once.
        assertEquals(1, requests("/o2o/getAdvert.action"));
        assertEquals(1, requests("/o2o/specialSalesComponentList.do"));
        assertTrue(MotherShopTestSupport.shows(home, "今日特卖"));
    }

    @Test
    public void aCheckupWithoutItsDaysHidesThePregnancyBlock() {
        // the next checkup comes without its days to go (afterdays)
        server.on("/sns/diary/pregnancy/getNextCheckupInfo.do", request -> MemberServer.ok("url", "",
                "pregnancyCheckupInfoList", java.util.Collections.singletonList(MemberServer.pairs("num", "3", "keyItem", "B超"))));
        Activity home = harness.start(new Intent(AppHarness.app(), MotherShopHomeActivityNew.class));
        MotherShopTestSupport.waitFor("the checkup block", server, () -> home.findViewById(R.id.pregnancy_layout) != null);
        assertEquals(android.view.View.GONE, home.findViewById(R.id.pregnancy_layout).getVisibility());
    }

    @Test
    public void aNewSplashImageIsFetchedWhenTheKeptSplashPageHadNone() throws Exception {
        // the splash page kept from an earlier start named no default image; the server's now has one
        SharedPrefsUtils.putCommonString(MotherShopHomeActivityNew.splashListResKey, "{\"code\":\"100\"}", AppHarness.app());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 12x8 RGB image encoded to PNG in memory serves as the splash bytes.
        ImageIO.write(new BufferedImage(12, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        CoreEndpoints.of(server).setSplash("splash.png", png.toByteArray()); // fetched on wifi only
        // Robolectric's connectivity shadow reports an active, connected wifi network.
        shadowOf((ConnectivityManager) AppHarness.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));

        NavigatorHomeActivity tabs = (NavigatorHomeActivity) harness.start(new Intent(AppHarness.app(), NavigatorHomeActivity.class));
        ((RadioButton) tabs.findViewById(R.id.radiobtn1)).performClick(); // back on the home tab, it checks the splash
        ((RadioButton) tabs.findViewById(R.id.radiobtn0)).performClick();

        // Passes once the server has served "/ads/splash.png" at least once.
        MotherShopTestSupport.waitFor("the splash image fetched", server, () -> requests("/ads/splash.png") > 0);
    }

    @Test
    @Config(qualifiers = "w400dp-h600dp") // a screen the home does not fit on
    public void aPullReloadsTheBlocksAndBackToTopShowsTheTop() {
        Activity home = home();
        AbPullListView list = (AbPullListView) home.findViewById(R.id.special_sale_list);

        // The pull refresh asks for both the special sales and the adverts again, taking each
        // count from 1 to 2.
        list.refresh();
        MotherShopTestSupport.waitFor("the reload", server, () -> requests("/o2o/specialSalesComponentList.do") == 2);
        MotherShopTestSupport.waitFor("the adverts again", server, () -> requests("/o2o/getAdvert.action") == 2);

        // Jumps to the last row, then waits until the first visible position is past 1, that is
        // until the list has actually scrolled.
        list.setSelection(list.getCount() - 1);
        AppHarness.waitUntil("the end of the list", () -> list.getFirstVisiblePosition() > 1, Duration.ofSeconds(5));
        // Back-to-top is requested only through a broadcast carrying this action.
        home.sendBroadcast(new Intent("com.lanritia.android.member.activities.mothershop.MOTHER_SHOP_HOME_BACK_TOP"));
        // position 0 is the list's own (empty) pull header: the page's header is the top
        AppHarness.waitUntil("the top", () -> list.getFirstVisiblePosition() <= 1, Duration.ofSeconds(5));
    }

    @Test
    public void aReloadWithNoGoodsLeftEmptiesTheGoodsGrid() {
        Activity home = home();
        MotherShopTestSupport.waitFor("the goods grid", server, () -> home.findViewById(R.id.gv_goods) != null);
        android.widget.GridView grid = (android.widget.GridView) home.findViewById(R.id.gv_goods);
        AppHarness.waitUntil("its goods", () -> grid.getCount() > 0, Duration.ofSeconds(10));

        // After the grid first fills, the goods path now answers with an empty spuBeanList.
        server.on("/o2o/mall/prd/getHulalaList.do", request -> MemberServer.ok("spuBeanList", new java.util.ArrayList<>()));
        ((AbPullListView) home.findViewById(R.id.special_sale_list)).refresh();
        MotherShopTestSupport.waitFor("the reload", server, () -> requests("/o2o/mall/prd/getHulalaList.do") == 2);
        // One more second of looper time after the second request, so its empty answer is applied
        // before the grid is counted.
        AppHarness.idle(Duration.ofSeconds(1));
        assertEquals(0, grid.getCount());
    }

    @Test
    public void theCourseBlockShowsTheNewestCourseWhichCanBeLiked() {
        Activity home = harness.start(new Intent(AppHarness.app(), MotherShopHomeActivityNew.class));
        MotherShopTestSupport.waitFor("the course", server, () -> MotherShopTestSupport.shows(home, "宝宝发烧怎么办"));

        // The server's first course must get exactly one like, and the praise count shown must
        // read "1".
        MotherShopTestSupport.touch(home.findViewById(R.id.iv_praise), 0); // a finger on the praise icon: its area (ll_praise) takes the tap
        MotherShopEndpoints.Course course = MotherShopEndpoints.of(server).courses().get(0);
        MotherShopTestSupport.waitFor("the like on the server", server, () -> course.likedBy.size() == 1);
        assertEquals("1", ((android.widget.TextView) home.findViewById(R.id.tv_praise)).getText().toString());
    }

    @Test
    public void aSecondTapOnPlayWhileTheCourseAudioIsPreparingLetsItPlay() {
        // A loopback URL. addMediaInfo gives it a 60000 ms duration and a 500 ms preparation
        // delay, so both clicks land while the player is still preparing.
        String mp3 = "http://127.0.0.1/media/course1.mp3";
        server.on("/sns/course/thousandFaceCourseList.do", request -> MemberServer.ok("courseBean",
                MemberServer.pairs("cid", "c1", "title", "宝宝发烧怎么办", "mp3Url", mp3, "isBravo", "0")));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3), new ShadowMediaPlayer.MediaInfo(60000, 500));
        // A one-element array so the create listener can hand the player's shadow back to the
        // test.
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE); // as a device's player
            player[0] = shadow;
        });
        Activity home = harness.start(new Intent(AppHarness.app(), MotherShopHomeActivityNew.class));
        MotherShopTestSupport.waitFor("the course's play button", server, () -> home.findViewById(R.id.operatePlay) != null);

        home.findViewById(R.id.operatePlay).performClick();
        home.findViewById(R.id.operatePlay).performClick(); // before the audio is prepared
        // Right after both clicks the player is preparing. After 1 s of idle, past the 500 ms
        // delay, it has started.
        assertEquals(ShadowMediaPlayer.State.PREPARING, player[0].getState());
        AppHarness.idle(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
    }

    @Test
    public void aTapOnTheShopsGroupBuyItemOpensItsDetailPage() {
        // A bare activity hosts a hand-made item layout holding the ids the block looks up: four
        // texts and the icon.
        Activity screen = org.robolectric.Robolectric.buildActivity(Activity.class).create().get();
        LinearLayout item = new LinearLayout(screen);
        for (int id : new int[] {R.id.tv_goods_group_name, R.id.tv_discount, R.id.tv_goods_prize_old, R.id.tv_group_price}) {
            TextView text = new TextView(screen);
            text.setId(id);
            item.addView(text);
        }
        ImageView icon = new ImageView(screen);
        icon.setId(R.id.iv_goods_group_icon);
        item.addView(icon);
        PithyGroupBuyProductResBean groupBuy = new PithyGroupBuyProductResBean();
        groupBuy.setMarketPrice("100");
        groupBuy.setDiscountPrice("68");
        groupBuy.setGroupBuyDetailUrl("html5/o2o/groupbuy/detail.html?skuId=s1");
        groupBuy.setGroupBuyListUrl("html5/o2o/groupbuy/list.html");
        // update binds a group buy with market price 100, discount price 68 and its two page URLs.
        // The item's click should then start a page whose "url" extra ends with the detail URL.
        new Y_HomeShopGroupBlock(item).update(groupBuy);

        item.performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("html5/o2o/groupbuy/detail.html?skuId=s1"));
    }

    @Test
    public void aPagesShopActionOpensTheShopsPage() {
        Activity host = harness.start(new Intent(AppHarness.app(), EventsDetailsActivity.class).putExtra("url", "html5/o2o/cart.html"));
        android.webkit.WebView web = (android.webkit.WebView) MyOrdersTest.findWebView(host.getWindow().getDecorView());
        ((EventsDetailsActivity.JsBridge) org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("mama100"))
                .open(1008, "{\"termCode\":\"10010\"}", "", "");

        AppHarness.waitUntil("the shop home", () -> harness.follow(Duration.ofMillis(200))
                instanceof com.lanritia.android.member.activities.shop.activities.ShopHomeActivity, Duration.ofSeconds(10));
        // The last child of web_layout is the page that was loaded most recently.
        android.view.ViewGroup pages = (android.view.ViewGroup) harness.top().findViewById(R.id.web_layout);
        MotherShopTestSupport.waitFor("the shop's page", server, () -> pages.getChildCount() > 0);
        String url = org.robolectric.Shadows.shadowOf((android.webkit.WebView) pages.getChildAt(pages.getChildCount() - 1))
                .getLastLoadedUrl();
        // the page shows the section that the address's fragment targets
        String page = MotherShopTestSupport.page(url, null);
        // Takes the text after the first '#' in the URL as a section id. From that section's
        // opening tag up to its first closing tag, the markup must contain the shop's name.
        String shown = page.substring(page.indexOf("<section id=\"" + url.substring(url.indexOf('#') + 1) + "\""));
        assertTrue(page, shown.substring(0, shown.indexOf("</section>")).contains("海珠购物广场"));
    }

    @Test
    public void theScanButtonLeadsToTheGoodsOfTheScannedBarcode() {
        harness.login("u302");
        Activity home = harness.start(new Intent(AppHarness.app(), MotherShopHomeActivityNew.class));
        // The scan result is written to the "stub_scan" preferences under "code" before the scan
        // button is tapped. The goods page for that barcode is then expected.
        AppHarness.app().getSharedPreferences("stub_scan", android.content.Context.MODE_PRIVATE).edit()
                .putString("code", "6901234520017").commit();

        home.findViewById(R.id.mkt_top_left_btn).performClick();
        AppHarness.waitUntil("the goods", () -> harness.follow(Duration.ofMillis(200)) instanceof GoodsDetailActivity,
                Duration.ofSeconds(10));
        MotherShopTestSupport.waitForText(harness.top(), "儿童益生菌冲剂");
    }

    @Test
    public void choosingAnotherFavouriteShopReloadsTheRecommendations() {
        harness.login("u301");
        // Gives u301 a card for shop "10010", so that shop is listed among the member's card
        // shops.
        memberserver.MamaShopEndpoints.of(server).giveCard("u301", "10010");
        Activity home = home();
        // Baseline taken after the home has loaded; exactly one more recommendation request is
        // expected.
        long before = requests("/o2o/getTopGoodsRecommendList.do");

        // the member's card shops, where the heart makes one the favourite shop
        Activity change = harness.start(new Intent(AppHarness.app(),
                com.lanritia.android.member.activities.shop.activities.ChangeOtherShopActivity.class));
        ListView list = (ListView) change.findViewById(R.id.mListView);
        AppHarness.waitUntil("the card shops", () -> list.getAdapter() != null
                && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount(), Duration.ofSeconds(5));
        // The first real row comes after the header views. getView builds that row, and its heart
        // is clicked before the dialog's confirm button.
        int row = list.getHeaderViewsCount();
        list.getAdapter().getView(row, null, list).findViewById(R.id.iv_love).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.textView_sure).performClick();

        MotherShopTestSupport.waitFor("the recommendations again", server,
                () -> requests("/o2o/getTopGoodsRecommendList.do") == before + 1);
        // The server now holds "10010" as the favourite, and the home still shows its
        // recommendation.
        assertEquals("10010", memberserver.MamaShopEndpoints.of(server).favouriteShop("u301"));
        assertTrue(MotherShopTestSupport.shows(home, "[成长奶粉 3段]适合1-3岁幼儿"));

        // a link to the shop home (page action 1008, no shop named) shows the favourite shop's page
        Activity shopHome = harness.start(com.lanritia.android.member.global.UrlParser.getInstance(AppHarness.app())
                .parse("mama100://group=1008", AppHarness.app()));
        android.view.ViewGroup web = (android.view.ViewGroup) shopHome.findViewById(R.id.web_layout);
        AppHarness.waitUntil("the shop page", () -> web.getChildCount() > 0, Duration.ofSeconds(5));
        assertTrue(org.robolectric.Shadows.shadowOf((android.webkit.WebView) web.getChildAt(web.getChildCount() - 1))
                .getLastLoadedUrl().endsWith("#termnCode=10010"));
    }
}
