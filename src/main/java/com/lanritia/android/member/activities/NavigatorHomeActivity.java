/*
 * Hosts the app's main screen as a TabActivity: four child activities sit behind a bottom
 * RadioGroup, with badge buttons for the shopping cart and account tabs. onCreate binds the views
 * first (initScreenMetrics), then runs initHomeServices, either at once or 80 ms later.
 * initHomeServices builds the tabs, registers the broadcast receivers and starts the background
 * services and the connection monitor. Tab changes flow from the RadioGroup listener through
 * updateTabSelection (colors, icons, page-view stats, pending pop-ups) to switchTab. Pop-up data
 * arrives through a shared cache and EventBus. The needsServices flag, set at creation, lets
 * onResume start the URL, growth and KOL services once a visitor has become a logged-in member.
 */
package com.lanritia.android.member.activities;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.igexin.sdk.PushManager;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamaknow.activity.MamaKnowHomeTabActivity;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeActivityNew;
import com.lanritia.android.member.activities.mothershop.ShopCarActivity;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.activities.message.MessageController;
import com.lanritia.android.member.activities.orderhelper.ServiceStarter;
import com.lanritia.android.member.activities.regpoint.ShareBookmarkActivity;
import com.lanritia.android.member.activities.user.UserAccountProfileActivity;
import com.lanritia.android.member.bean.PopWindowInfoListRes;
import com.lanritia.android.member.bean.PopWindowRes;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.EventParams;
import com.lanritia.android.member.getui.PushNotification;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.global.ExchangeRegisterData;
import com.lanritia.android.member.receiver.ConnectionMonitor;
import com.lanritia.android.member.receiver.SessionListener;
import com.lanritia.android.member.service.ServiceInitGrowthValue;
import com.lanritia.android.member.service.ServiceInitKOL;
import com.lanritia.android.member.service.ServiceLoadURL;
import com.lanritia.android.member.service.ServiceUploadLog;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.widget.CommonDialog;
import com.lanritia.android.member.widget.ViewIndexListener;
import com.lanritia.android.member.widget.dialog.CommonH5Dialog;
import com.lanritia.android.member.widget.navigator.NavigatorBar;
import com.lanritia.android.member.wxapi.WXEntryActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 * 
 */
public class NavigatorHomeActivity extends TabActivity {

	/**
	 * Intent extra key read in onNewIntent; its value must be the decimal string of a view id,
	 * which is looked up and clicked.
	 */
	public static final String switchTableIdExtra = "SWITCH_TABLE_ID";

	// 首页导航
	public static RadioGroup radioGroup;

	/**
	 * Public static so other classes can reach the bar; onDestroy nulls it and radioGroup, so
	 * readers must handle null after the activity is gone.
	 */
	public static NavigatorBar navigatorBar;

	/**
	 * Set true in onResume and false in onPause, so it reports whether this activity is in the
	 * foreground.
	 */
	public static boolean isResumed = true;

	TabHost tabHost;

	/** 页面宽度 */
	protected int screenWidth;

	/** 页面高度 */
	protected int screenHeight;

	/** 页面密度 */
	protected int screenDensityDpi;

	/** 缩放密度比例 */
	protected float screenDensity;

	/*** home tab view **/
	RadioButton homeTabButton;
	/*** mamaKnow tab view **/
	RadioButton knowTabButton;
	/*** shop tab view **/
	RadioButton shopTabButton;
	/*** profile tab view **/
	RadioButton accountTabButton;

	Button settingsBadgeButton;

	Button shopCarBadgeButton;

	private Button badgeButton; // 角标

	private final String firstTabLabel = "首页"; 

	private final String secondTabLabel = "妈妈圈";

	private final String thirdTabLabel = "妈妈知道";

	private final String fourthTabLabel = "发现";

	private final String fifthTabLabel = "购物";

	private final String sixthTabLabel = "账户";

	private final String seventhTabLabel = "消息"; 

	/**
	 * Kept so onDestroy can stop the service; it stays null if startGrowthValueService never
	 * started one.
	 */
	private Intent growthServiceIntent = null;

	private Intent kolServiceIntent = null;

	/**
	 * Filled in initTabViews in the same order as the RadioGroup's children, so the listener can
	 * map a child position back to its button.
	 */
	final List<RadioButton> tabButtons = new ArrayList<RadioButton>();

	/**
	 * Created lazily by showExitConfirm and reused, so repeated back presses do not stack dialogs.
	 */
	CommonDialog exitDialog = null;

	final String logTag = this.getClass().getSimpleName();

	/**
	 * 更新小红点
	 */
	private final BroadcastReceiver shopMsgRemindReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (LogUtil.DEBUG) {
				Log.d("PushNotification", logTag + " onReceive: " + intent);
			}
			if (intent != null) {
				// A missing extra counts as false and hides the account badge.
				boolean isOn = intent.getBooleanExtra("is_On", false);
				if (settingsBadgeButton != null) {
					if (isOn) {
						settingsBadgeButton.setVisibility(View.VISIBLE);
					} else {
						settingsBadgeButton.setVisibility(View.GONE);
					}

				}
			}
		}
	};

	/*
	 * 更新购物车角标
	 */
	private final BroadcastReceiver shopCarReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (LogUtil.DEBUG) {
				Log.d("PushNotification", logTag + " onReceive: " + intent);
			}
			if (intent != null) {
				// The count comes from UserInfo, not from the intent, so the broadcast only acts
				// as a trigger to re-read the stored value.
				int newCount = UserInfo.getInstance(getApplicationContext()).getShopCarNum(null);
				setBadgeCount(shopCarBadgeButton, newCount);
			}
		}
	};
	
	/**
	 * True only if the user was a visitor when the activity was created; shouldStartServices turns
	 * this into "was a visitor, now logged in", and the KOL start or onResume clears it so the
	 * member-only services start once.
	 */
	private  boolean  needsServices;
	       
	
	/**
	 * Pop-ups waiting to be shown when their tab is next selected; cachePopWindow fills them and
	 * updateTabSelection shows and clears them.
	 */
	private PopWindowRes tabKnowPopWindow;
	private PopWindowRes tabDiscoveryPopWindow;
	private PopWindowRes tabShopCarPopWindow;
	private PopWindowRes tabAccountPopWindow;
	
	
	/**
	 * 接收弹窗信息广播，不做处理
	 */
	private final BroadcastReceiver popWindowInfoReceiver =new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};
	/**
	 * Latest list from showPopWindowList; only the entries that pass ServiceLoadURL.shouldShow are
	 * passed on to cachePopWindow.
	 */
	private List<PopWindowRes> popWindowList;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be inflated before initScreenMetrics, because that method looks up the
		// tab buttons and badges that setupTabs uses afterwards.
		setContentView(R.layout.navigator_home);
		EventBus.getDefault().register(this);
		// Captured once here; it is later compared with the current visitor state to spot a
		// visitor who has since logged in.
		needsServices = BasicApplication.getInstance().isVisitor();
		// Besides reading the display size, this binds the tab views and badge buttons, so it must
		// run before initHomeServices.
		initScreenMetrics();
        // When the flag is set, it is cleared so the 80 ms delay applies only once; otherwise the
        // services start at once.
        if(SharedPrefsUtils.getCommonBoolean("adver_has_show", getApplicationContext())){
        	SharedPrefsUtils.putCommonBoolean("adver_has_show", false, getApplicationContext());
        	new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					initHomeServices();
				}
			}, 80);
        } else{
		initHomeServices();
        }

	}
	
	/**
	 * Runs on the main thread because it may start pop-up activities; only event type 101 is
	 * handled, and it replays the pop-up list held in the cache.
	 */
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void handleEventParams(EventParams params) {
		if (params != null) {
			switch (params.getType()) {
			case 101:
				PopWindowInfoListRes	res = Mama100CacheUtil.get("PopWindowInfoListRes", PopWindowInfoListRes.class, "DialogIDCache");
				showPopWindowList(res);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Builds the tabs, picks the first tab from the launch intent's "id" extra, cancels the push
	 * notification, and starts message sync, push, log upload, APK download and location services
	 * before registering receivers and the connection monitor.
	 */
	final void initHomeServices() {
		String msgId = getIntent().getStringExtra("id");
		LogUtil.debug(logTag, " MsgId - " + msgId);
		setupTabs(msgId);

		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(PushNotification.NOTIFICATION_ID);

		// Message sync is started again in onNewIntent, so each new launch intent also triggers a
		// sync.
		MessageController.getInstance(getApplicationContext()).startSync();

		PushManager.getInstance().initialize(getApplicationContext());

		ServiceStarter.startPvUploadService(getApplicationContext(), logTag);

		startService(new Intent(getApplicationContext(), ServiceUploadLog.class));

		// The same three receivers are unregistered in onDestroy, so this registration must have
		// run by then.
		registerReceiver(shopMsgRemindReceiver, new IntentFilter("com.edwar.mama100.intent.action.SHOP_MSG_REMIND"));

		registerReceiver(shopCarReceiver, new IntentFilter("com.edwar.mama100.intent.action.SHOP_CAR"));

		registerReceiver(popWindowInfoReceiver, new IntentFilter("PopWindowInfo"));

		ServiceStarter.startApkDownloadService(getApplicationContext(), logTag);

		ServiceStarter.startLocationUpdateService(getApplicationContext(), logTag);

		// Created only here; onResume and onPause check it for null because onResume can run
		// before a delayed initHomeServices does.
		connectionMonitor = new ConnectionMonitor(this);

		// A session change and a session clear are handled the same way: restart the APK download
		// service and stop page-view uploads.
		connectionMonitor.setSessionListener(new SessionListener() {
			@Override
			public void onSessionChanged() {
				ServiceStarter.startApkDownloadService(getApplicationContext(), logTag);
				ServiceStarter.stopPvUploadService(getApplicationContext(), logTag);
			}

			@Override
			public void onSessionCleared() {
				ServiceStarter.startApkDownloadService(getApplicationContext(), logTag);
				ServiceStarter.stopPvUploadService(getApplicationContext(), logTag);
			}
		});
		connectionMonitor.start();

	}

	@Override
	protected void onNewIntent(android.content.Intent intent) {
		super.onNewIntent(intent);
		MessageController.getInstance(getApplicationContext()).startSync();
		LogUtil.debug(AppConstants.PROGRESS_TAG, logTag + " onNewIntent");
		String msgId = intent.getStringExtra("id");
		LogUtil.debug(logTag, " MsgId - " + msgId);
		// A message id sends the user to the home tab and asks the message list to refresh through
		// a broadcast.
		if (!TextUtils.isEmpty(msgId)) {
			homeTabButton.performClick();
			updateTabSelection(0, radioGroup);

			Intent refreshIntent = new Intent("com.lanritia.android.member.activities.messageType.REFRESH_PULL_LIST_VIEW_BROADCAST");
			sendBroadcast(refreshIntent);
		}
		
		// 跳转到指定id的底部标签
		String switchTabId = intent.getStringExtra(switchTableIdExtra);
		if(!TextUtils.isEmpty(switchTabId)){
			// A value that is not a decimal number makes parseInt throw NumberFormatException; a
			// number that matches no view in this layout is ignored.
			int id = Integer.parseInt(switchTabId);
			if(findViewById(id) != null){
				findViewById(id).performClick();
			}
		}

	}

	/**
	 * Adds the four child activities in order (home, mama-know, shop, account), so tab indices 0
	 * to 3 match the RadioGroup children. A null, empty or "0" id selects tab 0; any id without a
	 * branch leaves the selection unchanged.
	 */
	private void setupTabs(String msgId) {
		tabHost = getTabHost();

		// The label string serves as both the tab's tag and its indicator; the RadioGroup, not
		// these indicators, is what the user sees and taps.
		TabHost.TabSpec firstspec = tabHost.newTabSpec(firstTabLabel).setIndicator(firstTabLabel);
		firstspec.setContent(new Intent(getApplicationContext(), MotherShopHomeActivityNew.class));
		tabHost.addTab(firstspec);

		TabHost.TabSpec secondspec = tabHost.newTabSpec(thirdTabLabel).setIndicator(thirdTabLabel);
		secondspec.setContent(new Intent(getApplicationContext(), MamaKnowHomeTabActivity.class).putExtra("Y_User",
				UserInfo.getInstance(getApplicationContext()).getY_User()));
		tabHost.addTab(secondspec);

		TabHost.TabSpec fourthspec = tabHost.newTabSpec(fifthTabLabel).setIndicator(fifthTabLabel);
		// The shop tab loads a web page from MotherShopHomeActivityNew.shoppingMallUrl;
		// is_tab_page tells EventsDetailsActivity it is hosted as a tab.
		fourthspec.setContent(new Intent(getApplicationContext(), EventsDetailsActivity.class).putExtra("url",MotherShopHomeActivityNew.shoppingMallUrl)
				.putExtra("is_tab_page",true)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		tabHost.addTab(fourthspec);

		TabHost.TabSpec fifthspec = tabHost.newTabSpec(sixthTabLabel).setIndicator(sixthTabLabel);
		fifthspec.setContent(new Intent(getApplicationContext(), UserAccountProfileActivity.class));
		tabHost.addTab(fifthspec);

		if (TextUtils.isEmpty(msgId)) {
			tabHost.setCurrentTab(0);
			updateTabSelection(0, radioGroup);
			homeTabButton.setChecked(true);
		} else {
			if (msgId.equals("0")) {
				tabHost.setCurrentTab(0);
				updateTabSelection(0, radioGroup);
				homeTabButton.setChecked(true);
			} else if (msgId.equals("1")) {
				tabHost.setCurrentTab(1);
				updateTabSelection(1, radioGroup);
				knowTabButton.setChecked(true);
			}  else if (msgId.equals("3")) {
				tabHost.setCurrentTab(3);
				updateTabSelection(3, radioGroup);
				shopTabButton.setChecked(true);
			} else if (msgId.equals("4")) {
				tabHost.setCurrentTab(4);
				updateTabSelection(4, radioGroup);
				accountTabButton.setChecked(true);
			}
		}
	}

	/**
	 * 初始化屏幕密度
	 */
	private void initScreenMetrics() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		this.screenWidth = dm.widthPixels;
		this.screenHeight = dm.heightPixels;
		this.screenDensityDpi = dm.densityDpi;
		this.screenDensity = dm.density;
		// Views are bound here instead of in onCreate, so anything after initScreenMetrics can
		// rely on the tab buttons and badges being non-null.
		initTabViews();
		initBadgeButtons();
	}

	/**
	 * ******************************
	 * 初始化view
	 * ********************************
	 */
	int currentIndex;

	/**
	 * Binds the tab buttons and navigator bar, then installs the selection listener and the re-tap
	 * listeners for the first two tabs.
	 */
	private void initTabViews() {

		homeTabButton = (RadioButton) findViewById(R.id.radiobtn0);
		knowTabButton = (RadioButton) findViewById(R.id.radiobtn1);
		shopTabButton = (RadioButton) findViewById(R.id.radiobtn3);
		accountTabButton = (RadioButton) findViewById(R.id.radiobtn4);

		tabButtons.add(homeTabButton);
		tabButtons.add(knowTabButton);
		tabButtons.add(shopTabButton);
		tabButtons.add(accountTabButton);

		navigatorBar = (NavigatorBar) findViewById(R.id.main_navibar);
		// The view's own id is used as the tag key.
		navigatorBar.setTag(R.id.main_navibar, "visibility");

		// 首页导航
		radioGroup = (RadioGroup) navigatorBar.findViewById(R.id.radioGroup);

		// On each check change the listener finds the child position, enforces the visitor limit,
		// then updates the visuals, records the outgoing activity and switches the TabHost.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			// Position of the last accepted tab, used to restore the check when a visitor picks a
			// restricted tab.
			private int previousIndex = 0;

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
				LogUtil.debug("onCheckedChanged", "index=" + currentIndex);
				// For example, checking the third child gives index 2, which is allowed for a
				// visitor; index 3 (account) sends a visitor to login instead.
				currentIndex = indexOfChild(group, checkedId);
				// 受限状态下只允许前三个标签，否则切回原标签
				if ((BasicApplication.getInstance().isVisitor()) && !(currentIndex == 0 || currentIndex == 1 || currentIndex == 2)) {
					// tabButtons.get assumes previousIndex is below 4, which holds while the group
					// has exactly the four buttons added in initTabViews.
					RadioButton previousBtn = tabButtons.get(previousIndex);
					previousBtn.setChecked(true);
					BasicApplication.getInstance().goToLogin(NavigatorHomeActivity.this, null);
					previousIndex = currentIndex;
				} else {
					previousIndex = currentIndex;
					// Going back to the home tab from the cart page asks the home page to scroll
					// to the top; the SC extra carries 500.
					if (currentIndex == 0 && currentActivity instanceof ShopCarActivity) {
						Intent i = new Intent("com.lanritia.android.member.activities.mothershop.MOTHER_SHOP_HOME_BACK_TOP");
						i.putExtra("SC", 500);
						sendBroadcast(i);
					}
					updateTabSelection(currentIndex, group);
					// currentActivity is captured before switchTab, so it still holds the tab
					// being left; the re-tap click listeners below rely on this.
					currentActivity = getCurrentActivity();
					switchTab(currentIndex);
				}

			}

			/**
			 * 获得指定checkId在RadioGroup下所在位置的序号
			 */
			private int indexOfChild(RadioGroup radioGroup, int checkedId) {
				// Returns the first child whose id matches; an id with no match gives 0, which
				// maps to the home tab.
				int mCount = radioGroup.getChildCount();
				for (int i = 0; i < mCount; i++) {
					View view = radioGroup.getChildAt(i);
					if (view.getId() == checkedId) {
						return i;
					}
				}
				return 0;
			}
		});

		// 再次点击当前标签时通知页面回到顶部或刷新
		radioGroup.findViewById(R.id.radiobtn0).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// CompoundButton toggles, which fires the check listener, before it calls onClick.
				// On a first tap from another tab, currentActivity is still the old page, so
				// nothing is sent. On a second tap of an already-checked button, the home page is
				// current and gets the back-to-top broadcast.
				if (currentActivity instanceof MotherShopHomeActivityNew) {
					Intent i = new Intent("com.lanritia.android.member.activities.mothershop.MOTHER_SHOP_HOME_BACK_TOP");
					sendBroadcast(i);
					return;
				}
				currentActivity = getCurrentActivity();
			}
		});

		radioGroup.findViewById(R.id.radiobtn1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Re-tapping the mama-know tab sends a refresh; arriving from another tab sends a
				// different broadcast and then records the now-current activity.
				if (currentActivity instanceof MamaKnowHomeTabActivity) {
					Intent i = new Intent("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_REFRESH");
					sendBroadcast(i);
					return;
				} else {
					Intent i = new Intent("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_CLICK_NEWTAG_REFRESH");
					sendBroadcast(i);
					currentActivity = getCurrentActivity();
				}
			}
		});
	}

	/**
	 * ***********************************底部菜单角标*******************************
	 */
	private void initBadgeButtons() {
		// Tapping a badge forwards the tap to its tab button, so the badge goes through the same
		// listener and visitor check as the tab.
		settingsBadgeButton = (Button) this.findViewById(R.id.btn_num_setting);
		settingsBadgeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				findViewById(R.id.radiobtn4).performClick();
			}
		});

		shopCarBadgeButton = (Button) this.findViewById(R.id.btn_num_shopcar);
		shopCarBadgeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				findViewById(R.id.radiobtn3).performClick();
			}
		});
	}

	/**
	 * Activity shown when the RadioGroup listener last ran; the re-tap listeners and the cart
	 * back-to-top check compare against it.
	 */
	Activity currentActivity;

	/**
	 * setCurrentTab also drives the child activity lifecycle; the tabHost null check covers a call
	 * that comes before setupTabs.
	 */
	public void switchTab(int tab) {
		if (tabHost != null) {
			tabHost.getCurrentTab();
			tabHost.setCurrentTab(tab);
		}
	}

	/**
	 * The dialoghasUnzip flag marks that a pop-up list is waiting in the cache; showPopWindowList
	 * clears it, so each cached list is shown once.
	 */
	private void showCachedPopWindows(){
		if (Mama100CacheUtil.getboolean("dialoghasUnzip", "DialogIDCache")) {
			LogUtil.debug(AppConstants.PROGRESS_TAG, logTag + " getPopWindow1 ");
			 PopWindowInfoListRes popWindowInfoListRes = Mama100CacheUtil.get("PopWindowInfoListRes",
					PopWindowInfoListRes.class, "DialogIDCache");
			 showPopWindowList(popWindowInfoListRes);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		isResumed = true;
		// The account badge shows for a logged-in member whose baby details are missing, and is
		// hidden for visitors.
		if (!BasicApplication.getInstance().isVisitor() && UserInfo.getInstance(this).hasnoFillbabyInfo()) {
			settingsBadgeButton.setVisibility(View.VISIBLE);
		} else {
			settingsBadgeButton.setVisibility(View.GONE);
		}
		
		showCachedPopWindows();
		
		// Starts the URL-loading service once after a visitor logs in; login type 2 adds loadtype
		// 1 to the intent.
		if (shouldStartServices()) {
			Log.d("commonH5", "isVisitorLoginToBecomeMember start service");
			Intent intent = new Intent(getBaseContext(), ServiceLoadURL.class);
			if (2 == BasicApplication.getInstance().getLoginType()) {
				intent.putExtra("loadtype", 1);
				startService(intent);
			} else {
				startService(intent);
			}
		}

		// The monitor is stopped in onPause and restarted on every resume.
		if (connectionMonitor != null) {
			connectionMonitor.start();
		}
		// Re-reads the cart count on each resume, since the cart may have changed while another
		// screen was in front.
		setBadgeCount(shopCarBadgeButton, UserInfo.getInstance(getApplicationContext()).getShopCarNum(null));
		
		// One-shot static flags set elsewhere; each is cleared before it is acted on so the jump
		// happens once. The mom-circle flag selects tab 1 and the home flag selects tab 2.
		if (ShareBookmarkActivity.returnToMomCircle) { 
			ShareBookmarkActivity.returnToMomCircle = false;
			updateTabSelection(1, radioGroup);
			switchTab(1);
			knowTabButton.setChecked(true);
		} else if (ShareBookmarkActivity.returnToHome) {
			ShareBookmarkActivity.returnToHome = false;
			updateTabSelection(2, radioGroup);
			switchTab(2);
			shopTabButton.setChecked(true);
		}

		// Badge positions are recalculated on each resume except the one right after a WeChat
		// return, which only clears that flag.
		if (!WXEntryActivity.returnedFromWeChat) {
			positionBadges();
		} else {
			WXEntryActivity.returnedFromWeChat = false;
		}
		// The growth and KOL starts come after the badge work and may use needsServices, which is
		// cleared on the following line.
		ExchangeRegisterData.getInstance().clearInstance();
		startGrowthValueService();
		startKolService();
		
		// Checked after the growth and KOL starts; the KOL start may already have cleared the flag.
		if(shouldStartServices()){
			// Covers the case where neither service start cleared the flag, such as a zero mid, so
			// the services are not started again on a later resume.
			needsServices = false;
		}
	}

	/**
	 * The badge margins are computed for four equal tab slots: the cart badge over slot 3 and the
	 * account badge over slot 4.
	 */
	private void positionBadges() {
		int tabCount = 4;
		positionButton(shopCarBadgeButton, 3, tabCount);
		positionButton(settingsBadgeButton, 4, tabCount);
	}

	private void positionButton(Button button, int position, int tabCount) {
		RelativeLayout.LayoutParams p = ((RelativeLayout.LayoutParams) button.getLayoutParams());
		p.topMargin = 10;
		// Each slot spans 20 units of tabCount times 20, and the badge sits 9 units before the
		// slot's right edge. For screenWidth 1080 and position 3: (60 - 9) × 1080 / 80 = 688 after
		// integer division; position 4 gives 958.
		p.leftMargin = (position * 20 - 9) * screenWidth / (tabCount * 20);
		button.setLayoutParams(p);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.debug(AppConstants.PROGRESS_TAG, logTag + " onActivityResult");
	}

	@Override
	protected void onStart() {
		super.onStart();
		LogUtil.debug(AppConstants.PROGRESS_TAG, logTag + " onStart");
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		LogUtil.debug(AppConstants.PROGRESS_TAG, logTag + " onPostCreate");
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		LogUtil.debug(AppConstants.PROGRESS_TAG, logTag + " onPostResume");
	}

	@Override
	protected void onStop() {
		super.onStop();
		LogUtil.debug(AppConstants.PROGRESS_TAG, logTag + " onStop");
	}

	/**
	 * 处理返回键
	 */
	@Override
	public void onBackPressed() {
		// The back key does not reach this method, because dispatchKeyEvent handles it without
		// calling super; a direct call still finishes the activity.
		finish();
	}

	/**
	 * 返回键弹出退出确认框
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Both the down and up back events call showExitConfirm; the isShowing check there keeps
		// the dialog from opening twice.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			showExitConfirm();
			return false;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	private ConnectionMonitor connectionMonitor;

	@Override
	protected void onPause() {
		super.onPause();
		isResumed = false;
		if (connectionMonitor != null) {
			connectionMonitor.stop();
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		LogUtil.debug(AppConstants.PROGRESS_TAG, logTag + " onDestroy");
		// The service intents are non-null only if this activity started the service.
		if (growthServiceIntent != null) {
			stopService(growthServiceIntent);
		}
		if (kolServiceIntent != null) {
			stopService(kolServiceIntent);
		}
		if (exitDialog != null && exitDialog.isShowing()) {
			exitDialog.dismiss();
			exitDialog = null;
		}
		// Cleared because the static fields would otherwise hold the destroyed views.
		navigatorBar = null;
		radioGroup = null;
		// These unregistrations pair with the registerReceiver calls in initHomeServices.
		unregisterReceiver(shopMsgRemindReceiver);
		unregisterReceiver(shopCarReceiver);
		unregisterReceiver(popWindowInfoReceiver);
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 显示退出的确认对话框
	 */
	public void showExitConfirm() {
		// The dialog's two buttons arrive as indices 0 (confirm) and 1 (cancel) in the listener
		// below.
		if (exitDialog == null) {
			exitDialog = new CommonDialog(this, new String[] { "确定", "取消" });
			exitDialog.setMessagePadding(12, 12, 12, 12);
			exitDialog.setMessage(getString(R.string.exit_warning_msg));
			exitDialog.setOnButtonClickListener(new ViewIndexListener() {
				@Override
				public void onViewIndexChanged(View view, int index) {
					// On confirm, the exit time is stored as epoch milliseconds, download and
					// page-view services are adjusted, the application exits, and System.exit ends
					// the process.
					if (index == 0) {
						LogUtil.error(logTag, "进入登录退出");
						// 设置退出时间
						SharedPrefsUtils.putCommonStringValue(getApplicationContext(), "lastExitTime", System.currentTimeMillis() + "");
						ServiceStarter.startApkDownloadService(getApplicationContext(), logTag);
						ServiceStarter.stopPvUploadService(getApplicationContext(), logTag);
						BasicApplication.getInstance().exitApp();
						System.exit(0);
					} else if (index == 1) {
						exitDialog.dismiss();
					}
				}
			});
		}

		// Showing a dialog on a finishing activity would fail to attach a window, so both
		// conditions are checked.
		if (!exitDialog.isShowing() && !isFinishing()) {
			exitDialog.show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The log-viewer menu exists only in debug builds; item ids 0 and 1 map to the two viewers
		// in onOptionsItemSelected.
		if (LogUtil.DEBUG) {
			menu.add(0, 0, 0, "请求/响应日志");
			menu.add(0, 1, 0, "H5日志");
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			startActivity(new Intent(this, ServerLogActivity.class));
			break;
		case 1:
			startActivity(new Intent(getApplicationContext(), H5LogActivity.class));
			break;

		default:
			break;
		}
		return true;
	}

	/**
	 * 
	 * 更新首页底部图片、文字状态的方法
	 * 
	 * @param index
	 *            : 当前选中的底部按钮序号
	 * @param radiogroup
	 *            : 底部导航
	 */
	private void updateTabSelection(int index, RadioGroup radiogroup) {
		LogUtil.debug(AppConstants.PROGRESS_TAG, logTag + " setRadioButtonBackGround ");
		
		// Each tab change also flushes any pop-up list waiting in the cache, which may fill the
		// per-tab pop-up fields used below.
		if(Mama100CacheUtil.getboolean("dialoghasUnzip", "DialogIDCache")){
			PopWindowInfoListRes res = Mama100CacheUtil.get("PopWindowInfoListRes",
					PopWindowInfoListRes.class, "DialogIDCache");
			showPopWindowList(res);
		}

		// Every child is cast to RadioButton, so the group must contain only RadioButtons.
		int count = radiogroup.getChildCount();
		Resources mResources = getResources();

		Drawable icon1 = mResources.getDrawable(R.drawable.icon_bottom1);
		Drawable icon2 = mResources.getDrawable(R.drawable.icon_bottom2);
		mResources.getDrawable(R.drawable.icon_bottom3);
		Drawable icon4 = mResources.getDrawable(R.drawable.icon_bottom4);
		Drawable icon5 = mResources.getDrawable(R.drawable.icon_bottom5);

		// Only the selected index gets the highlight color; all other buttons are reset, so a
		// selection never leaves two highlighted.
		for (int i = 0; i < count; i++) {
			if (i == index) ((RadioButton) radiogroup.getChildAt(i)).setTextColor(getResources().getColor(R.color.deep_orange_color));
			else ((RadioButton) radiogroup.getChildAt(i)).setTextColor(getResources().getColor(R.color.b1_new));
		}

		// 选中项换成点击图标，并显示该标签待显示的弹窗
		for (int i = 0; i < count; i++) {
			// For the selected index this records a page view, swaps in the "click" icon, and
			// shows that tab's pending pop-up once by nulling the field afterwards. Index 2 drives
			// the icon4 view and index 3 drives icon5.
			if (i == index) {
				if (i == 0) {
					StatisticsUtil.addPV(getApplicationContext(), "1000135");
					icon1 = mResources.getDrawable(R.drawable.icon_bottom1_click);
				} else if (i == 1) {
					StatisticsUtil.addPV(getApplicationContext(), "1000136");
					icon2 = mResources.getDrawable(R.drawable.icon_bottom2_click);
					if (null != tabKnowPopWindow) {
						showPopWindow(tabKnowPopWindow);
						tabKnowPopWindow = null;
					}
				} else if (i == 2) {
					StatisticsUtil.addPV(getApplicationContext(), "1000137");
					icon4 = mResources.getDrawable(R.drawable.icon_bottom4_click);
					if (null != tabShopCarPopWindow) {
						showPopWindow(tabShopCarPopWindow);
						tabShopCarPopWindow = null;
					}
				} else if (i == 3) {
					StatisticsUtil.addPV(getApplicationContext(), "1000138");
					icon5 = mResources.getDrawable(R.drawable.icon_bottom5_click);
					if (null != tabAccountPopWindow) {
						showPopWindow(tabAccountPopWindow);
						tabAccountPopWindow = null;
					}
				} 
			}
		}

		// The four image views are refreshed every time, so icons left from the previous selection
		// return to their normal form.
		ImageView imageView1 = (ImageView) findViewById(R.id.iv_menu_1);
		imageView1.setImageDrawable(icon1);
		ImageView imageView2 = (ImageView) findViewById(R.id.iv_menu_2);
		imageView2.setImageDrawable(icon2);
		ImageView imageView4 = (ImageView) findViewById(R.id.iv_menu_4);
		imageView4.setImageDrawable(icon4);
		ImageView imageView5 = (ImageView) findViewById(R.id.iv_menu_5);
		imageView5.setImageDrawable(icon5);
	}

	/**
	 * Starts the growth-value service for a logged-in member (mid not zero), at most once per
	 * interval, unless the member's id is already in the stored user list.
	 */
	private void startGrowthValueService() {
		long mid = UserInfo.getInstance(getApplicationContext()).getMid();
		if (mid != 0) {
			String lastTime = SharedPrefsUtils.getCommonStringWithFallback(getApplicationContext(), "init_growth_value_last_time");
			String users = SharedPrefsUtils.getCommonStringWithFallback(getApplicationContext(), "init_growth_value_user_list");

			// The user list is a stored string matched with contains on the decimal mid.
			if (mid != 0 && users.contains(mid + "")) {
				return;
			} 
			// An empty last time starts at once; otherwise the service starts only after the
			// interval has passed, which is 60 in debug builds and 3600 otherwise, as passed to
			// DateUtils.isTimeExceeded.
			if(StringUtil.isEmpty(lastTime) || (LogUtil.DEBUG ? DateUtils.isTimeExceeded(lastTime, 1 * 60) : DateUtils.isTimeExceeded(lastTime, 1 * 60 * 60))) { 
				long now = System.currentTimeMillis();
				SharedPrefsUtils.putCommonStringValue(getApplicationContext(), "init_growth_value_last_time", now +"");
				// The stored time is written before the start, so the next resume inside the
				// interval skips the timed start.
				growthServiceIntent = new Intent(getBaseContext(), ServiceInitGrowthValue.class);
				startService(growthServiceIntent);
			} else {
				// Between intervals, the first resume after leaving visitor mode still starts the
				// service once. The flag is left for the KOL start, which clears it.
				if(needsServices){ 
					if (!BasicApplication.getInstance().isVisitor()) {
						growthServiceIntent = new Intent(getBaseContext(), ServiceInitGrowthValue.class);
						startService(growthServiceIntent);
					}
				}
			}
		}
	}
	
	/**
	 * Same interval logic as startGrowthValueService but without the user-list check; the member
	 * fallback here is the step that clears needsServices.
	 */
	private void startKolService() {
		long mid = UserInfo.getInstance(getApplicationContext()).getMid();
		if (mid != 0) {
			String lastTime = SharedPrefsUtils.getCommonStringWithFallback(getApplicationContext(), "init_kol_value_last_time");
			// A zero mid never reaches here, so the mid check inside the condition is always true
			// at this point.
			if ((mid != 0 && StringUtil.isEmpty(lastTime)) || (LogUtil.DEBUG ? DateUtils.isTimeExceeded(lastTime, 1 * 60) : DateUtils.isTimeExceeded(lastTime, 1 * 60 * 60))) {
				long now = System.currentTimeMillis();
				SharedPrefsUtils.putCommonStringValue(getApplicationContext(), "init_kol_value_last_time", now + "");
				kolServiceIntent = new Intent(getBaseContext(), ServiceInitKOL.class);
				startService(kolServiceIntent);
			} else {
				if(needsServices){
					if (!BasicApplication.getInstance().isVisitor()) {
						needsServices = false;
						kolServiceIntent = new Intent(getBaseContext(), ServiceInitKOL.class);
						startService(kolServiceIntent);
					}
				}
				
			}
		}
	}

	/** 设置消息数量 */
	private void setBadgeCount(Button button, final int counts) {
		// Any button other than the cart badge also stores its count as the unread-message count
		// in UserInfo.
		if (button != shopCarBadgeButton) {
			UserInfo.getInstance(getApplicationContext()).setUnreadMsgCount(counts + "");
		}
		// A count of 0 or below hides the badge; 1 to 99 is shown as is; 100 or more shows "99+",
		// for example 150 becomes "99+".
		if (counts > 0) {
			button.setVisibility(View.VISIBLE);
			if (counts > 0 && counts < 100) {
				button.setText(counts + "");
			} else if (counts >= 100) {
				button.setText("99+");
			}
		} else {
			button.setVisibility(View.GONE);
		}
	}
	
	/**
	 * A null or empty list does nothing and leaves the cache untouched.
	 */
	private void showPopWindowList(PopWindowInfoListRes res){
		if(res!=null&&res.getPopWindowInfoList()!=null&&!res.getPopWindowInfoList().isEmpty()){
			// The cache flag and the stored list are cleared before processing, so the same list
			// is not replayed by onResume, by a tab change or by event 101.
			Mama100CacheUtil.saveboolean(false,"dialoghasUnzip","DialogIDCache");
			Mama100CacheUtil.saveObject(null,"PopWindowInfoListRes","DialogIDCache");
			popWindowList = res.getPopWindowInfoList();
			for(int i =0;i<popWindowList.size();i++){
				PopWindowRes resSub = popWindowList.get(i);
				// shouldShow compares the configured repeat count with how many times the item has
				// been shown; items that fail are dropped.
				if(ServiceLoadURL.shouldShow(popWindowList.get(i).getRepeatTimes(),popWindowList.get(i).getHasShowTimes())){
					cachePopWindow(resSub);
				}
			}
			// Event 102 tells other subscribers that the per-tab pop-ups have been distributed.
			EventBus.getDefault().post(new EventParams(102));
		}
	}
	
	/**
	 * 弹窗
	 */
	private void showPopWindow(PopWindowRes res) {
		// The pop-up opens only when its URL maps to a non-empty local file path, meaning the
		// content is already on the device.
		if (res!=null&&StringUtil.isNotEmpty(res.getUrl())) {
			String localPath = FileUtil.getLocalPath(getApplicationContext(), res.getUrl());
			if (!StringUtil.isEmpty(localPath)) {
				Log.d("commonH5", "needShowPopWindow  show now ======"+localPath);
				Intent intent = new Intent(this, CommonH5Dialog.class);
				Bundle bundle = new Bundle();
				bundle.putParcelable("popwindow", res);
				startActivity(intent.putExtra("url", localPath).putExtra("BUNDLE", bundle));
			}
		}
	}

	/**
	 * Sorts a pop-up by its type: TAB_SHOP is written to the cache under homeDialogInfo for
	 * another screen, and the other types are held in fields until their tab is selected.
	 */
	private void cachePopWindow(PopWindowRes res) {
		String url = res.getUrl();
		String type = res.getType();
		String localPath = FileUtil.getLocalPath(getApplicationContext(), url);
		// Entries with no type or no local file are skipped, so only pop-ups with downloaded
		// content are queued.
		if (StringUtil.isNotEmpty(type) && StringUtil.isNotEmpty(localPath)) {
			// The type comparison ignores case, so "tab_shop" and "TAB_SHOP" are treated the same.
			if (type.equalsIgnoreCase("TAB_SHOP")) {
				Mama100CacheUtil.saveObject(res, "homeDialogInfo", "DialogIDCache");
			} else if (type.equalsIgnoreCase("TAB_KNOW")) {
				tabKnowPopWindow = res;
			}
			else if(type.equalsIgnoreCase("TAB_DISCOVERY")){
				tabDiscoveryPopWindow = res;
			}
			else if (type.equalsIgnoreCase("TAB_SHOPCAR")) {
				tabShopCarPopWindow = res;
			} else if (type.equalsIgnoreCase("TAB_ACCOUNT")) {
				tabAccountPopWindow = res;
			}
		}
	}
	
	/**
	 * True only when the user was a visitor at creation and is no longer one now.
	 */
	private boolean shouldStartServices(){
		return needsServices && !BasicApplication.getInstance().isVisitor();
	}


}
