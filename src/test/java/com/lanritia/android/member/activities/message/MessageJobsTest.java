/*
 * Robolectric tests for the member's message screens, run against a test server that the per-test
 * harness starts. Each test first seeds a member through memberWithMessages, which creates two
 * system messages and one activity message. It then goes from the message home to a type's list
 * with openHome and openList, and acts on a row. openList takes the intent the home started for a
 * result and starts it through the harness. It then waits until the list holds its two local rows
 * and has asked the server for newer ones, so later assertions see settled data.
 */
package com.lanritia.android.member.activities.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamacircle.SubjectDetailsActivity;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeActivityNew;
import com.lanritia.android.member.db.MsgTable;
import com.lanritia.android.member.db.MsgTypeTable;

import java.time.Duration;

import memberserver.CardPointsEndpoints;
import memberserver.MamaCircleEndpoints;
import memberserver.MemberServer;
import memberserver.UserEndpoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /**
     * A fresh instance is made for each test method, so the initializer below sets parcelIntents
     * on every harness before any test runs.
     */
    private final AppHarness harness = new AppHarness();
    { harness.parcelIntents = true; }

    @After
    public void stop() {
        // Runs after every test, including failed ones, so no test's harness outlives it.
        harness.stop();
    }

    /** A member with two system messages and one activity notice. */
    private String memberWithMessages(MemberServer server) {
        // The member must exist on the server and be logged in before messages are sent, because
        // each message is addressed by the returned id.
        String me = UserEndpoints.of(server).addMember("13800001001", "123456").id;
        harness.login(me);
        // The pages use the test server's own port, so a test can check which page a row opened by
        // its /msg/N.html ending.
        String page = "http://127.0.0.1:" + server.port() + "/msg/";
        CardPointsEndpoints store = CardPointsEndpoints.of(server);
        // The three sends give two types ("sys" twice, "act" once), so home shows 2 types with
        // unread counts 2 and 1. The last system message, "会员卡已领取", is the newest one: home shows
        // it as the type's content and the list shows it first.
        store.sendMessage(me, "sys", "system", "系统消息", "积分到账", "您获得了238积分", page + "1.html");
        store.sendMessage(me, "act", "activity", "活动通知", "周末特惠", "奶粉8折", page + "2.html");
        store.sendMessage(me, "sys", "system", "系统消息", "会员卡已领取", "天河母婴店会员卡", page + "3.html");
        return me;
    }

    private MessageHomeActivity openHome() {
        // Starting home directly skips the shop screen; the wait polls for up to 5 s until both
        // types have loaded.
        MessageHomeActivity home = (MessageHomeActivity) harness.start(new Intent(AppHarness.app(), MessageHomeActivity.class));
        AppHarness.waitUntil("types", () -> home.adapter.getCount() == 2, Duration.ofSeconds(5));
        return home;
    }

    /**
     * Matches on the display name and throws AssertionError instead of returning null, so a
     * missing type fails with its name.
     */
    private static MsgTypeTable type(MessageHomeActivity home, String name) {
        for (MsgTypeTable type : home.adapter.getTypes()) {
            if (name.equals(type.getName())) {
                return type;
            }
        }
        throw new AssertionError("no type " + name);
    }

    private MessageListActivity openList(MessageHomeActivity home, String name) {
        // The position passed is the type's adapter index plus one, the offset this click handler
        // expects; the view argument is null.
        home.onItemClick(home.listView, null, home.adapter.getTypes().indexOf(type(home, name)) + 1, 0);
        // The home starts the list for a result; the test takes that intent and starts it through
        // the harness itself.
        Intent list = shadowOf(home).getNextStartedActivityForResult().intent;
        MessageListActivity messages = (MessageListActivity) harness.start(list);
        // Every type opened here holds two messages, including the activity type after
        // subjectMessageOpensTheSubject adds its fourth message.
        AppHarness.waitUntil("messages", () -> messages.adapter.getCount() == 2, Duration.ofSeconds(5));
        // the list also asks the server for newer messages: its answer lands before the test goes on
        AppHarness.waitUntil("list synced", () -> harness.server().received.stream()
                .anyMatch(r -> r.path.endsWith("/getTheClassifyMessageList.action")), Duration.ofSeconds(5));
        harness.follow(Duration.ofMillis(500));
        return messages;
    }

    /** 消息首页 (the home screen's message icon): the messages grouped by type, with the unread count of each type. */
    @Test
    public void homeShowsTheMessageTypesWithUnreadCounts() {
        memberWithMessages(harness.startServer());
        Activity shop = harness.start(new Intent(AppHarness.app(), MotherShopHomeActivityNew.class));
        // Polls until the icon exists as an ImageView, since the shop screen may not have built it
        // yet.
        AppHarness.waitUntil("message icon", () -> shop.findViewById(R.id.iv_msg) instanceof ImageView, Duration.ofSeconds(5));
        shop.findViewById(R.id.iv_msg).performClick();
        // follow returns the activity the click started, which is the message home.
        MessageHomeActivity home = (MessageHomeActivity) harness.follow(Duration.ofSeconds(1));
        AppHarness.waitUntil("types", () -> home.adapter.getCount() == 2, Duration.ofSeconds(5));
        assertEquals(2, type(home, "系统消息").getUnreadCount());
        assertEquals("会员卡已领取", type(home, "系统消息").getContent());
        assertEquals(1, type(home, "活动通知").getUnreadCount());
    }

    /** 消息列表: a type's messages, newest first; reading one opens its page and marks it; back home the type is read. */
    @Test
    public void typeListShowsItsMessagesAndReadsOne() {
        memberWithMessages(harness.startServer());
        MessageHomeActivity home = openHome();
        MessageListActivity messages = openList(home, "系统消息");
        MsgTable newest = (MsgTable) messages.adapter.getItem(0);
        assertEquals("会员卡已领取", newest.getTitle());

        // Builds row 0 under a throwaway parent so its click listener can be fired without a list
        // on screen.
        View row = messages.adapter.getView(0, null, new FrameLayout(messages));
        row.findViewById(R.id.parent_layout).performClick();
        Intent page = shadowOf(messages).getNextStartedActivityForResult().intent;
        assertTrue(page.getStringExtra("url").contains("/msg/3.html"));
        // Sending RESULT_OK back from the page is what sets the message's read status to 1.
        shadowOf(messages).receiveResult(page, Activity.RESULT_OK, null);
        assertEquals(1, newest.getReadStatus());

        messages.onBackPressed();
        // The wait is for 0 and not 1, so the type counts as read once the list is left, not only
        // the one message that was opened; the activity type still has 1.
        AppHarness.waitUntil("type read", () -> type(home, "系统消息").getUnreadCount() == 0, Duration.ofSeconds(5));
        assertEquals(1, type(home, "活动通知").getUnreadCount());
    }

    /** A message about a circle subject opens the subject once the server says the subject is still there. */
    @Test
    public void subjectMessageOpensTheSubject() {
        MemberServer server = harness.startServer();
        String me = memberWithMessages(server);
        MamaCircleEndpoints.Subject subject = MamaCircleEndpoints.of(server).addSubject(me, "宝宝第一次爬");
        // A fourth message, in the activity type, links to the new subject's shareId. It becomes
        // that type's newest, so it is row 0 of the list.
        CardPointsEndpoints.of(server).sendMessage(me, "act", "activity", "活动通知", "新评论", "有人评论了你的分享",
                "mama100://group=2011/id=" + subject.shareId);
        MessageListActivity messages = openList(openHome(), "活动通知");

        messages.adapter.getView(0, null, new FrameLayout(messages)).findViewById(R.id.parent_layout).performClick();

        // Waits for a started activity because the subject is opened only after the server
        // answers; the list still holds both rows afterwards.
        AppHarness.waitUntil("subject opened", () -> shadowOf(messages).peekNextStartedActivityForResult() != null, Duration.ofSeconds(5));
        assertEquals(SubjectDetailsActivity.class.getName(),
                shadowOf(messages).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals(2, messages.adapter.getCount());
    }

    /** Deleting a message asks first, then removes it on the server and from the list. */
    @Test
    public void deletedMessageIsGoneFromServerAndList() {
        MemberServer server = harness.startServer();
        String me = memberWithMessages(server);
        MessageListActivity messages = openList(openHome(), "系统消息");
        FrameLayout shown = new FrameLayout(messages);
        // Row 1 is the older system message "积分到账". It is added to a parent before the long click.
        View row = messages.adapter.getView(1, null, shown);
        shown.addView(row);
        row.findViewById(R.id.parent_layout).performLongClick();
        assertTrue(messages.deleteDialog.isShowing());
        messages.deleteDialog.findViewById(R.id.tv_confirm).performClick();

        // After confirming, the list drops from 2 to 1 and the server keeps 2 of the member's 3
        // messages. The one left in the list is the newest, "会员卡已领取".
        AppHarness.waitUntil("deleted", () -> messages.adapter.getCount() == 1, Duration.ofSeconds(5));
        assertEquals(2, CardPointsEndpoints.of(server).messages(me).size());
        assertEquals("会员卡已领取", ((MsgTable) messages.adapter.getItem(0)).getTitle());
    }
}
