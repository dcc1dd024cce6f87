/*
 * Shows the products of OrderGoodsListActivity's shopping cars as one flat list, with shop
 * headers, separators and coupon gift styling. The constructor flattens activity.shopCarList into
 * activity.products, which getCount, getItem and getView all read. Products of one car stay
 * adjacent, so getView finds the start of each shop group by comparing a row's shop code with the
 * previous row's. Every recycled row is reset and then restyled, and applyCouponStyle sets the
 * gift or normal look of the price area.
 */
package com.lanritia.android.member.activities.mothershop;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_ImagePair;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.DensityUtil;
import com.lanritia.android.member.util.NumberUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

class OrderGoodsListAdapter extends BaseAdapter {
	final OrderGoodsListActivity activity;

	/**
	 * Products are appended car by car in order, each stamped with its car's shop code and name
	 * when the car has a shop. For example, car A with two products and car B with one give [A1,
	 * A2, B1], where positions 0 and 2 start shop groups. Any list already on the activity is
	 * replaced.
	 */
	public OrderGoodsListAdapter(OrderGoodsListActivity orderGoodsListActivity) {
		activity = orderGoodsListActivity;
		activity.products = new ArrayList<Y_Product>();
		for (Y_ShopCar_new car : activity.shopCarList) {
			Y_Shop shop = car.getShop();
			for (Y_Product product : car.getPackets()) {
				if (shop != null) {
					product.setShopCode(shop.getCode());
					product.setShopName(shop.getName());
				}
				activity.products.add(product);
			}
		}
	}

	@Override
	public int getCount() {
		// A null products list gives an empty list rather than an error.
		return activity.products != null ? activity.products.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getProduct(position);
	}

	public Y_Product getProduct(int position) {
		return activity.products.get(position);
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderGoodsViewHolder holder;
		// Views are looked up once per inflated row and kept in a holder stored as the view's tag;
		// a recycled convertView reuses that holder.
		if (convertView == null) {
			holder = new OrderGoodsViewHolder(activity);
			convertView = activity.inflater.inflate(
					R.layout.mothershop_sumit_order_item2, null);
			holder.repointText = (TextView) convertView
					.findViewById(R.id.textView_goods_repoint);
			holder.couponDescText = (TextView) convertView
					.findViewById(R.id.tv_coupon_desc);
			holder.shopText = (TextView) convertView
					.findViewById(R.id.textView_shop);
			holder.shopCountText = (TextView) convertView
					.findViewById(R.id.textView_shopcar_count);
			holder.shopTotalText = (TextView) convertView
					.findViewById(R.id.textView_shopcar_total);
			holder.titleDescText = (TextView) convertView
					.findViewById(R.id.textView__titel_desc);
			holder.goodsImage = (ImageView) convertView
					.findViewById(R.id.imageView_little_goods);
			holder.goodsNameText = (TextView) convertView
					.findViewById(R.id.textView_goods_name);
			holder.goodsPriceText = (TextView) convertView
					.findViewById(R.id.textView_goods_price);
			holder.goodsCountText = (TextView) convertView
					.findViewById(R.id.textView_goods_count);
			holder.dashLine = convertView.findViewById(R.id.view_dash_line);
			holder.topImageOne = (ImageView) convertView
					.findViewById(R.id.imageView_bg_top1);
			holder.topImageThree = (ImageView) convertView
					.findViewById(R.id.imageView_bg_top3);
			holder.emptyView = convertView.findViewById(R.id.view_empty);
			holder.totalLayout = (RelativeLayout) convertView
					.findViewById(R.id.relativeLayout_total);
			holder.goodsSetLayout = (RelativeLayout) convertView
					.findViewById(R.id.relativeLayout_goods_set);

			// At density 1 the shop name is capped at 150dip, converted to pixels with that
			// density.
			if (DeviceInfo.getInstance(activity.getApplicationContext())
					.getDensity() == 1) {
				holder.shopText.setMaxWidth(DensityUtil.dip2px(150.0F,
						DeviceInfo.getInstance(activity.getApplicationContext())
								.getDensity()));
			}
			convertView.setTag(holder);
		} else {
			holder = (OrderGoodsViewHolder) convertView.getTag();
		}

		// 每次进来，先还原隐藏
		holder.shopText.setVisibility(View.GONE);
		holder.shopCountText.setVisibility(View.GONE);
		holder.shopTotalText.setVisibility(View.GONE);
		holder.dashLine.setVisibility(View.GONE);
		holder.topImageOne.setVisibility(View.GONE);
		holder.topImageThree.setVisibility(View.GONE);
		holder.emptyView.setVisibility(View.GONE);
		holder.totalLayout.setVisibility(View.GONE);
		holder.titleDescText.setVisibility(View.GONE);

		if (position == 0) {
			holder.topImageOne.setVisibility(View.VISIBLE);
		} else {
			holder.topImageOne.setVisibility(View.GONE);
		}

		// 与上一件商品同属一个店铺
		if (position != 0
				&& (activity.products == null || activity.products
						.get(position - 1).getShopCode()
						.equals(activity.products.get(position).getShopCode()))) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.dashLine
					.getLayoutParams();
			params.bottomMargin = activity.getResources()
					.getDimensionPixelSize(R.dimen.ddiy10);
			holder.dashLine.setLayoutParams(params);
			holder.dashLine.setVisibility(View.VISIBLE);
		} else {
			RelativeLayout.LayoutParams params;
			// The first row gets a goods area height of ddiy70 and an INVISIBLE separator with no
			// margin, so the separator still takes layout space. A later group start shows the
			// separator with a ddiy10 margin plus the empty spacer view, and every group start
			// shows the shop texts.
			if (position == 0) {
				holder.totalLayout.setVisibility(View.GONE);
				params = (RelativeLayout.LayoutParams) holder.goodsSetLayout
						.getLayoutParams();
				params.height = activity.getResources().getDimensionPixelSize(R.dimen.ddiy70);
				holder.goodsSetLayout.setLayoutParams(params);
			} else {
				holder.totalLayout.setVisibility(View.GONE);
				params = (RelativeLayout.LayoutParams) holder.dashLine.getLayoutParams();
				params.bottomMargin = activity.getResources()
						.getDimensionPixelSize(R.dimen.ddiy10);
				holder.dashLine.setLayoutParams(params);
				holder.dashLine.setVisibility(View.VISIBLE);
			}
			if (position == 0) {
				params = (RelativeLayout.LayoutParams) holder.dashLine.getLayoutParams();
				params.bottomMargin = 0;
				holder.dashLine.setLayoutParams(params);
				holder.dashLine.setVisibility(View.INVISIBLE);
			}
			holder.shopText.setVisibility(View.VISIBLE);
			holder.shopCountText.setVisibility(View.VISIBLE);
			holder.shopTotalText.setVisibility(View.VISIBLE);

			if (position != 0) {
				holder.emptyView.setVisibility(View.VISIBLE);
			} else {
				holder.emptyView.setVisibility(View.GONE);
			}
		}

		Y_Product pro = activity.products.get(position);
		// The image source is tried in order: the first image pair's big image, then imgUrl, then
		// null, and each is passed with options_img_default_100.
		if (pro != null) {
			List<Y_ImagePair> imagePairs = pro.getImages();
			String imgUrl = pro.getImgUrl();
			if (imagePairs != null && !imagePairs.isEmpty()) {
				BasicApplication.imageLoader.displayImage(imagePairs.get(0)
						.getBigImage(), holder.goodsImage,
						BasicApplication.options_img_default_100);
			} else if (!TextUtils.isEmpty(imgUrl)) {
				BasicApplication.imageLoader.displayImage(imgUrl, holder.goodsImage,
						BasicApplication.options_img_default_100);
			} else {
				BasicApplication.imageLoader.displayImage(null, holder.goodsImage,
						BasicApplication.options_img_default_100);
			}
		}

		// The price is formatted with AppConstants.FORMAT_PRICE and prefixed with "￥ ".
		holder.goodsPriceText.setText("￥ "
				+ new DecimalFormat(AppConstants.FORMAT_PRICE)
						.format(pro.getPrice()));
		// The count shows as the buy amount followed by 件, so 3 becomes "3件".
		holder.goodsCountText.setText(pro.getBuyAmount() + "件");
		holder.goodsNameText.setText(pro.getName());

		// 处理优惠券相关显示
		applyCouponStyle(holder, pro);
		// Only the last row shows topImageThree, and even there it stays hidden when a valid
		// coupon applies and that last product is a gift.
		if (position == getCount() - 1) {
			if (activity.coupon != null && activity.coupon.isCouponValidate()
					&& "1".equals(getProduct(position).getIsGift())) {
				holder.topImageThree.setVisibility(View.GONE);
			} else {
				holder.topImageThree.setVisibility(View.VISIBLE);
			}
		} else {
			holder.topImageThree.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * 处理优惠券相关显示
	 */
	private void applyCouponStyle(OrderGoodsViewHolder holder, Y_Product pro) {
		// Each branch sets the background, coupon text, paint flags, text color and point label,
		// so a recycled row never keeps the other branch's styling. Gift styling needs isGift "1"
		// plus a non-null coupon whose isCouponValidate() is true.
		holder.goodsSetLayout.setVisibility(View.VISIBLE);
		if ("1".equals(pro.getIsGift()) && activity.coupon != null
				&& activity.coupon.isCouponValidate()) {
			holder.goodsSetLayout
					.setBackgroundColor(activity.getResources().getColor(R.color.coupon_gift_product_background));
			holder.couponDescText.setVisibility(View.VISIBLE);
			holder.couponDescText
					.setText("(优惠券) " + activity.coupon.getDesc());
			holder.goodsPriceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			holder.goodsPriceText.setTextColor(activity.getResources().getColor(R.color.b3_new));

			// The label shows the absolute value of the parsed point count, so an int of -200
			// reads "200积分". An empty string or a value of 0 shows "免费" instead.
			if (!TextUtils.isEmpty(activity.coupon.getActivityPoint())
					&& Math.abs(NumberUtil.getInt(activity.coupon.getActivityPoint())) > 0) {
				holder.repointText.setVisibility(View.VISIBLE);
				holder.repointText.setText(Math.abs(NumberUtil.getInt(activity.coupon
						.getActivityPoint())) + "积分");
			} else {
				holder.repointText.setVisibility(View.VISIBLE);
				holder.repointText.setText("免费");
			}
		} else {
			holder.goodsSetLayout
					.setBackgroundResource(R.drawable.bg_order_top_2);
			holder.couponDescText.setVisibility(View.GONE);
			// setPaintFlags replaces all flags, so setting ANTI_ALIAS_FLAG also removes the
			// strike-through left by the gift branch.
			holder.goodsPriceText.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
			holder.repointText.setVisibility(View.GONE);
			holder.goodsPriceText.setTextColor(activity.getResources().getColor(R.color.orange));
		}
	}
}
