/*
 * Drives the circle's subject detail screen under Robolectric against a local member server that
 * the harness starts. Each test seeds subjects, comments or pictures in the server's circle store,
 * usually logs a member in, and opens the screen, mostly from the home list. It then acts through
 * views, the activity's listeners and the dialog on top, and checks the store's flags, the
 * clipboard, toasts or which screen started. The helpers rely on the most recently shown dialog
 * being the one to act on, so a menu tap must come before its confirm. The @After method stops the
 * harness after every test.
 */
package com.lanritia.android.member.activities.mamacircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.ClipboardManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.support.v4.view.ViewPager;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.bean.MaMa100DataBean;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.global.IntentManger;
import com.lanritia.android.member.types.share.Y_Comment;
import com.lanritia.android.member.types.share.Y_Subject;

import java.io.ByteArrayOutputStream;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import memberserver.MamaCircleEndpoints;
import memberserver.MemberServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubjectDetailsTest {

    /**
     * JUnit 4 makes a new instance for every test, so each test gets its own harness and nothing
     * from an earlier test's server or login carries over through this field.
     */
    private final AppHarness harness = new AppHarness();


    @After
    public void stop() {
        // @After runs even when a test fails, so a failed test still stops its server and screens
        // before the next test starts.
        harness.stop();
    }

    /** Opens the home screen and, from its list, the subject with the given text. */
    private SubjectDetailsActivity openFromHome(String content) {
        MamaCircleHomeActivity home = (MamaCircleHomeActivity) harness.start(
                new Intent(AppHarness.app(), MamaCircleHomeActivity.class));
        // The subject has to be in the home list before the adapter is scanned; otherwise subject
        // stays null and the detail screen would be started without one.
        AppHarness.waitUntil("the home list", () -> MamaCircleHomeTest.shown(home).contains(content), Duration.ofSeconds(10));
        Y_Subject subject = null;
        // Every item is checked and a later match overwrites an earlier one, so with two subjects
        // of the same text the last one in the list is opened; items that are not Y_Subject are
        // skipped.
        for (int i = 0; i < home.subjectAdapter.getCount(); i++) {
            Object item = home.subjectAdapter.getItem(i);
            if (item instanceof Y_Subject && content.equals(((Y_Subject) item).getContent())) {
                subject = (Y_Subject) item;
            }
        }
        // The intent is built with the home activity as its context, as a tap in the list would
        // build it.
        return (SubjectDetailsActivity) harness.start(IntentManger.getIntentSubjectDetailsActivity(home, subject));
    }

    /** The comments that the screen's list shows. */
    private static List<Y_Comment> comments(SubjectDetailsActivity detail) {
        List<Y_Comment> list = new ArrayList<>();
        // The list may have no adapter before its data loads; the null check then gives an empty
        // list, so conditions like size() == 1 just evaluate false instead of throwing.
        ListAdapter adapter = ((ListView) detail.findViewById(R.id.mListView)).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Only Y_Comment items are returned, so items of any other type in the adapter do not
            // shift the indexes the tests use.
            if (adapter.getItem(i) instanceof Y_Comment) {
                list.add((Y_Comment) adapter.getItem(i));
            }
        }
        return list;
    }

    /** Taps item index of the AsynShareDialog on top. */
    private static void chooseItem(int index) {
        // getLatestDialog is the dialog shown most recently, so this acts on whichever menu was
        // opened last; index counts the child views of layout_customer_item in order, so 1 is the
        // second entry.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup items = dialog.findViewById(R.id.layout_customer_item);
        items.getChildAt(index).performClick();
    }

    private static void confirm() {
        // Clicks tv_confirm on the latest dialog, which by then is the confirmation that follows a
        // delete choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void aCommentIsPostedAndDeleted() {
        MemberServer server = harness.startServer();
        MamaCircleEndpoints.Subject posted = MamaCircleEndpoints.of(server).addSubject("7", "宝宝长牙了");
        // The member who posted the subject is the one logged in, so the comment she sends is her
        // own and can be deleted from its options.
        harness.login("7");
        SubjectDetailsActivity detail = openFromHome("宝宝长牙了");

        ((EditText) detail.findViewById(R.id.input)).setText("恭喜恭喜");
        detail.findViewById(R.id.send).performClick();
        // Sending is asynchronous, so the store is awaited before get(0) is read.
        AppHarness.waitUntil("the comment on the server", () -> !posted.comments.isEmpty(), Duration.ofSeconds(10));
        MamaCircleEndpoints.Comment comment = posted.comments.get(0);
        assertEquals("恭喜恭喜", comment.content);
        // The server having the comment does not mean the screen shows it yet, so the list is
        // awaited separately before its first item is used.
        AppHarness.waitUntil("the comment in the list", () -> comments(detail).size() == 1, Duration.ofSeconds(5));

        // The listener is called directly with the comment and its position 0 rather than through
        // a row view.
        detail.mListener.onCommentClick(comments(detail).get(0), 0);
        chooseItem(1); // 删除
        confirm();
        // The check reads the same Comment object taken from the store above, so the flag set on
        // the server side is the one observed.
        AppHarness.waitUntil("the comment deleted", () -> comment.deleted, Duration.ofSeconds(10));
    }

    /** She opens her first comment's options and closes them, then deletes her second comment: the second goes. */
    @Test
    public void herSecondCommentIsTheOneDeleted() {
        MemberServer server = harness.startServer();
        MamaCircleEndpoints.Subject posted = MamaCircleEndpoints.of(server).addSubject("7", "宝宝会走路了");
        // Both comments are seeded before the screen opens, both by member 7, with ids 9101 and
        // 9102.
        posted.comments.add(new MamaCircleEndpoints.Comment("9101", posted.shareId, "7", "2", "第一条", "2024-01-01 10:00:00"));
        posted.comments.add(new MamaCircleEndpoints.Comment("9102", posted.shareId, "7", "2", "第二条", "2024-01-01 10:05:00"));
        harness.login("7");
        SubjectDetailsActivity detail = openFromHome("宝宝会走路了");
        AppHarness.waitUntil("her comments", () -> comments(detail).size() == 2, Duration.ofSeconds(10));
        // The ids are read from the screen's list, so the test does not assume that the list keeps
        // the order in which they were seeded.
        String first = comments(detail).get(0).getCommentId();
        String second = comments(detail).get(1).getCommentId();

        detail.mListener.onCommentClick(comments(detail).get(0), 0);
        // Cancel closes the first comment's options without acting; the delete that follows must
        // then target the comment of the second dialog, not the one opened first.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_cancel).performClick();
        detail.mListener.onCommentClick(comments(detail).get(1), 1);
        chooseItem(1); // 删除
        confirm();

        AppHarness.waitUntil("the second comment deleted", () -> comment(posted, second).deleted, Duration.ofSeconds(10));
        // The first comment, whose options were opened and cancelled, must still be on the server.
        assertFalse(comment(posted, first).deleted);
    }

    /** She copies a comment's text, then the subject's: the subject's text is what she gets. */
    @Test
    public void theSubjectTextIsCopiedAfterACommentText() {
        MemberServer server = harness.startServer();
        MamaCircleEndpoints.Subject posted = MamaCircleEndpoints.of(server).addSubject("7", "宝宝会说话了");
        // The comment is by member 8, not the logged-in member.
        posted.comments.add(new MamaCircleEndpoints.Comment("9103", posted.shareId, "8", "2", "真棒", "2024-01-01 10:00:00"));
        harness.login("7");
        SubjectDetailsActivity detail = openFromHome("宝宝会说话了");
        AppHarness.waitUntil("the comment", () -> comments(detail).size() == 1, Duration.ofSeconds(10));

        detail.mListener.onCommentLongClick(comments(detail).get(0), 0);
        chooseItem(0); // 复制文字
        // The content long-click is called with a null view argument; the subject's menu opens on
        // top of nothing else, and its item 0 copies.
        detail.mSubjectListener.onContentLongClick(null);
        chooseItem(0); // 复制文字

        ClipboardManager clipboard = (ClipboardManager) AppHarness.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Uses the android.text ClipboardManager; the text must be the subject's, so the second
        // copy replaced the comment's text.
        assertEquals("宝宝会说话了", clipboard.getText().toString());
    }

    /**
     * Linear search by comment id; a missing id fails the test with an AssertionError naming the
     * id instead of a later NullPointerException.
     */
    private static MamaCircleEndpoints.Comment comment(MamaCircleEndpoints.Subject subject, String id) {
        for (MamaCircleEndpoints.Comment c : subject.comments) {
            if (c.commentId.equals(id)) {
                return c;
            }
        }
        throw new AssertionError("no comment " + id);
    }

    @Test
    public void theOwnerDeletesTheSubject() {
        MemberServer server = harness.startServer();
        MamaCircleEndpoints.Subject posted = MamaCircleEndpoints.of(server).addSubject("7", "今天的辅食");
        harness.login("7");
        SubjectDetailsActivity detail = openFromHome("今天的辅食");

        // The logged-in member owns the subject, so the top-right menu's item 1 is delete.
        detail.findViewById(R.id.mkt_top_right_btn).performClick();
        chooseItem(1); // 删除
        confirm();
        AppHarness.waitUntil("the subject deleted", () -> posted.deleted, Duration.ofSeconds(10));
        // After the server deletes the subject, the detail screen must also finish.
        AppHarness.waitUntil("the screen closed", detail::isFinishing, Duration.ofSeconds(5));
    }

    /** The circle home, opened while it had nothing to show, stays open when her subject is deleted elsewhere. */
    @Test
    public void aSubjectDeletedFromTheTimeAxisLeavesAnEmptyHome() {
        MemberServer server = harness.startServer();
        harness.login("7");
        // The home screen is opened before any subject exists and idled for a second, so it loads
        // with nothing to show.
        MamaCircleHomeActivity home = (MamaCircleHomeActivity) harness.start(
                new Intent(AppHarness.app(), MamaCircleHomeActivity.class));
        AppHarness.idle(Duration.ofSeconds(1));
        // The subject is added only after the home screen has loaded, so home never lists it.
        MamaCircleEndpoints.Subject posted = MamaCircleEndpoints.of(server).addSubject("7", "今天的辅食");
        PersonalTimeAxisActivity axis = (PersonalTimeAxisActivity) harness.start(new Intent(AppHarness.app(),
                PersonalTimeAxisActivity.class).putExtra("Y_User", UserInfo.getInstance(AppHarness.app()).getY_User()));
        AppHarness.waitUntil("her subject", () -> axis.adapter.getCount() > 0 && axis.adapter.getSubject(0) != null,
                Duration.ofSeconds(10));
        SubjectDetailsActivity detail = (SubjectDetailsActivity) harness.start(
                IntentManger.getIntentSubjectDetailsActivity(axis, axis.adapter.getSubject(0)));

        detail.findViewById(R.id.mkt_top_right_btn).performClick();
        chooseItem(1); // 删除
        confirm();
        AppHarness.waitUntil("the subject deleted", () -> posted.deleted, Duration.ofSeconds(10));
        AppHarness.waitUntil("the screen closed", detail::isFinishing, Duration.ofSeconds(5));
        // Half a second of idling gives any work queued by the delete time to run before the home
        // screen is checked.
        AppHarness.idle(Duration.ofMillis(500));
        assertFalse(home.isFinishing());
    }

    /** A delete that cannot reach the server is kept, and done when the time axis opens with the server back. */
    @Test
    public void aFailedDeleteIsDoneWhenTheTimeAxisOpens() throws Exception {
        MemberServer server = harness.startServer();
        MamaCircleEndpoints.Subject posted = MamaCircleEndpoints.of(server).addSubject("7", "今天的辅食");
        harness.login("7");
        SubjectDetailsActivity detail = openFromHome("今天的辅食");
        String closed;
        // ServerSocket(0) binds a free port and try-with-resources closes it again, so that port
        // most likely has no listener and requests to it fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = String.valueOf(socket.getLocalPort());
        }
        // The app's server address is switched to the closed port only after the screen has loaded
        // from the real server.
        BasicApplication.getInstance().setServerAddress("127.0.0.1", closed, closed);

        detail.findViewById(R.id.mkt_top_right_btn).performClick();
        chooseItem(1); // 删除
        confirm();
        // The delete is awaited until the network-failure toast is shown, rather than until a flag
        // in the store changes, because the server is never reached.
        AppHarness.waitUntil("the failure", () -> "网络连接超时,请确定网络正常后重试".equals(ShadowToast.getTextOfLatestToast()),
                Duration.ofSeconds(10));

        String port = String.valueOf(server.port());
        // The real server's port is restored before the time axis opens, so the kept delete can
        // reach it.
        BasicApplication.getInstance().setServerAddress("127.0.0.1", port, port);
        harness.start(new Intent(AppHarness.app(), PersonalTimeAxisActivity.class)
                .putExtra("Y_User", UserInfo.getInstance(AppHarness.app()).getY_User()));
        // Services started meanwhile are run here; the store's deleted flag is then expected to be
        // set without the member deleting again.
        harness.runStartedServices();
        AppHarness.waitUntil("the subject deleted", () -> posted.deleted, Duration.ofSeconds(10));
    }

    @Test
    public void anotherMemberReportsTheSubject() {
        MemberServer server = harness.startServer();
        // The subject belongs to member 8 while member 7 views it, so the top-right menu offers
        // report instead of delete at index 1.
        MamaCircleEndpoints.Subject posted = MamaCircleEndpoints.of(server).addSubject("8", "广告广告");
        harness.login("7");
        SubjectDetailsActivity detail = openFromHome("广告广告");

        detail.findViewById(R.id.mkt_top_right_btn).performClick();
        chooseItem(1); // 举报
        // Choosing report opens a second dialog of reasons; as the latest dialog it is the one
        // item 0 is tapped in.
        chooseItem(0); // the first reason
        AppHarness.waitUntil("the report", () -> posted.reports == 1, Duration.ofSeconds(10));
    }

    @Test
    public void thePicturesOpenInTheImagePager() {
        MemberServer server = harness.startServer();
        MamaCircleEndpoints.Subject posted = MamaCircleEndpoints.of(server).addSubject("8", "两张照片");
        // Two pictures are added with indexes 0 and 1, each using one local URL for both the big
        // and the small image.
        for (int i = 0; i < 2; i++) {
            String url = "http://127.0.0.1:" + server.port() + "/img/8/" + i + ".jpg";
            posted.pics.add(MemberServer.pairs("imgIndex", i, "imgURL", url, "imgSize", "480*640",
                    "smallImgURL", url, "smallImgSize", "240*320"));
        }
        SubjectDetailsActivity detail = openFromHome("两张照片");

        // The subject is taken from the detail screen's own "subject" extra, the one the screen
        // was opened with.
        Y_Subject subject = detail.getIntent().getParcelableExtra("subject");
        // Picture index 1 is clicked, so the pager must hold both pictures and open at page 1.
        detail.mSubjectListener.onPictureClick(subject, 1);
        ImagePagerActivity pager = (ImagePagerActivity) harness.follow(Duration.ofMillis(500));
        ViewPager pages = pager.findViewById(R.id.view_pager);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
    }

    /** A subject page opened without its subject says so and closes. */
    @Test
    public void aSubjectPageWithoutItsSubjectCloses() {
        harness.startServer();
        // The intent carries no extras, so the screen has no subject.
        SubjectDetailsActivity detail = (SubjectDetailsActivity) harness.start(
                new Intent(AppHarness.app(), SubjectDetailsActivity.class));
        // The screen is already finishing right after start, without any wait.
        assertTrue(detail.isFinishing());
        assertTrue(ShadowToast.showedToast("该主题已经丢失，暂不可点击查看主题详情 "));
    }

    /** A subject opened from a brand whose subject does not load: the top-right button opens no menu, and going back with a typed comment closes the page. */
    @Test
    public void aBrandPageWithoutItsSubjectOpensNoMenuAndCloses() {
        harness.startServer();
        // The brand bean carries only an id; per the test's description, no subject loads for it.
        MaMa100DataBean brand = new MaMa100DataBean();
        brand.setId("404");
        SubjectDetailsActivity detail = (SubjectDetailsActivity) harness.start(
                IntentManger.getIntentSubjectDetailsActivity(AppHarness.app(), brand));
        detail.findViewById(R.id.mkt_top_right_btn).performClick();
        // No dialog has been shown in this test, so the top-right tap opened no menu.
        assertNull(ShadowDialog.getLatestDialog());
        ((EditText) detail.findViewById(R.id.input)).setText("好看");
        // Back is pressed with typed text still in the input, and the page still finishes.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    /** She saves a picture whose big image is still on its way: the tap does not wait for it, and the picture goes to the album when it comes. */
    @Test
    public void aPictureIsSavedWhenItsBigImageArrives() throws Exception {
        MemberServer server = harness.startServer();
        MamaCircleEndpoints.Subject posted = MamaCircleEndpoints.of(server).addSubject("8", "一张照片");
        String url = "http://127.0.0.1:" + server.port() + "/img/8/big.png";
        posted.pics.add(MemberServer.pairs("imgIndex", 0, "imgURL", url, "imgSize", "480*640",
                "smallImgURL", url, "smallImgSize", "240*320"));
        // A 48 by 64 PNG is encoded in memory to serve as the big image.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        CountDownLatch arrived = new CountDownLatch(1);
        // The big image's request blocks until the latch is released or three seconds pass; only a
        // release returns the PNG bytes.
        server.on("/img/8/big.png", r -> arrived.await(3, TimeUnit.SECONDS) ? png.toByteArray() : null);
        SubjectDetailsActivity detail = openFromHome("一张照片");
        detail.mSubjectListener.onPictureClick(detail.getIntent().getParcelableExtra("subject"), 0);
        // The pager is the activity that the picture click started.
        ImagePagerActivity pager = (ImagePagerActivity) harness.follow(Duration.ofMillis(500));

        pager.findViewById(R.id.photoview).performLongClick();
        chooseItem(0); // 保存
        // The latch is released only after the save tap has returned, so the tap did not wait for
        // the image; the save is then expected once the bytes arrive.
        arrived.countDown();
        AppHarness.waitUntil("the picture handed to the album",
                () -> !shadowOf(pager.getContentResolver()).getInsertStatements().isEmpty(), Duration.ofSeconds(5));
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        MemberServer server = harness.startServer();
        MamaCircleEndpoints.Subject posted = MamaCircleEndpoints.of(server).addSubject("8", "晒晒宝宝");
        harness.login("7");
        SubjectDetailsActivity detail = openFromHome("晒晒宝宝");

        ((EditText) detail.findViewById(R.id.input)).setText("");
        detail.findViewById(R.id.send).performClick();
        // follow is given a one-second span before the store is checked, so a send that was
        // started would have had time to arrive.
        harness.follow(Duration.ofSeconds(1));
        assertTrue(posted.comments.isEmpty());
    }

    @Test
    public void aVisitorIsSentToLoginToComment() {
        MemberServer server = harness.startServer();
        MamaCircleEndpoints.Subject posted = MamaCircleEndpoints.of(server).addSubject("8", "第一次翻身");
        // No member is logged in here, so the viewer is a visitor.
        SubjectDetailsActivity detail = openFromHome("第一次翻身");

        ((EditText) detail.findViewById(R.id.input)).setText("好棒");
        detail.findViewById(R.id.send).performClick();

        // getNextStartedActivity returns the intent the send started, which must be the login
        // screen rather than a request to the server.
        android.content.Intent next = org.robolectric.Shadows.shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals("com.lanritia.android.member.activities.user.LoginActivityNew", next.getComponent().getClassName());
        harness.follow(Duration.ofMillis(500));
        // The comment must not have reached the server while the visitor was sent to log in.
        assertTrue(posted.comments.isEmpty());
    }
}
