/*
 * Shows a flash-sale strip on the shop home page: bindData picks one sale from a FlashSaleListRes,
 * fills a horizontal row of product cards and starts a FlashSaleCountDown that writes the
 * remaining time into the hour, minute and second views. The countdown, FlashSaleMoreAction and
 * the click handlers reach back into this block's package-visible fields (context, listRes, the
 * time views, active, finished, listener), so those fields are shared state. The host should call
 * pause and resume with its own lifecycle so ticks stop updating the display while it is hidden,
 * and release to stop the timer. Binding new data cancels any running timer first.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.FlashSaleInfoRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.FlashSaleListRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.FlashSalePrdListInfoRes;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.DensityUtil;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.widget.listview.ListViewHelper;
import com.lanritia.android.member.widget.scrollview.MyHScrollView;

import java.util.List;

/**
 * 闪购
 */
public class FlashSaleBlock implements UiBlockContent {

	private static final String TAG = "Y_LimitSeckillBlock";
	/**
	 * Taken from the root view and used for inflating cards, dp conversion and controller lookups.
	 */
	Context context;
	private MyHScrollView scrollView;
	private TextView titleView;
	private View rootView;
	private LinearLayout productLayout;

	TextView hourView;
	TextView minuteView;
	TextView secondView;
	private FlashSaleCountDown countDownTimer;
	
	/**
	 * Set by FlashSaleCountDown.onFinish and reset to false only when bindData starts a new timer.
	 */
	boolean finished;// 闪购是否结束
	
	/**
	 * Notified when the countdown reaches zero; may be null, which onFinish checks.
	 */
	SeckillActionListener listener;
	
	/**
	 * Latest bound data; the click handlers and FlashSaleMoreAction read its H5 path at tap time,
	 * not at bind time.
	 */
	FlashSaleListRes listRes;
	
	boolean active=false;// 是否处于活动状态，暂停时不刷新倒计时显示

	/**
	 * convertView must already contain the title, time, scroll and product-layout ids looked up in
	 * initViews; a missing id leaves that field null.
	 */
	public FlashSaleBlock(View convertView) {
		this.rootView = convertView;
		context = rootView.getContext();
		initViews();
	}

	public void setListener(SeckillActionListener listener) {
		this.listener = listener;
	}

	private void initViews() {
		titleView = (TextView) rootView.findViewById(R.id.tv_title);
		hourView = (TextView) rootView.findViewById(R.id.tv_hh);
		minuteView = (TextView) rootView.findViewById(R.id.tv_mm);
		secondView = (TextView) rootView.findViewById(R.id.tv_ss);
		scrollView = (MyHScrollView) rootView.findViewById(R.id.hsv_root);
		productLayout = (LinearLayout) rootView.findViewById(R.id.hsv_layout);
	}

	@Override
	public View getView() {
		return this.rootView;
	}

	@Override
	public <T> void bindData(T data) {
		if (data != null && data instanceof FlashSaleListRes) {
			this.rootView.setVisibility(View.VISIBLE);
			listRes = (FlashSaleListRes) data;
			FlashSaleInfoRes b = null;
			if(listRes.getFlashSaleList() != null && listRes.getFlashSaleList().size()>0){
				for(int i=0;i<listRes.getFlashSaleList().size();i++){
					if(listRes.getFlashSaleList().get(i).getPrdList() != null && listRes.getFlashSaleList().get(i).getPrdList().size() >0){
						b = listRes.getFlashSaleList().get(i);
					}
				}
			}
			// The old timer is cancelled before anything else so two timers never write into the
			// same time views after a rebind.
			if (countDownTimer != null) {
				countDownTimer.cancel();
				countDownTimer = null;
			}
			if (b == null) {
				this.rootView.setVisibility(View.GONE);
				return;
			}
			// A sale with zero or negative remaining time gets no timer; the time views keep
			// whatever they last showed and finished keeps its old value.
			long time = computeRemainingMillis(b);
			if (time > 0) {
				// Ticks every 1000 ms, so the seconds view changes once per second.
				countDownTimer = new FlashSaleCountDown(this, time, 1000);
				countDownTimer.start();
				finished = false;
				active=true;
			}
			if (b.getPrdList().isEmpty()) {
				this.rootView.setVisibility(View.GONE);
			} else {
				addProductItems(b.getPrdList());
				productLayout.setPadding(0, 0, 0, 0);
				FlashSaleMoreAction listener = new FlashSaleMoreAction(this);
				// Pulling the row 100 dp past its end triggers FlashSaleMoreAction, which opens
				// the same H5 page as tapping the block.
				ListViewHelper.setupLoadMore(scrollView, DensityUtil.dip2px(context, 100), listener);
			}
			
			rootView.setOnClickListener(new OnClickListener() {// 设置点击事件

						@Override
						public void onClick(View v) {
							// The route joins a fixed host with the sale's H5 path, read from
							// listRes when tapped.
							String route = "http://h5.test.example" + listRes.getMsH5Url();
							MotherShopHomeController.getInstance(context).clickAdvertisement(route);
						}
					});

		} else {
			this.rootView.setVisibility(View.GONE);
		}
	}

	/**
	 * Rebuilds the row from scratch: old cards are removed, then one card is inflated per product,
	 * with a 1 px wide, 80 dp tall divider between cards but not after the last, so n products
	 * give 2n-1 children.
	 */
	private void addProductItems(List<FlashSalePrdListInfoRes> prdList) {
		productLayout.removeAllViews();
		for (int i = 0; i < prdList.size(); i++) {
			final FlashSalePrdListInfoRes prd = prdList.get(i);
			View prdView = LayoutInflater.from(context).inflate(R.layout.mothershop_index_seckill_item, null);
			SeckillViewHolder holder = new SeckillViewHolder(this);
			holder.icon = (ImageView) prdView.findViewById(R.id.img_icon);
			holder.priceView = (TextView) prdView.findViewById(R.id.tv_price);
			holder.oldPriceView = (TextView) prdView.findViewById(R.id.tv_old_price);
			holder.soldOutView = prdView.findViewById(R.id.sold_out_view);
			BasicApplication.imageLoader.displayImage(prd.getImgUrl() , holder.icon, BasicApplication.options_img_default_100);
			holder.priceView.setText("￥"+prd.getPrice());
			holder.oldPriceView.setText("￥"+prd.getSuggestPrice());
			// setFlags replaces every paint flag, which also clears anti-aliasing; the next line
			// turns it back on.
			holder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 中划线
			holder.oldPriceView.getPaint().setAntiAlias(true);// 设置消除锯齿
			// The sold-out overlay shows only when the progress string equals "100" ignoring case;
			// null, empty or any other value hides it.
			if(!TextUtils.isEmpty(prd.getSoldProgress()) && prd.getSoldProgress().equalsIgnoreCase("100")){
				holder.soldOutView.setVisibility(View.VISIBLE);
			}else{
				holder.soldOutView.setVisibility(View.GONE);
			}

			prdView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Every card opens the same sale H5 page under the app's HTTP base, not a page
					// for that product.
					MotherShopHomeController.getInstance(context).clickAdvertisement(BasicApplication.getInstance().getHttpUrl() + listRes.getMsH5Url());
				}
			});
			productLayout.addView(prdView);

			if (i < prdList.size() - 1) {
				View line = new View(context);
				line.setBackgroundResource(R.drawable.bg_silver);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(1,DensityUtil.dip2px(context, 80));
				productLayout.addView(line, lp);
			}

		}

	}

	/**
	 * Stops the countdown; call when the host goes away so the timer no longer drives this block.
	 */
	public void release() {
		cancelCountdown();
	}

	/**
	 * Only stops display updates; the timer keeps counting, so the time shown after resume is
	 * still correct.
	 */
	public void pause() {
		active=false;
		

	}

	public void cancelCountdown() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}
	/**
	 * Re-enables display updates so the next tick redraws the time; if the sale already finished,
	 * the timer reference is dropped.
	 */
	public void resume() {
		active = true;
		if(finished){
			cancelCountdown();
		}
	}
	/**
	 * Difference of the server's end and now times in milliseconds, e.g. now "1000" and end
	 * "61000" give 60000, one minute. A null time counts as 0; a non-numeric string makes
	 * Long.parseLong throw NumberFormatException out of bindData.
	 */
	private long computeRemainingMillis(FlashSaleInfoRes b) {
		long nowTime = b.getNowTime() == null ? 0 : Long.parseLong(b.getNowTime());
		long endTime = b.getEndTime() == null ? 0 : Long.parseLong(b.getEndTime());
		long time = endTime - nowTime;
		LogUtil.error(TAG, "time===>" + time);
		return time;
	}

	/**
	 * Opens the sale H5 page under the app's HTTP base, reading the block's context and listRes at
	 * click time.
	 */
	static class RootClickListener implements android.view.View.OnClickListener {
		final FlashSaleBlock block;

		RootClickListener(FlashSaleBlock limitSeckillBlock) {
			this.block = limitSeckillBlock;
		}

		@Override
		public void onClick(View v) {
			MotherShopHomeController.getInstance(this.block.context).clickAdvertisement(BasicApplication.getInstance().getHttpUrl() + this.block.listRes.getMsH5Url());
		}
	}

	/**
	 * Same target as RootClickListener: the sale H5 page under the app's HTTP base.
	 */
	static class ProductClickListener implements android.view.View.OnClickListener {
		final FlashSaleBlock block;

		ProductClickListener(FlashSaleBlock limitSeckillBlock) {
			this.block = limitSeckillBlock;
		}

		@Override
		public void onClick(View v) {
			MotherShopHomeController.getInstance(this.block.context).clickAdvertisement(BasicApplication.getInstance().getHttpUrl() + this.block.listRes.getMsH5Url());
		}
	}
}
