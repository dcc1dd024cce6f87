/*
 * Turns the activity's shared orders list into order rows. A row shows either a strip of up to
 * three product thumbnails followed by a sign view, or one product's name, price and image. Both
 * the activity and this adapter read and write that list, along with three cached pixel sizes
 * stored on the activity. LoadOrdersTask fills the list and then calls notifyDataSetChanged, which
 * rebuilds the image cache before the rows redraw. The status label is colored by the status name,
 * and it becomes a clickable button that calls toBuyFee only when the status id is "100".
 */
package com.lanritia.android.member.activities.mothershop;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.bean.info.DeviceInfo;
import com.lanritia.android.member.bean.mothershop.TemnProdResBeanByOrder;
import com.lanritia.android.member.bean.mothershop.UserOrdFormResBean;
import com.lanritia.android.member.db.ComImgCacheTable;
import com.lanritia.android.member.global.AppConstants;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.json.cache.ImageCacheDao;
import com.lanritia.android.member.util.DensityUtil;
import com.lanritia.android.member.util.NumberUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import android.content.Intent;

class CheckMyOrderAdapter extends BaseAdapter {

	final CheckMyOrderActivity2 activity;

	/**
	 * Image records keyed by product id. The map is built on the first load and kept afterwards,
	 * so later loads add or overwrite entries but never remove them.
	 */
	HashMap<String, ComImgCacheTable> imageCache;

	CheckMyOrderAdapter(CheckMyOrderActivity2 activity) {
		this.activity = activity;
		loadImages();
	}

	// Caches image records for at most the first three products of each order
	private void loadImages() {
		if (this.imageCache == null) {
			this.imageCache = new HashMap<String, ComImgCacheTable>();
		}

		// Orders with no product list are skipped. A product id that appears in several orders
		// keeps only the record from the last order seen.
		for(UserOrdFormResBean order : activity.orders) {
			if (order == null || order.getTemnProdResBeanList() == null) {
				continue;
			}
			int count = 0;
			for(TemnProdResBeanByOrder bean : order.getTemnProdResBeanList()) {
				ComImgCacheTable record = new ComImgCacheTable();
				ImageCacheDao.getInstance(activity).fillRecordFromCache(bean.getImgUrl(), record);;
				this.imageCache.put(bean.getProdId(), record);
				// count goes 0→1→2 over the first two products; on the third it is no longer below
				// 2, so the loop breaks right after that product's record is stored.
				if (count < 2) {
					count++;
				} else {
					break;
				}
			}
		}

	}

	/**
	 * Refreshes the image records before the base class tells the list to redraw, so orders
	 * appended by a new page have entries when their rows bind.
	 */
	@Override
	public void notifyDataSetChanged() {
		loadImages();
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return activity.orders.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		OrderItemViewHolder holder;

		// Views are inflated and looked up only for a new row. A recycled row returns its holder
		// from the tag, so every field below must be reset on each bind.
		if (view == null) {
			holder = new OrderItemViewHolder(activity);
			view = activity.inflater
					.inflate(R.layout.mothershop_check_my_order_item, null);
			holder.orderTimeView = (TextView) view
					.findViewById(R.id.textView_order_time);
			holder.orderStateView = (TextView) view
					.findViewById(R.id.textView_order_state);

			holder.goodsNameView = (TextView) view
					.findViewById(R.id.textView_goods_name);
			holder.goodsPriceView = (TextView) view
					.findViewById(R.id.textView_goods_price);

			holder.orderCountView = (TextView) view
					.findViewById(R.id.textView_order_count);

			holder.orderTotalView = (TextView) view
					.findViewById(R.id.textView_order_total);

			holder.goodsImageView = (ImageView) view
					.findViewById(R.id.imageView_little_goods);

			holder.goodsDetailLayout = (LinearLayout) view
					.findViewById(R.id.linearLayout_goods_detail);
			holder.singleGoodsLayout = (LinearLayout) view
					.findViewById(R.id.relativeLayout_goods_detail);

			view.setTag(holder);
		} else {
			holder = (OrderItemViewHolder) view.getTag();
		}

		UserOrdFormResBean bean = activity.orders.get(position);
		if (bean != null && bean.getTemnProdResBeanList() != null) {
			// 大于一个商品
			if (bean.getTemnProdResBeanList().size() > 1) {
				int count = 0;
				// With two or more products, the strip of thumbnails replaces the single-product
				// block.
				holder.singleGoodsLayout.setVisibility(View.GONE);
				holder.goodsDetailLayout.setVisibility(View.VISIBLE);

				// A recycled row still holds the thumbnails of the order it showed before, so they
				// are cleared before new ones are added.
				holder.goodsDetailLayout.removeAllViews();
				// Only indexes 0 to 2 get a thumbnail, so count ends at the smaller of the list
				// size and 3. With five products, thumbnails go at 0, 1 and 2 and the sign view
				// goes at index 3, after them.
				for (int i = 0; i < bean.getTemnProdResBeanList().size(); i++) {
					if (i < 3) {
						holder.goodsDetailLayout.addView(
								buildGoodsThumb(position, i), i);
						count++;
					}
				}

				holder.goodsDetailLayout.addView(activity
						.createSignLayout(), count);

			} else {
				// This branch handles both zero and one product. The guard below fills the name,
				// price and image only when a first entry exists and is not null.
				holder.singleGoodsLayout.setVisibility(View.VISIBLE);
				holder.goodsDetailLayout.setVisibility(View.GONE);

				if (bean.getTemnProdResBeanList().size() > 0
						&& bean.getTemnProdResBeanList().get(0) != null) {
					holder.goodsNameView.setText(bean.getTemnProdResBeanList()
							.get(0).getProdName());

					double value = NumberUtil.getDouble(bean
							.getTemnProdResBeanList().get(0).getProdPrice());
					holder.goodsPriceView
							.setText("￥"
									+ new DecimalFormat(
											AppConstants.FORMAT_PRICE)
											.format(value));
					
					TemnProdResBeanByOrder beanByOrder = bean.getTemnProdResBeanList().get(0);
					
					BasicApplication.imageLoader.displayImage(
 							bean.getTemnProdResBeanList()
									.get(0).getImgUrl(),
							holder.goodsImageView,
							BasicApplication.options_img_default_100);
				}
			}

			// 订单状态
			holder.orderTimeView.setText(bean.getOrdCreatedTime());
			holder.orderStateView.setText(bean.getOrdStatusNameNew());

			// The background and click listener are reset on every bind, because only the
			// status-"100" branch sets them and a recycled row would otherwise keep them.
			holder.orderStateView.setBackgroundColor(activity
					.getResources().getColor(R.color.transparent));
			holder.orderStateView.setOnClickListener(null);
			// Each of the two fixed status names gets the silver color. Otherwise a status id of
			// "100" makes the label an orange button that calls toBuyFee for this order, and any
			// other status gets deep orange text.
			if (!TextUtils.isEmpty(bean.getOrdStatusNameNew())) {
				if (bean.getOrdStatusNameNew().equals("已关闭")) {
					holder.orderStateView.setTextColor(activity
							.getResources().getColor(R.color.silver_order));
				} else if (bean.getOrdStatusNameNew().equals("已完成")) {
					holder.orderStateView.setTextColor(activity
							.getResources().getColor(R.color.silver_order));
				} else if ("100".equals(bean
						.getOrderStatusIdNew())) {
					holder.orderStateView.setTextColor(activity
							.getResources().getColor(R.color.white));
					holder.orderStateView
							.setBackgroundResource(R.drawable.selector_orange_button);
					holder.orderStateView
							.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									activity.toBuyFee(bean);
								}
							});

				} else {
					holder.orderStateView.setTextColor(activity
							.getResources().getColor(R.color.deep_orange_color));
				}
			}

			// The product total comes from the activity's sumProdNum for this position, not from
			// the size of the product list.
			holder.orderCountView.setText("共"
					+ activity.sumProdNum(position) + "件商品");

			// The order total is parsed as a float and formatted with the same price pattern used
			// for single-product prices.
			float allPrice = Float.valueOf(bean.getAllPrice());

			DecimalFormat df = new DecimalFormat(
					AppConstants.FORMAT_PRICE);
			holder.orderTotalView.setText("￥"
					+ df.format(allPrice));
		}

		return view;
	}

	/**
	 * Builds one thumbnail cell: a fixed 70 dp image with the product quantity centered below it.
	 * The margin is computed so that three cells fill the row width.
	 */
	private View buildGoodsThumb(final int position, final int index) {
		RelativeLayout rl = new RelativeLayout(activity);
		LayoutParams rlParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rl.setLayoutParams(rlParams);
		rlParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

		LayoutParams tParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// The three pixel sizes are computed once and stored on the activity. A value of 0 means
		// not yet computed, so later cells reuse the stored numbers.
		if (activity.lastPageCount == 0) {
			activity.lastPageCount = DeviceInfo
					.getInstance(activity.getApplicationContext()).getDisplayWidth()
					- DensityUtil.dip2px(10,
									DeviceInfo
											.getInstance(activity.getApplicationContext())
											.getDensity()) * 2;
		}

		if (activity.loadedPageCount == 0) {
			activity.loadedPageCount = DensityUtil.dip2px(70,
							DeviceInfo.getInstance(activity.getApplicationContext())
									.getDensity());
		}

		if (activity.pendingCount == 0) {
			activity.pendingCount = DensityUtil.dip2px(10,
							DeviceInfo.getInstance(activity.getApplicationContext())
									.getDensity()) + 21;
		}

		// For example, on a 720-pixel-wide screen where dip2px returns 20 for 10 dp and 140 for 70
		// dp, the row width is 720−40=680 and the fixed part is 20+21=41, giving (680−420−41)/3=73
		// pixels of left margin.
		tParams.leftMargin = (activity.lastPageCount - activity.loadedPageCount * 3 - activity.pendingCount) / 3;
		tParams.height = DensityUtil.dip2px(70,
						DeviceInfo.getInstance(activity.getApplicationContext())
								.getDensity());

		tParams.width = DensityUtil.dip2px(70,
						DeviceInfo.getInstance(activity.getApplicationContext())
								.getDensity());

		tParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

		ImageView iv = new ImageView(activity);
		// The id depends only on the row position, so every thumbnail in one row shares it. This
		// still works because each image is the only view with that id inside its own
		// RelativeLayout.
		iv.setId(998800 + 1 + position);
		iv.setLayoutParams(tParams);

		iv.setBackgroundResource(R.drawable.little_goods_bg2);

		iv.setPadding(
				0,
				DensityUtil.dip2px(4,
								DeviceInfo.getInstance(activity.getApplicationContext())
										.getDensity()), 0, DensityUtil.dip2px(5,
								DeviceInfo.getInstance(activity.getApplicationContext())
										.getDensity()));

		TemnProdResBeanByOrder bean = activity.orders
				.get(position).getTemnProdResBeanList().get(index);

		BasicApplication.imageLoader.displayImage(
				bean.getImgUrl(),
				iv,
				BasicApplication.options_img_default_100);

		LayoutParams numParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// Places the quantity text below the image by the image's id. RelativeLayout resolves this
		// rule even though the text is added before the image.
		numParams.addRule(RelativeLayout.BELOW, iv.getId());

		numParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
				RelativeLayout.TRUE);

		TextView textView = new TextView(activity);
		textView.setLayoutParams(numParams);
		textView.setTextSize(14);
		textView.setText(activity.orders.get(position)
				.getTemnProdResBeanList().get(index).getProdNum()
				+ "件");
		rl.addView(textView);
		rl.addView(iv);

		return rl;
	}

	/**
	 * Opens Y_PublishOrderCommentsActivity for one order, passing the order under the extra key
	 * "processedOrder".
	 */
	static class PublishCommentClickListener implements View.OnClickListener
	{
	    final CheckMyOrderAdapter adapter;
	    final UserOrdFormResBean bean;

	    public void onClick(View v)
	    {
	        Intent intent = new Intent(adapter.activity, Y_PublishOrderCommentsActivity.class);
	        intent.putExtra("processedOrder", bean);
	        adapter.activity.startActivity(intent);
	    }

	    PublishCommentClickListener(CheckMyOrderAdapter orderAdapter, UserOrdFormResBean order)
	    {
	        adapter = orderAdapter;
	        bean = order;
	    }
	}
}
