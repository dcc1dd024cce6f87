package com.lanritia.android.member.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lanritia.android.member.AppHarness;
import com.lanritia.android.member.activities.vaccine.bean.RemaindVaccineList;
import com.lanritia.android.member.activities.vaccine.bean.VaccineDate;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.db.TimeAxisSubjectTable;
import com.lanritia.android.member.getui.PushNotification;
import com.lanritia.android.member.json.GsonUtils;
import com.lanritia.android.member.json.cache.AxisDataManager;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.statistic.ServiceUploadPVStatistics;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.types.Child;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.StorageUtil;
import com.lanritia.android.member.util.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import memberserver.CoreEndpoints;
import memberserver.MamaCircleEndpoints;
import memberserver.MemberServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** The background services, each doing its work against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundServicesTest {

    private final AppHarness harness = new AppHarness();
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

    private static <T extends android.app.Service> T run(Class<T> service) {
        return Robolectric.buildService(service, new Intent(AppHarness.app(), service)).create().startCommand(0, 1).get();
    }

    private boolean requested(String path) {
        return server.received.stream().anyMatch(r -> r.path.equals(path));
    }

    @Test
    public void initGrowthValueRecordsTheMemberAfterTheServerInitialisedIt() {
        harness.login("2001");

        run(ServiceInitGrowthValue.class);

        AppHarness.waitUntil("growth init", () -> SharedPrefsUtils.getCommonStringWithFallback(AppHarness.app(),
                "init_growth_value_user_list").contains("#2001"), Duration.ofSeconds(10));
        assertEquals(Integer.valueOf(0), core.growthValues.get("2001"));
    }

    @Test
    public void initKolSetsTheMembersKolState() {
        harness.login("2002");
        core.kolLevels.put("2002", "3");
        core.couponDistributors.put("2002", true);

        ServiceInitKOL service = run(ServiceInitKOL.class);

        AppHarness.waitUntil("kol", () -> shadowOf(service).isStoppedBySelf(), Duration.ofSeconds(10));
        assertTrue(UserInfo.getInstance(AppHarness.app()).getUser().isKOL());
        assertTrue(UserInfo.getInstance(AppHarness.app()).getUser().isAbleDistributeCoupon());
    }

    @Test
    public void locationDataUpdateStoresTheServersRegions() {
        run(ServiceLocationDataUpdate.class);

        AppHarness.waitUntil("regions", () -> LocationDao.getInstance(AppHarness.app()).hasProvinceData(), Duration.ofSeconds(10));
        assertEquals("440100", LocationDao.getInstance(AppHarness.app()).queryCodeByName("广州市"));
    }

    @Test
    public void uploadLogSendsTheLogFile() throws Exception {
        harness.login("2003");
        File log = new File(StorageUtil.getRootPath(), "log.txt");
        FileUtil.writeFile(log, "启动日志", false);
        SharedPrefsUtils.putCommonStringValue(AppHarness.app(), "log_file_name", log.getPath());

        run(ServiceUploadLog.class);

        AppHarness.waitUntil("log upload", () -> core.uploadedLogs.containsKey("2003"), Duration.ofSeconds(10));
        assertFalse(core.uploadedLogs.get("2003").isEmpty());
    }

    @Test
    public void uploadPvStatisticsSendsTheStoredPageViewsAndClearsThem() {
        StatisticsUtil.addPV(AppHarness.app(), "1000100");
        AppHarness.waitUntil("pv stored", () -> !SharedPrefsUtils.getPvData(AppHarness.app(), StatisticsUtil.NEW_PV_DATA).isEmpty(),
                Duration.ofSeconds(5));

        run(ServiceUploadPVStatistics.class);

        AppHarness.waitUntil("pv upload", () -> !core.pageViews.isEmpty(), Duration.ofSeconds(10));
        assertTrue(core.pageViews.get(0).contains("1000100"));
        AppHarness.waitUntil("pv cleared", () -> SharedPrefsUtils.getPvData(AppHarness.app(), StatisticsUtil.NEW_PV_DATA).isEmpty(),
                Duration.ofSeconds(5));
    }

    @Test
    public void loadUrlDownloadsAndUnpacksThePopupPages() throws Exception {
        core.addPopup("p1", "TAB_SHOP", "spring", zip("index.html", "<html>春季活动</html>"), "-1");

        run(ServiceLoadURL.class);

        String url = "http://127.0.0.1:" + server.port() + "/popup/spring.zip";
        AppHarness.waitUntil("popup page", () -> !FileUtil.getLocalPath(AppHarness.app(), url).isEmpty(), Duration.ofSeconds(10));
        assertTrue(requested("/sys/o2o/getPopWindowInfo.do"));
    }

    @Test
    public void updateCheckDownloadsTheNewReleaseAndOpensTheInstaller() throws Exception {
        byte[] apk = "apk-bytes".getBytes(StandardCharsets.UTF_8);
        core.publishRelease(9999, apk, "新版本");

        Intent intent = new Intent(AppHarness.app(), ServiceUpdateDownloadApk.class).putExtra("is_auto_flag", false);
        Robolectric.buildService(ServiceUpdateDownloadApk.class, intent).create().startCommand(0, 1);

        AppHarness.waitUntil("installer", () -> {
            Intent next = shadowOf(AppHarness.app()).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        }, Duration.ofSeconds(10));
        Intent install = shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File file = new File(install.getData().getPath());
        assertArrayEquals(apk, java.nio.file.Files.readAllBytes(file.toPath()));
    }

    @Test
    public void updateCheckWithoutANewReleaseDownloadsNothing() {
        Intent intent = new Intent(AppHarness.app(), ServiceUpdateDownloadApk.class).putExtra("is_auto_flag", true);
        Robolectric.buildService(ServiceUpdateDownloadApk.class, intent).create().startCommand(0, 1);

        AppHarness.waitUntil("check", () -> requested("/sys/checkAppVerV260.action"), Duration.ofSeconds(10));
        AppHarness.idle(Duration.ofMillis(500));
        List<MemberServer.Request> downloads = server.received.stream().filter(r -> r.path.startsWith("/download/")).toList();
        assertTrue(downloads.isEmpty());
    }

    @Test
    public void checkSignPostsTheSignInReminderInItsTimeWindow() {
        // as the H5 page's platform reminder (HandlerPlatformRemind) stores it
        StorageUtils.setInt("remind", "sigin_status", 1, AppHarness.app());
        StorageUtils.setString("remind", "sigin_fromTime", "00:00", AppHarness.app());
        StorageUtils.setString("remind", "sigin_endTime", "23:59", AppHarness.app());
        StorageUtils.setString("remind", "sigin_defaultMessage", "今天还没签到哦", AppHarness.app());

        run(ServiceCheckSign.class);

        NotificationManager notifications = (NotificationManager) AppHarness.app().getSystemService(Context.NOTIFICATION_SERVICE);
        AppHarness.waitUntil("reminder", () -> shadowOf(notifications).getNotification(222) != null, Duration.ofSeconds(5));
    }

    @Test
    public void vaccineTipSetsTheAlarmWhoseMessageTheAppShows() {
        UserInfo.getInstance(AppHarness.app()).getUser().setChilds(new ArrayList<>(List.of(new Child())));
        VaccineDate date = new VaccineDate();
        date.setChildName("小雨");
        date.setVaccineName("乙肝疫苗");
        date.setRemindTime("2099-01-01 10:00:00");
        RemaindVaccineList reminders = new RemaindVaccineList().updateVaccineDateList(null, date);
        SharedPrefsUtils.putCommonString("vaccine", GsonUtils.toJsonExposed(reminders), AppHarness.app());

        run(ServiceVaccineTip.class);

        AlarmManager alarms = (AlarmManager) AppHarness.app().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(DateUtils.parseToMillis("2099-01-01 10:00:00"), alarm.getTriggerAtMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new PushNotification().onReceive(AppHarness.app(), fired);
        NotificationManager notifications = (NotificationManager) AppHarness.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(notifications).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT)
                .toString().contains("乙肝疫苗"));
    }

    @Test
    public void reDeleteRemovesTheSubjectsWhoseDeleteFailedBefore() {
        harness.login("4001");
        MamaCircleEndpoints.Subject subject = MamaCircleEndpoints.of(server).addSubject("4001", "旧的主题");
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
        axis.markDeleteFailed(record);

        assertTrue(axis.hasDeleteFailed());

        run(ServiceReDeleteLastFailedDeletedSubject.class);

        AppHarness.waitUntil("delete retried", () -> subject.deleted, Duration.ofSeconds(10));
        AppHarness.waitUntil("local record", () -> axis.countPersonalRecords(4001) == 0, Duration.ofSeconds(5));
    }

    private static byte[] zip(String name, String content) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry(name));
            out.write(content.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return bytes.toByteArray();
    }
}
