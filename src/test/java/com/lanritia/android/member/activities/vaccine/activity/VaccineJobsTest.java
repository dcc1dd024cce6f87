/*
 * Drives the vaccine screens through Robolectric against a MemberServer started from the shared
 * AppHarness. memberWithChildren adds a member and its children on the server, then logs in the
 * way the login screen does, so that UserInfo holds those children. openSchedule reaches
 * VaccineMainActivity through a page's JsBridge and waits for its adapter, and openFirstDetail
 * continues from there to the first vaccine's detail. Each test then checks views, started
 * intents, or what the server stored or received: the schedule, marking a vaccine as given, the
 * time dialog, the offline schedule, the home reminder and choosing another child.
 */
package com.lanritia.android.member.activities.vaccine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeActivityNew;
import com.lanritia.android.member.activities.vaccine.api.VaccineApi;
import com.lanritia.android.member.activities.vaccine.bean.req.SaveVaccineReq;
import com.lanritia.android.member.activities.vaccine.bean.res.VaccineDetailsRes;
import com.lanritia.android.member.activities.vaccine.bean.res.VaccineListRes;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.sso.LoginReq;
import com.lanritia.android.member.types.Child;
import com.lanritia.android.member.widget.dialog.WidgetTimeDialog4Vaccine1;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import memberserver.CardPointsEndpoints;
import memberserver.MemberServer;
import memberserver.UserEndpoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VaccineJobsTest {

    /**
     * The instance initializer sets parcelIntents before any helper or test uses the harness.
     * JUnit makes a new instance for each test, so each test gets its own harness.
     */
    private final AppHarness harness = new AppHarness();
    { harness.parcelIntents = true; }

    @After
    public void stop() {
        // JUnit runs this after every test, whether it passed or failed, so each harness is
        // stopped exactly once.
        harness.stop();
    }

    /** A logged-in member with children (id, name, age in days). */
    private String memberWithChildren(MemberServer server, Object... children) {
        // The phone number and password must match the ones passed to the login below, or the
        // login answer would not carry these children.
        UserEndpoints.Member member = UserEndpoints.of(server).addMember("13800001001", "123456");
        String id = member.id;
        List<Map<String, String>> childs = new ArrayList<>();
        // The varargs are read in triples of id, name and age in days. A length that is not a
        // multiple of three throws ArrayIndexOutOfBoundsException, and an age that is not an
        // Integer throws ClassCastException.
        for (int i = 0; i < children.length; i += 3) {
            // The birth date is now minus the age in days. For 75, the code takes 75 × 86,400,000
            // = 6,480,000,000 ms off the current time. The long literal makes the product a long,
            // so large ages do not overflow int. The result is formatted as yyyy-MM-dd in the
            // default time zone.
            String birth = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - (Integer) children[i + 2] * 86_400_000L));
            Map<String, String> child = new LinkedHashMap<>();
            child.put("id", (String) children[i]);
            child.put("name", (String) children[i + 1]);
            // Gender and the age text are the same for every child. The fixed "2个月" is what the
            // schedule header shows for 小宝.
            child.put("genderCode", "001");
            child.put("genderFrontName", "男");
            child.put("birthdate", birth);
            child.put("birthdateFront", birth);
            child.put("age", "2个月");
            childs.add(child);
        }
        // The children are attached after the member is created, but before the login, so the
        // login response includes them.
        member.children.addAll(childs);
        // logged in as the login screen does, the children in the answer (the home's vaccine request carries no
        // token: the server knows the device's member)
        LoginReq login = new LoginReq();
        login.setUsername("13800001001");
        login.setPassword("123456");
        // The login call returns synchronously, and its response is stored in UserInfo.
        // getChildByChildId later reads the children from there.
        UserInfo.getInstance(AppHarness.app()).saveResponseInfoIntoApplication(UserApi.getInstance(AppHarness.app()).normalLogin(login));
        return id;
    }

    /** The schedule as a page (H5) of the app opens it (mama100.open 8001). */
    private VaccineMainActivity openSchedule() {
        // The page URL points at the test server's port on the loopback address.
        EventsDetailsActivity page = (EventsDetailsActivity) harness.start(new Intent(AppHarness.app(), EventsDetailsActivity.class)
                .putExtra("url", "http://127.0.0.1:" + harness.server().port() + "/h5/home.html"));
        page.new JsBridge().open(8001, "{}", "", "");
        // follow waits up to one second for the activity the bridge started. The cast fails if
        // that activity is some other screen.
        VaccineMainActivity main = (VaccineMainActivity) harness.follow(Duration.ofSeconds(1));
        // The adapter stays null until the schedule has loaded. The tests read groups and click
        // children, so they need it set. After 5 s the wait fails with the label "schedule".
        AppHarness.waitUntil("schedule", () -> main.adapter != null, Duration.ofSeconds(5));
        return main;
    }

    /** The detail of the schedule's first vaccine, opened from the schedule. */
    private Activity openFirstDetail() {
        VaccineMainActivity main = openSchedule();
        // Group 0, child 0 is the first vaccine of the first age group. The view argument is
        // passed as null.
        main.onChildClick(main.expandableList, null, 0, 0, 0);
        // The intent queued by the click is taken from the shadow and started through the harness,
        // so the detail screen runs as a real activity.
        return harness.start(shadowOf(main).getNextStartedActivity());
    }

    /** 疫苗时间表: the vaccines grouped by age; a vaccine opens its detail. */
    @Test
    public void scheduleListsTheVaccinesByAgeAndOpensOne() {
        MemberServer server = harness.startServer();
        memberWithChildren(server, "k1", "小宝", 75);
        VaccineMainActivity main = openSchedule();
        // A child of 75 days sees six age groups in the schedule the server returns.
        assertEquals(6, main.adapter.getGroupCount());
        // The header is the child's name and the age text, joined by one space.
        assertEquals("小宝 2个月", ((TextView) main.findViewById(R.id.tv_userinfo)).getText().toString());

        main.onChildClick(main.expandableList, null, 0, 0, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(VaccineDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the vaccine as a Serializable VaccineDetail under the key
        // "VaccineDetail".
        assertEquals("乙肝疫苗（第一针）", ((VaccineDetailsRes.VaccineDetail) detail.getSerializableExtra("VaccineDetail")).getName());
    }

    /** 疫苗详情: marking a vaccine given saves it for the child on the server. */
    @Test
    public void markingAVaccineGivenSavesIt() {
        MemberServer server = harness.startServer();
        memberWithChildren(server, "k1", "小宝", 75);
        Activity detail = openFirstDetail();
        assertEquals("乙肝疫苗（第一针）", ((TextView) detail.findViewById(R.id.tv_vaccine_name)).getText().toString());

        // The save runs asynchronously. The wait polls the server's records for child k1 until
        // vaccine v1 shows up, and fails after 5 s.
        detail.findViewById(R.id.rb_2).performClick();
        AppHarness.waitUntil("saved", () -> CardPointsEndpoints.of(server).vaccineRecords("k1").containsKey("v1"),
                Duration.ofSeconds(5));
        // The saved record must say inoculated "1".
        assertEquals("1", CardPointsEndpoints.of(server).vaccineRecords("k1").get("v1").get("inoculated"));
    }

    /** 接种时间: the time dialog with its hour and minute turned on gives the time with them, and opens again at it. */
    @Test
    public void theTimeDialogWithHoursGivesTheTime() {
        MemberServer server = harness.startServer();
        memberWithChildren(server, "k1", "小宝", 75);
        Activity detail = openFirstDetail();
        detail.findViewById(R.id.tv_accept_time).performClick();
        // The cast fails if the latest dialog is not the vaccine time dialog that the tap opened.
        WidgetTimeDialog4Vaccine1 dialog = (WidgetTimeDialog4Vaccine1) ShadowDialog.getLatestDialog();

        // Turning off date-only before confirming makes the answer include hour and minute.
        dialog.setDateOnly(false);
        dialog.findViewById(R.id.btn_datetime_sure).performClick();
        String shown = ((TextView) detail.findViewById(R.id.tv_accept_time)).getText().toString();
        // The pattern is a four-digit year, two-digit month and day, a space, hh:mm, and then 星期
        // with one character in parentheses.
        assertTrue(shown, shown.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d\\(星期.\\)"));
        detail.findViewById(R.id.tv_accept_time).performClick(); // the dialog opens again at the chosen time
        // A second tap must show a dialog again.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Offline, a second child's schedule shows its own records, not those cached for the first child. */
    @Test
    public void offlineScheduleOfAnotherChildShowsNoneOfTheFirstChildsRecords() {
        MemberServer server = harness.startServer();
        memberWithChildren(server, "k1", "小宝", 75, "k2", "大宝", 200);
        SaveVaccineReq given = new SaveVaccineReq();
        // This record marks k1's vaccine v1 as given. It is saved on the server before the
        // schedule is opened online.
        given.setStr("{\"kidId\":\"k1\",\"vaccineDetailsId\":\"v1\",\"inoculated\":\"1\",\"inoculateTime\":\"2020-01-01\","
                + "\"remindTime\":\"10:00\",\"dateOffset\":\"1\",\"createdTime\":\"2020-01-01 10:00:00\"}");
        VaccineApi.getInstance(AppHarness.app()).saveVaccine(given);
        // Opening the schedule online and closing it lets the app load and keep k1's records
        // before the network is turned off.
        openSchedule().finish();
        // With a null active network, the connectivity manager reports no connection, so the next
        // schedule opens offline.
        shadowOf((ConnectivityManager) AppHarness.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        VaccineMainActivity main = (VaccineMainActivity) harness.start(new Intent(AppHarness.app(), VaccineMainActivity.class)
                .putExtra("child", UserInfo.getInstance(AppHarness.app()).getUser().getChildByChildId("k2")));
        AppHarness.waitUntil("schedule", () -> main.adapter != null, Duration.ofSeconds(5));
        main.onChildClick(main.expandableList, null, 0, 0, 0);
        VaccineListRes.Vaccine first = (VaccineListRes.Vaccine) shadowOf(main).getNextStartedActivity().getSerializableExtra("Vaccine");
        // The first vaccine must belong to k2 and must not be k1's record.
        assertEquals("k2", first.getKidId());
        // The record is not given ("0"), unlike the "1" saved for k1.
        assertEquals("0", first.getInoculated());
    }

    /** The home's vaccine row of a child: its name and when it is due. */
    private static String vaccineRow(Activity home, int name, int time) {
        // Joins the text of the name view and the time view with a space. If either view is
        // missing, this throws NullPointerException.
        return ((TextView) home.findViewById(name)).getText() + " " + ((TextView) home.findViewById(time)).getText();
    }

    /** 首页疫苗提醒: the next two vaccines that the youngest child is still to be given, soonest first. */
    @Test
    public void homeShowsTheYoungestChildsNextVaccines() {
        MemberServer server = harness.startServer();
        // The youngest child is 小宝, at 75 days, so the home reminder should be about 小宝.
        memberWithChildren(server, "k1", "小宝", 75, "k2", "大宝", 200);
        Activity home = harness.start(new Intent(AppHarness.app(), MotherShopHomeActivityNew.class));
        // The vaccine block is filled after the data loads. Waiting for its first name view avoids
        // reading views that are not there yet.
        AppHarness.waitUntil("the vaccine block", () -> home.findViewById(R.id.tv_vaccine_name_1) != null, Duration.ofSeconds(5));

        // born 75 days ago: the 3- and 6-month vaccines are ahead, those up to 2 months are past
        assertTrue(vaccineRow(home, R.id.tv_vaccine_name_1, R.id.tv_time_1),
                vaccineRow(home, R.id.tv_vaccine_name_1, R.id.tv_time_1).matches("百白破疫苗（第一次） \\d+天后"));
        // The first row's "must" flag is shown.
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_must_flag_1).getVisibility());
        // Only the second row's vaccine name is checked. Its due time is not.
        assertTrue(vaccineRow(home, R.id.tv_vaccine_name_2, R.id.tv_time_2).startsWith("流感疫苗 "));
    }

    /** 编辑宝宝: the member's children; choosing another one shows that child's schedule and makes it the home's. */
    @Test
    public void choosingAnotherChildShowsItsSchedule() {
        MemberServer server = harness.startServer();
        // The member id is kept so the server's copy of this member can be looked up below.
        String me = memberWithChildren(server, "k1", "小宝", 75, "k2", "大宝", 200);
        VaccineMainActivity main = openSchedule();
        main.findViewById(R.id.vaccine_main_top).performClick();
        // The editor was started for a result. The shadow gives back the intent, which is then
        // started as a real activity.
        Intent edit = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity children = harness.start(edit);
        LinearLayout rows = (LinearLayout) children.findViewById(R.id.ll_child_container);
        // One row per child, in the order the children were given.
        assertEquals(2, rows.getChildCount());

        // Tapping the select button in the second row picks k2 and sets the editor's result.
        rows.getChildAt(1).findViewById(R.id.ib_select).performClick();
        Child chosen = shadowOf(children).getResultIntent().getParcelableExtra("child");
        assertEquals("k2", chosen.getId());
        // Hands the editor's result to the schedule as RESULT_OK, the way the system would when
        // the editor finishes.
        shadowOf(main).receiveResult(edit, Activity.RESULT_OK, shadowOf(children).getResultIntent());
        // The header is split at the first space, so only the name is compared.
        assertEquals("大宝", ((TextView) main.findViewById(R.id.tv_userinfo)).getText().toString().split(" ")[0]);
        // Choosing a child makes the schedule request that child's records. The wait looks for a
        // getByKidId request with kidId k2.
        AppHarness.waitUntil("大宝's records", () -> server.received.stream()
                .anyMatch(r -> r.path.endsWith("/vaccine/getByKidId.do") && "k2".equals(r.param("kidId"))), Duration.ofSeconds(5));
        // Index 1 of the server's children is k2. Its isDefault must become "1".
        AppHarness.waitUntil("大宝 the default", () -> "1".equals(UserEndpoints.of(server).members.get(me).children.get(1).get("isDefault")),
                Duration.ofSeconds(5));

        // A new home screen must follow the new default child.
        Activity home = harness.start(new Intent(AppHarness.app(), MotherShopHomeActivityNew.class));
        AppHarness.waitUntil("大宝's vaccine", () -> home.findViewById(R.id.tv_vaccine_name_1) != null, Duration.ofSeconds(5));
        // For the 200-day child, the first reminder is 乙脑疫苗.
        assertEquals("乙脑疫苗", ((TextView) home.findViewById(R.id.tv_vaccine_name_1)).getText().toString());
        // The second reminder row is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.ll_vaccine_2).getVisibility());
    }
}
