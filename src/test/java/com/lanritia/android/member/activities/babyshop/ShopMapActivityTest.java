/*
 * Tests the shop map in three cases: opened from the nearby card screen with a saved position, the
 * centre computed from shop positions, and a map with no shop points. The first test waits until
 * the server has received queryAllSideShop.do and follows the screen that opens. It then presses
 * the top right button to reach the map, and drives the marker and popup by calling the map's own
 * handlers.
 */
package com.lanritia.android.member.activities.babyshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.card.GetNearCardActivity;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.shop.activities.ShopHomeActivity;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.util.GeoUtils;

import java.time.Duration;
import java.util.Arrays;

import memberserver.MemberServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopMapActivityTest {

    private final AppHarness harness = new AppHarness();

    @After
    public void stop() {
        harness.stop();
    }

    /**
     * From the nearby shops (GetNearCardActivity) the map shows the server's shops as markers; a marker
     * shows its shop and its popup opens the shop's home.
     */
    @Test
    public void nearbyShopsAreMarkersAndOpenTheirShop() {
        MemberServer server = harness.startServer();
        CityPreferences.saveLatitude(AppHarness.app(), "23.1356");
        CityPreferences.saveLongitude(AppHarness.app(), "113.3210");
        // Saves the location time as now, together with the coordinates.
        CityPreferences.saveLocationTime(AppHarness.app(), System.currentTimeMillis());
        Activity near = harness.start(new Intent(AppHarness.app(), GetNearCardActivity.class));
        AppHarness.waitUntil("the nearby shops", () -> server.received.stream()
                .anyMatch(r -> r.path.endsWith("queryAllSideShop.do")), Duration.ofSeconds(5));
        harness.follow(Duration.ofSeconds(1));

        near.findViewById(R.id.mkt_top_right_btn).performClick();
        ShopMapActivity map = (ShopMapActivity) harness.follow(Duration.ofSeconds(1));
        // There are three markers, one for each shop the server returns for this position.
        assertEquals(3, map.markerManager.getMarkers().size());
        // The nearest shop comes first: the one at the member's own position.
        map.onMarkerClick(map.markerManager.getMarkers().get(0));
        assertEquals(View.VISIBLE, map.popView.getVisibility());
        assertEquals("天河母婴店", ((TextView) map.popView.findViewById(R.id.tv_poptip)).getText().toString());

        // Clicking the popup must start ShopHomeActivity, with the marker's shop passed as the
        // Y_SHOP parcelable.
        map.popView.findViewById(R.id.layout_popwindow).performClick();
        Intent started = shadowOf(map).getNextStartedActivity();
        assertEquals(ShopHomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("10008", ((Y_Shop) started.getParcelableExtra("Y_SHOP")).getCode());
    }

    /** The centre of shop positions is the middle of their bounds, in degrees with their fractions. */
    @Test
    public void theCentreOfShopsKeepsFractionsOfADegree() {
        // Bounds of 23.1 to 23.3 and 113.2 to 113.6 give a centre of 23.2, 113.4; with a 1e-9
        // tolerance, whole-degree values would fail.
        LatLng centre = GeoUtils.getCenter(Arrays.asList(new LatLng(23.1, 113.2), new LatLng(23.3, 113.6)));
        assertEquals(23.2, centre.latitude, 1e-9);
        assertEquals(113.4, centre.longitude, 1e-9);
    }

    /** Without any shop position the map has nothing to centre on and closes. */
    @Test
    public void noShopsClosesTheMap() {
        harness.startServer();
        // An empty points array gives the map no position to centre on.
        Intent intent = new Intent(AppHarness.app(), ShopMapActivity.class).putExtra(ShopMapActivity.POINTS_KEY, new int[0]);
        ShopMapActivity map = (ShopMapActivity) harness.start(intent);
        assertTrue(map.isFinishing());
    }
}
