/*
 * Exercises the Ftf event screens against the local member server: list, detail, create form,
 * coupon picker, joined members and error page. Tests seed events in the circle store with addFtf,
 * log a member in, and move between screens by clicking views and following the next started
 * activity. They then check the store's ftfs, joins and comments and the counts the list shows.
 * fillCreateForm returns a filled form whose city row has no code tag, so each caller decides
 * whether to set one before sending.
 */
package com.lanritia.android.member.activities.mamacircle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.CircleTestSupport;
import com.lanritia.android.member.activities.mamashop.bean.Y_Coupon;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.IntentManger;
import com.lanritia.android.member.types.share.Y_Ftf;

import java.time.Duration;

import memberserver.MamaCircleEndpoints;
import memberserver.MemberServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FtfTest {

    private final AppHarness harness = new AppHarness();


    @After
    public void stop() {
        harness.stop();
    }

    /**
     * Returns null when the event is not listed or the list has no adapter yet, so waits can poll
     * for != null.
     */
    private static Y_Ftf listed(FtfListActivity list, String title) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Y_Ftf ftf = (Y_Ftf) list.getAdapter().getItem(i);
            if (title.equals(ftf.getTitle())) {
                return ftf;
            }
        }
        return null;
    }

    /** Taps the event's row in the list, which opens its detail. */
    private FtfDetailActivity openFromList(FtfListActivity list, String title) {
        // A fresh row view is built with getView and no recycled view, and its inner layout is
        // clicked; that click opens the detail, which follow returns. A missing title fails with
        // an AssertionError.
        ListView rows = list.findViewById(R.id.ftf_listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((Y_Ftf) list.getAdapter().getItem(i)).getTitle())) {
                list.getAdapter().getView(i, null, rows).findViewById(R.id.mamacircle_ftf_list_item_LinearLayout01)
                        .performClick();
                return (FtfDetailActivity) harness.follow(Duration.ofMillis(300));
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Member 7, who may hand out coupons, opens the create form from the list, fills it on the given day (the city
     * without its codes) and picks the FTF10 coupon.
     */
    private FtfCreateOrEditActivity fillCreateForm(String title, String day, String address, String description,
            String joinNum) {
        harness.login("7");
        // The two user flags are set on the logged-in user before the list opens, as the form's
        // coupon row and the fixed coupon choice below need them.
        UserInfo.getInstance(AppHarness.app()).getUser().setKOL(true);
        UserInfo.getInstance(AppHarness.app()).getUser().setAbleDistributeCoupon(true);
        FtfListActivity list = (FtfListActivity) harness.start(new Intent(AppHarness.app(), FtfListActivity.class));

        list.findViewById(R.id.ftf_create_btn).performClick();
        FtfCreateOrEditActivity form = (FtfCreateOrEditActivity) harness.follow(Duration.ofMillis(500));
        form.titleInput.setText(title);
        // The day is given in the form's own display format with a time added; the create test
        // checks that the server gets the same moment in dash-separated form with seconds.
        form.beginTimeView.setText(day + " 10:00");
        form.endTimeView.setText(day + " 12:00");
        // Only the city name is set and no tag, so the row carries no codes.
        form.cityView.setText("广州市");
        form.addressInput.setText(address);
        form.descriptionView.setText(description);
        form.joinNumInput.setText(joinNum);

        form.findViewById(R.id.rl_coupon).performClick();
        CouponListActivity coupons = (CouponListActivity) harness.follow(Duration.ofMillis(500));
        ListView couponList = coupons.findViewById(R.id.mListView);
        // At least three coupons are awaited before the list is scanned.
        AppHarness.waitUntil("the coupons", () -> couponList.getAdapter().getCount() >= 3, Duration.ofSeconds(10));
        for (int i = 0; i < couponList.getAdapter().getCount(); i++) {
            Object item = couponList.getAdapter().getItem(i);
            // The coupon is chosen by code by setting selectedCoupon directly; if no FTF10 coupon
            // is listed, the selection stays as it was.
            if (item instanceof Y_Coupon && "FTF10".equals(((Y_Coupon) item).getCouponCode())) {
                coupons.selectedCoupon = (Y_Coupon) item;
            }
        }
        coupons.findViewById(R.id.confirm).performClick();
        // The picker's result is delivered to the form as it would be when the picker closes.
        AppHarness.deliverResult(form, coupons);
        return form;
    }

    @Test
    public void aMemberCreatesAnEventWithACoupon() {
        MemberServer server = harness.startServer();
        FtfCreateOrEditActivity form = fillCreateForm("周末亲子烘焙", "2030年05月01日", "天河路1号", "一起做饼干", "20");
        // The coupon row shows the chosen coupon's description text.
        assertEquals("活动现场满100元可用", form.couponView.getText().toString());
        // Setting the tag gives the city row its codes, without which the send is refused, as the
        // city test shows.
        form.cityView.setTag("440000@IS@440100");

        form.findViewById(R.id.mkt_top_right_btn).performClick();
        MamaCircleEndpoints store = MamaCircleEndpoints.of(server);
        AppHarness.waitUntil("the event on the server", () -> !store.ftfs.isEmpty(), Duration.ofSeconds(10));
        MamaCircleEndpoints.Ftf created = store.ftfs.get(0);
        assertEquals("周末亲子烘焙", created.title);
        // The form's display format for the begin time has become the server's dash-separated
        // format with seconds.
        assertEquals("2030-05-01 10:00:00", created.beginTime);
        assertEquals("天河路1号", created.address);
        assertEquals("FTF10", created.coupon);
        assertEquals("7", created.createdUid);
        // then the server's page for the new event
        Activity page = harness.follow(Duration.ofMillis(300));
        assertTrue(page instanceof EventsDetailsActivity);
        // The new event's id must be followed by "&", so an id that is only the prefix of a longer
        // one cannot match.
        assertTrue(page.getIntent().getStringExtra("url").contains("/activity_create_success.html?topicId=" + created.id + "&"));
    }

    @Test
    public void aMemberJoinsThenCancelsAndIsListedWhileJoined() {
        MemberServer server = harness.startServer();
        MamaCircleEndpoints.Ftf ftf = MamaCircleEndpoints.of(server).addFtf("7", "公园野餐", "2030-06-01 10:00:00",
                "2030-06-01 12:00:00");
        harness.login("8");
        FtfListActivity list = (FtfListActivity) harness.start(new Intent(AppHarness.app(), FtfListActivity.class));
        AppHarness.waitUntil("the event", () -> listed(list, "公园野餐") != null, Duration.ofSeconds(10));
        // A new event starts with no sign-ups in the list.
        assertEquals("0", listed(list, "公园野餐").getRegisterNum());

        FtfDetailActivity detail = openFromList(list, "公园野餐");
        // A non-null userHadJoin marks the detail as loaded from the server, so the join button
        // now reflects her state.
        AppHarness.waitUntil("the detail", () -> detail.ftfHelper.getFtf() != null
                && detail.ftfHelper.getFtf().getUserHadJoin() != null, Duration.ofSeconds(10));
        detail.findViewById(R.id.mamacircle_ftf_detail_join).performClick();
        AppHarness.waitUntil("the sign-up", () -> ftf.joins.size() == 1, Duration.ofSeconds(10));
        // the list heard of it through its join receiver
        AppHarness.waitUntil("the list's count", () -> "1".equals(listed(list, "公园野餐").getRegisterNum()),
                Duration.ofSeconds(5));
        // after the sign-up the app shows the server's sign-up tips page for the event
        Activity tips = harness.follow(Duration.ofMillis(300));
        assertTrue(tips instanceof EventsDetailsActivity);
        assertTrue(tips.getIntent().getStringExtra("url"),
                tips.getIntent().getStringExtra("url").contains("/html5/sns/ftf/signup_tips.html?topicId=" + ftf.id + "&"));
        // Finishing the tips page leaves the detail on top for the members row click.
        tips.finish();

        // the members' row of the detail opens the joined members
        detail.findViewById(R.id.mamacircle_ftf_detail_userList_linearlayout).performClick();
        FtfJoinUserListActivity members = (FtfJoinUserListActivity) harness.follow(Duration.ofMillis(300));
        // Only the member who just joined is listed.
        AppHarness.waitUntil("the joined member", () -> members.getAdapter().getCount() == 1, Duration.ofSeconds(10));

        FtfDetailActivity again = openFromList(list, "公园野餐");
        AppHarness.waitUntil("the joined detail", () -> again.ftfHelper.getFtf() != null
                && "1".equals(again.ftfHelper.getFtf().getUserHadJoin()), Duration.ofSeconds(10));
        again.findViewById(R.id.mamacircle_ftf_detail_join).performClick();
        AppHarness.waitUntil("the cancel", () -> ftf.joins.isEmpty(), Duration.ofSeconds(10));
    }

    @Test
    public void aFullEventRefusesTheSignUp() {
        MemberServer server = harness.startServer();
        MamaCircleEndpoints.Ftf ftf = MamaCircleEndpoints.of(server).addFtf("7", "小型聚会", "2030-06-01 10:00:00",
                "2030-06-01 12:00:00");
        // The limit is one place, and the join added below fills it.
        ftf.joinLimit = "1";
        harness.login("9");
        // A server session for member 8 provides the user id of the member who already holds the
        // place.
        MemberServer.Session other = server.login("8");
        // member 8 takes the only place first
        ftf.joins.add(new MamaCircleEndpoints.Join("5001", ftf.id, other.userId, "2024-01-01 10:00:00"));

        FtfDetailActivity detail = (FtfDetailActivity) harness.start(
                IntentManger.getIntentFtfDetailActivity(AppHarness.app(), ftf.id));
        AppHarness.waitUntil("the detail", () -> detail.ftfHelper.getFtf() != null
                && detail.ftfHelper.getFtf().getUserHadJoin() != null, Duration.ofSeconds(10));
        detail.findViewById(R.id.mamacircle_ftf_detail_join).performClick();
        AppHarness.waitUntil("the answer", () -> "报名人数已满".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(10));
        // The refused sign-up added no join.
        assertEquals(1, ftf.joins.size());
        // The button still offers sign-up, so the screen did not switch to the joined state.
        assertTrue(((TextView) detail.findViewById(R.id.mamacircle_ftf_detail_join)).getText().toString().contains("报名"));
    }

    @Test
    public void aCommentOnTheEventIsCountedInTheList() {
        MemberServer server = harness.startServer();
        MamaCircleEndpoints.Ftf ftf = MamaCircleEndpoints.of(server).addFtf("7", "亲子阅读", "2030-06-01 10:00:00",
                "2030-06-01 12:00:00");
        harness.login("8");
        FtfListActivity list = (FtfListActivity) harness.start(new Intent(AppHarness.app(), FtfListActivity.class));
        AppHarness.waitUntil("the event", () -> listed(list, "亲子阅读") != null, Duration.ofSeconds(10));
        assertEquals("0", listed(list, "亲子阅读").getDiscussNum());

        FtfDetailActivity detail = openFromList(list, "亲子阅读");
        AppHarness.waitUntil("the detail", () -> detail.ftfHelper.getFtf() != null
                && detail.ftfHelper.getFtf().getUserHadJoin() != null, Duration.ofSeconds(10));
        // The first button is clicked before the text is typed; the send button then posts the
        // text.
        detail.findViewById(R.id.mamacircle_ftf_detail_btnsend).performClick();
        detail.inputEditText.setText("我带孩子来");
        detail.findViewById(R.id.mamaircle_ftf_detail_send).performClick();

        AppHarness.waitUntil("the comment on the server", () -> {
            // The event's comments are kept on its subject in the store.
            for (MamaCircleEndpoints.Comment c : ftf.subject.comments) {
                if ("我带孩子来".equals(c.content)) {
                    return true;
                }
            }
            return false;
        }, Duration.ofSeconds(10));
        // the list heard of it through its comment receiver
        AppHarness.waitUntil("the list's comment count", () -> "1".equals(listed(list, "亲子阅读").getDiscussNum()),
                Duration.ofSeconds(5));
    }

    /** A city whose codes are unknown (no tag on the city row) is refused, and the form can be sent once it is chosen. */
    @Test
    public void aCityWithoutItsCodesLeavesTheFormToSendAgain() {
        MemberServer server = harness.startServer();
        FtfCreateOrEditActivity form = fillCreateForm("亲子手工", "2030年05月02日", "天河路2号", "一起做灯笼", "10");

        form.findViewById(R.id.mkt_top_right_btn).performClick();
        // Sending with a city that has no codes is refused with a toast.
        assertEquals("省市区的编码列表为空，请退出重试", ShadowToast.getTextOfLatestToast());
        // The send button stays enabled after the refusal, so the form can be sent again.
        assertTrue(form.findViewById(R.id.mkt_top_right_btn).isEnabled());

        // Once the city row has its tag, the same form is sent and the event reaches the server.
        form.cityView.setTag("440000@IS@440100");
        form.findViewById(R.id.mkt_top_right_btn).performClick();
        MamaCircleEndpoints store = MamaCircleEndpoints.of(server);
        AppHarness.waitUntil("the event on the server", () -> !store.ftfs.isEmpty(), Duration.ofSeconds(10));
        assertEquals("亲子手工", store.ftfs.get(0).title);
    }

    /** She opens her first comment's options and closes them, then deletes her second comment: the second goes. */
    @Test
    public void herSecondCommentIsTheOneDeleted() {
        MemberServer server = harness.startServer();
        MamaCircleEndpoints.Ftf ftf = MamaCircleEndpoints.of(server).addFtf("7", "周日读绘本", "2030-06-01 10:00:00",
                "2030-06-01 12:00:00");
        // Both comments are by member 8, who is logged in below, and are seeded before the detail
        // opens.
        ftf.subject.comments.add(new MamaCircleEndpoints.Comment("9101", ftf.subject.shareId, "8", "2", "第一条", "2024-01-01 10:00:00"));
        ftf.subject.comments.add(new MamaCircleEndpoints.Comment("9102", ftf.subject.shareId, "8", "2", "第二条", "2024-01-01 10:05:00"));
        harness.login("8");
        FtfDetailActivity detail = (FtfDetailActivity) harness.start(
                IntentManger.getIntentFtfDetailActivity(AppHarness.app(), ftf.id));
        AppHarness.waitUntil("her comments", () -> detail.getCommentAdapter() != null
                && detail.getCommentAdapter().getCount() == 2, Duration.ofSeconds(10));
        String first = detail.getCommentAdapter().getComment(0).getCommentId();
        String second = detail.getCommentAdapter().getComment(1).getCommentId();

        // A fresh row view of the first comment is built and its item layout clicked, which opens
        // that comment's options; cancel then closes them.
        detail.getCommentAdapter().getView(0, null, detail.listView).findViewById(R.id.layout_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_cancel).performClick();
        detail.getCommentAdapter().getView(1, null, detail.listView).findViewById(R.id.layout_item).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.layout_customer_item)).getChildAt(1).performClick(); // 删除
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        AppHarness.waitUntil("the second comment deleted", () -> comment(ftf, second).deleted, Duration.ofSeconds(10));
        // The first comment, whose options were only cancelled, is still on the server.
        assertFalse(comment(ftf, first).deleted);
    }

    /**
     * Same lookup as in the subject test, over the comments on the event's subject.
     */
    private static MamaCircleEndpoints.Comment comment(MamaCircleEndpoints.Ftf ftf, String id) {
        for (MamaCircleEndpoints.Comment c : ftf.subject.comments) {
            if (c.commentId.equals(id)) {
                return c;
            }
        }
        throw new AssertionError("no comment " + id);
    }

    @Test
    public void aRemovedEventShowsTheErrorPage() {
        MemberServer server = harness.startServer();
        MamaCircleEndpoints.Ftf ftf = MamaCircleEndpoints.of(server).addFtf("7", "取消的聚会", "2030-06-01 10:00:00",
                "2030-06-01 12:00:00");
        // The event is marked deleted in the store before the detail opens.
        ftf.deleted = true;
        harness.login("8");

        FtfDetailActivity detail = (FtfDetailActivity) harness.start(
                IntentManger.getIntentFtfDetailActivity(AppHarness.app(), ftf.id));
        // The detail finishes by itself, and the next started screen is the error page.
        AppHarness.waitUntil("the error page", () -> detail.isFinishing(), Duration.ofSeconds(10));
        assertTrue(harness.follow(Duration.ofMillis(300)) instanceof FtfErrorActivity);
    }
}
