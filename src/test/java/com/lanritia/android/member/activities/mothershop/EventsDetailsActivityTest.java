/*
 * Tests for the built-in browser screen and its fragment, each run against a local server that the
 * test starts before opening any page, because page addresses are built from the application's
 * HTTP address. Each test opens the screen through the harness, then takes the JavaScript bridge
 * the screen registered on its WebView and calls it the way a page would. Results are read back in
 * two ways: the last `javascript:` URL the WebView loaded, or the next activity the application
 * started. One harness belongs to each test instance and is stopped after every test.
 */
package com.lanritia.android.member.activities.mothershop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebResourceResponse;
import android.widget.RadioButton;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.mothershop.h5handler.H5Actions;
import com.lanritia.android.member.activities.user.LoginActivityNew;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.OfflineResourceLoader;
import com.lanritia.android.member.util.StorageUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The built-in browser: it opens a page of the server and answers the page's calls through the handlers (open a
 * product, log in, share, pay; the chat call is ChatOpenTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class EventsDetailsActivityTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own harness, server
     * and screens.
     */
    private final AppHarness harness = new AppHarness();

    @After
    public void stop() {
        // Runs after every test, including failing ones, so screens and the server started by a
        // test do not outlive it.
        harness.stop();
    }

    /**
     * The address always goes in under the key "url". A null address still puts the key in, with
     * no value, which is the case the empty-link test relies on.
     */
    private EventsDetailsActivity open(String url) {
        return (EventsDetailsActivity) harness.start(
                new Intent(AppHarness.app(), EventsDetailsActivity.class).putExtra("url", url));
    }

    /**
     * Reads the object the screen added to its WebView under the name "mama100". The cast fails at
     * once if that name holds any other bridge type.
     */
    private static EventsDetailsActivity.JsBridge bridge(EventsDetailsActivity page) {
        return (EventsDetailsActivity.JsBridge) shadowOf(page.webView).getJavascriptInterface("mama100");
    }

    /**
     * Runs the main looper for 100 ms first, so loads the bridge posted have happened before the
     * read. Only the latest load counts, so each check must follow the call it is about.
     */
    private String lastLoaded(EventsDetailsActivity page) {
        AppHarness.idle(Duration.ofMillis(100));
        return shadowOf(page.webView).getLastLoadedUrl();
    }

    @Test
    public void theShopTabOpensTheServersPageWhoseCallsOpenTheAppsScreens() {
        harness.startServer();
        NavigatorHomeActivity home = (NavigatorHomeActivity) harness.start(
                new Intent(AppHarness.app(), NavigatorHomeActivity.class));
        ((RadioButton) home.findViewById(R.id.radiobtn3)).performClick();
        // The tab click leaves the shop page as the home screen's current child, and the test
        // reads it from there.
        EventsDetailsActivity page = (EventsDetailsActivity) home.getCurrentActivity();
        assertEquals(BasicApplication.getInstance().getHttpUrl() + MotherShopHomeActivityNew.shoppingMallUrl, lastLoaded(page));
        // Discards activities started while the home screen came up, so the next read returns the
        // product screen opened by the bridge call below.
        shadowOf(AppHarness.app()).clearNextStartedActivities();

        // The page opens a product, then asks the visitor to log in.
        bridge(page).exec("onOpened", "onFailed", "Shop", "productDetail", "{\"spu\":\"S100\",\"prodName\":\"婴儿奶粉\"}");
        Intent product = shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("S100", product.getStringExtra("spu"));
        // The same kind of call in its action form: the action constant, the parameters, then the
        // success and failure callbacks. A login request ends in the login screen being started.
        bridge(page).open(H5Actions.PLUGIN_INVOKE_LOGIN, "{}", "onLogin", "onFailed");
        assertEquals(LoginActivityNew.class.getName(),
                shadowOf(AppHarness.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRelativeUrlOpensThePageOfTheServer() {
        harness.startServer();

        EventsDetailsActivity page = open("html5/shop/index.html");

        // "html5/shop/index.html" is joined to the server address with a slash, giving host +
        // "/html5/shop/index.html".
        assertEquals(BasicApplication.getInstance().getHttpUrl() + "/html5/shop/index.html", lastLoaded(page));
    }

    /** A script of the offline pages is answered from the phone's copy, as a script. */
    @Test
    public void anOfflineScriptIsAnsweredAsAScript() {
        harness.startServer();
        String host = BasicApplication.getInstance().getHttpUrl();
        // The version file maps every address under host + "/html5/" to the folder "/offline"
        // under the storage root. The script is then written where that mapping puts host +
        // "/html5/shop/app.js".
        FileUtil.writeFile(new File(StorageUtil.getRootPath() + OfflineResourceLoader.VERSION_FILE_NAME),
                "{\"version\":1,\"baseUrls\":[{\"url\":\"" + host + "/html5/\",\"folder\":\"/offline\"}]}", false);
        FileUtil.writeFile(new File(StorageUtil.getRootPath() + "/offline/html5/shop/app.js"), "var shop = 1;", false);
        EventsDetailsActivity page = open("html5/shop/index.html");

        // Calls the client's interception hook directly with the script's address, the way the
        // WebView would ask for a resource.
        WebResourceResponse script = shadowOf(page.webView).getWebViewClient()
                .shouldInterceptRequest(page.webView, host + "/html5/shop/app.js");

        assertEquals("application/javascript", script.getMimeType());
    }

    @Test
    public void thePagesCallsAreAnsweredByTheHandlers() {
        harness.startServer();
        EventsDetailsActivity page = open("html5/shop/index.html");
        EventsDetailsActivity.JsBridge bridge = bridge(page);

        bridge.open(H5Actions.PLUGIN_APP_VERSION, "{}", "onVersion", "onError");
        // The version comes back as a quoted string argument to the named callback, inside a
        // `javascript:` URL.
        assertEquals("javascript:onVersion(\"" + page.getVersionName() + "\")", lastLoaded(page));

        // The same call by name, as exec(callback, params, service, package, method) sends it.
        bridge.exec("byName", "{}", "App", "version", "");
        assertEquals("javascript:byName(\"" + page.getVersionName() + "\")", lastLoaded(page));
    }

    @Test
    public void aPagesShareGoesToWeChat() {
        // A package with this name and version code is added to the package manager, so the share
        // code finds WeChat installed.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.versionCode = 0x21020001;
        shadowOf(AppHarness.app().getPackageManager()).installPackage(wechat);
        harness.startServer();
        EventsDetailsActivity page = open("html5/act/spring.html");
        // The list of sent requests grows across calls, so only entries after this count belong to
        // this test.
        int before = WXAPIFactory.sentRequests().size();

        bridge(page).exec("onShared", "onFailed", "Share", "thirdPartyShare", "{\"url\":\"http://127.0.0.1/html5/act/spring.html\","
                + "\"platforms\":[{\"type\":\"WeiXinFriendSpace\",\"title\":\"春季活动\",\"content\":\"快来参加\"}]}");

        // The share is sent off the main flow, so the test polls for up to 10 s instead of reading
        // the list right away.
        AppHarness.waitUntil("the WeChat request", () -> WXAPIFactory.sentRequests().size() > before, Duration.ofSeconds(10));
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sentRequests().get(before);
        // The platform type "WeiXinFriendSpace" must become the timeline scene, and the page's URL
        // the shared web page.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("http://127.0.0.1/html5/act/spring.html", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    @Test
    public void aPagesPaymentAnswersThePageWithThePaymentsResult() {
        harness.startServer();
        harness.login("6001");
        // Payment code keeps its Application and API client in static fields, so these are pointed
        // at this test's objects before paying.
        MotherShopTestSupport.freshPaymentState();
        EventsDetailsActivity page = open("html5/o2o/pay.html");

        bridge(page).exec("onPaid", "onFailed", "PayPlugin", "pay", "{\"orderId\":\"20160001\",\"type\":\"uppay\"}");

        // UnionPay (the stand-in) opens its pay screen, which the member leaves unpaid
        AppHarness.waitUntil("UnionPay's pay screen", () -> shadowOf(page).peekNextStartedActivityForResult() != null,
                Duration.ofSeconds(10));
        // The pay screen was started for a result. The test starts it itself, then hands that
        // screen's result code and intent back to the browser, as the system would on return.
        Intent pay = shadowOf(page).getNextStartedActivityForResult().intent;
        Activity unionPay = harness.start(pay);
        shadowOf(page).receiveResult(pay, shadowOf(unionPay).getResultCode(), shadowOf(unionPay).getResultIntent());
        // Leaving the pay screen without paying reaches the page as code 400 with a cancel
        // message.
        assertEquals("javascript:onPaid({'code':400,'msg':'用户中途取消'})", lastLoaded(page));
    }

    @Test
    public void withoutAUrlTheScreenClosesWithAToast() {
        harness.startServer();

        EventsDetailsActivity page = open(null);

        assertTrue(page.isFinishing());
        assertEquals("网页链接不能为空", ShadowToast.getTextOfLatestToast());
    }

    /** The browser fragment's page asks for the shopping cart, which opens in the built-in browser. */
    @Test
    public void theFragmentsPageOpensTheShoppingCart() {
        harness.startServer();
        // A bare FragmentActivity hosts the fragment, so only the fragment's own code runs.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EventsDetailsFrag frag = new EventsDetailsFrag();
        Bundle args = new Bundle();
        args.putString("url", "html5/shop/index.html");
        frag.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, frag).commit();
        // Forces the add to complete now, so the fragment's WebView and its "common" bridge exist
        // before they are read.
        host.getSupportFragmentManager().executePendingTransactions();

        ((EventsDetailsFrag.CommonTouchJs) shadowOf(frag.webView).getJavascriptInterface("common")).goToShopCar();

        Intent cart = shadowOf(host).getNextStartedActivity();
        assertEquals(EventsDetailsActivity.class.getName(), cart.getComponent().getClassName());
        // The cart URL is passed on exactly as the constant holds it; the browser screen joins it
        // to the server address only when it opens.
        assertEquals(MotherShopHomeActivityNew.shoppingCartUrl, cart.getStringExtra("url"));
    }
}
