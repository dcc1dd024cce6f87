/*
 * Covers the city in two ways. Starting WelcomeActivity after writing a location into the
 * "stub_location" preferences must store that city and its latitude in CityPreferences.
 * CityListView is built straight from Robolectric, with no server: clicking a letter in its index
 * selects that letter's first city and shows the letter in an overlay, and tapping a row finishes
 * the screen with that city as the result. The expected list positions come from the hot-city and
 * letter arrays in resources.
 */
package com.lanritia.android.member.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.WelcomeActivity;
import com.lanritia.android.member.location.CityPreferences;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The city: the start locates it from the location setting; in the city list the letter index jumps to a letter's cities, and a tap picks one. */
@RunWith(RobolectricTestRunner.class)
public class CityListViewTest {

    private final AppHarness harness = new AppHarness();

    @After
    public void stop() {
        harness.stop();
    }

    @Test
    public void theStartLocatesTheCityFromTheLocationSetting() {
        harness.startServer();
        // commit writes synchronously, so the location is in place before the splash starts.
        AppHarness.app().getSharedPreferences("stub_location", Context.MODE_PRIVATE).edit()
                .putString("latitude", "23.13").putString("longitude", "113.26").putString("city", "广州市").commit();

        harness.start(new Intent(AppHarness.app(), WelcomeActivity.class));

        // The city is stored some time after the start, so the test polls for it for up to 5 s.
        AppHarness.waitUntil("located city", () -> "广州市".equals(CityPreferences.getCity(AppHarness.app())), Duration.ofSeconds(5));
        // The latitude is stored as the same string that was written.
        assertEquals("23.13", CityPreferences.getLatitude(AppHarness.app()));
    }

    @Test
    public void theLetterIndexJumpsToTheLettersGroup() {
        // setup runs create, start and resume, so the views and the index exist before they are
        // looked up.
        CityListView screen = Robolectric.buildActivity(CityListView.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.cityList);
        LetterLayout letters = (LetterLayout) screen.findViewById(R.id.letters);
        // Reading the arrays from resources lets the expected position follow the data instead of
        // a fixed count.
        String[] hot = screen.getResources().getStringArray(R.array.hot);
        String[] a = screen.getResources().getStringArray(R.array.aList);

        // The index starts at "A"; its second button is "B".
        letters.getChildAt(1).performClick();

        // The list shows the hot cities first, then the A cities, so B's first city comes right
        // after them. For example, 10 hot cities and 5 A cities put it at position 15.
        assertEquals(hot.length + a.length, list.getSelectedItemPosition());
        TextView overlay = (TextView) screen.findViewById(R.id.overlay);
        // The overlay shows the chosen letter and is visible.
        assertEquals("B", overlay.getText().toString());
        assertEquals(View.VISIBLE, overlay.getVisibility());
    }

    @Test
    public void tappingACityReturnsIt() {
        CityListView screen = Robolectric.buildActivity(CityListView.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.cityList);
        String second = screen.getResources().getStringArray(R.array.hot)[1];

        // Position 1 with id 1 is the second row, which is the second hot city.
        list.performItemClick(null, 1, 1);

        // The screen sets its result and finishes itself.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(second, shadowOf(screen).getResultIntent().getStringExtra("city"));
    }
}
