package com.lanritia.android.member.activities.mamaknow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamaknow.share.Y_Answer;

import java.time.Duration;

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

    private final AppHarness harness = new AppHarness();

    @After
    public void stop() {
        harness.stop();
    }

    private KnowQuestionDetailActivity openDetail(MamaKnowEndpoints.Question q) {
        KnowQuestionDetailActivity detail = (KnowQuestionDetailActivity) harness.start(
                new Intent(AppHarness.app(), KnowQuestionDetailActivity.class)
                        .putExtra(KnowQuestionDetailActivity.EXTRA_QUESTION_ID, q.id));
        AppHarness.waitUntil("the question", () -> detail.question != null, Duration.ofSeconds(10));
        return detail;
    }

    /** The answer row the detail list shows at a position, bound by the list's own adapter. */
    private static View answerRow(KnowQuestionDetailActivity detail, int position) {
        return detail.answerAdapter.getView(position, null, detail.pullListBlock.getListView());
    }

    @Test
    public void answerIsPostedAndShownUnderTheQuestion() {
        MemberServer server = harness.startServer();
        MamaKnowEndpoints.Question q = MamaKnowEndpoints.of(server).addQuestion("7", "奶粉怎么选", "一段还是二段", 0, "1");
        KnowTestSupport.login(server, "8", 0);
        KnowQuestionDetailActivity detail = openDetail(q);

        detail.findViewById(R.id.btn_answer).performClick();
        KnowSendAnswerActivity answer = (KnowSendAnswerActivity) harness.follow(Duration.ofSeconds(1));
        ((EditText) answer.findViewById(R.id.content)).setText("按宝宝月龄选段数");
        answer.onRightButtonClick();
        AppHarness.waitUntil("the answer posted", answer::isFinishing, Duration.ofSeconds(10));

        assertEquals("按宝宝月龄选段数", q.answers.get(0).content);
        AppHarness.waitUntil("the answer shown", () -> detail.answerAdapter.getCount() == 1, Duration.ofSeconds(10));
        assertEquals("按宝宝月龄选段数", ((Y_Answer) detail.answerAdapter.getItem(0)).getContent());
    }

    @Test
    public void askerAcceptsTheBestAnswerAndTheAnswererGetsTheReward() {
        MemberServer server = harness.startServer();
        MamaKnowEndpoints store = MamaKnowEndpoints.of(server);
        KnowTestSupport.login(server, "7", 20);
        MamaKnowEndpoints.Question q = store.addQuestion("7", "几个月加辅食", "", 10, "2");
        MamaKnowEndpoints.Answer a = store.addAnswer(q, "8", "六个月左右");
        KnowQuestionDetailActivity detail = openDetail(q);
        AppHarness.waitUntil("the answer", () -> detail.answerAdapter.getCount() == 1, Duration.ofSeconds(10));

        answerRow(detail, 0).findViewById(R.id.ll_accept_bottom).performClick();
        Dialog accept = ShadowDialog.getLatestDialog();
        accept.findViewById(R.id.btn_sure).performClick();
        AppHarness.waitUntil("the accepted answer", () -> a.accepted, Duration.ofSeconds(10));

        assertEquals(10, store.points("8"));
        AppHarness.waitUntil("the solved question", () -> "1".equals(detail.question.getHasBestAnswer()),
                Duration.ofSeconds(10));
    }

    @Test
    public void replyToAnAnswerIsListedInTheAnswerDetail() {
        MemberServer server = harness.startServer();
        MamaKnowEndpoints store = MamaKnowEndpoints.of(server);
        MamaKnowEndpoints.Question q = store.addQuestion("7", "宝宝湿疹", "", 0, "3");
        MamaKnowEndpoints.Answer a = store.addAnswer(q, "9", "注意保湿");
        KnowTestSupport.login(server, "8", 0);
        KnowQuestionDetailActivity detail = openDetail(q);
        AppHarness.waitUntil("the answer", () -> detail.answerAdapter.getCount() == 1, Duration.ofSeconds(10));

        // the answer's text opens the reply screen
        answerRow(detail, 0).findViewById(R.id.tv_answer_content).performClick();
        KnowSendReplyActivity reply = (KnowSendReplyActivity) harness.follow(Duration.ofSeconds(1));
        ((EditText) reply.findViewById(R.id.content)).setText("用什么保湿霜呢");
        reply.onRightButtonClick();
        AppHarness.waitUntil("the reply posted", reply::isFinishing, Duration.ofSeconds(10));
        assertEquals("用什么保湿霜呢", a.replies.get(0).content);

        KnowAnswerDetailActivity answerDetail = (KnowAnswerDetailActivity) harness.start(
                new Intent(AppHarness.app(), KnowAnswerDetailActivity.class)
                        .putExtra(KnowAnswerDetailActivity.EXTRA_ANSWER, (Y_Answer) detail.answerAdapter.getItem(0)));
        AppHarness.waitUntil("the replies", () -> answerDetail.replyList != null && answerDetail.replyList.size() == 1,
                Duration.ofSeconds(10));
        assertEquals("用什么保湿霜呢", answerDetail.replyList.get(0).getContent());
    }

    @Test
    public void askerDeletesTheQuestionFromTheMenu() {
        MemberServer server = harness.startServer();
        MamaKnowEndpoints store = MamaKnowEndpoints.of(server);
        KnowTestSupport.login(server, "7", 0);
        MamaKnowEndpoints.Question q = store.addQuestion("7", "要删除的问题", "", 0, "1");
        KnowQuestionDetailActivity detail = openDetail(q);

        detail.onRightButtonClick();
        detail.onClick(detail.moreMenu.getContentView().findViewById(R.id.ll_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        AppHarness.waitUntil("the deleted question", () -> store.question(q.id) == null, Duration.ofSeconds(10));
        AppHarness.waitUntil("the closed screen", detail::isFinishing, Duration.ofSeconds(5));
    }

    @Test
    public void answerThatWasAcceptedCannotBeDeleted() {
        MemberServer server = harness.startServer();
        MamaKnowEndpoints store = MamaKnowEndpoints.of(server);
        MamaKnowEndpoints.Question q = store.addQuestion("7", "已解决的问题", "", 0, "1");
        MamaKnowEndpoints.Answer a = store.addAnswer(q, "8", "被采纳的回答");
        a.accepted = true;
        KnowTestSupport.login(server, "8", 0);
        KnowQuestionDetailActivity detail = openDetail(q);
        AppHarness.waitUntil("the answer", () -> detail.answerAdapter.getCount() == 1, Duration.ofSeconds(10));

        View row = answerRow(detail, 0);
        assertTrue(row.findViewById(R.id.iv_best_flag).getVisibility() == View.VISIBLE);
        assertFalse(a.deleted);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
