/*
 * Tests the baby shop list against the local server's shop endpoints. The first test logs member
 * 3001 in, gives the member a card for shop 10010 with one record, and saves a position. It then
 * opens BabyShopActivity and follows a row's detail link into ShopDetailActivity. The second test
 * adds twelve shops and reads the first page of ten. It then points the app at a closed port so
 * the next page fails, and checks the footer text and the page number.
 */
package com.lanritia.android.member.activities.babyshop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.MamaShopTestSupport;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.location.CityPreferences;

import java.time.Duration;

import memberserver.MamaShopEndpoints;
import memberserver.MemberServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BabyShopActivityTest {

    private final AppHarness harness = new AppHarness();

    @After
    public void stop() {
        harness.stop();
    }

    /**
     * Nearby shops come nearest first from the member's position, the followed tab lists the shops whose
     * card the member holds, and a shop's detail lists the member's records there.
     */
    @Test
    public void nearbyAndFollowedShopsAndDetail() {
        MemberServer server = harness.startServer();
        MamaShopEndpoints store = MamaShopEndpoints.of(server);
        MamaShopTestSupport.login(server, "3001");
        store.giveCard("3001", "10010");
        // A 50-point record of type exchange, which the detail screen must list as -50.
        store.addShopRecord("3001", "10010", "p1001", "婴儿配方奶粉 1段", "exchange", 50, "2016-05-01");
        CityPreferences.saveLatitude(AppHarness.app(), "23.1001");
        CityPreferences.saveLongitude(AppHarness.app(), "113.2701");

        BabyShopActivity shops = (BabyShopActivity) harness.start(new Intent(AppHarness.app(), BabyShopActivity.class));
        // Waits for both lists, because either may still be null just after the screen starts.
        AppHarness.waitUntil("nearby shops", () -> shops.nearShopAdapter != null && shops.concernedShops != null,
                Duration.ofSeconds(5));
        // The server returns three nearby shops here, and the one nearest 23.1001, 113.2701 must
        // come first.
        assertEquals(3, shops.nearShopAdapter.getCount());
        assertEquals("海珠购物广场", shops.nearShopAdapter.shops.get(0).getName());
        assertEquals(1, shops.concernedShops.size());
        assertEquals(1, ((ListView) shops.findViewById(R.id.home_act_pager)).getAdapter().getCount());

        // Builds a row with no convertView or parent, only to reach its views and click the detail
        // link.
        View row = shops.nearShopAdapter.getView(0, null, null);
        assertEquals("海珠区江南大道3号", ((TextView) row.findViewById(R.id.tv_location)).getText().toString());
        row.findViewById(R.id.tv_detail).performClick();
        Intent open = shadowOf(shops).getNextStartedActivity();
        ShopDetailActivity detail = (ShopDetailActivity) harness.start(open);
        LinearLayout orders = (LinearLayout) detail.findViewById(R.id.layout_orders);
        AppHarness.waitUntil("the records", () -> orders.getChildCount() == 1, Duration.ofSeconds(5));
        assertEquals("-50", ((TextView) orders.getChildAt(0).findViewById(R.id.tv_point)).getText().toString());
    }

    /** A failed next page shows the failure in the footer and asks for the same page again next time. */
    @Test
    public void failedNextPageRollsThePageBack() throws Exception {
        MemberServer server = harness.startServer();
        for (int i = 0; i < 12; i++) {
            // Codes run from "20" to "211", and latitudes step by 0.01 degree from 23.1 to 23.21,
            // so each shop lies at a different distance.
            MamaShopEndpoints.of(server).addShop(new MamaShopEndpoints.Shop("2" + i, "门店" + i, "广东省", "广州市",
                    "广东省广州市天河区" + i + "号", 23.1 + i / 100.0, 113.3));
        }
        BabyShopActivity shops = (BabyShopActivity) harness.start(new Intent(AppHarness.app(), BabyShopActivity.class));
        AppHarness.waitUntil("the first page", () -> shops.nearShopAdapter != null, Duration.ofSeconds(5));
        assertEquals(10, shops.nearShopAdapter.getCount());

        // The server becomes unreachable: the app's server setting now names a port nobody listens on.
        String closed;
        // Binding to port 0 and then closing the socket leaves a port number with nothing
        // listening on it.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closed = String.valueOf(socket.getLocalPort());
        }
        BasicApplication.getInstance().setServerAddress("127.0.0.1", closed, closed);
        // Clicking the footer tip requests the next page, which now fails.
        shops.nearListFooter.findViewById(R.id.tv_tips).performClick();
        TextView tips = (TextView) shops.nearListFooter.findViewById(R.id.tv_tips);
        AppHarness.waitUntil("the failure", () -> tips.getVisibility() == View.VISIBLE, Duration.ofSeconds(10));
        assertEquals(shops.getString(R.string.load_near_failed), tips.getText().toString());
        // After the failure the page number is back at 1, so the next attempt asks for page 2
        // again instead of skipping it.
        assertEquals(1, shops.nearShopReq.getPageNo());
    }
}
