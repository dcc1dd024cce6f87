/*
 * Drives the middle part of a buy-now panel: the product name, price, chosen quantity, description
 * and plus/minus buttons. The plus and minus handlers change the buy amount on the current
 * Y_Product and then call update. update rewrites the texts, sets the minus button's state from
 * isExceedMinium and pushes the product to the Y_ShopCarBottomBlock. setBottomBlock has to be
 * called before update or setProduct receives a product, because update calls that block without a
 * null check.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.product;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.home.Y_ShopCarBottomBlock;
import com.lanritia.android.member.global.AppConstants;

import java.text.DecimalFormat;

/**
 * 商品立即购买popupwindow中间的block
 */
public class Y_ProductNowBuyMiddleBlock implements Y_UIBlock {

	private final Context mContext;
	private final View container;

	private TextView tv_prd_name;
	private TextView tv_prd_price;
	private TextView tv_prd_count;
	private TextView tv_prd_desc;
	private ImageView iv_subduce;
	private ImageView iv_add;

	private Y_ShopCarBottomBlock bottomBlock;
	private Y_Product product;

	/**
	 * 
	 * @param view
	 *            立即购买中间部分的根布局
	 */
	public Y_ProductNowBuyMiddleBlock(View view) {
		this.container = view;
		mContext = container.getContext();
		tv_prd_name = (TextView) container.findViewById(R.id.tv_prd_name);
		tv_prd_price = (TextView) container.findViewById(R.id.tv_prd_price);
		tv_prd_count = (TextView) container.findViewById(R.id.tv_prd_count);
		tv_prd_desc = (TextView) container.findViewById(R.id.tv_prd_desc);
		iv_subduce = (ImageView) container.findViewById(R.id.iv_subduce);
		iv_add = (ImageView) container.findViewById(R.id.iv_add);

		iv_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks made before a product is set are ignored.
				if (null != product) {
					// 如果数量超过最大数量，则不增加,buyCount不累加
					if (!product.isExceedMaxium()) {
						// 不超过最大数量的情况
						iv_add.setImageResource(R.drawable.icon_add_new);
						// 减号恢复到原来的默认图片
						iv_subduce.setImageResource(R.drawable.icon_minus_new);
						iv_add.setEnabled(true);
						iv_subduce.setEnabled(true);

						product.IncreaseBuyAmount();
						bottomBlock.refeshViewWithValue(product);
					} else {
						// At the limit the amount is not increased but set to 99, and plus is
						// greyed out and disabled; the bottom block is then refreshed only through
						// the update call that follows.
						iv_add.setImageResource(R.drawable.bn_add_silver);
						iv_add.setEnabled(false);
						product.setBuyAmount(99);
					}
					// Re-renders the count and the minus state from the product, so minus is
					// enabled again once the amount rises above the minimum.
					Y_ProductNowBuyMiddleBlock.this.update(product);
				}
			}
		});
		iv_subduce.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != product) {
					// At the minimum nothing is decreased; minus is greyed out and disabled, and
					// the update that follows keeps it that way.
					if (!product.isExceedMinium()) {
						iv_subduce.setImageResource(R.drawable.icon_minus_new);
						iv_add.setImageResource(R.drawable.icon_add);
						iv_subduce.setEnabled(true);
						// Plus is re-enabled because a decrease can take the amount back under the
						// maximum.
						iv_add.setEnabled(true);

						product.decreaseBuyAmount();
						bottomBlock.refeshViewWithValue(product);
					} else {
						iv_subduce.setEnabled(false);
						iv_subduce.setImageResource(R.drawable.bn_minus_silver);
					}
					Y_ProductNowBuyMiddleBlock.this.update(product);
				}
			}
		});

	}

	@Override
	public <T> void update(T t) {
		// Anything but a Y_Product, including null, hides the panel and keeps the previously
		// stored product.
		if ((t == null) || !(t instanceof Y_Product)) {
			container.setVisibility(View.GONE);
		} else {
			product = (Y_Product) t;
			container.setVisibility(View.VISIBLE);
			if (product != null) {
				tv_prd_name.setText(product.getName());
				// The price is formatted with the app-wide price pattern and prefixed with the
				// yuan sign.
				tv_prd_price.setText("￥" + new DecimalFormat(AppConstants.FORMAT_PRICE).format(product.getPrice()));
				tv_prd_count.setText(String.valueOf(product.getBuyAmount())); // the count, not a string resource id
				// update disables minus at the minimum and re-enables it otherwise.
				if(product.isExceedMinium()){
					iv_subduce.setEnabled(false);
					iv_subduce.setImageResource(R.drawable.bn_minus_silver);
				} else {
					iv_subduce.setEnabled(true);
					iv_subduce.setImageResource(R.drawable.icon_minus_new);
				}

				// An empty or null description hides its text view instead of leaving a blank
				// line.
				if (!TextUtils.isEmpty(product.getDesc())) {
					tv_prd_desc.setVisibility(View.VISIBLE);
					tv_prd_desc.setText(product.getDesc());
				} else {
					tv_prd_desc.setVisibility(View.GONE);
				}

				bottomBlock.refeshViewWithValue(product);
			}

		}

	}

	@Override
	public View getContentView() {
		return container;
	}

	public void setBottomBlock(Y_ShopCarBottomBlock shopcarBottomBlock) {
		this.bottomBlock = shopcarBottomBlock;
	}

	/**
	 * Stores the product and renders it at once, the same as calling update directly.
	 */
	public void setProduct(Y_Product prd) {
		this.product = prd;
        update(product);
	}
}
