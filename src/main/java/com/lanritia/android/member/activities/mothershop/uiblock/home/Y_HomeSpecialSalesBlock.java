/*
 * Renders a list of special-sale banners, each made of an optional header plus images placed at
 * absolute positions that are scaled from a design width to the screen width. update accepts a
 * SpecialSalesComponentRes, clears the earlier items and, for each sale, inflates a new item
 * through ensureUi and then fills it through showSales and addImage. ensureUi rebinds the shared
 * view fields to the item it has just inflated, so each item must be filled before the next one is
 * inflated. A tap on a header or an image opens EventsDetailsActivity with the link URL kept in
 * that view's tag, or shows a toast when no network is available.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.netbean.bean.ComponentBean;
import com.lanritia.android.member.activities.mothershop.netbean.bean.SpecialSalesComponentBean;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.SpecialSalesComponentRes;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.StringUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Y_HomeSpecialSalesBlock implements Y_UIBlock {

	private List<SpecialSalesComponentBean> specialSales;
	private Context mContext;
	/**
	 * Millisecond time values parsed in showBottom; the timer task moves now forward and
	 * recomputes the countdown label.
	 */
	private long now = 0;
	private long start = 0;
	private long end = 0;
	private Timer timer;
	private int winWidth;
	private int ddiy10;

	/**
	 * 600 * 1000 = 600,000 ms, ten minutes, used both as the timer period and as the amount now is
	 * moved forward each tick.
	 */
	private long space = 600 * 1000;
	private TextView tv_sales_title;
	private TextView tv_sales_desc;
	private TextView tv_time;

	private LinearLayout sales_view;
	private final RelativeLayout container;
	private TextView tv_sales_name;
	private TextView tv_sales_endtime;
	private ImageView im_sales_logo;
	private AbsoluteLayout ll_sales_content;
	private View ll_sales_logo;

	private View ll_bottom;

	public Y_HomeSpecialSalesBlock(RelativeLayout container, int winWidth) {
		this.container = container;
		mContext = container.getContext();
		this.winWidth = winWidth;
		// Pixel value of the ddiy10 dimension, taken off both sides of the window width when the
		// scale factor is computed.
		this.ddiy10 = (int) mContext.getResources().getDimension(R.dimen.ddiy10);
	}

	@Override
	public <T> void update(T t) {
		// A wrong type, or a response with no sales, hides the whole block.
		if (t == null || !(t instanceof SpecialSalesComponentRes)) {
			container.setVisibility(View.GONE);
			return;
		}
		specialSales = ((SpecialSalesComponentRes) t).getSalesComponentBeanList();
		if (specialSales == null || specialSales.isEmpty()) {
			container.setVisibility(View.GONE);
			return;
		}
		container.setVisibility(View.VISIBLE);
		// sales_view stays null until the first ensureUi call finds it, and clearing it stops
		// repeated updates from stacking duplicate items.
		if (sales_view != null && sales_view.getChildCount() != 0) {
			sales_view.removeAllViews();
		}
		for (int i = 0; i < specialSales.size(); i++) {
			View itemView = ensureUi();
			SpecialSalesComponentBean bean = specialSales.get(i);
			// A sale with an empty design width is inflated but never filled or added.
			if (!StringUtil.isEmpty(bean.getWidth())) {
				showSales(bean);
				sales_view.addView(itemView);
			}
		}

	}

	private View ensureUi() {
		// Inflated with no parent, so the item's root layout params only take effect once it is
		// added to sales_view.
		View view = LayoutInflater.from(mContext).inflate(R.layout.mothershop_index_special_sales_item, null);
		sales_view = (LinearLayout) container.findViewById(R.id.sales_view);
		tv_sales_name = (TextView) view.findViewById(R.id.tv_sales_name);
		ll_sales_content = (AbsoluteLayout) view.findViewById(R.id.ll_sales_content);
		tv_sales_endtime = (TextView) view.findViewById(R.id.tv_sales_endtime);
		tv_sales_desc = (TextView) view.findViewById(R.id.tv_sales_desc);
		tv_sales_title = (TextView) view.findViewById(R.id.tv_sales_title);
		tv_time = (TextView) view.findViewById(R.id.tv_time);
		ll_bottom = view.findViewById(R.id.ll_bottom);
		ll_bottom.setVisibility(View.GONE);
		ll_sales_logo = view.findViewById(R.id.ll_sales_logo);
		im_sales_logo = (ImageView) view.findViewById(R.id.im_sales_logo);
		return view;
	}

	private void showSales(SpecialSalesComponentBean bean) {
		List<ComponentBean> mComponentList = bean.getComponentList();
		// "0" shows the header with name, remaining time and logo; any other value hides it and
		// gives the content area a ddiy10 top margin instead.
		if (bean.getIsShowHead().equals("0")) {
			ll_sales_logo.setVisibility(View.VISIBLE);
			tv_sales_name.setText(bean.getSpecialName());
			tv_sales_endtime.setText(bean.getRemainTime() + bean.getRemainTimeDescr());
			BasicApplication.imageLoader.displayImage(bean.getLogo(), im_sales_logo,
					BasicApplication.options_img_default_100);
			// The URL is stored in the tag so the shared listener reads it from the tapped view.
			ll_sales_logo.setTag(bean.getLinkUrl());
			ll_sales_logo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (!NetworkUtil.isNetworkAvailable(mContext)) {
						Toast.makeText(mContext, BasicApplication.getInstance().getString(R.string.unavailable_network),
								Toast.LENGTH_LONG).show();
					} else {
						String url = (String) arg0.getTag();
						Intent coupon = new Intent(mContext, EventsDetailsActivity.class);
						coupon.putExtra("url", url);
						mContext.startActivity(coupon);
					}
				}
			});
		} else {
			ll_sales_logo.setVisibility(View.GONE);
			// The cast requires the content area's parent in the item layout to be a
			// RelativeLayout.
			RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) ll_sales_content
					.getLayoutParams();
			params.topMargin = (int) mContext.getResources().getDimension(R.dimen.ddiy10);
			ll_sales_content.setLayoutParams(params);
		}
		if (!StringUtil.isEmpty(bean.getWidth())) {
			// 按可用屏幕宽度与设计宽度之比缩放各组件
			double times = (winWidth - ddiy10 * 2) / Double.parseDouble(bean.getWidth());
			// For example, a 1080 px window, a 20 px ddiy10 and a design width of "750" give 1040
			// / 750 ≈ 1.387, so a 300-unit component becomes 416 px after truncation.
			addImage(mComponentList, times);
		}

	}

	/**
	 * Fills the bottom title and advert text, and starts the countdown only when the now, start
	 * and end strings are all non-empty; these are parsed as longs, so non-numeric text throws.
	 */
	private void showBottom(SpecialSalesComponentBean bean) {
		tv_sales_desc.setText(bean.getAdvertise());
		tv_sales_title.setText(bean.getSpecialName());
		if (TextUtils.isEmpty(bean.getStartTime()) || TextUtils.isEmpty(bean.getEndTime())
				|| TextUtils.isEmpty(bean.getNowTime())) {
			return;

		}
		now = Long.parseLong(bean.getNowTime());
		start = Long.parseLong(bean.getStartTime());
		end = Long.parseLong(bean.getEndTime());
		calculateTime(now, start, end);
		if (timer != null) {
			timer.cancel();
			timer = new Timer(true);
			timer.schedule(task, space, space);
		}
	}

	/**
	 * Each run moves now forward by space and redraws the label from the stored start and end.
	 */
	TimerTask task = new TimerTask() {

		@Override
		public void run() {
			now = now + space;
			calculateTime(now, start, end);

		}
	};

	/**
	 * Before start the label counts down to start; from start to end, both inclusive, it counts
	 * down to end; after end it shows the ended text.
	 */
	private void calculateTime(long now, long start, long end) {
		if (now < start) {
			tv_time.setText(getShowTime(now, start) + "后开始");

		} else if (now >= start && now <= end) {
			tv_time.setText(getShowTime(now, end) + "后结束");
		}else{
			tv_time.setText("已结束");
		}

	}

	/**
	 * Uses the largest unit the gap strictly exceeds, truncating: 90,000,000 ms gives 1 day,
	 * exactly 86,400,000 ms gives 24 hours, and under a minute gives 0 minutes.
	 */
	private String getShowTime(long small, long big) {
		long temp = big - small;
		final long day = 24 * 3600 * 1000;
		final long hour = 3600 * 1000;
		final long min = 60 * 1000;
		String res;
		if (temp > day) {
			res = (int) (temp / day) + "天";
		} else if (temp > hour) {
			res = (int) (temp / (hour)) + "小时";
		} else {
			res = (int) (temp / min) + "分钟";
		}
		return res;
	}

	private void addImage(List<ComponentBean> mComponentList, double times) {
		// Declared outside the loop, so a component with an empty value reuses the previous
		// component's value, or 0 for the first component.
		int width = 0;
		int height = 0;
		int x = 0;
		int y = 0;
		if (mComponentList == null || mComponentList.isEmpty()) {
			return;
		}
		ll_sales_content.setVisibility(View.VISIBLE);
		for (int i = 0; i < mComponentList.size(); i++) {
			ComponentBean item = mComponentList.get(i);
			ImageView im = new ImageView(mContext);

			if (!StringUtil.isEmpty(item.getWidth())) {
				// Design units times the scale factor, truncated to pixels: "100" at 1.5 gives
				// 150.
				width = (int) (Double.parseDouble(item.getWidth()) * times);
			}

			if (!StringUtil.isEmpty(item.getHeight())) {
				height = (int) (Double.parseDouble(item.getHeight()) * times);
			}
			if (!StringUtil.isEmpty(item.getX())) {
				x = (int) (Double.parseDouble(item.getX()) * times);
			}
			if (!StringUtil.isEmpty(item.getY())) {
				y = (int) (Double.parseDouble(item.getY()) * times);
			}
			Log.d("sales", "2--x:" + x + "y:" + y + "w:" + width + "h:" + height);
			// AbsoluteLayout places each image at its scaled x and y inside the content area, so
			// images may overlap.
			AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(width, height, x, y);
			im.setScaleType(ImageView.ScaleType.CENTER_CROP);
			im.setLayoutParams(params);
			ll_sales_content.addView(im);
			BasicApplication.imageLoader.displayImage(item.getImgUrl(), im,
					BasicApplication.options_img_default_100);
			im.setTag(item.getLinkUrl());
			im.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (!NetworkUtil.isNetworkAvailable(mContext)) {
						Toast.makeText(mContext, BasicApplication.getInstance().getString(R.string.unavailable_network),
								Toast.LENGTH_LONG).show();
					} else {
						String url = (String) arg0.getTag();
						Intent coupon = new Intent(mContext, EventsDetailsActivity.class);
						coupon.putExtra("url", url);
						mContext.startActivity(coupon);
					}
				}
			});
		}
	}

	// 当前时间是否处于开始时间与结束时间之间
	private boolean isTimeSatisfy(String startTime, String endTime) {
		return DateUtils.isPastDateTime(startTime) && !DateUtils.isPastDateTime(endTime);
	}

	@Override
	public View getContentView() {
		return container;
	}

}
