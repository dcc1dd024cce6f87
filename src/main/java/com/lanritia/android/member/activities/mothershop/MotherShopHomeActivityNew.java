package com.lanritia.android.member.activities.mothershop;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.activities.mothershop.netbean.reqbean.WelcomePageReq;
import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskPool;
import com.ab.task.AbTaskQueue;
import com.ab.view.pullview.AbPullListView;
import com.baidu.mobstat.StatService;
import com.easemob.chat.EMConversation;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.mamaknow.task.GetAllLabelsTask;
import com.lanritia.android.member.activities.mamaknow.task.SetSelectedLabelsTask;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.KnowAllRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.LabelGroupRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.LabelListRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.ProductKnowledgeRes;
import com.lanritia.android.member.activities.mamaknow.uiblock.PullListController;
import com.lanritia.android.member.activities.message.MessageHomeActivity;
import com.lanritia.android.member.activities.mothershop.adapter.SpecialSalesListAdapter;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.activities.mothershop.netbean.bean.FixationsBean;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.AdsRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.FlashSaleListRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.HeadFixationRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.RecommendTopGoodsRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.SPUListBeanRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.SuperValChangeListRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.WelcomePageRes;
import com.lanritia.android.member.activities.mothershop.tasks.ExpertOnlineRecommendListener;
import com.lanritia.android.member.activities.mothershop.tasks.FlashSaleListener;
import com.lanritia.android.member.activities.mothershop.tasks.GotoProdKnowListener;
import com.lanritia.android.member.activities.mothershop.tasks.GuessYouLikeListener;
import com.lanritia.android.member.activities.mothershop.tasks.HomePageAskExpertListener;
import com.lanritia.android.member.activities.mothershop.tasks.MamaQuestionListener;
import com.lanritia.android.member.activities.mothershop.tasks.PersonalVaccineListener;
import com.lanritia.android.member.activities.mothershop.tasks.PregnancyCheckListener;
import com.lanritia.android.member.activities.mothershop.tasks.RecommendGoodsListener;
import com.lanritia.android.member.activities.mothershop.tasks.SpuListListener;
import com.lanritia.android.member.activities.mothershop.tasks.SuperValChangeListener;
import com.lanritia.android.member.activities.mothershop.uiblock.home.AdvertBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.home.FlashSaleBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.home.GuessYouLikeBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.home.L_HPAskExpertBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.home.L_HPExpertOnlineRecommendBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.home.L_HPSelectLabelBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.home.L_HomepageCourseBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.home.L_HomepageDailyKnowBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.home.L_HomepageVaccineBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.home.NavBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.home.OnStringSelectedListener;
import com.lanritia.android.member.activities.mothershop.uiblock.home.PregnancyBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.home.RecommendGoodsBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.home.SeckillActionListener;
import com.lanritia.android.member.activities.mothershop.uiblock.home.SpuGridBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.home.UrlCallback;
import com.lanritia.android.member.activities.mothershop.uiblock.home.Y_HomeIndexBadyBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.home.Y_MamaCommonQuestionBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.home.Y_SuperValChangeBlock;
import com.lanritia.android.member.activities.user.UserAccountProfileActivity;
import com.lanritia.android.member.bean.LabelGroupBean;
import com.lanritia.android.member.bean.PopWindowRes;
import com.lanritia.android.member.bean.info.AppInfo;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.base.EventParams;
import com.lanritia.android.member.domain.mothershop.ExpertOnlineRecommendRes;
import com.lanritia.android.member.domain.mothershop.ExpertOnlineRes;
import com.lanritia.android.member.domain.mothershop.GetByPersonalRes;
import com.lanritia.android.member.domain.mothershop.GetThousandFacePregnancyRes;
import com.lanritia.android.member.domain.mothershop.GuessYouLikeRes;
import com.lanritia.android.member.domain.mothershop.HomePageAskExpertRes;
import com.lanritia.android.member.domain.sys.HomeReq;
import com.lanritia.android.member.domain.user.GetProfileRes;
import com.lanritia.android.member.getui.BindClientIdReq;
import com.lanritia.android.member.getui.PushNotification;
import com.lanritia.android.member.getui.TaskBindClientId;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.html5.Html5ZipRes;
import com.lanritia.android.member.html5.VersionBean;
import com.lanritia.android.member.interf.LabelResultCallback;
import com.lanritia.android.member.widget.popup.SelectLabelPopupWindow.OnClickConfirmListener;
import com.lanritia.android.member.businesslayer.db.MsgDataManager;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.domain.mothershop.BravoCourseReq;
import com.lanritia.android.member.domain.mothershop.ThousandFaceCourseListReq;
import com.lanritia.android.member.domain.mothershop.ThousandFaceCourseListRes;
import com.lanritia.android.member.receiver.HeadsetPlugReceiver;
import com.lanritia.android.member.service.ServiceCheckShopWithNewRemind;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.util.BitmapDownloader;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.DensityUtil;
import com.lanritia.android.member.util.FileUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.StorageUtil;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.dialog.CommonH5Dialog;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import com.lanritia.android.member.util.NumberUtil;
public class MotherShopHomeActivityNew extends BaseActivity implements OnStringSelectedListener, UrlCallback, OnClickConfirmListener, LabelResultCallback {
	final String logTag = getClass().getSimpleName();
	public static final String splashListResKey = "splash_list_res";
	public static final String advertListResKey = "advert_list_res";
	private static final String SPLASH_UPDATE_TIME_KEY = "splash_last_update_time";
	private static final String ADVERT_UPDATE_TIME_KEY = "advert_last_update_time";
	private static final String DEFAULT_DATE_TIME = "2015-08-16 00:00:00";
	static String pendingExtra = "";
	Context context;
	AbTaskPool taskPool;
	AbTaskQueue taskQueue;
	private AbTaskItem homeInfoTask;
	private AbTaskItem wishListTask;
	private AbTaskItem startupTask;
	private AbTaskItem pullListTask;
	private AbTaskItem splashTask;
	AbTaskItem linkTask;
	private AbTaskItem expertRecommendTask;
	private AbTaskItem guessYouLikeTask;
	private AbTaskItem askExpertTask;
	private NavBlock navBlock;
	AdvertBlock advertBlock;
	Y_HomeIndexBadyBlock indexBabyBlock;
	private Y_SuperValChangeBlock superValChangeBlock;
	private FlashSaleBlock flashSaleBlock;
	private RecommendGoodsBlock recommendGoodsBlock;
	private Y_MamaCommonQuestionBlock commonQuestionBlock;
	private SpuGridBlock spuGridBlock;
	private L_HomepageVaccineBlock vaccineBlock;
	L_HomepageCourseBlock courseBlock;
	private L_HPExpertOnlineRecommendBlock expertRecommendBlock;
	L_HomepageDailyKnowBlock dailyKnowBlock;
	private PregnancyBlock pregnancyBlock;
	private L_HPAskExpertBlock askExpertBlock;
	private GuessYouLikeBlock guessYouLikeBlock;
	SpecialSalesListAdapter specialSaleAdapter;
	private boolean wasVisitor;
	private IndexBadyRefreshReceiver indexBabyRefreshReceiver;
	private ConnectionChangeReceiver connectionChangeReceiver;
	private BackTopReceiver backTopReceiver;
	private RecommendShopReceiver recommendShopReceiver;
	TextView msgNumText;
	private ImageView msgIcon;
	AbTaskItem advertTask;

	private AbTaskItem adsTask;
	private AbTaskItem headFixationTask;
	private AbTaskItem sysConfTask;
	private AbTaskItem html5ZipTask;
	AbTaskItem html5UnzipTask;
	AbTaskItem ticketTask;
	private AbTaskItem superValueTask;
	private AbTaskItem mamaKnowTask;
	private AbTaskItem labelLoadTask;
	private AbTaskItem searchLabelTask;
	private AbTaskItem specialSaleTask;
	private AbTaskItem babyVaccineTask;
	private AbTaskItem vaccineListTask;
	AbTaskItem reminderTask;
	private AbTaskItem flashSaleTask;
	private AbTaskItem pendingTask;
	private AbTaskItem knowledgeTask;
	private AbTaskItem spuListTask;
	private AbTaskItem courseTask;
	private AbTaskItem bravoCourseTask;
	private AbTaskItem dailyListTask;
	private AbTaskItem expertOnlineTask;
	private AbTaskItem profileTask;
	private AbTaskItem labelDetailTask;
	WelcomePageRes welcomePage;
	AdsRes adsRes;
	long startTime;
	private FixationsBean headFixation;

	PullListController listController;

	private View specialSaleTitle;

	public static final String shopTypeCode = "SC";
	public static String shoppingCartUrl = "/html5/o2o/order/shopping_cart.html?isRefresh=1";
	public static String shoppingMallUrl = "/html5/shoppingMall/index.html";
	public static String beforeLectureUrl = "/html5/sns/expertOnline/beforeLecture.html#auth=0&themeId=";
	public static String onLectureUrl = "/html5/sns/expertOnline/onLecture.html#auth=0&status='3'&themeId=";
	public static String expertOnlineIndexUrl = "/html5/sns/expertOnline/index.html?auth=0";
	public static String onLectureFormatUrl = "/html5/sns/expertOnline/onLecture.html#auth=0&themeId=%1$s&status=%2$s&expertId=%3$s";
	public static String expertInfoFormatUrl = "/html5/sns/expertInquire/expertInfo.html?auth=0&expertId=%s";
	public static String questionInfoFormatUrl = "/html5/sns/expertInquire/questionInfo.html?auth=0&questionId=%d";
	public static String aggregationPageUrl = "/html5/sns/aggregationPage/index.html#auth=0";

	private SeckillActionListener seckillListener;

	private L_HPSelectLabelBlock labelSelectBlock;
	private AbTaskItem labelListTask;
	private AbTaskItem bannerTask;
	String clientId;

	private boolean labelTaskAdded = false;
	private Dialog labelDialog = null;

	private View expertOnlineLayout;
	private View voiceLayout;
	private TextView onlineStatusText;
	private TextView onlineTimeText;

	private final BroadcastReceiver unreadCountReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			refreshData();
		}
	};

	private HeadsetPlugReceiver headsetReceiver = null;

	private View.OnKeyListener keyListener = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
				onSearchClick();
				return true;
			}
			return false;
		}
	};

	String currentThemeId;

	/**
	 * 统计所有会话的未读消息数
	 */
	private int sumUnreadCount(Hashtable<String, EMConversation> conversations) {
		int count = 0;
		if (conversations != null && conversations.size() > 0) {
			count = 0;
			for (String key : conversations.keySet()) {
				EMConversation conversation = conversations.get(key);
				count = conversation != null ? conversation.getUnreadMsgCount() + count : count;
			}
		}
		return count;
	}

	public void refreshData() {
		AbTaskItem item = new AbTaskItem();
		item.listener = new AbTaskListener() {
			private int unreadCount;

			@Override
			public void get() {
				unreadCount = getLocalUnreadCount();
			}

			@Override
			public void update() {
				showUnreadCount(msgNumText, unreadCount);
			}
		};
		if (taskPool != null) {
			taskPool.execute(item);
		}
	}

	public int getLocalUnreadCount() {
		long mid = UserInfo.getInstance(getApplicationContext()).getMid();
		return MsgDataManager.getInstance(this).getAllUnreadMsgCount(mid);
	}

	final void showUnreadCount(TextView view, int count) {
		UserInfo.getInstance(getApplicationContext()).setUnreadMsgCount("" + count);
		if (count > 0) {
			view.setVisibility(View.VISIBLE);
			if (count > 0 && count < 100) {
				view.setText("" + count);
			} else if (count >= 100) {
				view.setText("99");
			}
		} else {
			view.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.mothershop_home_new);
		context = this;
		startTime = System.currentTimeMillis();
		shoppingCartUrl = TextUtils.isEmpty(SharedPrefsUtils.getCommonString("shopcartUrl", context)) ? shoppingCartUrl : SharedPrefsUtils.getCommonString("shopcartUrl", context);
		setupHomeData();
		// 绑定视图
		initViews();
		initTasks();
		recordLeaveTime();

		registerReceiver(unreadCountReceiver, new IntentFilter("com.edwar.mama100.intent.action.UPDATE_MSG_COUNT"));
		EventBus.getDefault().register(this);

		registerHeadsetReceiver();

		loadStartupData();

		// 进入首页
		StatisticsUtil.addPV(BasicApplication.getInstance(), "1000100");

	}

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void handleEvent(EventParams params) {
		if (params != null) {
			switch (params.getType()) {
			case 102:
				showPopWindow();
				break;
			case 103:
				loadLabelList();
				break;
			case 104:
				int deleteBabyId = params.getObj() == null ? -1 : NumberUtil.getInt(params.getObj());

				if (deleteBabyId != -1) {
					if (deleteBabyId != 0 && courseBlock != null) {
						taskPool.execute(courseTask);
					}
					if (askExpertBlock != null) {
						loadRecommendList();
					}
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		afterPostResume();

	}

	/**
	 * 订阅耳机是否启动的广播
	 */
	private void registerHeadsetReceiver() {
		LogUtil.error("HeadsetPlugReceiver", "registerHeadsetPlugReceiver() !!!!");
		if (headsetReceiver == null) {
			headsetReceiver = new HeadsetPlugReceiver();
			IntentFilter headsetFilter = new IntentFilter();
			headsetFilter.addAction(Intent.ACTION_HEADSET_PLUG);
			registerReceiver(headsetReceiver, headsetFilter);
		}
	}

	/**
	 * 取消订阅耳机是否启动的广播
	 */
	private void unregisterHeadsetReceiver() {
		if (headsetReceiver != null) {
			unregisterReceiver(headsetReceiver);
			headsetReceiver = null;
		}
	}

	private void initTasks() {
		if (taskPool == null) {
			taskPool = AbTaskPool.getInstance();
		}

		if (homeInfoTask == null) {
			homeInfoTask = new AbTaskItem();
		}
		if (wishListTask == null) {
			wishListTask = new AbTaskItem();
		}

		if (pullListTask == null) {
			pullListTask = new AbTaskItem();
		}

		if (splashTask == null) {
			splashTask = new AbTaskItem();
		}
		if (linkTask == null) {
			linkTask = new AbTaskItem();
		}
		if (adsTask == null) {
			adsTask = new AbTaskItem();
		}
		if (advertTask == null) {
			advertTask = new AbTaskItem();
		}
		if (headFixationTask == null) {
			headFixationTask = new AbTaskItem();
		}

		if (sysConfTask == null) {
			sysConfTask = new AbTaskItem();
		}
		if (html5ZipTask == null) {
			html5ZipTask = new AbTaskItem();
		}
		if (ticketTask == null) {
			ticketTask = new AbTaskItem();
		}
		if (html5UnzipTask == null) {
			html5UnzipTask = new AbTaskItem();
		}

		if (bannerTask == null) {
			bannerTask = new AbTaskItem();
		}
		if (vaccineListTask == null) {
			vaccineListTask = new AbTaskItem();
		}
		if (reminderTask == null) {
			reminderTask = new AbTaskItem();
		}
		if (profileTask == null) {
			profileTask = new AbTaskItem();
		}
		if (courseTask == null) {
			courseTask = new AbTaskItem();
		}

		if (bravoCourseTask == null) {
			bravoCourseTask = new AbTaskItem();
		}

		if (dailyListTask == null) {
			dailyListTask = new AbTaskItem();
		}
		if (pendingTask == null) {
			pendingTask = new AbTaskItem();
		}
		if (expertOnlineTask == null) {
			expertOnlineTask = new AbTaskItem();
		}

		if (labelListTask == null) {
			labelListTask = new AbTaskItem();
			labelListTask.listener = new AbTaskListener() {

				@Override
				public void update() {
					setupTasks();
				}
			};
		}
	}

	private void setupHomeData() {
		AppInfo.getInstance(this);
		wasVisitor = app.isVisitor();
		if (!app.isVisitor()) {
			bindClientId();
			StatService.onEvent(this, "OpenMamaShopHome", "Member");

			BasicApplication.getInstance().trackEvent(this, "OpenMamaShopHome", "Member");
		} else {
			StatService.onEvent(this, "OpenMamaShopHome", "Visitor");
			BasicApplication.getInstance().trackEvent(this, "OpenMamaShopHome", "Visitor");
		}

		if (!app.isVisitor()) {
			sendBroadcast(new Intent("com.lanritia.intent.action.LOGGED_IN"));
			onMemberLoggedIn();
		}
		BasicApplication.pendingData = null;

		setLeftButtonImage(R.drawable.icon_scan_default);
		setLeftButtonVisibility(View.VISIBLE);
		setSearchBarVisibility(View.VISIBLE);
		setTitleText("母婴之家");
		setMsgViewVisibility(View.VISIBLE);
		// 注册网络连接监听器
		registerConnectionReceiver();
		registerReceivers();
		registerRecommendReceiver();

	}

	private void setMsgViewVisibility(int visibility) {
		createMsgView();
		if (msgIcon != null) {
			msgIcon.setVisibility(visibility);
		}
		if (visibility == View.VISIBLE) {
			if (msgNumText != null) {
				refreshData();
			}
		} else {
			msgNumText.setVisibility(View.GONE);
		}
	}

	private void createMsgView() {
		Log.e(logTag, "checkCreateMsgView() create start !!!");
		View iv_msg = findViewById(R.id.iv_msg);
		if (iv_msg == null) {
			return;
		}
		if (iv_msg != null && iv_msg instanceof ViewStub) {
			ViewStub viewStub = (ViewStub) iv_msg;
			viewStub.setLayoutResource(R.layout.layout_iv_msg);
			viewStub.inflate();
			iv_msg = findViewById(R.id.iv_msg);
			if (iv_msg != null && iv_msg instanceof ImageView) {
				msgIcon = (ImageView) iv_msg;
				msgIcon.setOnClickListener(this);
				Log.e(logTag, "checkCreateMsgView() create success !!!");
			}
		}
		Log.e(logTag, "checkCreateMsgView() create end !!!");
	}

	private void initViews() {

		// 获取屏幕宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;

		// 找寻ListView
		listController = new PullListController((AbPullListView) this.findViewById(R.id.special_sale_list));
		listController.setupListView();
		listController.setPullLoadEnabled(false);
		View header = this.getLayoutInflater().inflate(R.layout.mothershop_home_head, null);
		View footer = this.getLayoutInflater().inflate(R.layout.mothershop_home_foot, null);
		((AbPullListView) listController.getView()).addHeaderView(header);
		((AbPullListView) listController.getView()).addFooterView(footer);

		specialSaleAdapter = new SpecialSalesListAdapter(context, screenWidth);

		listController.setAdapter(specialSaleAdapter);

		msgNumText = (TextView) findViewById(R.id.menutop).findViewById(R.id.tv_msg_num);
		msgNumText.setOnClickListener(this);

		navBlock = new NavBlock((LinearLayout) header.findViewById(R.id.relativeLayout_top_nav));
		advertBlock = new AdvertBlock(header.findViewById(R.id.rl_advertise_bar), 1);
		indexBabyBlock = new Y_HomeIndexBadyBlock(header.findViewById(R.id.i_index_baby));

		courseBlock = new L_HomepageCourseBlock(header.findViewById(R.id.babyclass_layout));
		courseBlock.setListener(this);

		dailyKnowBlock = new L_HomepageDailyKnowBlock(header.findViewById(R.id.know_layout));

		// 初始化UI组件
		expertOnlineLayout = findViewById(R.id.ll_expertonline);
		voiceLayout = findViewById(R.id.fl_voice);
		onlineStatusText = (TextView) findViewById(R.id.tv_online_status);
		onlineTimeText = (TextView) findViewById(R.id.tv_online_time);
	}

	private void postDelayedUpdates() {
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				checkSplashUpdate();
			}
		}, 10000L);
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				long lastUpdateTime = SharedPrefsUtils.getCommonLong(ADVERT_UPDATE_TIME_KEY, context);

				if (lastUpdateTime == 0 || System.currentTimeMillis() - lastUpdateTime >= 21600000L) {
					if (NetworkUtil.isNetworkAvailable(MotherShopHomeActivityNew.this) && NetworkUtil.getNetworkType(MotherShopHomeActivityNew.this).equalsIgnoreCase("wifi")) {
						if (taskPool != null && advertTask != null) {
							taskPool.execute(advertTask);
						}
					}
				}
			}
		});
	}

	/** 按屏幕尺寸请求启动页、广告图片 */
	final WelcomePageReq screenSizeReq() {
		WelcomePageReq req = new WelcomePageReq();
		req.setWidth(DensityUtil.getDisplayMetrics(context).widthPixels);
		req.setHeight(DensityUtil.getDisplayMetrics(context).heightPixels);
		return req;
	}

	final void startRemindService() {
		if (!app.isVisitor()) {
			if (BaseActivity.isServiceRunning(context, ServiceCheckShopWithNewRemind.class.getName())) {
				LogUtil.debug(AppConstants.PROGRESS_TAG, "获取母婴店是否有最新的优惠券提示");
			} else {
				LogUtil.debug(AppConstants.PROGRESS_TAG, "获取母婴店是否有最新的优惠券提示,开启服务");
				startService(new Intent(context, ServiceCheckShopWithNewRemind.class));
			}
		}
	}
	

	private void showPopWindow() {
		if (SharedPrefsUtils.getCommonBoolean("adver_show_detial", this)) {
			return;
		}
		PopWindowRes popupWindowEntity = Mama100CacheUtil.get("homeDialogInfo", PopWindowRes.class, "DialogIDCache");
		
		if (popupWindowEntity != null && isLoggedIn() && StringUtil.isNotEmpty(popupWindowEntity.getUrl())) {
			String url = FileUtil.getLocalPath(getApplicationContext(), popupWindowEntity.getUrl());
			if (!StringUtil.isEmpty(url)) {
				recordDialogShown();
				Log.d("commonH5", "needShowPopWindow  show now ======" + url);
				Bundle bundle = new Bundle();
				bundle.putParcelable("popwindow", popupWindowEntity);
				startActivity(new Intent(this, CommonH5Dialog.class).putExtra("url", url).putExtra("BUNDLE", bundle));
				Mama100CacheUtil.save(null, "homeDialogInfo", "DialogIDCache");
				BasicApplication.getInstance().onDialogShown();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 弹窗
		showPopWindow();
		checkSplashUpdate();
		setupTasksOnResume();

		updateTitleBar();
		
		if (flashSaleBlock != null) {
			flashSaleBlock.resume();
		}


		if (recommendGoodsBlock != null) {
			recommendGoodsBlock.startAutoScroll();
		}

		if (!app.isVisitor()) {
			refreshData();
			if (PushNotification.TEMP_UNREAD_MSG_COUNT > 0) {
			}
			if (advertBlock != null) {
				advertBlock.startTimer();

			}
			if (indexBabyBlock != null) {
				indexBabyBlock.refresh(app.isVisitor());
			}
			if (isVisitorBecomingMember()) {
				LogUtil.error(logTag, "isVisitorLoginToBecomeMember");
				wasVisitor = false;
				setupTasks();
				bindClientId();
				sendBroadcast(new Intent("com.lanritia.intent.action.LOGGED_IN"));
			} else {
				if (isHalfHourPassed()) {
					LogUtil.error(logTag, "isHalfHourPassed");
					setupTasks();
				} else {
					executeHomeTasks();
				}
			}
		}
	}

	public void executeHomeTasks() {
		taskPool.execute(profileTask);
		taskPool.execute(wishListTask);
		loadBabyVaccine();
		taskPool.execute(courseTask);
		taskPool.execute(dailyListTask);
		loadSpecialSale();
		taskPool.execute(expertOnlineTask);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (flashSaleBlock != null) {
			flashSaleBlock.pause();
		}

		
		if (recommendGoodsBlock != null) {
			recommendGoodsBlock.stopTimer();
		}

		if (advertBlock != null) {
			advertBlock.stopTimer();
		}
	}

	private void checkSplashUpdate() {
		long lastUpdateTime = SharedPrefsUtils.getCommonLong(SPLASH_UPDATE_TIME_KEY, context);
		if (lastUpdateTime == 0 || System.currentTimeMillis() - lastUpdateTime >= 21600000L) {
			if (NetworkUtil.isNetworkAvailable(this) && NetworkUtil.getNetworkType(this).equalsIgnoreCase("wifi")) {
				if (taskPool != null && splashTask != null) {
					taskPool.execute(splashTask);
				}
			}
		}
	}

	/**
	 * 记录用户上一次退出首页的时间
	 */
	private void recordLeaveTime() {
		SharedPrefsUtils.putCommonStringValue(context, "last_leave_time", String.valueOf(System.currentTimeMillis()));
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_msg:
			// 消息Icon点击
			openMessageHome();
			break;
		case R.id.tv_msg_num:
			// 消息Icon点击
			openMessageHome();
			break;
		case R.id.editText_search:// 点击搜索框
			onSearchClick();
			break;
		}
	}

	private void openMessageHome() {
		StatisticsUtil.addPV(context, "1000102");
		if (app.isVisitor()) {
			app.goToLogin(this, null, NavigatorHomeActivity.class, null);
		} else {
			if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				startActivity(new Intent(getApplicationContext(), MessageHomeActivity.class));
			} else {
				ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
			}
		}
	}

	private boolean isVisitorBecomingMember() {
		return wasVisitor && !app.isVisitor();
	}

	@Override
	public void onSearchClick() {
		super.onSearchClick();
		String keyword = "";
		if (searchEditText != null) {
			keyword = searchEditText.getText().toString().trim();
		}
		if (keyword.length() == 0) {
			ToastUtil.showShortToast("请输入商品关键词");
		} else {
			if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				MotherShopHomeController.getInstance(context).openGoodsSearch(keyword);
			} else {
				ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
			}
		}
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		StatisticsUtil.addPV(context, "1000101");
		if (app.isVisitor()) {
			app.goToLogin(this, null, NavigatorHomeActivity.class, null);
		} else {
			MotherShopHomeController.getInstance(context).openScanCapture();
		}

	}

	/**
	 * onPostResume之后：未读消息数已由 onResume 刷新，无需再做
	 */
	private void afterPostResume() {
	}

	/**
	 * 已登录会员进入首页
	 */
	private void onMemberLoggedIn() {
		wasVisitor = false;
	}

	/**
	 * 记下首页弹窗已经展示过，之后不再弹出
	 */
	private void recordDialogShown() {
		SharedPrefsUtils.putCommonBoolean("adver_show_detial", true, this);
	}

	/**
	 * 回到首页时确保任务对象都已创建
	 */
	private void setupTasksOnResume() {
		initTasks();
	}

	/**
	 * 按登录状态显示或隐藏标题栏的消息图标
	 */
	private void updateTitleBar() {
		setMsgViewVisibility(app.isVisitor() ? View.GONE : View.VISIBLE);
	}

	/**
	 * 退出首页时关闭标签弹窗
	 */
	private void releaseResources() {
		dismissLabelDialog();
		labelDialog = null;
	}

	final boolean isHalfHourPassed() {
		Context appContext = getApplicationContext();
		String lastLeaveTime = SharedPrefsUtils.getCommonStringWithFallback(appContext, "last_leave_time");
		if (TextUtils.isEmpty(lastLeaveTime)) {
			return false;
		} else {
			return MotherShopHomeController.getInstance(context).isSessionExpired(lastLeaveTime);
		}

	}

	private void loadStartupData() {
		if (taskQueue == null) {
			taskQueue = AbTaskQueue.getInstance();
		}
		if (taskPool == null) {
			taskPool = AbTaskPool.getInstance();
		}

		if (startupTask == null) {
			startupTask = new AbTaskItem();
		}

		startupTask.listener = new AbTaskListener() {

			@Override
			public void update() {
				setupTasks();
			}
		};

		taskPool.execute(startupTask);
	}

	final void setupTasks() {

		if (homeInfoTask.listener == null) {
			homeInfoTask.listener = new MotherShopHomeSpecialSalesListener(this);
		}

		if (wishListTask.listener == null) {
			wishListTask.listener = new AbTaskListener() {

				@Override
				public void update() {
					showPopWindow();
				}
			};
		}

		if (pullListTask.listener == null) {
			pullListTask.listener = new AbTaskListener() {

				@Override
				public void update() {
					loadKnowledge();
				}
			};
		}

		if (adsTask.listener == null) {
			adsTask.listener = new MotherShopHomeAdsDownloadListener(this);
		}

		if (advertTask.listener == null) {
			advertTask.listener = new AbTaskListener() {
			};
		}

		if (splashTask.listener == null) {
			splashTask.listener = new MotherShopHomeSplashDownloadListener(this);
		}

		if (linkTask.listener == null) {
			linkTask.listener = new AbTaskListener() {
			};
		}

		if (headFixationTask.listener == null) {
			headFixationTask.listener = new MotherShopHomeHeadFixationListener(this);
		}

		if (sysConfTask.listener == null) {
			sysConfTask.listener = new MotherShopHomeSysConfListener(this) {

				@Override
				public void update() {
					super.update();
					startRemindService();
				}
			};
		}

		if (html5ZipTask.listener == null) {
			html5ZipTask.listener = new AbTaskListener() {

				@Override
				public void update() {
					if (html5UnzipTask != null && taskPool != null) {
						taskPool.execute(html5UnzipTask);
					}
				}
			};
		}

		if (html5UnzipTask.listener == null) {
			html5UnzipTask.listener = new AbTaskListener() {
			};
		}

		if (ticketTask.listener == null) {
			ticketTask.listener = new AbTaskListener() {
			};
		}

		if (bannerTask.listener == null) {
			bannerTask.listener = new MotherShopHomeAdvertListener(this) {

				@Override
				public void update() {
					super.update();
					if (advertBlock != null) {
						advertBlock.startTimer();
					}
				}
			};
		}

		if (!labelTaskAdded) {
			listController.setRefreshTask(labelListTask);
			labelTaskAdded = true;
		}

		if (reminderTask.listener == null) {
			reminderTask.listener = new AbTaskListener() {
			};
		}

		if (vaccineListTask.listener == null) {
			vaccineListTask.listener = new AbTaskListener() {
			};
		}

		if (courseTask.listener == null) {
			courseTask.listener = new AbTaskListener() {
				private ThousandFaceCourseListRes courseRes;

				@Override
				public void get() {
					courseRes = (ThousandFaceCourseListRes) ShopApi2.getInstance(getApplicationContext())
							.getThousandFaceCourseList(new ThousandFaceCourseListReq());
				}

				@Override
				public void update() {
					if (!isFinishing()) {
						courseBlock.bindData(courseRes);
					}
				}
			};
		}

		if (bravoCourseTask.listener == null) {
			bravoCourseTask.listener = new AbTaskListener() {

				@Override
				public void get() {
					// 点赞课程
					BravoCourseReq req = new BravoCourseReq();
					req.setCid(clientId);
					ShopApi2.getInstance(getApplicationContext()).getBravoCourse(req);
				}
			};
		}

		if (dailyListTask.listener == null) {
			dailyListTask.listener = new AbTaskListener() {
			};
		}

		if (expertOnlineTask.listener == null) {
			expertOnlineTask.listener = new AbTaskListener() {
			};
		}

		if (profileTask.listener == null) {
			profileTask.listener = new AbTaskListener() {
				private GetProfileRes profileRes;

				@Override
				public void get() {
					profileRes = fetchProfile();
				}

				@Override
				public void update() {
					saveProfile(profileRes);
				}
			};

		}

		LogUtil.error(logTag, "setupTasks");
		startHomeTasks();
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			executeHomeTasks();
			taskPool.execute(bannerTask);
			taskPool.execute(vaccineListTask);
			taskPool.execute(profileTask);
			loadBabyInfo();
			loadDailyKnowData();
			loadRecommendList();
		} else {
			ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
		}

	}

	private void loadLabelList() {
		if (labelLoadTask == null) {
			labelLoadTask = new AbTaskItem();
		}
		if (labelLoadTask.listener == null) {
			labelLoadTask.listener = new GetAllLabelsTask(this, this);
		}
		taskPool.execute(labelLoadTask);
	}

	public void showLabelGroup(LabelGroupRes labelGroupRes) {
		if(labelGroupRes != null && "100".equalsIgnoreCase(labelGroupRes.getCode()) && labelGroupRes.getLabelGroupList() != null && labelGroupRes.getLabelGroupList().size() >0){
			LabelGroupBean labelGroup = labelGroupRes.getLabelGroupList().get(0);
			if(labelGroup != null  && labelGroup.getLabels() != null && labelGroup.getLabels().size() >0) {
				recordDialogShown();
				showLabelDialog(labelGroupRes);
				BasicApplication.getInstance().onDialogShown();
			}
			
		}
	}
	
	public void showLabelDialog(LabelGroupRes labelGroupRes) {
		if (labelDialog == null) {
			labelDialog = new Dialog(context, R.style.call_400_dialog);
			labelDialog.setCancelable(true);

			View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_hp_select_labels, null);
			labelSelectBlock = new L_HPSelectLabelBlock(contentView);
			labelDialog.setContentView(contentView);

			labelSelectBlock.setConfirmListener(this);
			WindowManager.LayoutParams params = labelDialog.getWindow().getAttributes();
			DisplayMetrics dm = DensityUtil.getDisplayMetrics(context);
			
			int width = (int) (dm.widthPixels * 0.9);
			int height = (int) (dm.heightPixels * 0.65);
			
			params.width = width;
			params.height = height;
			labelDialog.getWindow().setAttributes(params);
		}
		if(labelSelectBlock != null) {
			labelSelectBlock.bindData(labelGroupRes);
		}
		if (labelDialog != null) {
			if (!labelDialog.isShowing()) {
				labelDialog.show();
			}
		}
	}
	
	public void dismissLabelDialog() {
		if (labelDialog != null) {
			if (labelDialog.isShowing()) {
				labelDialog.dismiss();
			}
		}
	}

	private void loadBabyInfo() {
		if (expertRecommendTask == null) {
			expertRecommendTask = new AbTaskItem();
		}
		if (expertRecommendTask.listener == null) {
			expertRecommendTask.listener = new ExpertOnlineRecommendListener(this, this);
		}
		taskPool.execute(expertRecommendTask);
	}

	private void loadRecommendList() {
		if (askExpertTask == null) {
			askExpertTask = new AbTaskItem();
		}
		if (askExpertTask.listener == null) {
			askExpertTask.listener = new HomePageAskExpertListener(this, this);
		}
		taskPool.execute(askExpertTask);
	}

	private void loadDailyKnowData() {
		if (guessYouLikeTask == null) {
			guessYouLikeTask = new AbTaskItem();
		}
		if (guessYouLikeTask.listener == null) {
			guessYouLikeTask.listener = new GuessYouLikeListener(this, this);
		}
		taskPool.execute(guessYouLikeTask);
	}

	public void showExpertRecommend(ExpertOnlineRecommendRes innerData) {
		if(innerData != null && innerData.getCourseExpert() != null && innerData.getCourseExpert() != null && innerData.getTheme() != null) {
			if(expertRecommendBlock == null) {
				ViewStub exportOnlineIndexVS = (ViewStub) findViewById(R.id.export_online_recommend);

				if (exportOnlineIndexVS == null) {
					View mSeckillSectionContainer = findViewById(R.id.export_online_recommend);
					if(mSeckillSectionContainer != null) {
						expertRecommendBlock = new L_HPExpertOnlineRecommendBlock(mSeckillSectionContainer);
						expertRecommendBlock.bindData(innerData);
					}
				} else {
					exportOnlineIndexVS.inflate();
					expertRecommendBlock = new L_HPExpertOnlineRecommendBlock(findViewById(R.id.export_online_recommend));
					expertRecommendBlock.bindData(innerData);
				}
			} else {
				expertRecommendBlock.bindData(innerData);
			}
		}
	}
	
	public void showAskExpert(HomePageAskExpertRes resp) {
		if(resp != null && "100".equalsIgnoreCase(resp.getCode())) {
			if(askExpertBlock == null) {
				ViewStub faqVS = (ViewStub) findViewById(R.id.home_page_ask_expert);

				if (faqVS == null) {
					View mSeckillSectionContainer = findViewById(R.id.home_page_ask_expert);
					if(mSeckillSectionContainer != null) {
						askExpertBlock = new L_HPAskExpertBlock(mSeckillSectionContainer, this);
						askExpertBlock.bindData((Object) resp);
					}
				} else {
					faqVS.inflate();
					askExpertBlock = new L_HPAskExpertBlock(findViewById(R.id.home_page_ask_expert), this);
					askExpertBlock.bindData((Object) resp);
				}
			} else {
				askExpertBlock.bindData((Object) resp);
			}
		}
	}
	
	public void showGuessYouLike(GuessYouLikeRes resp) {
		if(resp != null && "100".equalsIgnoreCase(resp.getCode())) {
			if(guessYouLikeBlock == null) {
				ViewStub gylViewStub = (ViewStub) findViewById(R.id.guess_you_like);

				if (gylViewStub == null) {
					View gylView = findViewById(R.id.guess_you_like);
					if(gylView != null) {
						guessYouLikeBlock = new GuessYouLikeBlock(gylView);
						guessYouLikeBlock.bindData(resp);
					}
				} else {
					gylViewStub.inflate();
					guessYouLikeBlock = new GuessYouLikeBlock(findViewById(R.id.guess_you_like));
					guessYouLikeBlock.bindData(resp);
				}
			} else {
				guessYouLikeBlock.bindData(resp);
			}
		}
	}
	
	@Override
	public void onResult(BaseRes resp) {
		if(resp != null) {
			if(resp instanceof LabelGroupRes) {
				showLabelGroup((LabelGroupRes)resp);
			} else if(resp instanceof LabelListRes) {
				onLabelList((LabelListRes)resp);
			} else if(resp instanceof ExpertOnlineRecommendRes) {
				showExpertRecommend((ExpertOnlineRecommendRes)resp);
			} else if(resp instanceof GuessYouLikeRes) {
				showGuessYouLike((GuessYouLikeRes) resp);
			} else if(resp instanceof HomePageAskExpertRes) {
				showAskExpert((HomePageAskExpertRes)resp);
			} else if(resp instanceof BaseRes){
				handleBaseRes(resp);
			}
		}
	}

	public void onLabelList(LabelListRes labelListRes) {
		
	}

	public void handleBaseRes(BaseRes res) {
		if(res != null && "100".equalsIgnoreCase(res.getCode())) {
			dismissLabelDialog();
		}
	}

	@Override
	public void onClick(String classesId) {
		
		if (TextUtils.isEmpty(classesId)) {
			ToastUtil.showShortToast("您没有选择标签，请选择哟!");
		} else {
			searchLabel(classesId);
		}
	}
	
	public void searchLabel(String labelIds) {
		if(!TextUtils.isEmpty(labelIds)) {
			if (searchLabelTask == null) {
				searchLabelTask = new AbTaskItem();
			}
			if (searchLabelTask.listener == null) {
				searchLabelTask.listener = new SetSelectedLabelsTask(this, this);
			}
			((SetSelectedLabelsTask)searchLabelTask.listener).setLabelIds(labelIds);
			taskPool.execute(searchLabelTask);
		}
	}

	private void loadMamaKnowData() {
		if (mamaKnowTask == null) {
			mamaKnowTask = new AbTaskItem();
		}
		if (mamaKnowTask.listener == null) {
			mamaKnowTask.listener = new RecommendGoodsListener(this);
		}
		taskPool.execute(mamaKnowTask);
	}

	public void showTopGoods(RecommendTopGoodsRes resp) {
		if(resp != null && "100".equalsIgnoreCase(resp.getCode())) {
			if(recommendGoodsBlock == null) {
				if(resp.getTopGoodsList() != null && !resp.getTopGoodsList().isEmpty()) {
					ViewStub viewStub = (ViewStub) findViewById(R.id.recommend_goods_layout_vs);

					if (viewStub == null) {
						View view = findViewById(R.id.recommend_goods_layout);
						if(view != null) {
							recommendGoodsBlock = new RecommendGoodsBlock(view);
							recommendGoodsBlock.bindData(resp);
						}
					} else {
						viewStub.setLayoutResource(R.layout.mothershop_index_recommend_good);
						viewStub.setInflatedId(R.id.recommend_goods_layout);
						viewStub.inflate();
						recommendGoodsBlock = new RecommendGoodsBlock(findViewById(R.id.recommend_goods_layout));
						recommendGoodsBlock.bindData(resp);
					}
				}
			} else {
				recommendGoodsBlock.bindData(resp);
			}
		}
	}

	private void loadSpecialSale() {
		if (specialSaleTask == null) {
			specialSaleTask = new AbTaskItem();
		}
		if (specialSaleTask.listener == null) {
			specialSaleTask.listener = new PregnancyCheckListener(this);
		}
		taskPool.execute(specialSaleTask);
	}

	public void showPregnancy(GetThousandFacePregnancyRes resp) {
		if(resp != null && "100".equalsIgnoreCase(resp.getCode())) {
			if(pregnancyBlock == null) {
				ViewStub viewStub = (ViewStub) findViewById(R.id.pregnancy_layout_vs);

				if (viewStub == null) {
					View view = findViewById(R.id.pregnancy_layout);
					if(view != null) {
						pregnancyBlock = new PregnancyBlock(view);
						pregnancyBlock.bindData(resp);
					}
				} else {
					viewStub.setLayoutResource(R.layout.homepage_pregnancy_block);
					viewStub.setInflatedId(R.id.pregnancy_layout);
					viewStub.inflate();
					pregnancyBlock = new PregnancyBlock(findViewById(R.id.pregnancy_layout));
					pregnancyBlock.bindData(resp);
				}
			} else {
				pregnancyBlock.bindData(resp);
			}
		}
	}

	private void loadBabyVaccine() {
		if (babyVaccineTask == null) {
			babyVaccineTask = new AbTaskItem();
		}
		if (babyVaccineTask.listener == null) {
			babyVaccineTask.listener = new PersonalVaccineListener(this);
		}
		taskPool.execute(babyVaccineTask);
	}

	public void showVaccine(GetByPersonalRes resp) {
		if(resp != null && "100".equalsIgnoreCase(resp.getCode())) {
			if(vaccineBlock == null) {
				if(resp.getVaccines() != null && !resp.getVaccines().isEmpty()) {
					ViewStub viewStub = (ViewStub) findViewById(R.id.vaccine_layout_vs);

					if (viewStub == null) {
						View view = findViewById(R.id.vaccine_layout);
						if(view != null) {
							vaccineBlock = new L_HomepageVaccineBlock(view);
							vaccineBlock.bindData(resp.getVaccines());
						}
					} else {
						viewStub.setLayoutResource(R.layout.homepage_babyvaccine_block);
						viewStub.setInflatedId(R.id.vaccine_layout);
						viewStub.inflate();
						vaccineBlock = new L_HomepageVaccineBlock(findViewById(R.id.vaccine_layout));
						vaccineBlock.bindData(resp.getVaccines());
					}
				}
			} else {
				vaccineBlock.bindData(resp.getVaccines());
			}
		}
	}

	private void loadSuperValue() {
		if (superValueTask == null) {
			superValueTask = new AbTaskItem();
		}
		if (superValueTask.listener == null) {
			superValueTask.listener = new SuperValChangeListener(this);
		}
		taskPool.execute(superValueTask);
	}

	private boolean hasSuperValueSkus(SuperValChangeListRes resp) {
		return resp != null && resp.getOpSkus() != null && resp.getOpSkus().size() > 0;
	}

	public void showSuperValue(SuperValChangeListRes resp) {
		if(resp != null && "100".equalsIgnoreCase(resp.getCode())) {
			if(superValChangeBlock == null) {
				if(hasSuperValueSkus(resp)) {
					ViewStub viewStub = (ViewStub) findViewById(R.id.super_value_change);
					if(viewStub == null) {
						View superValueView = findViewById(R.id.super_value_change);
						if(superValueView != null) {
							superValChangeBlock = new Y_SuperValChangeBlock(superValueView);
							superValChangeBlock.bindData(resp);
						}
					} else {
						viewStub.inflate();
						superValChangeBlock = new Y_SuperValChangeBlock(findViewById(R.id.super_value_change));
						superValChangeBlock.bindData(resp);
					}
				}
			} else {
				superValChangeBlock.bindData(resp);
			}
		}
	}

	final void loadFlashSale() {
		if (flashSaleTask == null) {
			flashSaleTask = new AbTaskItem();
		}
		if (flashSaleTask.listener == null) {
			flashSaleTask.listener = new FlashSaleListener(this);
		}

		taskPool.execute(flashSaleTask);
	}

	public void showFlashSale(FlashSaleListRes resp) {
		if(resp != null && "100".equalsIgnoreCase(resp.getCode())) {
			if(flashSaleBlock == null) {
				if(hasFlashSaleProducts(resp)) {
					ViewStub viewStub = (ViewStub) findViewById(R.id.seckill_layout_vs);
					if (viewStub == null) {
						View keKillSection = findViewById(R.id.seckill_layout);
						if(keKillSection != null) {
							flashSaleBlock = new FlashSaleBlock(keKillSection);
							if(seckillListener == null) {
								seckillListener = new SeckillActionListener() {
									
									@Override
									public void onAction() {
										loadFlashSale();
									}
								};
							}
							flashSaleBlock.setListener(seckillListener);
							flashSaleBlock.bindData(resp);
						}
					} else {
						viewStub.setLayoutResource(R.layout.mothershop_index_seckill);
						viewStub.setInflatedId(R.id.seckill_layout);
						viewStub.inflate();
						flashSaleBlock = new FlashSaleBlock(findViewById(R.id.seckill_layout));
						if(seckillListener == null) {
							seckillListener = new SeckillActionListener() {
								
								@Override
								public void onAction() {
									loadFlashSale();
								}
							};
						}
						flashSaleBlock.setListener(seckillListener);
						flashSaleBlock.bindData(resp);
					}
				}
			} else {
				flashSaleBlock.bindData(resp);
			}
		}
	}
	
	private boolean hasFlashSaleProducts(FlashSaleListRes resp) {
		boolean prdCount = false;
		if(resp != null && "100".equalsIgnoreCase(resp.getCode()) && resp.getFlashSaleList() != null && resp.getFlashSaleList().size() > 0) {
			for(int i = 0 ; i < resp.getFlashSaleList().size() ; i++) {
				if(resp.getFlashSaleList().get(i).getPrdList() != null && resp.getFlashSaleList().get(i).getPrdList().size() > 0) {
					return true;
				}
			}
		}
		
		return prdCount;
	}

	final void setSpecialSaleTitleVisible(int isVisible) {
		if (specialSaleTitle != null) {
			specialSaleTitle.setVisibility(isVisible);
		} else {
			if (isVisible == View.VISIBLE) {
				ViewStub viewStub = ((ViewStub) findViewById(R.id.special_sale_title_vs));
				if (viewStub == null) {
					specialSaleTitle = findViewById(R.id.special_sale_title);
					if (specialSaleTitle != null) {
						specialSaleTitle.setVisibility(isVisible);
					}
				} else {
					viewStub.setLayoutResource(R.layout.special_sale_header_title);
					viewStub.setInflatedId(R.id.special_sale_title);
					viewStub.inflate();
					specialSaleTitle = findViewById(R.id.special_sale_title);
					if (specialSaleTitle != null) {
						specialSaleTitle.setVisibility(isVisible);
					}
				}
			}
		}
	}

	private void loadKnowledge() {
		if (knowledgeTask == null) {
			knowledgeTask = new AbTaskItem();
		}
		if (knowledgeTask.listener == null) {
			knowledgeTask.listener = new MamaQuestionListener(this);
		}
		taskPool.execute(knowledgeTask);
	}
	
	public void showCommonQuestions(KnowAllRes resp) {
		if(resp != null && "100".equalsIgnoreCase(resp.getCode())) {
			if(commonQuestionBlock == null) {
				ViewStub viewStub = (ViewStub) findViewById(R.id.mama_common_question_vs);
				if (viewStub == null) {
					View knowledgeView = findViewById(R.id.mama_common_question);
					if(knowledgeView != null) {
						commonQuestionBlock = new Y_MamaCommonQuestionBlock(knowledgeView);
						commonQuestionBlock.bindData(resp);
					}
				} else {
					viewStub.setLayoutResource(R.layout.mothershop_index_common_knowledge);
					viewStub.setInflatedId(R.id.mama_common_question);
					viewStub.inflate();
					commonQuestionBlock = new Y_MamaCommonQuestionBlock(findViewById(R.id.mama_common_question));
					commonQuestionBlock.bindData(resp);
				}
			} else {
				commonQuestionBlock.bindData(resp);
			}
		}
	}

	public void onProductKnowledge(ProductKnowledgeRes productKnowledgeRes) {
		
	}
	
	private void loadLabelDetail(String labelId) {
		if(labelDetailTask == null) {
			labelDetailTask = new AbTaskItem();
		}
		if(labelDetailTask.listener == null) {
			labelDetailTask.listener = new GotoProdKnowListener(this);
		}
		((GotoProdKnowListener)labelDetailTask.listener).setProductId(labelId);
		taskPool.execute(labelDetailTask);
	}
	

	private void loadSpuList() {
		if (spuListTask == null) {
			spuListTask = new AbTaskItem();
		}
		if (spuListTask.listener == null) {
			spuListTask.listener = new SpuListListener(this);
		}
		taskPool.execute(spuListTask);
	}

	public void showSpuList(SPUListBeanRes resp) {
		if(resp != null && "100".equalsIgnoreCase(resp.getCode())) {
			if(spuGridBlock == null) {
				if(resp.getSpuBeanList() != null && !resp.getSpuBeanList().isEmpty()) {
					ViewStub spuGridViewStub = (ViewStub) findViewById(R.id.layout_hulala_vs);
					if (spuGridViewStub == null) {
						View spuGrid = findViewById(R.id.layout_hulala);
						if(spuGrid != null) {
							spuGridBlock = new SpuGridBlock(spuGrid);
							spuGridBlock.bindData(resp.getSpuBeanList());
						}
					} else {
						spuGridViewStub.setLayoutResource(R.layout.mothershop_index_hulala);
						spuGridViewStub.setInflatedId(R.id.layout_hulala);
						spuGridViewStub.inflate();
						spuGridBlock = new SpuGridBlock(findViewById(R.id.layout_hulala));
						spuGridBlock.bindData(resp.getSpuBeanList());
					}
				}
			} else {
				spuGridBlock.bindData(resp.getSpuBeanList());
			}
		}
	}

	private void handleExpertOnline(ExpertOnlineRes resp) {
		if (resp == null || resp.getThemes() == null || resp.getThemes().isEmpty()) {
			return;
		}
		List<ExpertOnlineRes.Themes> themes = resp.getThemes();

		ExpertOnlineRes.Themes candidateTheme = null;
		long currentMillis = System.currentTimeMillis();
		Iterator<ExpertOnlineRes.Themes> iterator = themes.iterator();
		long candidateTime = 0L;
		ExpertOnlineRes.Themes theme2Show;
		long showTime;

		while (true) {
			if (!iterator.hasNext()) {
				theme2Show = candidateTheme;
				showTime = candidateTime;
				break;
			}
			theme2Show = iterator.next();
			ExpertOnlineRes.Themes.Theme theme = theme2Show.getTheme();
			showTime = Long.valueOf(theme.getBeginTime());
			long endTime = Long.valueOf(theme.getEndTime());
			if (candidateTime == endTime) {
				continue;
			}
			// 正在进行中的主题
			if (showTime < currentMillis && currentMillis < endTime) {
				break;
			}
			if (candidateTime >= endTime) {
				theme2Show = candidateTheme;
				showTime = candidateTime;
			}
			candidateTheme = theme2Show;
			candidateTime = showTime;
		}

		if (showTime != 0L && theme2Show != null && showTime - currentMillis <= 172800000L) { // 两天
			currentThemeId = theme2Show.getTheme().getId();
			switch (Integer.valueOf(theme2Show.getTheme().getStatus())) {
			case 2:
				showPreviewStatus(showTime);
				return;
			case 3:
				showLiveStatus();
				return;
			default:
				return;
			}
		}
	}

	private void showLiveStatus() {
		expertOnlineLayout.setVisibility(View.VISIBLE);
		onlineStatusText.setText("正在直播");
		onlineTimeText.setVisibility(View.GONE);
		voiceLayout.setVisibility(View.VISIBLE);

		final ImageView voice = (ImageView) voiceLayout.findViewById(R.id.iv_expertonline_voice);
		voice.setImageResource(R.drawable.expert_online_voice_anim);

		((AnimationDrawable) voice.getDrawable()).start();

		findViewById(R.id.child_root_expertonline).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				StatisticsUtil.addPV(BasicApplication.getInstance(), "1001054");
			}

		});
	}

	private void showPreviewStatus(long showTime) {
		expertOnlineLayout.setVisibility(View.VISIBLE);
		onlineStatusText.setText("开讲预告");
		onlineTimeText.setVisibility(View.VISIBLE);
		onlineTimeText.setText(DateUtils.formatTime(new java.util.Date(showTime)));
		voiceLayout.setVisibility(View.GONE);

		findViewById(R.id.child_root_expertonline).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				StatisticsUtil.addPV(BasicApplication.getInstance(), "1001053");
			}

		});

	}

	final GetProfileRes fetchProfile() {
		Context ctx = getApplicationContext();
		GetProfileRes resp = null;
		if (NetworkUtil.isNetworkAvailable(ctx)) {
			HomeReq request = new HomeReq();
			request.setIntervalTime(0L);
			request.setIsNeedIntercept(true);
			resp = (GetProfileRes) UserApi.getInstance(ctx).getUserProfile(request);
		}
		return resp;
	}
	
	private void saveProfile(GetProfileRes resp) {
		if (!isFinishing() && resp != null && resp.getCode().equals("100")) {
			try {
				long now = System.currentTimeMillis();
				SharedPrefsUtils.putCommonStringValue(getApplicationContext(), "last_profile_update_time", String.valueOf(now));
				UserInfo.getInstance(getApplicationContext()).setUserInfoChanged(false);
				UserInfo.getInstance(getApplicationContext()).setUser2(resp);
				if (!resp.getChilds().isEmpty()) {
					SharedPrefsUtils.putCommonString("vaccineChild", resp.getChilds().get(0).getId(), context);
				}
			} catch (Exception e) {
			}
		} else {
			UserAccountProfileActivity.refreshUserInfo(true);
		}
	}

	private void removeStaleHtml5Files(Html5ZipRes res, VersionBean versionBean) {
		
		if(res.getPackageType().equalsIgnoreCase("1")){
			FileUtil.deleteDirectory(StorageUtil.getHtml5Dir(), false);
		} else if(versionBean != null && !versionBean.getDeleteFiles().isEmpty()){
			List<String> deleteFileList = versionBean.getDeleteFiles();
			for(String filePath : deleteFileList){
				LogUtil.error("BaseActivity", "path===>" + filePath);
				if(filePath.startsWith("/")){
					filePath = filePath.substring(1);
					LogUtil.error("BaseActivity", "new path===>" + filePath);
				}
				//如果是文件
				File file = new File(StorageUtil.getHtml5Dir() + filePath);
				if(file.isFile()){
					LogUtil.error("BaseActivity", "删除文件===>" + StorageUtil.getHtml5Dir() + filePath);
					FileUtil.delete(StorageUtil.getHtml5Dir() + filePath);
				} else {
					LogUtil.error("BaseActivity", "删除文件夹===>" + StorageUtil.getHtml5Dir() + filePath);
					FileUtil.deleteDirectory(StorageUtil.getHtml5Dir() + filePath, true);
				}
			}
		}
	}

	final void showHeadFixations(HeadFixationRes headFixationRes) {
		if (headFixationRes == null || !headFixationRes.getCode().equalsIgnoreCase("100") || headFixationRes.getFixationsBeans() == null) {
			return;
		}
		int importantFixationSum = 0;

		for (FixationsBean fixationBean : headFixationRes.getFixationsBeans()) {
			if (fixationBean == null || TextUtils.isEmpty(fixationBean.getOption())) {
				return;
			}

			if (fixationBean.getOption().equalsIgnoreCase("1")) {
				importantFixationSum++;

				if (importantFixationSum == 1) {
					headFixation = fixationBean;
					if (!TextUtils.isEmpty(fixationBean.getImgUrl())) {
						BasicApplication.imageLoader.displayImage(fixationBean.getImgUrl(), new ImageView(context), new SimpleImageLoadingListener() {
						});
					}
				}

			}
		}
		navBlock.bindData(headFixationRes.getFixationsBeans());
	}

	private void startHomeTasks() {
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			recordLeaveTime();
			taskPool.execute(headFixationTask);
			taskPool.execute(homeInfoTask);
			loadMamaKnowData();
			loadSuperValue();
			loadFlashSale();
			taskPool.execute(pullListTask);
			loadSpuList();
			taskPool.execute(adsTask);
			taskPool.execute(sysConfTask);
			loadKnowledge();
			taskPool.execute(html5ZipTask);
		} else {
			ToastUtil.showShortToast(getResources().getString(R.string.check_network), getApplicationContext());
		}

	}

	private void bindClientId() {
		String clientId = BasicApplication.getInstance().getClientId();
		if (!BasicApplication.getInstance().isClientIdBound() && !TextUtils.isEmpty(clientId)) {
			BindClientIdReq request = new BindClientIdReq(clientId);
			new TaskBindClientId(getApplicationContext()).execute(request);
			Log.d(logTag, "bindClientId: " + clientId);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseResources();
		if (flashSaleBlock != null) {
			flashSaleBlock.release();
		}
		if (recommendGoodsBlock != null) {
			recommendGoodsBlock.stopTimer();
		}
		if (connectionChangeReceiver != null) {
			unregisterReceiver(connectionChangeReceiver);
		}
		if (backTopReceiver != null) {
			unregisterReceiver(backTopReceiver);
		}

		if (unreadCountReceiver != null) {
			unregisterReceiver(unreadCountReceiver);
		}

		unregisterHeadsetReceiver();

		if (advertBlock != null) {
			advertBlock.release();
		}
		if (recommendShopReceiver != null) {
			unregisterReceiver(recommendShopReceiver);
		}
		if (indexBabyRefreshReceiver != null) {
			unregisterReceiver(indexBabyRefreshReceiver);
		}
		if (courseBlock != null) {
			courseBlock.stopPlayback();
		}
		
		EventBus.getDefault().unregister(this);

	}

	private void registerConnectionReceiver() {
		connectionChangeReceiver = new ConnectionChangeReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(connectionChangeReceiver, filter);
	}

	public void registerReceivers() {
		registerBackTopReceiver();
		registerIndexBabyReceiver();
	}

	private void registerBackTopReceiver() {
		backTopReceiver = new BackTopReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lanritia.android.member.activities.mothershop.MOTHER_SHOP_HOME_BACK_TOP");
		registerReceiver(backTopReceiver, filter);
	}

	private void registerIndexBabyReceiver() {
		indexBabyRefreshReceiver = new IndexBadyRefreshReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lanritia.android.member.activities.mothershop.MOTHER_SHOP_HOME_INDEXBADY_REFRESH");
		registerReceiver(indexBabyRefreshReceiver, filter);
	}

	public void registerRecommendReceiver() {
		recommendShopReceiver = new RecommendShopReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lanritia.android.member.activities.mothershop.MOTHER_SHOP_HOME_RECOMMEND_SHOP");
		registerReceiver(recommendShopReceiver, filter);
	}

	@Override
	public void onUrl(String clientId) {
		this.clientId = clientId;
		taskPool.execute(bravoCourseTask);
	}

	@Override
	public void onValueChanged(String value) {
		loadLabelDetail(value);
	}

	/**
	 * 将连接状态通知Html5的手段
	 * 
	 * @param isConnected
	 */
	private void notifyNetworkState(boolean isConnected) {
		notifyWebView(isConnected ? "NetworkReachable" : "NetworkNotReachable");
	}

	/**
	 * 通知Html5当前界面接收网络连接的操作
	 * 
	 * @param functionName
	 */
	private void notifyWebView(String functionName) {
		if (BasicApplication.getInstance() != null && BasicApplication.getInstance().getCurrentActivity() != null
				&& BasicApplication.getInstance().getCurrentActivity() instanceof EventsDetailsActivity && !TextUtils.isEmpty(functionName)) {
			EventsDetailsActivity eventsDetailsActivity = (EventsDetailsActivity) BasicApplication.getInstance().getCurrentActivity();
			String urlContent = "javascript:document.dispatchEvent(function(){var ev=document.createEvent('HTMLEvents');ev.initEvent('"
					+ functionName + "',false,false);return ev;}());void(0)";
			LogUtil.debug(this.getClass(), "notifyWebViewIfNeed() urlContent:" + urlContent);
			eventsDetailsActivity.loadUrl(urlContent);
		} else {
			LogUtil.debug(this.getClass(), "notifyWebViewIfNeed() other event happen function name:" + functionName);
		}
	}

	private class ConnectionChangeReceiver extends BroadcastReceiver {
		private boolean lastNetworkAvailable = true;

		public ConnectionChangeReceiver(MotherShopHomeActivityNew ms) {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			boolean netCurrentAvailable = NetworkUtil.isNetworkAvailable(context);

			if (lastNetworkAvailable == netCurrentAvailable) {
				return;
			} else {
				lastNetworkAvailable = netCurrentAvailable;
			}
			notifyNetworkState(netCurrentAvailable);
		}

	}

	private class BackTopReceiver extends BroadcastReceiver {

		public BackTopReceiver(MotherShopHomeActivityNew ms) {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			((AbPullListView) listController.getView()).setSelection(0);
		}

	}

	private class IndexBadyRefreshReceiver extends BroadcastReceiver {

		public IndexBadyRefreshReceiver(MotherShopHomeActivityNew ms) {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (indexBabyBlock != null) {
				indexBabyBlock.refresh(app.isVisitor());
			}
			if (advertBlock != null) {
				advertBlock.startTimer();
			}
		}
	}

	private class RecommendShopReceiver extends BroadcastReceiver {

		public RecommendShopReceiver(MotherShopHomeActivityNew ms) {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			loadMamaKnowData();
		}

	}
}
