/*
 * Fills a horizontal group with up to three recommended products related to the one being viewed,
 * each showing an image, a name and a price. update rebuilds the group from a
 * RecommendRelativeProdRes on every call. It hides the block when the response or its list is
 * missing or empty. Tapping an item opens the detail screen for that product and finishes the
 * current screen, so the block's context must be an Activity.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.GoodsDetailActivity;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.bean.mothershop.ProdDetlRes;
import com.lanritia.android.member.bean.mothershop.RecommendRelativeProdRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.statistic.StatisticsUtil;

/**
 * 类别:新店/专柜，点击商品的把相关度高的商品配搭推荐在相关度商品信息
 */
public class Y_ProductRecomndProductsInfoBlock implements Y_UIBlock {
	private final static String TAG = "Y_ProductRecomndProductsInfoBlock";
	private final Context mContext;
	private final View container;

	/**
	 *
	 * @param contentView
	 *            相关商品推荐的根布局
	 */
	public Y_ProductRecomndProductsInfoBlock(final View contentView) {
		this.container = contentView;
		mContext = container.getContext();
	}

	/**
	 * @param t
	 *            RecommendRelativeProdRes
	 */
	@Override
	public <T> void update(T t) {
		if ((t == null) || !(t instanceof RecommendRelativeProdRes)) {
			container.setVisibility(View.GONE);
		} else {
			RecommendRelativeProdRes res = (RecommendRelativeProdRes) t;
			if (null == res.getRecommendRelativeProdResBeanList() || res.getRecommendRelativeProdResBeanList().isEmpty()) {
				container.setVisibility(View.GONE);
				return;
			}
			container.setVisibility(View.VISIBLE);
			// Three items share the screen width minus two ddiy10 gaps; for example, a 1080 px
			// display with a ddiy10 of 30 px gives (1080 - 60) / 3 = 340 px per item.
			final int relativeLayout_width = (((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth() - mContext
					.getResources().getDimensionPixelSize(R.dimen.ddiy10) * 2) / 3;
			LinearLayout linearLayout_connect_goods_group = (LinearLayout) container.findViewById(R.id.linearLayout_connect_goods_group);
			linearLayout_connect_goods_group.removeAllViews();

			for (int i = 0; i < res.getRecommendRelativeProdResBeanList().size(); i++) {
				// Items past the third are skipped, so at most three are shown whatever the length
				// of the list.
				if (i < 3) {
					final ProdDetlRes prodDetlres = res.getRecommendRelativeProdResBeanList().get(i);

					View v = LayoutInflater.from(mContext).inflate(R.layout.item_recomment_connect, null);

					// Applies the computed third-of-screen width to the item's rl_main and lets
					// its height follow its content.
					resetLayoutParams(relativeLayout_width, v);
					
					ImageView imageView = (ImageView) v.findViewById(R.id.imageView_goods2);
					TextView textView_title2 = (TextView) v.findViewById(R.id.textView_title2);
					TextView textView_price2 = (TextView) v.findViewById(R.id.textView_price2);
					// 相关度高商品的图片
					BasicApplication.imageLoader.displayImage(prodDetlres.getImgUrl(), imageView, BasicApplication.options_img_default_100);

					// 相关度高商品的名称
					textView_title2.setText(prodDetlres.getProdName());
					//相关度高商品的价格
					textView_price2.setText("￥" + prodDetlres.getPrice());
					

					// 相关度高商品的点击事件
					v.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Records a page view under this event code before leaving.
							StatisticsUtil.addPV(mContext,"020315");
							Intent intent = new Intent(mContext, GoodsDetailActivity.class);
							// The product id goes in the "proId" extra, and the current activity
							// is finished so the new detail screen replaces it instead of stacking
							// on top of it.
							intent.putExtra("proId", prodDetlres.getProdId());
							mContext.startActivity(intent);
							((Activity) mContext).finish();
						}
					});
					// The group is cleared before the loop, so each update shows only the items it
					// adds.
					linearLayout_connect_goods_group.addView(v);
				}
			}
		}

	}

	/**
	 * 把推荐商品项的宽度设为给定宽度，高度自适应
	 * @param relativeLayout_width
	 * @param v
	 */
	private void resetLayoutParams(int relativeLayout_width, View v) {
		RelativeLayout relativeLayout_main = (RelativeLayout) v.findViewById(R.id.rl_main);
		// The existing params object is changed in place without a call to setLayoutParams; the
		// new width takes effect when the item is laid out after being added to the group.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout_main.getLayoutParams();
		layoutParams.width = relativeLayout_width;
		layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
	}
	
	@Override
	@Deprecated
	public View getContentView() {
		// Returns null rather than the container, so callers must keep their own reference to the
		// root view.
		return null;
	}

	private<T extends View> T getView(int viewId) {
		return (T)container.findViewById(viewId);
	}

}
