/*
 * Robolectric tests drive the points history, help and share-card screens against a member server
 * that each test starts through AppHarness. A test starts the server and usually adds and logs in
 * a member. It then seeds data either through the server's endpoints or through the stub_scan
 * preference, which must be written before the scanner is started. Screens are opened with
 * harness.start, and the screen each one launches is picked up with harness.follow. Asynchronous
 * loads are awaited with AppHarness.waitUntil, which takes a condition and a time limit, and web
 * pages are driven by calling the JavaScript interface objects registered on their WebViews, as
 * the page's script would.
 */
package com.lanritia.android.member.activities.regpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.db.RegPointHistoryRecord;
import com.lanritia.android.member.zbar.CaptureActivity;

import java.time.Duration;

import memberserver.CardPointsEndpoints;
import memberserver.MemberServer;
import memberserver.UserEndpoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegPointScreensTest {

    /**
     * The security code that historyOfOneRecord registers; the first test shows that its record's
     * description contains 婴儿配方奶粉 1段 900g.
     */
    private static final String CODE = "1234567812345678";

    /**
     * JUnit 4 builds a new test instance for every test method, so each test gets its own harness.
     * The instance initializer below sets parcelIntents on it before any test body runs.
     */
    private final AppHarness harness = new AppHarness();
    { harness.parcelIntents = true; }

    /**
     * Runs after every test, whether it passed or failed, so one test's harness does not carry
     * over into the next.
     */
    @After
    public void stop() {
        harness.stop();
    }

    /**
     * Adds a member to the given server, logs the harness in as that member, and returns its id so
     * that tests can register points for it or check its points.
     */
    private String member(MemberServer server) {
        String id = UserEndpoints.of(server).addMember("13800001001", "123456").id;
        harness.login(id);
        return id;
    }

    /**
     * Builds an explicit intent for a screen class on the harness application; tests add extras to
     * it before starting it.
     */
    private static Intent open(Class<? extends Activity> screen) {
        return new Intent(AppHarness.app(), screen);
    }

    /** The member registers CODE and opens 积分记录, which lists its record. */
    private RegPointHistoryActivity historyOfOneRecord(MemberServer server, String me) {
        // The record is created on the server directly, so the history screen has something to
        // show on its first load without any scanning.
        CardPointsEndpoints.of(server).registerPoints(me, CODE);
        RegPointHistoryActivity history = (RegPointHistoryActivity) harness.start(open(RegPointHistoryActivity.class));
        // The adapter fills asynchronously after the screen starts; waiting for exactly one item
        // also shows that no other record is listed.
        AppHarness.waitUntil("records", () -> history.adapter.getCount() == 1, Duration.ofSeconds(5));
        return history;
    }

    /** A second record, registered a second later than the first. */
    private static void registerANewerRecord(MemberServer server, String me) throws InterruptedException {
        // Sleeping just over a second keeps the two registration times apart, so the refresh test
        // can expect this newer record at position 0.
        Thread.sleep(1100);
        CardPointsEndpoints points = CardPointsEndpoints.of(server);
        // The second code must be known to the server before it can be registered, so it is added
        // first with its product name and the other values the SecurityCode constructor takes.
        points.addSecurityCode(new CardPointsEndpoints.SecurityCode("1234567812345679", "儿童益生菌冲剂 30袋", 198, "S0002"));
        points.registerPoints(me, "1234567812345679");
    }

    /** 积分记录: the registered points are listed; a record opens its detail. */
    @Test
    public void historyListsThePointsAndOpensTheDetail() {
        MemberServer server = harness.startServer();
        RegPointHistoryActivity history = historyOfOneRecord(server, member(server));
        ListView list = history.refreshLayout.getListView();

        // Clicking item 0, the only record, should start the detail screen, which harness.follow
        // then picks up.
        shadowOf(list).performItemClick(0);
        Activity detail = harness.follow(Duration.ofSeconds(1));
        assertEquals(RegDetailActivity.class, detail.getClass());
        // The detail screen receives its page as an "html" extra, which must carry the record's
        // description.
        assertTrue(detail.getIntent().getStringExtra("html").contains("自助积分-婴儿配方奶粉 1段 900g"));
    }

    /** 积分记录, pulled down: the list starts again from the newest records. */
    @Test
    public void refreshShowsTheNewestRecordsFirst() throws InterruptedException {
        MemberServer server = harness.startServer();
        String me = member(server);
        RegPointHistoryActivity history = historyOfOneRecord(server, me);

        registerANewerRecord(server, me);
        // Calls the refresh listener directly, in place of a pull gesture; the next test performs
        // the gesture itself.
        history.onRefresh();
        AppHarness.waitUntil("new record", () -> history.adapter.getCount() == 2, Duration.ofSeconds(5));
        // Item 0 holds the record registered last, so the list is ordered newest first after the
        // refresh.
        assertEquals("自助积分-儿童益生菌冲剂 30袋", ((RegPointHistoryRecord) history.adapter.getItem(0)).getDesc());
    }

    /** 积分记录: a finger pulling the list down from its top loads it again. */
    @Test
    public void pullingTheListDownLoadsItAgain() throws InterruptedException {
        MemberServer server = harness.startServer();
        String me = member(server);
        RegPointHistoryActivity history = historyOfOneRecord(server, me);
        registerANewerRecord(server, me);

        // The refresh layout's position in the window is needed because the touch events below are
        // sent to the decor view in window coordinates.
        int[] at = new int[2];
        history.refreshLayout.getLocationInWindow(at);
        View window = history.getWindow().getDecorView();
        // The finger goes down 10 px inside the layout's top-left corner, moves down to 100 px and
        // then 200 px over 100 ms, and lifts at 150 ms. That drag of 190 px from the list's top
        // should start a reload.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, at[0] + 10, at[1] + 100, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, at[0] + 10, at[1] + 200, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 150, MotionEvent.ACTION_UP, at[0] + 10, at[1] + 200, 0));
        // Reaching two items proves that the gesture, and not a later load, fetched the record
        // added after the first load.
        AppHarness.waitUntil("new record", () -> history.adapter.getCount() == 2, Duration.ofSeconds(5));
    }

    /** 帮助: opened from the scanner, and back returns to scanning. */
    @Test
    public void helpOpensFromTheScannerAndGoesBackToIt() {
        harness.startServer();
        // No member is logged in here; the help page is reached from the scanner alone.
        Activity capture = harness.start(open(CaptureActivity.class));
        capture.findViewById(R.id.help).performClick();
        Activity help = harness.follow(Duration.ofSeconds(1));
        assertEquals(RegPointHelpActivity.class, help.getClass());
        help.onBackPressed();
        // Back on the help screen must start the scanner again, which is read from the activities
        // started by the help screen.
        assertEquals(CaptureActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }


    /**
     * Writes the code that the scanner is to read. commit() writes synchronously, so the value is
     * stored before the scanner starts.
     */
    private static void scanWillRead(String code) {
        AppHarness.app().getSharedPreferences("stub_scan", Context.MODE_PRIVATE).edit().putString("code", code).commit();
    }

    private HtmlBookMarksActivity scanShareCard(String code) {
        scanWillRead(code);
        // Scan type 5 sends the scanned code down the share-card path; the cast below throws
        // ClassCastException if any other screen follows.
        harness.start(open(CaptureActivity.class).putExtra(CaptureActivity.EXTRA_SCAN_TYPE, 5));
        return (HtmlBookMarksActivity) harness.follow(Duration.ofSeconds(2));
    }

    /** 分享卡: a scanned share card is collected and shown; its page opens a card's detail and its share page. */
    @Test
    public void scannedShareCardIsShownWithItsDetailAndSharePages() {
        MemberServer server = harness.startServer();
        member(server);
        HtmlBookMarksActivity cards = scanShareCard("100000000000001");
        WebView web = (WebView) cards.findViewById(R.id.webView_html_bookmarks);
        // The card list is loaded as HTML data rather than a URL, so the check reads the last data
        // handed to loadDataWithBaseURL.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("宝宝的第一次发烧"));

        // The page's "bookmark" JavaScript interface is taken from the WebView and called
        // directly, as a tap in the page would.
        HtmlBookMarksActivity.CommonTouchJs page = (HtmlBookMarksActivity.CommonTouchJs) shadowOf(web).getJavascriptInterface("bookmark");
        page.showBookmarkDetail("http://127.0.0.1/bookmark/detail.html?code=100000000000001");
        Activity detail = harness.follow(Duration.ofSeconds(1));
        assertEquals(BookmarkDetailActivity.class, detail.getClass());
        WebView detailWeb = (WebView) detail.findViewById(R.id.webView_html_bookmarks);
        // The detail screen loads its URL after it starts, so the test waits until a URL has been
        // loaded before comparing it.
        AppHarness.waitUntil("detail page", () -> shadowOf(detailWeb).getLastLoadedUrl() != null, Duration.ofSeconds(3));
        assertEquals("http://127.0.0.1/bookmark/detail.html?code=100000000000001", shadowOf(detailWeb).getLastLoadedUrl());

        page.shareBookmark("http://127.0.0.1/bookmark/share.html");
        ShareBookmarkActivity share = (ShareBookmarkActivity) harness.follow(Duration.ofSeconds(1));
        AppHarness.waitUntil("share page", () -> shadowOf(share.webView).getLastLoadedUrl() != null, Duration.ofSeconds(3));
        assertEquals("http://127.0.0.1/bookmark/share.html", shadowOf(share.webView).getLastLoadedUrl());
    }

    /** The share page shows its top menu and hides it again: back then leaves the page at once. */
    @Test
    public void backLeavesTheSharePageOnceItsTopMenuIsHidden() {
        member(harness.startServer());
        WebView web = (WebView) scanShareCard("100000000000001").findViewById(R.id.webView_html_bookmarks);
        ((HtmlBookMarksActivity.CommonTouchJs) shadowOf(web).getJavascriptInterface("bookmark")).shareBookmark("http://127.0.0.1/bookmark/share.html");
        ShareBookmarkActivity share = (ShareBookmarkActivity) harness.follow(Duration.ofSeconds(1));
        ShareBookmarkActivity.CommonTouchJs page = (ShareBookmarkActivity.CommonTouchJs) shadowOf(share.webView).getJavascriptInterface("ordform");
        // Shows the top menu and then hides it, so that back is expected to finish the activity at
        // once.
        page.showTopMenuBack("分享");
        page.hideTopMenu();
        share.onBackPressed();
        assertTrue(share.isFinishing());
    }

    /** 答题赢积分: three different cards open the question page; leaving before answering asks first, after it goes home. */
    @Test
    public void threeCardsOpenTheQuestionForPoints() {
        MemberServer server = harness.startServer();
        member(server);
        scanShareCard("100000000000001");
        scanShareCard("100000000000002");
        HtmlBookMarksActivity third = scanShareCard("100000000000003");
        // The third card collected sets getPoint to "1" on the card screen's intent, which the
        // first two cards do not need to.
        assertEquals("1", third.getIntent().getStringExtra("getPoint"));
        third.onBackPressed();
        // Leaving before answering opens a confirmation dialog instead of closing the screen.
        assertTrue(third.dialog.isShowing());

        WebView web = (WebView) third.findViewById(R.id.webView_html_bookmarks);
        String content = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The question URL is cut out of the page's HTML between the answerQToGetPoint(' call and
        // the closing ')"> before 答题. The offset 19 is the length of answerQToGetPoint(' (17
        // letters plus the parenthesis and the quote).
        String questionPage = content.substring(content.indexOf("answerQToGetPoint('") + 19, content.indexOf("')\">答题"));
        assertTrue(questionPage.contains("/bookmark/answer.html?key="));
        ((HtmlBookMarksActivity.CommonTouchJs) shadowOf(web).getJavascriptInterface("bookmark")).answerQToGetPoint(questionPage);
        AnswerQToGetPointActivity answer = (AnswerQToGetPointActivity) harness.follow(Duration.ofSeconds(1));
        AppHarness.waitUntil("question page", () -> shadowOf(answer.webView).getLastLoadedUrl() != null, Duration.ofSeconds(3));
        // The answer screen must load exactly the URL that the page passed to answerQToGetPoint.
        assertEquals(questionPage, shadowOf(answer.webView).getLastLoadedUrl());
        answer.onBackPressed();
        // Before the answer is committed, back asks for confirmation here as well.
        assertTrue(answer.dialog.isShowing());

        // once the page has taken the answer (answerQtogetpoint.commitOver), back returns home
        answer.dialog.dismiss();
        ((AnswerQToGetPointActivity.CommonTouchJs) shadowOf(answer.webView).getJavascriptInterface("answerQtogetpoint")).commitOver();
        // After commitOver, back starts NavigatorHomeActivity rather than showing the dialog.
        answer.onBackPressed();
        assertEquals(NavigatorHomeActivity.class.getName(), shadowOf(answer).getNextStartedActivity().getComponent().getClassName());
    }

    /** A card that is no share card earns nothing: the server says so and scanning starts again. */
    @Test
    public void unknownShareCardIsRefused() {
        MemberServer server = harness.startServer();
        member(server);
        // A 15-digit code that the server does not know as a share card.
        scanWillRead("123456789012345");
        harness.start(open(CaptureActivity.class).putExtra(CaptureActivity.EXTRA_SCAN_TYPE, 5));
        AppHarness.waitUntil("refused", () -> "无效的分享卡".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(5));
        // After the refusal toast, the scanner is started again for another try.
        assertEquals(CaptureActivity.class, harness.follow(Duration.ofSeconds(1)).getClass());
    }
}
