/*
 * Checks the city picker against the city stored in CityPreferences, with no server. A row tap
 * only changes the "current" label, and only the top-right confirm saves the city and finishes
 * with RESULT_OK; back finishes with RESULT_CANCELED and leaves the stored city alone. A location
 * broadcast makes the screen offer the located city in a dialog. The harness is stopped after each
 * test.
 */
package com.lanritia.android.member.activities.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Location;
import com.lanritia.android.member.city.CityEntry;
import com.lanritia.android.member.location.CityPreferences;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectCityTest {

    private final AppHarness harness = new AppHarness();


    @After
    public void stop() {
        harness.stop();
    }

    /**
     * Starts the picker through the harness; the cast holds because the intent names
     * SelectCityActivity.
     */
    private SelectCityActivity open() {
        return (SelectCityActivity) harness.start(new Intent(AppHarness.app(), SelectCityActivity.class));
    }

    /** Taps the row of the given city in the list. */
    private static void tapCity(SelectCityActivity screen, String name) {
        ListView list = screen.findViewById(R.id.cityList);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((CityEntry) list.getAdapter().getItem(i)).getCityName())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        // A name with no row fails at once, so a list that has changed shows up as a clear failure
        // instead of a wrong result.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void aChosenCityIsKept() {
        SelectCityActivity screen = open();
        tapCity(screen, "广州");
        assertEquals("当前城市：广州", ((TextView) screen.findViewById(R.id.current)).getText().toString());

        screen.findViewById(R.id.mkt_top_right_btn).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("广州", CityPreferences.getCity(AppHarness.app()));
    }

    @Test
    public void confirmWithoutACityDoesNothing() {
        // A stored city only fills the label; without a tap, confirm neither finishes the screen
        // nor changes the store.
        CityPreferences.saveCity(AppHarness.app(), "上海");
        SelectCityActivity screen = open();
        assertEquals("当前城市：上海", ((TextView) screen.findViewById(R.id.current)).getText().toString());

        screen.findViewById(R.id.mkt_top_right_btn).performClick();

        assertFalse(screen.isFinishing());
        assertEquals("上海", CityPreferences.getCity(AppHarness.app()));
    }

    @Test
    public void backLeavesTheCityAsItWas() {
        CityPreferences.saveCity(AppHarness.app(), "上海");
        SelectCityActivity screen = open();
        tapCity(screen, "广州");
        // Back after a tap must drop the tapped city and keep the one stored before.
        screen.onBackPressed();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals("上海", CityPreferences.getCity(AppHarness.app()));
    }

    @Test
    public void aLocationFixOffersTheLocatedCity() {
        SelectCityActivity screen = open();
        Y_Location fix = new Y_Location();
        fix.setCityName("深圳");
        // The broadcast is limited to the app's package and carries the located city as the
        // Y_Location extra, the same form the screen's receiver reads.
        AppHarness.app().sendBroadcast(new Intent("LOCATION_FIX_SUCCESS").setPackage(AppHarness.app().getPackageName())
                .putExtra("Y_Location", fix));
        // Lets the receiver run and the dialog appear before it is read.
        harness.follow(Duration.ofMillis(300));

        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg);
        assertEquals("当前定位城市:深圳", message.getText().toString());
        // Confirming the offered city closes the picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(screen.isFinishing());
    }
}
