/*
 * Fills three clickable campaign cards at the top of a home screen from a campaign list, and runs
 * a countdown on the third card. bind shows or hides the container, records the current time in
 * requestStartTime, and passes each item with its 1-based position to fillData. fillData colours,
 * titles and sets the image of the matching card. Position 3 then goes on to fillStatus, which
 * picks a status text and may start a CountDown whose length comes from the campaign's times and
 * requestStartTime. The host must call onResume for ticks to redraw the hh/mm/ss labels, onPause
 * to freeze them and onDestroy to cancel the timer.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Campaign;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.activities.mothershop.uiblock.BaseUiBlock;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.LogUtil;

import java.util.List;

/**
 * 首页顶部的三个活动模块，按位置编号1、2、3填充。
 * 位置编号3带有倒计时。
 */
public class Y_HomeCampaign3Block extends BaseUiBlock implements View.OnClickListener {

	private final Context mContext;
	private RelativeLayout rl_daily_1,rl_daily_2,rl_daily_3;
	private ImageView image_1,image_2,image_3;
	private TextView title_1,title_2,title_3,desc_1,desc_2,desc_3,count;
	private RelativeLayout time;
	private TextView hh,mm,ss;
	/**
	 * Campaign read by fillStatus and the two calculate methods. bind overwrites it for each item,
	 * and fillData's position-3 branch sets it to the third item just before fillStatus reads it.
	 */
	private Y_Campaign campaign;
	private final View container;
	/**
	 * At most one live timer; startTimer cancels any previous one before creating a new one.
	 */
	private CountDown cd;
	/**
	 * Wall-clock milliseconds set by markRequestStartTime; the calculate methods subtract it from
	 * the current time to estimate the time elapsed since then.
	 */
	private long requestStartTime;
	/**
	 * Starts false, so ticks change no labels until onResume has been called.
	 */
	private boolean shouldUpdateUi;
	public Y_HomeCampaign3Block(View container) {
		super(container);
		this.container = container;
		mContext =container.getContext();
		initUI();
	}

	/**
	 * Looks up every card view once and makes the three card layouts click targets for onClick;
	 * the constructor runs it, so the views exist before bind.
	 */
	private void initUI() {
		rl_daily_1 = (RelativeLayout)findView(R.id.rl_daily_1);
		rl_daily_1.setOnClickListener(this);
		image_1 = (ImageView)findView(R.id.image_daily_1);
		title_1 = (TextView)findView(R.id.textView_daily_title_1);
		desc_1 = (TextView)findView(R.id.textView_daily_count_mother_1);
		
		rl_daily_2 = (RelativeLayout)findView(R.id.rl_daily_2);
		rl_daily_2.setOnClickListener(this);
		image_2 = (ImageView)findView(R.id.image_daily_2);
		title_2 = (TextView)findView(R.id.textView_daily_title_2);
		desc_2 = (TextView)findView(R.id.textView_daily_count_mother_2);
		
		rl_daily_3 = (RelativeLayout)findView(R.id.rl_daily_3);
		rl_daily_3.setOnClickListener(this);
		image_3 = (ImageView)findView(R.id.image_daily_3);
		title_3 = (TextView)findView(R.id.textView_daily_title_3);
		desc_3 = (TextView)findView(R.id.textView_daily_count_mother_3_desc);
		count = (TextView)findView(R.id.textView_daily_count_mother_3);
		time =(RelativeLayout) findView(R.id.relativeLayout_time);
		
		hh =(TextView)findView(R.id.textView_daily_time_hh);
		mm =(TextView)findView(R.id.textView_daily_time_mi);
		ss =(TextView)findView(R.id.textView_daily_time_ss);
	}

	public void bind(List<Y_Campaign> list_campaigns) {
		// A null list or fewer than two campaigns hides the whole block. With exactly two, only
		// cards 1 and 2 are filled, and card 3 keeps whatever it showed before.
		if(null!=list_campaigns && list_campaigns.size() >= 2) {
			// Resets the reference time before fillData may compute a countdown from it.
			markRequestStartTime();
			container.setVisibility(View.VISIBLE);
			for(int i = 0; i < list_campaigns.size() ; i++) {
				campaign = list_campaigns.get(i);
				// Evaluated left to right, so i = 0 gives "1". Items beyond the third get
				// positions such as "4" that match no branch in fillData and are ignored.
				fillData(campaign,i + 1 + "");
			}
		}else {
			container.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets one card from the campaign according to the position string; only card 3 goes on to
	 * fillStatus, which may start or replace the countdown.
	 */
	private void fillData(Y_Campaign campaign,String posion) {
		int color = Color.WHITE;
		try {
			// A null or malformed colour code throws; the exception is logged and the background
			// stays white.
			color = Color.parseColor(campaign.getBgCode());
		} catch (Exception e) {
			LogUtil.error(Y_HomeCampaign3Block.class.getSimpleName(),
					e.getMessage());
		}
		int titleColor = Color.BLACK;
		try {
			// Same fallback for the title colour, which stays black.
			titleColor = Color.parseColor(campaign.getTitleColorCode());
		} catch (Exception e) {
			LogUtil.error(Y_HomeCampaign3Block.class.getSimpleName(),
					e.getMessage());
		}
		if (posion.equals("1")) {// 第一个来啦
			// The link URL is kept as the layout's tag and the pvId as the title's tag, so onClick
			// can read them later without the campaign object.
			rl_daily_1.setTag(campaign.getLinkUrl());
			rl_daily_1.setBackgroundColor(color);
			title_1.setTag(campaign.getPvId());
			title_1.setText(TextUtils.isEmpty(campaign.getTitle()) ? "天天赚"
					: campaign.getTitle());
			title_1.setTextColor(titleColor);
			desc_1.setVisibility(View.VISIBLE);
			BasicApplication.imageLoader.displayImage(campaign.getImgUrl(),
					image_1, BasicApplication.options_img_default_400);
			// An empty description leaves the previous text in desc_1 unchanged.
			if(!TextUtils.isEmpty(campaign.getDesc())){
				desc_1.setText(Html.fromHtml(campaign.getDesc()));
			}
		} else if (posion.equals("3")) {//第三个出现  睡前抢，带倒计时
			rl_daily_3.setTag(campaign.getLinkUrl());
			rl_daily_3.setBackgroundColor(color);
			title_3.setTag(campaign.getPvId());
			title_3.setText(TextUtils.isEmpty(campaign.getTitle()) ? "睡前抢"
					: campaign.getTitle());
			title_3.setTextColor(titleColor);
			if (!TextUtils.isEmpty(campaign.getDesc())) {
				desc_3.setText(Html.fromHtml(campaign.getDesc()));
			}
			desc_3.setVisibility(View.VISIBLE);
			// Hidden here; fillStatus shows it again only when a countdown value is present.
			time.setVisibility(View.GONE);
			BasicApplication.imageLoader
					.displayImage(campaign.getImgUrl(), image_3,BasicApplication.options_img_default_400);
			// fillStatus and the calculate methods read the field, not a parameter, so it must
			// point at this card's campaign first.
			this.campaign = campaign;
			fillStatus(desc_3);
		} else if (posion.equals("2")) {//第二个来啦   精明团
			if (!TextUtils.isEmpty(campaign.getDesc())) {
				desc_2.setText(Html.fromHtml(campaign.getDesc()));
			}
			rl_daily_2.setTag(campaign.getLinkUrl());
			rl_daily_2.setBackgroundColor(color);
			title_2.setTag(campaign.getPvId());
			title_2.setText(TextUtils.isEmpty(campaign.getTitle()) ? "精明团"
					: campaign.getTitle());
			title_2.setTextColor(titleColor);
			desc_2.setVisibility(View.VISIBLE);
			BasicApplication.imageLoader.displayImage(campaign.getImgUrl(),
					image_2, BasicApplication.options_img_default_400);
		}
	}

	/**
	 * Chooses card 3's status from the campaign state. Empty shows the HTML description, "2" moves
	 * the description into count and marks the card ended, and "3" shows the description as plain
	 * text. Any other state shows the timer when a countdown value exists.
	 */
	private void fillStatus(TextView desc) {
		// 状态值：
		// 0未开始
		// 1进行中
		// 2已结束
		String state = campaign.getState();
		if (TextUtils.isEmpty(state)) {
			desc.setText(Html.fromHtml(campaign.getDesc()));
		} else if ("2".equals(state)) {
			// 已结束
			count.setText(Html.fromHtml(campaign.getDesc()));
			count.setVisibility(View.VISIBLE);
			desc.setText("已结束。");
		} else if ("3".equals(state)) {
			desc.setText(campaign.getDesc());
		} else {
			count.setVisibility(View.GONE);
			// Without a countdown value the status line is hidden instead of a timer being shown.
			if (!TextUtils.isEmpty(campaign.getCountDownSecond())) {
				time.setVisibility(View.VISIBLE);
				long countTime = 0;
				// State "0" counts down to the start and state "1" to the end. Any other state
				// leaves countTime at 0, so startTimer only cancels the old timer and starts none.
				if ("0".equals(state)) {
					countTime = calculateCountTime();
					desc.setText("距开抢还有");
				} else if ("1".equals(state)) {
					countTime = calculateEndTime();
					desc.setText("距结束还有");
				}
				startTimer(countTime);
			} else {
				desc.setVisibility(View.GONE);
			}

		}
	}

	private void stopTimer() {
		if (cd != null) {
			cd.cancel();
			cd = null;
		}

	}

	/**
	 * Replaces any running timer; a zero or negative length starts nothing, and the labels keep
	 * their last values.
	 */
	private void startTimer(long time) {
		stopTimer();
		if (time > 0) {
			cd = new CountDown(time, 1000);
			cd.start();
		}
	}
	class CountDown extends CountDownTimer {
		public CountDown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {

			// While paused, the timer keeps running but the labels are not touched; the next tick
			// after onResume brings them up to date.
			if (!shouldUpdateUi) {
				return;
			}
			long hhl = 0;
			long mml = 0;
			long ssl = 0;

			// Example: 3,725,000 ms is 3725 s, which gives ss = 5, mm = 62 % 60 = 2 and hh = 1,
			// shown as 01:02:05. Hours wrap at 24, so 25 hours shows as 01.
			ssl = (millisUntilFinished / 1000) % 60;
			mml = ((millisUntilFinished / 1000) / 60) % 60;
			hhl = ((millisUntilFinished / 1000) / 60 / 60) % 24;

			// Values below 10 get a leading zero so each label shows two digits.
			ss.setText(ssl < 10 ? "0" + ssl : "" + ssl);
			mm.setText(mml < 10 ? "0" + mml : "" + mml);
			hh.setText(hhl < 10 ? "0" + hhl : "" + hhl);

		}

		@Override
		public void onFinish() {
			this.cancel();
		}
	}

	/**
	 * The host must call this when done; otherwise the timer keeps ticking until it runs out.
	 */
	public void onDestroy() {
		stopTimer();
	}

	public void onPause() {
		shouldUpdateUi = false;
	}

	public void onResume() {
		shouldUpdateUi = true;
	}

	/**
	 * 标记请求数据的开始时间.
	 */
	public void markRequestStartTime() {
		// bind calls this before filling the cards, so any earlier mark is replaced by the time of
		// binding.
		requestStartTime = System.currentTimeMillis();
	}

	/**
	 * 计算进行中结束时间
	 */
	private long calculateEndTime() {

		// Null strings count as 0; an empty or non-numeric string makes parseLong throw
		// NumberFormatException, which propagates out of bind.
		long start = campaign.getStartTime() == null ? 0 : Long
				.parseLong(campaign.getStartTime());

		long end = campaign.getEndTime() == null ? 0 : Long
				.parseLong(campaign.getEndTime());

		long processTime = campaign.getProcessingTime() == null ? 0 : Long
				.parseLong(campaign.getProcessingTime());

		long cts = campaign.getCountDownSecond() == null ? 0 : Long
				.parseLong(campaign.getCountDownSecond());

		// The remaining time is the start-to-end span plus cts, minus half of the elapsed time
		// after processTime is removed. Example: end - start = 10000, cts = 5000, 3000 elapsed and
		// processTime 1000 give 15000 - 2000 / 2 = 14000.
		long calcTime = end - start + cts
				- (System.currentTimeMillis() - requestStartTime - processTime)
				/ 2;
		return calcTime;
	}

	/**
	 * 计算未开始时间
	 */
	private long calculateCountTime() {
		long processTime = campaign.getProcessingTime() == null ? 0 : Long
				.parseLong(campaign.getProcessingTime());
		long cts = campaign.getCountDownSecond() == null ? 0 : Long
				.parseLong(campaign.getCountDownSecond());
		// Example: cts 60000, 3000 elapsed since requestStartTime and processTime 1000 give 60000
		// - 1000 = 59000. Integer division drops any odd millisecond.
		long calcTime = cts
				- (System.currentTimeMillis() - requestStartTime - processTime)
				/ 2;
		return calcTime;
	}

	@Override
	public void onClick(View v) {
		// Each card logs a page view with its stored pvId, sends an event name to both StatService
		// and trackEvent, and opens its stored link.
		switch (v.getId()) {
		case R.id.rl_daily_1:
			StatisticsUtil.addPV(mContext, "010007_"+title_1.getTag());
			clickActivityTag((String)rl_daily_1.getTag());
			StatService.onEvent(mContext, "MixPan","Open");	
			BasicApplication.getInstance().trackEvent(mContext, "MixPan","Open");
			break;
			
		case R.id.rl_daily_2:
			StatisticsUtil.addPV(mContext, "010007_"+title_2.getTag());
			StatService.onEvent(mContext, "PanicBuy","Open");
			BasicApplication.getInstance().trackEvent(mContext, "PanicBuy","Open");
			clickActivityTag((String)rl_daily_2.getTag());
			break;
			
		case R.id.rl_daily_3:
			StatisticsUtil.addPV(mContext, "010007_"+title_3.getTag());
			StatService.onEvent(mContext, "MotherShopHomeEvents","FreeUse");
			BasicApplication.getInstance().trackEvent(mContext, "MotherShopHomeEvents","FreeUse");
			clickActivityTag((String)rl_daily_3.getTag());
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Without a network only a toast appears, and the link is not opened.
	 */
	private void clickActivityTag(String linkUrl){
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			MotherShopHomeController.getInstance(mContext).clickAdvertisement(linkUrl);
		} else {
			ToastUtil.showShortToast(mContext.getResources().getString(R.string.check_network), mContext);
		}
	}
}
