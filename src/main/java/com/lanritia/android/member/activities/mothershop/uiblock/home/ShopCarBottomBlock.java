/*
 * Runs the cart's bottom bar: a total price, an optional extra-value row, and a checkout button
 * labelled with the item count. It reports checkbox taps and checkout presses to a
 * ShopCarBottomListener. refreshSummary filters the cart to selected entries, totals them through
 * CartHelper and picks the plain or the extra-value display. showTotal and showProductTotal serve
 * a single-product total. Each display method hides the bar in its empty case and otherwise
 * installs a fresh checkout click listener.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.orderhelper.CartHelper;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.NumberUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 购物车--底栏
 */
public class ShopCarBottomBlock implements UiBlockContent {

	private Context context;
	private BasicApplication app;
	private View view;
	private CheckBox checkAll;
	private TextView totalView;
	private TextView hideSeparator;
	private Button submitButton;
	/**
	 * May be null, and every callback checks it before use.
	 */
	ShopCarBottomListener listener;
	private static final String TAG = "Y_ShopCarBottomBlock";
	private TextView spareMoneyView;// 额外赠送
	private LinearLayout spareMoneyLayout;

	/**
	 * All child views are looked up once here, so the passed view must contain them. showSeparator
	 * only toggles the hide_seperator view.
	 */
	public ShopCarBottomBlock(View view, boolean showSeparator,
			ShopCarBottomListener listener) {
		this.view = view;
		this.context = view.getContext();
		this.app = (BasicApplication) this.context.getApplicationContext();
		this.listener = listener;
		this.totalView = findView(R.id.textView_total);
		this.spareMoneyView = findView(R.id.textView_spareMoney);
		this.spareMoneyLayout = findView(R.id.ll_spareMoney);
		this.hideSeparator = findView(R.id.hide_seperator);
		this.submitButton = findView(R.id.button_to_sumitOrder);

		this.checkAll = findView(R.id.bottom_chb);
		// This is a click listener, not a change listener, so setChecked from code never fires
		// onCheckoutRefresh; only user taps do.
		this.checkAll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ShopCarBottomBlock.this.listener != null) {
					ShopCarBottomBlock.this.listener.onCheckoutRefresh();
				}
			}
		});
		if (showSeparator) {
			this.hideSeparator.setVisibility(View.VISIBLE);
		} else {
			this.hideSeparator.setVisibility(View.GONE);
		}
	}

	public void setChecked(boolean checked) {
		this.checkAll.setChecked(checked);
	}

	/**
	 * Returns null because the bar's root is held privately.
	 */
	@Override
	@Deprecated
	public View getView() {
		return null;
	}

	private <T extends View> T findView(int id) {
		return (T) view.findViewById(id);
	}

	/**
	 * 动态更新状态
	 * @param list
	 */
	
	public void refreshSummary(List<Y_ShopCar_new> list) {

		// 将购物车商品按selected分组
		List<Y_ShopCar_new> ls = Y_ShopCar_new.getSelectShopCar(list);

		// 选中商品的总金额
		double mTotal = CartHelper.getTotalPrice(ls);

		// 选中商品的票面总金额
		double mShouldTotal = CartHelper.getTotalSuggestPrice(ls);

		// 选中商品的总数
		int totalCount = CartHelper.getTotalBuyAmount(ls);

		// 票面总金额大于总金额的部分为额外赠送商品
		if (NumberUtil.compare(mShouldTotal, mTotal) > 0) {
			// The difference is the extra value: a suggested 120.00 against 100.00 paid shows
			// 20.00 in the extra row.
			this.showSummaryWithSpare(list, mTotal, totalCount, mShouldTotal
					- mTotal);
		} else {
			// Both display calls receive the full list rather than the selected subset, so a cart
			// with nothing selected still shows the bar with a zero total.
			this.showSummary(list, mTotal, totalCount);
		}
	}

	
	/**
	 * 显示摘要和总结信息
	 * @param shopCars
	 * @param total
	 * @param count
	 */
	public void showSummary(List<Y_ShopCar_new> shopCars, double total, int count) {
		// Hides the bar for a null or empty cart. Otherwise it hides the extra row so a value from
		// an earlier showSummaryWithSpare call does not linger.
		if (null == shopCars || shopCars.isEmpty()) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
			DecimalFormat df = new DecimalFormat(AppConstants.FORMAT_PRICE);
			String totalStr = df.format(total);
			spareMoneyLayout.setVisibility(View.GONE);
			totalView.setText("￥" + totalStr);
			// A count of 0 shows the bare label, and 3 selected items show 结算(3). The listener
			// below replaces any earlier one.
			submitButton.setText(count == 0 ? "结算" : "结算("
					+ count + ")");
			this.submitButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if (listener != null) {
						listener.onCheckout();
					}
				}
			});
		}
	}

	/**
	 * 显示含有amt的摘要和总结信息
	 * @param shopCars
	 * @param total
	 * @param count
	 * @param amt
	 */
	public void showSummaryWithSpare(List<Y_ShopCar_new> shopCars, double total,
			int count, double amt) {
		if (null == shopCars || shopCars.isEmpty()) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
			DecimalFormat dfo = new DecimalFormat(AppConstants.FORMAT_PRICE);
			String realTotalStr = dfo.format(total);
			totalView.setText("￥" + realTotalStr);
			DecimalFormat df = new DecimalFormat(AppConstants.FORMAT_PRICE);
			String totalStr = df.format(amt);
			// Made visible here and hidden again by showSummary, so the two calls can alternate
			// freely.
			spareMoneyLayout.setVisibility(View.VISIBLE);
			spareMoneyView.setText("￥" + totalStr);
			submitButton.setText(count == 0 ? "结算" : "结算("
					+ count + ")");
			this.submitButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if (listener != null) {
						listener.onCheckout();
					}
				}
			});
		}
	}
	/**
	 * 显示总额
	 * @param totalM
	 * @param totalCount
	 */
	public void showTotal(float totalM, int totalCount) {
		// Unlike the list-based methods, the visibility test here is on the count, and the label
		// always carries the count.
		if (totalCount == 0) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
			DecimalFormat df = new DecimalFormat(AppConstants.FORMAT_PRICE);
			String totalStr = df.format(totalM);
			totalView.setText("￥" + totalStr);
			submitButton.setText("结算(" + totalCount + ")");
			this.submitButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onCheckout();
					}
				}
			});
		}
	}

	@Override
	public <T> void bindData(T data) {
	}

	/**
	 * A null product leaves the bar unchanged. Amount 2 at price 49.9 shows the formatted 99.8 and
	 * 结算(2).
	 */
	public void showProductTotal(Y_Product shopCar) {
		if (shopCar != null) {
			// the bar shows the goods' amount (a count of 0 would hide it and leave checkout without a listener)
			showTotal((float) (shopCar.getBuyAmount() * shopCar.getPrice()), shopCar.getBuyAmount());
		}
	}

	/**
	 * Only toggles the enabled state. The click listener installed by the display methods stays
	 * attached.
	 */
	public void enableSubmit() {
		if (submitButton != null) {
			submitButton.setEnabled(true);
		}
	}

	public void disableSubmit() {
		if (submitButton != null) {
			submitButton.setEnabled(false);
		}
	}

}
