/*
 * Shows or hides the product page's bottom button area and picks which of two button rows is
 * visible. The constructor looks up both rows once, so later `update` calls only switch
 * visibility. An exchange product gets the one-button row and any other product gets the
 * two-button row. A null or non-product argument hides the whole container.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.product;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;

public class Y_ProductBottomButtonBlock implements Y_UIBlock{


	private final View container;
	private final Context mComtext;

	private Y_Product product;

	private LinearLayout ll_prod_detail_oneButton;
	private LinearLayout ll_prod_detail_twoButton;

	public Y_ProductBottomButtonBlock(View container) {
		this.container = container;
		this.mComtext = container.getContext();

		init();
	}


	/**
	 * Both rows must exist in the container's layout; the constructor calls this before any
	 * `update` uses the fields.
	 */
	private void init() {

		ll_prod_detail_oneButton = getView(R.id.ll_prod_detail_oneButton);
		ll_prod_detail_twoButton = getView(R.id.ll_prod_detail_twoButton);

	}


	@Override
	public <T> void update(T t) {
		if (t != null && t instanceof Y_Product) {
			container.setVisibility(View.VISIBLE);
			product = (Y_Product)t;

			// The two rows are always set opposite to each other, so exactly one of them is
			// visible for a product.
			if (product.isExchangeProduct()) {
				ll_prod_detail_twoButton.setVisibility(View.GONE);
				ll_prod_detail_oneButton.setVisibility(View.VISIBLE);
			}else {
				ll_prod_detail_twoButton.setVisibility(View.VISIBLE);
				ll_prod_detail_oneButton.setVisibility(View.GONE);
			}

		}else{
			container.setVisibility(View.GONE);
		}
	}

	@Override
	public View getContentView() {
		return this.container;
	}


	@SuppressWarnings("unchecked")
	private <T extends View> T getView(int id) {
		return (T) container.findViewById(id);
	}


}
