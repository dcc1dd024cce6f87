/*
 * Tests the screens that exist only in a debug build. Before each test, LogUtil.DEBUG is switched
 * on and external storage is reported as mounted; afterwards the flag is restored and the harness
 * stopped. The log tests open home, pick an options menu item through the Robolectric shadow,
 * follow the activity it starts and poll for its text. The chooser tests drive the popup that
 * LoginActivityNew shows and read back the application's HTTP URL.
 */
package com.lanritia.android.member.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.user.LoginActivityNew;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.widget.popup.IPAddressChoosePopupWindow;

import java.time.Duration;

import memberserver.MemberServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The debugging screens: the home screen's menu (request/response log, H5 log) and the login screen's server chooser. */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {

    private final AppHarness harness = new AppHarness();
    /**
     * Holds the flag's value from before the test so stop can restore it, because LogUtil.DEBUG is
     * static and would otherwise carry over into later tests.
     */
    private boolean debug;

    @Before
    public void debugBuild() {
        debug = LogUtil.DEBUG;
        LogUtil.DEBUG = true;
        // The logs are written to the storage card.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void stop() {
        LogUtil.DEBUG = debug;
        harness.stop();
    }

    @Test
    public void theServerLogShowsTheRequestsTheAppSent() {
        harness.startServer();
        harness.login("4001");
        NavigatorHomeActivity home = (NavigatorHomeActivity) harness.start(
                new Intent(AppHarness.app(), NavigatorHomeActivity.class));
        // Empties the application's record of started activities, so only starts caused by the
        // menu click remain in it.
        shadowOf(AppHarness.app()).clearNextStartedActivities();

        // Menu item 0 must open ServerLogActivity, as the cast on the next line requires; the next
        // test expects item 1 to open H5LogActivity.
        shadowOf((Activity) home).clickMenuItem(0);
        ServerLogActivity log = (ServerLogActivity) harness.follow(Duration.ofMillis(300));

        // The test polls for up to five seconds because the text may not be filled in yet when the
        // screen is followed.
        AppHarness.waitUntil("log text", () -> log.logTextView.getText().length() > 0, Duration.ofSeconds(5));
        assertTrue(log.logTextView.getText().toString().contains("URL:"));
    }

    @Test
    public void theH5LogShowsThePagesCalls() {
        harness.startServer();
        // The entry is added before the screen opens, and the assertion expects it shown as the
        // class's simple name, a colon, a newline and then the JSON.
        H5LogActivity.addLog("{\"size\":3}", DebugScreensTest.class);
        NavigatorHomeActivity home = (NavigatorHomeActivity) harness.start(
                new Intent(AppHarness.app(), NavigatorHomeActivity.class));
        shadowOf(AppHarness.app()).clearNextStartedActivities();

        shadowOf((Activity) home).clickMenuItem(1);
        H5LogActivity log = (H5LogActivity) harness.follow(Duration.ofMillis(300));

        AppHarness.waitUntil("log text", () -> log.logTextView.getText().length() > 0, Duration.ofSeconds(5));
        assertTrue(log.logTextView.getText().toString().contains("DebugScreensTest:\n{\"size\":3}"));
    }

    private IPAddressChoosePopupWindow openServerChooser() {
        harness.start(new Intent(AppHarness.app(), LoginActivityNew.class));
        return (IPAddressChoosePopupWindow) shadowOf(AppHarness.app()).getLatestPopupWindow();
    }

    private static void fill(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void theServerChooserPointsTheAppAtTheServerTypedIn() throws Exception {
        harness.startServer();
        // Port 0 lets the system choose a free port, so this second server is told apart from the
        // harness server by its port.
        MemberServer other = new MemberServer().start(0);
        try {
            IPAddressChoosePopupWindow chooser = openServerChooser();
            View form = chooser.getContentView();
            fill(form, R.id.ip_addr1, "127");
            fill(form, R.id.ip_addr2, "0");
            fill(form, R.id.ip_addr3, "0");
            fill(form, R.id.ip_addr4, "1");
            fill(form, R.id.http_port, String.valueOf(other.port()));

            form.findViewById(R.id.confirm_address).performClick();

            assertEquals("http://127.0.0.1:" + other.port(), BasicApplication.getInstance().getHttpUrl());
            assertFalse(chooser.isShowing());
        } finally {
            other.stop();
        }
    }

    @Test
    public void theServerChooserRefusesAnIncompleteAddress() {
        int port = harness.startServer().port();
        IPAddressChoosePopupWindow chooser = openServerChooser();
        View form = chooser.getContentView();
        // Clearing both the last octet and the full-address field leaves neither form of the
        // address complete.
        fill(form, R.id.ip_addr4, "");
        fill(form, R.id.full_address, "");

        form.findViewById(R.id.confirm_address).performClick();

        assertEquals("请输入完整的服务器路径", ShadowToast.getTextOfLatestToast());
        assertTrue(chooser.isShowing());
        // The URL still ends with the harness server's port, so the refused input changed nothing.
        assertTrue(BasicApplication.getInstance().getHttpUrl().endsWith(":" + port));
    }

    @Test
    public void aReleaseBuildHasNoDebugMenu() {
        harness.startServer();
        LogUtil.DEBUG = false;
        NavigatorHomeActivity home = (NavigatorHomeActivity) harness.start(
                new Intent(AppHarness.app(), NavigatorHomeActivity.class));

        // The RoboMenu is filled directly by onCreateOptionsMenu, so a size of zero means no items
        // were added.
        Menu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);

        assertEquals(0, menu.size());
    }
}
