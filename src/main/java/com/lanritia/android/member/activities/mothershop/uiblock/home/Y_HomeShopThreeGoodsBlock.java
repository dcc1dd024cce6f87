/*
 * Fills a home-page block with up to three recommended products of a nearby shop and opens the
 * product detail screen when one of them is tapped. The block wraps a container view given at
 * construction. update takes a NearbyTermnBean, turns its recommended list into Y_Product objects
 * stamped with the shop's code and name, and binds the first three to slot views found by numbered
 * tags. Each slot's click listener keeps the list built by that update, records the tap with the
 * statistics services and passes the chosen product to GoodsDetailActivity as a Parcelable extra.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mothershop.GoodsDetailActivity;
import com.lanritia.android.member.activities.mothershop.netbean.bean.NearbyTermnBean;
import com.lanritia.android.member.activities.mothershop.netbean.bean.ShopBaseInfoBean;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.bean.card.TemnProdResBean;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class Y_HomeShopThreeGoodsBlock implements Y_UIBlock {
	private static String TAG = Y_HomeShopThreeGoodsBlock.class.getSimpleName();
	private Context mContext;
	/**
	 * Set only through the setter and passed to Y_Product.createFromBean for every product; the
	 * shop code on each product comes from termnInfo instead.
	 */
	private String termCode;
	private String termName;
	/**
	 * Shop info from the last accepted update; the click listeners read it at tap time to build
	 * the page-view record.
	 */
	private ShopBaseInfoBean termnInfo;

	private List<Y_Product> prodList = new ArrayList<Y_Product>();
	private View container;

	public String getTermCode() {
		return termCode;
	}

	public void setTermCode(String termCode) {
		this.termCode = termCode;
	}

	public String getTermName() {
		return termName;
	}

	public void setTermName(String termName) {
		this.termName = termName;
	}

	public Y_HomeShopThreeGoodsBlock(View container) {
		this.container = container;
		mContext = container.getContext();
		inUI();
	}

	private void inUI() {
	}

	@Override
	public View getContentView() {
		return container;
	}

	@Override
	public <T> void update(T t) {
		// Only a non-null NearbyTermnBean is accepted and anything else hides the block, while a
		// missing shop info or an empty recommended list returns early and leaves the visibility
		// as it was.
		if (t == null || !(t instanceof NearbyTermnBean)) {
			container.setVisibility(View.GONE);
			return;
		}
		NearbyTermnBean nearbyTermnBean = (NearbyTermnBean) t;
		this.termnInfo = nearbyTermnBean.getTermnInfo();
		if (this.termnInfo == null) {
			return;
		}

		List<TemnProdResBean> temnProdResBeans = nearbyTermnBean.getRecommendPrdList();
		if (temnProdResBeans == null || temnProdResBeans.isEmpty()) {
			return;
		}

		// A new list is built on each update, so listeners bound by an earlier update keep the
		// list they captured.
		prodList = new ArrayList<Y_Product>();
		for (TemnProdResBean temnProdResBean : temnProdResBeans) {
			Y_Product p = Y_Product.createFromBean(temnProdResBean, termCode);
			p.setShopCode(termnInfo.getTermCode());
			p.setShopName(termnInfo.getTermName());
			prodList.add(p);
		}

		List<Y_Product> prods = prodList;
		if (prods == null || prods.isEmpty()) {
			return;
		}
		container.setVisibility(View.VISIBLE);
		// Slot count is the smaller of the product count and three: 5 products fill slots 1 to 3,
		// while 2 products fill slots 1 and 2 and leave slot 3 showing whatever it had before.
		int loopValue = 3;
		if (prods.size() > 3) {
			loopValue = 3;
		} else {
			loopValue = prods.size();
		}
		for (int i = 0; i < loopValue; i++) {
			final Y_Product prod = prods.get(i);

			// Slot views are found by a tag ending in i + 1, so the layout must tag its three
			// slots with suffixes 1, 2 and 3.
			RelativeLayout rl_layout = (RelativeLayout) container.findViewWithTag("rl_prod" + (i + 1));
			ImageView iv_icon = (ImageView) container.findViewWithTag("iv_goods_icon" + (i + 1));
			TextView tv_name = (TextView) container.findViewWithTag("tv_goods_name" + (i + 1));
			TextView tv_point = (TextView) container.findViewWithTag("tv_goods_point" + (i + 1));
			TextView tv_price = (TextView) container.findViewWithTag("tv_goods_price" + (i + 1));

			tv_name.setText(prod.getName());
			// The struck-through price view is filled but hidden, and the visible price goes into
			// the point view, both with a ¥ prefix.
			tv_price.setText("￥" + prod.getPrice());
			tv_price.setVisibility(View.GONE);
			tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			tv_point.setText("￥" + prod.getPrice());

			if (TextUtils.isEmpty(prod.getImgUrl())) {
				iv_icon.setImageResource(R.drawable.mothershopmyshop_product_def);
			} else {
				// A failure to start the image load is only logged, and the slot keeps its current
				// image.
				try {
					BasicApplication.imageLoader.displayImage(prod.getImgUrl(), iv_icon,
							BasicApplication.options_img_default_100);
				} catch (Exception e) {
					LogUtil.error(TAG, e.toString());
				}
			}
			rl_layout.setOnClickListener(new View.OnClickListener() {
				// Captures this update's list at listener creation, so the tapped index points
				// into the list that was bound to the slots.
				private final List<Y_Product> prodList = Y_HomeShopThreeGoodsBlock.this.prodList;

				@Override
				public void onClick(View v) {
					StatService.onEvent(mContext, "ShopHomeEvents", "intoProductDetails");
					BasicApplication.getInstance().trackEvent(mContext, "ShopHomeEvents", "intoProductDetails");
					Intent intent = new Intent(mContext, GoodsDetailActivity.class);
					// Dispatch uses view ids, not the tags used for lookup, so each slot container
					// needs both; ids rl_prod_1 to rl_prod_3 map to indexes 0 to 2, and the
					// page-view record is the product id and the shop code joined by a comma.
					switch (v.getId()) {
					case R.id.rl_prod_1:
						StatisticsUtil.addPV(mContext, "010033", prodList.get(0).getId()
								+ "," + termnInfo.getTermCode());
						intent.putExtra("Y_PRODUCT", (Parcelable) prodList.get(0));
						break;
					case R.id.rl_prod_2:
						StatisticsUtil.addPV(mContext, "010033", prodList.get(1).getId()
								+ "," + termnInfo.getTermCode());
						intent.putExtra("Y_PRODUCT", (Parcelable) prodList.get(1));
						break;
					case R.id.rl_prod_3:
						StatisticsUtil.addPV(mContext, "010033", prodList.get(2).getId()
								+ "," + termnInfo.getTermCode());
						intent.putExtra("Y_PRODUCT", (Parcelable) prodList.get(2));
						break;
					default:
						break;
					}
					mContext.startActivity(intent);
				}
			});
		}

	}

}
