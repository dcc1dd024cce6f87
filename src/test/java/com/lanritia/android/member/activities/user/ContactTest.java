/*
 * Checks the two phone-call paths, where the started intent is the result because no real dialler
 * runs. The first test lets the launched app load the system configuration into Mama100CacheUtil
 * and then follows the account and contact screens down to a dial intent for the configured
 * number. The second drives a login by voice call: the code screen opens ConfirmIVRActivity, which
 * places the call, and once the server records the call the confirm button leads to a new intent
 * for the code screen, which then logs in. Each test starts its own server, and the harness stops
 * after each test.
 */
package com.lanritia.android.member.activities.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.BasicApplication;

import java.time.Duration;

import memberserver.UserEndpoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Customer service by phone: the dialler is a device, so the intent the screens build is the result. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    private static final Duration WAIT = Duration.ofSeconds(10);
    private final AppHarness harness = new AppHarness();

    @After
    public void stop() {
        harness.stop();
    }

    /** The start's system configuration brings the service number (and the PV upload's address). */
    @Test
    public void contactRowDialsTheServiceNumber() {
        harness.startServer();
        harness.login(UserEndpoints.of(harness.server()).addMember("13200008888", "secret88").id);
        // Launching the app is what fetches the system configuration; the wait below reads it back
        // from the sysconfig cache.
        harness.launch();
        AppHarness.waitUntil("the configuration", () -> "400-800-1234".equals(Mama100CacheUtil.getString("servcall", "sysconfig")), WAIT);
        // The same configuration also carries the PV upload address, built from the app's HTTP
        // base address.
        assertEquals(BasicApplication.getInstance().getHttpUrl() + "/pointstats/appeventspv", Mama100CacheUtil.getString("pvadd", "sysconfig"));
        Activity account = harness.start(new Intent(AppHarness.app(), UserAccountProfileActivity.class));
        account.findViewById(R.id.contact_customer_laout).performClick();
        Activity contact = harness.follow(Duration.ofMillis(200));
        assertTrue(contact instanceof ContactCustomerActivity);

        // ACTION_DIAL only opens the dialler with the number filled in, so no call permission is
        // involved.
        contact.findViewById(R.id.customer_call_layout).performClick();

        Intent dial = shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void codeByPhoneCallDialsAndTheConfirmedCallLogsIn() {
        harness.startServer();
        UserEndpoints users = UserEndpoints.of(harness.server());
        users.addMember("13200008889", "secret89");
        // Built by hand instead of through the harness, so the test keeps the controller and can
        // deliver a new intent to this screen later.
        ActivityController<FillVerifyCodeActivity> fillCode = Robolectric.buildActivity(FillVerifyCodeActivity.class,
                new Intent(AppHarness.app(), FillVerifyCodeActivity.class)
                        .putExtra("mobile", "13200008889").putExtra("type", FillVerifyCodeActivity.TYPE_LOGIN)).setup();

        // This link starts the confirm screen for a call instead of a text-message code.
        fillCode.get().findViewById(R.id.textView_tip2).performClick();
        Intent confirm = shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(ConfirmIVRActivity.class.getName(), confirm.getComponent().getClassName());
        Activity callBack = harness.start(confirm);
        // The confirm screen starts an ACTION_CALL at once, with a tel: URI whose number the test
        // does not fix.
        Intent call = shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertTrue(call.getDataString().startsWith("tel:"));

        // Records on the server that this phone placed the call; the confirm button relies on that
        // record.
        users.ivrCalls.add("13200008889");
        callBack.findViewById(R.id.button_sure_call).performClick();
        // Peeks without taking, so the started intent stays queued for the next line.
        AppHarness.waitUntil("code", () -> shadowOf(AppHarness.app()).peekNextStartedActivity() != null, WAIT);
        // Hands that intent to the code screen as a new intent; this is what finishes the login.
        fillCode.newIntent(shadowOf(AppHarness.app()).getNextStartedActivity());

        AppHarness.waitUntil("login", () -> !BasicApplication.getInstance().isVisitor(), WAIT);
        // The stored user info must now hold the logged-in member's phone number.
        assertEquals("13200008889", UserInfo.getInstance(AppHarness.app()).getMobile());
    }
}
