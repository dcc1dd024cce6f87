package com.lanritia.android.member.activities.mamashop.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.MamaShopTestSupport;
import com.lanritia.android.member.activities.mamashop.domain.EncodeALiOrderRes;
import com.lanritia.android.member.activities.shop.activities.ShopDescActivity;

import java.time.Duration;

import memberserver.MamaShopEndpoints;
import memberserver.MemberServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayOnlineUtilTest {

    private final AppHarness harness = new AppHarness();
    private MemberServer server;

    @Before
    public void start() {
        server = harness.startServer();
        MamaShopTestSupport.login(server, "4001");
        // A screen on top, as when the member comes back from the payment app.
        harness.start(new Intent(AppHarness.app(), ShopDescActivity.class));
        PayOnlineUtil.payFailedDialog = null;
    }

    @After
    public void stop() {
        harness.stop();
    }

    /** Back from Alipay, the order is still unpaid on the server, and the app offers to pay again. */
    @Test
    public void unpaidOrderShowsThePayFailedDialog() {
        PayOnlineUtil.checkAlipay("ORD1");
        AppHarness.waitUntil("the dialog", () -> PayOnlineUtil.payFailedDialog != null
                && PayOnlineUtil.payFailedDialog.isShowing(), Duration.ofSeconds(5));
        TextView message = (TextView) PayOnlineUtil.payFailedDialog.findViewById(R.id.dialog_message);
        assertEquals("订单ORD1尚未支付", message.getText().toString());
    }

    /** The Alipay stand-in's answer (not paid) goes through the SDK result handling to the same dialog. */
    @Test
    public void alipaySdkAnswerIsUnpaid() {
        EncodeALiOrderRes signed = new EncodeALiOrderRes();
        signed.setSourceData("out_trade_no=\"ORD2\"");
        signed.setSignedData("x");
        signed.setSignType("SHA-256");
        PayOnlineUtil.currentPayCode = "2";
        PayOnlineUtil.submitPrepayTask(signed, "ORD2");
        AppHarness.waitUntil("the dialog", () -> PayOnlineUtil.payFailedDialog != null
                && PayOnlineUtil.payFailedDialog.isShowing(), Duration.ofSeconds(5));
    }

    /** Only an order the server knows as paid is reported as paid. */
    @Test
    public void paidOrderIsReportedPaid() {
        MamaShopEndpoints.of(server).markPaid("ORD3");
        PayOnlineUtil.checkUnionPay("ORD3");
        AppHarness.waitUntil("the toast", () -> "恭喜,您已支付成功!".equals(ShadowToast.getTextOfLatestToast()),
                Duration.ofSeconds(5));
        assertTrue(PayOnlineUtil.payFailedDialog == null);
    }
}
