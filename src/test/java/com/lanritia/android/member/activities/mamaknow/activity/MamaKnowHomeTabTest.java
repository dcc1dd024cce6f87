/*
 * Drives the Q&A tab of the home screen under Robolectric against a local member server whose
 * question store each test fills before the tab opens. Each test starts the server from the shared
 * harness and seeds questions or answers. Where it needs a member it logs one in through
 * KnowTestSupport, then opens the tab through the home screen's tab bar. It waits on the
 * fragment's adapters, on the server's record of received requests or on a shown dialog, polling
 * with a time limit instead of sleeping a fixed time.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import static com.lanritia.android.member.activities.mamaknow.activity.KnowTestSupport.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.NavigatorHomeActivity;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import memberserver.MamaKnowEndpoints;
import memberserver.MemberServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Q&A tab (MamaKnowHomeTabActivity with MamaQAFrag): its lists, pull to refresh, more on scroll, the accepted-answer prompt. */
@RunWith(RobolectricTestRunner.class)
public class MamaKnowHomeTabTest {

    /**
     * JUnit makes a new instance for each test, so every test gets a harness of its own.
     */
    private final AppHarness harness = new AppHarness();

    @After
    public void stop() {
        // Runs after every test, failing ones included, so what the harness started does not carry
        // into the next test.
        harness.stop();
    }

    /** Opens the Q&A tab the way the app does: the home screen's tab bar, second button. */
    private MamaQAFrag openTab() {
        NavigatorHomeActivity home = (NavigatorHomeActivity) harness.start(
                new Intent(AppHarness.app(), NavigatorHomeActivity.class));
        ((RadioButton) home.findViewById(R.id.radiobtn1)).performClick();
        // The cast holds only if the tab button's click made the Q&A tab the home screen's current
        // activity.
        MamaKnowHomeTabActivity tab = (MamaKnowHomeTabActivity) home.getCurrentActivity();
        // The fragment and its recommend adapter appear asynchronously; waiting for both lets
        // callers read recommendAdapter at once. The wait fails after five seconds.
        AppHarness.waitUntil("the Q&A fragment", () -> tab.getFragment(0) != null
                && ((MamaQAFrag) tab.getFragment(0)).recommendAdapter != null, Duration.ofSeconds(5));
        return (MamaQAFrag) tab.getFragment(0);
    }

    @Test
    public void tabListsQuestionsRefreshesOnPullAndLoadsMoreOnScroll() throws Exception {
        MemberServer server = harness.startServer();
        MamaKnowEndpoints store = MamaKnowEndpoints.of(server);
        // Twelve questions are more than one page of ten, so the recommend list needs a second
        // page to show them all.
        for (int i = 1; i <= 12; i++) {
            store.addQuestion("7", "问题" + i, "内容" + i, 0, "1");
        }
        // Entry 0 is 问题1, the first added and so the oldest; marking it top must still put it
        // first.
        store.questions.get(0).top = true;
        KnowTestSupport.login(harness, server, "8", 0);

        MamaQAFrag frag = openTab();
        // 问题12 is the newest, so its arrival marks the first page as loaded.
        AppHarness.waitUntil("the first page", () -> titles(frag.recommendAdapter).contains("问题12"),
                Duration.ofSeconds(10));
        List<String> first = titles(frag.recommendAdapter);
        // the recommended (top) question leads, then the ten newest of the others
        assertEquals("问题1", first.get(0));
        // Eleven titles: the top 问题1 plus the ten newest of the other eleven, 问题12 down to 问题3.
        assertEquals(11, first.size());
        // 问题2 is the eleventh newest of the non-top questions, so it only comes with page two.
        assertFalse(first.contains("问题2"));

        // A click on the list's footer asks for the next page, as scrolling to the end would.
        frag.recommendBlock.getListView().getFooterView().performClick();
        AppHarness.waitUntil("the second page", () -> titles(frag.recommendAdapter).contains("问题2"),
                Duration.ofSeconds(10));

        // This question is added after both pages have loaded, so only a refresh can bring it into
        // the list.
        store.addQuestion("7", "新问题", "刚刚问的", 0, "1");
        Thread.sleep(1100); // a pull within a second of the last refresh is ignored
        // refresh() stands in for the pull gesture.
        frag.recommendBlock.getListView().refresh();
        AppHarness.waitUntil("the refreshed list", () -> titles(frag.recommendAdapter).contains("新问题"),
                Duration.ofSeconds(10));
    }

    /** A load-more that the server refuses asks for the same page on the next scroll. */
    @Test
    public void aRefusedLoadMoreAsksForTheSamePageAgain() {
        MemberServer server = harness.startServer();
        MamaKnowEndpoints store = MamaKnowEndpoints.of(server);
        for (int i = 1; i <= 12; i++) {
            store.addQuestion("7", "问题" + i, "内容" + i, 0, "1");
        }
        KnowTestSupport.login(harness, server, "8", 0);
        MamaQAFrag frag = openTab();
        AppHarness.waitUntil("the first page", () -> titles(frag.recommendAdapter).contains("问题12"),
                Duration.ofSeconds(10));
        // The path the recommend list's pages are fetched from; the test counts requests to it
        // below.
        String path = "/auth/know/questionAllList.do";
        // From here on, every request to this path is answered with code 500 and a busy message.
        server.on(path, request -> MemberServer.response("500", "服务器繁忙"));
        // Clearing the record means the count below sees only the load-more requests, not the
        // first page.
        server.received.clear();

        frag.recommendBlock.getListView().getFooterView().performClick();
        // The server's message appears as a toast, which shows the refusal reached the fragment.
        AppHarness.waitUntil("the refusal", () -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()),
                Duration.ofSeconds(10));
        AppHarness.idle(Duration.ofMillis(300)); // the footer stops loading 200 ms after the answer
        frag.recommendBlock.getListView().getFooterView().performClick();
        // Two requests: the refused one and the retry.
        AppHarness.waitUntil("the second try", () -> server.received.stream()
                .filter(r -> r.path.equals(path)).count() == 2, Duration.ofSeconds(10));
        List<String> pages = server.received.stream().filter(r -> r.path.equals(path))
                .map(r -> r.param("pageNum")).collect(Collectors.toList());
        // Equal pageNum values show that the refused page did not move the page counter on.
        assertEquals(pages.get(0), pages.get(1));
    }

    /** More on the recommend list, then the essence tab without a network: its next more is still its page 2. */
    @Test
    public void essenceLoadsItsOwnSecondPageAfterMoreOnTheRecommendList() {
        MemberServer server = harness.startServer();
        MamaKnowEndpoints store = MamaKnowEndpoints.of(server);
        for (int i = 1; i <= 12; i++) {
            // All twelve are essence, so the essence list also needs two pages.
            store.addQuestion("7", "问题" + i, "内容" + i, 0, "1").essence = true;
        }
        KnowTestSupport.login(harness, server, "8", 0);
        MamaQAFrag frag = openTab();
        RadioButton essence = frag.getView().findViewById(R.id.radio_button_2);
        essence.setChecked(true);
        AppHarness.waitUntil("the essence list", () -> titles(frag.essenceAdapter).contains("问题12"), Duration.ofSeconds(10));
        ((RadioButton) frag.getView().findViewById(R.id.radio_button_1)).setChecked(true);
        AppHarness.idle(Duration.ofMillis(300));
        AppHarness.waitUntil("the recommend refresh", () -> !frag.recommendBlock.refreshing, Duration.ofSeconds(10));
        AppHarness.idle(Duration.ofMillis(300));
        frag.recommendBlock.getListView().getFooterView().performClick();
        // No question is top here, so 问题1, the oldest, can only come with the recommend list's
        // page two.
        AppHarness.waitUntil("the recommend page 2", () -> titles(frag.recommendAdapter).contains("问题1"), Duration.ofSeconds(10));

        ConnectivityManager connectivity = (ConnectivityManager) AppHarness.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored after the tab switch.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no network, switching to the essence tab cannot reload its list, so its page
        // counter is left as it stood.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        essence.setChecked(true);
        AppHarness.idle(Duration.ofMillis(300));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        frag.essenceBlock.getListView().getFooterView().performClick();
        // 问题1 appearing shows the essence list fetched its own page two, not a page following the
        // recommend list's count.
        AppHarness.waitUntil("the essence page 2", () -> titles(frag.essenceAdapter).contains("问题1"), Duration.ofSeconds(10));
    }

    @Test
    public void essenceTabListsOnlyEssenceQuestions() {
        MemberServer server = harness.startServer();
        MamaKnowEndpoints store = MamaKnowEndpoints.of(server);
        store.addQuestion("7", "普通问题", "", 0, "1");
        store.addQuestion("7", "精华问题", "", 0, "1").essence = true;

        // No member is logged in here, so the essence list is expected to load without one.
        MamaQAFrag frag = openTab();
        ((RadioButton) frag.getView().findViewById(R.id.radio_button_2)).setChecked(true);
        AppHarness.waitUntil("the essence list", () -> titles(frag.essenceAdapter).contains("精华问题"),
                Duration.ofSeconds(10));
        // The ordinary question must stay out even though the server holds it.
        assertFalse(titles(frag.essenceAdapter).contains("普通问题"));
        // An identity check: switching tabs makes the essence block the current one.
        assertTrue(frag.currentBlock == frag.essenceBlock);
    }

    /** A member whose answer was accepted gets the prompt on the tab; its "去看看" opens the member's answers. */
    @Test
    public void theAcceptedAnswerPromptOpensMyAnswers() {
        MemberServer server = harness.startServer();
        MamaKnowEndpoints store = MamaKnowEndpoints.of(server);
        // The accepted answer is by member 8, the member logged in next, so the prompt is meant
        // for this member.
        store.addAnswer(store.addQuestion("7", "宝宝几个月加辅食", "", 0, "1"), "8", "六个月左右").accepted = true;
        KnowTestSupport.login(harness, server, "8", 0);

        openTab();
        // The dialog is found by its button's words; the null from button() keeps the wait polling
        // until it shows.
        AppHarness.waitUntil("the accepted-answer dialog", () -> button("去看看") != null, Duration.ofSeconds(10));
        button("去看看").performClick();
        // follow returns the screen the click started, which must be the member's answer list.
        assertTrue(harness.follow(Duration.ofSeconds(1)) instanceof KnowMyListActivity);
    }

    /** The shown dialogs' button with the given words, or null. */
    private static Button button(String words) {
        // Only dialogs that are still showing are searched.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                // getTouchables gathers the touchable views of the dialog's whole window, its
                // buttons among them.
                for (View view : dialog.getWindow().getDecorView().getTouchables()) {
                    if (view instanceof Button && words.equals(((Button) view).getText().toString())) {
                        return (Button) view;
                    }
                }
            }
        }
        return null;
    }
}
