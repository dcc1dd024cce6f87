package com.lanritia.android.member.activities.mothershop;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lanritia.android.member.AppHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The goods detail: the goods of the server with its SKUs and comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = MotherShopTestSupport.SCREEN)
public class GoodsDetailTest {

    private final AppHarness harness = new AppHarness();

    {
        harness.parcelIntents = true; // the order screen must not share the cart's lists (as on a device)
    }

    @After
    public void stop() {
        harness.stop();
    }

    @Test
    public void theDetailShowsTheGoodsOfTheServer() {
        harness.startServer();
        Activity detail = harness.start(new Intent(AppHarness.app(), GoodsDetailActivity.class)
                .putExtra("prodId", "p1001").putExtra("temnCode", "10008"));

        MotherShopTestSupport.waitForText(detail, "婴儿配方奶粉 1段");
        assertTrue(MotherShopTestSupport.allText(detail), MotherShopTestSupport.shows(detail, "238"));
    }
}
