/*
 * Runs the Q&A test screen against the local member server with member 8 logged in, and checks
 * what it sends by the paths recorded in server.received. The tag button is checked by its
 * request's path alone. The search is followed through the input dialog: the test catches the
 * screen's request for a result, starts InputDialogActivity from that intent, types a keyword, and
 * passes the result back to the screen, which must then send the search with the keyword as key.
 */
package com.lanritia.android.member.activities.mamaknow.activity.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;

import java.time.Duration;

import memberserver.MemberServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Q&A test screens: the buttons send their requests, the search takes its keyword from the input dialog. */
@RunWith(RobolectricTestRunner.class)
public class MamaKnowTestHttpTest {

    private final AppHarness harness = new AppHarness();

    @After
    public void stop() {
        harness.stop();
    }

    @Test
    public void buttonsSendTheirRequestsAndSearchTakesTheKeywordFromTheInputDialog() {
        MemberServer server = harness.startServer();
        harness.login("8");
        MamaKnowTestHttpActivity screen = (MamaKnowTestHttpActivity) harness.start(
                new Intent(AppHarness.app(), MamaKnowTestHttpActivity.class));

        screen.findViewById(R.id.btn_hotTag).performClick();
        AppHarness.waitUntil("the tag request", () -> server.received.stream()
                .anyMatch(r -> r.path.equals("/know/searchTagList.do")), Duration.ofSeconds(10));

        // without a keyword the search opens the input dialog, which hands the keyword back
        screen.findViewById(R.id.btn_searchQuestion).performClick();
        // Robolectric does not start activities for results, so the intent is caught here and
        // started by hand.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        InputDialogActivity input = (InputDialogActivity) harness.start(asked);
        ((EditText) input.findViewById(R.id.et_search_input)).setText("奶粉");
        input.findViewById(R.id.btn_search).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        // Delivering the dialog's own result intent is what carries the keyword back to the
        // screen.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(input).getResultIntent());

        AppHarness.waitUntil("the search request", () -> server.received.stream()
                .anyMatch(r -> r.path.endsWith("/know/questionSearch.do") && "奶粉".equals(r.param("key"))),
                Duration.ofSeconds(10));
    }
}
