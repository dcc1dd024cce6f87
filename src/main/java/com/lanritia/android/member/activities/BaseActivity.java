/*
 * Base screen for the app's activities. onCreate installs a shared frame with a title bar, a
 * content container and a loading indicator, and the overridden setContentView methods put each
 * subclass's layout inside that container instead of replacing the frame. Title-bar button clicks
 * go through onClick to overridable hooks. The class also bundles shared helpers: title and button
 * setters, the shopping-cart badge, confirm dialogs, post-login navigation, input validation keyed
 * by integer type codes, and keyboard and service checks. Subclasses must call super.onCreate
 * before setContentView or any title-bar setter, because the view fields are only assigned there.
 */
package com.lanritia.android.member.activities;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.user.AddOrModifyBabyActivity;
import com.lanritia.android.member.activities.user.InputMobileForEmailLoginActivity;
import com.lanritia.android.member.bean.info.AppInfo;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.user.BaseLoginRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.receiver.ConnectionMonitor;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.widget.dialog.CommonTwoButtonsDialog;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 页面基类：顶部标题栏（左按钮、标题、搜索框、右按钮、购物车）加内容区和加载提示。
 * 子类的 setContentView 放入内容区；标题栏按钮的点击交给 onLeftButtonClick / onRightButtonClick。
 */
public class BaseActivity extends Activity implements View.OnClickListener {

	/** 输入校验类型：手机号、账号、密码、昵称、邮箱 */
	public static final int INPUT_MOBILE = 1000;
	public static final int INPUT_ACCOUNT = 1001;
	public static final int INPUT_PASSWORD = 1002;
	public static final int INPUT_NICKNAME = 1003;
	public static final int INPUT_EMAIL = 1008;
	/**
	 * These ints, together with the literal form codes in inputErrorMessage, only need to be
	 * distinct case labels of that switch.
	 */
	public static final int INPUT_VERIFY_CODE = 10000;

	/**
	 * Exactly 11 digits with a leading 1 after trimming: a 1 followed by ten digits passes, while
	 * 10 or 12 digits, or a leading 2, fails.
	 */
	private static final Pattern MOBILE_PATTERN = Pattern.compile("^1\\d{10}$");
	private static final Pattern EMAIL_PATTERN = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	/** 屏幕宽高（像素），每个页面创建时更新 */
	protected static int screenWidth;
	/**
	 * Static, so every activity shares these; the values come from the most recently created
	 * screen and stay 0 before any onCreate.
	 */
	protected static int screenHeight;
	protected float density;
	protected int densityDpi;

	/**
	 * Uses the runtime subclass, so a WebViewActivity logs under "WebViewActivity", not
	 * "BaseActivity".
	 */
	public String logTag = getClass().getSimpleName();

	public BasicApplication app;

	/** 标题栏及其控件 */
	protected View titleLayout;
	protected Button leftButton;
	protected Button rightButton;
	protected EditText searchEditText;
	private TextView titleView;

	/** 子类布局的容器 */
	protected ViewGroup contentContainer;
	private View loadingView;

	/** showConfirmDialog 打开的对话框 */
	protected CommonTwoButtonsDialog confirmDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = BasicApplication.getInstance();

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		density = metrics.density;
		densityDpi = metrics.densityDpi;

		// The superclass version is called on purpose to install the frame itself; this class's
		// override would try to inflate into contentContainer, which is still null at this point.
		super.setContentView(R.layout.basic_ui_layout);
		titleLayout = findViewById(R.id.title_layout);
		leftButton = (Button) findViewById(R.id.mkt_top_left_btn);
		rightButton = (Button) findViewById(R.id.mkt_top_right_btn);
		titleView = (TextView) findViewById(R.id.menutitle);
		searchEditText = (EditText) findViewById(R.id.editText_search);
		contentContainer = (ViewGroup) findViewById(R.id.ui_content);
		loadingView = findViewById(R.id.progressbar_1);

		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		searchEditText.setOnClickListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Clearing first makes a second call replace the previous content instead of stacking both
		// layouts.
		contentContainer.removeAllViews();
		// Inflating with the container as parent and attachToRoot true keeps the layout params
		// declared on the XML root.
		LayoutInflater.from(this).inflate(layoutResID, contentContainer, true);
	}

	@Override
	public void setContentView(View view) {
		contentContainer.removeAllViews();
		// A view passed directly is stretched to fill the content area.
		contentContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void onClick(View v) {
		// Views are matched by identity; only the two title-bar buttons are dispatched, and any
		// other view passed here does nothing.
		if (v == leftButton) {
			onLeftButtonClick();
		} else if (v == rightButton) {
			onRightButtonClick();
		}
	}

	/** 标题栏左按钮（返回）被点击，子类决定是否关闭页面 */
	public void onLeftButtonClick() {
		// Overrides such as WebViewActivity's call super first and then finish, so the keyboard is
		// hidden before the page closes.
		hideSoftKeyboard();
	}

	/** 标题栏右按钮被点击 */
	public void onRightButtonClick() {
	}

	/** 点击标题栏搜索框 */
	public void onSearchClick() {
		hideSoftKeyboard();
	}

	public void setTitleText(String title) {
		titleView.setText(title);
	}

	public void setTitleRes(int titleRes) {
		titleView.setText(titleRes);
	}

	public void setTitleBarVisibility(int visibility) {
		titleLayout.setVisibility(visibility);
	}

	public void setTitleBarBackground(int resId) {
		titleLayout.setBackgroundResource(resId);
	}

	public void setSearchBarVisibility(int visibility) {
		searchEditText.setVisibility(visibility);
		// Search box and title are exclusive: VISIBLE for the search box hides the title, while
		// GONE or INVISIBLE brings the title back.
		titleView.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	public void setLeftButtonVisibility(int visibility) {
		leftButton.setVisibility(visibility);
	}

	public void setLeftButtonText(String text) {
		leftButton.setText(text);
	}

	/** 左按钮背景图，0 表示去掉背景 */
	public void setLeftButtonImage(int resId) {
		leftButton.setBackgroundResource(resId);
	}

	public void setRightButtonVisibility(int visibility) {
		rightButton.setVisibility(visibility);
	}

	public void setRightButtonText(String text) {
		rightButton.setText(text);
		// Setting text also reveals the button, so callers need not call setRightButtonVisibility
		// separately.
		rightButton.setVisibility(View.VISIBLE);
	}

	public void setRightButtonBackground(int resId) {
		rightButton.setBackgroundResource(resId);
	}

	/** 点击标题时列表回到顶部 */
	public void bindListView(final ListView listView) {
		titleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Jumping to position 0 scrolls the bound list back to its first item.
				listView.setSelection(0);
			}
		});
	}

	/** 内容区上的加载提示 */
	/** 可在后台任务中调用：在界面线程上显示或隐藏加载提示 */
	public void setLoadingVisibility(final int visibility) {
		// runOnUiThread runs the change at once when already on the UI thread and posts it
		// otherwise, so background tasks may call this directly.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loadingView.setVisibility(visibility);
			}
		});
	}

	/**
	 * 标题栏购物车图标
	 */
	public void setShopCarVisible(boolean visible) {
		findViewById(R.id.imageView_shopcar).setVisibility(visible ? View.VISIBLE : View.GONE);
		if (visible) {
			// Showing the icon also refreshes the count, so a caller does not need a separate
			// refreshShopCarBadge call.
			refreshShopCarBadge();
		} else {
			findViewById(R.id.textView_shopcar_count).setVisibility(View.GONE);
		}
	}

	/** 按 getShopCarCount 刷新购物车角标，超过 99 显示 "99+"，0 时隐藏 */
	public void refreshShopCarBadge() {
		TextView countView = (TextView) findViewById(R.id.textView_shopcar_count);
		int count = getShopCarCount();
		if (count > 0) {
			// Caps the badge text: 150 shows "99+", 99 shows "99", and 0 or a negative count hides
			// the badge.
			countView.setText(count > 99 ? "99+" : String.valueOf(count));
			countView.setVisibility(View.VISIBLE);
		} else {
			countView.setVisibility(View.GONE);
		}
	}

	public int getShopCarCount() {
		return UserInfo.getInstance(getApplicationContext()).getShopCarNum(null);
	}

	public int getVersionCode() {
		return AppInfo.getInstance(this).getLocalVersion();
	}

	public String getVersionName() {
		return AppInfo.getInstance(this).getLocalVersionName();
	}

	/**
	 * 两个按钮的确认对话框，文字按 HTML 显示；按钮的监听为空时只关闭对话框
	 *
	 * @param topOffset 对话框相对居中位置的纵向偏移
	 */
	public void showConfirmDialog(String message, int topOffset, View.OnClickListener confirmListener,
			View.OnClickListener cancelListener) {
		// Only one dialog is tracked at a time; any dialog still showing is closed before a new
		// one replaces the field.
		dismissConfirmDialog();
		confirmDialog = new CommonTwoButtonsDialog(this, R.style.MyDialogStyle, message, topOffset,
				confirmListener, cancelListener);
		// The message is set again after show, rendered through Html.fromHtml, so markup such as
		// <b> appears bold in tv_msg.
		confirmDialog.show();
		((TextView) confirmDialog.findViewById(R.id.tv_msg)).setText(Html.fromHtml(message));
	}

	/** 只有确认按钮的提示对话框 */
	public void showAlertDialog(String message, int topOffset, View.OnClickListener confirmListener) {
		showConfirmDialog(message, topOffset, confirmListener, null);
		// Hides the cancel button on the dialog just created, leaving a single confirm button.
		confirmDialog.setCancelVisibility(View.GONE);
	}

	/** 系统样式的确认/取消对话框 */
	public void showAlertDialog(int messageRes, int topOffset, DialogInterface.OnClickListener confirmListener,
			DialogInterface.OnClickListener cancelListener) {
		AlertDialog dialog = new AlertDialog.Builder(this).setMessage(messageRes)
				.setPositiveButton(R.string.confirm, confirmListener)
				.setNegativeButton(R.string.btn_cancel, cancelListener).create();
		// The y value in the window attributes shifts the dialog vertically from its gravity
		// position; it is applied before show.
		dialog.getWindow().getAttributes().y = topOffset;
		dialog.show();
	}

	public void dismissConfirmDialog() {
		if (confirmDialog != null && confirmDialog.isShowing()) {
			confirmDialog.dismiss();
		}
		// The field is cleared even when nothing was showing, so a later setDialogButtonTexts does
		// nothing until a new dialog opens.
		confirmDialog = null;
	}

	/** showConfirmDialog 打开的对话框的按钮文字 */
	public void setDialogButtonTexts(int confirmTextRes, int cancelTextRes) {
		if (confirmDialog != null) {
			confirmDialog.setConfirmText(getString(confirmTextRes));
			confirmDialog.setCancelText(getString(cancelTextRes));
		}
	}

	/**
	 * 登录成功：保存登录返回的会员信息；账号还没有关联手机号时先去填写手机号，否则进入登录后的页面
	 */
	public void saveBasicUserInfoAndJumpProcess(BaseLoginRes res) {
		UserInfo userInfo = UserInfo.getInstance(getApplicationContext());
		userInfo.saveResponseInfoIntoApplication(res);
		// An account with no linked mobile goes to the mobile-entry screen; the method returns
		// without finishing this page, and openMain is not reached.
		if (!userInfo.isAsso()) {
			startActivity(new Intent(this, InputMobileForEmailLoginActivity.class));
			return;
		}
		openMain();
	}

	/**
	 * 登录完成：通知各页面（登录、注册页随之关闭），打开登录前要去的页面，关闭本页
	 */
	public void openMain() {
		// setPackage limits the login broadcast to receivers inside this app.
		sendBroadcast(new Intent(ConnectionMonitor.ACTION_LOGGED_IN).setPackage(getPackageName()));
		// The target class name comes from the intent that launched this page; when it is empty,
		// the page just finishes.
		String target = getIntent().getStringExtra(BasicApplication.EXTRA_TARGET_CLASS);
		if (!TextUtils.isEmpty(target)) {
			Intent intent = new Intent().setClassName(this, target);
			Bundle targetBundle = getIntent().getBundleExtra(BasicApplication.EXTRA_TARGET_BUNDLE);
			if (targetBundle != null) {
				intent.putExtras(targetBundle);
			}
			startActivity(intent);
		}
		// Finishes in both cases, so the login page never stays on the back stack after a login.
		finish();
	}

	/**
	 * 检查输入框内容，不合格时提示并返回 false
	 *
	 * @param type 输入类型，见 INPUT_*、收货地址表单的 10033、1111、1112 及创建活动表单的 1113 - 1120
	 */
	public boolean validateInput(TextView input, int type) {
		// A result of 0 means the input passed; any other value is the string resource to show.
		int messageRes = inputErrorMessage(input, type);
		if (messageRes != 0) {
			ToastUtil.showLongToast(getString(messageRes));
			// Puts focus back on the failing field so the user can correct it.
			input.requestFocus();
			return false;
		}
		return true;
	}

	/** 与 validateInput 相同的校验，但不提示（如输入时刷新按钮状态） */
	public boolean isInputValid(TextView input, int type) {
		return inputErrorMessage(input, type) == 0;
	}

	/** 校验不通过时的提示文字，通过时为 0 */
	private int inputErrorMessage(TextView input, int type) {
		// The text is trimmed, so input of only spaces counts as empty.
		String text = input.getText().toString().trim();
		int messageRes = 0;
		switch (type) {
		case INPUT_MOBILE:
			// Two failures are told apart: an empty field gets the "enter mobile" message, and a
			// non-matching number gets the format message.
			messageRes = TextUtils.isEmpty(text) ? R.string.tips_input_cellphone2
					: (MOBILE_PATTERN.matcher(text).matches() ? 0 : R.string.inputtelnum);
			break;
		case INPUT_ACCOUNT:
			messageRes = TextUtils.isEmpty(text) ? R.string.login_et_object_null : 0;
			break;
		case INPUT_PASSWORD:
			messageRes = TextUtils.isEmpty(text) ? R.string.input_pwd_hint : 0;
			break;
		case INPUT_NICKNAME:
			messageRes = TextUtils.isEmpty(text) ? R.string.nickname_null_error : 0;
			break;
		case INPUT_EMAIL:
			// Email has no separate empty check; an empty field fails the pattern and shows the
			// format message.
			messageRes = EMAIL_PATTERN.matcher(text).matches() ? 0 : R.string.check_email_illegal;
			break;
		case 10033:
			messageRes = TextUtils.isEmpty(text) ? R.string.receiver_null_illlegal : 0;
			break;
		case 1111:
			messageRes = TextUtils.isEmpty(text) ? R.string.receiver_address_null_illlegal : 0;
			break;
		case 1112:
			messageRes = TextUtils.isEmpty(text) ? R.string.receiver_address_complete_illlegal : 0;
			break;
		case 1113:
			messageRes = TextUtils.isEmpty(text) ? R.string.ftf_title_null_illlegal : 0;
			break;
		case 1114:
			messageRes = TextUtils.isEmpty(text) ? R.string.ftf_start_time_null_illlegal : 0;
			break;
		case 1115:
			messageRes = TextUtils.isEmpty(text) ? R.string.ftf_end_time_null_illlegal : 0;
			break;
		case 1116:
			messageRes = TextUtils.isEmpty(text) ? R.string.ftf_city_null_illlegal : 0;
			break;
		case 1117:
			messageRes = TextUtils.isEmpty(text) ? R.string.ftf_address_null_illlegal : 0;
			break;
		case 1118:
			messageRes = TextUtils.isEmpty(text) ? R.string.ftf_join_num_null_illlegal : 0;
			break;
		case 1119:
			messageRes = TextUtils.isEmpty(text) ? R.string.ftf_coupon_null_illlegal : 0;
			break;
		case 1120:
			messageRes = TextUtils.isEmpty(text) ? R.string.ftf_description_null_illlegal : 0;
			break;
		case INPUT_VERIFY_CODE:
			messageRes = TextUtils.isEmpty(text) ? R.string.tips_input_verifycode : 0;
			break;
		default:
			// An unknown type code leaves 0, so the input is treated as valid.
			break;
		}
		return messageRes;
	}

	public void hideSoftKeyboard() {
		View focus = getCurrentFocus();
		// With no focused view there is no window token to pass, so nothing is hidden.
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/** 是否已登录（非游客） */
	public boolean isLoggedIn() {
		return !app.isVisitor();
	}

	/** 用户还没有宝宝信息：去添加宝宝 */
	public void handleNoChild() {
		ToastUtil.showLongToast(getString(R.string.select_baby_tip));
		// Finishing this page means Back from the add-baby screen does not return here.
		startActivity(new android.content.Intent(this, AddOrModifyBabyActivity.class));
		finish();
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	/**
	 * @param serviceName 服务的完整类名
	 * @return 该服务是否在运行
	 */
	public static boolean isServiceRunning(Context context, String serviceName) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for up to Integer.MAX_VALUE entries, so the full list the system returns is
		// searched.
		List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
		if (services != null) {
			for (ActivityManager.RunningServiceInfo info : services) {
				// Compares the exact fully qualified class name; a simple name such as "MyService"
				// never matches.
				if (info.service.getClassName().equals(serviceName)) {
					return true;
				}
			}
		}
		return false;
	}
}
