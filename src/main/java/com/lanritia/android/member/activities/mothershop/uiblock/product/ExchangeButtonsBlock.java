/*
 * Shows either a one-button or a two-button row inside one detail-page view, depending on whether
 * the bound product is an exchange product. The constructor resolves both layouts once from the
 * root view, so bindData only toggles visibility. Anything that is not a Y_Product hides the whole
 * block.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.product;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;

/**
 * 积分兑换商品的加入购物车 & 立即兑换按钮
 * 
 */
public class ExchangeButtonsBlock implements UiBlockContent{
	
	private final View view;
	private final Context context;
	private Y_Product product;
	
	// exchange mode layout
	private LinearLayout oneButtonLayout;
 	// normal mode layout
	private LinearLayout twoButtonLayout;
	
	public ExchangeButtonsBlock(View view){
		this.view = view;
		this.context = view.getContext();
		
		initViews();
	}
	
	private void initViews(){
		oneButtonLayout = findView(R.id.ll_prod_detail_oneButton);
		twoButtonLayout = findView(R.id.ll_prod_detail_twoButton);
	}
	
	@Override
	public <T> void bindData(T data) {
		if (data == null || !(data instanceof Y_Product)){
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
			
			product = (Y_Product) data;
			// After a successful bind exactly one of the two layouts is visible: exchange products
			// get the one-button layout and all others get the two-button layout.
			if(product.isExchangeProduct()){
				twoButtonLayout.setVisibility(View.GONE);
				oneButtonLayout.setVisibility(View.VISIBLE);
			} else {
				twoButtonLayout.setVisibility(View.VISIBLE);
				oneButtonLayout.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public View getView() {
		return this.view;
	}
	
	@SuppressWarnings("unchecked")
	private <T extends View> T findView(int id) {
		return (T) view.findViewById(id);
	}
}
