/*
 * Drives the ask-question screen under Robolectric against a member server, reaching it the way a
 * member does: through the Q&A tab's ask button, with openAskScreen waiting for the member's
 * points and the tag list to load. Asking takes two steps, tracked by inQuestionStep. The right
 * title button first checks the title and reward and moves to the tag step, and in the tag step
 * the same button posts the question. The tests check what reached the store, the points left, the
 * toasts, and that refused input sends no request and stays in the question step.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.util.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import memberserver.MamaKnowEndpoints;
import memberserver.MemberServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Asking a question (KnowSendQuestionActivity) from the Q&A tab, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class KnowSendQuestionTest {

    private final AppHarness harness = new AppHarness();

    @After
    public void stop() {
        harness.stop();
    }

    /** Opens the ask screen from the Q&A tab's ask button and waits for the points and the tags. */
    private KnowSendQuestionActivity openAskScreen() {
        // The ask screen is not started directly: the tab's first fragment must exist and have a
        // view before its ask button can be clicked.
        MamaKnowHomeTabActivity tab = (MamaKnowHomeTabActivity) harness.start(
                new Intent(AppHarness.app(), MamaKnowHomeTabActivity.class));
        AppHarness.waitUntil("the Q&A fragment", () -> tab.getFragment(0) != null
                && tab.getFragment(0).getView() != null, Duration.ofSeconds(5));
        tab.getFragment(0).getView().findViewById(R.id.btn_send_question).performClick();
        Activity top = harness.follow(Duration.ofSeconds(1));
        KnowSendQuestionActivity ask = (KnowSendQuestionActivity) top;
        // The points label starts empty, so a non-empty label means the member's points have
        // arrived. The tag list must also show more than two rows before a test goes on.
        AppHarness.waitUntil("points and tags", () -> !"".equals(text(ask, R.id.tv_points))
                && ((ListView) ask.findViewById(R.id.mListView)).getAdapter().getCount() > 2, Duration.ofSeconds(10));
        return ask;
    }

    /** Asks "宝宝夜里总哭怎么办" with the first reward (10 points) and goes on to the tag step. */
    private static void toTheTagStep(KnowSendQuestionActivity ask) {
        ((EditText) ask.findViewById(R.id.et_title)).setText("宝宝夜里总哭怎么办");
        // tv_reward_value_1 is the 10-point reward, as the first test confirms through the posted
        // reward and the drop from 50 to 40 points.
        ask.findViewById(R.id.tv_reward_value_1).performClick();
        ask.onRightButtonClick();
        // inQuestionStep becomes false only once the title and reward pass the checks, so this
        // wait ends when the tag step is showing.
        AppHarness.waitUntil("the tag step", () -> !ask.inQuestionStep, Duration.ofSeconds(10));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void askedQuestionWithTagRewardAndPictureIsListedAndUnderMyQuestions() throws Exception {
        MemberServer server = harness.startServer();
        KnowTestSupport.login(harness, server, "8", 50);
        // a picture the photo picker left in the app's folders (big and small copy)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // The same file name is written under both folder types, and the ask screen then shows one
        // photo, not two.
        for (int type = 1; type <= 2; type++) {
            try (FileOutputStream out = new FileOutputStream(new File(StorageUtil.getTempImageDir(type), "baby.jpg"))) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        KnowSendQuestionActivity ask = openAskScreen();
        // The member logged in with 50 points, and the label shows them before any reward is
        // spent.
        assertEquals("50", text(ask, R.id.tv_points));
        assertEquals(1, ask.imageAdapter.getPhotos().size());

        ((EditText) ask.findViewById(R.id.content)).setText("六个月，白天还好");
        toTheTagStep(ask);

        ListView tags = (ListView) ask.findViewById(R.id.mListView);
        // The header count is the position of the first real tag, so the click skips any header
        // rows. That tag is sent with the id "1".
        int first = tags.getHeaderViewsCount();
        tags.performItemClick(tags.getAdapter().getView(first, null, tags), first, 0);
        ask.onRightButtonClick();
        AppHarness.waitUntil("the posted question", ask::isFinishing, Duration.ofSeconds(10));

        MamaKnowEndpoints.Question posted = MamaKnowEndpoints.of(server).questions.get(0);
        assertEquals("宝宝夜里总哭怎么办", posted.title);
        assertEquals(10, posted.reward);
        assertEquals("1", posted.tagIds.get(0));
        assertEquals(1, posted.pics.size());
        // Worked numbers: 50 points at login minus the 10-point reward leaves 40 in the store
        // after the post.
        assertEquals("40", String.valueOf(MamaKnowEndpoints.of(server).points("8")));
        assertEquals("问题发布成功", ShadowToast.getTextOfLatestToast());

        // The my-list screen is started with the question-list type, and the new question must be
        // listed there for member 8.
        KnowMyListActivity mine = (KnowMyListActivity) harness.start(new Intent(AppHarness.app(), KnowMyListActivity.class)
                .putExtra(KnowMyListActivity.EXTRA_TYPE_KEY, KnowMyListActivity.MY_QUESTION_LIST_TYPE));
        AppHarness.waitUntil("my questions", () -> mine.questionList.size() == 1, Duration.ofSeconds(10));
        assertEquals("宝宝夜里总哭怎么办", mine.questionList.get(0).getTitle());
    }

    @Test
    public void emptyQuestionIsRefusedBeforeAnyRequest() {
        MemberServer server = harness.startServer();
        KnowTestSupport.login(harness, server, "8", 0);
        KnowSendQuestionActivity ask = openAskScreen();
        // The request count is taken only after the screen has loaded, so the comparison below
        // counts just what the empty submit sent, which must be nothing.
        int requests = server.received.size();

        ask.onRightButtonClick();
        AppHarness.idle(Duration.ofMillis(500));

        assertEquals("请输入问题标题", ShadowToast.getTextOfLatestToast());
        assertTrue(ask.inQuestionStep);
        // The right button must still be enabled after the refusal so the member can submit again.
        assertTrue(ask.findViewById(R.id.mkt_top_right_btn).isEnabled());
        assertEquals(requests, server.received.size());
        assertTrue(MamaKnowEndpoints.of(server).questions.isEmpty());
    }

    @Test
    public void rewardAboveThePointsIsRefused() {
        MemberServer server = harness.startServer();
        // A 30-point reward typed into the custom field is more than the member's 15 points, so it
        // must be refused before anything is posted.
        KnowTestSupport.login(harness, server, "8", 15);
        KnowSendQuestionActivity ask = openAskScreen();

        ((EditText) ask.findViewById(R.id.et_title)).setText("辅食先加什么");
        ((EditText) ask.findViewById(R.id.et_reward_value_7)).setText("30");
        ask.onRightButtonClick();
        AppHarness.idle(Duration.ofMillis(500));

        assertEquals("您的积分总额不足，答题可赚取更多积分", ShadowToast.getTextOfLatestToast());
        assertTrue(ask.inQuestionStep);
        assertTrue(MamaKnowEndpoints.of(server).questions.isEmpty());
    }

    /** The back key in the tag step goes back to the question step, as the title's back button does; the question stays. */
    @Test
    public void backKeyInTheTagStepReturnsToTheQuestion() {
        MemberServer server = harness.startServer();
        KnowTestSupport.login(harness, server, "8", 50);
        KnowSendQuestionActivity ask = openAskScreen();

        toTheTagStep(ask);

        // A full down and up pair is dispatched, as a real key press would send.
        ask.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ask.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppHarness.idle(Duration.ofMillis(300));

        assertFalse(ask.isFinishing());
        assertTrue(ask.inQuestionStep);
        assertEquals("宝宝夜里总哭怎么办", text(ask, R.id.et_title));
        assertTrue(MamaKnowEndpoints.of(server).questions.isEmpty());
    }

    /** Cancelling saves the question as a draft; opened again, the screen shows the draft's title. */
    @Test
    public void draftTitleIsBackWhenTheScreenOpensAgain() {
        MemberServer server = harness.startServer();
        KnowTestSupport.login(harness, server, "8", 50);
        KnowSendQuestionActivity ask = openAskScreen();
        ((EditText) ask.findViewById(R.id.et_title)).setText("辅食先加什么");
        // The left title button cancels, and the screen must be finishing right away with the
        // title kept as a draft.
        ask.onLeftButtonClick();
        assertTrue(ask.isFinishing());

        // The screen is opened again through the tab, so the draft has to outlive the finished
        // activity.
        KnowSendQuestionActivity again = openAskScreen();
        assertEquals("辅食先加什么", text(again, R.id.et_title));
    }
}
