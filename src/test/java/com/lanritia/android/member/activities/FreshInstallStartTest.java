package com.lanritia.android.member.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeActivityNew;
import com.lanritia.android.member.bean.info.AppInfo;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.util.SharedPrefsUtils;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start of a fresh install: splash, home with its four tabs, then the guide or the cached adverts. */
@RunWith(RobolectricTestRunner.class)
public class FreshInstallStartTest {

    private final AppHarness harness = new AppHarness();

    @After
    public void stop() {
        harness.stop();
    }

    private NavigatorHomeActivity home() {
        for (Activity screen : harness.screens()) {
            if (screen instanceof NavigatorHomeActivity) {
                return (NavigatorHomeActivity) screen;
            }
        }
        throw new AssertionError("home screen not started");
    }

    @Test
    public void aNewVersionOpensHomeWithFourTabsAndTheGuideOnTop() {
        harness.startServer();

        Activity top = harness.launch();

        assertTrue(harness.screens().get(0) instanceof WelcomeActivity);
        assertTrue(harness.screens().get(0).isFinishing());
        NavigatorHomeActivity home = home();
        assertFalse(home.isFinishing());
        assertEquals(4, home.getTabHost().getTabWidget().getTabCount());
        assertTrue(home.getCurrentActivity() instanceof MotherShopHomeActivityNew);
        assertTrue(top instanceof SwitchViewDemoActivity);
        // The guide shows once per version: the installed version is now the recorded one.
        assertEquals(String.valueOf(AppInfo.getInstance(AppHarness.app()).getLocalVersion()),
                SharedPrefsUtils.getDeviceAppString(AppConstants.lastAppVersionKey, AppHarness.app()));

        top.findViewById(R.id.btn_finish).performClick();
        assertSame(home, harness.top());
    }

    @Test
    public void cachedAdvertsOpenTheAdvertScreenInsteadOfTheGuide() throws Exception {
        harness.startServer();
        SharedPrefsUtils.putDeviceAppString(AppConstants.lastAppVersionKey,
                String.valueOf(AppInfo.getInstance(AppHarness.app()).getLocalVersion()), AppHarness.app());
        File image = new File(Environment.getDataDirectory() + "/.advertise/ad1.png");
        image.getParentFile().mkdirs();
        image.createNewFile();
        SharedPrefsUtils.putCommonString("advert_list_res",
                "{\"ads\":[{\"img\":\"http://127.0.0.1/ads/ad1.png\",\"url\":\"html5/ad1.html\",\"showTime\":\"600000\"}]}",
                AppHarness.app());

        Activity top = harness.launch();

        assertTrue(top instanceof AdvertActivity);
        assertFalse(home().isFinishing());
    }

    @Test
    public void aMissingAdvertImageSkipsTheAdvertScreen() {
        harness.startServer();
        SharedPrefsUtils.putDeviceAppString(AppConstants.lastAppVersionKey,
                String.valueOf(AppInfo.getInstance(AppHarness.app()).getLocalVersion()), AppHarness.app());
        SharedPrefsUtils.putCommonString("advert_list_res",
                "{\"ads\":[{\"img\":\"http://127.0.0.1/ads/missing.png\",\"url\":\"html5/ad1.html\"}]}",
                AppHarness.app());

        Activity top = harness.launch();

        assertTrue(top instanceof NavigatorHomeActivity);
    }
}
