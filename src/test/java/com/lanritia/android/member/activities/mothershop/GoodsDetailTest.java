/*
 * Tests for the goods detail screen against a local server. Each test opens the screen with a
 * product id and a "temnCode" extra, and waits for the product's name or its comment count before
 * acting. The tests then switch the screen's pager to its second page and flip its tabs, or call
 * the comment WebView's bridge. They check what is shown, or the login that the bridge hands to
 * the page.
 */
package com.lanritia.android.member.activities.mothershop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.uiblock.product.JsBridge;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.util.DesUtils;

import java.time.Duration;

import memberserver.MemberServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The goods detail: its second page shows the goods' pictures and text and its comments from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = MotherShopTestSupport.SCREEN)
public class GoodsDetailTest {

    /**
     * One harness per test instance, stopped after each test.
     */
    private final AppHarness harness = new AppHarness();

    @After
    public void stop() {
        harness.stop();
    }

    @Test
    public void thePicturesTextAndCommentsOfTheGoodsAreOnTheSecondPage() {
        harness.startServer();
        Activity detail = harness.start(new Intent(AppHarness.app(), GoodsDetailActivity.class)
                .putExtra("prodId", "p1001").putExtra("temnCode", "10008"));
        // Waiting for the product name shows the server's data has arrived; clicks made before
        // that would act on an empty screen.
        MotherShopTestSupport.waitForText(detail, "婴儿配方奶粉 1段");

        detail.findViewById(R.id.ll_show_picdetial).performClick();
        // The click moves the pager from page 0 to page 1, the pictures-and-text page.
        assertEquals(1, ((android.support.v4.view.ViewPager) detail.findViewById(R.id.scrollView_container)).getCurrentItem());
        WebView pictures = (WebView) detail.findViewById(R.id.webview_pic);
        // The pictures arrive through loadDataWithBaseURL, not loadUrl, so the test polls that
        // HTML for the description text.
        AppHarness.waitUntil("the pictures and text", () -> shadowOf(pictures).getLastLoadDataWithBaseURL() != null
                && shadowOf(pictures).getLastLoadDataWithBaseURL().data.contains("适合0-6个月婴儿"), Duration.ofSeconds(10));
        // On failure, the message lists every visible text on the screen.
        assertTrue(MotherShopTestSupport.allText(detail), MotherShopTestSupport.shows(detail, "238"));
        // and the number of the members' comments on it
        MotherShopTestSupport.waitForText(detail, "评价(2)");

        // its tabs switch it: a tap on 评价 shows the comments in place of the pictures, 图文详情 the pictures again
        RadioButton comments = (RadioButton) detail.findViewById(R.id.btn_comments);
        View commentPage = detail.findViewById(R.id.webview_comments);
        comments.performClick();
        assertTrue(commentPage.isShown() && !pictures.isShown());
        detail.findViewById(R.id.btn_pic).performClick();
        // Going back to the pictures tab must also clear the comments tab's checked state.
        assertTrue(pictures.isShown() && !commentPage.isShown() && !comments.isChecked());
    }

    @Test
    public void theHotSalesTabHidesTheComments() {
        harness.startServer();
        Activity detail = harness.start(new Intent(AppHarness.app(), GoodsDetailActivity.class)
                .putExtra("prodId", "p1001").putExtra("temnCode", "10008"));
        MotherShopTestSupport.waitForText(detail, "评价(2)");
        detail.findViewById(R.id.ll_show_picdetial).performClick();

        // Comments are opened first, so the hot-sales tab is seen to hide a comment page that was
        // actually showing.
        detail.findViewById(R.id.btn_comments).performClick();
        detail.findViewById(R.id.btn_goodsales).performClick();
        assertFalse(detail.findViewById(R.id.webview_comments).isShown());
    }

    @Test
    public void theCommentPageGetsALoginTheServerAccepts() throws Exception {
        harness.startServer();
        // The session returned by login holds the work key that the checks below decrypt with.
        MemberServer.Session session = harness.login("u270");
        Activity detail = harness.start(new Intent(AppHarness.app(), GoodsDetailActivity.class)
                .putExtra("prodId", "p1001").putExtra("temnCode", "10008"));
        MotherShopTestSupport.waitForText(detail, "评价(2)");
        WebView comments = (WebView) detail.findViewById(R.id.webview_comments);

        // the comment page asks the app for the member's login (App.info) through its bridge
        ((JsBridge) shadowOf(comments).getJavascriptInterface("mama100")).exec("onInfo", "onError", "App", "info", "");
        AppHarness.waitUntil("the login handed to the page",
                () -> shadowOf(comments).getLastLoadedUrl().startsWith("javascript:onInfo("), Duration.ofSeconds(10));
        String call = shadowOf(comments).getLastLoadedUrl();
        // The callback's argument is the JSON between the first '(' and the last ')' of the loaded
        // URL.
        org.json.JSONObject login = new org.json.JSONObject(call.substring(call.indexOf('(') + 1, call.lastIndexOf(')')));
        // Decrypting authData with the session's work key must give the device id, a '|', and the
        // same tsno the page received.
        assertEquals(DeviceInfo.getInstance(AppHarness.app()).getDevid() + "|" + login.getString("tsno"),
                DesUtils.decrypt(session.workKey, login.getString("authData")));
    }
}
