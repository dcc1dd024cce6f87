/*
 * Holds the quantity picker for a product, with plus and minus buttons, a count label and an
 * optional low-stock note. `update` reads the stock and purchase limit from the product, binds the
 * views, and installs click handlers that change `count` within those bounds. `setMax` can later
 * replace the stock, and from a stock of zero it blocks adding. `setLimit` and `setHasShop` change
 * fields that the handlers and later calls read. `getCount` reports the chosen quantity.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.product;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.ToastUtil;

public class Y_ProductExchangeNumBlock implements Y_UIBlock{
	private final static  String TAG = "Y_ProductExchangeNumBlock";

	private final View container;
	private final Context mContext;
	private ImageView iv_add;
	private ImageView iv_minus;
	private TextView tv_count;
	/**
	 * Upper bound for adding; it is a float, so the equality checks against the int count compare
	 * whole values.
	 */
	private float stock = 99;
	private int limit =99;
	private int count =1;
	/**
	 * Set false only by `setMax(0)`; while false the plus button only shows an out-of-stock toast.
	 */
	private boolean hasStock = true;
	private boolean hasShop = true;

	private TextView has_reserve;
	private boolean isInited = false;

	public Y_ProductExchangeNumBlock(View container) {
		this.container = container;
		this.mContext = container.getContext();

	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	@Override
	public <T> void update(T t) {
		if (t != null && t instanceof Y_Product) {
			isInited = true;
			final Y_Product prod = (Y_Product)t;

			// Without a shop code the stock is forced to 99 and the low-stock note is suppressed.
			stock = prod.getStock();
			limit = prod.getLimitNum();
			if(StringUtil.isEmpty(prod.getShopCode())){
				hasShop = false;
				stock = 99;
			}
			container.setVisibility(View.VISIBLE);


			iv_add = (ImageView)container.findViewById(R.id.iv_add);
			iv_minus = (ImageView)container.findViewById(R.id.iv_minus);
			iv_add.setImageResource(R.drawable.goods_number_add_on);
			iv_minus.setImageResource(R.drawable.goods_number_subtract_off);
			tv_count = (TextView)container.findViewById(R.id.tv_count);
			has_reserve=(TextView)container.findViewById(R.id.has_reserve);
			// The note appears only at 20 or fewer items and only when a shop is known; stock 12.0
			// shows "（库存12件）".
			if (stock<=20&&hasShop) {
				has_reserve.setVisibility(View.VISIBLE);
				has_reserve.setText("（库存"+Math.round(stock)+"件）");
			}else{
				has_reserve.setVisibility(View.GONE);
			}
			TextView tv_exchange = (TextView)container.findViewById(R.id.has_exchange);
			TextView has_exchange_tv =(TextView)container.findViewById(R.id.has_exchange_tv);
			// Exchange products keep the current count across updates but raise it to at least 1;
			// other products reset it to 1.
			if (prod.isExchangeProduct()) {
				if (count<1) {
					count =1;
				}
				tv_count.setText(""+count);
				tv_exchange.setText(prod.getExchangeCount()==null?"1":""+prod.getExchangeCount());
				tv_exchange.setVisibility(View.VISIBLE);
				has_exchange_tv.setVisibility(View.VISIBLE);

			}else{
				count = 1;
				tv_count.setText("1");
				tv_exchange.setVisibility(View.GONE);
				has_exchange_tv.setVisibility(View.GONE);
			}

			iv_add.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The handlers read `count`, `stock` and `limit` when clicked, so later
					// `setMax`, `setLimit` or `setCount` calls affect them.
					if (!hasStock) {
						ToastUtil.showCustomToast("当前货品没有库存", mContext);
					} else {
						if (count == 1) {
							iv_minus.setImageResource(R.drawable.goods_number_subtract_on);
						}
						// Special-sales products are capped by both the limit and the stock, other
						// products by the stock only. For example, with limit 3 and stock 10, the
						// count goes 1, 2, 3 and then stops.
						if (((count < limit) && (prod.isSpecialSalesProduct()) && (count < stock))
								|| ((count < stock) && (!prod.isSpecialSalesProduct()))) {
							count += 1;
							tv_count.setText(count + "");
						}
						// After an increment, reaching the cap greys the plus icon and shows a
						// toast; the limit message wins when both caps are equal.
						if ((count == limit) && (prod.isSpecialSalesProduct())) {
							iv_add.setImageResource(R.drawable.goods_number_add_off);
							ToastUtil.showCustomToast("已达最大限购数", mContext);
						} else if (count == stock) {
							iv_add.setImageResource(R.drawable.goods_number_add_off);
							ToastUtil.showCustomToast("库存已达上限", mContext);
						}
					}
				}
			});

			iv_minus.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Leaving a cap re-enables the plus icon before the decrement, and the count
					// never drops below 1 here.
					if (count == stock || (count == limit && prod.isSpecialSalesProduct())) {
						iv_add.setImageResource(R.drawable.goods_number_add_on);
					}
					if (count > 1) {
						count--;
						tv_count.setText("" + count);
					}

					if (count == 1) {
						iv_minus.setImageResource(R.drawable.goods_number_subtract_off);
					}
				}
			});
		}else{
			container.setVisibility(View.GONE);
		}

	}

	/**
	 * Returns null rather than the container, so callers must keep their own reference to the
	 * view.
	 */
	@Override
	@Deprecated
	public View getContentView() {
		return null;
	}


    @SuppressWarnings("unchecked")
	private <T extends View> T getView(int id) {
        return (T) container.findViewById(id);
    }

    /**
     * The stock is always replaced, but the view changes happen only after `update` has bound the
     * views, which is when `has_reserve` is non-null.
     */
    public void setMax(int max){
    	stock = max;
    	if (has_reserve!=null) {
    		// Zero stock sets the count to 0 and greys both buttons; any other value re-enables
    		// adding but leaves the count and icons as they are.
    		if (stock==0) {
    			count = 0;
    			tv_count.setText("0");
    			hasStock = false;
    			iv_add.setImageResource(R.drawable.goods_number_add_off);
    			iv_minus.setImageResource(R.drawable.goods_number_subtract_off);
    		}else{
	    		hasStock = true;
    		}

			if (stock<=20&&hasShop) {
				has_reserve.setVisibility(View.VISIBLE);
				has_reserve.setText("（库存"+Math.round(stock)+"件）");
			}else{
				has_reserve.setVisibility(View.GONE);
			}
    	}

    }

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setHasShop(boolean hasShop) {
		this.hasShop = hasShop;
	}

	/**
	 * True once `update` has received a product, and never reset afterwards.
	 */
	public boolean isInited(){
		return this.isInited ;
	}

}
