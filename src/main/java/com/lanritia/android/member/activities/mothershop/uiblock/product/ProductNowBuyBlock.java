/*
 * Binds a product's name, formatted price, buy amount and optional description into a quantity
 * row, then passes the product to a ShopCarBottomBlock to show the total. The constructor captures
 * the minus button's original drawable so it can be restored after the disabled image replaces it.
 * setBuyListener must be called before any successful bind, because bindData calls
 * showProductTotal on the listener without a null check. setProduct stores the product and
 * rebinds.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.product;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.activities.mothershop.uiblock.home.ShopCarBottomBlock;
import com.lanritia.android.member.global.AppConstants;

import java.text.DecimalFormat;

/**
 * 购买数量选择block
 * 
 */
public class ProductNowBuyBlock implements UiBlockContent{
	Y_Product product;
	private final View view;
	private final Context context;
	private TextView nameText;
	private TextView priceText;
	private TextView countText;
	private TextView descText;
	ImageView decreaseButton;
	ImageView increaseButton;
	private final Drawable decreaseDrawable;
	ShopCarBottomBlock buyListener;
	public ProductNowBuyBlock(View view) {
		this.view = view;
		this.context = this.view.getContext();
		
		nameText=(TextView)view.findViewById(R.id.tv_prd_name);
		priceText=(TextView)view.findViewById(R.id.tv_prd_price);
		countText=(TextView)view.findViewById(R.id.tv_prd_count);
		descText=(TextView)view.findViewById(R.id.tv_prd_desc);
		decreaseButton=(ImageView)view.findViewById(R.id.iv_subduce);
		decreaseDrawable=decreaseButton.getDrawable();
		increaseButton=(ImageView)view.findViewById(R.id.iv_add);
		increaseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		decreaseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}
	
	@Override
	public <T> void bindData(T data) {
		// Non-product input hides the block and leaves the previously stored product unchanged.
		if(data == null || !(data instanceof Y_Product)) { 
			view.setVisibility(View.GONE);
		} else {
			product = (Y_Product) data;
			view.setVisibility(View.VISIBLE);
			if(product!=null){
				nameText.setText(product.getName());
				priceText.setText("￥"+(new DecimalFormat(AppConstants.FORMAT_PRICE).format(product.getPrice())));
				countText.setText(String.valueOf(product.getBuyAmount())); // the count, not a string resource id
				// The minus button is disabled at the minimum and re-enabled with its
				// original image otherwise.
				if(product.isExceedMinium()){
					decreaseButton.setEnabled(false);
					decreaseButton.setImageResource(R.drawable.bn_minus_silver);
				} else {
					decreaseButton.setEnabled(true);
					decreaseButton.setImageDrawable(decreaseDrawable);
				}
				// An empty or null description hides its row.
				if(!TextUtils.isEmpty(product.getDesc())){
					descText.setVisibility(View.VISIBLE);
					descText.setText(product.getDesc());
				}
				else{
					descText.setVisibility(View.GONE);
				}
				// This runs on every successful bind, including binds through setProduct, so the
				// total follows the displayed product.
				buyListener.showProductTotal(product);
			}
		}
	}
	
	@Override
	public View getView() {
		return view;
	}


	public void setBuyListener(ShopCarBottomBlock listener) {
		this.buyListener=listener;
	}

	/**
	 * Passing null stores null and hides the block through bindData's null branch.
	 */
	public void setProduct(Y_Product p){
		product=p;
		bindData(product);
	}
}
