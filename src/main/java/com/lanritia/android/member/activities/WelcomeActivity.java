/*
 * Shows the splash screen and then routes the user onward after a delay. On create it checks the
 * last exit time, and if isExitTimeValid fails it exits the whole app. Otherwise it starts the
 * channel and activation tasks, shows a cached splash image, starts location, analytics, a login
 * receiver and two services, and schedules the jump to NavigatorHomeActivity. When a tgt is stored
 * the user is logged in automatically. navigateByVersion then either opens the guide screen after
 * a version change or shows cached adverts. onDestroy cancels any pending jump and releases the
 * receiver, the locator and the image.
 */
package com.lanritia.android.member.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskPool;
import com.ab.task.AbTaskQueue;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.netbean.bean.AdBean;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.AdsRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.WelcomePageRes;
import com.lanritia.android.member.bean.info.AppInfo;
import com.lanritia.android.member.bean.info.ProcessInfo;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.location.PositionFixedHelper;
import com.lanritia.android.member.service.ServiceCheckSign;
import com.lanritia.android.member.service.ServiceLoadURL;
import com.lanritia.android.member.util.AppInitTask;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.StorageUtil;
import com.lanritia.android.member.util.ToastUtil;

/**
 * 欢迎页面
 */
public class WelcomeActivity extends Activity {
    /**
     * This preference flag is set once the activation task has been handed off. checkChannel reads
     * it, so activation starts on first launch, or on every launch for the "py" channel.
     */
    public static final String ACTIVATION_APP_KEY = "is_activation_app";// 激活APP
    // 退出时间限制
    private final static float EXIT_TIME_LIMIT = 640.0F;

    /**
     * The logged-in path always waits this long. The logged-out path waits splashDelayMillis
     * instead.
     */
    private static final int DELAY_MILLIS = 1000;// 欢迎页面展示1秒钟

    /**
     * The field is static, so once it is set to 0 it stays 0 for later WelcomeActivity instances
     * in the same process. Nothing in this class sets it back to DELAY_MILLIS.
     */
    private static int splashDelayMillis = DELAY_MILLIS;

    /**
     * 定位辅助类
     */
    private PositionFixedHelper appHelper;

    /**
     * 异步执行任务池实例
     */
    private AbTaskPool taskPool;

    /**
     * 顺序执行的任务队列
     */
    private AbTaskQueue taskQueue;


    private ImageView welcomeImage;

    /**
     * 延迟跳转使用的Handler
     */
    private final Handler startHandler = new Handler();

    /**
     * 判断是否为拼游渠道APP任务
     */
    private AbTaskItem channelCheckItem;

    /**
     * 激活APP任务
     */
    private AbTaskItem activationItem;



    /**
     * The tag is set per instance from the runtime class name and is used only by the receiver's
     * debug log.
     */
    String tag = getClass().getSimpleName();

    /**
     * 监听登录相关
     */
    private final BroadcastReceiver loginReceiver = new BroadcastReceiver() {

        // Either action registered in onCreate closes the splash. onDestroy then removes the
        // delayed navigation that was still pending.
        @Override
        public void onReceive(Context context, Intent intent) {

            // 监听到登录相关广播，关闭欢迎页面
            if (LogUtil.DEBUG) {
                Log.d(tag, "onReceive: " + intent);
            }

            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.debug(AppConstants.PROGRESS_TAG, getClass().getSimpleName() + "   onCreate");

        setContentView(R.layout.splash);

        // onResume runs the same check, so a splash that comes back to the foreground after too
        // long also exits.
        if (!isExitTimeValid()) {   //退出过久


            BasicApplication.getInstance().exitApp();
            finish();
        } else {

            // This runs first, so the queued channel check and the pooled activation task run
            // while the splash is visible.
            checkChannel();

            BasicApplication.getInstance().onWelcomeCreate();

            this.welcomeImage = (ImageView) findViewById(R.id.iv_welcome);

            loadSplashImage();

            // 统计
            com.umeng.analytics.MobclickAgent.updateOnlineConfig(BasicApplication.getInstance());
            com.umeng.analytics.AnalyticsConfig.enableEncrypt(true);
            com.umeng.analytics.MobclickAgent.setDebugMode(LogUtil.DEBUG);

            // 获取高精度位置
            initHelper();

            // The receiver is registered only on this branch. The exit branch never registers it,
            // which is why onDestroy wraps unregisterReceiver in a try.
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.lanritia.intent.action.LOGGED_IN");
            filter.addAction("com.lanritia.intent.action.LOGGED_OUT");
            registerReceiver(loginReceiver, filter);

            // 设置当前程序退出标志为假
            ProcessInfo.getInstance(getApplicationContext()).setToExit(false);

            new AppInitTask(this).execute();

            //设置插件升级提示默认显示
            AppInfo.getInstance(getApplicationContext()).setMama100PluginCameraUpdateTip(true);

            // 初始化sd卡路径
            initSdCardPath();

            // scheduleStart runs after initSdCardPath, so the sd-card root is already stored when
            // auto-login and the delayed navigation begin.
            scheduleStart();

            // 开启检测签名的服务
            if (!BaseActivity.isServiceRunning(this, ServiceCheckSign.class.getName())) {
                startService(new Intent(this, ServiceCheckSign.class));
            } else {
                // 如果服务运行起来了，先关闭服务，再开启服务
                stopService(new Intent(this, ServiceCheckSign.class));
                startService(new Intent(this, ServiceCheckSign.class));
            }
            startService(new Intent(this.getBaseContext(), ServiceLoadURL.class));

        }

    }
    /**
     * 检测当前激活用户是否为拼游用户
     */
    private void checkChannel() {
        // The pool and queue are fetched once as shared instances. The channel item goes to the
        // ordered queue and the activation item to the async pool.
        if (this.taskPool == null) {
            this.taskPool = AbTaskPool.getInstance();
        }
        if (this.taskQueue == null) {
            this.taskQueue = AbTaskQueue.getInstance();
        }

        if (this.channelCheckItem == null) {
            this.channelCheckItem = new AbTaskItem();
        }
        // A new listener is attached on every call, even when the task item already exists.
        this.channelCheckItem.listener = new HtmlCacheListener();

        this.taskQueue.execute(this.channelCheckItem);
        LogUtil.debug(getClass(), "check pinyou !!!!");

        // Activation runs when the flag was never set, or whenever the channel equals "py". The
        // flag is written as soon as the task is handed to the pool, not when the task succeeds.
        if (!SharedPrefsUtils.getCommonBoolean(ACTIVATION_APP_KEY, this) || AppInfo.getChannelNew(this.getApplicationContext()).equals("py")) {
            LogUtil.debug(getClass(), "check pinyou is real  !!!!");
            if (this.activationItem == null) {
                this.activationItem = new AbTaskItem();
            }
            this.activationItem.listener = new ActivateAppListener();
            this.taskPool.execute(this.activationItem);
            SharedPrefsUtils.putCommonBoolean(ACTIVATION_APP_KEY, true, this);
        }
    }


    /**
     * 显示启动页广告
     */
    private void showAdvert() {
        // 获取广告列表
        String advertInfoStr = SharedPrefsUtils.getCommonString("advert_list_res", this);
        // The advert screen opens only if every ad image is cached under "/.advertise/". One
        // missing file, or an advert without an image, skips it entirely. The file name is the
        // text after the last "/", for example ".../ads/b.png" is checked as "b.png".
        if (!TextUtils.isEmpty(advertInfoStr)) {
            Gson gson = new Gson();
            AdsRes adsRes = gson.fromJson(advertInfoStr, AdsRes.class);
            // A null or empty ad list opens nothing.
            if (adsRes != null && adsRes.getAds() != null && !adsRes.getAds().isEmpty()) {
                for (int i = 0; i < adsRes.getAds().size(); i++) {
                    AdBean adBean = adsRes.getAds().get(i);
                    // 检查广告图片缓存在本地的话才显示
                    if (TextUtils.isEmpty(adBean.getImg())
                            || !FileUtil.exists(adBean.getImg().substring(adBean.getImg().lastIndexOf("/") + 1),
                            "/.advertise/")) {
                        return;
                    }
                }
                // The raw JSON string is forwarded rather than the parsed list, so AdvertActivity
                // receives exactly what was stored.
                startActivity(new Intent(this.getApplicationContext(), AdvertActivity.class).putExtra("advertises", advertInfoStr));
            }
        }
    }

    /**
     * 加载启动页图片
     */
    private void loadSplashImage() {
        // 获取启动页配置
        String splashInfoStr = SharedPrefsUtils.getCommonString("splash_list_res", this);
        // With no stored splash config, the image view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(splashInfoStr)) {
            Gson gson = new Gson();
            WelcomePageRes welcomePageRes = gson.fromJson(splashInfoStr, WelcomePageRes.class);
            if (welcomePageRes != null) {
                // 如果在节日配置时间内，显示节日图片
                if (!TextUtils.isEmpty(welcomePageRes.getFesStartTime()) && !TextUtils.isEmpty(welcomePageRes.getFesEndTime())) {
                    // The times are compared against System.currentTimeMillis, so they are epoch
                    // milliseconds. A non-numeric value makes Long.parseLong throw
                    // NumberFormatException.
                    long fesStartTime = Long.parseLong(welcomePageRes.getFesStartTime());
                    long fesEndTime = Long.parseLong(welcomePageRes.getFesEndTime());
                    long currentTime = System.currentTimeMillis();
                    // Both bounds are inclusive. Example: with start 1000, end 2000 and now 2000,
                    // the festival image is shown, but only if fesimg.png is cached. Otherwise the
                    // default image is tried.
                    if (fesStartTime <= currentTime && currentTime <= fesEndTime && FileUtil.exists("fesimg.png", "/.splash/")) {
                        String imgPath = "file:" + "//" + getFilesDir() + "/.splash/" + "fesimg.png";
                        BasicApplication.imageLoader.displayImage(imgPath, welcomeImage);
                        return;
                    }
                }
                // 否则显示默认图片
                if (!TextUtils.isEmpty(welcomePageRes.getDefImgUrl()) && FileUtil.exists("defimg.png", "/.splash/")) {
                    String imgPath = "file:" + "//" + getFilesDir() + "/.splash/" + "defimg.png";
                    BasicApplication.imageLoader.displayImage(imgPath, welcomeImage);
                }
            }
        }

    }

    /**
     * 初始化sd卡路径，供其他地方定位sd卡路径时使用
     */
    public void initSdCardPath() {
        String sdCardRoot = StorageUtil.getSdCardPath() + AppConstants.appDataDirName;
        // The same root is stored both in the application object and in AppInfo.
        BasicApplication.getInstance().setSdCardRootPath(sdCardRoot);
        AppInfo.getInstance(this.getApplication()).setSDCardRootPath(sdCardRoot);
    }

    /**
     * 设置位置引导器，获取高精度位置。
     */
    private void initHelper() {
        // The listener wraps the helper it is attached to. stopLocating in onDestroy ends the
        // location updates.
        appHelper = new PositionFixedHelper(this.getApplication());
        appHelper.startLocating(BasicApplication.getInstance());
        appHelper.setAddressListener(new WeakCallbackListener(appHelper));
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.debug(AppConstants.PROGRESS_TAG, getClass().getSimpleName() + "   onResume");

        // 基础统计
        StatService.onResume(this);

        // 统计
        com.umeng.analytics.MobclickAgent.onResume(this);

        // This repeats the onCreate check each time the splash resumes, because the app may have
        // been in the background past the limit.
        if (!isExitTimeValid()){
            BasicApplication.getInstance().exitApp();
            finish();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

        LogUtil.debug(AppConstants.PROGRESS_TAG, getClass().getSimpleName() + "   onPause");

        // 基础统计
        StatService.onPause(this);

        // 统计
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    /**
     * 检查上次退出时间是否仍在限制内
     */
    private boolean isExitTimeValid() {
        String lastExitTime = SharedPrefsUtils.getCommonStringWithFallback(this.getApplicationContext(), "lastExitTime");

        // The result of isExpiredMillis is returned as is. True lets the splash continue, while
        // false makes onCreate and onResume call exitApp and finish.
        if (DateUtils.isExpiredMillis(lastExitTime, EXIT_TIME_LIMIT)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        LogUtil.debug(AppConstants.PROGRESS_TAG, getClass().getSimpleName() + "   onDestroy");

        // Removing every callback cancels the delayed navigation if the splash is destroyed first,
        // for example after a back press, so the home screen does not open.
        startHandler.removeCallbacksAndMessages(null);

        try {
            // 没有取消注册过会有异常
            unregisterReceiver(loginReceiver);
        } catch (Exception e) {
            // ignore
        }

        if (this.appHelper != null) {
            this.appHelper.stopLocating();
            this.appHelper = null;
        }

        if (this.channelCheckItem != null) {
            this.channelCheckItem = null;
        }

        if (this.activationItem != null) {
            this.activationItem = null;
        }

        // Clearing the image resource lets the splash bitmap be released before the view reference
        // is dropped. System.gc afterwards only requests a collection.
        if (welcomeImage != null && welcomeImage.getDrawable() != null) {
            welcomeImage.setImageResource(0);
            welcomeImage = null;
        }
        System.gc();
    }

    private void scheduleStart() {
        // A non-empty tgt marks a logged-in user. Auto-login then starts at once and the home
        // screen opens after DELAY_MILLIS.
        String tgt = SharedPrefsUtils.getTgt(this.getApplicationContext());
        if (!TextUtils.isEmpty(tgt)) {
            // 如果已经登录
            ProcessInfo.getInstance(this.getApplicationContext()).setAutoLogin(true);

            BasicApplication.getInstance().setLoggedOut(false);
            autoLogin();

            startHandler.postDelayed(new Runnable() {

                public void run() {
                    // 导航至主页
                    startActivity(new Intent(getApplicationContext(), NavigatorHomeActivity.class));
                    // navigateByVersion runs after the home screen is started, so the guide or
                    // advert screen opens on top of it.
                    navigateByVersion();
                    finish();

                }

            }, DELAY_MILLIS);

        } else {
            ProcessInfo.getInstance(this.getApplicationContext()).setAutoLogin(false);

            BasicApplication.getInstance().setLoggedOut(true);

            // The logged-out path skips the wait when the exit flag is already set at this point.
            if (ProcessInfo.getInstance(this.getApplicationContext()).isToExit()) {
                splashDelayMillis = 0;
            }

            startHandler.postDelayed(new Runnable() {

                public void run() {
                    // 导航至主页
                    startActivity(new Intent(getApplicationContext(), NavigatorHomeActivity.class));
                    navigateByVersion();
                    // 清理旧文件缓存
                    cleanOldFiles();
                    finish();
                }

            }, splashDelayMillis);

        }
    }

    /**
     * 清理旧版本缓存
     */
    protected void cleanOldFiles() {
        FileUtil.deleteDirectory(StorageUtil.getRootPath(), false);
    }

    @Override
    public void onBackPressed() {
        // 如果已经点击过一次返回键，则退出程序
        if (ProcessInfo.getInstance(this.getApplicationContext()).isToExit()) {

            BasicApplication.getInstance().exitApp();

        } else {
            // 否则，设置退出标志
            ProcessInfo.getInstance(this.getApplicationContext()).setToExit(true);
        }
        finish();

    }

    /**
     * 自动登录
     */
    private void autoLogin() {
        // The login info task runs only when the stored version equals the installed versionCode.
        // Basic user info is requested either way.
        if (isVersionUpToDate()) {
            new LoginInfoLoadTask(this).execute();
        }
        loadUserInfo();
    }

    /**
     * 自动登录请求基本信息
     */
    protected void loadUserInfo() {
        /* 如果网络不可连接，给出友好提示：请检查网络连接 */
        if (NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
            // 请求基本信息
            UserInfo.getInstance(getApplicationContext()).getBasicUserInfo();
        } else {
            // Offline, the user gets only a toast, and no retry is scheduled here.
            ToastUtil.showShortToast(this.getResources().getString(R.string.check_network), this.getApplicationContext());
        }

    }

    /**
     * 判断本地保存的版本号是否与当前安装的版本号一致
     */
    private boolean isVersionUpToDate() {

        PackageManager packageManager = getPackageManager();
        // getPackageName()是你当前类的包名，０表示不附加额外标志
        PackageInfo packInfo;
        // This stays false when the package lookup fails or no version was saved. A stored
        // non-numeric version makes Integer.parseInt throw.
        boolean versionUpToDate = false;

        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            int currentVersionCode = packInfo.versionCode;

            // The saved "version" string is compared with the installed versionCode as an integer.
            String version = SharedPrefsUtils.getResponseString(this.getApplicationContext(), "version");
            if (!TextUtils.isEmpty(version) && Integer.parseInt(version) == currentVersionCode) {
                versionUpToDate = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionUpToDate;
    }

    /**
     * 根据本地版本号和上次记录的版本号判断是进入新手向导还是显示广告
     */
    final void navigateByVersion() {
        // Example: with recorded version 3 and local version 4, 4 is recorded and the guide opens.
        // On the next launch 4 equals 4, so adverts are shown instead.
        if (!isVersionMatched()) {
            int localVersionCode = AppInfo.getInstance(this.getApplicationContext()).getLocalVersion();
            // The version is recorded before the guide opens, so the guide appears only once per
            // version change.
            SharedPrefsUtils.putDeviceAppString(AppConstants.lastAppVersionKey, String.valueOf(localVersionCode), this.getApplicationContext());
            startActivity(new Intent(this.getApplicationContext(), SwitchViewDemoActivity.class));
            finish();
        } else {
            showAdvert();
        }
    }

    /**
     * 判断本地版本号和上次记录的版本号是否一致
     */
    private boolean isVersionMatched() {
        int localVersionCode = AppInfo.getInstance(this.getApplicationContext()).getLocalVersion();
        String deviceAppValue = SharedPrefsUtils.getDeviceAppString(AppConstants.lastAppVersionKey, this.getApplicationContext());
        // With no recorded version, "1" is assumed. A fresh install with local version 1 therefore
        // skips the guide and goes straight to adverts, while any other local version opens the
        // guide.
        int currentVersionCode = Integer.parseInt(TextUtils.isEmpty(deviceAppValue) ? "1" : deviceAppValue);
        return localVersionCode == currentVersionCode;
    }
}
