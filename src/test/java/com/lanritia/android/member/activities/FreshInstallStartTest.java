/*
 * Launches the app as it starts after an install or upgrade, and checks which screens open and
 * what the start stores. harness.screens() lists the started activities in order; the first one is
 * the welcome screen, and home() searches the list. The advert test serves a generated PNG,
 * records the current version so no guide opens, and launches twice. The first start keeps the
 * advert list, the splash list and the splash image, and the second start shows them. The last
 * test stores an advert list by hand, so no image was kept for it.
 */
package com.lanritia.android.member.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeActivityNew;
import com.lanritia.android.member.bean.info.AppInfo;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import javax.imageio.ImageIO;

import memberserver.CoreEndpoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The start of a fresh install: splash, home with its four tabs, then the guide or the cached adverts. */
@RunWith(RobolectricTestRunner.class)
public class FreshInstallStartTest {

    private final AppHarness harness = new AppHarness();

    @After
    public void stop() {
        harness.stop();
    }

    /**
     * Returns the first NavigatorHomeActivity among the started screens, and fails the test if
     * none was started, because other screens can end up on top of home.
     */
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
        // The welcome screen must be finishing, not merely covered, so it drops out of the back
        // stack.
        assertTrue(harness.screens().get(0).isFinishing());
        NavigatorHomeActivity home = home();
        assertFalse(home.isFinishing());
        assertEquals(4, home.getTabHost().getTabWidget().getTabCount());
        // The platform TabHost runs tab 0's content, MotherShopHomeActivityNew, as a child
        // activity.
        assertTrue(home.getCurrentActivity() instanceof MotherShopHomeActivityNew);
        // No version has been recorded yet, so the guide screen opens on top of home.
        assertTrue(top instanceof SwitchViewDemoActivity);
        // The guide shows once per version: the installed version is now the recorded one.
        assertEquals(String.valueOf(AppInfo.getInstance(AppHarness.app()).getLocalVersion()),
                SharedPrefsUtils.getDeviceAppString(AppConstants.lastAppVersionKey, AppHarness.app()));

        // Closing the guide must bring back the same home instance, not start a new one.
        top.findViewById(R.id.btn_finish).performClick();
        assertSame(home, harness.top());
    }

    @Test
    public void theServersAdvertAndSplashAreKeptAtTheStartAndTheAdvertShownOnTheNextStart() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 12 x 8 RGB image encoded as PNG. The advert screen later checks its size, which shows
        // the served bytes arrived unchanged.
        ImageIO.write(new BufferedImage(12, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        CoreEndpoints core = CoreEndpoints.of(harness.startServer());
        core.addAd("", "spring.png", png.toByteArray(), "html5/ad1.html", "600000");
        core.setSplash("splash.png", png.toByteArray()); // fetched on wifi only
        // Reports an active, connected wifi network, because the splash image is fetched only on
        // wifi.
        shadowOf((ConnectivityManager) AppHarness.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        // Recording the installed version as already seen keeps the guide from opening, so launch
        // returns home.
        SharedPrefsUtils.putDeviceAppString(AppConstants.lastAppVersionKey,
                String.valueOf(AppInfo.getInstance(AppHarness.app()).getLocalVersion()), AppHarness.app());

        NavigatorHomeActivity home = (NavigatorHomeActivity) harness.launch();
        AppHarness.waitUntil("the advert kept", () -> !TextUtils.isEmpty(SharedPrefsUtils.getCommonString("advert_list_res",
                AppHarness.app())), Duration.ofSeconds(10));
        ((RadioButton) home.findViewById(R.id.radiobtn1)).performClick(); // back on the home tab, it checks the splash
        ((RadioButton) home.findViewById(R.id.radiobtn0)).performClick();
        AppHarness.waitUntil("the splash page kept", () -> !TextUtils.isEmpty(SharedPrefsUtils.getCommonString("splash_list_res",
                AppHarness.app())), Duration.ofSeconds(10));
        AppHarness.waitUntil("the splash image kept", () -> FileUtil.exists("defimg.png", "/.splash/"), Duration.ofSeconds(10));

        // The second launch finds the kept advert list and opens AdvertActivity, while the first
        // launch's home stays unfinished.
        AdvertActivity advert = (AdvertActivity) harness.launch();
        assertFalse(home().isFinishing());
        ImageView page = (ImageView) advert.viewPager.getChildAt(0);
        AppHarness.waitUntil("the advert picture", () -> page.getDrawable() != null, Duration.ofSeconds(10));
        assertEquals(12, ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth());
        assertEquals(8, ((BitmapDrawable) page.getDrawable()).getBitmap().getHeight());
        // Picks the last WelcomeActivity started, which belongs to the second launch and should
        // show the kept splash image.
        ImageView splash = harness.screens().stream().filter(WelcomeActivity.class::isInstance).reduce((first, second) -> second)
                .get().findViewById(R.id.iv_welcome);
        AppHarness.waitUntil("the splash picture", () -> splash.getDrawable() != null, Duration.ofSeconds(10));
    }

    @Test
    public void aMissingAdvertImageSkipsTheAdvertScreen() {
        harness.startServer();
        SharedPrefsUtils.putDeviceAppString(AppConstants.lastAppVersionKey,
                String.valueOf(AppInfo.getInstance(AppHarness.app()).getLocalVersion()), AppHarness.app());
        // Writes an advert list whose image was never downloaded and kept, so the start has no
        // picture for the advert screen.
        SharedPrefsUtils.putCommonString("advert_list_res",
                "{\"ads\":[{\"img\":\"http://127.0.0.1/ads/missing.png\",\"url\":\"html5/ad1.html\"}]}",
                AppHarness.app());

        Activity top = harness.launch();

        assertTrue(top instanceof NavigatorHomeActivity);
    }
}
