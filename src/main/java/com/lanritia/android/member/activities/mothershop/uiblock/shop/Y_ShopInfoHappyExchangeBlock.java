/*
 * Shows three exchange products, each with its point cost and a struck-through price, and links to
 * an exchange category page. update accepts a List of products, copies it into prodList, and hides
 * the area when fewer than three are given. Otherwise it fills three slots whose views it finds by
 * tag strings ending in 1 to 3 and loads each product's image. Each slot gets a click handler that
 * logs statistics and opens GoodsDetailActivity with the product picked by the clicked view's id.
 * Clicking the label opens the category page with the current term code and name, read at click
 * time.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.GoodsDetailActivity;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticsUtil;
import com.lanritia.android.member.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class Y_ShopInfoHappyExchangeBlock implements Y_UIBlock {
	private static final String TAG = "Y_ShopInfoHappyExchangeBlock";
	private final View container;
	/**
	 * Taken from the container; the click handlers use it to start activities, so it must be able
	 * to do so.
	 */
	private final Context mContext;
	/**
	 * Holds the products the slot click handlers read by index 0 to 2; update refills it on every
	 * accepted call.
	 */
	private final List<Y_Product> prodList = new ArrayList<Y_Product>();
	private boolean isEmpty = false;
	private String termCode;
	private String termName;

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

	@Override
	@Deprecated
	public View getContentView() {
		// Returns null, unlike the other blocks here, so the container can't be reached through
		// this method.
		return null;
	}

	private <T extends View> T getView(int res) {
		return (T) container.findViewById(res);
	}

	public Y_ShopInfoHappyExchangeBlock(View container) {
		this.container = container;
		this.mContext = container.getContext();
	}

	@SuppressWarnings("unchecked")	
	@Override
	public <T> void update(T data) {
		// Only the List type is checked, not its elements; a list holding other types fails with
		// ClassCastException when resp.get(i) is assigned to a Y_Product.
		if (data == null || !(data instanceof List)) {
			container.setVisibility(View.GONE);
			isEmpty = true;
			return;
		}

		// Clearing first makes indices 0 to 2 refer to this call's products rather than an earlier
		// call's.
		if (prodList != null) {
			prodList.clear();
		}

		List<Y_Product> resp = (List<Y_Product>) data;

		if (resp == null || resp.isEmpty()) {
			isEmpty = true;
			container.setVisibility(View.GONE);
		} else {
			// The loop below adds the first three products again, so 4 products give 4 + 3 = 7
			// entries; get(0) to get(2) still return the list's first three.
			prodList.addAll(resp);
			// Fewer than three products hide the whole area; partial rows are never shown.
			if (prodList.size() < 3) {
				isEmpty = true;
				container.setVisibility(View.GONE);
			} else {
				isEmpty = false;
				container.setVisibility(View.VISIBLE);
				container.findViewById(R.id.tv_exchange_label).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								StatisticsUtil.addPV(mContext, "020026");
								Intent intent = new Intent(mContext,
										EventsDetailsActivity.class);
								
								intent.putExtra("url",
										BasicApplication.getInstance().getHttpUrl()
												+ "/html5/o2o/terminal/exchange_products_category.html?temnCode="
												+ termCode + "&termName="
												+ Uri.encode(termName));
								
								mContext.startActivity(intent);
							}
						});
				// Works out to the smaller of the size and 3; having passed the check above it is
				// always 3, e.g. 5 products give 3.
				int loopValue;
				if (resp.size() > 3) {
					loopValue = 3;
				} else {
					loopValue = resp.size();
				}
				for (int i = 0; i < loopValue; i++) {
					Y_Product prod = resp.get(i);
					prodList.add(prod);

					RelativeLayout rl_layout = (RelativeLayout) container
							.findViewWithTag("rl_prod" + (i + 1));
					ImageView iv_icon = (ImageView) container
							.findViewWithTag("iv_goods_icon" + (i + 1));
					TextView tv_name = (TextView) container
							.findViewWithTag("tv_goods_name" + (i + 1));
					TextView tv_point = (TextView) container
							.findViewWithTag("tv_goods_point" + (i + 1));
					TextView tv_price = (TextView) container
							.findViewWithTag("tv_goods_price" + (i + 1));

					tv_name.setText(prod.getName());
					tv_price.setText("￥" + prod.getPrice());
					// setFlags replaces all of the paint's flags with strike-through alone, so
					// other flags it had are cleared.
					tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
					tv_point.setText(prod.getConsumePoint() + "分");

					if (TextUtils.isEmpty(prod.getImgUrl())) {// 使用默认图标
						iv_icon.setImageResource(R.drawable.mothershopmyshop_product_def);
					} else {// 加载网络图片
						// If displayImage throws, the error is logged and the icon keeps whatever
						// image it already had.
						try {
							BasicApplication.imageLoader.displayImage(
									prod.getImgUrl(), iv_icon,
									BasicApplication.options_img_default_100);
						} catch (Exception e) {
							LogUtil.error(TAG, e.toString());
						}
					}
					rl_layout.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							StatService.onEvent(mContext,
									"ShopHomeEvents", "intoProductDetails");
							BasicApplication.getInstance().trackEvent(mContext, 
									"ShopHomeEvents", "intoProductDetails");

							Intent intent = new Intent(mContext,
									GoodsDetailActivity.class);
							// The slot is matched by id, not tag, so each slot view needs id
							// rl_prod_1 to rl_prod_3; any other id falls to default and starts the
							// activity with no product extra.
							switch (v.getId()) {
							case R.id.rl_prod_1:
								StatisticsUtil.addPV(mContext, "020027");
								// The cast requires Y_Product to be Parcelable; otherwise this
								// throws ClassCastException on click.
								intent.putExtra("Y_PRODUCT", (Parcelable) prodList.get(0));

								break;
							case R.id.rl_prod_2:
								StatisticsUtil.addPV(mContext, "020028");
								intent.putExtra("Y_PRODUCT", (Parcelable) prodList.get(1));
								break;
							case R.id.rl_prod_3:
								StatisticsUtil.addPV(mContext, "020029");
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
	}

	public void setTermInfo(String termCode2, String termName2) {
		setTermCode(termCode2);
		setTermName(termName2);
	}

	public boolean isEmpty() {
		return isEmpty;
	}
}
