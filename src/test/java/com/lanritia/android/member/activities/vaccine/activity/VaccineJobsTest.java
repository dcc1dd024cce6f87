package com.lanritia.android.member.activities.vaccine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.vaccine.bean.res.VaccineDetailsRes;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.types.Child;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import memberserver.CardPointsEndpoints;
import memberserver.CoreEndpoints;
import memberserver.MemberServer;
import memberserver.UserEndpoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VaccineJobsTest {

    private final AppHarness harness = new AppHarness();
    { harness.parcelIntents = true; }

    @After
    public void stop() {
        harness.stop();
    }

    /** A logged-in member with children (id, name, age in days). */
    private String memberWithChildren(MemberServer server, Object... children) {
        UserEndpoints.Member member = UserEndpoints.of(server).addMember("13800001001", "123456");
        String id = member.id;
        List<Map<String, String>> childs = new ArrayList<>();
        for (int i = 0; i < children.length; i += 3) {
            String birth = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - (Integer) children[i + 2] * 86_400_000L));
            Map<String, String> child = new LinkedHashMap<>();
            child.put("id", (String) children[i]);
            child.put("name", (String) children[i + 1]);
            child.put("genderCode", "001");
            child.put("genderFrontName", "男");
            child.put("birthdate", birth);
            child.put("birthdateFront", birth);
            child.put("age", "2个月");
            childs.add(child);
        }
        member.children.addAll(childs);
        CoreEndpoints.of(server).profile(id).put("childs", childs);
        harness.login(id);
        // the member's basic information with the children, as the app's auto-login loads it
        UserInfo.getInstance(AppHarness.app()).saveResponseInfoIntoApplication(
                UserApi.getInstance(AppHarness.app()).getUserBasicInfo(new BaseReq()));
        return id;
    }

    /** The schedule as a page (H5) of the app opens it (mama100.open 8001). */
    private VaccineMainActivity openSchedule() {
        EventsDetailsActivity page = (EventsDetailsActivity) harness.start(new Intent(AppHarness.app(), EventsDetailsActivity.class)
                .putExtra("url", "http://127.0.0.1:" + harness.server().port() + "/h5/home.html"));
        page.new JsBridge().open(8001, "{}", "", "");
        VaccineMainActivity main = (VaccineMainActivity) harness.follow(Duration.ofSeconds(1));
        AppHarness.waitUntil("schedule", () -> main.adapter != null, Duration.ofSeconds(5));
        return main;
    }

    /** 疫苗时间表: the vaccines grouped by age; a vaccine opens its detail. */
    @Test
    public void scheduleListsTheVaccinesByAgeAndOpensOne() {
        MemberServer server = harness.startServer();
        memberWithChildren(server, "k1", "小宝", 75);
        VaccineMainActivity main = openSchedule();
        assertEquals(6, main.adapter.getGroupCount());
        assertEquals("小宝 2个月", ((TextView) main.findViewById(R.id.tv_userinfo)).getText().toString());

        main.onChildClick(main.expandableList, null, 0, 0, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(VaccineDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("乙肝疫苗（第一针）", ((VaccineDetailsRes.VaccineDetail) detail.getSerializableExtra("VaccineDetail")).getName());
    }

    /** 疫苗详情: marking a vaccine given saves it for the child on the server. */
    @Test
    public void markingAVaccineGivenSavesIt() {
        MemberServer server = harness.startServer();
        memberWithChildren(server, "k1", "小宝", 75);
        VaccineMainActivity main = openSchedule();
        main.onChildClick(main.expandableList, null, 0, 0, 0);
        Activity detail = harness.start(shadowOf(main).getNextStartedActivity());
        assertEquals("乙肝疫苗（第一针）", ((TextView) detail.findViewById(R.id.tv_vaccine_name)).getText().toString());

        detail.findViewById(R.id.rb_2).performClick();
        AppHarness.waitUntil("saved", () -> CardPointsEndpoints.of(server).vaccineRecords("k1").containsKey("v1"),
                Duration.ofSeconds(5));
        assertEquals("1", CardPointsEndpoints.of(server).vaccineRecords("k1").get("v1").get("inoculated"));
    }

    /** 编辑宝宝: the member's children; choosing another one shows that child's schedule. */
    @Test
    public void choosingAnotherChildShowsItsSchedule() {
        MemberServer server = harness.startServer();
        memberWithChildren(server, "k1", "小宝", 75, "k2", "大宝", 400);
        VaccineMainActivity main = openSchedule();
        main.findViewById(R.id.vaccine_main_top).performClick();
        Intent edit = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity children = harness.start(edit);
        LinearLayout rows = (LinearLayout) children.findViewById(R.id.ll_child_container);
        assertEquals(2, rows.getChildCount());

        rows.getChildAt(1).findViewById(R.id.ib_select).performClick();
        Child chosen = shadowOf(children).getResultIntent().getParcelableExtra("child");
        assertEquals("k2", chosen.getId());
        shadowOf(main).receiveResult(edit, Activity.RESULT_OK, shadowOf(children).getResultIntent());
        assertEquals("大宝", ((TextView) main.findViewById(R.id.tv_userinfo)).getText().toString().split(" ")[0]);
        AppHarness.waitUntil("大宝's records", () -> server.received.stream()
                .anyMatch(r -> r.path.endsWith("/vaccine/getByKidId.do") && "k2".equals(r.param("kidId"))), Duration.ofSeconds(5));
    }
}
