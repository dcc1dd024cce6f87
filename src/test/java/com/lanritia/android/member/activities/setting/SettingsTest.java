/*
 * Drives the settings screens of a logged-in member under Robolectric, against a local member
 * server that AppHarness starts. openSettings starts the server, adds one fixed member, logs it in
 * and opens the settings home, and it fills the member and session fields that later assertions
 * read. openRow clicks a row and hands back the screen that follows. Each test acts through views
 * and dialogs, waits with AppHarness.waitUntil for the asynchronous answer, and then checks both
 * the app's state and the server's records. The @After method stops the harness after every test.
 */
package com.lanritia.android.member.activities.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.user.RegisterActivityNew;
import com.lanritia.android.member.activities.user.ServiceAndPolicyActivity;
import com.lanritia.android.member.activities.user.UserAccountProfileActivity;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.bean.thirdparty.QQLoginBean;
import com.lanritia.android.member.domain.sso.LoginReq;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.StorageUtil;

import java.io.File;
import java.time.Duration;

import memberserver.MemberServer;
import memberserver.UserEndpoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings of a logged-in member: logout, password, feedback, cache, QR code, binding, about us, terms. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Upper bound for every waitUntil here; a condition still false after ten seconds fails the
     * test.
     */
    private static final Duration WAIT = Duration.ofSeconds(10);
    private final AppHarness harness = new AppHarness();

    @After
    public void stop() {
        // Runs after each test so that no server or activity from one test carries over into the
        // next.
        harness.stop();
    }

    /**
     * Set only by openSettings, so tests that read it must call openSettings first.
     */
    private UserEndpoints.Member member;
    /**
     * Keeps the ticket from login so the logout test can check that the server no longer renews
     * it.
     */
    private MemberServer.Session session;

    private Activity openSettings() {
        // The member's phone number and password are the ones the password and login tests below
        // type and check.
        MemberServer server = harness.startServer();
        member = UserEndpoints.of(server).addMember("13700003333", "secret33");
        session = harness.login(member.id);
        return harness.start(new Intent(AppHarness.app(), SettingHomeActivity.class));
    }

    /**
     * Clicks the row with the given id and returns whatever harness.follow yields after 200 ms,
     * which the tests treat as the screen the row opened.
     */
    private Activity openRow(Activity settings, int row) {
        settings.findViewById(row).performClick();
        return harness.follow(Duration.ofMillis(200));
    }

    @Test
    public void logoutEndsTheSessionOnServerAndApp() {
        Activity settings = openSettings();
        // the push client id that the home screen bound to the member
        PushManager.getInstance().initialize(AppHarness.app());
        // Records the app's push client id against the member on the server, so that the later
        // wait for an empty map shows that logout unbound it.
        UserEndpoints users = UserEndpoints.of(harness.server());
        users.pushClients.put(BasicApplication.getInstance().getClientId(), member.id);

        settings.findViewById(R.id.btn_cancel_account).performClick();
        // Logout asks for confirmation first; the confirm button of the newest dialog is what
        // actually starts it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        // The app clearing its ticket to an empty string is the signal that logout finished on the
        // phone side.
        AppHarness.waitUntil("logout", () -> "".equals(BasicApplication.getInstance().getTgt()), WAIT);
        assertTrue(BasicApplication.getInstance().isVisitor());
        // A null renewal of the old ticket shows that the server ended the session, not just the
        // app.
        assertNull(harness.server().renewToken(session.tgt));
        AppHarness.waitUntil("push client unbound", users.pushClients::isEmpty, WAIT);
        // Pops the next intent the application started; after logout it must target the navigator
        // home screen.
        Intent home = shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(NavigatorHomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneNoLonger() {
        Activity change = openRow(openSettings(), R.id.layout_changepwd);
        ((EditText) change.findViewById(R.id.edt_old_pwd)).setText("secret33");
        ((EditText) change.findViewById(R.id.edt_new_pwd)).setText("newpass33");
        ((EditText) change.findViewById(R.id.edt_new_pwd2)).setText("newpass33");
        change.findViewById(R.id.submit).performClick();

        // The change screen finishing is the sign that the server accepted the change.
        AppHarness.waitUntil("changed", change::isFinishing, WAIT);
        // Logs in directly through UserApi with each password and compares the raw response codes:
        // the new password must give one code and the old password a different one.
        assertEquals("100", login("newpass33"));
        assertEquals("110", login("secret33"));
    }

    /**
     * Makes a normal login request for the fixed member's number and returns only the response
     * code, without saving the session.
     */
    private String login(String password) {
        LoginReq req = new LoginReq();
        req.setUsername("13700003333");
        req.setPassword(password);
        return UserApi.getInstance(AppHarness.app()).normalLogin(req).getCode();
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        Activity change = openRow(openSettings(), R.id.layout_changepwd);
        ((EditText) change.findViewById(R.id.edt_old_pwd)).setText("nottheone");
        ((EditText) change.findViewById(R.id.edt_new_pwd)).setText("newpass33");
        ((EditText) change.findViewById(R.id.edt_new_pwd2)).setText("newpass33");
        change.findViewById(R.id.submit).performClick();

        AppHarness.waitUntil("answer", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), WAIT);
        assertEquals("secret33", member.password);
    }

    @Test
    public void feedbackReachesTheServer() {
        Activity feedback = openRow(openSettings(), R.id.layout_feedback);
        ((EditText) feedback.findViewById(R.id.edt_feedback)).setText("希望增加夜间模式");
        // The top-right button of the feedback screen sends the text.
        feedback.findViewById(R.id.mkt_top_right_btn).performClick();

        AppHarness.waitUntil("sent", () -> feedback.findViewById(R.id.tv_tips2).getVisibility() == View.VISIBLE, WAIT);
        // The server keeps each feedback as an array; element 1 of the first one holds the
        // submitted text.
        assertEquals("希望增加夜间模式", UserEndpoints.of(harness.server()).feedbacks.get(0)[1]);
        // After sending, the screen shows the tips view and hides the send button, so the same
        // text cannot be sent twice.
        assertEquals(View.GONE, feedback.findViewById(R.id.mkt_top_right_btn).getVisibility());
    }

    @Test
    public void clearCacheDeletesTheCachedImages() throws Exception {
        Activity settings = openSettings();
        File cached = new File(StorageUtil.getImageCacheDir(), "cached.jpg");
        // createNewFile returning true proves that the file is new, so the later exists() check
        // really measures the clear.
        assertTrue(cached.createNewFile());
        settings.findViewById(R.id.layout_remove_cache).performClick();

        // The toast confirms that the clear finished before the file is checked.
        AppHarness.waitUntil("cleared", () -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast()), WAIT);
        assertFalse(cached.exists());
    }

    @Test
    public void qrCodeScreenSharesTheDownloadText() {
        Activity twoCode = openRow(openSettings(), R.id.iv_twocode);
        twoCode.findViewById(R.id.mkt_top_right_btn).performClick();

        // Sharing goes through a chooser, so the share intent itself sits in the chooser's
        // EXTRA_INTENT extra.
        Intent chooser = shadowOf(AppHarness.app()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("下载示例应用"));
    }

    @Test
    public void authorizedQqAccountIsBoundAndUnbound() {
        Activity settings = openSettings();
        // Stores an open id, token and expiry in shared preferences as if the third-party
        // authorization had already happened, so the bind screen can use them without any login
        // UI.
        new QQLoginBean(AppHarness.app()).setValuesIntoSharedPreference("QQ-OPENID-9", "qq-token", "7776000");
        Activity bind = harness.start(new Intent(AppHarness.app(), AccountConfigHomeActivity.class)
                .putExtra(AccountConfigHomeActivity.EXTRA_KEY, AccountConfigHomeActivity.BIND_TYPE_QQ));
        // The bind screen finishes once the server has bound the open id, which the next line
        // reads from the member's thirdParty map.
        AppHarness.waitUntil("bound", bind::isFinishing, WAIT);
        assertEquals("QQ-OPENID-9", member.thirdParty.get("qq"));

        // The row with this id opens the binding screen, whose qq label must now show the bound
        // text.
        Activity binding = openRow(settings, R.id.layout_sina_weibo_bind_status);
        assertEquals("已绑定", ((TextView) binding.findViewById(R.id.tv_authstate_qq)).getText().toString());
        // Tapping the qq row of a bound account unbinds it; the test waits for the server entry to
        // go and then checks that the label changed back.
        binding.findViewById(R.id.layout_qq_bind_status).performClick();

        AppHarness.waitUntil("unbound", () -> member.thirdParty.get("qq") == null, WAIT);
        assertEquals("未绑定", ((TextView) binding.findViewById(R.id.tv_authstate_qq)).getText().toString());
    }

    @Test
    public void aboutUsShowsTheVersion() {
        // Used only for its server start and login; the about screen is reached from the account
        // profile screen.
        openSettings();
        Activity account = harness.start(new Intent(AppHarness.app(), UserAccountProfileActivity.class));
        account.findViewById(R.id.about_layout).performClick();
        Activity about = harness.follow(Duration.ofMillis(200));

        // The expected text must match the version string the about screen builds, character for
        // character.
        assertEquals("版本 V5.9.1", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void serviceTermsComeFromTheServer() {
        // The terms link sits on the register screen, so no member or login is needed here.
        harness.startServer();
        harness.start(new Intent(AppHarness.app(), RegisterActivityNew.class)).findViewById(R.id.tv_tip).performClick();
        Activity terms = harness.follow(Duration.ofMillis(200));
        assertTrue(terms instanceof ServiceAndPolicyActivity);

        // The page WebView is the first child of the ui_content container, not a view with its own
        // id.
        WebView page = (WebView) ((ViewGroup) terms.findViewById(R.id.ui_content)).getChildAt(0);
        // The terms page must come from the app's own HTTP base address plus a fixed agreement
        // path.
        assertEquals(BasicApplication.getInstance().getHttpUrl() + "/html5/agreement.html", shadowOf(page).getLastLoadedUrl());
    }
}
