/*
 * Drives a cart bottom bar with a total price, a checkout button showing a count, and a select-all
 * checkbox. The constructor looks up the views once and forwards checkbox clicks to a
 * BottomBarClickListener, and the owner pushes the checked state back through setCheckBoxStatus.
 * The list overload of refeshViewWithValue sums the selected entries and passes them to the
 * list/total/count variant. The product overload multiplies amount by price and passes the result
 * to the total/count variant. Checkout clicks call onJieSuanClicked.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.controller.ShopCarController;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;

import java.text.DecimalFormat;
import java.util.List;

public class Y_ShopCarBottomBlock implements Y_UIBlock {

	private View container;
	private Context mContext;
	private BasicApplication app;
	private static final String TAG = "Y_ShopCarBottomBlock";

	/**
	 * Both click handlers call this without a null check, so a listener must be supplied.
	 */
	private BottomBarClickListener mListener;

	private CheckBox bottom_chb;
	private TextView textViewTotal;
	private Button button_to_sumitOrder;
	private TextView hide_seperator;

	/**
	 * isTabPage shows the separator view; otherwise it is removed from layout.
	 */
	public Y_ShopCarBottomBlock(View contentView, boolean isTabPage,
			BottomBarClickListener clickListener) {
		this.container = contentView;
		this.mContext = contentView.getContext();
		this.app = (BasicApplication) mContext.getApplicationContext();
		this.mListener = clickListener;
		
		textViewTotal = (TextView) container.findViewById(R.id.textView_total);
		hide_seperator =  (TextView) container.findViewById(R.id.hide_seperator);
		button_to_sumitOrder = (Button) container
				.findViewById(R.id.button_to_sumitOrder);
		//全选
		bottom_chb = (CheckBox) container.findViewById(R.id.bottom_chb);
		// The CheckBox toggles its own state on click; this only notifies the owner, which can
		// override the state via setCheckBoxStatus.
		bottom_chb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			   mListener.onCheckBoxSelect();
				
			}
		});
		
		if(isTabPage){
			hide_seperator.setVisibility(View.VISIBLE);
		}else{
			hide_seperator.setVisibility(View.GONE);
		}

	}
	
	/**
	 * setChecked does not fire the OnClickListener, so setting the state here causes no callback
	 * loop.
	 */
	public void setCheckBoxStatus(boolean isOk){
		bottom_chb.setChecked(isOk);
		
	}

	@Deprecated
	@Override
	public View getContentView() {
		// ignore
		return null;
	}

	@SuppressWarnings("unchecked")
	private <T extends View> T getView(int id) {
		return (T) container.findViewById(id);
	}

	public void refeshViewWithValue(List<Y_ShopCar_new> listdata, float total,
			int totalCount) {
		// The bar shows whenever the list is non-empty, even with nothing selected; a count of 0
		// gives the plain label, and 3 gives 结算(3).
		if (listdata != null && !listdata.isEmpty()) {
			container.setVisibility(View.VISIBLE);
			// The total is formatted with the AppConstants.FORMAT_PRICE pattern and prefixed with
			// a full-width yuan sign.
			String Stringtotal = new DecimalFormat(AppConstants.FORMAT_PRICE).format(total);
			textViewTotal.setText("￥" + Stringtotal);
			button_to_sumitOrder.setText(totalCount == 0 ? "结算" : "结算"
					+ "(" + totalCount + ")");

			// Re-set on every refresh, replacing the previous listener.
			button_to_sumitOrder.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mListener.onJieSuanClicked();
				}

			});
		} else {
			container.setVisibility(View.GONE);
		}
	}

	public void refeshViewWithValue(float total, int totalCount) {
		// Unlike the list overload, a zero count hides the bar here.
		if (totalCount == 0) {
			container.setVisibility(View.GONE);
		} else {
			container.setVisibility(View.VISIBLE);
			String Stringtotal = new DecimalFormat(AppConstants.FORMAT_PRICE).format(total);
			textViewTotal.setText("￥" + Stringtotal);
			button_to_sumitOrder.setText("结算" + "(" + totalCount + ")");
			button_to_sumitOrder.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mListener.onJieSuanClicked();
				}

			});
		}
	}

	// 购物车列表里面的底部栏数据刷新
	public void refeshViewWithValue(List<Y_ShopCar_new> listdata) {
		// Only selected entries feed the total and count, but the full list decides visibility.
		List<Y_ShopCar_new> newlist = Y_ShopCar_new.getSelectShopCar(listdata);
		float total = ShopCarController.getProductPrice(newlist);
		int totalCount = ShopCarController.getShopCarCount(newlist);
		refeshViewWithValue(listdata, total, totalCount);
	}

	// 商品详情页里面的底部栏刷新
	public void refeshViewWithValue(Y_Product product) {
		// A null product leaves the bar unchanged; an amount of 2 at price 19.9 gives 39.8 and
		// 结算(2), and an amount of 0 hides the bar.
		if (product != null) {
			int totalCount = product.getBuyAmount();
			float total = (float) (product.getBuyAmount() * product.getPrice());
			refeshViewWithValue(total, totalCount);
		}
	}

	public interface BottomBarClickListener {
		void onJieSuanClicked();
		void onCheckBoxSelect();// 当选checkbox的时候，回调

	}

	/**
	 * No-op; this bar is refreshed only through the refeshViewWithValue overloads.
	 */
	@Override
	public <T> void update(T t) {
		
	}

}
