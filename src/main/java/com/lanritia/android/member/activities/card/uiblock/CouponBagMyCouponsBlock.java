/*
 * Fills a coupon-bag block from a QueryCouponListRes. It shows up to three coupons, each inflated
 * from coupon_selection_list_item and drawn by a PreOrderCouponBlock, and the title opens
 * CouponSelectionActivity for a result. Each coupon's left part opens its detail URL in
 * EventsDetailsActivity. Its right part, relabelled "使用", launches NavigatorHomeActivity and
 * finishes the current activity. Every launch uses the view's context, which must be an Activity
 * for the title and the use buttons.
 */
package com.lanritia.android.member.activities.card.uiblock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.card.netbean.resbean.QueryCouponListRes;
import com.lanritia.android.member.activities.mamashop.domain.QueryPreOrderCouponListResBean;
import com.lanritia.android.member.activities.mothershop.CouponSelectionActivity;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.activities.mothershop.uiblock.order.PreOrderCouponBlock;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.DensityUtil;

import java.util.List;

public class CouponBagMyCouponsBlock implements UiBlockContent {
	private static final String TAG = "U_CardCouponBagMyCouponsBlock";
	Context context;


	public CouponBagMyCouponsBlock(final View v) {
		view = v;
		context = v.getContext();
	}

	private View view;

	private <T extends View> T findViewById(int id) {
		return (T) view.findViewById(id);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> void bindData(T t) {

		// A wrong type or a null coupon list hides the block, and a later list shows it again. An
		// empty list keeps it visible with the no-coupon text and a disabled title.
		if (t == null || !(t instanceof QueryCouponListRes)) {
			view.setVisibility(View.GONE);
			return;
		}
		
	    final QueryCouponListRes bean = (QueryCouponListRes) t;
	    List<QueryPreOrderCouponListResBean> couponBeanList = bean.getQueryCouponListRes();

		if (couponBeanList == null) {
			view.setVisibility(View.GONE);
			return;
		}
		view.setVisibility(View.VISIBLE);
		
		View tvTitle = view.findViewById(R.id.tv_title);
		tvTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(context,CouponSelectionActivity.class);
				// The result comes back under REQUEST_SELECT, so the view's
				// context must be an Activity or the cast throws.
				it.putExtra("from_coupon_brand", true);
				((Activity)context).startActivityForResult(it,CouponSelectionActivity.REQUEST_SELECT);
			}
		});
		TextView tvNoCouponText = (TextView)view.findViewById(R.id.tv_nocoupon_text);
		
		// An empty list disables the title, so CouponSelectionActivity can only be opened when at
		// least one coupon exists.
		if (couponBeanList.isEmpty()) {
			tvTitle.setEnabled(false);
			tvNoCouponText.setVisibility(View.VISIBLE);
		} else {
			tvTitle.setEnabled(true);
			tvNoCouponText.setVisibility(View.GONE);
		}

		LinearLayout llContentCoupon = (LinearLayout) findViewById(R.id.ll_content_coupon);
		// Rows from an earlier bind are removed first, so a rebind never duplicates coupons. The
		// container is only ever made visible here, never hidden, so an empty list leaves its
		// earlier visibility in place.
		llContentCoupon.removeAllViews();
		
		if(!couponBeanList.isEmpty()){
			llContentCoupon.setVisibility(View.VISIBLE);
		}

		// 优惠券数量最多3个
		int i = 0;
		// The check runs before the increment. With five coupons, rows are added at i = 0, 1 and
		// 2, and the loop breaks at the fourth.
		for (QueryPreOrderCouponListResBean couponBean : couponBeanList) {
			if (i >= 3) {
				break;
			}
			i++;

			// 生成并显示优惠列表项
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// The 10 dp margins are converted to pixels for the current screen density.
			params.bottomMargin = DensityUtil.dip2px(context, 10);
			params.leftMargin = DensityUtil.dip2px(context, 10);

			View view1 = View.inflate(context,
					R.layout.coupon_selection_list_item, null);
			// 显示优惠券明细
			PreOrderCouponBlock couponBlock = new PreOrderCouponBlock(view1,true);
			// The row is bound first; the buttons and the "使用" label are applied after it.
			couponBlock.bindData(couponBean);
			// 给优惠券添加相关事件
			bindCouponButtons(couponBlock);
			((TextView)couponBlock.findView(R.id.tv_select)).setText("使用");
			llContentCoupon.addView(couponBlock.getView(), params);
		}
	}

	/**
	 * 打开优惠详情，直接打开优惠的dtlUrl即可
	 * 
	 * @param couponItem
	 */
	private void openCouponDetail(PreOrderCouponBlock couponItem) {
		// 优惠详情
		QueryPreOrderCouponListResBean coupon = couponItem.getCoupon();
		// A null coupon or an empty dtlUrl shows a short toast and opens nothing.
		if (coupon == null || TextUtils.isEmpty(coupon.getDtlUrl())) {
			Toast.makeText(context, "无相关详情", Toast.LENGTH_SHORT).show();
			return;
		}

		// 活动URL
		String url = coupon.getDtlUrl();
		// 确保url为可直接打开的，如果是相对路径，则加上application根路径
		if (!TextUtils.isEmpty(url) && !url.startsWith("http:") && !url.startsWith("https:")) {
			// For example, "act/1.html" becomes the app's HTTP base + "/act/1.html"; a url that
			// starts with "/" would give a double slash.
			url = BasicApplication.getInstance().getHttpUrl() + "/" + url;
		}

		if (!TextUtils.isEmpty(url)) {
			// 打开相关详情
			Intent intent = new Intent(context, EventsDetailsActivity.class);
			// The detail page receives the full URL under the "url" extra.
			intent.putExtra("url", url);
			context.startActivity(intent);
		} else {
			Toast.makeText(context, "无相关详情", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 给优惠券添加事件
	 */
	private void bindCouponButtons(final PreOrderCouponBlock couponItem) {
		// 左边的优惠券详情按钮
		View rl_coupon_left = couponItem.findView(R.id.rl_coupon_left);

		// Both views come from this row's own layout, so each listener holds its own row's
		// PreOrderCouponBlock.
		View ll_coupon_right = couponItem.findView(R.id.ll_coupon_right);

		// 优惠券详情
		rl_coupon_left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 打开优惠详情，直接打开优惠的dtlUrl即可
				openCouponDetail(couponItem);
			}
		});
		
		//点击使用
		ll_coupon_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,NavigatorHomeActivity.class);
				// NavigatorHomeActivity gets the "from_coupon" flag. The finish that follows needs
				// the context to be an Activity, or the cast throws after the launch.
				intent.putExtra("from_coupon", true);
				context.startActivity(intent);
				((Activity)context).finish();
			}
		});

	}

	@Override
	@Deprecated
	public View getView() {
		return null;
	}
}
