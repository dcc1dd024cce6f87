/*
 * Checks the shop screens against the local member server. The shop home asks for a shop by code
 * and either adds a WebView with the shop's page or shows the server's error toast. The shop
 * description fills the name, address and a distance worked out from the coordinates stored in
 * CityPreferences. The change-shop screen lists the shops where the member holds a card, sets the
 * favourite through a confirm dialog, or closes and opens the get-near-card screen when there is
 * no card shop. Each test starts its own server, and the harness is stopped afterwards.
 */
package com.lanritia.android.member.activities.shop.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.card.GetNearCardActivity;
import com.lanritia.android.member.activities.mamashop.MamaShopTestSupport;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;

import java.time.Duration;

import memberserver.MamaShopEndpoints;
import memberserver.MemberServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest {

    private final AppHarness harness = new AppHarness();

    @After
    public void stop() {
        harness.stop();
    }

    /** The shop home asks the server for the shop and shows the shop's page. */
    @Test
    public void shopHomeShowsTheShopPage() {
        harness.startServer();
        // Only the code is set; the screen fetches the rest of the shop from the server by this
        // code.
        Y_Shop shop = new Y_Shop();
        shop.setCode("10009");
        ShopHomeActivity home = (ShopHomeActivity) harness.start(
                new Intent(AppHarness.app(), ShopHomeActivity.class).putExtra("Y_SHOP", shop));
        ViewGroup web = (ViewGroup) home.findViewById(R.id.web_layout);
        // The WebView is added only after the server answers, so the wait is on the container
        // gaining a child.
        AppHarness.waitUntil("the shop page", () -> web.getChildCount() > 0, Duration.ofSeconds(5));
        // The newest child is taken, because the page view is added after any earlier children.
        WebView page = (WebView) web.getChildAt(web.getChildCount() - 1);
        // The page URL carries the shop code in its fragment as termnCode.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("store_index_v4.2.html#termnCode=10009"));
        assertEquals("10009", home.currentShop.getCode());
    }

    /** An unknown shop code ends in the server's message, not in a page. */
    @Test
    public void unknownShopShowsTheServerMessage() {
        harness.startServer();
        Y_Shop shop = new Y_Shop();
        shop.setCode("99999");
        harness.start(new Intent(AppHarness.app(), ShopHomeActivity.class).putExtra("Y_SHOP", shop));
        // The expected text is the server's message for an unknown code, shown as a toast instead
        // of a page.
        AppHarness.waitUntil("a toast", () -> "门店不存在".equals(ShadowToast.getTextOfLatestToast()),
                Duration.ofSeconds(5));
    }

    /** The shop description shows the shop's name and address from the server. */
    @Test
    public void shopDescriptionShowsTheShop() {
        harness.startServer();
        Activity desc = harness.start(new Intent(AppHarness.app(), ShopDescActivity.class)
                .putExtra(ShopDescActivity.TERM_CODE_EXTRA, "10010"));
        TextView name = (TextView) desc.findViewById(R.id.tv_shop_name);
        TextView address = (TextView) desc.findViewById(R.id.tv_shop_addr);
        // Both fields are filled from one answer, so the wait needs both before it passes.
        AppHarness.waitUntil("the shop", () -> "海珠购物广场".equals(name.getText().toString())
                && address.getText().toString().contains("江南大道"), Duration.ofSeconds(5));
    }

    /** A shop 300 m away (a whole hundred) shows as 300m, not rounded up to 350m. */
    @Test
    public void aShopAWholeHundredMetresAwayShowsThatDistance() {
        harness.startServer();
        // CityPreferences is given the Application, so the context from the harness is cast to it.
        android.app.Application app = (android.app.Application) AppHarness.app();
        // Places the phone 300 m along the meridian from latitude 23.1 at longitude 113.27: 300 /
        // 6371000 ≈ 4.709e-5 rad ≈ 0.002698°, using the mean Earth radius in metres, so that a
        // shop at latitude 23.1, longitude 113.27 lies exactly 300 m away.
        com.lanritia.android.member.location.CityPreferences.saveLatitude(app, String.valueOf(23.1 - Math.toDegrees(300.0 / 6371000)));
        com.lanritia.android.member.location.CityPreferences.saveLongitude(app, "113.27");
        Activity desc = harness.start(new Intent(AppHarness.app(), ShopDescActivity.class)
                .putExtra(ShopDescActivity.TERM_CODE_EXTRA, "10010"));
        TextView distance = (TextView) desc.findViewById(R.id.tv_distance);
        // Waits for any text ending in m, so the exact value is checked only after the distance
        // has been set.
        AppHarness.waitUntil("the distance", () -> distance.getText().toString().endsWith("m"), Duration.ofSeconds(5));
        assertEquals("300m", distance.getText().toString());
    }

    /** The member's card shops are listed; the heart makes one the favourite shop on the server. */
    @Test
    public void changeFavouriteShop() {
        MemberServer server = harness.startServer();
        MamaShopEndpoints store = MamaShopEndpoints.of(server);
        // Logs in member 2001 and gives it cards at two shops; only shops with a card are listed.
        MamaShopTestSupport.login(server, "2001");
        store.giveCard("2001", "10008");
        store.giveCard("2001", "10010");
        ChangeOtherShopActivity change = (ChangeOtherShopActivity) harness.start(
                new Intent(AppHarness.app(), ChangeOtherShopActivity.class));
        // The adapter is package-visible, so the test reads its count directly instead of the
        // ListView.
        AppHarness.waitUntil("the card shops", () -> change.adapter.getCount() == 2, Duration.ofSeconds(5));

        // The order of the two shops is not fixed, so the index of shop 10010 is chosen from the
        // first entry.
        int index = "10010".equals(change.adapter.getShops().get(0).getCode()) ? 0 : 1;
        // Builds the row view from the adapter with no parent; its heart button still works
        // because the click handler is set in getView.
        android.view.View row = change.adapter.getView(index, null, null);
        row.findViewById(R.id.iv_love).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The heart only opens a confirm dialog; the favourite changes on the server after the
        // sure button.
        dialog.findViewById(R.id.textView_sure).performClick();
        AppHarness.waitUntil("the favourite shop", () -> "10010".equals(store.favouriteShop("2001")),
                Duration.ofSeconds(5));
    }

    /** A member without any card shop is sent to get a card nearby. */
    @Test
    public void noCardShopOpensGetNearCard() {
        MemberServer server = harness.startServer();
        // Member 2002 is given no card, so the card-shop list comes back empty.
        MamaShopTestSupport.login(server, "2002");
        Activity change = harness.start(new Intent(AppHarness.app(), ChangeOtherShopActivity.class));
        AppHarness.waitUntil("the screen to close", change::isFinishing, Duration.ofSeconds(5));
        // Reads the start from the closed screen's own shadow, which must name
        // GetNearCardActivity.
        assertEquals(GetNearCardActivity.class.getName(),
                shadowOf(change).getNextStartedActivity().getComponent().getClassName());
    }
}
