/*
 * Shows the member's exchange-code ticket. On open, on a tap of the card or on a shake, the card
 * is animated along its height, and when that animation ends a throttle check decides whether a
 * GetExchangeCodeTask is started. Two copies of the card take turns: cardLayout slides and is then
 * hidden, and invisibleCardLayout takes its place until slideCardDown animates it back. The
 * cardHidden flag is set before the slide and cleared on refusal or on the reverse slide, so a
 * shake during an exchange is ignored. Shake detection is recreated in onResume and its sensor is
 * released in onStop.
 */
package com.lanritia.android.member.activities.card;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.BaseActivity;
import com.lanritia.android.member.activities.RequestThrottle;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeActivityNew;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.domain.point.GetExchangeCodeReq;
import com.lanritia.android.member.util.ExchangeCodeManager;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.ToastUtil;

import java.util.Timer;

/*
 * 小票（兑换码）页面：
 * 点击小票或摇一摇时，卡券向下滑动并获取兑换码
 */
public class MermbershipCardXiaoPiaoActivity extends BaseActivity implements
		View.OnClickListener {
	String extraString;

	// 兑换码的剩余秒数
	int extraInt;

	// 卡券的商店名称
	private TextView shopNameText;

	// 卡券的编号
	private TextView cardNumberText;

	private ImageView cardBgImage;

	// 屏幕宽高
	protected int screenWidth;

	protected int screenHeight;

	Vibrator vibrator;
	private LinearLayout showSecondsLayout;
	TextView verificationCodeText;
	TextView secondText;
	LinearLayout invisibleShowSecondsLayout;

	RelativeLayout cardLayout;

	// 用于显示小票开始状态下，兑换码的剩余时间
	TextView invisibleSecondText;

	// 用于显示小票开始状态的兑换码
	TextView invisibleVerificationCodeText;
	RelativeLayout invisibleCardLayout;

	// 逛门店
	private Button gotoShopButton;
	private Button backButton;

	public static final int STATE_SHOWN = 1;
	public static final int STATE_HIDDEN = 2;

	// 表示卡券是否是隐藏状态
	boolean cardHidden;

	/**
	 * Matched in onActivityResult, where a RESULT_OK return with this code replays a tap on the
	 * card and so starts a new exchange.
	 */
	public static final int REQUEST_CODE_EXCHANGE = 11111333;
	TextView messagePromptText;
	private TextView startShowText;
	TextView invisibleStartShowText;
	private RelativeLayout startItemLayout;

	/**
	 * Android reads the pattern as wait, on, off, on in milliseconds: wait 500, buzz 200, pause
	 * 500, buzz 200. That is about 1.4 s in all, so it ends before the 2-second cancel scheduled
	 * in onShake.
	 */
	public void vibrate() {
		// 设置震动时间
		long[] pattern = { 500, 200, 500, 200 };
		// -1 表示不重复
		vibrator.vibrate(pattern, -1);

	}

	/**
	 * Must run after setContentView, because every lookup here is in the xiao_piao layout; the
	 * cart icon is wired separately in initTopBar.
	 */
	private void initViews() {
		cardBgImage = (ImageView) findViewById(R.id.xiaopiao_card_bg);
		cardLayout = (RelativeLayout) findViewById(R.id.xiaopiao);
		verificationCodeText = (TextView) findViewById(R.id.xiaopiao_verification_code);
		showSecondsLayout = (LinearLayout) findViewById(R.id.xiaopiao_show_seconds_layout);
		invisibleShowSecondsLayout = (LinearLayout) findViewById(R.id.invisible_xiaopiao_show_seconds_layout);

		secondText = (TextView) findViewById(R.id.xiaopiao_second);
		gotoShopButton = (Button) findViewById(R.id.xiaopiao_goto_shop);
		startItemLayout = (RelativeLayout) findViewById(R.id.xiaopiao_start_item);

		// 隐藏的卡券
		invisibleCardLayout = (RelativeLayout) findViewById(R.id.invisible_xiaopiao);
		invisibleVerificationCodeText = (TextView) findViewById(R.id.invisible_xiaopiao_verification_code);
		invisibleSecondText = (TextView) findViewById(R.id.invisible_xiaopiao_second);

		messagePromptText = (TextView) findViewById(R.id.xiap_piao_message_prompt);
		startShowText = (TextView) findViewById(R.id.xiaopiao_start_show);
		invisibleStartShowText = (TextView) findViewById(R.id.invisible_xiaopiao_start_show);
		backButton = (Button) findViewById(R.id.xiaopiao_back);
		shopNameText = (TextView) findViewById(R.id.xiaopiao_card_shop_name);
		cardNumberText = (TextView) findViewById(R.id.xiaopiao_card_tv);

		cardLayout.setOnClickListener(this);
		gotoShopButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// 设置信息
		String phoneNumber = UserInfo.getInstance(getApplicationContext())
				.getMobile();
		// Only an 11-character number is formatted, which is the length formatPhone relies on; an
		// empty or other-length number leaves the card number text as the layout sets it.
		if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11) {
			// 电话号码分割
			cardNumberText.setText("NO " + formatPhone(phoneNumber));
		}

	}

	/**
	 * 电话号码分割格式为XXX XXXX XXXX
	 * 
	 * @param phone
	 * @return
	 */
	private String formatPhone(String phone) {

		// Needs at least 11 characters or substring throws; for example 12345678901 is split 3, 4
		// and 4 into 123 4567 8901.
		String firstPart = phone.substring(0, 3);
		String middlePart = phone.substring(3, 7);
		String lastPart = phone.substring(7, 11);
		return firstPart + " " + middlePart + " " + lastPart;

	}

	/**
	 * 缓慢上拉小票的动画
	 */
	private void slideCardUp() {

		// Moves the card down by its own height minus the start item's height, so a 600-pixel card
		// with a 120-pixel start item moves 480 pixels; setFillAfter holds it there until the
		// listener hides it.
		TranslateAnimation transanimation = new TranslateAnimation(0, 0, 0,
				cardLayout.getHeight() - startItemLayout.getHeight());
		transanimation.setDuration(1500);
		transanimation.setFillAfter(true);

		cardLayout.startAnimation(transanimation);
		// Blocking taps and setting cardHidden before the 1.5-second slide ends keeps a tap or
		// shake during the slide from starting a second exchange.
		cardLayout.setClickable(false);
		cardHidden = true;
		transanimation.setAnimationListener(new CardSlideUpListener(this));

	}

	/**
	 * 上拉后下拉的动画
	 */
	final void slideCardDown() {
		// Reverses slideCardUp on the copy, using the same offset negated (480 pixels up in the
		// 600 and 120 example); cardHidden is cleared as the slide starts, so shakes are accepted
		// again from then on.
		TranslateAnimation transanimation = new TranslateAnimation(0, 0, 0,
				startItemLayout.getHeight() - cardLayout.getHeight());
		transanimation.setDuration(1500);
		transanimation.setFillAfter(true);
		cardHidden = false;
		invisibleCardLayout.startAnimation(transanimation);
		transanimation.setAnimationListener(new CardSlideDownListener(this));
	}

	/**
	 * All triggers end here. Without a network it only shows a toast and the card stays put;
	 * otherwise it starts the slide and sets the source to 1 on the shared ExchangeCodeManager.
	 * The request itself waits until the slide ends.
	 */
	final void startExchange() {
		LogUtil.debug(
				"info",
				"on clickXiaoPiao -  "
						+ UserInfo
								.getInstance(getApplicationContext())
								.getCustomerInfoCompleted()
						+ " and isAsso is "
						+ UserInfo.getInstance(getApplicationContext())
								.isAsso());
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			Toast.makeText(getApplicationContext(), "亲，请检查网络", Toast.LENGTH_LONG)
					.show();
		} else {
			slideCardUp();
			ExchangeCodeManager.getInstance(getApplicationContext())
					.setFromSource(1);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.debug("info", "resultCode is " + resultCode + ", requestCode is "
				+ requestCode);
		// Both codes must match; performClick runs the card's click listener, which calls
		// startExchange just as a real tap would.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == REQUEST_CODE_EXCHANGE) {
			// 自动触发点击事件
			cardLayout.performClick();

		}
	}

	@Override
	public void onLeftButtonClick() {
		super.onLeftButtonClick();
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.xiao_piao);
		LogUtil.debug("taolin", "xiaopiao onCreate");
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		densityDpi = dm.densityDpi;
		density = dm.density;
		ExchangeCodeManager.getInstance(getApplicationContext());

		getIntent().getStringExtra("temnname");
		initViews();
		initTopBar();
		vibrator = (Vibrator) this.getApplication().getSystemService(
				Service.VIBRATOR_SERVICE);
		// An exchange starts as soon as the page opens, so the views and the vibrator must already
		// be set up by this point.
		startExchange();

	}

	/**
	 * The title bar's cart opens the shopping cart (see onClick).
	 */
	private void initTopBar() {
		setShopCarVisible(true);
		findViewById(R.id.imageView_shopcar).setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitleText("兑换码");
		// 摇一摇监测
		shakeDetector = new ShakeDetector(this);
		// A new detector is made on every resume, because onStop releases the previous one's
		// sensor.
		shakeDetector.setListener(new CardShakeListener(this));

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Visitors are sent to login; signed-in users get EventsDetailsActivity loaded with the
		// shop's cart URL.
		case R.id.imageView_shopcar:
			if (app.isVisitor()) {
				app.goToLogin(this, null);
			} else {
				Intent shoppingCartInent = new Intent(this,
						EventsDetailsActivity.class);
				shoppingCartInent.putExtra("url",
						MotherShopHomeActivityNew.shoppingCartUrl);
				startActivity(shoppingCartInent);
			}
			break;
		// 卡券本身被点击后，滑出兑换码，并获取兑换码
		case R.id.xiaopiao:
			startExchange();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (countdownTimer != null) {
			try {
				countdownTimer.cancel();
				countdownTimer = null;
			} catch (Exception e) {
			}
		}
	}

	Timer countdownTimer = null;
	ShakeDetector shakeDetector = null;

	@Override
	protected void onStop() {
		super.onStop();
		if (shakeDetector != null) {
			shakeDetector.unregisterSensor();
		}
	}

	/**
	 * Finishes the slide started by slideCardUp, then asks RequestThrottle whether a request may
	 * go out now.
	 */
	static class CardSlideUpListener implements Animation.AnimationListener {
		final MermbershipCardXiaoPiaoActivity activity;

		CardSlideUpListener(MermbershipCardXiaoPiaoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			this.activity.cardLayout.setVisibility(View.INVISIBLE);
			// clearAnimation drops the fill-after offset, so the hidden card is back at its layout
			// position, ready to be shown again on refusal or by slideCardDown.
			this.activity.cardLayout.clearAnimation();
			this.activity.invisibleCardLayout.setVisibility(View.VISIBLE);

			this.activity.cardLayout.setClickable(false);
			// The card stays unclickable while the request runs. The throttle may refuse the request
			// with a 120-second wait message, in which case the card is shown again so it can retry.
			if (!RequestThrottle.allowRequest()) {
				ToastUtil.showLongToast("为了账户安全，请120秒后再尝试");
				this.activity.invisibleCardLayout.setVisibility(View.INVISIBLE);
				this.activity.cardLayout.setVisibility(View.VISIBLE);
				this.activity.cardLayout.setClickable(true);
				this.activity.cardHidden = false;
			} else {
				new GetExchangeCodeTask(this.activity,
						this.activity.getApplicationContext())
						.execute(new GetExchangeCodeReq());
			}

		}
	}

	/**
	 * Ends slideCardDown by showing the real card, hiding the copy and the message prompt, and
	 * making the card tappable again, which returns the page to its starting state.
	 */
	static class CardSlideDownListener implements Animation.AnimationListener {
		final MermbershipCardXiaoPiaoActivity activity;

		CardSlideDownListener(MermbershipCardXiaoPiaoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			this.activity.cardLayout.setVisibility(View.VISIBLE);

			this.activity.invisibleCardLayout.clearAnimation();
			this.activity.invisibleCardLayout.setVisibility(View.INVISIBLE);

			this.activity.messagePromptText.setVisibility(View.INVISIBLE);
			this.activity.cardLayout.setClickable(true);
		}
	}

	/**
	 * Starts an exchange only while cardHidden is false.
	 */
	static class CardShakeListener implements ShakeListener {
		final MermbershipCardXiaoPiaoActivity activity;

		CardShakeListener(MermbershipCardXiaoPiaoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onShake() {
			if (!this.activity.cardHidden) {
				this.activity.startExchange();
				// The sensor is released even if startExchange stopped early for lack of network;
				// ResumeShakeRunnable registers it again after two seconds.
				this.activity.shakeDetector.unregisterSensor();
				this.activity.vibrate();

				// 2秒后停止震动并重新监听摇动
				Handler h = new Handler();
				h.postDelayed(new ResumeShakeRunnable(this), 2000L);
			}
		}

		static class ResumeShakeRunnable implements Runnable {
			final CardShakeListener owner;

			ResumeShakeRunnable(CardShakeListener owner) {
				this.owner = owner;
			}

			@Override
			public void run() {
				this.owner.activity.vibrator.cancel();
				this.owner.activity.shakeDetector.registerSensor();
			}
		}
	}
}
