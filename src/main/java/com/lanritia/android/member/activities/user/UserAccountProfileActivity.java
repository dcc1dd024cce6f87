/*
 * Builds the member's account screen: avatar, nickname, points, growth value, level icon, baby
 * age, order and coupon badges and a recommended knowledge line, with taps routed to web pages or
 * other screens. onCreate finds the views, creates task items on the shared AbTaskPool, registers
 * a refresh broadcast receiver, and starts the recommendation and internal-staff tasks. onResume
 * re-executes the profile, order-count and coupon-count tasks and draws the screen at once from
 * the user held by UserInfo. In each task, get() calls a fetch method and update() passes its
 * result to a show or handle method. A null or non-"100" result removes that request path's
 * RequestThrottle entry, as onDestroy also does.
 */
package com.lanritia.android.member.activities.user;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Date;

import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.task.AbTaskPool;
import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.mamacircle.e.MamaCircleUtil;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.RecommentBayKownLedgeReq;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.RecommendKnowledgeRes;
import com.lanritia.android.member.activities.setting.AboutUsActivity;
import com.lanritia.android.member.activities.setting.SettingHomeActivity;
import com.lanritia.android.member.activities.user.listener.CheckInternalStaffListener;
import com.lanritia.android.member.activities.user.listener.RecommendKnowledgeListener;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.growingvalue.initGrowthConfigReq;
import com.lanritia.android.member.domain.sys.HomeReq;
import com.lanritia.android.member.domain.user.GetProfileRes;
import com.lanritia.android.member.domain.user.UserCouponNumRes;
import com.lanritia.android.member.domain.user.UserOrderNumRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.http.RequestThrottle;
import com.lanritia.android.member.api.GrowthApi;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.api.UserApi;
import com.lanritia.android.member.types.Child;
import com.lanritia.android.member.types.User;
import com.lanritia.android.member.util.DesUtils;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.DensityUtil;
import com.lanritia.android.member.util.Md5Utils;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.NumberUtil;
import com.lanritia.android.member.util.SharedPrefsUtils;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.CommonDialog;
import com.lanritia.android.member.widget.ViewIndexListener;

public class UserAccountProfileActivity extends BaseActivity implements android.view.View.OnClickListener {

	/**
	 * Relative paths; buildGrowthUrl prefixes GROWTH_URL with the app's HTTP base and adds signed
	 * query parameters, while the other paths go straight to clickAdvertisement.
	 */
	private static final String GROWTH_URL = "/html5/sns/growth/myGrowth.html";
	private static final String POINTS_URL = "/html5/integralShop/myPoints.html";
	/**
	 * Ends with "ordStatus=" so openOrderList can append a status index, e.g. the to-deliver tap
	 * yields "...index.html?ordStatus=2".
	 */
	public static final String ORDER_LIST_URL = "/html5/center/order/index.html?ordStatus=";
    public static final String STORE_URL = "/html5/o2o/terminal3.2/store_index.html?showTitle=0&termnCode=912231";

	private static final String COUPON_URL = "/html5/o2o/youhuijuan4.1/ticketList.html";
	
	private static final String RULE_URL = "/html5/center/rule/rule.html";

	private ImageView avatarView;
	private TextView nicknameView;
	private TextView babyInfoView;
	private TextView recommendView;
	private TextView pointValueView;
	private TextView growthValueView;
	private TextView couponNumView;
	private ImageView levelImageView;
	private TextView toPayNumView;
	private TextView toDeliverNumView;
	private TextView toReceivedNumView;
	private TextView toCommentNumView;
	private TextView memberRuleView;

	/**
	 * Not private because the nested refresh receiver re-executes profileTask on this pool.
	 */
	AbTaskPool taskPool;
	AbTaskItem profileTask;

	private AbTaskItem growthConfigTask;
	private AbTaskItem orderNumTask;
	private AbTaskItem couponNumTask;
	private AbTaskItem recommendTask;

	/**
	 * Starts at 0 and is set to currentMonthDay only after a growth-config response arrives, so
	 * further inits are skipped while the GMT+8 day of month stays the same.
	 */
	private int lastGrowthConfigDay;// 初始化成长值的日期
	private int currentMonthDay;// 当前用户手机时间的日期

	private Activity activity;
	private User user;
	private String recommendUrl;

	private UserAccoutnProfileRefreshReceiver refreshReceiver;
	private static final String KEY_PROFILE_UPDATE_TIME = "last_profile_update_time";

	/**
	 * 10 * 60 * 1000 = 600000 ms, set as the interval time on the profile, order-count and
	 * coupon-count requests.
	 */
	private final int refreshIntervalMillis = 10 * 60 * 1000; // default
																// Manual
																// refresh
																// pack time
																// limit
																// unit--10
																// min.
	private boolean profileRequesting = false;// if request is running.

	/**
	 * Does nothing when clearCache is false; with true it removes the profile path's throttle
	 * entry. Called from onDestroy, from a failed profile result and from the receiver before it
	 * reruns the profile task.
	 */
	public static void refreshUserInfo(boolean clearCache) {
		if (clearCache) {
			RequestThrottle.getInstance().removeEntry("/auth/user/userInfoV2P2.action", null);
		}
	}

	/**
	 * Same pattern for the coupon-count path; also called before opening the coupon list.
	 */
	public static void refreshCouponCount(boolean clearCache) {
		if (clearCache) {
			RequestThrottle.getInstance().removeEntry("/o2o/coupon/countMyEffCoupon.do", null);
		}
	}

	/**
	 * Same pattern for the order-count path.
	 */
	public static void refreshOrderCount(boolean clearCache) {
		if (clearCache) {
			RequestThrottle.getInstance().removeEntry("/o2o/shop/userOrderNum.do", null);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.user_account_profile_activity);
		activity = this;
		initViews();
		// Must run before loadRecommendKnowledge and the staff task below, because initTasks is
		// what sets taskPool.
		initTasks();
		bindTaskListeners();
		registerRefreshReceiver();
        loadRecommendKnowledge();
        // A new staff-check task is built on each onCreate; its listener gets this activity as its
        // callback target.
        AbTaskItem staffTask = new AbTaskItem();
        staffTask.listener = new CheckInternalStaffListener(this);
        taskPool.execute(staffTask);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The three tasks are re-executed on every resume, so counts and profile refresh whenever
		// the user comes back to this screen.
		taskPool.execute(profileTask);
		taskPool.execute(orderNumTask);
		taskPool.execute(couponNumTask);
		// Draws at once from the user kept in UserInfo; handleProfileResult redraws when the fresh
		// profile arrives.
		showUserInfo(UserInfo.getInstance(getApplicationContext()).getUser());
        showRecommendKnowledge();
	}

	@Override
	protected void onDestroy() {
		// Clearing all three throttle entries lets the next instance of this screen request again;
		// the receiver registered in onCreate is removed here.
		super.onDestroy();
		refreshUserInfo(true);
		refreshCouponCount(true);
		refreshOrderCount(true);
		unregisterReceiver(refreshReceiver);
	}

    /**
     * Kept as a field so updateStaffVisibility can show or hide it after the staff check.
     */
    private View sideStoreLayout = null;
	private void initViews() {
		setTitleBarVisibility(View.GONE);
        sideStoreLayout = findViewById(R.id.side_store_layout);
		avatarView = (ImageView) findViewById(R.id.avatar_layout);
		nicknameView = (TextView) findViewById(R.id.nickname);
		babyInfoView = (TextView) findViewById(R.id.baby_info_tv);
		recommendView = (TextView) findViewById(R.id.recommend_badyKnowlege_tv);
		pointValueView = (TextView) findViewById(R.id.point_value_tv);
		growthValueView = (TextView) findViewById(R.id.growth_value_tv);
		couponNumView = (TextView) findViewById(R.id.coupon_num_tv);
		levelImageView = (ImageView) findViewById(R.id.account_level_img);
		toPayNumView = (TextView) findViewById(R.id.to_pay_num_tv);
		toDeliverNumView = (TextView) findViewById(R.id.to_deliver_num_tv);
		toReceivedNumView = (TextView) findViewById(R.id.to_received_num_tv);
		toCommentNumView = (TextView) findViewById(R.id.to_comment_num_tv);
		memberRuleView = (TextView) findViewById(R.id.tv_member_rule);

		// The member-rule link is drawn underlined and, like the recommendation text, gets this
		// activity as its click listener.
		memberRuleView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		memberRuleView.setOnClickListener(this);

		recommendView.setOnClickListener(this);
	}

    /**
     * Reuses the task item and its listener when they already exist; the fetched data is shown
     * later from cache by showRecommendKnowledge.
     */
    private void loadRecommendKnowledge(){
        if (recommendTask == null) {
            recommendTask = new AbTaskItem();
        }
        if(recommendTask.listener == null){
            recommendTask.listener = new RecommendKnowledgeListener(this);
        }

        taskPool.execute(recommendTask);
    }
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Each view id maps to one action; ids without a case are ignored.
		switch (v.getId()) {
            case R.id.recommend_badyKnowlege_tv: {
                openRecommendLink();
                break;
            }
			case R.id.setting_layout: {
				openSettings();
				break;
            }
            // Avatar, arrow and info row all open the profile editor.
            case R.id.avatar_layout:
            case R.id.right_arrow:
            case R.id.rl_info:
			{
				openEditProfile();
				break;
			}
			case R.id.coupon_layout: {
				openCouponList();
				break;
			}
			case R.id.point_layout: {
				openMyPoints();
				break;
			}
			// Order taps pass status indexes 0 to 4, which openOrderList appends to
			// ORDER_LIST_URL.
			case R.id.all_order_layout: {
				openOrderList(0);
				break;
			}
			case R.id.to_pay_order_layout: {
				openOrderList(1);
				break;
			}
			case R.id.to_deliver_order_layout: {
				openOrderList(2);
				break;
			}
			case R.id.to_received_order_layout: {
				openOrderList(3);
				break;
			}
			case R.id.to_comment_order_layout: {
				openOrderList(4);
				break;
			}
			case R.id.side_store_layout: {
				openMotherStore();
				break;
			}
			case R.id.about_layout: {
				startActivity(new Intent(this, AboutUsActivity.class));
				break;
			}
			case R.id.contact_customer_laout: {
				startActivity(new Intent(this, ContactCustomerActivity.class));
				break;
            }
            case R.id.my_qa_layout:
            {
                // The Q&A centre path is passed to clickAdvertisement as a fixed literal rather
                // than a constant.
                MotherShopHomeController.getInstance((Context) activity).clickAdvertisement("/html5/sns/expertInquire/myCenter.html");
                break;
            }
            case R.id.tv_member_rule:
            {
                MotherShopHomeController.getInstance((Context) this).clickAdvertisement(RULE_URL);
                break;
            }
            case R.id.btn_sign: {
                openSignIn();
                break;
            }
		}
	}

	/**
	 * tsno is the 16-hex MD5 of "devid|current millis|" plus NumberUtil.getRandom(4); "devid|tsno"
	 * is then DES-encrypted with the app work key into authData. If encryption throws, authData
	 * stays null and StringBuilder appends it as the text "null".
	 */
	private String buildGrowthUrl() {
		String growthUrl = GROWTH_URL;
		BasicApplication app = BasicApplication.getInstance();
		String accessToken = app.getToken();
		String devid = DeviceInfo.getInstance(app).getDevid();
		String tsno = Md5Utils.encryptTo16hex(devid + "|" + System.currentTimeMillis() + "|" + NumberUtil.getRandom(4));

		String codeStr = devid + "|" + tsno;

		String authData = null;
		try {
			authData = DesUtils.encrypt(app.getWorkKey(), codeStr.getBytes(), null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		StringBuilder builder = new StringBuilder();
		builder.append("?uid=").append(UserInfo.getInstance(getApplicationContext()).getBid());
		builder.append("&accessToken=").append(accessToken);
		builder.append("&devid=").append(devid);
		builder.append("&tsno=").append(tsno);
		builder.append("&authData=").append(authData);
		// Result is base URL + GROWTH_URL + "?uid=…&accessToken=…&devid=…&tsno=…&authData=…"; the
		// growthUrl value assigned at the top is replaced here.
		growthUrl = BasicApplication.getInstance().getHttpUrl() + GROWTH_URL + builder.toString();
		return growthUrl;
	}

	/**
	 * With no user or an empty growth value the explanatory dialog is shown; otherwise the signed
	 * growth page opens in EventsDetailsActivity under the "url" extra.
	 */
	private void onGrowthValueClick() {
		if (user == null || user.getGrowthValue() == null || TextUtils.isEmpty(user.getGrowthValue())) {
			showGrowthValueDialog();
		} else {
			Intent intent = new Intent(getApplicationContext(), EventsDetailsActivity.class);
			intent.putExtra("url", buildGrowthUrl());
			startActivity(intent);
		}
	}

	CommonDialog growthDialog;

	/**
	 * The dialog is built once and reused, and show() is skipped while it is already showing; its
	 * single button dismisses it in either branch.
	 */
	private void showGrowthValueDialog() {
		if (growthDialog == null) {
			growthDialog = new CommonDialog(this, new String[]{"确定"});
			growthDialog.setMessagePadding(12, 12, 12, 12);
			growthDialog.setMessage("成长值是您通过示例商城手机版购物、积分、发布妈妈圈主题等行为获得。累积的成长值总额决定了您的级别。级别从低到高分为铜牌，银牌，金牌，钻石，皇冠。级别越高在示例商城手机版享受的会员权益越丰富。示例商城正在规划会员权益，敬请期待！");
			growthDialog.setOnButtonClickListener(new ViewIndexListener() {

				@Override
				public void onViewIndexChanged(View view, int viewIndex) {
					if (viewIndex == 0) {
						growthDialog.dismiss();
					} else {
						growthDialog.dismiss();
					}
				}
			});
		}
		if (!growthDialog.isShowing()) {
			growthDialog.show();
		}
	}

    /**
     * The store entry is shown only when the code is "100" and desc contains the is_internal_staff
     * string; a null response or any other result hides it.
     */
    public void updateStaffVisibility(BaseRes baseRes) {
        if (baseRes != null && "100".equalsIgnoreCase(baseRes.getCode()) && !TextUtils.isEmpty(baseRes.getDesc())
                && baseRes.getDesc().contains(getString(R.string.is_internal_staff))) {
            if (sideStoreLayout != null) {
                sideStoreLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (sideStoreLayout != null) {
                sideStoreLayout.setVisibility(View.GONE);
            }
        }
    }

	private void openCouponList() {
        // Clears the coupon throttle entry before leaving, so the coupon-count task run in
        // onResume on return starts without that entry.
        refreshCouponCount(true);
		StatService.onEvent(this, "CouponList", "open");
		BasicApplication.getInstance().trackEvent(this, "CouponList", "open");
		MotherShopHomeController.getInstance((Context) this).clickAdvertisement(COUPON_URL);
	}

	/**
	 * Every order tap logs the same event name; the chosen status is carried only in the URL.
	 */
	private void openOrderList(final int OrdStatus) {

		StatService.onEvent(this, "UserAccountProfile", "我的订单");
		BasicApplication.getInstance().trackEvent(this, "UserAccountProfile", "我的订单");

		MotherShopHomeController.getInstance((Context) this).clickAdvertisement(ORDER_LIST_URL + OrdStatus);
	}

	private void openMotherStore() {
		StatService.onEvent(this, "UserAccountProfile", "我的母婴店");
		BasicApplication.getInstance().trackEvent(this, "UserAccountProfile", "我的母婴店");

		MotherShopHomeController.getInstance((Context) this).clickAdvertisement(STORE_URL);
	}

	private void openSettings() {
		StatService.onEvent(this, "UserAccountProfile", "设置");
		BasicApplication.getInstance().trackEvent(this, "UserAccountProfile", "设置");

		startActivity(new Intent(getApplicationContext(), SettingHomeActivity.class));
	}

	private void openMyPoints() {
		MotherShopHomeController.getInstance((Context) this).clickAdvertisement(POINTS_URL);
	}

	public void openEditProfile() {
		Intent intent = new Intent(this, EditProfileActivity.class);
        // Passes the UserInfo Y_User object in the "Y_User" extra to the editor.
        intent.putExtra("Y_User", UserInfo.getInstance(getApplicationContext()).getY_User());
		startActivity(intent);
	}

	/**
	 * Each null check makes repeat calls keep existing items, so the same task items are
	 * re-executed for the life of the activity.
	 */
	private void initTasks() {
		if (taskPool == null) {
			taskPool = AbTaskPool.getInstance();
		}
		if (profileTask == null) {
			profileTask = new AbTaskItem();
		}
		if (growthConfigTask == null) {
			growthConfigTask = new AbTaskItem();
		}
		if (orderNumTask == null) {
			orderNumTask = new AbTaskItem();
		}
		if (couponNumTask == null) {
			couponNumTask = new AbTaskItem();
		}
	}

	private void bindTaskListeners() {
		// Each listener keeps get()'s result in its own field until update() consumes it; a later
		// run overwrites it.
		profileTask.listener = new AbTaskListener() {

			private GetProfileRes res;

			@Override
			public void get() {
				res = fetchProfile();
			}

			@Override
			public void update() {
				handleProfileResult(res);
			}
		};
		// The growth-config task has only get(); nothing on screen changes when it finishes.
		growthConfigTask.listener = new AbTaskListener() {
			@Override
			public void get() {
				fetchGrowthConfig();
			}
		};
		orderNumTask.listener = new AbTaskListener() {

			private UserOrderNumRes res;

			@Override
			public void get() {
				res = fetchOrderNum();
			}

			@Override
			public void update() {
				showOrderNum(res);
			}
		};
		couponNumTask.listener = new AbTaskListener() {

			private UserCouponNumRes res;

			@Override
			public void get() {
				res = fetchCouponNum();
			}

			@Override
			public void update() {
				showCouponNum(res);
			}
		};
	}

	final GetProfileRes fetchProfile() {
		// Returns null without a request when a profile request is already marked in flight or the
		// network is down; handleProfileResult then clears the flag and the throttle entry.
		if (!profileRequesting && NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			profileRequesting = true;
		} else {
			return null;
		}

		HomeReq req = new HomeReq();
		req.setIntervalTime(refreshIntervalMillis);
		req.setIsNeedIntercept(true);
		GetProfileRes resBaseRes = (GetProfileRes) UserApi.getInstance(getApplicationContext()).getUserProfile(req);
		return resBaseRes;
	}

	final void fetchGrowthConfig() {
		// Any non-null response, whatever its code, marks today as done; its desc is only logged.
		initGrowthConfigReq req = new initGrowthConfigReq();
		BaseRes resp = GrowthApi.getInstance(this).initGrowthValue(req);

		if (resp != null) {
			LogUtil.debug(getClass(), resp.getDesc());
			lastGrowthConfigDay = currentMonthDay;
		}
	}

	private void handleProfileResult(GetProfileRes res) {
		// Cleared first so a null or failed result does not block later profile requests.
		profileRequesting = false;
		if (!isFinishing() && res != null && res.getCode().equals("100")) {
			// Any exception in this block is swallowed and showUserInfo(user) still runs, with the
			// user from setUser2 if that step was reached, else the previous field value.
			try {
				long now = System.currentTimeMillis();
				// The current millis are saved under KEY_PROFILE_UPDATE_TIME in common shared
				// prefs.
				SharedPrefsUtils.putCommonStringValue(getApplicationContext(), KEY_PROFILE_UPDATE_TIME,
						String.valueOf(now));// for
																				// profile
																				// update
																				// time
																				// limit

				// 刷完后标记UserInfo为非更新状态
				UserInfo.getInstance(getApplicationContext()).setUserInfoChanged(false);// 前端设置数据更新状态

				user = UserInfo.getInstance(getApplicationContext()).setUser2(res);
				// Only the first child's id is stored as "vaccineChild"; showUserInfo uses that id
				// to pick which baby to describe.
				if (!res.getChilds().isEmpty()) {
					SharedPrefsUtils.putVaccineString("vaccineChild", res.getChilds().get(0).getId(), this);
				}

				if ("".equals(res.getGrowthValue())) {
					// Example: on the 15th in GMT+8, with lastGrowthConfigDay still 0, the growth
					// task runs and, once a response arrives, sets it to 15, so later empty values
					// that day skip it.
					Time time = new Time("GMT+8");
					time.setToNow();
					currentMonthDay = time.monthDay;// 当前手机的系统日期
					// growth value is initialized unless it already was today; showUserInfo below
					// runs either way.
					if (currentMonthDay != lastGrowthConfigDay) {
						taskPool.execute(growthConfigTask);
					}
				}
			} catch (Exception e) {
				// do nothing
			}
			showUserInfo(user);
		} else {// else try again
			// Failure path: the profile throttle entry is dropped so the next onResume or
			// broadcast can request again.
			refreshUserInfo(true);
		}
	}

	private void showUserInfo(User user) {
		// A null user only shows a network toast; the views keep whatever they showed before.
		if (user == null) {
			ToastUtil.showLongToast("网络异常，请退出重试！");
			LogUtil.debug(logTag, "user is null");
		} else {
			BasicApplication.imageLoader.displayImage(user.getAvatar(), avatarView, BasicApplication.options_img_default_100);
			nicknameView.setText(user.getNick());

			// An empty point becomes "0分", otherwise the point text gets the "分" suffix; an empty
			// growth value shows "0".
			pointValueView.setText(TextUtils.isEmpty(user.getPoint()) ? "0分" : user.getPoint() + "分");

			levelImageView.setImageResource(MamaCircleUtil.getAccountLevelIcon(user.getLevelCode()));
			growthValueView.setText(TextUtils.isEmpty(user.getGrowthValue()) ? "0" : user.getGrowthValue());

			String vaccineChildId = SharedPrefsUtils.getVaccineString("vaccineChild",
					UserAccountProfileActivity.this);
			// The child is looked up on the user from UserInfo, not on the user parameter, using
			// the id saved as "vaccineChild".
			Child currentChild = UserInfo.getInstance(UserAccountProfileActivity.this).getUser()
					.getChildByChildId(vaccineChildId);

			if (currentChild == null) {
				// do nothing
			} else {
				String age = currentChild.getAge();
				// Without an age text and with a birthdate not yet past, a pregnancy week label is
				// built instead.
				if (TextUtils.isEmpty(age)) {
					String day = currentChild.getBirthdate();
					if (!DateUtils.isPast(day)) { // 判断是否大于当前时间
						try {
                            Date date = DateUtils.parseDay(day);
                            long days = DateUtils.daysBetween(System.currentTimeMillis(), date.getTime());
                            // Example: if daysBetween gives 70, 70 / 7 = 10 and weeks = 39 - 10 =
                            // 29, shown as "孕29周"; results of 39 weeks or more give 0 or less and
                            // are raised to 1. A parse failure leaves age empty.
                            int weeks = (int) (39 - days / 7);
                            weeks = weeks > 0 ? weeks : 1;
                            age = "孕" + weeks + "周";
                        } catch (Exception e) {
                            // do nothing
                        }
					}
				}

				babyInfoView.setText(age);
				// "男" gets the boy icon, "女" the girl icon, and anything else clears the left
				// drawable.
				if ("男".equals(currentChild.getGenderFrontName())) {
					babyInfoView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.account_boy, 0, 0, 0);
				} else if ("女".equals(currentChild.getGenderFrontName())) {
					babyInfoView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.account_girl, 0, 0, 0);
				} else {
					babyInfoView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				}
			}
		}
	}

	final UserOrderNumRes fetchOrderNum() {
		// Unlike fetchProfile there is no in-flight flag; offline it returns null, which
		// showOrderNum treats as a failure.
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			BaseReq req = new BaseReq();
			req.setIntervalTime(refreshIntervalMillis);
			req.setIsNeedIntercept(true);
			UserOrderNumRes resBaseRes = (UserOrderNumRes) UserApi.getInstance(getApplicationContext()).getUserOrderNum(req);
			return resBaseRes;
		} else {
			return null;
		}
	}

	final UserCouponNumRes fetchCouponNum() {
		// Same shape as fetchOrderNum, for the coupon count.
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			BaseReq req = new BaseReq();
			req.setIntervalTime(refreshIntervalMillis);
			req.setIsNeedIntercept(true);
			UserCouponNumRes resBaseRes = (UserCouponNumRes) UserApi.getInstance(getApplicationContext()).getUserCouponNum(req);
			return resBaseRes;
		} else {
			return null;
		}
	}


    public RecommendKnowledgeRes fetchRecommendKnowledge() {
        // Sends an empty recommendation request with no network check; the caller receives null or
        // the typed response.
        RecommentBayKownLedgeReq recommentBayKownLedgeReq = new RecommentBayKownLedgeReq();
        RecommendKnowledgeRes recommendKnowledgeResult = (RecommendKnowledgeRes) ShopApi2.getInstance(
                this.getApplicationContext()).getRecommendKnowledge(recommentBayKownLedgeReq);
        return recommendKnowledgeResult;
    }
	/**
	 * Empty text hides the badge. Above 99 it shows "99+" at 24dp wide with the ddiy20 right
	 * margin and num_bg2; otherwise the number at 15dp with num_bg. Example: "120" → "99+", "7" →
	 * "7".
	 */
	private void setBadgeText(TextView textView, String num) {
		if (!TextUtils.isEmpty(num)) {
			textView.setVisibility(View.VISIBLE);
			if (NumberUtil.getInt(num) > 99) {
				textView.setText("99+");
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) textView.getLayoutParams();
				lp.width = DensityUtil.dip2px(this,24);
				lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.ddiy20);
				textView.setLayoutParams(lp);
				textView.setBackgroundResource(R.drawable.num_bg2);
			} else {
				textView.setText(num);
				textView.getLayoutParams().width = DensityUtil.dip2px(this,15);
				textView.setBackgroundResource(R.drawable.num_bg);
			}
		} else {
			textView.setVisibility(View.GONE);
		}
	}

	private void showOrderNum(UserOrderNumRes res) {
		// Draws the four order-status badges only when the screen is not finishing and the code is
		// "100".
		if (!isFinishing() && res != null && res.getCode().equals("100")) {
			setBadgeText(toPayNumView, res.getToPayCount());
			setBadgeText(toDeliverNumView, res.getToDeliverCount());
			setBadgeText(toReceivedNumView, res.getToReceivedCount());
			setBadgeText(toCommentNumView, res.getToCommentCount());
		} else {// else try again
            refreshOrderCount(true);
		}
	}

	private void showCouponNum(UserCouponNumRes res) {
		if (!isFinishing() && res != null && res.getCode().equals("100")) {
			// Shows the count with the "张" suffix, e.g. 3 → "3张".
			couponNumView.setText(res.getCount() + "张");
		} else {// else try again
			refreshCouponCount(true);
		}
	}

	private void registerRefreshReceiver() {
		// Listens for one action only; paired with unregisterReceiver in onDestroy.
		refreshReceiver = new UserAccoutnProfileRefreshReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_USER_ACCOUNT_PROFILE_REFRESH");
		registerReceiver(refreshReceiver, intentFilter);
	}

    public void showRecommendKnowledge() {
        // Reads the cached response keyed by "RecommendKnowledgeRes" plus the user id in the
        // "MotherShopHomeActivityNew" store; with no cached entry nothing changes.
        RecommendKnowledgeRes recommendKnowledgeRes = Mama100CacheUtil.get(
                "RecommendKnowledgeRes"+ UserInfo.getInstance(this.getApplicationContext()).getY_User().getUserId(), RecommendKnowledgeRes.class, "MotherShopHomeActivityNew");
        if (recommendKnowledgeRes != null) {
            // Gender "001" sets the boy icon and "002" the girl icon; because onResume calls this
            // after showUserInfo, these icons replace the ones set there until the next profile
            // redraw.
            if (recommendKnowledgeRes.getGender().equals("001")) {
                babyInfoView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.account_boy, 0, 0, 0);
            } else if (recommendKnowledgeRes.getGender().equals("002")) {
                babyInfoView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.account_girl, 0, 0, 0);
            }else{
                babyInfoView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            recommendUrl = recommendKnowledgeRes.getHtmDetaillUrl();
            String content = recommendKnowledgeRes.getMainContent();
            // Empty content hides the line; the saved recommendUrl is what openRecommendLink later
            // opens.
            if (TextUtils.isEmpty(content)) {
                recommendView.setVisibility(View.GONE);
            } else {
                recommendView.setVisibility(View.VISIBLE);
                recommendView.setText(content);
            }
        }
    }
    private void openRecommendLink(){
        // Does nothing without a URL; offline it shows the check-network toast instead of opening
        // the page.
        if (!TextUtils.isEmpty(recommendUrl)) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                MotherShopHomeController.getInstance((Context) this).clickAdvertisement(StringUtil.formatUrl(recommendUrl));
            } else {
                ToastUtil.showShortToast(getResources().getString(R.string.check_network), this);
            }
        }
    }

    private void openSignIn(){
        // The path is a fixed non-empty literal, so only the network check decides between opening
        // the page and the toast.
        if (!TextUtils.isEmpty("/html5/center/sign_in/index.html")) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                MotherShopHomeController.getInstance((Context) this).clickAdvertisement(StringUtil.formatUrl("/html5/center/sign_in/index.html"));
            } else {
                ToastUtil.showShortToast(getResources().getString(R.string.check_network), this);
            }
        }
    }

	/**
	 * Holds the activity directly; on the refresh action, when online, it clears the profile
	 * throttle entry and re-executes profileTask, and offline it shows a toast.
	 */
	public static class UserAccoutnProfileRefreshReceiver extends BroadcastReceiver {

		final UserAccountProfileActivity activity;

		public UserAccoutnProfileRefreshReceiver(
				UserAccountProfileActivity activity) {
			this.activity = activity;
		}

		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts are ignored once the activity is finishing or when the action does not
			// match.
			if (!activity.isFinishing()
					&& intent.getAction().equals(
							"com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_USER_ACCOUNT_PROFILE_REFRESH")) {
				if (NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
					UserAccountProfileActivity.refreshUserInfo(true);
					activity.taskPool.execute(activity.profileTask);
				} else {
					ToastUtil.showShortToast(activity.getResources().getString(
									R.string.check_network), activity.getApplicationContext());
				}
			}
		}
	}
}
