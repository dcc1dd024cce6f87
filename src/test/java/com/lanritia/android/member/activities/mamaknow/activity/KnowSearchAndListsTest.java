/*
 * Exercises the Q&A search, the topic classes with their Q&A list, the nearby list and the
 * my-questions list under Robolectric, against a member server seeded in each test. Most tests
 * seed questions into the MamaKnowEndpoints store, start a screen through the harness, wait for
 * its adapter to fill, and use KnowTestSupport.titles to check which seeded titles are listed and
 * which are filtered out. The my-list test drives its screen through the refresh, accept and
 * finish broadcasts, in that order, because finish closes the screen the other two act on.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import static com.lanritia.android.member.activities.mamaknow.activity.KnowTestSupport.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamaknow.share.Y_Question;
import com.lanritia.android.member.db.location.LocationTable;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.location.CityPreferences;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import memberserver.MamaKnowEndpoints;
import memberserver.MemberServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search with its history and hot tags, topic classes and their Q&A list, nearby questions. */
@RunWith(RobolectricTestRunner.class)
public class KnowSearchAndListsTest {

    private final AppHarness harness = new AppHarness();

    @After
    public void stop() {
        // This runs after every test, even a failing one, so each test starts its own server.
        harness.stop();
    }

    @Test
    public void searchFindsByKeywordAndKeepsTheKeywordInTheHistory() {
        MemberServer server = harness.startServer();
        MamaKnowEndpoints store = MamaKnowEndpoints.of(server);
        // Two questions are seeded so the search has something to filter out: only the title that
        // holds the keyword may come back.
        store.addQuestion("7", "宝宝发烧怎么办", "", 0, "3");
        store.addQuestion("7", "辅食怎么做", "", 0, "2");

        KnowSearchActivity search = (KnowSearchActivity) harness.start(
                new Intent(AppHarness.app(), KnowSearchActivity.class));
        // the hot tags come from the server
        AppHarness.waitUntil("the hot tags", () -> ((GridView) search.findViewById(R.id.gridview)).getAdapter() != null,
                Duration.ofSeconds(10));

        ((EditText) search.findViewById(R.id.et_search_input)).setText("发烧");
        // The keyword is typed before the click, and the results screen is the next activity,
        // which follow picks up.
        search.findViewById(R.id.btn_search).performClick();
        KnowSearchListActivity results = (KnowSearchListActivity) harness.follow(Duration.ofSeconds(1));
        AppHarness.waitUntil("the results", () -> titles(results.adapter).contains("宝宝发烧怎么办"), Duration.ofSeconds(10));
        // The title without the keyword must be missing even though it is on the same server.
        assertFalse(titles(results.adapter).contains("辅食怎么做"));

        // the next search screen lists the keyword under the search history
        KnowSearchActivity again = (KnowSearchActivity) harness.start(new Intent(AppHarness.app(), KnowSearchActivity.class));
        // A new search screen is started so the history is read back from storage, not from the
        // screen that ran the search.
        LinearLayout history = (LinearLayout) again.findViewById(R.id.ll_history_layout);
        assertTrue(history.getChildCount() > 0);
        // The keyword is read from child 2 of the history layout, so this checks its position as
        // well as its text.
        assertEquals("发烧", ((TextView) history.getChildAt(2).findViewById(R.id.tv_tag_name)).getText().toString());
    }

    @Test
    public void topicClassOpensTheQaListOfThatTopic() {
        MemberServer server = harness.startServer();
        MamaKnowEndpoints store = MamaKnowEndpoints.of(server);
        // The two questions are seeded with different last arguments, "1" and "5", and only the
        // first may appear under the first topic.
        store.addQuestion("7", "孕期能喝咖啡吗", "", 0, "1");
        store.addQuestion("7", "宝宝几点睡", "", 0, "5");

        MamaKnowTopicClassifyActivity topics = (MamaKnowTopicClassifyActivity) harness.start(
                new Intent(AppHarness.app(), MamaKnowTopicClassifyActivity.class));
        ListView list = (ListView) topics.findViewById(R.id.listview);
        // Waiting until the adapter count equals store.tags.size() ensures every tag is listed
        // before the first row is bound and clicked.
        AppHarness.waitUntil("the topics", () -> list.getAdapter().getCount() == store.tags.size(), Duration.ofSeconds(10));

        // Clicking a freshly bound topic row opens MamaKnowQAListActivity for that topic.
        list.getAdapter().getView(0, null, list).performClick();
        MamaKnowQAListActivity qaList = (MamaKnowQAListActivity) harness.follow(Duration.ofSeconds(1));
        AppHarness.waitUntil("the topic's questions", () -> titles(qaList.allQuestionAdapter).contains("孕期能喝咖啡吗"),
                Duration.ofSeconds(10));
        assertFalse(titles(qaList.allQuestionAdapter).contains("宝宝几点睡"));
    }

    @Test
    public void nearbyListsTheQuestionsOfTheMembersCity() {
        MemberServer server = harness.startServer();
        MamaKnowEndpoints store = MamaKnowEndpoints.of(server);
        KnowTestSupport.login(harness, server, "8", 0);
        LocationTable city = new LocationTable();
        // The city is stored twice: in the location table, which pairs the name with code 440100,
        // and as the chosen city by name. Only a question whose cityCode is 440100 may be listed.
        city.setCode("440100");
        city.setName("广州");
        LocationDao.getInstance(AppHarness.app()).saveLocations(new ArrayList<>(Collections.singletonList(city)), 1);
        CityPreferences.saveCity(AppHarness.app(), "广州");
        store.addQuestion("7", "广州哪里打疫苗", "", 0, "3").cityCode = "440100";
        // A question under another city code gives the filter something to exclude.
        store.addQuestion("7", "别的城市的问题", "", 0, "3").cityCode = "110100";

        KnowNearbyActivity nearby = (KnowNearbyActivity) harness.start(
                new Intent(AppHarness.app(), KnowNearbyActivity.class));
        AppHarness.waitUntil("nearby questions", () -> titles(nearby.adapter).contains("广州哪里打疫苗"),
                Duration.ofSeconds(10));
        assertFalse(titles(nearby.adapter).contains("别的城市的问题"));
    }

    @Test
    public void myListRefreshesResolvesAndClosesOnTheBroadcasts() throws Exception {
        MemberServer server = harness.startServer();
        MamaKnowEndpoints store = MamaKnowEndpoints.of(server);
        KnowTestSupport.login(harness, server, "8", 0);
        store.addQuestion("8", "我的第一个问题", "", 0, "1");

        KnowMyListActivity mine = (KnowMyListActivity) harness.start(new Intent(AppHarness.app(), KnowMyListActivity.class));
        // Waiting for exactly one question confirms the first load before the second question is
        // seeded.
        AppHarness.waitUntil("my questions", () -> mine.questionList.size() == 1, Duration.ofSeconds(10));

        // The second question goes into the store without the screen being told, so the list can
        // only grow through the refresh broadcast.
        store.addQuestion("8", "我的第二个问题", "", 0, "1");
        Thread.sleep(2100); // the list refreshes at most once in two seconds
        // The action is given as a literal string, so it must match the filter the screen
        // registers for the broadcast to arrive.
        AppHarness.app().sendBroadcast(new Intent("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_MYKNOW_REFRESH"));
        AppHarness.waitUntil("the refreshed list", () -> mine.questionList.size() == 2, Duration.ofSeconds(10));

        // an answer to my first question was accepted on another screen: the row shows it solved
        String first = store.questions.get(0).id;
        // The accept broadcast names one question by its id in the questionId extra.
        AppHarness.app().sendBroadcast(new Intent("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_MYKNOW_ACCEPT")
                .putExtra("questionId", first));
        // The short idle lets the receiver run on the main looper before the list is read.
        AppHarness.idle(Duration.ofMillis(200));
        for (Y_Question q : mine.questionList) {
            // getReadCount carries the solved mark here: "1" for the row of the named question and
            // "0" for every other row.
            assertEquals(q.getQuestionId().equals(first) ? "1" : "0", q.getReadCount());
        }

        // Finish is sent last because it closes the screen that the earlier broadcasts act on.
        AppHarness.app().sendBroadcast(new Intent("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_MYKNOW_FINISH"));
        AppHarness.idle(Duration.ofMillis(200));
        assertTrue(mine.isFinishing());
    }
}
