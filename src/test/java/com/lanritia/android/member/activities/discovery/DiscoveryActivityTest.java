/*
 * Robolectric tests of the discovery screen against the harness's local server. openDiscovery
 * starts the screen and waits until the vaccination entry appears in its pull view; entry() finds
 * that entry by walking the view tree, and the tests click it. A logged-in member is sent to the
 * entry's page, while a visitor is sent to the login screen.
 */
package com.lanritia.android.member.activities.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.activities.discovery.bean.DiscoveryBean;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.user.LoginActivityNew;

import java.time.Duration;

import memberserver.MemberServer;
import memberserver.UserEndpoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryActivityTest {

    private final AppHarness harness = new AppHarness();
    { harness.parcelIntents = true; }

    @After
    public void stop() {
        harness.stop();
    }

    /** The shown entry whose title is given. */
    private static View entry(View root, String title) {
        // Searches depth-first: a view counts when its tag is a DiscoveryBean with the given
        // title; the first match found is returned, or null when no view in the tree matches.
        if (root.getTag() instanceof DiscoveryBean && title.equals(((DiscoveryBean) root.getTag()).getTitle())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = entry(((ViewGroup) root).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private DiscoveryActivity openDiscovery() {
        DiscoveryActivity discovery = (DiscoveryActivity) harness.start(new Intent(AppHarness.app(), DiscoveryActivity.class));
        // The entries arrive from the server after the screen starts, so this waits for the one
        // the tests click.
        AppHarness.waitUntil("entries", () -> entry(discovery.pullView, "疫苗接种") != null, Duration.ofSeconds(5));
        return discovery;
    }

    /** 发现: the entries are shown; an entry opens its page. */
    @Test
    public void entriesAreShownAndOpenTheirPage() {
        MemberServer server = harness.startServer();
        harness.login(UserEndpoints.of(server).addMember("13800001001", "123456").id);
        DiscoveryActivity discovery = openDiscovery();
        entry(discovery.pullView, "疫苗接种").performClick();
        Intent page = shadowOf(discovery).getNextStartedActivity();
        assertEquals(EventsDetailsActivity.class.getName(), page.getComponent().getClassName());
        // Only the path is checked, since the host and port depend on the running server.
        assertTrue(page.getStringExtra("url").contains("/discovery/vaccine.html"));
    }

    /** An entry only for members sends a visitor to the login. */
    @Test
    public void memberEntryAsksAVisitorToLogIn() {
        // No login, so the member-only entry must lead to the login screen instead of its page.
        harness.startServer();
        DiscoveryActivity discovery = openDiscovery();
        entry(discovery.pullView, "疫苗接种").performClick();
        assertEquals(LoginActivityNew.class.getName(), shadowOf(discovery).getNextStartedActivity().getComponent().getClassName());
    }
}
