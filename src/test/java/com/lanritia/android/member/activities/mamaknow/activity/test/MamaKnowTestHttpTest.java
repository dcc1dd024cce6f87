package com.lanritia.android.member.activities.mamaknow.activity.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;

import java.time.Duration;

import memberserver.MemberServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The Q&A test screen: its buttons send the list requests, the search asks for a keyword first. */
@RunWith(RobolectricTestRunner.class)
public class MamaKnowTestHttpTest {

    private final AppHarness harness = new AppHarness();

    @After
    public void stop() {
        harness.stop();
    }

    @Test
    public void buttonsSendTheirRequestsAndSearchAsksForAKeyword() {
        MemberServer server = harness.startServer();
        MamaKnowTestHttpActivity screen = (MamaKnowTestHttpActivity) harness.start(
                new Intent(AppHarness.app(), MamaKnowTestHttpActivity.class));

        screen.findViewById(R.id.btn_hotTag).performClick();
        AppHarness.waitUntil("the tag request", () -> server.received.stream()
                .anyMatch(r -> r.path.equals("/know/searchTagList.do")), Duration.ofSeconds(10));

        screen.findViewById(R.id.btn_searchQuestion).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivity();
        assertEquals(InputDialogActivity.class.getName(), asked.getComponent().getClassName());
        assertTrue(server.received.stream().noneMatch(r -> r.path.endsWith("questionSearch.do")));
    }
}
