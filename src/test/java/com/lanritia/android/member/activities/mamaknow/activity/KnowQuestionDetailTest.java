/*
 * Drives the question detail screen end to end under Robolectric, against a member server that the
 * harness starts and whose MamaKnowEndpoints store is seeded before a screen opens and read back
 * afterwards to see what the screen sent. Most tests seed a question and maybe answers, log a
 * member in through KnowTestSupport, and open the detail through openDetail, which returns only
 * after the question has loaded. Actions go through view clicks, the title menu popup reached by
 * menuItem, or the latest dialog, and screens started from the detail are picked up with
 * harness.follow. Each test builds its own server and store, and the harness is stopped after
 * every test.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.EditText;

import com.ab.view.pullview.AbPullListView;
import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamaknow.share.Y_Answer;
import com.lanritia.android.member.activities.mamaknow.share.Y_Reply;
import com.lanritia.android.member.activities.mamaknow.uiblock.small.ReplyBlock;
import com.lanritia.android.member.activities.user.LoginActivityNew;

import java.time.Duration;
import java.util.Calendar;

import memberserver.MamaKnowEndpoints;
import memberserver.MemberServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Question detail with its answers: answering, replying, the best answer, deleting and reporting. */
@RunWith(RobolectricTestRunner.class)
public class KnowQuestionDetailTest {

    /**
     * JUnit makes a new test instance for each test method, so every test gets its own harness,
     * and stop() tears it down afterwards.
     */
    private final AppHarness harness = new AppHarness();

    @After
    public void stop() {
        // @After runs even when a test fails, so a started server or activity does not carry over
        // into the next test.
        harness.stop();
    }

    /**
     * The question id is the only extra the screen receives, so the screen loads everything else
     * from the server.
     */
    private KnowQuestionDetailActivity openDetail(MamaKnowEndpoints.Question q) {
        KnowQuestionDetailActivity detail = (KnowQuestionDetailActivity) harness.start(
                new Intent(AppHarness.app(), KnowQuestionDetailActivity.class)
                        .putExtra(KnowQuestionDetailActivity.EXTRA_QUESTION_ID, q.id));
        // Waiting until the question field is set means callers can read detail.question and the
        // adapters without racing the first load.
        AppHarness.waitUntil("the question", () -> detail.question != null, Duration.ofSeconds(10));
        return detail;
    }

    /** The answer row the detail list shows at a position, bound by the list's own adapter. */
    private static View answerRow(KnowQuestionDetailActivity detail, int position) {
        // Passing a null convertView binds a fresh row through the adapter, with its click
        // handlers, without the list having to lay itself out. Each call builds a new row, so
        // tests call this again after the data changes instead of keeping an old row.
        return detail.answerAdapter.getView(position, null, detail.pullListBlock.getListView());
    }

    @Test
    public void answerIsPostedAndShownUnderTheQuestion() throws Exception {
        MemberServer server = harness.startServer();
        MamaKnowEndpoints.Question q = MamaKnowEndpoints.of(server).addQuestion("7", "奶粉怎么选", "一段还是二段", 0, "1");
        KnowTestSupport.login(harness, server, "8", 0);
        KnowQuestionDetailActivity detail = openDetail(q);

        // With a member logged in, the answer button starts KnowSendAnswerActivity, which follow
        // picks up as the new top activity. The visitor test shows the other branch.
        detail.findViewById(R.id.btn_answer).performClick();
        KnowSendAnswerActivity answer = (KnowSendAnswerActivity) harness.follow(Duration.ofSeconds(1));
        ((EditText) answer.findViewById(R.id.content)).setText("按宝宝月龄选段数");
        // Waiting out that window before submitting lets the reload that follows the posted answer
        // go through; the extra 100 ms is margin.
        Thread.sleep(2100); // the detail reloads at most once in two seconds
        answer.onRightButtonClick();
        AppHarness.waitUntil("the answer posted", answer::isFinishing, Duration.ofSeconds(10));

        // The store is checked first, so a failure here points at the request. The list is waited
        // on afterwards because the detail's reload arrives asynchronously.
        assertEquals("按宝宝月龄选段数", q.answers.get(0).content);
        AppHarness.waitUntil("the answer shown", () -> detail.answerAdapter.getCount() == 1, Duration.ofSeconds(10));
        assertEquals("按宝宝月龄选段数", ((Y_Answer) detail.answerAdapter.getItem(0)).getContent());
    }

    @Test
    public void askerAcceptsTheBestAnswerAndTheAnswererGetsTheReward() throws Exception {
        MemberServer server = harness.startServer();
        MamaKnowEndpoints store = MamaKnowEndpoints.of(server);
        // The asker, member 7, logs in with 20 points and offers a 10-point reward. After
        // acceptance, answerer 8's points in the store must equal exactly that reward.
        KnowTestSupport.login(harness, server, "7", 20);
        MamaKnowEndpoints.Question q = store.addQuestion("7", "几个月加辅食", "", 10, "2");
        MamaKnowEndpoints.Answer a = store.addAnswer(q, "8", "六个月左右");
        KnowQuestionDetailActivity detail = openDetail(q);
        AppHarness.waitUntil("the answer", () -> detail.answerAdapter.getCount() == 1, Duration.ofSeconds(10));

        Thread.sleep(2100); // the detail reloads at most once in two seconds
        // The accept control sits in the bottom bar of the bound answer row and opens a confirm
        // dialog, and btn_sure on the latest dialog confirms it.
        answerRow(detail, 0).findViewById(R.id.ll_accept_bottom).performClick();
        Dialog accept = ShadowDialog.getLatestDialog();
        accept.findViewById(R.id.btn_sure).performClick();
        // The test waits on the store's accepted flag rather than on the UI. Then it checks that
        // the reward moved and that the screen reloads the question with its best-answer field set
        // to "1".
        AppHarness.waitUntil("the accepted answer", () -> a.accepted, Duration.ofSeconds(10));

        assertEquals(10, store.points("8"));
        AppHarness.waitUntil("the solved question", () -> "1".equals(detail.question.getHasBestAnswer()),
                Duration.ofSeconds(10));
    }

    @Test
    public void acceptedNoticeStopsFlippingItsBackgroundOnceClosed() {
        MemberServer server = harness.startServer();
        MamaKnowEndpoints store = MamaKnowEndpoints.of(server);
        MamaKnowEndpoints.Question q = store.addQuestion("7", "几个月加辅食", "", 0, "1");
        // The answer is marked accepted in the store before the answerer opens the question, so
        // the detail shows its acceptance notice on load.
        store.addAnswer(q, "8", "六个月左右").accepted = true;
        KnowTestSupport.login(harness, server, "8", 0);
        openDetail(q);

        // the answerer learns of the acceptance and taps the notice away
        Dialog notice = ShadowDialog.getLatestDialog();
        // Tapping the tips area closes the notice. After 600 ms of idling, the background image
        // must hold no drawable, which shows the background change ended with the dialog.
        notice.findViewById(R.id.dialog_tips).performClick();
        AppHarness.idle(Duration.ofMillis(600));
        assertNull(((ImageView) notice.findViewById(R.id.dialog_image_bg)).getDrawable());
    }

    @Test
    public void replyToAnAnswerIsListedInTheAnswerDetail() throws Exception {
        MemberServer server = harness.startServer();
        MamaKnowEndpoints store = MamaKnowEndpoints.of(server);
        MamaKnowEndpoints.Question q = store.addQuestion("7", "宝宝湿疹", "", 0, "3");
        MamaKnowEndpoints.Answer a = store.addAnswer(q, "9", "注意保湿");
        // Member 8 replies to member 9's answer on member 7's question, so the replier is neither
        // the asker nor the answerer.
        KnowTestSupport.login(harness, server, "8", 0);
        KnowQuestionDetailActivity detail = openDetail(q);
        AppHarness.waitUntil("the answer", () -> detail.answerAdapter.getCount() == 1, Duration.ofSeconds(10));

        // the answer's text opens the reply screen; three replies are posted
        for (String text : new String[] {"用什么保湿霜呢", "洗澡水别太热", "穿纯棉的衣服"}) {
            // A new row is bound on each round because the detail may have reloaded after the
            // previous reply. Tapping the answer text starts KnowSendReplyActivity.
            answerRow(detail, 0).findViewById(R.id.tv_answer_content).performClick();
            KnowSendReplyActivity reply = (KnowSendReplyActivity) harness.follow(Duration.ofSeconds(1));
            ((EditText) reply.findViewById(R.id.content)).setText(text);
            reply.onRightButtonClick();
            // Each reply must finish before the next one starts, so the store receives the three
            // replies in the order they are posted.
            AppHarness.waitUntil("the reply posted", reply::isFinishing, Duration.ofSeconds(10));
        }
        // The store keeps the posting order, so the first text posted is at index 0. The answer
        // detail's list, checked at the end, has the reverse order.
        assertEquals("用什么保湿霜呢", a.replies.get(0).content);

        // with more than two replies the answer offers all of them in the answer detail
        Thread.sleep(2100); // the detail reloads at most once in two seconds
        detail.pullListBlock.scheduleRefresh(); // the member pulls the list
        // A comment count of 3 on the answer's model shows the refreshed data has arrived, so the
        // row bound next is not stale when its more-replies link is checked.
        AppHarness.waitUntil("the reply count", () -> ((Y_Answer) detail.answerAdapter.getItem(0)).getCommentCount() == 3,
                Duration.ofSeconds(10));
        View more = answerRow(detail, 0).findViewById(R.id.rl_more_reply);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        KnowAnswerDetailActivity answerDetail = (KnowAnswerDetailActivity) harness.follow(Duration.ofSeconds(1));
        // replyList is null until the answer detail has loaded, which is why it is null-checked
        // before its size is read.
        AppHarness.waitUntil("the replies", () -> answerDetail.replyList != null && answerDetail.replyList.size() == 3,
                Duration.ofSeconds(10));
        // The third reply posted comes first in the answer detail, so that screen lists the newest
        // reply first.
        assertEquals("穿纯棉的衣服", answerDetail.replyList.get(0).getContent());
    }

    /** A reply block built with a callback calls it when the reply is tapped. */
    @Test
    public void replyBlockWithACallbackCallsItOnTap() {
        // The layout is inflated on its own, and an empty Y_Reply is enough because only the click
        // wiring is under test.
        View row = View.inflate(AppHarness.app(), R.layout.mamaknow_reply_layout, null);
        // A one-element array lets the lambda record the tap, because a lambda cannot assign a
        // captured local variable.
        boolean[] tapped = {false};
        new ReplyBlock(row, () -> tapped[0] = true).bindData(new Y_Reply());
        row.performClick();
        assertTrue(tapped[0]);
    }

    @Test
    public void askerDeletesTheQuestionFromTheMenu() {
        MemberServer server = harness.startServer();
        MamaKnowEndpoints store = MamaKnowEndpoints.of(server);
        // Here the logged-in member is the question's asker, unlike in the report test, where
        // member 8 acts on member 7's question.
        KnowTestSupport.login(harness, server, "7", 0);
        MamaKnowEndpoints.Question q = store.addQuestion("7", "要删除的问题", "", 0, "1");
        KnowQuestionDetailActivity detail = openDetail(q);

        // the menu's delete item
        detail.showDeleteDialog();
        // The delete dialog is opened directly, not through the popup menu, and tv_confirm on it
        // sends the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The question must be gone from the store before the screen is expected to close. The
        // close gets a shorter wait because it follows the server's reply.
        AppHarness.waitUntil("the deleted question", () -> store.question(q.id) == null, Duration.ofSeconds(10));
        AppHarness.waitUntil("the closed screen", detail::isFinishing, Duration.ofSeconds(5));
    }

    @Test
    public void memberReportsAQuestionWithTheChosenReason() {
        MemberServer server = harness.startServer();
        MamaKnowEndpoints store = MamaKnowEndpoints.of(server);
        MamaKnowEndpoints.Question q = store.addQuestion("7", "卖奶粉的广告", "", 0, "1");
        KnowTestSupport.login(harness, server, "8", 0);
        KnowQuestionDetailActivity detail = openDetail(q);

        // the menu's report item, then the second reason (垃圾广告)
        detail.onRightButtonClick();
        // onRightButtonClick shows the more menu. The report item is then handed straight to the
        // activity's onClick instead of being clicked inside the popup.
        detail.onClick(menuItem(detail, R.id.ll_report));
        ViewGroup reasons = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.layout_customer_item);
        // Child 1 is the second reason row in the dialog's list, and the store records it with the
        // reason code "52".
        reasons.getChildAt(1).performClick();
        AppHarness.waitUntil("the report", () -> !store.reports.isEmpty(), Duration.ofSeconds(10));

        // The report carries the question's id as its target and the reporter, member 8, as its
        // uid, not the asker.
        assertEquals(q.id, store.reports.get(0).targetId);
        assertEquals("52", store.reports.get(0).reason);
        assertEquals("8", store.reports.get(0).uid);
    }

    @Test
    public void moderatorSetsTheQuestionAsEssenceWithALabel() {
        MemberServer server = harness.startServer();
        MamaKnowEndpoints store = MamaKnowEndpoints.of(server);
        // Member 9 is given the essence power in the store before logging in, so the screen can
        // fetch the powers after it opens.
        store.addModeratorPower("9", 1, MamaKnowEndpoints.POWER_ESSENCE);
        MamaKnowEndpoints.Question q = store.addQuestion("7", "怎么给宝宝洗澡", "", 0, "1");
        KnowTestSupport.login(harness, server, "9", 0);
        KnowQuestionDetailActivity detail = openDetail(q);
        // Without this wait the menu could be built before the powers arrive, and the check that
        // set-essence is visible would test the wrong state.
        AppHarness.waitUntil("the moderator's powers", () -> detail.moderatorPower != null, Duration.ofSeconds(10));

        detail.onRightButtonClick();
        View essenceItem = menuItem(detail, R.id.ll_set_essence);
        assertEquals(View.VISIBLE, essenceItem.getVisibility());
        detail.onClick(essenceItem);
        GridView labels = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview1);
        // The label grid gets its adapter only once the labels have loaded, so the adapter is
        // waited on before its first cell is bound and checked.
        AppHarness.waitUntil("the essence labels", () -> labels.getAdapter() != null, Duration.ofSeconds(10));
        ((CheckBox) labels.getAdapter().getView(0, null, labels).findViewById(R.id.checkBox)).setChecked(true);
        // The confirm button is handed to the activity's onClick, the same entry point the menu
        // items use.
        detail.onClick(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        AppHarness.waitUntil("the essence question", () -> q.essence, Duration.ofSeconds(10));
        // With only the first label checked, the store receives the label string "11", and the
        // screen then reloads the question at essence level 1.
        assertEquals("11", q.essenceLabels);
        AppHarness.waitUntil("the essence shown", () -> detail.question.getEssenceLevel() == 1, Duration.ofSeconds(5));
    }

    /** The day picked for the top period goes out with the time of day as hours, minutes and seconds. */
    @Test
    public void pickedTopStartDayKeepsTheTimeOfDay() {
        MemberServer server = harness.startServer();
        MamaKnowEndpoints.Question q = MamaKnowEndpoints.of(server).addQuestion("7", "宝宝发烧怎么办", "", 0, "1");
        KnowQuestionDetailActivity detail = openDetail(q);

        // The top dialog is shown first and startCalendar is set afterwards, so the time of day
        // below is the one the handler must keep.
        detail.showOpDialog(KnowQuestionDetailActivity.MODE_SET_TOP);
        // Worked example: the calendar holds 10:30:45 on 5 March, and picking 1 June
        // (Calendar.JUNE is month index 5) must give the label "2024-06-01" and the start time
        // "2024-06-01 10:30:45".
        detail.startCalendar.set(2024, Calendar.MARCH, 5, 10, 30, 45);
        // The handler gets a null DatePicker, so it has to work from the year, month and day
        // arguments alone.
        new DateSetHandler(detail, 0).onDateSet(null, 2024, Calendar.JUNE, 1);
        assertEquals("2024-06-01", detail.fromTimeView.getText().toString());
        assertEquals("2024-06-01 10:30:45", detail.startTime);
    }

    /** The tag list of the change-classify dialog, whose refresh the screen turns off, does not pull down. */
    @Test
    public void classifyTagListDoesNotPullDownToRefresh() {
        MemberServer server = harness.startServer();
        MamaKnowEndpoints.Question q = MamaKnowEndpoints.of(server).addQuestion("7", "宝宝湿疹怎么办", "", 0, "1");
        // The topic classes are loaded on their own screen before the detail opens, and only then
        // is the change-classify dialog shown.
        MamaKnowTopicClassifyActivity topics = (MamaKnowTopicClassifyActivity) harness.start(
                new Intent(AppHarness.app(), MamaKnowTopicClassifyActivity.class));
        AppHarness.waitUntil("the topics", () -> topics.adapter.getCount() > 0, Duration.ofSeconds(10));
        KnowQuestionDetailActivity detail = openDetail(q);

        detail.showOpDialog(KnowQuestionDetailActivity.MODE_CHANGE_CLASSIFY);
        AbPullListView tags = (AbPullListView) ShadowDialog.getLatestDialog().findViewById(R.id.mListView);
        // isShown keeps the test from passing by accident, because a hidden list would also keep a
        // zero-height header.
        assertTrue(tags.isShown());
        // A down at y=10 followed by a move to y=300 is a 290-pixel downward drag, and afterwards
        // the pull header's visible height must still be 0.
        tags.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 10, 0));
        tags.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, 300, 0));
        assertEquals(0, tags.getHeaderView().getVisiableHeight());
    }

    @Test
    public void visitorIsSentToLoginAndAShortAnswerIsRefused() {
        MemberServer server = harness.startServer();
        MamaKnowEndpoints.Question q = MamaKnowEndpoints.of(server).addQuestion("7", "断奶要注意什么", "", 0, "1");
        // No member is logged in, so the answer button starts LoginActivityNew instead of the
        // send-answer screen. shadowOf reads the started intent without that activity running.
        KnowQuestionDetailActivity detail = openDetail(q);

        detail.findViewById(R.id.btn_answer).performClick();
        assertEquals(LoginActivityNew.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        KnowTestSupport.login(harness, server, "8", 0);
        // After logging in, the send-answer screen is started directly with the question id extra,
        // bypassing the detail.
        KnowSendAnswerActivity answer = (KnowSendAnswerActivity) harness.start(new Intent(AppHarness.app(),
                KnowSendAnswerActivity.class).putExtra(KnowQuestionDetailActivity.EXTRA_QUESTION_ID, q.id));
        ((EditText) answer.findViewById(R.id.content)).setText("慢慢");
        // A two-character answer is refused on the device: the toast shows, the screen stays open,
        // and no answer reaches the store.
        answer.onRightButtonClick();
        // The 300 ms of idling gives the toast time to be posted before it is read.
        AppHarness.idle(Duration.ofMillis(300));
        assertEquals("内容太少了", ShadowToast.getTextOfLatestToast());
        assertFalse(answer.isFinishing());
        assertTrue(q.answers.isEmpty());
    }

    /** An item of the question's "more" menu (the popup that the title's right button shows). */
    private static View menuItem(KnowQuestionDetailActivity detail, int id) {
        // The latest popup is whichever one was shown last in the app, so this must run right
        // after onRightButtonClick has shown the menu.
        PopupWindow menu = shadowOf(AppHarness.app()).getLatestPopupWindow();
        return menu.getContentView().findViewById(id);
    }
}
