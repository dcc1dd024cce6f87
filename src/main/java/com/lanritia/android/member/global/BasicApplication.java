/*
 * Application object holding process-wide state: the active server, an HTTP client, login tickets,
 * login flags, image loader options and a list of live activities. onCreate stores the singleton,
 * picks the server from debug preferences and registers ActivityTracker, which records created
 * activities, tracks the resumed one and drops destroyed ones. The three tickets are read lazily
 * from storage on the first get and written through on every set. getInstance returns null until
 * onCreate has run.
 */
package com.lanritia.android.member.global;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.user.AddOrModifyBabyActivity;
import com.lanritia.android.member.activities.user.LoginActivityNew;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.http.CoreHttpClientV3;
import com.lanritia.android.member.server.AppAServer;
import com.lanritia.android.member.server.AppBServer;
import com.lanritia.android.member.server.CustomServer;
import com.lanritia.android.member.server.IpServer;
import com.lanritia.android.member.server.MServer;
import com.lanritia.android.member.server.MServerAlt;
import com.lanritia.android.member.server.Server;
import com.lanritia.android.member.server.ServerConstants;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.StorageUtils;
import com.lanritia.chat.impl.ChatSdkHelperImpl;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用程序全局对象：服务器地址、登录票据(tgt/token/workKey)、登录状态、图片加载、页面栈
 */
public class BasicApplication extends Application {

	/** 服务器设置，保存在调试配置文件中 */
	public static final String KEY_SERVER_TYPE = "serverType";
	public static final String KEY_SERVER_HOST = "serverHost";
	public static final String KEY_SERVER_HTTP_PORT = "serverHttpPort";
	public static final String KEY_SERVER_HTTPS_PORT = "serverHttpsPort";

	/** 登录界面登录成功后要打开的页面 */
	public static final String EXTRA_TARGET_CLASS = "target_class";
	public static final String EXTRA_TARGET_BUNDLE = "target_bundle";

	private static BasicApplication instance;

	public static ImageLoader imageLoader;
	public static DisplayImageOptions options_img_default_100;
	public static DisplayImageOptions options_img_default_100_radius;
	public static DisplayImageOptions options_img_default_400;
	public static DisplayImageOptions options_img_default_600_320;

	public static int screenHeight;
	public static Object pendingData;
	public static Object cachedUserInfo;
	public static String cachedUserName;

	private Server server;
	private CoreHttpClientV3 coreHttpClientV3;

	private String tgt;
	private String token;
	private String workKey;
	/**
	 * Starts true, so a fresh process counts as a visitor until setLoggedOut(false) is called. The
	 * value is never persisted.
	 */
	private boolean loggedOut = true;
	private int loginType;
	private int registerSource;
	private boolean shopMsgRemind;
	private boolean dialogShown;
	private boolean clientIdBound;
	private String sdCardRootPath;

	/**
	 * Activities in creation order, without duplicates. ActivityTracker and exitApp are what fill
	 * and empty it.
	 */
	private final List<Activity> activities = new ArrayList<Activity>();
	private Activity currentActivity;

	public static BasicApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		server = createServer();
		coreHttpClientV3 = new CoreHttpClientV3();
		initImageLoader(this);
		registerActivityLifecycleCallbacks(new ActivityTracker());
	}

	/** 按保存的服务器设置创建服务器：自定义地址优先，否则按服务器类型 */
	private Server createServer() {
		// The saved type is parsed with Integer.parseInt, so a non-numeric value throws during
		// onCreate; an empty value falls back to the default type.
		String host = SharedPrefsUtils.getDebugString(KEY_SERVER_HOST, this);
		if (!TextUtils.isEmpty(host)) {
			return new CustomServer(host, SharedPrefsUtils.getDebugString(KEY_SERVER_HTTP_PORT, this),
					SharedPrefsUtils.getDebugString(KEY_SERVER_HTTPS_PORT, this));
		}
		String type = SharedPrefsUtils.getDebugString(KEY_SERVER_TYPE, this);
		return serverOfType(TextUtils.isEmpty(type) ? ServerConstants.DEFAULT_SERVER_TYPE : Integer.parseInt(type));
	}

	private static Server serverOfType(int type) {
		// Any type number not matched below gives an MServer, so an unknown saved type does not
		// fail here.
		switch (type) {
		case ServerConstants.TYPE_1:
			return new MServerAlt();
		case ServerConstants.TYPE_2:
			return new AppAServer();
		case ServerConstants.TYPE_3:
			return new IpServer();
		case ServerConstants.TYPE_6:
			return new AppBServer();
		default:
			return new MServer();
		}
	}

	public void setServerType(int type) {
		SharedPrefsUtils.putDebugString(KEY_SERVER_TYPE, String.valueOf(type), this);
		// Clearing the host matters because createServer checks the host first, and a leftover
		// custom host would otherwise override this type on the next start.
		SharedPrefsUtils.putDebugString(KEY_SERVER_HOST, "", this);
		server = serverOfType(type);
	}

	public void setServerAddress(String host, String httpPort, String httpsPort) {
		SharedPrefsUtils.putDebugString(KEY_SERVER_HOST, host, this);
		SharedPrefsUtils.putDebugString(KEY_SERVER_HTTP_PORT, httpPort, this);
		SharedPrefsUtils.putDebugString(KEY_SERVER_HTTPS_PORT, httpsPort, this);
		// The ports are stored as given, and the server switches at once for this process as well
		// as on the next start.
		server = new CustomServer(host, httpPort, httpsPort);
	}

	public String getHttpUrl() {
		return server.getHttpUrl();
	}

	public String getHttpsUrl() {
		return server.getHttpsUrl();
	}

	/** 主机和端口，如 127.0.0.1:8080 */
	public String getServerHost() {
		// Parses the HTTP base url and keeps only its authority, so any path is dropped; when
		// there is no port, only the host is returned.
		return Uri.parse(getHttpUrl()).getEncodedAuthority();
	}

	public String getBrowserPayUrl() {
		return getHttpUrl() + "/alipay/wappay/pay/";
	}

	public String getAlipayBrowserPayUrl() {
		return getHttpUrl() + "/alipay/wappay4ht/pay";
	}

	/** 产品溯源的地址：服务器设置为自定义地址（CustomServer）时为该服务器上的同一路径，否则为给定的地址 */
	public String getTraceUrl(String url) {
		return server instanceof CustomServer ? getHttpUrl() + Uri.parse(url).getPath() : url;
	}

	public CoreHttpClientV3 getCoreHttpClientV3() {
		return coreHttpClientV3;
	}

	// ---------------- 登录票据 ----------------

	public String getTgt() {
		// Storage is read only while the field is null. Once any value is cached, even an empty
		// string, later changes made to storage by other code are not seen.
		if (tgt == null) {
			tgt = SharedPrefsUtils.getTgt(this);
		}
		return tgt;
	}

	public void setTgt(String tgt) {
		this.tgt = tgt;
		// Write-through: the field and storage change together, so the next process starts with
		// the same ticket.
		SharedPrefsUtils.setTgt(this, tgt);
	}

	public String getToken() {
		if (token == null) {
			// The token is kept by StorageUtils, not by SharedPrefsUtils like tgt and workKey, so
			// setToken must write to the matching store.
			token = StorageUtils.getToken(this);
		}
		return token;
	}

	public void setToken(String token) {
		this.token = token;
		StorageUtils.storeToken(this, token);
	}

	public String getWorkKey() {
		if (workKey == null) {
			workKey = SharedPrefsUtils.getWorkKey(this);
		}
		return workKey;
	}

	public void setWorkKey(String workKey) {
		this.workKey = workKey;
		SharedPrefsUtils.setWorkKey(this, workKey);
	}

	public String getMemberId() {
		return String.valueOf(UserInfo.getInstance(this).getMid());
	}

	// ---------------- 登录状态 ----------------

	/** 游客：没有登录的用户 */
	public boolean isVisitor() {
		// Reads the in-memory flag only; it does not check whether a tgt is stored.
		return loggedOut;
	}

	public void setLoggedOut(boolean loggedOut) {
		this.loggedOut = loggedOut;
	}

	/** 1 游客从本应用去登录，2 游客登录或注册成为会员，0 其他 */
	public int getLoginType() {
		return loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	public void setRegisterSource(int registerSource) {
		this.registerSource = registerSource;
	}

	/** 清除登录上下文：票据、登录状态 */
	public void logout() {
		// Empty strings, not null, are cached here, so later gets return them without rereading
		// storage, and the setters also persist them.
		setTgt("");
		setToken("");
		setWorkKey("");
		StorageUtils.storeTokenOut(this, "");
		StorageUtils.storeTgtOut(this, "");
		loggedOut = true;
		// loginType goes back to 0, while registerSource and clientIdBound are left unchanged.
		loginType = 0;
	}

	/** 清除缓存的接口数据 */
	public void clearCache() {
		SharedPrefsUtils.clearResponse(this);
	}

	public void goToLogin(Activity activity, Bundle bundle) {
		goToLogin(activity, bundle, null, null);
	}

	/**
	 * 打开登录界面；target 为登录成功后要打开的页面
	 */
	public void goToLogin(Activity activity, Bundle bundle, Class<?> target, Bundle targetBundle) {
		if (isVisitor()) {
			// Only a visitor is given loginType 1; a logged-in user keeps the current value.
			loginType = 1;
		}
		Intent intent = new Intent(activity, LoginActivityNew.class);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		if (target != null) {
			// The target is passed by class name, so the extra stays a plain string. A null target
			// or targetBundle simply leaves that extra out.
			intent.putExtra(EXTRA_TARGET_CLASS, target.getName());
		}
		if (targetBundle != null) {
			intent.putExtra(EXTRA_TARGET_BUNDLE, targetBundle);
		}
		activity.startActivity(intent);
	}

	/** 引导填写宝宝信息 */
	public void goToFillBabyInfo(Activity activity) {
		activity.startActivity(new Intent(activity, AddOrModifyBabyActivity.class));
	}

	// ---------------- 统计、推送、聊天 ----------------

	public void trackEvent(Context context, String eventId, String label) {
		MobclickAgent.onEvent(context, eventId, label);
	}

	public void onWelcomeCreate() {
		dialogShown = false;
	}

	public void onDialogShown() {
		dialogShown = true;
	}

	public void setShopMsgRemind(boolean shopMsgRemind) {
		this.shopMsgRemind = shopMsgRemind;
	}

	public String getClientId() {
		return PushManager.getInstance().getClientid(this);
	}

	public boolean isClientIdBound() {
		return clientIdBound;
	}

	public void setClientIdBound(boolean clientIdBound) {
		this.clientIdBound = clientIdBound;
	}

	public void initChatSdk(Context context) {
		ChatSdkHelperImpl.getInstance().initialize(context, context.getPackageName());
	}

	public String getChatUser() {
		return ChatSdkHelperImpl.getInstance().getUserName();
	}

	// ---------------- 存储路径 ----------------

	public void setSdCardRootPath(String sdCardRootPath) {
		this.sdCardRootPath = sdCardRootPath;
	}

	public String getRootPath() {
		return sdCardRootPath;
	}

	// ---------------- 页面栈 ----------------

	public void addActivity(Activity activity) {
		// The contains check keeps each activity in the list at most once, even if it is added
		// both by hand and by ActivityTracker.
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	public void setCurrentActivity(Activity activity) {
		currentActivity = activity;
	}

	public Activity getHomeActivity() {
		for (Activity activity : activities) {
			// Returns the first NavigatorHomeActivity, in creation order, that is not finishing,
			// or null if there is none.
			if (activity instanceof NavigatorHomeActivity && !activity.isFinishing()) {
				return activity;
			}
		}
		return null;
	}

	/** 退出程序：关闭所有页面 */
	public void exitApp() {
		// Iterates over a copy so the list may change while activities finish, and clears the list
		// at once because their destroy callbacks may arrive later.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}

	private class ActivityTracker implements ActivityLifecycleCallbacks {

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			addActivity(activity);
		}

		@Override
		public void onActivityStarted(Activity activity) {
		}

		@Override
		public void onActivityResumed(Activity activity) {
			// 只登记本应用的页面：银联插件的页面关闭时，支付结果由下单页处理，未支付的提示显示在下单页上
			if (activity.getClass().getName().startsWith("com.lanritia.")) {
				currentActivity = activity;
			}
		}

		@Override
		public void onActivityPaused(Activity activity) {
		}

		@Override
		public void onActivityStopped(Activity activity) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			activities.remove(activity);
			// Clears the current activity only when it is the one being destroyed, so a newer
			// resumed page is kept.
			if (currentActivity == activity) {
				currentActivity = null;
			}
		}
	}

	// ---------------- 图片加载 ----------------

	public static void initImageLoader(Context context) {
		// May be called more than once: the loader is created and initialised only once, while the
		// four option sets are rebuilt on every call.
		if (imageLoader == null) {
			imageLoader = ImageLoader.getInstance();
		}
		if (!imageLoader.isInited()) {
			// The loader runs with the library's default configuration, built from the given
			// context.
			imageLoader.init(new ImageLoaderConfiguration.Builder(context).build());
		}
		options_img_default_100 = buildOptions(R.drawable.img_default_100, 0);
		options_img_default_100_radius = buildOptions(R.drawable.img_default_100, 10);
		options_img_default_400 = buildOptions(R.drawable.img_default_400, 0);
		options_img_default_600_320 = buildOptions(R.drawable.img_default_bg, 0);
	}

	private static DisplayImageOptions buildOptions(int defaultImage, int cornerRadius) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultImage).showImageForEmptyUri(defaultImage)
				.showImageOnFail(defaultImage).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565);
		if (cornerRadius > 0) {
			// A positive radius, such as the 10 used for options_img_default_100_radius, rounds
			// the corners; 0 leaves images square.
			builder.displayer(new RoundedBitmapDisplayer(cornerRadius));
		}
		return builder.build();
	}
}
