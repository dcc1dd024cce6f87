/*
 * Hosts an H5 page in a WebView built in code and bridges it to native features. onCreate resolves
 * the intent's url, configures the WebView and registers JsBridge. Page calls then go through
 * dispatch, which tries H5HandlerFactory and then JsHandlerRegistry and passes this activity to
 * the handler it finds. The public fields and methods hold the per-page state and actions a
 * handler can reach through that activity. Photo, address and payment results come back to the
 * page as "javascript:" URLs through loadUrl, which posts them to the UI thread.
 */
package com.lanritia.android.member.activities.mothershop;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskQueue;
import com.google.gson.Gson;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.H5LogActivity;
import com.lanritia.android.member.activities.mamacircle.widget.photoalbum.ImageItem;
import com.lanritia.android.member.activities.mamashop.util.PayOnlineUtil;
import com.lanritia.android.member.activities.mothershop.bean.PayType;
import com.lanritia.android.member.activities.mothershop.domain.BrowserConfigBarItem;
import com.lanritia.android.member.activities.mothershop.domain.BrowserConfigSubItem;
import com.lanritia.android.member.activities.mothershop.h5handler.H5Handler;
import com.lanritia.android.member.activities.mothershop.h5handler.H5HandlerFactory;
import com.lanritia.android.member.activities.mothershop.handler.JsBridgeHandler;
import com.lanritia.android.member.activities.mothershop.handler.JsHandlerRegistry;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.mothershop.RecptAddrResBean;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.UrlParser;
import com.lanritia.android.member.service.ServiceUpdateDownloadApk;
import com.lanritia.android.member.util.BitmapBase64Util;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.OfflineResourceLoader;
import com.lanritia.android.member.util.StorageUtil;
import com.lanritia.android.member.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 内置浏览器：打开 intent 中 "url" 指向的 H5 页面。页面通过 JS 对象 "mama100" 的 open/exec 调用原生功能，
 * 按动作编号交给 h5handler（H5HandlerFactory）或 handler（JsHandlerRegistry）中的处理类；处理结果用
 * loadUrl("javascript:回调(...)") 回传给页面。
 */
public class EventsDetailsActivity extends BaseActivity {

	private static final String TAG = "EventsDetailsActivity";

	/** 选择图片的请求码 */
	public final int SELECT_PHOTO = 2;

	/** 支付结果回调的 JS 函数名（PayOnlineUtil 按它回传支付结果） */
	public static String payCallbackName;

	/** 正在支付的方式和订单号，返回本页面时据此查询支付状态 */
	public PayType payType;
	public String payOrderId;
	/**
	 * A pending payment triggers one status query in onResume. The flag is cleared after that
	 * query, or earlier when a pay_result arrives in onActivityResult.
	 */
	public boolean payPending = false;

	/** 选择图片、收货地址后回调的 JS 函数名 */
	public String pictureCallbackName;
	public String addressCallbackName;

	protected LinearLayout webLayout;
	protected WebView webView;
	private View loadingBar;

	private String url;

	/** 为 false 时（子类在 super.onCreate 前设置）不建网页视图也不加载 url，由子类自己加载 */
	protected boolean shouldLoadUrl = true;

	/**
	 * At most one recorder is held at a time: startRecord releases any previous one, and
	 * uploadRecording and onDestroy release the current one.
	 */
	private MediaRecorder recorder;
	private String recordPath;

	/**
	 * Set by configTop and read by onRightButtonClick; while it is null or empty, the right button
	 * does nothing.
	 */
	private List<BrowserConfigSubItem> menuItems;
	private String menuCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.events_details);
		// A missing or empty url ends the activity before the WebView is built.
		url = getIntent().getStringExtra("url");
		if (TextUtils.isEmpty(url)) {
			ToastUtil.showShortToast("网页链接不能为空", getApplicationContext());
			finish();
			return;
		}
		initLayout();
		// When a subclass has cleared shouldLoadUrl, onCreate stops here, so webView stays null
		// and loadUrl, the lifecycle hooks and the back button skip it.
		if (!shouldLoadUrl) {
			return;
		}
		setupWebView();
		// The flag is matched anywhere in the string, so any url containing showTitle=0 hides the
		// native title bar.
		if (url.contains("showTitle=0")) {
			setTitleBarVisibility(View.GONE);
		}
		// Anything not starting with http (which covers https) or file is treated as a path on the
		// app server. For example "act/a.html" becomes getHttpUrl() + "/act/a.html", while
		// "/act/a.html" gets no extra slash.
		if (!url.startsWith("http") && !url.startsWith("file")) {
			url = app.getHttpUrl() + (url.startsWith("/") ? "" : "/") + url;
		}
		LogUtil.debug(TAG, url);
		loadUrl(url);
	}

	protected void initLayout() {
		webLayout = (LinearLayout) findViewById(R.id.web_layout);
		loadingBar = findViewById(R.id.proBar_loading);
	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void setupWebView() {
		webView = new WebView(this);
		webLayout.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + AppConstants.USER_AGENT);
		// Pages reach JsBridge as window.mama100, and only methods marked @JavascriptInterface can
		// be called from script.
		webView.addJavascriptInterface(new JsBridge(), "mama100");

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				setTitleText(title);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// The loading bar is hidden once progress reaches 90, before the page has fully
				// finished; nothing here shows it again for later navigations.
				if (newProgress >= 90 && loadingBar != null) {
					loadingBar.setVisibility(View.GONE);
				}
			}
		});
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 应用内链接（mama100:）打开对应的原生页面，网页链接留在本页
				Intent intent = UrlParser.getInstance(EventsDetailsActivity.this).parse(url, null);
				// Only intents marked with startsWith "mama100" are started and consumed. A null
				// intent or any other value returns false, so the WebView loads the link itself.
				if (intent != null && "mama100".equalsIgnoreCase(intent.getStringExtra("startsWith"))) {
					startActivity(intent);
					return true;
				}
				return false;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Fires a 'deviceready' DOM event after every finished load, including navigations
				// inside this WebView, so page scripts waiting for that event can run.
				loadUrl("javascript:document.dispatchEvent(function(){var ev=document.createEvent('HTMLEvents');ev.initEvent('deviceready',false,false);return ev;}());void(0)");
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				if (loadingBar != null) {
					loadingBar.setVisibility(View.GONE);
				}
				ToastUtil.showShortToast("网络环境不佳，请稍候再试", getApplicationContext());
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
				// Returning null on any loader error lets the WebView fetch the resource from the
				// network as usual.
				try {
					return OfflineResourceLoader.interceptRequest(url);
				} catch (Exception e) {
					return null;
				}
			}
		});
	}

	/** 在主线程中让页面加载 url（含 "javascript:" 回调） */
	public void loadUrl(final String url) {
		// JavaScript interface methods run on a WebView background thread, so the load has to be
		// posted to the UI thread. The null check drops callbacks that arrive after onDestroy has
		// cleared webView.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (webView != null && url != null) {
					webView.loadUrl(url);
				}
			}
		});
	}

	/** 页面动作：按编号找到处理类并执行 */
	final void dispatch(int action, String json, String successCallback, String failCallback) {
		H5LogActivity.addLog(action + " " + json, getClass());
		// H5HandlerFactory takes precedence when both sources know an action. An action that
		// neither knows is only logged, and the page's callbacks are not called.
		H5Handler handler = H5HandlerFactory.getHandler(action);
		if (handler != null) {
			handler.handle(this, webView, json, successCallback, failCallback);
			return;
		}
		JsBridgeHandler bridgeHandler = JsHandlerRegistry.getHandler(action);
		if (bridgeHandler != null) {
			bridgeHandler.handle(this, webView, json, successCallback, failCallback);
		} else {
			LogUtil.debug(TAG, "查询不到所匹配的Handler对象 " + action);
		}
	}

	/** 页面可调用的原生接口（JS 对象 mama100） */
	public class JsBridge {

		@JavascriptInterface
		public void open(int action, String json, String successCallback, String failCallback) {
			dispatch(action, json, successCallback, failCallback);
		}

		/** 按 "服务_包" 名称调用，例如 exec(回调, 参数, "App", "version", 方法码)，参数同内置浏览器页签 */
		@JavascriptInterface
		public void exec(String callback, String params, String serviceType, String packageType, String methodCode) {
			// For example, serviceType "App" and packageType "version" look up the key
			// "App_version". A name with no mapping is dropped without any callback.
			Integer action = actionOf(serviceType + "_" + packageType);
			if (action != null) {
				dispatch(action, methodCode, callback, params);
			}
		}
	}

	private static Integer actionOf(String name) {
		// Uses the same precedence as dispatch, checking the H5HandlerFactory mapping first and
		// then JsHandlerRegistry, and returns null when neither has the name.
		Integer action = H5HandlerFactory.getActionsMapping().get(name);
		return action != null ? action : JsHandlerRegistry.getCodeByName().get(name);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (webView != null) {
			webView.onResume();
		}
		// 从支付页面回来：按支付方式查询订单支付状态，结果由 PayOnlineUtil 回传页面
		if (payPending && payType != null && !TextUtils.isEmpty(payOrderId)) {
			// Runs only when a payment is pending with both a type and an order id, and clearing
			// the flag stops later resumes from querying again. onActivityResult runs before
			// onResume, so a pay_result arriving there clears the flag first and this query is
			// skipped.
			PayOnlineUtil.queryPayStatusAfterPay(payType, payOrderId, 2);
			payPending = false;
		}
	}

	@Override
	protected void onPause() {
		if (webView != null) {
			webView.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			// The WebView is detached from its parent before it is destroyed. It is then nulled so
			// that queued loadUrl runnables and later lifecycle calls skip it.
			webLayout.removeView(webView);
			webView.destroy();
			webView = null;
		}
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
		// Stops the update service that startServiceBoot may have started from this page.
		stopService(new Intent(this, ServiceUpdateDownloadApk.class));
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		// The back button walks the WebView history first and closes the activity only when there
		// is no history left.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		if (menuItems == null || menuItems.isEmpty()) {
			return;
		}
		String[] names = new String[menuItems.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = menuItems.get(i).getName();
		}
		new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// JSONObject.quote turns the id into a valid JS string literal, so for id abc the
				// page runs callback({id:"abc"}). menuItems is indexed at click time.
				loadUrl("javascript:" + menuCallback + "({id:" + JSONObject.quote(menuItems.get(which).getId()) + "})");
			}
		}).show();
	}

	/** 页面定制标题栏右侧菜单：第一组菜单项，选中后回调 successCallback({id}) */
	public void configTop(List<BrowserConfigBarItem> items, String successCallback, String failCallback) {
		// Only the first bar item's sub items are used, so items must be non-empty. Calling this
		// again replaces both the menu and its callback.
		menuItems = items.get(0).getSubItems();
		menuCallback = successCallback;
		setRightButtonText("更多");
	}

	/** 检查应用新版本 */
	public void startServiceBoot() {
		app.addActivity(this);
		startService(new Intent(this, ServiceUpdateDownloadApk.class).putExtra("is_auto_flag", false));
	}

	public void showKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(webView, InputMethodManager.SHOW_FORCED);
	}

	/** 开始录音，成功开始时返回 true */
	public boolean startRecord() {
		try {
			// Every recording overwrites record.amr in the same directory: external storage when
			// it is available, otherwise the app's files directory.
			recordPath = getWebpagePath("/record.amr");
			if (recorder != null) {
				recorder.release();
				recorder = null;
			}
			recorder = new MediaRecorder();
			// MediaRecorder requires this order (source, output format, encoder, output file,
			// prepare, start), and a step out of order throws IllegalStateException.
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(recordPath);
			recorder.prepare();
			recorder.start();
			return true;
		} catch (Exception e) {
			LogUtil.error(TAG, LogUtil.getStackTrace(e));
			// On failure the partly set-up recorder is released and cleared, so a later
			// uploadRecording skips the stop step.
			if (recorder != null) {
				recorder.release();
			}
			recorder = null;
			return false;
		}
	}

	/** 结束录音，把录音文件回传页面 */
	public void uploadRecording(String successCallback, String failCallback) {
		if (recorder != null) {
			try {
				// stop throws a RuntimeException when no valid audio was captured, for example
				// right after start; the recorder is released either way.
				recorder.stop();
			} catch (RuntimeException e) {
				LogUtil.error(TAG, LogUtil.getStackTrace(e));
			}
			recorder.release();
			recorder = null;
		}
		// The upload runs on AbTaskQueue with recordPath as it currently stands, even when no
		// recorder was active. In that case the path may point to an earlier file, or be null if
		// startRecord never ran.
		AudioLoadListener listener = new AudioLoadListener(this);
		listener.setParams(recordPath, successCallback, failCallback);
		AbTaskItem item = new AbTaskItem();
		item.listener = listener;
		AbTaskQueue.getInstance().execute(item);
	}

	/** 本地网页（弹窗页面包）的存放路径 */
	private String getWebpagePath(String subPath) {
		String root = StorageUtil.isSdCardAvailable() ? StorageUtil.getRootPath() : getFilesDir().getPath();
		return root + subPath;
	}

	public void setPageBackground(int resId) {
		getWindow().setBackgroundDrawableResource(resId);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results whose request code is SELECT_PHOTO are read as pictures, so the picker must
		// be started with that code.
		if (resultCode == RESULT_OK && requestCode == SELECT_PHOTO && data != null) {
			// IS_CAPTURE defaults to true, so a result without that extra is read as a camera
			// capture at StorageUtil.getCapturePath().
			if (data.getBooleanExtra("IS_CAPTURE", true)) {
				sendPicture(StorageUtil.getCapturePath());
			} else {
				ArrayList<ImageItem> images = data.getParcelableArrayListExtra("LIST_IMAGEITEM");
				if (images != null) {
					// Each selected image gets its own callback call, so three images mean three
					// calls to pictureCallbackName.
					for (ImageItem image : images) {
						sendPicture(image.getImagePath());
					}
				}
			}
		}
		// When data is present, its index extra is used, or -1 if it is missing. Without data,
		// 190003 maps to index 0, and 190001 or 190004 map to -1, which sendAddress turns into the
		// default address.
		if (resultCode == 190001 || resultCode == 190003 || resultCode == 190004) {
			// 新增的地址排在第一个（190003 没有带回 index）
			sendAddress(data != null ? data.getIntExtra("index", -1) : resultCode == 190003 ? 0 : -1);
		}
		// 支付插件的结果
		if (data != null && data.getExtras() != null) {
			// A non-empty pay_result is forwarded together with payOrderId. Clearing payPending
			// here stops the following onResume from querying the status as well.
			String errCode = data.getExtras().getString("pay_result");
			if (!TextUtils.isEmpty(errCode)) {
				PayOnlineUtil.notifyPayResult(this, errCode, payOrderId);
				payPending = false;
			}
		}
	}

	/** 把图片（缩小后的 base64）回传页面 */
	private void sendPicture(String path) {
		if (TextUtils.isEmpty(path) || !new File(path).exists()) {
			return;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decoding at a quarter of each side cuts the pixel count by 16, so a 4000x3000 photo
		// arrives as about 1000x750 before base64 encoding.
		options.inSampleSize = 4;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return;
		}
		try {
			JSONObject picture = new JSONObject();
			picture.put("picFormat", "jpg");
			picture.put("picData", BitmapBase64Util.toBase64(bitmap));
			picture.put("picPath", "file://" + path);
			loadUrl("javascript:" + pictureCallbackName + "(" + picture.toString() + ")");
		} catch (JSONException e) {
			LogUtil.error(TAG, LogUtil.getStackTrace(e));
		} finally {
			// The bitmap is recycled whether or not the JSON step succeeds, since only the base64
			// text is kept.
			bitmap.recycle();
		}
	}

	/** 把选中的（没有选中时为默认的）收货地址回传页面 */
	private void sendAddress(int index) {
		List<RecptAddrResBean> addresses = UserInfo.getInstance(getApplicationContext()).getRecptAddrResBeanList();
		if (addresses == null || addresses.isEmpty()) {
			return;
		}
		// A valid index selects that address, and any other index starts from the first entry.
		// With three addresses, index 1 gives the second, index 5 gives the first, and -1 goes on
		// to the default search below.
		RecptAddrResBean address = index >= 0 && index < addresses.size() ? addresses.get(index) : addresses.get(0);
		// For a negative index, the first entry is replaced by the first address whose isDefAddr
		// is "1", if there is one.
		if (index < 0) {
			for (RecptAddrResBean bean : addresses) {
				if ("1".equals(bean.getIsDefAddr())) {
					address = bean;
					break;
				}
			}
		}
		loadUrl("javascript:" + addressCallbackName + "(" + new Gson().toJson(address, RecptAddrResBean.class) + ")");
	}
}
