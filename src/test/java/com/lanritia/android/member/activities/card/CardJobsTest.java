/*
 * Robolectric tests that drive the member-card, coupon-bag, exchange-code, nearby-shop and
 * goods-search screens against a local member server run by the harness. Most tests start that
 * server, register and log in a member through member(), seed data through the endpoint helpers,
 * then open a screen directly or from a shop page. Because the screens load asynchronously, each
 * test waits with AppHarness.waitUntil before it asserts on views, adapters and started intents.
 * The shake tests send accelerometer readings through Robolectric's shadow sensor manager, and
 * stop() tears the harness down after every test.
 */
package com.lanritia.android.member.activities.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.RequestThrottle;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.MoreGoodsActivity;
import com.lanritia.android.member.activities.mothershop.h5handler.H5Actions;
import com.lanritia.android.member.activities.regpoint.RegPointHistoryActivity;
import com.lanritia.android.member.activities.shop.activities.ShopHomeActivity;
import com.lanritia.android.member.activities.user.LoginActivityNew;
import com.lanritia.android.member.bean.card.MemberECardBean;

import java.time.Duration;

import memberserver.CardPointsEndpoints;
import memberserver.CoreEndpoints;
import memberserver.MamaShopEndpoints;
import memberserver.MemberServer;
import memberserver.UserEndpoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own harness; the instance
     * initializer sets parcelIntents before any test method can start a screen.
     */
    private final AppHarness harness = new AppHarness();
    { harness.parcelIntents = true; }

    @After
    public void stop() {
        // Runs after every test, including failed ones, so a server or screen left by one test
        // does not leak into the next.
        harness.stop();
    }

    /** A registered member, logged in. */
    private String member(MemberServer server) {
        // Every call registers the same phone number, so a test calls this at most once; the
        // returned id is what the endpoint helpers use to attach cards, coupons or points to this
        // member.
        String id = UserEndpoints.of(server).addMember("13800001001", "123456").id;
        harness.login(id);
        return id;
    }

    private static Intent open(Class<? extends Activity> screen) {
        // The intent carries no extras; callers add any the screen needs.
        return new Intent(AppHarness.app(), screen);
    }

    /** A shop page (H5) asks the app for one of its screens (mama100.open). */
    private Activity fromShopPage(MemberServer server, int action) {
        // The page is loaded from the test server's own port, and the bridge's open call is made
        // directly with empty arguments, as the page's script would make it; follow then returns
        // the screen started within one second, which callers cast to the type they expect.
        EventsDetailsActivity page = (EventsDetailsActivity) harness.start(open(EventsDetailsActivity.class)
                .putExtra("url", "http://127.0.0.1:" + server.port() + "/h5/shop.html"));
        page.new JsBridge().open(action, "{}", "", "");
        return harness.follow(Duration.ofSeconds(1));
    }

    /** 会员卡首页 (from a shop page): the member's cards are listed; a card opens its shop. */
    @Test
    public void cardHomeListsTheMembersCardsAndOpensTheShop() {
        MemberServer server = harness.startServer();
        String me = member(server);
        // Giving the member exactly one card, for shop 10009, makes the list count 1 and makes the
        // first row's shop code checkable.
        CardPointsEndpoints.of(server).applyCard(me, MamaShopEndpoints.of(server).shop("10009"));
        MembershipCardHomeActivity home = (MembershipCardHomeActivity) fromShopPage(server, H5Actions.MEMBER_CARD_HOME);
        // The adapter stays empty until the server answers, so asserting without this wait would
        // race the load.
        AppHarness.waitUntil("cards", () -> home.cardAdapter.getCount() == 1, Duration.ofSeconds(5));

        ListView list = (ListView) home.findViewById(R.id.membership_home_listview);
        shadowOf(list).performItemClick(0);
        // getNextStartedActivity removes the intent it returns, so each click is checked against
        // its own intent.
        Intent shop = shadowOf(home).getNextStartedActivity();
        assertEquals(ShopHomeActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("10009", ((Y_Shop) shop.getParcelableExtra("Y_SHOP")).getCode());
    }

    /** 会员卡首页, a visitor: the cards of the shops around are shown; choosing one asks for the login. */
    @Test
    public void visitorsCardHomeShowsTheShopsCardsAndAsksForTheLogin() {
        // No login here, so the screen runs for a visitor; the three cards and the first shop name
        // come from the server's own shop data.
        harness.startServer();
        MembershipCardHomeActivity home = (MembershipCardHomeActivity) harness.start(open(MembershipCardHomeActivity.class));
        AppHarness.waitUntil("cards", () -> home.cardAdapter.getCount() == 3, Duration.ofSeconds(5));
        assertEquals("天河母婴店", ((MemberECardBean) home.cardAdapter.getItem(0)).getTemnName());

        shadowOf((ListView) home.findViewById(R.id.membership_home_listview)).performItemClick(0);
        assertEquals(LoginActivityNew.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** 附近门店 (from the card home): the position comes from the location stand-in; the shops around it are listed. */
    @Test
    public void nearbyShopsAreListedAroundTheMembersPosition() {
        member(harness.startServer());
        // The position is written with commit, synchronously, before the screen starts, so it is
        // already in place when the nearby screen reads it.
        AppHarness.app().getSharedPreferences("stub_location", Context.MODE_PRIVATE).edit()
                .putString("latitude", "23.13").putString("longitude", "113.32").commit();
        harness.start(open(MembershipCardHomeActivity.class)).findViewById(R.id.get_near_card_layout).performClick();
        GetNearCardActivity near = (GetNearCardActivity) harness.follow(Duration.ofSeconds(1));
        AppHarness.waitUntil("shops", () -> near.cardShopAdapter.getCount() > 0, Duration.ofSeconds(5));
        // With the position at 23.13, 113.32, the first shop listed is expected to be 10008.
        assertEquals("10008", near.cardShopAdapter.getShops().get(0).getTermCode());
    }

    /** 小票 (the coupon bag's exchange code): opening it fetches an exchange code; once the shop takes it the card slides back. */
    @Test
    public void exchangeCodeIsShownUntilTheShopUsesIt() {
        MemberServer server = harness.startServer();
        member(server);
        harness.start(open(MyCardCouponBagActivity.class)).findViewById(R.id.layout_exchange_code).performClick();
        MermbershipCardXiaoPiaoActivity ticket = (MermbershipCardXiaoPiaoActivity) harness.follow(Duration.ofSeconds(1));
        // extraString stays null until the exchange code has arrived, which makes it the signal
        // that loading is done.
        AppHarness.waitUntil("code", () -> ticket.extraString != null, Duration.ofSeconds(5));
        assertEquals(ticket.extraString, ticket.verificationCodeText.getText().toString());
        // While a code is shown the card is hidden; the second half of the test waits for it to
        // return.
        assertTrue(ticket.cardHidden);

        // Marking the code as used on the server is what should make the screen restore the card;
        // the nine-second wait gives the screen time to learn of it.
        assertTrue(CardPointsEndpoints.of(server).useExchangeCode(ticket.extraString));
        AppHarness.waitUntil("card back", () -> !ticket.cardHidden && ticket.cardLayout.isClickable(),
                Duration.ofSeconds(9));
    }

    /** 小票, after ten codes within 100 s: the next one is refused, the card comes back, and after the wait a tap fetches it. */
    @Test
    public void aRefusedCodeGivesTheCardBackToTryAgain() {
        member(harness.startServer());
        // The throttle's static state is set as if ten requests had just been made, so the request
        // the screen sends on start is refused.
        ReflectionHelpers.setStaticField(RequestThrottle.class, "lastRequestTime", System.currentTimeMillis());
        ReflectionHelpers.setStaticField(RequestThrottle.class, "requestCount", 10);
        MermbershipCardXiaoPiaoActivity ticket = (MermbershipCardXiaoPiaoActivity) harness.start(
                open(MermbershipCardXiaoPiaoActivity.class));
        AppHarness.waitUntil("the refusal", () -> "为了账户安全，请120秒后再尝试".equals(ShadowToast.getTextOfLatestToast()),
                Duration.ofSeconds(5));
        // After the refusal the card must be visible and tappable again, with no code, or the
        // member could not retry.
        assertFalse(ticket.cardHidden);
        assertEquals(View.VISIBLE, ticket.cardLayout.getVisibility());
        assertTrue(ticket.cardLayout.isClickable());
        assertNull(ticket.extraString);

        // Moving the last request 100 001 ms into the past puts it just beyond the 100 s window,
        // so the tap below is allowed through.
        ReflectionHelpers.setStaticField(RequestThrottle.class, "lastRequestTime", System.currentTimeMillis() - 100_001L);
        ticket.cardLayout.performClick();
        AppHarness.waitUntil("code", () -> ticket.extraString != null, Duration.ofSeconds(5));
        assertEquals(ticket.extraString, ticket.verificationCodeText.getText().toString());
    }

    /** 摇一摇: shaking the phone while the card shows fetches a new exchange code. */
    @Test
    public void shakingTheShownCardFetchesANewCode() throws InterruptedException {
        MemberServer server = harness.startServer();
        member(server);
        SensorManager sensors = (SensorManager) AppHarness.app().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer must be registered before the screen starts, since the screen looks it
        // up while starting.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        MermbershipCardXiaoPiaoActivity ticket = (MermbershipCardXiaoPiaoActivity) harness.start(
                open(MermbershipCardXiaoPiaoActivity.class));
        AppHarness.waitUntil("code", () -> ticket.extraString != null, Duration.ofSeconds(5));
        String first = ticket.extraString;
        // The first code is used up so that the card returns; the shake is only tested once the
        // card shows again.
        CardPointsEndpoints.of(server).useExchangeCode(first);
        AppHarness.waitUntil("card back", () -> !ticket.cardHidden, Duration.ofSeconds(9));

        // A rest reading of 0 on each axis, then 100 ms later a reading of 30, makes the jump that
        // counts as a shake; the sleep keeps the two timestamps apart.
        shake(sensors, 0f);
        Thread.sleep(100);
        shake(sensors, 30f);
        AppHarness.waitUntil("new code", () -> ticket.extraString != null && !first.equals(ticket.extraString),
                Duration.ofSeconds(5));
    }

    /** A slow movement is no shake. */
    @Test
    public void slowMovementIsNoShake() throws InterruptedException {
        SensorManager sensors = (SensorManager) AppHarness.app().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // A one-element array lets the lambda increment the count, since a local int could not be
        // changed from inside it.
        int[] shakes = { 0 };
        // The detector is built on its own, without any screen, so only its own threshold is
        // tested.
        ShakeDetector detector = new ShakeDetector(AppHarness.app());
        detector.setListener(() -> shakes[0]++);
        shake(sensors, 0f);
        Thread.sleep(100);
        // A step from 0 to 1 on each axis stays under the threshold, so no shake is counted.
        shake(sensors, 1f);
        assertEquals(0, shakes[0]);
        Thread.sleep(100);
        shake(sensors, 30f);
        assertEquals(1, shakes[0]);
    }

    private static void shake(SensorManager sensors, float value) {
        // Each call sends one reading with the same value on x, y and z, stamped with the current
        // nanoTime, to every listener registered for the accelerometer.
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[] { value, value, value })
                .setTimestamp(System.nanoTime()).build();
        shadowOf(sensors).sendSensorEventToListeners(event);
    }

    /** 卡券包 (from a shop page): points, cards and coupons of the member; its rows open their pages. */
    @Test
    public void couponBagShowsPointsCardsAndCoupons() {
        MemberServer server = harness.startServer();
        String me = member(server);
        // A profile value of 120 must show as "120积分"; the one card and one coupon below give the
        // expected card text and a single coupon row.
        CoreEndpoints.of(server).profile(me).put("point", "120");
        CardPointsEndpoints.of(server).applyCard(me, MamaShopEndpoints.of(server).shop("10008"));
        CardPointsEndpoints.of(server).giveCoupon(me, "cp1", "满100减10元", "10008");
        MyCardCouponBagActivity bag = (MyCardCouponBagActivity) fromShopPage(server, H5Actions.MAMA_SHOP_EXCHANGE_CODE);
        TextView coupons = (TextView) bag.findViewById(R.id.tv_nocoupon_text);
        AppHarness.waitUntil("coupons", () -> ((android.view.ViewGroup) bag.findViewById(R.id.ll_content_coupon))
                .getChildCount() == 1, Duration.ofSeconds(5));
        // With a coupon present, the empty-coupon text must be hidden.
        assertEquals(View.GONE, coupons.getVisibility());
        assertEquals("120积分", ((TextView) bag.findViewById(R.id.tv_regpoint)).getText().toString());
        assertEquals("已领取1张会员卡", ((TextView) bag.findViewById(R.id.tv_card_count)).getText().toString());

        // Each row click is checked with getNextStartedActivity before the next click, since that
        // call takes one intent off the queue.
        bag.findViewById(R.id.layout_reg_point).performClick();
        assertEquals(RegPointHistoryActivity.class.getName(),
                shadowOf(bag).getNextStartedActivity().getComponent().getClassName());
        bag.findViewById(R.id.layout_card).performClick();
        assertEquals(MembershipCardHomeActivity.class.getName(),
                shadowOf(bag).getNextStartedActivity().getComponent().getClassName());

        // 账户余额: its back button closes it
        bag.findViewById(R.id.layout_balance).performClick();
        // The balance screen is reached through follow, so its own views can be clicked.
        Activity sum = harness.follow(Duration.ofSeconds(1));
        assertEquals(AccountSumActivity.class, sum.getClass());
        sum.findViewById(R.id.mkt_top_left_btn).performClick();
        // The top-left button must finish the screen.
        assertTrue(sum.isFinishing());
    }

    /** 搜索商品 (from a category's goods): the products whose names hold the search word; the title counts them. */
    @Test
    public void searchFindsTheProducts() {
        member(harness.startServer());
        // The category extras are needed to open the goods screen; the word typed into its input
        // is passed on to the search screen.
        Activity goods = harness.start(open(MoreGoodsActivity.class).putExtra("categoryid", "1").putExtra("categoryname", "奶粉"));
        ((EditText) goods.findViewById(R.id.input)).setText("奶粉");
        goods.findViewById(R.id.search).performClick();
        SearchOfGoodsActivity search = (SearchOfGoodsActivity) harness.follow(Duration.ofSeconds(1));
        AppHarness.waitUntil("result", () -> search.goodsAdapter.getCount() == 1, Duration.ofSeconds(5));
        // The title is the search word followed by the number of matches in parentheses: one
        // product matches, so it reads "奶粉(1)".
        assertEquals("奶粉(1)", ((TextView) search.findViewById(R.id.menutitle)).getText().toString());
        assertEquals("婴儿配方奶粉 1段 900g", search.goodsAdapter.getGoods().get(0).getProdName());
    }
}
