/*
 * Robolectric tests of the growth-value screens: my value and level, level privileges, growth
 * missions and growth records. Each test starts the local server, logs a member in and seeds
 * growth data through the endpoint helpers. It then opens the screen and waits for its
 * asynchronous load before checking the text, icons, dialogs and the pages it opens. The two
 * offline tests clear the active network instead, to check the network tip and that the loading
 * view goes away.
 */
package com.lanritia.android.member.activities.growingvalue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.domain.growingvalue.MissionBean;

import java.time.Duration;

import memberserver.CardPointsEndpoints;
import memberserver.CoreEndpoints;
import memberserver.MemberServer;
import memberserver.UserEndpoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GrowingValueJobsTest {

    private final AppHarness harness = new AppHarness();
    { harness.parcelIntents = true; }

    @After
    public void stop() {
        harness.stop();
    }

    private String member(MemberServer server) {
        String id = UserEndpoints.of(server).addMember("13800001001", "123456").id;
        harness.login(id);
        return id;
    }

    private static Intent open(Class<? extends Activity> screen) {
        return new Intent(AppHarness.app(), screen);
    }

    /** 我的成长值: the member's value and the level it reaches; the detail link opens the records. */
    @Test
    public void myGrowingValueShowsTheValueAndItsLevel() {
        MemberServer server = harness.startServer();
        String me = member(server);
        // A value of 620 must show as "620点" with the level-two icon, and the value2 label must
        // read 500.
        CoreEndpoints.of(server).growthValues.put(me, 620);
        MyGrowingValueActivity mine = (MyGrowingValueActivity) harness.start(open(MyGrowingValueActivity.class));
        AppHarness.waitUntil("value", () -> "620点".equals(mine.growingValueText.getText().toString()), Duration.ofSeconds(5));
        assertEquals(R.drawable.growing_lvtwo, shadowOf(((ImageView) mine.findViewById(R.id.level_img)).getDrawable()).getCreatedFromResId());
        assertEquals("500", ((TextView) mine.findViewById(R.id.value2)).getText().toString());

        mine.findViewById(R.id.seedetailid).performClick();
        assertEquals(GrowingRecordActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    /** 会员权益: the privileges of the member's level; a privilege's detail opens its page. */
    @Test
    public void privilegeOfTheMembersLevelOpensItsPage() {
        MemberServer server = harness.startServer();
        String me = member(server);
        CoreEndpoints.of(server).growthValues.put(me, 620);
        MyGrowingValueActivity mine = (MyGrowingValueActivity) harness.start(open(MyGrowingValueActivity.class));
        GridView grid = (GridView) mine.findViewById(R.id.gridview);
        // The member's level is expected to have exactly two privileges; the grid fills only after
        // the server answers.
        AppHarness.waitUntil("privileges", () -> grid.getAdapter().getCount() == 2, Duration.ofSeconds(5));

        // The row is built straight from the adapter with no view to reuse, so its click handler
        // can be tested without scrolling the grid.
        View birthday = grid.getAdapter().getView(1, null, grid);
        assertEquals("生日礼包", ((TextView) birthday.findViewById(R.id.equity_textview)).getText().toString());
        birthday.performClick();
        // Clicking a privilege opens a dialog with its description; its button leads to the web
        // page for that privilege.
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("成长妈妈及以上等级可享受生日礼包", ((TextView) detail.findViewById(R.id.dialog_message)).getText().toString());
        detail.findViewById(R.id.pivilege_btn).performClick();
        Activity page = harness.follow(Duration.ofSeconds(1));
        assertEquals(GrowingValueWebViewActivity.class, page.getClass());
        // The WebView loads after the screen starts, so the test waits until a URL has been loaded
        // before checking that it ends with the privilege's path and name.
        AppHarness.waitUntil("page", () -> shadowOf((WebView) page.findViewById(R.id.growing_webView)).getLastLoadedUrl() != null,
                Duration.ofSeconds(3));
        assertTrue(shadowOf((WebView) page.findViewById(R.id.growing_webView)).getLastLoadedUrl()
                .endsWith("/growth/privilege.html?name=生日礼包"));
    }

    /** 成长任务: the missions, a mission done by the member's points marked done; a mission opens its page. */
    @Test
    public void growingTasksShowWhatIsDoneAndOpenTheirPage() {
        MemberServer server = harness.startServer();
        String me = member(server);
        // Registering points for the member is what marks the self-service points mission, row 1,
        // as done.
        CardPointsEndpoints.of(server).registerPoints(me, "1234567812345678");
        GrowingTaskActivity tasks = (GrowingTaskActivity) harness.start(open(GrowingTaskActivity.class));
        AppHarness.waitUntil("missions", () -> tasks.adapter.getCount() == 3, Duration.ofSeconds(5));
        assertEquals("自助积分", ((MissionBean) tasks.adapter.getItem(1)).getMissionName());
        View row = tasks.adapter.getView(1, null, new FrameLayout(tasks));
        // The done mark is shown on the finished mission's row and left invisible on row 0, which
        // is not done.
        assertEquals(View.VISIBLE, row.findViewById(R.id.img).getVisibility());
        assertEquals(View.INVISIBLE, tasks.adapter.getView(0, null, new FrameLayout(tasks)).findViewById(R.id.img).getVisibility());

        row.performClick();
        Intent page = shadowOf(tasks).getNextStartedActivity();
        assertEquals(EventsDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("/growth/mission.html?name=自助积分"));
    }

    /** 成长任务 offline: the member is asked to check the network. */
    @Test
    public void offlineGrowingTasksAskToCheckTheNetwork() {
        member(harness.startServer());
        // A null active network makes the device look offline to the screen.
        shadowOf((ConnectivityManager) AppHarness.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        GrowingTaskActivity tasks = (GrowingTaskActivity) harness.start(open(GrowingTaskActivity.class));
        AppHarness.waitUntil("the network tip", () -> tasks.getString(R.string.check_network).equals(ShadowToast.getTextOfLatestToast()),
                Duration.ofSeconds(5));
    }

    /** 成长任务 offline: no request is sent, so the loading spinner goes away. */
    @Test
    public void offlineGrowingTasksHideTheLoading() {
        member(harness.startServer());
        shadowOf((ConnectivityManager) AppHarness.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        GrowingTaskActivity tasks = (GrowingTaskActivity) harness.start(open(GrowingTaskActivity.class));
        // With no request sent, the loading layout must still be hidden, or the spinner would stay
        // forever.
        AppHarness.waitUntil("the loading hidden", () -> tasks.findViewById(R.id.loading_layout).getVisibility() == View.GONE,
                Duration.ofSeconds(5));
    }

    /** 成长值记录: the member's growth events, newest first. */
    @Test
    public void growingRecordsListTheEvents() {
        MemberServer server = harness.startServer();
        String me = member(server);
        // The later event must come first, since records are newest first; the server totals the
        // events as 20 + 10 = 30.
        CardPointsEndpoints.of(server).addGrowthEvent(me, "完善宝宝资料", 20);
        CardPointsEndpoints.of(server).addGrowthEvent(me, "自助积分", 10);
        GrowingRecordActivity records = (GrowingRecordActivity) harness.start(open(GrowingRecordActivity.class));
        AppHarness.waitUntil("records", () -> records.adapter.getCount() == 2, Duration.ofSeconds(5));
        View first = records.adapter.getView(0, null, new FrameLayout(records));
        assertEquals("自助积分", ((TextView) first.findViewById(R.id.method)).getText().toString());
        assertEquals(30, CoreEndpoints.of(server).growthValues.get(me).intValue());
    }
}
