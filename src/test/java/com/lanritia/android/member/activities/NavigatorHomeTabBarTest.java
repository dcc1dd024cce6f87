/*
 * Drives the home screen's tab bar radio buttons and broadcasts, then checks the tab host and the
 * badges. Each test starts the local server and opens NavigatorHomeActivity through the harness. A
 * member is logged in first only where the test needs one; without a login the user is a visitor.
 * Tab contents are checked through getCurrentActivity, which returns the child activity the tab
 * host is currently showing.
 */
package com.lanritia.android.member.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamaknow.activity.MamaKnowHomeTabActivity;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeActivityNew;
import com.lanritia.android.member.activities.user.LoginActivityNew;
import com.lanritia.android.member.activities.user.UserAccountProfileActivity;
import com.lanritia.android.member.bean.info.UserInfo;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen's tab bar: switching tabs, the visitor's limit, and the cart and settings badges. */
@RunWith(RobolectricTestRunner.class)
public class NavigatorHomeTabBarTest {

    private final AppHarness harness = new AppHarness();

    @After
    public void stop() {
        harness.stop();
    }

    private NavigatorHomeActivity openHome() {
        return (NavigatorHomeActivity) harness.start(new Intent(AppHarness.app(), NavigatorHomeActivity.class));
    }

    @Test
    public void aMemberSwitchesTabsWithTheTabBar() {
        harness.startServer();
        harness.login("3001");
        NavigatorHomeActivity home = openHome();

        ((RadioButton) home.findViewById(R.id.radiobtn1)).performClick();
        assertTrue(home.getCurrentActivity() instanceof MamaKnowHomeTabActivity);
        ((RadioButton) home.findViewById(R.id.radiobtn3)).performClick();
        assertTrue(home.getCurrentActivity() instanceof EventsDetailsActivity);
        ((RadioButton) home.findViewById(R.id.radiobtn4)).performClick();
        assertTrue(home.getCurrentActivity() instanceof UserAccountProfileActivity);
        ((RadioButton) home.findViewById(R.id.radiobtn0)).performClick();
        assertTrue(home.getCurrentActivity() instanceof MotherShopHomeActivityNew);
    }

    @Test
    public void aVisitorIsSentToLoginFromTheAccountTab() {
        harness.startServer();
        NavigatorHomeActivity home = openHome();
        // Clears the activity starts recorded while home opened, so the next one read is the start
        // caused by the account tab click.
        shadowOf(AppHarness.app()).clearNextStartedActivities();

        ((RadioButton) home.findViewById(R.id.radiobtn4)).performClick();

        assertEquals(LoginActivityNew.class.getName(),
                shadowOf(AppHarness.app()).getNextStartedActivity().getComponent().getClassName());
        // The click is refused: the tab host stays on tab 0 and the home radio button is checked
        // again, so the bar and the content agree.
        assertEquals(0, home.getTabHost().getCurrentTab());
        assertTrue(((RadioButton) home.findViewById(R.id.radiobtn0)).isChecked());
    }

    @Test
    public void theBadgesShowTheCartCountAndTheSettingsReminder() {
        harness.startServer();
        harness.login("3002");
        NavigatorHomeActivity home = openHome();
        Button cartBadge = (Button) home.findViewById(R.id.btn_num_shopcar);
        Button settingsBadge = (Button) home.findViewById(R.id.btn_num_setting);

        UserInfo.getInstance(AppHarness.app()).initShopCarNum(3);
        // The count is stored in UserInfo before the broadcast is sent, so the badge shown after
        // the broadcast reflects 3.
        home.sendBroadcast(new Intent("com.edwar.mama100.intent.action.SHOP_CAR"));
        home.sendBroadcast(new Intent("com.edwar.mama100.intent.action.SHOP_MSG_REMIND").putExtra("is_On", true));
        // Runs queued work for 100 ms so the receivers' updates reach the views before they are
        // read.
        AppHarness.idle(Duration.ofMillis(100));

        assertEquals(View.VISIBLE, cartBadge.getVisibility());
        assertEquals("3", cartBadge.getText().toString());
        assertEquals(View.VISIBLE, settingsBadge.getVisibility());

        UserInfo.getInstance(AppHarness.app()).initShopCarNum(150);
        home.sendBroadcast(new Intent("com.edwar.mama100.intent.action.SHOP_CAR"));
        AppHarness.idle(Duration.ofMillis(100));
        // A count above the cap is capped: 150 shows as "99+", while 3 was shown as it is.
        assertEquals("99+", cartBadge.getText().toString());
    }
}
