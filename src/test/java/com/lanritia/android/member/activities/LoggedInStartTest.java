package com.lanritia.android.member.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.bean.info.AppInfo;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.SharedPrefsUtils;

import java.time.Duration;

import memberserver.CoreEndpoints;
import memberserver.MemberServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start with a stored login ticket: the auto-login and its no-network case. */
@RunWith(RobolectricTestRunner.class)
public class LoggedInStartTest {

    private final AppHarness harness = new AppHarness();

    @After
    public void stop() {
        harness.stop();
    }

    @Test
    public void storedTicketLoadsTheMembersBasicInfoAndOpensHome() {
        MemberServer server = harness.startServer();
        harness.login("1001");
        // a nick the app can only learn from the start's auto-login
        CoreEndpoints.of(server).profile("1001").put("nick", "小雨妈妈");
        // the app ran before in this version, so no guide opens on top of home
        SharedPrefsUtils.putDeviceAppString(AppConstants.lastAppVersionKey,
                String.valueOf(AppInfo.getInstance(AppHarness.app()).getLocalVersion()), AppHarness.app());
        BasicApplication.getInstance().setLoggedOut(true);
        BasicApplication.getInstance().setToken("");

        Activity top = harness.launch();

        // the start counts a stored ticket as logged in at once; the nick comes with the auto-login's answer
        AppHarness.waitUntil("basic info", () -> "小雨妈妈".equals(UserInfo.getInstance(AppHarness.app()).getNickname()),
                Duration.ofSeconds(10));
        assertFalse(BasicApplication.getInstance().isVisitor());
        assertEquals("小雨妈妈", UserInfo.getInstance(AppHarness.app()).getNickname());
        assertTrue(top instanceof NavigatorHomeActivity);
    }

    @Test
    public void withoutNetworkTheAutoLoginShowsCheckNetworkAndTheLastLoginsAnswer() {
        CoreEndpoints.of(harness.startServer()).profile("1002").put("nick", "阿福妈妈");
        harness.login("1002");
        // the app ran before in this version, whose login answer it keeps; memory and the stored nick are gone
        UserInfo.getInstance(AppHarness.app()).setNickname("");
        SharedPrefsUtils.putCommonString(UserInfo.NICK_NAME, "", AppHarness.app());
        BasicApplication.getInstance().setLoggedOut(true);
        ConnectivityManager connectivity = (ConnectivityManager) AppHarness.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        int before = harness.server().received.size();

        harness.launch();

        assertEquals(AppHarness.app().getString(R.string.check_network), ShadowToast.getTextOfLatestToast());
        assertFalse(harness.server().received.stream().skip(before).anyMatch(r -> r.path.contains("getUserBasicInfo")));
        AppHarness.waitUntil("cached login", () -> "阿福妈妈".equals(UserInfo.getInstance(AppHarness.app()).getNickname()),
                Duration.ofSeconds(10));
    }
}
