/*
 * Checks how H5 shop pages reach native screens. Most tests open the in-app browser
 * (EventsDetailsActivity) on a fresh server. They then either call a handler directly with a JSON
 * payload or call the page's "mama100" JavaScript interface with an action code. Each call also
 * names a success and an error callback. The tests then read the next intent Robolectric recorded,
 * or the URL the page loaded. One test checks only the registry's name-to-code mapping and opens
 * no page.
 */
package com.lanritia.android.member.activities.mothershop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.mamacircle.widget.photoalbum.PhotoChooseActivity;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import com.lanritia.android.member.activities.mothershop.h5handler.H5Actions;
import com.lanritia.android.member.activities.mothershop.handler.JsHandlerRegistry;
import com.lanritia.android.member.activities.mothershop.handler.KnowHomeHandler;
import com.lanritia.android.member.activities.mothershop.handler.OrderCommentHandler;
import com.lanritia.android.member.activities.mothershop.handler.ScanPointHandler;
import com.lanritia.android.member.activities.mothershop.handler.SubmitOrderHandler;
import com.lanritia.android.member.activities.shop.activities.ShopHomeActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** Shop pages (H5) call the app: their handlers open the app's screens with the page's data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = MotherShopTestSupport.SCREEN)
public class PageHandlersTest {

    private final AppHarness harness = new AppHarness();

    {
        harness.parcelIntents = true; // the order screen must not share the cart's lists (as on a device)
    }

    @After
    public void stop() {
        harness.stop();
    }

    private Activity page() {
        harness.startServer();
        return harness.start(new Intent(AppHarness.app(), EventsDetailsActivity.class).putExtra("url", "html5/o2o/activity/sale.html"));
    }

    @Test
    public void aPageBuysItsGoodsThroughTheOrderScreen() {
        Activity page = page();
        // The cart item JSON from CartTest.MILK is wrapped in keydata.temnProdResBeanList, with
        // typeCode "1". The handler is given null as its second argument.
        new SubmitOrderHandler().handle(page, null, "{\"keydata\":{\"typeCode\":\"1\",\"temnProdResBeanList\":[" + CartTest.MILK + "]}}",
                "onSubmit", "onError");

        // getNextStartedActivity hands back and removes the oldest recorded intent started through
        // the application, so each test reads the one its own call produced.
        Intent order = shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(SubmitOrderActivityNew.class.getName(), order.getComponent().getClassName());
        // With parcelIntents set, this list has been through parceling, as on a device. The
        // assertions then find product p1001 from shop 10008 in its first car.
        ArrayList<Y_ShopCar_new> cars = order.getParcelableArrayListExtra("Y_ShopCar_new");
        assertEquals("p1001", cars.get(0).getPackets().get(0).getId());
        assertEquals("10008", cars.get(0).getShop().getCode());
    }

    @Test
    public void aPageOpensTheCommentScreenOfAnOrder() {
        Activity page = page();
        // The order code is passed on unchanged, as the string extra "orderId".
        new OrderCommentHandler().handle(page, null, "{\"orderId\":\"20160007\"}", "onComment", "onError");

        Intent comment = shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(Y_PublishOrderCommentsActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals("20160007", comment.getStringExtra("orderId"));
    }

    /** A page's call by name (the in-app browser's bridge) reaches the handler of that name; an order's points list has its own code. */
    @Test
    public void theKnowHomeNameReachesTheKnowHomeHandler() {
        // The first lookup goes by name through getCodeByName and then by code. The second uses a
        // code constant directly, which maps to ScanPointHandler.
        assertTrue(JsHandlerRegistry.getHandler(JsHandlerRegistry.getCodeByName().get("MamaKnow_knowHome")) instanceof KnowHomeHandler);
        assertTrue(JsHandlerRegistry.getHandler(H5Actions.MAMA_SHOP_ORDER_POINT_LIST) instanceof ScanPointHandler);
    }

    /** The page's bridge (the JS object "mama100"); a call that names no data arrives as "undefined". */
    private static EventsDetailsActivity.JsBridge bridge(Activity page) {
        // Reads the object the activity registered on its webView under the name "mama100",
        // through Robolectric's WebView shadow.
        return (EventsDetailsActivity.JsBridge) shadowOf(((EventsDetailsActivity) page).webView).getJavascriptInterface("mama100");
    }

    @Test
    public void aPageOpensTheShopHomeWithoutNamingAShop() {
        Activity page = page();
        // With "undefined" as the data, the shop home still opens; no shop is named.
        bridge(page).open(H5Actions.MEMBER_SHOP_HOME, "undefined", "onShop", "onError");

        Intent shop = shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(ShopHomeActivity.class.getName(), shop.getComponent().getClassName());
    }

    @Test
    public void aPageGoesBackToTheAppHomeWithoutData() {
        Activity page = page();
        bridge(page).open(H5Actions.PLUGIN_BROWSER_BACK_HOME, "undefined", "onHome", "onError");

        Intent home = shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(NavigatorHomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void aPageAsksForPicturesWithoutData() {
        Activity page = page();
        bridge(page).open(H5Actions.PLATFORM_IMAGE_SELECT, "undefined", "onPictures", "onError");

        // The picture chooser is started for a result from the page itself, so it is read from the
        // page's shadow, not the application's.
        Intent album = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(PhotoChooseActivity.class.getName(), album.getComponent().getClassName());
    }

    @Test
    public void aPageStartsAWeixinPayWithoutData() {
        Activity page = page();
        // The count of WeChat requests taken before the call. An unchanged count afterwards shows
        // that no pay request goes out without data.
        int before = WXAPIFactory.sentRequests().size();
        bridge(page).open(H5Actions.PLUGIN_MAMA_SHOP_START_WEIXIN_PAY, "undefined", "onPay", "onError");

        assertEquals(before, WXAPIFactory.sentRequests().size());
    }

    @Test
    public void aPageGetsAnErrorForAReminderItCannotRead() {
        Activity page = page();
        // "{action:" is truncated JSON. The error is reported by the page loading a
        // "javascript:onError(" URL, which calls the error callback named in the call.
        bridge(page).open(H5Actions.PLATFORM_REMIND, "{action:", "onRemind", "onError");

        assertTrue(shadowOf(((EventsDetailsActivity) page).webView).getLastLoadedUrl().startsWith("javascript:onError("));
    }
}
