/*
 * Starts the screens that start each background service: the splash, the home screen, a sign-in
 * page, the vaccine schedule and the time axis. started waits until Robolectric has recorded that
 * service being started, then runs the started services through the harness and returns the
 * instance of that type. The test server and its CoreEndpoints are created fresh before every
 * test, so each test first seeds server data, stored preferences, files or databases. It then
 * waits on the server's record of requests, on stored app state, on broadcasts, or on
 * notifications and alarms.
 */
package com.lanritia.android.member.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.WelcomeActivity;
import com.lanritia.android.member.activities.mamacircle.PersonalTimeAxisActivity;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.vaccine.activity.VaccineDetailActivity;
import com.lanritia.android.member.activities.vaccine.activity.VaccineMainActivity;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.businesslayer.db.BaseDataVersionManager;
import com.lanritia.android.member.db.TimeAxisSubjectTable;
import com.lanritia.android.member.db.config.ParamsRecord;
import com.lanritia.android.member.db.location.BaseDataVersion;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.global.BroadcastActions;
import com.lanritia.android.member.getui.PushNotification;
import com.lanritia.android.member.json.cache.AxisDataManager;
import com.lanritia.android.member.json.cache.BaseDataVersionDao;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.statistic.ServiceUploadPVStatistics;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.StorageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import memberserver.CoreEndpoints;
import memberserver.MamaCircleEndpoints;
import memberserver.MemberServer;
import memberserver.UserEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The background services, started where the app starts them (the splash, the home screen, a page,
 * the vaccine schedule, the time axis), each doing its work against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundServicesTest {

    private final AppHarness harness = new AppHarness();
    /**
     * Set in start before each test, together with core, which is that server's core endpoints.
     */
    private MemberServer server;
    private CoreEndpoints core;

    @Before
    public void start() {
        server = harness.startServer();
        core = CoreEndpoints.of(server);
    }

    @After
    public void stop() {
        harness.stop();
    }

    private void openHome() {
        // Opening the navigator home screen is what starts most of the services tested here.
        harness.start(new Intent(AppHarness.app(), NavigatorHomeActivity.class));
    }

    /** Runs the services the app has started; returns the one of the given type (fails if the app does not start it in time). */
    private <T extends Service> T started(Class<T> type) {
        // Matches the recorded start intents by class name and waits up to 10 s. If the app never
        // starts the service, this wait fails first.
        AppHarness.waitUntil(type.getSimpleName() + " started", () -> shadowOf(AppHarness.app()).getAllStartedServices()
                .stream().anyMatch(i -> type.getName().equals(i.getComponent().getClassName())), Duration.ofSeconds(10));
        T found = null;
        // Every started service is run, and the last instance of the requested type is kept.
        for (Service service : harness.runStartedServices()) {
            if (type.isInstance(service)) {
                found = type.cast(service);
            }
        }
        // The wait can succeed while the run yields no instance of the type. In that case this
        // throws an AssertionError.
        if (found == null) {
            throw new AssertionError(type.getSimpleName() + " was not started");
        }
        return found;
    }

    private boolean requested(String path) {
        // Matches the exact request path, not a prefix.
        return server.received.stream().anyMatch(r -> r.path.equals(path));
    }

    @Test
    public void homeInitialisesTheMembersGrowthValue() {
        harness.login("2001");
        openHome();

        started(ServiceInitGrowthValue.class);

        // The preference string listing the users whose growth value was set up must contain the
        // member's id preceded by "#".
        AppHarness.waitUntil("growth init", () -> SharedPrefsUtils.getCommonStringWithFallback(AppHarness.app(),
                "init_growth_value_user_list").contains("#2001"), Duration.ofSeconds(10));
        // The server now holds a growth value of 0 for the member.
        assertEquals(Integer.valueOf(0), core.growthValues.get("2001"));
    }

    @Test
    public void homeSetsTheMembersKolState() {
        harness.login("2002");
        // The KOL level and the coupon-distributor flag are set on the server before the home
        // screen asks for them.
        core.kolLevels.put("2002", "3");
        core.couponDistributors.put("2002", true);
        openHome();

        ServiceInitKOL service = started(ServiceInitKOL.class);

        // The service stops itself when it is done, so its stop marks the point where the user
        // flags should be set.
        AppHarness.waitUntil("kol", () -> shadowOf(service).isStoppedBySelf(), Duration.ofSeconds(10));
        assertTrue(UserInfo.getInstance(AppHarness.app()).getUser().isKOL());
        assertTrue(UserInfo.getInstance(AppHarness.app()).getUser().isAbleDistributeCoupon());
    }

    @Test
    public void homeStoresTheServersRegions() {
        // No login is needed for the region data.
        openHome();

        started(ServiceLocationDataUpdate.class);

        AppHarness.waitUntil("regions", () -> LocationDao.getInstance(AppHarness.app()).hasProvinceData(), Duration.ofSeconds(10));
        // The region code for 广州市 comes from the server's region data.
        assertEquals("440100", LocationDao.getInstance(AppHarness.app()).queryCodeByName("广州市"));
    }

    /** An update from the first version, whose regions database ("hyt", version 1) has no region table yet. */
    @Test
    public void homeStoresTheServersRegionsAfterAnUpdateFromTheFirstVersion() {
        // Deleting any earlier database first makes this version-1 database the one the app finds.
        AppHarness.app().deleteDatabase("hyt");
        SQLiteDatabase first = AppHarness.app().openOrCreateDatabase("hyt", Context.MODE_PRIVATE, null);
        // Only the parameter table and the base-data version table exist. The region table must
        // come from the upgrade.
        first.execSQL(ParamsRecord.CREATE_TABLE_SQL);
        first.execSQL(BaseDataVersion.CREATE_TABLE_SQL);
        first.setVersion(1);
        // The database is closed so the app's own helper can open and upgrade it.
        first.close();
        openHome();

        started(ServiceLocationDataUpdate.class);

        AppHarness.waitUntil("regions", () -> LocationDao.getInstance(AppHarness.app()).hasProvinceData(), Duration.ofSeconds(10));
    }

    /** The base-data helper reads the regions database ("hyt") after the region helper has opened it at its version. */
    @Test
    public void theRegionsDatabaseReadsAlsoThroughTheBaseDataHelper() {
        // The version is written through BaseDataVersionDao and read back through
        // BaseDataVersionManager. Both work on the same database.
        BaseDataVersion province = new BaseDataVersion();
        province.setName("province");
        province.setCode("3");
        BaseDataVersionDao.getInstance(AppHarness.app()).insertVersion(province);

        // The code "3" stored as a string is read back as the int 3.
        assertEquals(3, BaseDataVersionManager.getInstance(AppHarness.app()).findVersion("province"));
    }

    @Test
    public void homeRemindsOfNewsFromTheMembersCardShops() {
        harness.login("2004");
        // The member gets card 10008 on the server, so the service has a shop to check.
        memberserver.MamaShopEndpoints.of(server).giveCard("2004", "10008");
        openHome();

        started(ServiceCheckShopWithNewRemind.class);

        // the flag is set after the broadcast
        AppHarness.waitUntil("the reminder", () -> (Boolean) org.robolectric.util.ReflectionHelpers.getField(
                BasicApplication.getInstance(), "shopMsgRemind"), Duration.ofSeconds(10));
        // The shopMsgRemind broadcast must have been sent as well.
        assertTrue(shadowOf(AppHarness.app()).getBroadcastIntents().stream()
                .anyMatch(i -> BroadcastActions.shopMsgRemind.equals(i.getAction())));
    }

    @Test
    public void homeUploadsTheLogFile() throws Exception {
        harness.login("2003");
        // The file is written before the home screen starts, so the service has log content to
        // send.
        FileUtil.writeFile(new File(StorageUtil.getSdCardPath() + "/mama100_data/log.txt"), "启动日志", false);
        openHome();

        started(ServiceUploadLog.class);

        // Uploaded logs are kept per member id, and this one must not be empty.
        AppHarness.waitUntil("log upload", () -> core.uploadedLogs.containsKey("2003"), Duration.ofSeconds(10));
        assertFalse(core.uploadedLogs.get("2003").isEmpty());
    }

    /** The upload fails, so the service keeps running; the next home start tries the upload again. */
    @Test
    public void aFailedLogUploadIsTriedAgainOnTheNextStart() throws Exception {
        harness.login("2003");
        FileUtil.writeFile(new File(StorageUtil.getSdCardPath() + "/mama100_data/log.txt"), "启动日志", false);
        String upload = "/auth/sys/uploadLogFileV2P2.action";
        // Every upload is answered with code 500, so the first attempt fails.
        server.on(upload, request -> MemberServer.response("500", "服务器繁忙"));
        openHome();
        ServiceUploadLog service = started(ServiceUploadLog.class);
        // The wait covers both the request reaching the server and the upload thread having ended.
        // The thread is read by reflection.
        AppHarness.waitUntil("first upload", () -> requested(upload) && !((Thread) org.robolectric.util.ReflectionHelpers
                .getField(service, "uploadThread")).isAlive(), Duration.ofSeconds(10));

        // Calling onStartCommand on the same instance with start id 2 stands for the next home
        // start.
        service.onStartCommand(new Intent(AppHarness.app(), ServiceUploadLog.class), 0, 2);

        // Exactly two upload requests, one per start.
        AppHarness.waitUntil("second upload", () -> server.received.stream().filter(r -> r.path.equals(upload)).count() == 2,
                Duration.ofSeconds(10));
    }

    @Test
    public void homeUploadsTheStoredPageViewsAndClearsThem() {
        // addPV stores the page view asynchronously, so the test waits for it before moving its
        // creation time back.
        StatisticsUtil.addPV(AppHarness.app(), "1000100");
        AppHarness.waitUntil("pv stored", () -> !SharedPrefsUtils.getPvData(AppHarness.app(), StatisticsUtil.NEW_PV_DATA).isEmpty(),
                Duration.ofSeconds(5));
        // the page views were counted over ten minutes ago
        SharedPrefsUtils.putCommonStringValue(AppHarness.app(), "pv_create_time",
                String.valueOf(System.currentTimeMillis() - 11 * 60 * 1000));
        // The creation time was set 11 × 60 × 1000 = 660,000 ms back, which is more than the ten
        // minutes checked here.
        openHome();

        started(ServiceUploadPVStatistics.class);

        AppHarness.waitUntil("pv upload", () -> core.pageViews.stream().anyMatch(pv -> pv.contains("1000100")),
                Duration.ofSeconds(10));
        // Once uploaded, the stored page views no longer contain the page.
        AppHarness.waitUntil("pv cleared", () -> !SharedPrefsUtils.getPvData(AppHarness.app(), StatisticsUtil.NEW_PV_DATA)
                .contains("1000100"), Duration.ofSeconds(5));
    }

    /** A page view's variables are stored with it. */
    @Test
    public void aPageViewIsStoredWithItsVariables() {
        // The third argument is stored as var_x. The fourth argument is empty.
        StatisticsUtil.addPV(AppHarness.app(), "1000100", "S100", "");

        AppHarness.waitUntil("pv stored", () -> SharedPrefsUtils.getPvData(AppHarness.app(), StatisticsUtil.NEW_PV_DATA)
                .contains("\"var_x\":\"S100\""), Duration.ofSeconds(5));
    }

    @Test
    public void theSplashLoadsAndUnpacksThePopupPages() throws Exception {
        // The popup's page is a zip holding one index.html. Its last value here is "-1".
        core.addPopup("p1", "TAB_SHOP", "spring", zip("index.html", "<html>春季活动</html>"), "-1");
        harness.start(new Intent(AppHarness.app(), WelcomeActivity.class));

        started(ServiceLoadURL.class);

        // The test expects the server to publish each popup's zip under /popup/ with the popup's
        // name.
        String url = "http://127.0.0.1:" + server.port() + "/popup/spring.zip";
        // getLocalPath returns a non-empty path once the page has been downloaded and unpacked.
        AppHarness.waitUntil("popup page", () -> !FileUtil.getLocalPath(AppHarness.app(), url).isEmpty(), Duration.ofSeconds(10));
        assertTrue(requested("/sys/o2o/getPopWindowInfo.do"));
    }

    /** A last popup that is not to be shown still leaves the earlier ones announced. */
    @Test
    public void theSplashAnnouncesThePopupsWhenTheLastIsNotShown() throws Exception {
        core.addPopup("p1", "TAB_SHOP", "spring", zip("index.html", "<html>春季活动</html>"), "-1");
        // The last popup has "0" as its last value, which the test's description treats as not to
        // be shown.
        core.addPopup("p2", "TAB_SHOP", "summer", zip("index.html", "<html>夏季活动</html>"), "0");
        harness.start(new Intent(AppHarness.app(), WelcomeActivity.class));

        ServiceLoadURL service = started(ServiceLoadURL.class);

        // The service stops itself once its downloads are done. After that, the PopWindowInfo
        // broadcast must have been sent.
        AppHarness.waitUntil("downloads done", () -> shadowOf(service).isStoppedBySelf(), Duration.ofSeconds(10));
        assertTrue(shadowOf(AppHarness.app()).getBroadcastIntents().stream().anyMatch(i -> "PopWindowInfo".equals(i.getAction())));
    }

    @Test
    public void homeDownloadsTheNewReleaseAndOpensTheInstaller() throws Exception {
        byte[] apk = "apk-bytes".getBytes(StandardCharsets.UTF_8);
        // Release 9999 is published with these bytes and the note "新版本".
        core.publishRelease(9999, apk, "新版本");
        openHome();
        // Clearing the earlier activity starts means the next started activity is the installer.
        shadowOf(AppHarness.app()).clearNextStartedActivities();

        started(ServiceUpdateDownloadApk.class);

        // peek leaves the intent in place, so the getNextStartedActivity call below returns the
        // same one.
        AppHarness.waitUntil("installer", () -> {
            Intent next = shadowOf(AppHarness.app()).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        }, Duration.ofSeconds(10));
        Intent install = shadowOf(AppHarness.app()).getNextStartedActivity();
        // This is the standard MIME type for an Android package.
        assertEquals("application/vnd.android.package-archive", install.getType());
        File file = new File(install.getData().getPath());
        // The file at the intent's data path must hold exactly the published bytes.
        assertArrayEquals(apk, java.nio.file.Files.readAllBytes(file.toPath()));
    }

    @Test
    public void withoutANewReleaseTheUpdateCheckDownloadsNothing() {
        openHome();

        started(ServiceUpdateDownloadApk.class);

        AppHarness.waitUntil("check", () -> requested("/sys/checkAppVerV260.action"), Duration.ofSeconds(10));
        // Idling for 500 ms after the check gives any download request time to reach the server.
        AppHarness.idle(Duration.ofMillis(500));
        assertFalse(server.received.stream().anyMatch(r -> r.path.startsWith("/download/")));
    }

    @Test
    public void aPagesSignInReminderIsPostedInItsTimeWindow() {
        // The page is opened with a relative URL.
        EventsDetailsActivity page = (EventsDetailsActivity) harness.start(
                new Intent(AppHarness.app(), EventsDetailsActivity.class).putExtra("url", "html5/sign/index.html"));
        // The WebView is the first child of the web layout.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.web_layout)).getChildAt(0);
        EventsDetailsActivity.JsBridge bridge = (EventsDetailsActivity.JsBridge) shadowOf(web).getJavascriptInterface("mama100");

        // The reminder window runs from 00:00 to 23:59, so the test falls inside it at almost any
        // time of day.
        bridge.exec("onRemind", "onFailed", "Platform", "remind", "{\"action\":\"set\",\"remind\":{\"key\":\"sign\",\"status\":1,"
                + "\"fromTime\":\"00:00\",\"endTime\":\"23:59\",\"defaultMessage\":\"今天还没签到哦\"}}");
        started(ServiceCheckSign.class);

        NotificationManager notifications = (NotificationManager) AppHarness.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The reminder is posted under id 222, and its text is the page's default message.
        AppHarness.waitUntil("reminder", () -> shadowOf(notifications).getNotification(222) != null, Duration.ofSeconds(5));
        assertEquals("今天还没签到哦", shadowOf(notifications).getNotification(222).extras
                .getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void theVaccineScheduleSetsTheAlarmOfTheChildsNextVaccine() {
        UserEndpoints.Member member = UserEndpoints.of(server).addMember("13800001001", "123456");
        // The child is 75 days old, computed the same way as in the vaccine tests.
        String birth = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 75 * 86_400_000L));
        Map<String, String> child = new LinkedHashMap<>();
        child.put("id", "k1");
        child.put("name", "小宝");
        child.put("genderCode", "001");
        child.put("birthdate", birth);
        child.put("birthdateFront", birth);
        member.children.add(child);
        // The child is also put into the member's profile on the core endpoints, under "childs".
        core.profile(member.id).put("childs", List.of(child));
        harness.login(member.id);
        VaccineMainActivity schedule = (VaccineMainActivity) harness.start(
                new Intent(AppHarness.app(), VaccineMainActivity.class).putExtra("source_from", "1000117"));
        ExpandableListView vaccines = (ExpandableListView) schedule.findViewById(R.id.lv_vaccine);
        AppHarness.waitUntil("the schedule", () -> vaccines.getExpandableListAdapter() != null, Duration.ofSeconds(10));
        // the 3-month vaccine, still ahead; the member sets its reminder (the time dialog's answer)
        schedule.onChildClick(vaccines, null, 3, 0, 0);
        // Group 3, child 0 is the 3-month vaccine.
        VaccineDetailActivity detail = (VaccineDetailActivity) harness.start(shadowOf(schedule).getNextStartedActivity());
        // Calls the dialog's answer directly, with time 09:00 and count 1.
        detail.onResultWithCount("09:00", 1);
        // Saving the reminder starts a service. The test waits until a start is queued.
        AppHarness.waitUntil("the reminder saved", () -> shadowOf(AppHarness.app()).peekNextStartedService() != null,
                Duration.ofSeconds(10));

        started(ServiceVaccineTip.class);

        AlarmManager alarms = (AlarmManager) AppHarness.app().getSystemService(Context.ALARM_SERVICE);
        // The alarm must be set for some time after now.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        // The alarm's saved intent is passed straight to PushNotification.onReceive, as if the
        // alarm had fired.
        new PushNotification().onReceive(AppHarness.app(), shadowOf(alarm.operation).getSavedIntent());
        NotificationManager notifications = (NotificationManager) AppHarness.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The reminder text starts with the child's name and the vaccine due.
        assertTrue(shadowOf(notifications).getNotification(PushNotification.NOTIFICATION_ID).extras
                .getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("您的宝宝小宝到了接种百白破疫苗（第一次）"));
    }

    @Test
    public void theTimeAxisDeletesAgainTheSubjectsWhoseDeleteFailed() {
        harness.login("4001");
        // The server holds a subject for member 4001.
        MamaCircleEndpoints.Subject subject = MamaCircleEndpoints.of(server).addSubject("4001", "旧的主题");
        // This local record stands for that subject: it carries the server id, the member id, the
        // content and an empty picture list.
        TimeAxisSubjectTable record = new TimeAxisSubjectTable();
        record.setLocalId("local-1");
        record.setServerId(subject.shareId);
        record.setUserId(4001);
        record.setContent(subject.content);
        record.setCreatedTime("2026-01-01 10:00:00");
        record.setUploadTime("2026-01-01 10:00:00");
        record.setPictures(new ArrayList<>());
        AxisDataManager axis = AxisDataManager.getInstance(AppHarness.app());
        axis.addRecord(record);
        // Marks the record's delete as failed, so the time axis has a delete to retry.
        axis.markDeleteFailed(record);
        // Opening the member's own time axis is what starts the retry service.
        harness.start(new Intent(AppHarness.app(), PersonalTimeAxisActivity.class)
                .putExtra("Y_User", UserInfo.getInstance(AppHarness.app()).getY_User()));

        started(ServiceReDeleteLastFailedDeletedSubject.class);

        // The server marks the subject as deleted, and then the member's local records count drops
        // to 0.
        AppHarness.waitUntil("delete retried", () -> subject.deleted, Duration.ofSeconds(10));
        AppHarness.waitUntil("local record", () -> axis.countPersonalRecords(4001) == 0, Duration.ofSeconds(5));
    }

    private static byte[] zip(String name, String content) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes the zip stream, which writes the central directory before the
        // bytes are read.
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry(name));
            out.write(content.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        // Returns a zip archive in memory with one UTF-8 entry.
        return bytes.toByteArray();
    }
}
