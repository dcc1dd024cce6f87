/*
 * Shows a web page in a fragment and links it to native app features. initView reads the "url"
 * argument, then findViews builds the AbWebView, setupWebView configures it and prepareUrl makes
 * the address absolute and loads it. Page scripts call into Java through bridge objects registered
 * as "ordform", "common" and "mama100". Results go back through runJs, which loads "javascript:"
 * strings on the UI thread using callback names the page supplied earlier. Lifecycle methods and
 * onActivityResult raise DOM events such as deviceready, reload, viewWillAppear and active, and
 * pass back photos, addresses and payment outcomes.
 */
package com.lanritia.android.member.activities.mothershop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.view.listener.AbOnRefreshListener;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.H5LogActivity;
import com.lanritia.android.member.activities.mamacircle.widget.photoalbum.ImageItem;
import com.lanritia.android.member.activities.mamashop.util.PayOnlineUtil;
import com.lanritia.android.member.activities.mothershop.bean.PayType;
import com.lanritia.android.member.activities.mothershop.domain.BrowserConfigBarItem;
import com.lanritia.android.member.activities.mothershop.domain.BrowserConfigSubItem;
import com.lanritia.android.member.activities.mothershop.handler.JsBridgeHandler;
import com.lanritia.android.member.activities.mothershop.handler.JsHandlerRegistry;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.mothershop.HtmlShopCarBean;
import com.lanritia.android.member.bean.mothershop.RecptAddrResBean;
import com.lanritia.android.member.frags.BaseFragment;
import com.lanritia.android.member.getui.PushNotification;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.global.UrlParser;
import com.lanritia.android.member.json.cache.LocationDao;
import com.lanritia.android.member.location.CityPreferences;
import com.lanritia.android.member.service.ServiceUpdateDownloadApk;
import com.lanritia.android.member.util.BitmapBase64Util;
import com.lanritia.android.member.util.BitmapUtils;
import com.lanritia.android.member.util.DesUtils;
import com.lanritia.android.member.util.DensityUtil;
import com.lanritia.android.member.util.Md5Utils;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.ImageUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.OfflineResourceLoader;
import com.lanritia.android.member.util.NumberUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.StorageUtil;
import com.lanritia.android.member.widget.AbWebView;
import com.lanritia.android.member.wxapi.WXPayEntryActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 活动详情 webview
 */
public class EventsDetailsFrag extends BaseFragment implements OnClickListener {
    /**
     * Argument key for the notification id that prepareUrl parses when the page was opened from a
     * push notification.
     */
    public static final String EXTRA_ID = "id";
    /**
     * When this substring appears anywhere in the URL, prepareUrl sets isMixpan.
     */
    public static final String MIXPAN_KEY = "mixpan";
    private static final String TAG = "EventsDetailsActivity";
    /**
     * Target size passed both to calculateInSampleSize and to scaleBitmap in processPhoto.
     */
    private static final int MAX_IMAGE_SIZE = 200;
    /**
     * How long onResume waits before calling showNetworkError: 15000 ms, or 15 seconds.
     */
    private static final int REFRESH_DELAY_MS = 15000;
    /**
     * Name of the JS function that onResume calls with the WeChat Pay outcome. Because the field
     * is static, every instance of this fragment shares it.
     */
    public static String payCallback;
    //是否已从此页跳转到提交订单页面
    public static boolean fromSubmitOrder = false;
    /**
     * Hidden once the page reaches 90% progress, or by showNetworkError. showNetworkError uses its
     * visibility to decide whether the load is still pending.
     */
    ProgressBar loadingBar;
    Activity activity;
    /**
     * Created by beforeSendData, shown again by successSendData and dismissed by completeSendData.
     */
    ProgressDialog sendDialog;
    /**
     * Wraps popupLayout and is created by initPopup. Each popup item's click handler dismisses it,
     * so initPopup must run before an item is clicked.
     */
    PopupWindow popupWindow;
    /**
     * JS function name set by setBarItems. A popup item click calls it with an object of the form
     * {id:"<item id>"}.
     */
    String popItemCallback;
    /**
     * setBarItems fills these three lists from the first, second and third bar items. A list keeps
     * its old value when fewer bar items arrive.
     */
    List<BrowserConfigSubItem> firstSubItems;
    List<BrowserConfigSubItem> secondSubItems;
    List<BrowserConfigSubItem> thirdSubItems;
    /**
     * 相机拍摄回调函数(JS函数名称)
     */
    public String photoCallback;
    /**
     * 获取默认地址回调函数(公共接口)
     */
    public String addrCallback;
    /**
     * Becomes null after onDestroy. runJs and the bridge methods check for null, and
     * showTopMenuBack rebuilds the view when it is null.
     */
    protected AbWebView webView;
    /**
     * Starts as the "url" argument. prepareUrl rewrites it to an absolute address, and the
     * submit-order bridges store it as the link URL.
     */
    protected String url;
    protected LinearLayout webLayout;
    protected Button loginButton;
    protected View eventDetailView;
    protected Button deleteButton;
    private final boolean initialized = false;
    /**
     * Holds the "PushNotification" argument. A non-empty value means the page was opened from a
     * notification.
     */
    private String pushTag = "";
    /**
     * Parsed from the EXTRA_ID argument, or 0 when that argument is absent.
     */
    private int notificationId = 0;
    /**
     * Set by the showShopCar bridge and reset by prepareUrl.
     */
    boolean shopCarVisible = false;
    /**
     * Set by showTopMenuBack only while the title bar is shown. prepareUrl resets it.
     */
    boolean topMenuShown = false;
    private View topLayout;
    private final boolean reserved = false;
    /**
     * True when the URL contains MIXPAN_KEY.
     */
    private boolean isMixpan = false;
    /**
     * Set in onPause and cleared by the next onResume. Because of this flag, the page gets exactly
     * one lifecycle event per return to the foreground.
     */
    private boolean paused = false;
    /**
     * When true together with paused, onResume dispatches the 'active' event instead of
     * 'viewWillAppear', then clears both flags.
     */
    private boolean active = false;
    private LinearLayout popupLayout;
    /**
     * Second callback name stored by setBarItems.
     */
    private String barCallback;
    /**
     * 拍摄图片保存路径
     */
    private String capturePath;
    /**
     * 处理图片显示的线程
     */
    private Thread imageThread;
    /**
     * 选择的图片集合
     */
    public List<ImageItem> selectedImages;
    public final int typeCode = 1;
    /**
     * Type code passed to PayOnlineUtil.queryPayStatusAfterPay when a pending payment is checked
     * on resume.
     */
    public final int typeCodeAlt = 2;
    /**
     * Together with payType and a non-empty payOrderId, this makes onResume query the payment
     * status once. It is cleared after that query or when onActivityResult receives a "pay_result"
     * extra.
     */
    public boolean payPending = false;
    public PayType payType = null;
    /**
     * Order id passed to both PayOnlineUtil.queryPayStatusAfterPay and notifyPayResult.
     */
    public String payOrderId = null;
    /**
     * Shown while imageTask processes album picks. imageTask dismisses it and sets it back to
     * null, so the next pick creates a new dialog.
     */
    ProgressDialog imageDialog;
    /**
     * When false, findViews hides topLayout. prepareUrl sets it false for URLs with "showTitle=0",
     * but it runs after findViews, so findViews also checks the URL directly.
     */
    boolean showTitleBar = true;
    /**
     * Saved-address index: -1 when none is chosen. readSelectedIndex sets it from a returned
     * intent, and sendAddressToJs sets it to 0 when it falls back to the first address.
     */
    private int selectedIndex = -1;
    /**
     * Created in initView with is_auto_flag=false. It stays null when initView returns early,
     * which is why stopBootService checks for null.
     */
    private Intent serviceIntent = null;
    //是否在初始化时加载 url
    public boolean autoLoad = true;
    /**
     * Set from the "is_tab_page" argument. Tab pages keep a 62dp bottom margin under the web view,
     * both at first layout and when the view is rebuilt.
     */
    boolean isTabPage = false;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Runs on imageThread for album picks. It passes each non-empty path to processPhoto with
     * addLogo false, so those pictures are not rotated by EXIF. When every path is done, it
     * dismisses and clears imageDialog.
     */
    Runnable imageTask = new Runnable() {

        @Override
        public void run() {
            for (ImageItem imageItem : selectedImages) {
                if (!TextUtils.isEmpty(imageItem.getImagePath())) {
                    processPhoto(imageItem.getImagePath(), false);
                }
            }
            if (imageDialog != null) {
                imageDialog.dismiss();
                imageDialog = null;
            }
        }
    };

    /**
     * An empty URL shows a toast and finishes the host activity. Otherwise the host activity is
     * registered with the application and the download-service intent is prepared. Then findViews,
     * setupWebView and prepareUrl run in that order: setupWebView needs the view from findViews,
     * and prepareUrl uses topLayout, webLayout and webView.
     */
    @Override
    public void initView() {
        // The fragment's arguments must carry "url". Its absence is treated the same as an empty
        // string.
        url = getArguments().getString("url");
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(activity.getApplicationContext(), "网页链接不能为空", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            BasicApplication.getInstance().addActivity(activity);
            serviceIntent = new Intent(activity, ServiceUpdateDownloadApk.class);
            serviceIntent.putExtra("is_auto_flag", false);

            findViews();
            setupWebView();
            prepareUrl();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.events_details;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Looks up the views after onCreateView, because getView() must be non-null here. The
     * AbWebView is built around webLayout.
     */
    private void findViews() {
        topLayout = getView().findViewById(R.id.top_layout);
        webLayout = (LinearLayout) getView().findViewById(R.id.web_layout);
        loginButton = (Button) getView().findViewById(R.id.btn_login_h5);
        eventDetailView = getView().findViewById(R.id.event_detial_view);
        deleteButton = (Button) getView().findViewById(R.id.btn_del);
        loadingBar = (ProgressBar) getView().findViewById(R.id.proBar_loading);

        webView = new AbWebView(webLayout);

        if (!showTitleBar || url.contains("showTitle=0")) {
            if (topLayout != null) {
                topLayout.setVisibility(View.GONE);
            }
        }
    }

    private void prepareUrl() {
        shopCarVisible = false;
        topMenuShown = false;
        paused = false;
        if (url.contains("showTitle=0")) {
            showTitleBar = false;
        }

        // Any URL containing "titlebar" gets a white top bar. This check matches a substring, not
        // a query parameter.
        if (url.contains("titlebar")) {
            topLayout.setBackgroundColor(getResources().getColor(R.color.white));
        }

        // Tab pages clear webLayout and re-add the web view filling the layout, with a 62dp bottom
        // margin converted from dp to pixels.
        if (getArguments() != null
                && getArguments().getBoolean("is_tab_page", false)) {
            isTabPage = true;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.bottomMargin = DensityUtil.dip2px(activity, 62);
            webView.setLayoutParams(params);
            webLayout.removeAllViews();
            webLayout.addView(webView);
        }

        // The "http" prefix also covers "https". Anything else without a "file" prefix is treated
        // as a path on the app's server.
        if (!url.startsWith("http") && !url.startsWith("file")) {

            url = BasicApplication.getInstance().getHttpUrl() + "/" + url;
        }

        if (LogUtil.DEBUG) {
            LogUtil.debug(TAG, url);
        }
        if (url.contains(MIXPAN_KEY)) {
            isMixpan = true;
        }
        // With autoLoad false, nothing is loaded here, and the caller must load a page later
        // through runJs.
        if (autoLoad) {
            runJs(url);
        }
        // When opened from a push notification, this cancels PushNotification.NOTIFICATION_ID and
        // parses EXTRA_ID. A missing id becomes "0", and an id that is not a decimal integer makes
        // Integer.valueOf throw NumberFormatException.
        pushTag = getArguments().getString("PushNotification");
        if (!TextUtils.isEmpty(pushTag)) {
            ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(PushNotification.NOTIFICATION_ID);
            NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationId = Integer.valueOf(getArguments().getString(EXTRA_ID) == null ? "0" : getArguments().getString(EXTRA_ID));
        }

        // Writes false to the shared preference "adver_show_detial" every time a page is prepared.
        SharedPrefsUtils.putCommonBoolean("adver_show_detial", false, activity);
    }

    /**
     * Runs from initView and again from showTopMenuBack when the web view is rebuilt.
     * Pull-to-refresh is enabled only for URLs containing "isRefresh".
     */
    @SuppressLint({"JavascriptInterface", "NewApi"})
    final void setupWebView() {
        //添加自定义的刷新事件响应
        if (url.contains("isRefresh")) {
            webView.getHeaderView().setHeaderProgressBarDrawable(getResources().getDrawable(R.drawable.progressbar_loading_anim));
            webView.getHeaderView().setBackgroundColor(getResources().getColor(R.color.b12_new));
            webView.setPullRefreshEnable(true);
            webView.setAbOnRefreshListener(new AbOnRefreshListener() {

                @Override
                public void onRefresh() {
                    // A pull does not reload the WebView. It dispatches a DOM 'reload' event, and
                    // the page decides how to refresh itself.
                    runJs("javascript:document.dispatchEvent(function(){var ev=document.createEvent('HTMLEvents');ev.initEvent('reload',false,false);return ev;}());void(0)");

                    // The refresh indicator is stopped after a fixed 400 ms, whatever the page
                    // does. The task cancels its own Timer so the timer thread ends, and it
                    // switches to the UI thread before touching the view.
                    final Timer refreshTimer = new Timer();
                    refreshTimer.schedule(new TimerTask() {
                        public void run() {
                            refreshTimer.cancel();
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    webView.stopRefresh();
                                }
                            });
                        }
                    }, 400);
                }
            });
        } else {
            webView.setPullRefreshEnable(false);
        }
        webView.setBackgroundColor(getResources().getColor(R.color.c2));
        // 支持视口标签，否则页面中type="viewport"中的属性会被忽略
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true); // 自适应屏幕
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setVerticalScrollbarOverlay(false);
        this.webView.setHorizontalScrollBarEnabled(true);
        this.webView.setHorizontalScrollbarOverlay(true);
        this.webView.setEnabled(false);
        this.webView.clearCache(false);
        // 不显示缩放控件
        this.webView.getSettings().setBuiltInZoomControls(false);
        this.webView.getSettings().setSupportZoom(false);

        // Pages see the WebView's default user agent followed by AppConstants.USER_AGENT.
        String userAgent = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(userAgent + AppConstants.USER_AGENT);

        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // File access is turned off, although prepareUrl still accepts "file" URLs.
        this.webView.getSettings().setAllowFileAccess(false);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setRenderPriority(RenderPriority.HIGH);
        // Network images are blocked until onPageFinished unblocks them, so images start
        // downloading only after the page itself has finished loading.
        this.webView.getSettings().setBlockNetworkImage(true);
        // Plugin state is set only on API levels above 10.
        if (isOldSdk()) {
            // DO NOTHING
        } else {
            this.webView.getSettings().setPluginState(PluginState.ON);
        }

        // Two separate CommonTouchJs instances expose the same methods under "ordform" and
        // "common". "mama100" gets the iOS router. On API 17 and above, only methods annotated
        // with @JavascriptInterface are callable from the page.
        webView.addJavascriptInterface(new CommonTouchJs(), "ordform");
        webView.addJavascriptInterface(new CommonTouchJs(), "common");
        webView.addJavascriptInterface(new iOS(), "mama100");
        webView.requestFocus();

        // Remote debugging of page contents is turned on only in debug builds, and only on KitKat
        // or later, where this API exists.
        if (LogUtil.DEBUG && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setWebContentsDebuggingEnabled(true);
        }

        this.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is hidden at 90% progress rather than 100%. This step is skipped while
                // the activity is finishing.
                if (!activity.isFinishing() && newProgress >= 90) {
                    if (loadingBar != null) {
                        loadingBar.setVisibility(View.GONE);
                    }
                }
            }
        });
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.error(TAG, "url===>" + url);
                if (url.contains("appvideo=1")) {
                    LogUtil.error(TAG, "SDK>10===>" + isOldSdk());
                    if (isOldSdk()) {
                        goToOuterBrowser(url);
                        return true;
                    }
                } else if (url.contains("appvideo=2")) {
                    goToOuterBrowser(url);
                    return true;
                }
                Intent i = UrlParser.getInstance(activity).parse(url, null);
                if (i != null && i.getStringExtra("startsWith").equalsIgnoreCase("mama100")) {
                    activity.startActivity(i);
                    return true;
                }

                return false;
            }

            /**
             * 外部浏览器打开url
             */
            private void goToOuterBrowser(String url) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri url1 = Uri.parse(url);
                intent.setData(url1);
                startActivity(intent);
                activity.finish();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.error(TAG, "url===>" + url);
                LogUtil.error(TAG, "====onPageStarted");

            }

            @Override
            public void onPageFinished(WebView view, String url) {


                super.onPageFinished(view, url);

                LogUtil.error(TAG, "====onPageFinished");
                view.getSettings().setBlockNetworkImage(false);


                runJs("javascript:document.dispatchEvent(function(){var ev=document.createEvent('HTMLEvents');ev.initEvent('deviceready',false,false);return ev;}());void(0)");

            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.error(TAG, "Web onReceivedError errorCode - " + errorCode);
                showNetworkError();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                WebResourceResponse resp = null;
                try {
                    resp = OfflineResourceLoader.interceptRequest(url);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (resp != null) {
                    LogUtil.info("shouldInterceptRequest", "拦截成功：" + url);
                }
                return resp;
            }
        });
    }

    /**
     * The toast appears only while the loading bar is still shown, and the bar is hidden in the
     * same step. A page that passed 90% progress therefore never shows it, whether the trigger is
     * a load error or the delayed check from onResume.
     */
    final void showNetworkError() {
        if (loadingBar != null && loadingBar.isShown()) {
            loadingBar.setVisibility(View.GONE);
            Toast.makeText(activity, "网络环境不佳，请稍候再试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Build.VERSION.SDK holds the API level as a string. Values up to 10 mean Android 2.3.x or
     * older.
     */
    public boolean isOldSdk() {
        return Integer.parseInt(Build.VERSION.SDK) <= 10;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(new Runnable() {
            public void run() {
                showNetworkError();
            }
        }, REFRESH_DELAY_MS);
        if (webView != null) {
            webView.onResume();
        }
        // If the fragment was paused and active is false, the page gets 'viewWillAppear'. If
        // paused and active is true, it gets 'active'. Both branches clear paused, so only one
        // event fires.
        if (paused && !active) {
            paused = false;
            runJs("javascript:document.dispatchEvent(function(){var ev=document.createEvent('HTMLEvents');ev.initEvent('viewWillAppear',false,false);return ev;}());void(0)");
        }
        if (paused && active) {
            paused = false;
            active = false;
            //重启事件
            runJs("javascript:document.dispatchEvent(function(){var ev=document.createEvent('HTMLEvents');ev.initEvent('active',false,false);return ev;}());void(0)");
        }
        // WXPayEntryActivity raises this static flag, and it is consumed once here. payCallback
        // receives code 100 for STATUS_SUCCESS and code 300 for any other status.
        if (WXPayEntryActivity.ISREPLYFROMWXPAY) {
            WXPayEntryActivity.ISREPLYFROMWXPAY = false;
            if (WXPayEntryActivity.PAY_STATUS.equals(WXPayEntryActivity.STATUS_SUCCESS)) {
                runJs("javascript:" + payCallback + "({'code':100,'msg':'订单支付成功'})");
            } else {
                runJs("javascript:" + payCallback + "({'code':300,'msg':'订单支付失败'})");
            }
        } else if (payPending && payType != null && !TextUtils.isEmpty(payOrderId)) {
            PayOnlineUtil.queryPayStatusAfterPay(payType, payOrderId, typeCodeAlt);
            payPending = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        paused = false;
        active = false;

        if (webView != null) {
            webLayout.removeAllViews();
            webView.clearHistory();
            webView.removeAllViews();
            webView.clearFormData();
            webView.freeMemory();
            webView.destroy();
            webView = null;
        }
        stopBootService();
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
        LogUtil.debug(TAG, ">>>>>>onPause");
        paused = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.debug(TAG, ">>>>>>onStop");
    }

    /**
     * Handles both plain URLs, which navigate, and "javascript:" URLs, which run script. Work is
     * posted to the UI thread, so bridge methods running on other threads can call it. Null views
     * or URLs are ignored and exceptions are only printed. For example, a payCallback of "onPay"
     * produces "javascript:onPay({'code':100,...})".
     */
    public void runJs(final String url) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    if (webView != null && url != null) {
                        webView.loadUrl(url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A null or empty list changes only the two callback names. One item fills firstSubItems, two
     * items fill the first and second lists, and three or more fill all three, with any extra
     * items ignored.
     */
    public void setBarItems(List<BrowserConfigBarItem> items, String popCallback,
                            String barCallback) {
        this.popItemCallback = popCallback;
        this.barCallback = barCallback;

        if (items != null && items.size() > 0) {
            if (items.size() >= 3) {
                firstSubItems = items.get(0).getSubItems();
                secondSubItems = items.get(1).getSubItems();
                thirdSubItems = items.get(2).getSubItems();
            } else if (items.size() >= 2) {
                firstSubItems = items.get(0).getSubItems();
                secondSubItems = items.get(1).getSubItems();
            } else {
                firstSubItems = items.get(0).getSubItems();
            }
        }
    }

    /**
     * Inflates a new popupLayout on every call. With a null list or fewer than two items it
     * returns early, leaving that new layout with no items. Otherwise each item becomes a row, and
     * its click calls popItemCallback with that item's id.
     */
    private void showPopupItems(List<BrowserConfigSubItem> items) {
        popupLayout = (LinearLayout) activity.getLayoutInflater().inflate(
                R.layout.h5_pop_layout, null);
        LinearLayout linearLayout = (LinearLayout) popupLayout
                .findViewById(R.id.ll_item_content);
        if (items == null || items.size() <= 1) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            final BrowserConfigSubItem subItem = items.get(i);
            // Puts a 1-pixel divider before every item except the first. Three items therefore get
            // two dividers, at i=1 and i=2.
            if (i > 0 && i < items.size()) {
                View divideLine = new View(activity);
                LinearLayout.LayoutParams divideLineParam =
                        new LinearLayout.LayoutParams(
                                getResources().getDimensionPixelSize(R.dimen.ddiy90), 1);
                divideLine.setBackgroundColor(Color.parseColor("#484848"));
                divideLine.setLayoutParams(divideLineParam);
                linearLayout.addView(divideLine);
            }

            View view = activity.getLayoutInflater().inflate(R.layout.h5_pop_item,
                    null);
            ImageView imageView = (ImageView) view.findViewById(R.id.item_left);
            TextView textView = (TextView) view.findViewById(R.id.item_right);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)
                    textView.getLayoutParams();

            // An item with an icon loads it through the shared imageLoader and sets the text's
            // left margin to zero. Without an icon, the image is hidden and the text is indented
            // by ddiy15 instead.
            if (!TextUtils.isEmpty(subItem.getIcon())) {
                BasicApplication.imageLoader.displayImage(subItem.getIcon(), imageView);
                param.leftMargin = 0;
            } else {
                imageView.setVisibility(View.GONE);
                param.leftMargin = getResources().getDimensionPixelSize(R.dimen
                        .ddiy15);
            }
            textView.setLayoutParams(param);
            textView.setText(subItem.getName());
            view.setTag(subItem.getId());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    runJs("javascript:" + popItemCallback + "({id:\""
                            + subItem.getId() + "\"})");
                    popupWindow.dismiss();
                }
            });
            linearLayout.addView(view);
        }

    }

    /**
     * Wraps whatever popupLayout currently holds, so it must run after showPopupItems. The
     * focusable, outside-touchable window with a background drawable closes when the user taps
     * outside it.
     */
    private void initPopup() {
        popupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                if (data == null) {
                    return;
                }
                if (data.getBooleanExtra("IS_CAPTURE", true)) {

                    capturePath = StorageUtil.getCapturePath();
                    File file = new File(capturePath);
                    if (file != null && file.exists()) {
                        // Camera shots pass addLogo true, which makes processPhoto rotate the
                        // bitmap by its EXIF orientation.
                        processPhoto(capturePath, true);
                    }
                } else {
                    selectedImages = data.getParcelableArrayListExtra("LIST_IMAGEITEM");
                    if (selectedImages == null || selectedImages.isEmpty()) {
                        return;
                    }
                    if (imageDialog == null) {
                        imageDialog = new ProgressDialog(activity);
                        imageDialog.setCancelable(false);
                        imageDialog.setCanceledOnTouchOutside(false);
                    }

                    imageDialog.setMessage("图片正在加载,请稍后…");
                    imageDialog.show();

                    imageThread = new Thread(imageTask);
                    imageThread.start();

                }
            }
        }

        // This switch reads resultCode only, so it runs for every request code, including after
        // the photo branch. 190001 stores the chosen index, and both 190003 and 190004 send an
        // address to the page.
        switch (resultCode) {
            case 190001:
                readSelectedIndex(data);
                break;
            case 190003:
                sendAddressToJs();
                break;
            case 190004:
                sendAddressToJs();
                break;
        }
        //运营活动H5结果返回
        if (data != null && data.getExtras() != null) {
            String errCode = data.getExtras().getString("pay_result");
            if (!TextUtils.isEmpty(errCode)) {
                PayOnlineUtil.notifyPayResult(activity, errCode, payOrderId);
                payPending = false;
            }
        }
    }

    private void processPhoto(String capturePath, boolean addLogo) {

        InputStream in = null;
        Bitmap bitmap = null;
        if (!FileUtil.exists(capturePath)) {
            return;
        }
        LogUtil.error("pic", capturePath);

        try {

            ExifInterface exif = new ExifInterface(capturePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            in = new FileInputStream(capturePath);
            Bitmap nativeBitmap = null;

            // 避免内存溢出问题
            int imageSize = in.available();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The sample size is computed from the file's byte count, as reported by available(),
            // rather than from pixel dimensions. This lowers memory use before the exact scaling
            // step.
            options.inSampleSize = BitmapUtils.calculateInSampleSize(imageSize, MAX_IMAGE_SIZE);
            nativeBitmap = BitmapFactory.decodeStream(in, null, options);

            if (nativeBitmap != null) {
                LogUtil.debug("info", "options.inSampleSize:"
                        + options.inSampleSize
                        + ",nativeBitmap.getWidth()"
                        + nativeBitmap.getWidth()
                        + " ,nativeBitmap.getHeight()"
                        + nativeBitmap.getHeight());
                bitmap = ImageUtil.scaleBitmap(nativeBitmap, MAX_IMAGE_SIZE);
                if (addLogo) {
                    bitmap = ImageUtil.rotateBitmap(orientation, bitmap, true);
                }


            } else {
                return;
            }

        } catch (Exception e) {
            // Any read or decode failure is rethrown unchecked after the finally block closes the
            // stream.
            throw new RuntimeException(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // EMPTY CATCH
                }
            }
        }

        if (bitmap == null) {
            LogUtil.warn(getClass(), "Bitmap is null");
            return;
        }


        try {
            // picData carries the Base64 text of the scaled bitmap. picPath points to the original
            // full-size file.
            String bmp = BitmapBase64Util.toBase64(bitmap);
            String imgUrl = "file://" + capturePath;
            JSONObject pictureObject = new JSONObject();
            pictureObject.put("picFormat", "jpg");
            pictureObject.put("picData", bmp);
            pictureObject.put("picPath", imgUrl);

            runJs("javascript:" + photoCallback + "(" + pictureObject.toString() + ")");

            // The bitmap is recycled once its Base64 text exists. If building the JSON fails, the
            // bitmap is still recycled in the catch.
            bitmap.recycle();
        } catch (JSONException e) {
            e.printStackTrace();
            bitmap.recycle();
        }

    }

    /**
     * 读取选中的下标
     */
    private void readSelectedIndex(Intent data) {
        // A null intent leaves the index unchanged. An intent without an "index" extra sets it to
        // -1.
        if (null != data) {
            selectedIndex = data.getIntExtra("index", -1);
        }
    }

    /**
     * 发送地址到js中
     */
    private void sendAddressToJs() {
        // Prefers the complete default address. Otherwise it uses the first saved address and
        // resets selectedIndex to 0, and it sends nothing when no addresses are saved. The chosen
        // bean is serialized with Gson and passed to addrCallback.
        RecptAddrResBean addrResBean = null;
        if (getDefaultAddress() != null) {
            addrResBean = getDefaultAddress();
        } else {
            List<RecptAddrResBean> addrList = UserInfo.getInstance(activity.getApplicationContext())
                    .getRecptAddrResBeanList();
            if (addrList.isEmpty()) {
                return;
            }
            selectedIndex = 0;
            addrResBean = addrList.get(selectedIndex);
        }

        Gson gson = new Gson();
        String jsonStr = gson.toJson(addrResBean, RecptAddrResBean.class);
        runJs("javascript:" + addrCallback + "(" + jsonStr.toString() + ")");
    }

    /**
     * Returns the first address whose isDefAddr is "1", but only if its address, province and city
     * are all non-empty. The loop stops at that first default. For example, with [A(def 0), B(def
     * 1, city empty), C(def 1)] the result is null, so sendAddressToJs falls back to A.
     */
    private RecptAddrResBean getDefaultAddress() {
        RecptAddrResBean addrResBean = null;
        for (int i = 0; i < UserInfo.getInstance(activity.getApplicationContext())
                .getRecptAddrResBeanList().size(); i++) {
            if (UserInfo.getInstance(activity.getApplicationContext())
                    .getRecptAddrResBeanList().get(i).getIsDefAddr().equals("1")) {
                addrResBean = UserInfo.getInstance(activity.getApplicationContext())
                        .getRecptAddrResBeanList().get(i);
                if (TextUtils.isEmpty(addrResBean.getAddr())
                        || TextUtils.isEmpty(addrResBean.getProvName())
                        || TextUtils.isEmpty(addrResBean.getCityName())) {
                    addrResBean = null;
                }
                break;
            }
        }
        return addrResBean;
    }

    /**
     * Re-registers the host activity and starts the download service with is_auto_flag false.
     * serviceIntent must already exist, which requires initView to have passed the URL check.
     */
    public void startBootService() {
        BasicApplication.getInstance().addActivity(activity);
        activity.startService(serviceIntent);
    }

    /**
     * Called from onDestroy. The null check covers fragments whose initView stopped early on an
     * empty URL.
     */
    public void stopBootService() {
        if (serviceIntent != null) {
            activity.stopService(serviceIntent);
        }
    }

    /**
     * Forces the soft keyboard to open, targeting the web view.
     */
    public void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(webView, InputMethodManager.SHOW_FORCED);
    }

    public class JsSumitOrder implements Serializable {
        @Expose
        List<HtmlShopCarBean> htmlShopCarBeanList;

        public List<HtmlShopCarBean> getHtmlShopCarBeanList() {
            return htmlShopCarBeanList;
        }

        public void setHtmlShopCarBeanList(List<HtmlShopCarBean> htmlShopCarBeanList) {
            this.htmlShopCarBeanList = htmlShopCarBeanList;
        }

    }

    /**
     * Registered as "mama100". It routes page calls to JsBridgeHandler implementations selected by
     * numeric code from JsHandlerRegistry.
     */
    public class iOS {

        private final CommonTouchJs cjs;

        public iOS() {
            cjs = new CommonTouchJs();
        }

        @JavascriptInterface
        public void open(int param, String jsonParam, String callback, String uiParam) {
            LogUtil.debug("EventsDetailsActivity", "json==>" + jsonParam);
            H5LogActivity.addLog(jsonParam, EventsDetailsFrag.class);
            // 实用策略模式，实现不同Handler的切换
            JsBridgeHandler handler = JsHandlerRegistry.getHandler(param);
            if (handler != null) {
                handler.handle(activity, webView, jsonParam, callback, uiParam);
            } else {
                LogUtil.debug("EventsDetailsActivity", "查询不到所匹配的Handler对象");
            }
        }


        @JavascriptInterface
        public void exec(String callback, String params,
                         String serviceType, String packageType, String methodCode) {
            String keyStr = serviceType + "_" + packageType;
            Integer key = JsHandlerRegistry.getCodeByName().get(keyStr);

            if (key != null) {
                open(key, methodCode, callback, params);
            }
        }

        @JavascriptInterface
        public void exec(String param, String callback, String methodCode) {

            String keyStr = param.trim() + "_" + callback.trim();
            Integer key = JsHandlerRegistry.getCodeByName().get(keyStr);

            if (key != null) {
                open(key, methodCode, "", "");
            }
        }
    }

    /**
     * Page-callable methods for authentication, dialogs, navigation and cart state. Both
     * registered instances work on the enclosing fragment's fields.
     */
    public class CommonTouchJs {
        @JavascriptInterface
        public void notifyGetAccessToken() {
            if (activity.isFinishing()) {
                return;
            }
            String deviceId = DeviceInfo.getInstance(activity).getDevid();
            String memberId = BasicApplication.getInstance().getMemberId();

            String encryptedData = "";
            String timestamp = String.valueOf(System.currentTimeMillis());
            String randonStr = String.valueOf(NumberUtil.getRandom(4));
            String city = LocationDao.getInstance(activity).queryCodeByName(
                    CityPreferences.getCity(activity.getApplication()));
            String cityCode = CityPreferences.getLongitude(activity.getApplication());
            String location = CityPreferences.getLatitude(activity.getApplication());

            // For example, device "D", time "T" and random value "R" give "D|T|R" as the input to
            // the MD5 signature.
            String algorithmStr = deviceId + "|" + timestamp + "|" + randonStr;

            String signData = Md5Utils.encryptTo16hex(algorithmStr);

            String secKey = BasicApplication.getInstance().getWorkKey();

            String content = deviceId + "|" + signData;
            try {
                encryptedData = DesUtils.encrypt(secKey, content.getBytes(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The arguments are passed in this fixed order: device id, member id, signature,
            // encrypted data, city code, then the stored longitude and latitude, then "android"
            // and "app".
            String s = "javascript:setAuthData('" + deviceId + "','" + memberId + "','"
                    + signData + "','" + encryptedData + "','" + city + "','" + cityCode
                    + "','" + location + "','android','app')";

            if (webView != null) {
                runJs(s);
            }
        }

        @JavascriptInterface
        public void showTitleName(final String param) {
            if (!TextUtils.isEmpty(param)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }

        @JavascriptInterface
        public void beforeSendData(final String param) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sendDialog = new ProgressDialog(activity);
                    sendDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    sendDialog.setMessage(param);
                    sendDialog.setCancelable(true);
                    sendDialog.show();
                }
            });
        }

        @JavascriptInterface
        public void completeSendData(final String param) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (sendDialog != null && sendDialog.isShowing()) {
                        sendDialog.dismiss();
                    }
                    Toast.makeText(activity, param, Toast.LENGTH_LONG).show();
                }
            });
        }

        @JavascriptInterface
        public void successSendData(final String param) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (sendDialog == null) {
                        return;
                    }
                    sendDialog.setMessage(param);
                    sendDialog.setCancelable(true);
                    sendDialog.show();
                }
            });
        }

        @JavascriptInterface
        public void back() {
            activity.finish();
        }

        @JavascriptInterface
        public void prodInfo(String proId, String prodName, String imgUrl, String price, String temnCode, String phone, String oriPrice) {
            LogUtil.debug("alex", "come in come in come in");
            Intent intent = new Intent(activity, GoodsDetailActivity.class);
            intent.putExtra("order_detail", "order_detail");
            intent.putExtra("proId", proId);
            intent.putExtra("prodName", prodName);
            intent.putExtra("imgUrl", imgUrl);
            intent.putExtra("price", price);
            intent.putExtra("fromPage", "06");
            intent.putExtra("temnCode", temnCode);
            intent.putExtra("phone", phone);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }

        @JavascriptInterface
        public void toSumitOrder(String jsonParam) {
            Gson gson = new Gson();
            JsSumitOrder jsSumitOrder = gson.fromJson(jsonParam, JsSumitOrder.class);
            Intent intent = new Intent(activity, SubmitOrderActivityNew.class);
            UserInfo.getInstance(activity.getApplicationContext()).setContinueBuySomething(3);
            intent.putExtra("jsSumitOrder", jsSumitOrder);
            UserInfo.getInstance(activity.getApplicationContext()).setLinkUrL(url);
            fromSubmitOrder = true;
            startActivity(intent);
        }

        @JavascriptInterface
        public void toHtmlSumitOrder(String jsonParam) {
            Gson gson = new Gson();
            HtmlSubmitOrder htmlSubmitOrder = gson.fromJson(jsonParam, HtmlSubmitOrder.class);
            Intent intent = new Intent(activity, SubmitOrderActivityNew.class);
            UserInfo.getInstance(activity.getApplicationContext()).setContinueBuySomething(3);
            intent.putExtra("htmlSubmitOrder", htmlSubmitOrder);
            UserInfo.getInstance(activity.getApplicationContext()).setLinkUrL(url);
            fromSubmitOrder = true;
            startActivity(intent);
        }

        @JavascriptInterface
        public void activityHomeBack() {
        }

        @JavascriptInterface
        public void prodInfo(String proId, String prodName, String imgUrl, String price, String temnCode, String phone) {
            LogUtil.debug("alex", "come in come in come in");
            Intent intent = new Intent(activity.getApplicationContext(), GoodsDetailActivity.class);
            intent.putExtra("order_detail", "order_detail");
            intent.putExtra("proId", proId);
            intent.putExtra("prodName", prodName);
            intent.putExtra("imgUrl", imgUrl);
            intent.putExtra("price", price);
            intent.putExtra("fromPage", "06");
            intent.putExtra("temnCode", temnCode);
            intent.putExtra("phone", phone);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }

        @JavascriptInterface
        public void goToShopCar() {
            if (activity != null) {
                Intent intent = new Intent(activity, EventsDetailsActivity.class);
                intent.putExtra("url", MotherShopHomeActivityNew.shoppingCartUrl);
                activity.startActivity(intent);
            }
        }

        @JavascriptInterface
        public void showTopMenuBack(final String param) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (showTitleBar) {
                        topMenuShown = true;
                    }

                    if (webView == null && webLayout != null) {
                        webView = new AbWebView(webLayout);
                        setupWebView();
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        if (isTabPage) {
                            params.bottomMargin = DensityUtil.dip2px(activity, 62);
                        }
                        webView.setLayoutParams(params);
                        webLayout.removeAllViews();
                        webLayout.addView(webView);
                    }
                }
            });
        }

        @JavascriptInterface
        public void hideTopMenu() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @JavascriptInterface
        public void hideShopCar() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        /**
         * 显示购物车
         */
        @JavascriptInterface
        public void showShopCar() {
            // The flag is written on the UI thread, the same thread that prepareUrl uses to reset
            // it.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shopCarVisible = true;
                }
            });
        }

        /**
         * 新分类商品分类page
         */
        @JavascriptInterface
        public void showGoodsCategoryListActivity() {
            // Before starting GoodsCategoryListActivity, this clears its static slidingMenu and
            // sets its static selectedPosition to 999.
            if (activity != null) {
                GoodsCategoryListActivity.slidingMenu = null;
                GoodsCategoryListActivity.selectedPosition = 999;
                Intent intent = new Intent(activity, GoodsCategoryListActivity.class);
                activity.startActivity(intent);
            }
        }

        /**
         * 发送短信
         */
        @JavascriptInterface
        public void sendSMS(String param) {
            // Opens the messaging app with param as the message body. No recipient is set.
            Intent it = new Intent(Intent.ACTION_VIEW);
            it.putExtra("sms_body", param);
            it.setType("vnd.android-dir/mms-sms");
            startActivity(it);
        }

    }

}
