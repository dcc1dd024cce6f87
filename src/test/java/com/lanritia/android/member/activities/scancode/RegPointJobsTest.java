/*
 * Robolectric tests run the point-registration jobs (scanning, typing a code, choosing a shop,
 * order points, trace pages) against a member server that each test starts through AppHarness.
 * Input reaches the app through preferences written before a screen starts: the stub_scan code the
 * scanner reads, and a position saved through CityPreferences or stub_location. Results are
 * checked on the server side, by the member's points balance, a security code's usedBy or the last
 * request received, and on the screen, by toasts, field errors, dialogs and the screen that
 * harness.follow picks up next. Each registered code in these tests earns 238 points, which the
 * waits compare against.
 */
package com.lanritia.android.member.activities.scancode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.regpoint.SelfRegPointChooseShopActivity;
import com.lanritia.android.member.activities.user.UserAccountProfileActivity;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.zbar.CaptureActivity;

import java.time.Duration;

import memberserver.CardPointsEndpoints;
import memberserver.MemberServer;
import memberserver.UserEndpoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegPointJobsTest {

    /**
     * The security code that most tests register; the order test shows that the server gives it
     * 238 points.
     */
    private static final String CODE = "1234567812345678";

    /**
     * Each test method runs on a new instance, so each gets a fresh harness with parcelIntents set
     * by the initializer below.
     */
    private final AppHarness harness = new AppHarness();
    { harness.parcelIntents = true; }

    @After
    public void stop() {
        harness.stop();
    }

    /**
     * Adds the member, logs the harness in as it, and returns the id used with CardPointsEndpoints
     * to read its points.
     */
    private String member(MemberServer server) {
        String id = UserEndpoints.of(server).addMember("13800001001", "123456").id;
        harness.login(id);
        return id;
    }

    /**
     * commit() writes synchronously, so the scanner started next reads this code.
     */
    private static void scanWillRead(String code) {
        AppHarness.app().getSharedPreferences("stub_scan", Context.MODE_PRIVATE).edit().putString("code", code).commit();
    }

    /** The member's last known position (as a location fix stores it). */
    private static void positionAt(String latitude, String longitude) {
        // Stores latitude, longitude and the current time as the time of the fix. With the time
        // set to now, the fix counts as recent; backBeforeTheFixArrivesReturnsToScanning sets it
        // to 0 to make it old.
        Application app = (Application) AppHarness.app();
        CityPreferences.saveLatitude(app, latitude);
        CityPreferences.saveLongitude(app, longitude);
        CityPreferences.saveLocationTime(app, System.currentTimeMillis());
    }

    /** Scans the code beside the shops: the shop chooser opens. */
    private Activity scanNearShops() {
        // At this position the server offers shops, so scanning CODE opens the shop chooser
        // instead of registering points at once.
        positionAt("23.1356", "113.3210");
        scanWillRead(CODE);
        // The scanner is started without a scan type, which is the default anti-fake code path.
        harness.start(open(CaptureActivity.class));
        return harness.follow(Duration.ofSeconds(2));
    }

    /** Types the code on a screen beside the shops and sends it; once the first shop is shown, sends it again. */
    private static void sendTwiceNearShops(Activity screen) {
        ((EditText) screen.findViewById(R.id.et_scode)).setText(CODE);
        // The first click only looks up the shops; the wait below holds until 天河母婴店 is shown as
        // the selected shop.
        screen.findViewById(R.id.select_shop_verify).performClick();
        TextView shop = (TextView) screen.findViewById(R.id.input_shop);
        AppHarness.waitUntil("the first shop", () -> "天河母婴店".equals(shop.getText().toString()), Duration.ofSeconds(5));
        // The second click on the same button sends the code for the shop that is now shown.
        screen.findViewById(R.id.select_shop_verify).performClick();
    }

    private static Intent open(Class<? extends Activity> screen) {
        return new Intent(AppHarness.app(), screen);
    }

    /** 扫码 → 自助积分: the scanned anti-fake code earns the product's points. */
    @Test
    public void scannedAntiFakeCodeRegistersPoints() {
        MemberServer server = harness.startServer();
        String me = member(server);
        // The code is read with spaces, yet it registers as the unspaced CODE (usedBy is checked
        // on CODE below), so spaces are removed before sending.
        scanWillRead("1234 5678 1234 5678");
        Activity list = harness.start(open(ScanCodeListActivity.class));
        // Item 0 of the scan-code list opens the scanner, which then reads the stubbed code.
        shadowOf((ListView) list.findViewById(R.id.listView_scan_code)).performItemClick(0);
        assertEquals(CaptureActivity.class, harness.follow(Duration.ofSeconds(1)).getClass());
        // 238 is the balance after the single registration, because the member starts at 0.
        AppHarness.waitUntil("points registered", () -> CardPointsEndpoints.of(server).points(me) == 238,
                Duration.ofSeconds(5));
        assertEquals(me, CardPointsEndpoints.of(server).securityCode(CODE).usedBy);
    }

    /** 溯源: the points page's trace link opens the scanner; the scanned code's trace comes from the server's codes. */
    @Test
    public void pointsPageTraceLinkShowsTheScannedProductsTrace() {
        MemberServer server = harness.startServer();
        member(server);
        scanWillRead(CODE);
        // Clicking the points entry on the account profile opens the points page, which
        // harness.follow picks up after 300 ms.
        harness.start(open(UserAccountProfileActivity.class)).findViewById(R.id.point_layout).performClick();
        Activity points = harness.follow(Duration.ofMillis(300));
        // The points page adds its WebView as the first child of web_layout, so it is taken by
        // position rather than by id.
        WebView web = (WebView) ((ViewGroup) points.findViewById(R.id.web_layout)).getChildAt(0);
        // Passes the trace link to the page's WebViewClient as a loaded link would be; the test
        // expects this to open the scanner.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mama100://group=1003/id=39");

        // The expected trace URL joins the local server's port with the scanned code.
        String page = "http://127.0.0.1:" + server.port() + "/trace/result.html?code=" + CODE;
        // Follow is polled in 100 ms steps because the scanner opens first and the trace screen
        // only after the scan; the wait ends when the screen that follows carries this page as its
        // url extra.
        AppHarness.waitUntil("trace page", () -> page.equals(harness.follow(Duration.ofMillis(100)).getIntent().getStringExtra("url")),
                Duration.ofSeconds(5));
    }

    /** 手动输码: an empty code is refused on the field; a typed code earns the points. */
    @Test
    public void typedCodeRegistersPointsAndAnEmptyOneIsRefused() {
        MemberServer server = harness.startServer();
        String me = member(server);
        // The position is written to stub_location and not through CityPreferences; with it the
        // typed code is registered after a single send, without choosing a shop.
        AppHarness.app().getSharedPreferences("stub_location", Context.MODE_PRIVATE).edit()
                .putString("latitude", "39.90").putString("longitude", "116.40").commit();
        InputScanCodeManuallyActivity input = (InputScanCodeManuallyActivity) harness.start(open(InputScanCodeManuallyActivity.class));
        EditText field = (EditText) input.findViewById(R.id.et_scode);
        View submit = input.findViewById(R.id.select_shop_verify);

        // Sending with the field empty sets error message 1 on the field instead of sending
        // anything.
        submit.performClick();
        assertEquals(input.getString(R.string.bookmark_regpoint_input_error_1), field.getError().toString());

        field.setText(CODE);
        submit.performClick();
        AppHarness.waitUntil("points registered", () -> CardPointsEndpoints.of(server).points(me) == 238,
                Duration.ofSeconds(5));
    }

    /** Shops near the member: the scanned code asks for the shop first, then the chosen shop gets the points. */
    @Test
    public void shopIsChosenBeforeThePointsNearShops() {
        MemberServer server = harness.startServer();
        String me = member(server);
        Activity choose = scanNearShops();
        assertEquals(SelfRegPointChooseShopActivity.class, choose.getClass());
        assertEquals(0, CardPointsEndpoints.of(server).points(me));
        assertEquals("天河母婴店", ((TextView) choose.findViewById(R.id.input_shop)).getText().toString());

        choose.findViewById(R.id.select_shop_verify).performClick();
        AppHarness.waitUntil("points registered", () -> CardPointsEndpoints.of(server).points(me) == 238,
                Duration.ofSeconds(5));
        // The last request the server received must be step two of the nearby registration,
        // carrying the shop chosen in the chooser.
        MemberServer.Request stepTwo = server.received.get(server.received.size() - 1);
        assertEquals("/auth/o2o/point/registerPointNearByTerminalStepTwo.do", stepTwo.path);
        assertEquals("10008", stepTwo.param("termCode"));
        // The dialog appears asynchronously, and its tv_msg view may not exist yet, so both are
        // checked before the text is read.
        AppHarness.waitUntil("the points dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null, Duration.ofSeconds(5));
        CharSequence message = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText();
        assertEquals("恭喜你，成功积分238分！现在帐户可用积分余额为238分。", message.toString());
        // Three ForegroundColorSpans must be set over the message, which is how the numbers in it
        // are coloured.
        assertEquals("the points in their colour", 3, ((Spanned) message).getSpans(0, message.length(), ForegroundColorSpan.class).length);
    }

    /** 手动输码 beside shops: the shop shown after the first send gets the points on the second. */
    @Test
    public void typedCodeNearShopsGoesToTheShopShown() {
        MemberServer server = harness.startServer();
        String me = member(server);
        positionAt("23.1356", "113.3210");
        // The manual input screen, with a position near shops, behaves like the chooser: the first
        // send shows 天河母婴店 and the second sends for it.
        sendTwiceNearShops(harness.start(open(InputScanCodeManuallyActivity.class)));
        AppHarness.waitUntil("points registered", () -> CardPointsEndpoints.of(server).points(me) == 238,
                Duration.ofSeconds(5));
        // The second send carries that shop's termCode, 10008, in the last request.
        assertEquals("10008", server.received.get(server.received.size() - 1).param("termCode"));
    }

    /** 自助积分 typed beside shops: the shop shown after the first send gets the points on the second. */
    @Test
    public void selfRegCodeNearShopsGoesToTheShopShown() {
        MemberServer server = harness.startServer();
        String me = member(server);
        positionAt("23.1356", "113.3210");
        // The shop chooser started directly, without a scan, needs the typed code and the same two
        // sends.
        sendTwiceNearShops(harness.start(open(SelfRegPointChooseShopActivity.class)));
        AppHarness.waitUntil("points registered", () -> CardPointsEndpoints.of(server).points(me) == 238,
                Duration.ofSeconds(5));
        assertEquals("10008", server.received.get(server.received.size() - 1).param("termCode"));
    }

    /** 自助积分 with an old position: back before the new fix arrives returns to scanning and earns nothing. */
    @Test
    public void backBeforeTheFixArrivesReturnsToScanning() {
        MemberServer server = harness.startServer();
        String me = member(server);
        Activity choose = scanNearShops();
        // Setting the fix time to 0 makes the stored position old, so the next click waits for a
        // new fix instead of sending.
        CityPreferences.saveLocationTime((Application) AppHarness.app(), 0);

        choose.findViewById(R.id.select_shop_verify).performClick();
        // Back is pressed before any fix arrives; the scanner should be started again, and the
        // balance staying 0 shows nothing was sent.
        choose.onBackPressed();
        assertEquals(CaptureActivity.class, harness.follow(Duration.ofSeconds(1)).getClass());
        assertEquals(0, CardPointsEndpoints.of(server).points(me));
    }

    /** 订单积分: the order's products to scan are listed; a scanned code of one of them earns its points. */
    @Test
    public void orderProductScannedForPoints() {
        MemberServer server = harness.startServer();
        String me = member(server);
        // The order ord1 holds two of the product with termCode 10008, which the title below
        // reports as 2 products, 2 still to register.
        CardPointsEndpoints.OrderProduct milk = CardPointsEndpoints.of(server).addOrderProduct(
                new CardPointsEndpoints.OrderProduct("ord1", "10008", "婴儿配方奶粉 1段 900g", 2));
        ScanPointListActivity list = (ScanPointListActivity) harness.start(open(ScanPointListActivity.class).putExtra("ordId", "ord1"));
        // The test waits for the list's requestState to reach 2 before reading the title.
        AppHarness.waitUntil("order", () -> list.requestState == 2, Duration.ofSeconds(5));
        assertTrue(list.titleView.getText().toString().contains("此订单共2件产品,待积分产品2件"));

        scanWillRead(CODE);
        // The register button opens the scanner for this order; it reads CODE and the result
        // screen follows.
        list.regButton.performClick();
        Activity result = harness.follow(Duration.ofSeconds(2));
        assertEquals(ScanResultActivity.class, result.getClass());
        // The result screen shows the points before they are registered; the balance changes only
        // after button_now_point.
        assertEquals("238分", ((TextView) result.findViewById(R.id.point_tv)).getText().toString());
        result.findViewById(R.id.button_now_point).performClick();
        AppHarness.waitUntil("points", () -> result.findViewById(R.id.relativeLayout_point_success).getVisibility() == View.VISIBLE,
                Duration.ofSeconds(5));
        assertEquals(238, CardPointsEndpoints.of(server).points(me));
        // The registration is recorded against the order's product as well as the member's
        // balance.
        assertEquals(CODE, milk.registeredCodes.get(0));
    }

    /** An unknown code and a code already used earn nothing: the server says why and scanning starts again. */
    @Test
    public void unknownOrUsedCodesAreRefused() {
        MemberServer server = harness.startServer();
        String me = member(server);
        // A code the server does not know; the first half checks its refusal toast and the rescan.
        scanWillRead("9999999999999999");
        harness.start(open(CaptureActivity.class));
        AppHarness.waitUntil("refused", () -> "防伪码不存在，请核对后重新输入".equals(ShadowToast.getTextOfLatestToast()),
                Duration.ofSeconds(5));
        assertEquals(CaptureActivity.class, harness.follow(Duration.ofSeconds(1)).getClass());

        // Registering CODE for another member first marks it as used, so the member's own scan is
        // refused with the already-used toast.
        CardPointsEndpoints.of(server).registerPoints("someone else", CODE);
        scanWillRead(CODE);
        harness.start(open(CaptureActivity.class));
        AppHarness.waitUntil("used", () -> "该防伪码已经积过分了".equals(ShadowToast.getTextOfLatestToast()),
                Duration.ofSeconds(5));
        assertEquals(0, CardPointsEndpoints.of(server).points(me));
    }

    /** A code of a product that the order holds no more of earns nothing for the order. */
    @Test
    public void codeOfAnotherProductIsRefusedForTheOrder() {
        MemberServer server = harness.startServer();
        String me = member(server);
        // Order ord2 holds one 儿童益生菌冲剂 30袋, which is not CODE's product, so scanning CODE for this
        // order is refused.
        CardPointsEndpoints.of(server).addOrderProduct(new CardPointsEndpoints.OrderProduct("ord2", "10008", "儿童益生菌冲剂 30袋", 1));
        scanWillRead(CODE);
        // Scan type 6 with an ordId scans for that order.
        harness.start(open(CaptureActivity.class).putExtra(CaptureActivity.EXTRA_SCAN_TYPE, 6).putExtra("ordId", "ord2"));
        AppHarness.waitUntil("refused", () -> "该产品不在此订单的待积分产品中".equals(ShadowToast.getTextOfLatestToast()),
                Duration.ofSeconds(5));
        Activity again = harness.follow(Duration.ofSeconds(1));
        assertEquals(CaptureActivity.class, again.getClass());
        // The scanner that is started again keeps the ordId, so the next scan still counts for
        // ord2.
        assertEquals("ord2", again.getIntent().getStringExtra("ordId"));
        assertEquals(0, CardPointsEndpoints.of(server).points(me));
    }

    /** The manual input checks the code's format before anything is sent. */
    @Test
    public void badlyFormedCodesAreRefusedOnTheField() {
        MemberServer server = harness.startServer();
        member(server);
        InputScanCodeManuallyActivity input = (InputScanCodeManuallyActivity) harness.start(open(InputScanCodeManuallyActivity.class));
        EditText field = (EditText) input.findViewById(R.id.et_scode);
        // Five digits are too short, so the field shows error message 2 and nothing is sent.
        field.setText("12345");
        input.findViewById(R.id.select_shop_verify).performClick();
        assertEquals(input.getString(R.string.bookmark_regpoint_input_error_2), field.getError().toString());

        // In MODE_BARCODE_4 the field takes a 13-digit product barcode, so the 16-digit CODE is
        // refused with the barcode message.
        InputScanCodeManuallyActivity barcode = (InputScanCodeManuallyActivity) harness.start(open(InputScanCodeManuallyActivity.class)
                .putExtra(CaptureActivity.EXTRA_SCAN_TYPE, InputScanCodeManuallyActivity.MODE_BARCODE_4));
        EditText barcodeField = (EditText) barcode.findViewById(R.id.et_scode);
        barcodeField.setText(CODE);
        barcode.findViewById(R.id.select_shop_verify).performClick();
        assertEquals("请输入13位产品条码", barcodeField.getError().toString());
        // usedBy staying null shows that neither refused input registered CODE.
        assertNull(CardPointsEndpoints.of(server).securityCode(CODE).usedBy);
    }
}
