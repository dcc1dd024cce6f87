/*
 * Tests registration and the SMS-code screens against a local member server started per test
 * through AppHarness. askCode opens the register screen from the login screen's top-right button
 * and asks for a code for the mobile. It answers the picture-code dialog with the code the server
 * recorded and returns once the server has issued an SMS code. submit then types the code and a
 * password and confirms. Other tests reach registration from the mobile login screen, drive the
 * code screen's countdown and call dialog through its fields, or replace the server's login
 * handler so logins fail.
 */
package com.lanritia.android.member.activities.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.EditText;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.global.BasicApplication;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import memberserver.MemberServer;
import memberserver.UserEndpoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registration with a mobile: the SMS code the server sends, a password, and the new member logged in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private static final Duration WAIT = Duration.ofSeconds(10);
    private final AppHarness harness = new AppHarness();

    @After
    public void stop() {
        harness.stop();
    }

    /** From the login screen's "注册" to the register screen, where the SMS code is asked for the mobile. */
    private Activity askCode(UserEndpoints users, String mobile) {
        Activity login = harness.start(new Intent(AppHarness.app(), LoginActivityNew.class));
        login.findViewById(R.id.mkt_top_right_btn).performClick();
        // follow gives the register screen 300 ms to start, and the assertion stops the test at
        // once if the button led elsewhere.
        Activity register = harness.follow(Duration.ofMillis(300));
        assertTrue(register instanceof RegisterActivityNew);
        ((EditText) register.findViewById(R.id.et_mobile)).setText(mobile);
        // The count view asks for a code. A picture-code dialog comes first and is answered with
        // the first code in picCodes.
        register.findViewById(R.id.count_tv).performClick();
        AppHarness.waitUntil("picture code", () -> !users.picCodes.isEmpty(), WAIT);
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        ((EditText) codeDialog.findViewById(R.id.edt_pic_code)).setText(users.picCodes.values().iterator().next());
        codeDialog.findViewById(R.id.btn_confirm).performClick();
        // Returns only once the server holds an SMS code for this mobile, so the caller can read
        // it straight away.
        AppHarness.waitUntil("SMS", () -> users.smsCodes.containsKey(mobile), WAIT);
        return register;
    }

    private void submit(Activity register, String code, String password) {
        ((EditText) register.findViewById(R.id.et_verifycode)).setText(code);
        ((EditText) register.findViewById(R.id.et_password)).setText(password);
        register.findViewById(R.id.btn_sure).performClick();
    }

    @Test
    public void newMemberRegistersWithTheSmsCodeAndIsLoggedIn() {
        MemberServer server = harness.startServer();
        UserEndpoints users = UserEndpoints.of(server);

        Activity register = askCode(users, "13900002222");
        submit(register, users.smsCodes.get("13900002222"), "secret22");

        // Registration ends in a login. Once the app leaves visitor mode, the member must exist
        // with the typed password and the register screen must be finishing.
        AppHarness.waitUntil("login", () -> !BasicApplication.getInstance().isVisitor(), WAIT);
        UserEndpoints.Member member = users.memberByMobile("13900002222");
        assertNotNull(member);
        assertEquals("secret22", member.password);
        assertTrue(register.isFinishing());
    }

    @Test
    public void wrongSmsCodeIsRefusedWithTheServersMessage() {
        MemberServer server = harness.startServer();
        UserEndpoints users = UserEndpoints.of(server);

        Activity register = askCode(users, "13900002223");
        // Picks a code that is certain to differ from the real one: 111111 if the real code is
        // 000000, otherwise 000000.
        String wrong = users.smsCodes.get("13900002223").equals("000000") ? "111111" : "000000";
        submit(register, wrong, "secret22");

        // The refusal shows as the server's error text in the latest toast. No member is created,
        // the app stays a visitor and the register screen stays open.
        AppHarness.waitUntil("answer", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), WAIT);
        assertEquals(null, users.memberByMobile("13900002223"));
        assertTrue(BasicApplication.getInstance().isVisitor());
        assertFalse(register.isFinishing());
    }

    @Test
    public void unregisteredMobileLoginLeadsToRegistrationWithTheFilledInCode() {
        MemberServer server = harness.startServer();
        UserEndpoints users = UserEndpoints.of(server);
        Activity byMobile = harness.start(new Intent(AppHarness.app(), LoginByMobileActivity.class));
        ((EditText) byMobile.findViewById(R.id.mobile_txt)).setText("13900002224");
        byMobile.findViewById(R.id.nextstep).performClick();

        // For an unknown mobile the login leads to a suggestion screen, whose next-step button
        // opens the code screen.
        AppHarness.waitUntil("suggestion", () -> harness.follow(Duration.ofMillis(100)) instanceof RegisterSuggestActivity, WAIT);
        harness.top().findViewById(R.id.nextstep).performClick();
        AppHarness.waitUntil("code screen", () -> harness.follow(Duration.ofMillis(100)) instanceof FillVerifyCodeActivity, WAIT);
        Activity fillCode = harness.top();
        ((EditText) fillCode.findViewById(R.id.code_txt)).setText(users.smsCodes.get("13900002224"));
        // Submitting the server's SMS code there must both register and log in; the member is
        // checked once the app leaves visitor mode.
        fillCode.findViewById(R.id.submit).performClick();

        AppHarness.waitUntil("login", () -> !BasicApplication.getInstance().isVisitor(), WAIT);
        assertNotNull(users.memberByMobile("13900002224"));
    }

    /** When the SMS code does not come, the code screen offers a voice call that speaks a new code. */
    @Test
    public void voiceCallSpeaksANewCodeWhenTheCountdownEnds() {
        MemberServer server = harness.startServer();
        UserEndpoints users = UserEndpoints.of(server);
        Activity byMobile = harness.start(new Intent(AppHarness.app(), LoginByMobileActivity.class));
        ((EditText) byMobile.findViewById(R.id.mobile_txt)).setText("13900002225");
        byMobile.findViewById(R.id.nextstep).performClick();
        AppHarness.waitUntil("suggestion", () -> harness.follow(Duration.ofMillis(100)) instanceof RegisterSuggestActivity, WAIT);
        harness.top().findViewById(R.id.nextstep).performClick();
        AppHarness.waitUntil("code screen", () -> harness.follow(Duration.ofMillis(100)) instanceof FillVerifyCodeActivity, WAIT);
        FillVerifyCodeActivity fillCode = (FillVerifyCodeActivity) harness.top();
        // Keeps the first SMS code so the wait below can tell when the server has issued a
        // different one.
        String smsCode = users.smsCodes.get("13900002225");

        // Setting countdown to 0 skips the wait. Each poll then runs follow for 100 ms until
        // call400Dialog exists and is showing.
        fillCode.countdown = 0;
        AppHarness.waitUntil("call dialog", () -> {
            harness.follow(Duration.ofMillis(100));
            return fillCode.call400Dialog != null && fillCode.call400Dialog.isShowing();
        }, WAIT);
        // The call button must make the server store a new code for this mobile; the wait ends
        // when the stored code differs from the first one.
        fillCode.call400Dialog.findViewById(R.id.callBtn).performClick();

        AppHarness.waitUntil("new code", () -> !smsCode.equals(users.smsCodes.get("13900002225")), WAIT);
    }

    /** The code screen brought back by a new intent (as the voice call does) keeps one countdown: the call is offered once. */
    @Test
    public void reopenedCodeScreenOffersTheCallOnce() {
        harness.startServer();
        FillVerifyCodeActivity fillCode = (FillVerifyCodeActivity) harness.start(new Intent(AppHarness.app(),
                FillVerifyCodeActivity.class).putExtra("mobile", "13900002228").putExtra("type", "by_login"));
        // Delivers a second intent for the same mobile through onNewIntent, the way a reopening
        // would.
        fillCode.onNewIntent(new Intent(AppHarness.app(), FillVerifyCodeActivity.class).putExtra("mobile", "13900002228"));

        // With the countdown forced to 0, the wait needs no follow: it polls only until the call
        // dialog shows.
        fillCode.countdown = 0;
        AppHarness.waitUntil("call dialog", () -> fillCode.call400Dialog != null && fillCode.call400Dialog.isShowing(), WAIT);
        Dialog offered = fillCode.call400Dialog;
        // This wait is just a 2.5 s pause that polls the clock. assertSame then fails if another
        // dialog took the first one's place in that time.
        long later = System.currentTimeMillis() + 2500;
        AppHarness.waitUntil("2.5 s", () -> System.currentTimeMillis() > later, WAIT);
        assertSame(offered, fillCode.call400Dialog);
    }

    /** The login after a registration fails; a second registration on the same screen logs in again. */
    @Test
    public void secondRegistrationAfterAFailedLoginLogsInAgain() {
        MemberServer server = harness.startServer();
        UserEndpoints users = UserEndpoints.of(server);
        AtomicInteger logins = new AtomicInteger();
        // Replaces the server's login handler: each login is counted and answered with code 500
        // and a busy message, so the login after each registration fails.
        server.on("/user/normalLogin.action", request -> {
            logins.incrementAndGet();
            return MemberServer.response("500", "服务器繁忙");
        });
        RegisterActivityNew register = (RegisterActivityNew) askCode(users, "13900002226");
        submit(register, users.smsCodes.get("13900002226"), "secret22");
        // The first login is taken as done when the screen's welcomeHelper task exists and its
        // status is FINISHED.
        AppHarness.waitUntil("first login", () -> register.welcomeHelper != null
                && register.welcomeHelper.getStatus() == AsyncTask.Status.FINISHED, WAIT);

        ((EditText) register.findViewById(R.id.et_mobile)).setText("13900002227");
        // The second registration repeats askCode's steps on the same screen with another mobile,
        // without reopening it.
        register.findViewById(R.id.count_tv).performClick();
        AppHarness.waitUntil("picture code", () -> !users.picCodes.isEmpty(), WAIT);
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        ((EditText) codeDialog.findViewById(R.id.edt_pic_code)).setText(users.picCodes.values().iterator().next());
        codeDialog.findViewById(R.id.btn_confirm).performClick();
        AppHarness.waitUntil("SMS", () -> users.smsCodes.containsKey("13900002227"), WAIT);
        submit(register, users.smsCodes.get("13900002227"), "secret23");

        // A login count of 2 shows the second registration logged in again, and the new member is
        // stored even though that login was answered with a failure.
        AppHarness.waitUntil("second login", () -> logins.get() == 2, WAIT);
        assertNotNull(users.memberByMobile("13900002227"));
    }
}
