/*
 * Drives a quantity stepper on the product detail page. bindData reads stock and purchase limits
 * from a Y_Product, decides whether the stepper is shown, resets or clamps the count, and installs
 * the plus and minus click handlers. Those handlers change the shared count field and report each
 * change to the CountChangeListener set through setListener. A listener set after a click misses
 * that click. Only exchange products actually change the count; for other products it stays at 1.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.product;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.widget.dialog.CorssCorderTipesDialog;

/**
 * 商品详细页兑换商品数量编辑模块
 * 
 */
public class ExchangeNumBlock implements UiBlockContent{
	private static final String TAG = "Y_ProductExchangeNumBlock";
	
	private final View view;
	final Context context;
	private Y_Product product;
	
	public CorssCorderTipesDialog tipsDialog;
	private String productId;
	float stock = 99.0f;//库存
	int limitNum = 99;//限购数
	float limitAmount;//最大限购数量
	int count = 1;//当前购买数量
	private TextView limitText;
	ImageView addButton;
	ImageView minusButton;
	TextView countView;
	CountChangeListener listener;

	public ExchangeNumBlock(View view) {
		this.view = view;
		this.context = view.getContext();
	}
	
	public int getCount(){
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
	
	public void setListener(CountChangeListener l) {
		listener = l;
	}

	@Override
	public <T> void bindData(T data) {
		if(data == null || !(data instanceof Y_Product)){
			view.setVisibility(View.GONE);
		} else {
			product = (Y_Product) data;
			productId = product.getId();
			stock = product.getStock();
			limitNum = product.getLimitNum();
			// limitAmount is the cap the plus handler enforces: the stock, or for special-sales
			// products the smaller of limitNum and stock (limit 3 and stock 10 give 3).
			limitAmount = stock;
			if(product.isSpecialSalesProduct())
				limitAmount = Math.min(limitNum, stock);
			
			// The block is hidden when a special-sales limit is 1 or less, or when one more unit
			// of a foreign product would exceed its maximum buy price; count 1, price 300 and max
			// "500" give 600 > 500, so it is hidden. Float.valueOf throws on a non-numeric max
			// price.
			if((limitNum <= 1 && product.isSpecialSalesProduct())||(product.isForeignProduct()&&(count+1)*product.getPrice()>Float.valueOf(product.getMaxBuyPrice()))){
				view.setVisibility(View.GONE);
			} else {
				// bind limit text
				view.setVisibility(View.VISIBLE);
				bindLimitText(limitNum);

				if(TextUtils.isEmpty(product.getShopCode())){
					// This reset runs after limitAmount was derived, so it changes only the stock
					// field and not the plus-button cap.
					stock = 99.0f;
				}
				// bind buttons
				addButton = (ImageView) findView(R.id.iv_add);
				minusButton = (ImageView) findView(R.id.iv_minus);
				addButton.setImageResource(R.drawable.goods_number_add_on);
				minusButton.setImageResource(R.drawable.goods_number_subtract_off);
				
				// bind exchange_count
				countView = (TextView) findView(R.id.tv_count);
				TextView maxCountView = (TextView) findView(R.id.has_exchange);
				TextView hasExchangeText = (TextView) findView(R.id.has_exchange_tv);
				if (product.isExchangeProduct()) {
					if(count <1){
					count = 1;
					}
					countView.setText(""+count);
					maxCountView.setText(product.getExchangeCount() == null ? "1" : (""+product.getExchangeCount()));
					maxCountView.setVisibility(View.VISIBLE);
					hasExchangeText.setVisibility(View.VISIBLE);
					
				} else {
					// 清空数量
					count = 1;
					countView.setText("1");
					maxCountView.setVisibility(View.GONE);
					hasExchangeText.setVisibility(View.GONE);
				}
				
				addButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Plus stops at limitAmount and at the foreign-product price ceiling;
						// non-exchange products pass these checks, but their count is left
						// unchanged.
						if(count >= limitAmount) {
							return;
						}
						if((product.isForeignProduct()&&(count+1)*product.getPrice() > Float.valueOf(product.getMaxBuyPrice()))){
							return;
						}
						if (product.isExchangeProduct()) {
							if(count <1){
								count = 1;
							}
							count += 1;
							
							countView.setText(""+count);
							if(listener!=null){
								listener.onCountChanged(count);
							}
						}
					}
				});
				minusButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Minus never takes the count below 1.
						if(count <= 1) {
							return;
						}
						if (product.isExchangeProduct()) {
							count -= 1;
							countView.setText(""+count);
							if(listener!=null){
								listener.onCountChanged(count);
							}
						} 
					}
				});
			}
		}
	}
	
	public void bindLimitText(int limit) {
		limitText = (TextView) findView(R.id.tv_limit);
		if(limit <= 10 && limit >0 && product.isSpecialSalesProduct()) {
			limitText.setVisibility(View.VISIBLE);
			limitText.setText("限购"+limit+"件");
		} else {
			limitText.setVisibility(View.GONE);
		}
	}

	@Override
	@Deprecated
	public View getView() {
		return null;
	}

	@SuppressWarnings("unchecked")
	private <T extends View> T findView(int id) {
		return (T) view.findViewById(id);
	}
	
	public void setLimitNum(int limitNum){
		this.limitNum = limitNum;
	}
}
