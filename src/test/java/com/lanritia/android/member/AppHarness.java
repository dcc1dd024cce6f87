package com.lanritia.android.member;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.WindowManagerGlobal;

import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.user.GetTokenReq;
import com.lanritia.android.member.global.BasicApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import memberserver.MemberServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app as a phone would, against the stand-in member server: Robolectric has already
 * created the Application from the manifest; {@link #startServer()} starts the server on
 * 127.0.0.1 and points the app's own server setting at it; {@link #launch()} starts the
 * launcher activity and follows the screens it opens.
 */
public final class AppHarness {

    /**
     * The app's classes that keep a singleton, a Context or a Handler(Thread) in a static field. Robolectric gives each
     * test a new Application, but static fields outlive it: a singleton made in an earlier test reads
     * that test's (stale) preferences, e.g. an expired token. A new harness forgets them.
     */
    private static final String[] SINGLETONS = {
            "com.lanritia.android.hyt.activities.message.chat.messageutil.HxLoginUserInfoUtil",
            "com.lanritia.android.hyt.activities.message.chat.messageutil.UserDataValuesUtil",
            "com.lanritia.android.hyt.activities.message.chat.store.HxLoginInfoStore",
            "com.lanritia.android.hyt.activities.message.chat.store.MessageUserStore",
            "com.lanritia.android.member.activities.ActivityManager",
            "com.lanritia.android.member.activities.ActivityStack",
            "com.lanritia.android.member.activities.mamacircle.MaMaCircleHelper",
            "com.lanritia.android.member.activities.mamacircle.MamaCircleController",
            "com.lanritia.android.member.activities.mamacircle.ftfrequest.FtfDetailRequest",
            "com.lanritia.android.member.activities.mamacircle.ftfrequest.FtfEditRequest",
            "com.lanritia.android.member.activities.mamacircle.ftfrequest.FtfListRequest",
            "com.lanritia.android.member.activities.mamacircle.ftfrequest.FtfMemberListRequest",
            "com.lanritia.android.member.activities.mamacircle.ftfrequest.ShareTopicRequest",
            "com.lanritia.android.member.activities.mamacircle.provider.FtfCreateProvider",
            "com.lanritia.android.member.activities.mamacircle.provider.FtfDtailProvider",
            "com.lanritia.android.member.activities.mamacircle.provider.FtfJoinUserProvider",
            "com.lanritia.android.member.activities.mamacircle.provider.FtfListProvider",
            "com.lanritia.android.member.activities.mamacircle.provider.MamaCircleProvider",
            "com.lanritia.android.member.activities.mamacircle.widget.photoalbum.AlbumDataManager",
            "com.lanritia.android.member.activities.mamaknow.net.KnowApiClient",
            "com.lanritia.android.member.activities.mamaknow.provider.MamaKnowProvider",
            "com.lanritia.android.member.activities.mamaknow.share.Y_Answer",
            "com.lanritia.android.member.activities.mamaknow.share.Y_KnowTag",
            "com.lanritia.android.member.activities.mamaknow.share.Y_Question",
            "com.lanritia.android.member.activities.mamashop.api.MamaShopApi2",
            "com.lanritia.android.member.activities.mamashop.bean.Y_ActExtraBean",
            "com.lanritia.android.member.activities.mamashop.bean.Y_Address",
            "com.lanritia.android.member.activities.mamashop.bean.Y_Coupon",
            "com.lanritia.android.member.activities.mamashop.bean.Y_ErrorResInfo",
            "com.lanritia.android.member.activities.mamashop.bean.Y_ImagePair",
            "com.lanritia.android.member.activities.mamashop.bean.Y_Product",
            "com.lanritia.android.member.activities.mamashop.bean.Y_ProductPacket",
            "com.lanritia.android.member.activities.mamashop.bean.Y_ReceiverAddress",
            "com.lanritia.android.member.activities.mamashop.bean.Y_Shop",
            "com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new",
            "com.lanritia.android.member.activities.mamashop.provider.Y_MamaShopProvider",
            "com.lanritia.android.member.activities.message.MessageController",
            "com.lanritia.android.member.activities.mothershop.GoodsCategoryListController",
            "com.lanritia.android.member.activities.mothershop.MotherShopHomeController",
            "com.lanritia.android.member.activities.mothershop.Y_PublishOrderCommentsActivity",
            "com.lanritia.android.member.activities.mothershop.domain.HtmlCoupon",
            "com.lanritia.android.member.activities.mothershop.domain.HtmlProductBean",
            "com.lanritia.android.member.activities.mothershop.domain.HtmlStoreInfo",
            "com.lanritia.android.member.activities.mothershop.netbean.bean.ExchangeProdBean",
            "com.lanritia.android.member.activities.mothershop.netbean.bean.JsonSppCarCtnBean",
            "com.lanritia.android.member.activities.mothershop.netbean.bean.SppProdBean",
            "com.lanritia.android.member.activities.vaccine.api.VaccineApi",
            "com.lanritia.android.member.activities.vaccine.util.VaccineUtil",
            "com.lanritia.android.member.adapter.common.ViewHolder",
            "com.lanritia.android.member.api.CardApi",
            "com.lanritia.android.member.api.CommentApi",
            "com.lanritia.android.member.api.DiscoveryApi",
            "com.lanritia.android.member.api.GrowthApi",
            "com.lanritia.android.member.api.IdentityCardApi",
            "com.lanritia.android.member.api.MessageApi",
            "com.lanritia.android.member.api.PointApi",
            "com.lanritia.android.member.api.ShareApi",
            "com.lanritia.android.member.api.ShopApi",
            "com.lanritia.android.member.api.ShopApi2",
            "com.lanritia.android.member.api.ShopCartApi",
            "com.lanritia.android.member.api.SystemApi",
            "com.lanritia.android.member.api.UserApi",
            "com.lanritia.android.member.bean.babyshop.AdvertImageResBean",
            "com.lanritia.android.member.bean.info.AppInfo",
            "com.lanritia.android.member.bean.info.DeviceInfo",
            "com.lanritia.android.member.bean.info.ProcessInfo",
            "com.lanritia.android.member.bean.info.ThirdPartyInfo",
            "com.lanritia.android.member.bean.info.UserInfo",
            "com.lanritia.android.member.bean.json.ComnProdJson",
            "com.lanritia.android.member.bean.json.ExcOrGiftProdJson",
            "com.lanritia.android.member.bean.json.orderGoodsList.OrderGoodsListJson",
            "com.lanritia.android.member.bean.mothershop.ProdBean",
            "com.lanritia.android.member.bean.mothershop.ShopCarBean",
            "com.lanritia.android.member.businesslayer.db.AxisDataManager",
            "com.lanritia.android.member.businesslayer.db.BaseDataVersionManager",
            "com.lanritia.android.member.businesslayer.db.ComImgCacheManager",
            "com.lanritia.android.member.businesslayer.db.LocationDataManager",
            "com.lanritia.android.member.businesslayer.db.MsgDataManager",
            "com.lanritia.android.member.businesslayer.db.RegPointDataManager",
            "com.lanritia.android.member.businesslayer.http.AxisShareProvider",
            "com.lanritia.android.member.businesslayer.http.CommentProvider",
            "com.lanritia.android.member.businesslayer.http.FoundProvider",
            "com.lanritia.android.member.businesslayer.http.GrowingValueProvider",
            "com.lanritia.android.member.businesslayer.http.MemberCardProvider",
            "com.lanritia.android.member.businesslayer.http.MotherShopProvider",
            "com.lanritia.android.member.businesslayer.http.ShopCarProvider",
            "com.lanritia.android.member.businesslayer.http.SystemProvider",
            "com.lanritia.android.member.db.DataBaseOpenHelper",
            "com.lanritia.android.member.db.DatabaseHelper",
            "com.lanritia.android.member.db.MsgTable",
            "com.lanritia.android.member.db.base.ParamsDataManager",
            "com.lanritia.android.member.db.config.ParamsManager",
            "com.lanritia.android.member.db.location.InitBaseDataHelper",
            "com.lanritia.android.member.db.location.LocationDbHelper",
            "com.lanritia.android.member.domain.mothershop.HomeAdvertV22Res",
            "com.lanritia.android.member.global.ExcOrRegData",
            "com.lanritia.android.member.global.ExchangeRegisterData",
            "com.lanritia.android.member.global.UrlParser",
            "com.lanritia.android.member.http.RequestThrottle",
            "com.lanritia.android.member.json.cache.AxisDataManager",
            "com.lanritia.android.member.json.cache.BaseDataVersionDao",
            "com.lanritia.android.member.json.cache.ImageCacheDao",
            "com.lanritia.android.member.json.cache.LocationDao",
            "com.lanritia.android.member.json.cache.RegPointHistoryTable",
            "com.lanritia.android.member.service.ShopPopupCallback",
            "com.lanritia.android.member.statistic.StatisticsUtil",
            "com.lanritia.android.member.thirdparty.outwardWeibo.qq.QqAuthManager",
            "com.lanritia.android.member.thirdparty.outwardWeibo.sina.SinaAuthManager",
            "com.lanritia.android.member.thirdparty.outwardWeibo.weixin.WeiXinPlatform",
            "com.lanritia.android.member.types.share.Y_Comment",
            "com.lanritia.android.member.types.share.Y_Picture",
            "com.lanritia.android.member.types.share.Y_Send_Subject",
            "com.lanritia.android.member.types.share.Y_Special",
            "com.lanritia.android.member.types.share.Y_Subject",
            "com.lanritia.android.member.types.share.Y_Topic",
            "com.lanritia.android.member.types.share.Y_User",
            "com.lanritia.android.member.util.ExchangeCodeManager",
            "com.lanritia.android.member.wxapi.WXPayUtil",
            "com.lanritia.chat.impl.MessageDispatcher"
    };

    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private MemberServer server;

    public AppHarness() {
        forgetSingletons();
        allowEmbeddedActivities();
    }

    /**
     * TabActivity's tabs (NavigatorHomeActivity) and ActivityGroups start their activities through
     * LocalActivityManager; on sdk 35 the platform then asks SdkSandboxActivityAuthority, which needs the
     * system context that Robolectric does not have. The host turns off the platform flag that gates
     * that check, as the device's configuration would.
     */
    private static void allowEmbeddedActivities() {
        com.android.sdksandbox.flags.FakeFeatureFlagsImpl flags =
                new com.android.sdksandbox.flags.FakeFeatureFlagsImpl(new com.android.sdksandbox.flags.FeatureFlagsImpl());
        flags.setFlag(com.android.sdksandbox.flags.Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.android.sdksandbox.flags.Flags.class, "FEATURE_FLAGS", flags);
    }

    /** Clears the static singleton and Context fields of SINGLETONS (classes that are not in the build are skipped). */
    public static void forgetSingletons() {
        for (String name : SINGLETONS) {
            Class<?> type;
            try {
                type = Class.forName(name, false, AppHarness.class.getClassLoader());
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                Class<?> fieldType = field.getType();
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)
                        && (fieldType == type || Context.class.isAssignableFrom(fieldType)
                        || fieldType == Handler.class || fieldType == HandlerThread.class)) {
                    try {
                        field.setAccessible(true);
                        field.set(null, null);
                    } catch (ReflectiveOperationException | LinkageError e) {
                        throw new IllegalStateException("cannot reset " + field, e);
                    }
                }
            }
        }
    }

    /** Starts the stand-in member server and stores the app's server setting (a CustomServer) for it. */
    public MemberServer startServer() {
        // a phone with its shared storage mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            server = new MemberServer().start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        String port = String.valueOf(server.port());
        BasicApplication.getInstance().setServerAddress("127.0.0.1", port, port);
        return server;
    }

    /**
     * Makes the app a logged-in member as a login would: the server opens a login for the user,
     * and the app fetches its ticket, token and work key through its own ClientDataSupportV3
     * (UserApi.getToken), which stores them like any login answer; then it loads the member's
     * basic information (mid, bid, nick...) and hands it to UserInfo, as the start's auto-login
     * does. Returns the server's session.
     */
    public MemberServer.Session login(String userId) {
        MemberServer.Session session = server.login(userId);
        BaseRes res = UserApi.getInstance(app()).getToken(new GetTokenReq(session.tgt));
        if (!"100".equals(res.getCode())) {
            throw new IllegalStateException("login failed: " + res.getCode() + " " + res.getDesc());
        }
        UserInfo.getInstance(app()).saveResponseInfoIntoApplication(UserApi.getInstance(app()).getUserBasicInfo(new BaseReq()));
        return session;
    }

    /**
     * Ends the test as the process would end: the app's pooled tasks that are still running (AsyncTasks, the com.ab
     * task pools, and those their results start) and its own threads end within it, so that none (the location
     * timeout waits 5 s, a request left in flight, the subject upload) posts its result into the next test; its screens are destroyed, newest first, so that they stop their own timers (the
     * exchange-code countdown polls the server); and its windows close, so that a timer or thread the app leaves
     * running (the SMS countdowns, the advert pagers) updates views that nothing lays out any more; then stops the
     * server (call from @After).
     */
    public void stop() {
        long end = System.currentTimeMillis() + 20_000;
        do {
            while (poolTaskRunning() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep(50);
        } while ((poolTaskRunning() || !shadowOf(Looper.getMainLooper()).isIdle())
                && System.currentTimeMillis() < end);
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) {
                screens.get(i).destroy();
            }
        }
        WindowManagerGlobal.getInstance().closeAll(null, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Whether a pool thread other than the test's own is running a task rather than waiting for one, or one of the
     * app's own threads (the subject upload, the comment image savers) is still alive.
     */
    private static boolean poolTaskRunning() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() == Thread.currentThread()) {
                continue;
            }
            if (thread.getKey().getClass().getName().startsWith("com.lanritia.")) {
                return true;
            }
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().equals(ThreadPoolExecutor.class.getName())
                        && (frame.getMethodName().equals("getTask") || frame.getMethodName().equals("runWorker"))) {
                    if (frame.getMethodName().equals("runWorker")) {
                        return true;
                    }
                    break;
                }
            }
        }
        return false;
    }

    public MemberServer server() {
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the manifest's MAIN/LAUNCHER activity, lets its delayed work run and follows the
     * activities it starts; returns the screen on top.
     */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app().getPackageName());
        List<ResolveInfo> launchers = app().getPackageManager().queryIntentActivities(main, 0);
        if (launchers.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        main.setComponent(new ComponentName(app(), launchers.get(0).activityInfo.name));
        start(main);
        return follow(Duration.ofSeconds(3));
    }

    /** Starts the activity an intent names (created, started, resumed, visible). */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type,
                    parcelIntents ? delivered(intent) : intent).setup();
            screens.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * When set, started screens get their intent through a parcel (see delivered), as on a device. Off by default:
     * some screens' Parcelables lose fields in a parcel; tests that need distinct copies (a screen changing a list
     * that the screen before it still holds) switch it on.
     */
    public boolean parcelIntents;

    /**
     * The intent as a device delivers it: written to a parcel and read back, so the started screen gets copies of
     * the extras (a Serializable list, a Parcelable) and not the caller's own objects.
     */
    private static Intent delivered(Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } catch (RuntimeException e) {
            return intent; // an extra that cannot be parcelled: as before
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Runs the main looper for the given time (posted and delayed work, answers of background
     * tasks) while starting every activity the app asks for; returns the top unfinished screen.
     */
    public Activity follow(Duration time) {
        long end = System.currentTimeMillis() + time.toMillis();
        do {
            idle(Duration.ofMillis(100));
            // Robolectric hands back the newest start first: start them in the order the app asked.
            List<Intent> started = new ArrayList<>();
            Intent next;
            while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
                started.add(0, next);
            }
            for (Intent intent : started) {
                if (intent.getComponent() != null) {
                    start(intent);
                }
            }
        } while (System.currentTimeMillis() < end);
        return top();
    }

    /** Hands a finished screen's result back to the screen that started it. */
    public static void deliverResult(Activity caller, Activity finished) {
        ShadowActivity shadow = shadowOf(finished);
        shadowOf(caller).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    /** The newest screen that is not finishing. */
    public Activity top() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity activity = screens.get(i).get();
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /** The screens started so far, oldest first. */
    public List<Activity> screens() {
        List<Activity> activities = new ArrayList<>();
        for (ActivityController<? extends Activity> controller : screens) {
            activities.add(controller.get());
        }
        return activities;
    }

    /** Runs the services the app started so far (onCreate and onStartCommand with their intents). */
    @SuppressWarnings("unchecked")
    public List<Service> runStartedServices() {
        List<Service> services = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(app()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(next.getComponent().getClassName());
                ServiceController<? extends Service> controller = Robolectric.buildService(type, next).create().startCommand(0, 1);
                services.add(controller.get());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return services;
    }

    /** Lets the main looper run for the given (fake) time while background threads keep working. */
    public static void idle(Duration time) {
        long steps = Math.max(1, time.toMillis() / 20);
        for (long i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep(5);
        }
    }

    /**
     * Runs the main looper until the condition holds; fails after the timeout (real time), taken four
     * times over so that a slow or busy machine (CI has two cores) gives no false time-outs.
     */
    public static void waitUntil(String what, BooleanSupplier condition, Duration timeout) {
        long end = System.currentTimeMillis() + 4 * timeout.toMillis();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep(10);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
