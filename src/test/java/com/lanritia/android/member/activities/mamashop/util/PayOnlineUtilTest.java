package com.lanritia.android.member.activities.mamashop.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.api.MamaShopApi2;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.OrderSucceedActivity;
import com.lanritia.android.member.activities.mothershop.SubmitOrderActivityNew;
import com.lanritia.android.member.activities.mothershop.SubmitOrderChoosePayTypeActivity;
import com.lanritia.android.member.activities.mothershop.bean.PayType;
import com.lanritia.android.member.activities.mothershop.handler.SubmitOrderHandler;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.wxapi.WXPayEntryActivity;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.time.Duration;
import java.util.List;

import memberserver.MamaShopEndpoints;
import memberserver.MemberServer;
import memberserver.MotherShopEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Online payment of an order placed on the order screen: the payment stand-ins take no money. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PayOnlineUtilTest {

    private final AppHarness harness = new AppHarness();
    private MemberServer server;

    @Before
    public void start() {
        server = harness.startServer();
        // PayOnlineUtil keeps the Application and its client in statics; each test has an Application of its own
        PayOnlineUtil.application = BasicApplication.getInstance();
        PayOnlineUtil.shopManager = MamaShopApi2.getInstance();
        PayOnlineUtil.payFailedDialog = null;
        WXPayEntryActivity.ISREPLYFROMWXPAY = false;
        // WeChat in a version that can pay, and a browser for Alipay's pay page
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.versionCode = 0x22000001;
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        ShadowPackageManager pm = shadowOf(AppHarness.app().getPackageManager());
        pm.installPackage(weChat);
        ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
        pm.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        pm.addIntentFilterForActivity(browser, filter);
    }

    @After
    public void stop() {
        harness.stop();
    }

    /**
     * The member orders the official store's nappies (paid online) from the cart page and chooses the pay type on the
     * order screen, which opens the payment app; returns the order screen.
     */
    private Activity orderAndPay(String uid, String payTypeName) {
        harness.login(uid);
        MamaShopEndpoints.of(server).addresses(uid).add(MemberServer.pairs("addrId", "a1", "receiver", "王小丫",
                "recePhone", "13800000001", "addr", "体育西路100号", "provName", "广东省", "cityName", "广州市",
                "districtName", "天河区", "isDefAddr", "1"));
        Activity cartPage = harness.start(new Intent(AppHarness.app(), EventsDetailsActivity.class).putExtra("url", "html5/o2o/cart.html"));
        new SubmitOrderHandler().handle(cartPage, null, "{\"keydata\":{\"typeCode\":\"1\",\"temnProdResBeanList\":[{\"prodId\":"
                + "\"p1004\",\"prodName\":\"婴儿纸尿裤 L码 54片\",\"price\":\"139.00\",\"prodNum\":\"1\",\"prdType\":\"1\"}]}}", "", "");
        AppHarness.waitUntil("the order screen", () -> harness.follow(Duration.ofMillis(200)) instanceof SubmitOrderActivityNew,
                Duration.ofSeconds(10));
        Activity order = harness.top();
        AppHarness.waitUntil("the costs", () -> server.received.stream().anyMatch(r -> r.path.endsWith("preOrderCostInfo.do")),
                Duration.ofSeconds(10));
        AppHarness.idle(Duration.ofMillis(500));
        order.findViewById(R.id.button_sumit_order).performClick();
        AppHarness.waitUntil("the pay types", () -> harness.follow(Duration.ofMillis(200)) instanceof SubmitOrderChoosePayTypeActivity,
                Duration.ofSeconds(10));
        Activity chooser = harness.top();
        ListView types = (ListView) chooser.findViewById(R.id.lv_pay_types);
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            if (payTypeName.equals(((PayType) types.getAdapter().getItem(i)).getName())) {
                types.performItemClick(types.getChildAt(i), i, i);
            }
        }
        chooser.findViewById(R.id.btn_2).performClick();
        AppHarness.deliverResult(order, chooser);
        resume(order);

        // the payment app opens: WeChat (which answers at once), the browser, UnionPay's plug-in
        AppHarness.waitUntil("the payment app", () -> shadowOf(AppHarness.app()).peekNextStartedActivity() != null,
                Duration.ofSeconds(10));
        harness.follow(Duration.ofMillis(500));
        return order;
    }

    /** The member comes back from the payment app to the order screen. */
    private void comeBack(Activity order) {
        List<Activity> screens = harness.screens();
        for (Activity payApp : screens.subList(screens.indexOf(order), screens.size())) {
            if (payApp instanceof PayActivity) {
                AppHarness.deliverResult(order, payApp);
            }
        }
        resume(order);
    }

    /** The screen comes to the front again, as when the screen it opened closes. */
    private static void resume(Activity screen) {
        Instrumentation instrumentation = ReflectionHelpers.getField(screen, "mInstrumentation");
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnResume(screen);
    }

    /**
     * WeChat pay, Alipay and UnionPay each answer unpaid: the order is not reported paid and waits for its payment.
     * Back from WeChat or the browser the app asks the server and offers to pay again; on UnionPay's answer (broken
     * off) the order screen offers it again without asking.
     */
    @Test
    public void anOrderThatNoPaymentAppPaidIsShownUnpaid() {
        String[] payTypes = { "微信支付", "支付宝支付", "银联支付" };
        for (int i = 0; i < payTypes.length; i++) {
            PayOnlineUtil.payFailedDialog = null;
            Activity order = orderAndPay("u40" + i, payTypes[i]);
            comeBack(order);
            AppHarness.waitUntil(payTypes[i] + ": the not-paid prompt", () -> PayOnlineUtil.payFailedDialog != null
                    && PayOnlineUtil.payFailedDialog.isShowing(), Duration.ofSeconds(10));
            // its message: the server's tips after asking it, else (UnionPay broken off) the prompt's own
            String code = MotherShopEndpoints.of(server).orders("u40" + i).get(0).code;
            assertEquals(payTypes[i], (i < 2 ? "订单" + code + "尚未支付" : "订单尚未支付成功，是否立即支付？")
                    + " 立即支付 不去支付 支付遇到问题", words(R.id.dialog_message, R.id.button_now_pay, R.id.button_not_pay, R.id.button_paid));
            assertEquals("on the order screen", order, ((ContextWrapper) PayOnlineUtil.payFailedDialog.getContext()).getBaseContext());
            harness.follow(Duration.ofSeconds(1));
            assertFalse(payTypes[i], harness.screens().stream().anyMatch(a -> a instanceof OrderSucceedActivity));
            assertFalse(payTypes[i], order.isFinishing());
            assertEquals(payTypes[i], MotherShopEndpoints.STATUS_WAIT_PAY,
                    MotherShopEndpoints.of(server).orders("u40" + i).get(0).status);
            PayOnlineUtil.payFailedDialog.findViewById(R.id.button_not_pay).performClick();
            assertFalse(PayOnlineUtil.payFailedDialog.isShowing());
            order.finish();
        }
    }

    /** The words the not-paid prompt shows in the given views. */
    private static String words(int... ids) {
        StringBuilder words = new StringBuilder();
        for (int id : ids) {
            TextView view = (TextView) PayOnlineUtil.payFailedDialog.findViewById(id);
            words.append(words.length() > 0 ? " " : "").append(view.isShown() ? view.getText() : "");
        }
        return words.toString();
    }

    /** Only when the test has UnionPay answer paid and the payment reach the server is the order reported paid. */
    @Test
    public void aPaidOrderIsReportedPaid() {
        UPPayAssistEx.answerNextPay("success");
        Activity order = orderAndPay("u410", "银联支付");
        MotherShopEndpoints.of(server).pay(MotherShopEndpoints.of(server).orders("u410").get(0).code);
        comeBack(order);
        AppHarness.waitUntil("the paid order's success screen", () -> harness.follow(Duration.ofMillis(200)) instanceof OrderSucceedActivity,
                Duration.ofSeconds(10));
        assertEquals("恭喜,您已支付成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(PayOnlineUtil.payFailedDialog == null);
    }
}
