/*
 * Drives the app's login screens under Robolectric against a local member server and checks who
 * ends up logged in. Each test starts the server through the shared AppHarness and seeds accounts
 * with UserEndpoints. It then fills and clicks the screens' views and polls with
 * AppHarness.waitUntil until the app state, the latest toast or the server's records show the
 * outcome. Third-party sign-ins are set up before their button is clicked: the matching package is
 * installed in the shadow package manager where needed, and the openid and token go into the
 * stub_signin preferences. Accounts that lack a mobile then pass through bindMobile.
 */
package com.lanritia.android.member.activities.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.BasicApplication;

import java.time.Duration;

import memberserver.MemberServer;
import memberserver.UserEndpoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Login on the login screen the app opens (mobile and password, QQ, WeChat, Weibo) and on the mobile and e-mail screens; an
 * account without a mobile (e-mail, third party) binds one with an SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * JUnit builds a new test instance for each test, so every test gets a harness of its own.
     */
    private final AppHarness harness = new AppHarness();

    /**
     * Runs after every test, including failed ones, so harness.stop is reached even when an
     * assertion throws.
     */
    @After
    public void stop() {
        harness.stop();
    }

    /**
     * Opens the login screen, types the account and password into its two fields and clicks
     * confirm. It does not wait for the answer, so callers poll for the result. The screen is
     * returned so they can later check whether it is finishing.
     */
    private Activity submit(String username, String password) {
        Activity login = harness.start(new Intent(AppHarness.app(), LoginActivityNew.class));
        ((EditText) login.findViewById(R.id.et_username)).setText(username);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_sure).performClick();
        return login;
    }

    @Test
    public void memberLogsInWithMobileAndPassword() {
        MemberServer server = harness.startServer();
        // Seeds the account that the screen then logs in with, using the same mobile and password
        // typed below.
        UserEndpoints.of(server).addMember("13800001111", "secret1");

        Activity login = submit("13800001111", "secret1");

        // The login answer arrives asynchronously, so the test polls for up to ten seconds until
        // the application no longer counts as a visitor. Only then does it check the stored mobile
        // and that the login screen is finishing.
        AppHarness.waitUntil("login", () -> !BasicApplication.getInstance().isVisitor(), Duration.ofSeconds(10));
        assertEquals("13800001111", UserInfo.getInstance(AppHarness.app()).getMobile());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        MemberServer server = harness.startServer();
        UserEndpoints.of(server).addMember("13800001112", "secret1");

        Activity login = submit("13800001112", "wrong1");

        // A refusal is recognised by the server's error text turning up as the latest toast. After
        // that the app must still be a visitor and the login screen must still be open.
        AppHarness.waitUntil("answer", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(10));
        assertTrue(BasicApplication.getInstance().isVisitor());
        assertFalse(login.isFinishing());
    }

    /**
     * Upper bound handed to the waits below.
     */
    private static final Duration WAIT = Duration.ofSeconds(10);

    /** On the mobile screen that binds an account: the mobile, then the SMS code on the next screen. */
    private void bindMobile(UserEndpoints users, String mobile) {
        // The mobile screen opens asynchronously, so each poll runs follow for 100 ms and checks
        // whether the screen it returns has the mobile field. The top screen is then taken as the
        // mobile screen.
        AppHarness.waitUntil("mobile screen", () -> harness.follow(Duration.ofMillis(100)).findViewById(R.id.mobile_txt) != null, WAIT);
        Activity mobileScreen = harness.top();
        ((EditText) mobileScreen.findViewById(R.id.mobile_txt)).setText(mobile);
        mobileScreen.findViewById(R.id.nextstep).performClick();
        AppHarness.waitUntil("code screen", () -> harness.follow(Duration.ofMillis(100)).findViewById(R.id.code_txt) != null, WAIT);
        // The code typed is the one the server recorded in smsCodes for this mobile when the
        // next-step click asked for it, so no real SMS is involved.
        Activity codeScreen = harness.top();
        ((EditText) codeScreen.findViewById(R.id.code_txt)).setText(users.smsCodes.get(mobile));
        // Submitting the code is the last step here; each caller waits for its own sign of
        // success.
        codeScreen.findViewById(R.id.submit).performClick();
    }

    @Test
    public void emailAccountLogsInAndBindsAMobile() {
        MemberServer server = harness.startServer();
        UserEndpoints users = UserEndpoints.of(server);
        // The member record is kept so the test can check afterwards that the binding wrote the
        // new mobile into it.
        UserEndpoints.Member member = users.addEmailMember("mama@example.com", "mail1234");
        LoginByEmailActivity byEmail = (LoginByEmailActivity) harness.start(new Intent(AppHarness.app(), LoginByEmailActivity.class));
        ((EditText) byEmail.findViewById(R.id.login_account)).setText("mama@example.com");
        ((EditText) byEmail.findViewById(R.id.login_password)).setText("mail1234");
        // The e-mail screen's login handler is called directly with a null view instead of through
        // a button click.
        byEmail.clicklogin(null);

        bindMobile(users, "13600004444");

        // The wait ends when isAsso turns true on the stored user info. After that, the server
        // record must hold the bound mobile and the app must no longer be a visitor.
        AppHarness.waitUntil("bound", () -> UserInfo.getInstance(AppHarness.app()).isAsso(), WAIT);
        assertEquals("13600004444", member.mobile);
        assertFalse(BasicApplication.getInstance().isVisitor());
    }

    /** The login screen's account login with an e-mail goes on to bind a mobile, and no request on the way fails. */
    @Test
    public void emailLoginOnTheLoginScreenGoesOnToBindAMobile() {
        MemberServer server = harness.startServer();
        UserEndpoints.of(server).addEmailMember("mama2@example.com", "mail1234");

        // Uses the same login screen as the mobile test, but with an e-mail account that has no
        // mobile, so the app should move on to the e-mail mobile screen.
        submit("mama2@example.com", "mail1234");

        AppHarness.waitUntil("mobile screen", () -> harness.follow(Duration.ofMillis(100)) instanceof InputMobileForEmailLoginActivity, WAIT);
        // Waiting for the advert request gives the requests fired around the screen switch time to
        // be answered before the toast is read.
        AppHarness.waitUntil("advert answered", () -> server.received.stream().anyMatch(r -> r.path.equals("/sys/getAds.do")), WAIT);
        // A further 300 ms of follow lets any failure toast appear. The assertion fails if the
        // latest toast contains the network error text, and it reports that toast.
        harness.follow(Duration.ofMillis(300));
        String toast = ShadowToast.getTextOfLatestToast();
        assertFalse(toast, toast != null && toast.contains("网络通信异常"));
    }

    @Test
    public void qqIdentityLogsInAfterBindingAMobile() {
        MemberServer server = harness.startServer();
        UserEndpoints users = UserEndpoints.of(server);
        // A package with QQ's package name is installed in Robolectric's package manager, so the
        // app finds QQ present.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(AppHarness.app().getPackageManager()).installPackage(qq);
        // Seeds the QQ openid and token into stub_signin. commit writes them synchronously, so
        // they are in place before the click.
        AppHarness.app().getSharedPreferences("stub_signin", Context.MODE_PRIVATE).edit()
                .putString("qq_openid", "QQ-OPENID-1").putString("qq_access_token", "qq-token").commit();
        Activity login = harness.start(new Intent(AppHarness.app(), LoginActivityNew.class));
        login.findViewById(R.id.iv_qq).performClick();

        bindMobile(users, "13600004445");

        AppHarness.waitUntil("login", () -> !BasicApplication.getInstance().isVisitor(), WAIT);
        // The server keeps the QQ openid under the key qq, on the member found by the mobile just
        // bound.
        assertEquals("QQ-OPENID-1", users.memberByMobile("13600004445").thirdParty.get("qq"));
    }

    /**
     * WeChat is installed and signs the member in as the openid: the login screen's WeChat button, the screen paused
     * while WeChat is in front and resumed after.
     */
    private void signInWithWeChat(String openId) {
        // A package with WeChat's package name and a version code is installed, so the app finds
        // WeChat present.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.versionCode = 0x21020001;
        shadowOf(AppHarness.app().getPackageManager()).installPackage(weChat);
        AppHarness.app().getSharedPreferences("stub_signin", Context.MODE_PRIVATE).edit()
                .putString("weixin_openid", openId).putString("weixin_access_token", "wx-token").commit();
        // Built with a Robolectric controller instead of the harness, so the test can drive pause
        // and resume itself.
        ActivityController<LoginActivityNew> login = Robolectric.buildActivity(LoginActivityNew.class).setup();
        login.get().findViewById(R.id.iv_weinxin).performClick();
        // The pause, 200 ms of follow and the resume replay the lifecycle the login screen goes
        // through around the WeChat button.
        login.pause();
        harness.follow(Duration.ofMillis(200));
        login.resume();
    }

    @Test
    public void weChatIdentityLogsInAfterBindingAMobile() {
        MemberServer server = harness.startServer();
        UserEndpoints users = UserEndpoints.of(server);
        signInWithWeChat("WX-OPENID-1");

        bindMobile(users, "13600004447");

        AppHarness.waitUntil("login", () -> !BasicApplication.getInstance().isVisitor(), WAIT);
        // The server stores the WeChat openid under the key weixin_app.
        assertEquals("WX-OPENID-1", users.memberByMobile("13600004447").thirdParty.get("weixin_app"));
    }

    /** Back on the mobile screen after a WeChat sign-in opens the login screen, which does not sign in again. */
    @Test
    public void backFromTheMobileScreenAfterWeChatStaysOnTheLoginScreen() {
        MemberServer server = harness.startServer();
        signInWithWeChat("WX-OPENID-2");
        // The test has to reach the third-party mobile screen before it can press back on it.
        AppHarness.waitUntil("mobile screen", () -> harness.follow(Duration.ofMillis(100)) instanceof InputMobileFor3rdPartyLoginActivity, WAIT);

        harness.top().onBackPressed();

        // Within two seconds the top screen must be the login screen again.
        assertTrue(harness.follow(Duration.ofSeconds(2)) instanceof LoginActivityNew);
        // Counts the requests whose path ends in the third-party login action. A second sign-in on
        // returning would make the count 2.
        assertEquals(1, server.received.stream().filter(r -> r.path.endsWith("/loginByThirdPartyUserV240.action")).count());
    }

    @Test
    public void mobileLoginFillsInTheSmsCode() {
        MemberServer server = harness.startServer();
        UserEndpoints.of(server).addMember("13600004446", "secret46");
        Activity byMobile = harness.start(new Intent(AppHarness.app(), LoginByMobileActivity.class));
        ((EditText) byMobile.findViewById(R.id.mobile_txt)).setText("13600004446");
        // No password is typed: the next-step click asks for an SMS code, and the test relies on
        // the screen filling it in, so it only waits for the login.
        byMobile.findViewById(R.id.nextstep).performClick();

        // Each poll first runs follow for 100 ms so the screens opened along the way can move on,
        // then checks whether the app has left visitor mode.
        AppHarness.waitUntil("login", () -> {
            harness.follow(Duration.ofMillis(100));
            return !BasicApplication.getInstance().isVisitor();
        }, WAIT);
        assertEquals("13600004446", UserInfo.getInstance(AppHarness.app()).getMobile());
    }

    @Test
    public void weiboIdentityLogsInAfterBindingAMobile() {
        MemberServer server = harness.startServer();
        UserEndpoints users = UserEndpoints.of(server);
        // For Weibo no package is installed; only the uid, token and expiry are seeded into
        // stub_signin.
        AppHarness.app().getSharedPreferences("stub_signin", Context.MODE_PRIVATE).edit().putString("sina_uid", "WB-42")
                .putString("sina_access_token", "wb-token").putString("sina_expires_in", "3600").commit();
        Activity login = harness.start(new Intent(AppHarness.app(), LoginActivityNew.class));
        login.findViewById(R.id.iv_sina).performClick();
        // follow lets the screen opened by the click start. deliverResult then hands the result of
        // the second tracked screen back to the login screen.
        harness.follow(Duration.ofMillis(200));
        AppHarness.deliverResult(login, harness.screens().get(1));

        bindMobile(users, "13600004448");

        AppHarness.waitUntil("login", () -> !BasicApplication.getInstance().isVisitor(), WAIT);
        // The server keeps the Weibo uid under the key sina.
        assertEquals("WB-42", users.memberByMobile("13600004448").thirdParty.get("sina"));
    }
}
