/*
 * Shows a product's per-person purchase limit and a live day/hour/minute/second countdown to the
 * activity's end inside a supplied view. update() binds the child text views, applies the limit,
 * then starts a one-second CountDownTimer from the server time to the end time. A zero interval or
 * the timer finishing sets the out-of-sale flag that callers read through isOutSale().
 * cancelCountdown() stops a running timer.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.product;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_ActExtraBean;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.util.DateUtils;

public class L_CountdownBlock implements Y_UIBlock {

	private TextView tv_countdown_day;
	private TextView tv_countdown_hour;
	private TextView tv_countdown_min;
	private TextView tv_countdown_sec;
	private TextView tv_limit;

	private View container;
	private Context mContext;
	/**
	 * Refilled on each tick, with days, hours, minutes and seconds at indices 0 to 3.
	 */
	protected int[] intervalDetails;
	private CountDownTimer cdt;
	private boolean isInit = false;
	private boolean isOutSale = false;

	public L_CountdownBlock(View view) {
		this.container = view;
		this.mContext = container.getContext();
	}

	private void setDate(Y_ActExtraBean extraBean) {
		// Both times arrive as strings, so Long.valueOf throws NumberFormatException on
		// non-numeric text.
		long curTime = Long.valueOf(extraBean.getServerTime());
		long endTime = Long.valueOf(extraBean.getActEndTime());
		long interval = DateUtils.getCountdownInterval(curTime, endTime);
		// With no time left, no timer is created and the countdown views keep whatever text they
		// had.
		if (interval == 0) {
			isOutSale = true;
		} else {
			cdt = new CountDownTimer(interval, 1000) {

				@Override
				public void onTick(long millisUntilFinished) {
					intervalDetails = DateUtils
							.getCountdownIntervalDetails(millisUntilFinished);
					tv_countdown_day.setText("" + intervalDetails[0]);
					tv_countdown_hour.setText("" + intervalDetails[1]);
					tv_countdown_min.setText("" + intervalDetails[2]);
					tv_countdown_sec.setText("" + intervalDetails[3]);
				}

				@Override
				public void onFinish() {
					L_CountdownBlock.this.isOutSale = true;
				}
			};
			cdt.start();
		}
	}

	/**
	 * Does nothing when no timer was made, such as before update() or after a zero interval.
	 */
	public void cancelCountdown() {
		if (cdt != null) {
			cdt.cancel();
		}
	}

	@Override
	public <T> void update(T t) {
		// A null argument leaves the views unbound and isInit false; a non-Y_Product argument
		// fails at the cast.
		if (t != null) {
			this.isInit = true;
			container.setVisibility(View.VISIBLE);
			tv_countdown_day = (TextView) container
					.findViewById(R.id.tv_countdown_day);
			tv_countdown_hour = (TextView) container
					.findViewById(R.id.tv_countdown_hour);
			tv_countdown_min = (TextView) container
					.findViewById(R.id.tv_countdown_min);
			tv_countdown_sec = (TextView) container
					.findViewById(R.id.tv_countdown_sec);
			tv_limit = (TextView) container.findViewById(R.id.tv_limit);

			Y_Product product = (Y_Product) t;
			int limit = product.getLimitNum();
			// setLimit writes to tv_limit, so it must run after the lookups above.
			setLimit(limit);

			setDate(product.getExtraBean());

		}
	}

	@Override
	public View getContentView() {
		return container;
	}

	public void setVisibility(int visibility) {
		container.setVisibility(visibility);
	}

	public int getVisibility() {
		return container.getVisibility();
	}

	public boolean isInit() {
		return isInit;
	}

	public boolean isOutSale() {
		return isOutSale;
	}

	public void setLimit(int limit) {
		// A limit of 3 shows the label with 3, while zero or a negative limit hides it.
		if (limit > 0) {
			tv_limit.setVisibility(View.VISIBLE);
			tv_limit.setText("每人限购" + limit + "件");
		} else {
			tv_limit.setVisibility(View.GONE);
		}
	}
}
