/*
 * Fills a coupon section from a QueryCouponListRes. If the input is null, of another type, or has
 * a null list, the container is hidden. Otherwise the container is shown, the title is wired to
 * open the full coupon list, and up to three coupon rows are rendered. Rows are inflated on each
 * update, filled by Y_CouponItemBlock, and recorded in couponRows so the next update can remove
 * them first. Tapping either half of a row calls goToCouponDetailActivity, which resolves the
 * detail URL and opens EventsDetailsActivity. The container is cast to LinearLayout, so it must be
 * one.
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

import com.baidu.mobstat.StatService;
import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.NavigatorHomeActivity;
import com.lanritia.android.member.activities.card.netbean.resbean.QueryCouponListRes;
import com.lanritia.android.member.activities.mamashop.domain.QueryPreOrderCouponListResBean;
import com.lanritia.android.member.activities.mothershop.EventsDetailsActivity;
import com.lanritia.android.member.activities.mothershop.MotherShopHomeController;
import com.lanritia.android.member.activities.mothershop.uiblock.Y_UIBlock;
import com.lanritia.android.member.activities.mothershop.uiblock.order.Y_CouponItemBlock;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.ToastUtil;
import com.lanritia.android.member.util.NetworkUtil;
import com.lanritia.android.member.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class U_CardCouponBagMyCouponsBlock implements Y_UIBlock{
	private static final String TAG = "U_CardCouponBagMyCouponsBlock";
	private View container = null;
	private Context mContext = null;
	/**
	 * Holds the rows added by the last update, so a later update removes exactly those views and
	 * leaves the fixed children (title, empty-state text) in place.
	 */
	private final List<View> couponRows = new ArrayList<View>();
	
	public U_CardCouponBagMyCouponsBlock(View container) {
		super();
		this.container = container;
		// The context comes from the container view, and the visitor login path casts it to
		// Activity, so the view must belong to an Activity.
		this.mContext = container.getContext();
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> void  update(T t){
		// Any argument other than a QueryCouponListRes, including null, hides the whole section
		// instead of throwing.
		if(t!=null&&(t instanceof QueryCouponListRes)){
			final QueryCouponListRes res = (QueryCouponListRes) t;
			List<QueryPreOrderCouponListResBean> couponList=res.getQueryCouponListRes();
			if(couponList!=null){
				container.setVisibility(View.VISIBLE);
				View tv_title=getView(R.id.tv_title);
				// Each update replaces the title listener, so the click always uses the latest res
				// and its coupon URL.
				tv_title.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							StatService.onEvent(mContext, "CouponList", "open");
							//友盟
							BasicApplication.getInstance().trackEvent(mContext, "CouponList", "open");
							
							// Without network a toast is shown. Visitors are sent to login with
							// NavigatorHomeActivity as the target. Everyone else gets the coupon
							// URL appended to the base URL and handled as an advertisement click.
							if (NetworkUtil.isNetworkAvailable(mContext)) {
								BasicApplication app = BasicApplication.getInstance();
								if (app.isVisitor()) {
									app.goToLogin((Activity) mContext, null,
											NavigatorHomeActivity.class, null);
							}else{
								MotherShopHomeController.getInstance(mContext)
								.clickAdvertisement(BasicApplication.getInstance().getHttpUrl() + res.getCouponUrl());
							   	}	
							} else {
								ToastUtil.showShortToast(mContext.getResources().getString(R.string.check_network), mContext);
							}
						}
					});
				
				
				TextView no_coupon = getView(R.id.tv_nocoupon_text);
				
				// An empty list still shows the section, but with the title disabled and the
				// no-coupon text visible; a non-empty list reverses both.
				if(couponList.isEmpty()){
					tv_title.setEnabled(false);
					no_coupon.setVisibility(View.VISIBLE);
				}else{
					tv_title.setEnabled(true);
					no_coupon.setVisibility(View.GONE);
				}
				
				// Removing the previous rows first keeps repeated updates from stacking duplicate
				// rows.
				for (View row : couponRows) {
					((LinearLayout) container).removeView(row);
				}
				couponRows.clear();
				int count = 0;
				for (QueryPreOrderCouponListResBean bean : couponList) {//只显示前3张
					// Caps the section at three rows. With five coupons, items 0, 1 and 2 are
					// added, and the loop breaks when count reaches 3.
					if(count>= 3){
						break;
					}
					count++;
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					// The 10dp bottom and left margins are converted to pixels for the current
					// screen density.
					layoutParams.bottomMargin = DensityUtil.dip2px(mContext, 10);
					layoutParams.leftMargin = DensityUtil.dip2px(mContext, 10);
					
					View couponSingleView = View.inflate(mContext, R.layout.coupon_selection_list_item, null);
					final Y_CouponItemBlock block = new Y_CouponItemBlock(couponSingleView,true);

					block.update(bean);//加入数据
					setListener(block);
					TextView tv_select=(TextView) block.get(R.id.tv_select);
					// Each row's select label is overwritten with the text meaning "use".
					tv_select.setText("使用");
					LinearLayout containLayout = (LinearLayout) container;
					containLayout.addView(block.getContentView(),layoutParams);
					couponRows.add(block.getContentView());
				}
			}else{
				container.setVisibility(View.GONE);
			}
		}else{
			container.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Shows a short toast saying there are no details when the row has no bean or the bean's
	 * detail URL is empty. Otherwise it starts EventsDetailsActivity with the resolved address.
	 */
	private void goToCouponDetailActivity(final Y_CouponItemBlock block){
		QueryPreOrderCouponListResBean bean = block.getBean();
		if(bean==null||TextUtils.isEmpty(bean.getDtlUrl())){
			Toast.makeText(mContext, "无相关详情",Toast.LENGTH_SHORT).show();
			return;
		}
		final String url= bean.getDtlUrl();
		String url_n = url;
		// Only URLs starting with "http:" or "https:" are used as given; anything else is joined to the host
		// with "/", so "coupon/1" becomes getHttpAddr() + "/coupon/1".
		if(!TextUtils.isEmpty(url)&&!url.startsWith("http:")&&!url.startsWith("https:")){
			url_n = BasicApplication.getInstance().getHttpUrl()+"/"+url;
		}
		
		// The earlier empty check already returned, so url_n is non-empty here and is passed under
		// the "url" extra.
		if(!TextUtils.isEmpty(url_n)){
			Intent coupon = new Intent(mContext, EventsDetailsActivity.class);
			coupon.putExtra("url", url_n);
			mContext.startActivity(coupon);
		}else{
			Toast.makeText(mContext, "无相关详情",Toast.LENGTH_SHORT).show();
		}
	}
   
    /**
     * Both the left area and the right "use" area of a row open the same detail screen for that
     * row's bean.
     */
    private void setListener(final Y_CouponItemBlock block){
    	View rl_coupon_left = block.get(R.id.rl_coupon_left);
    	View ll_coupon_right = block.get(R.id.ll_coupon_right);

    	rl_coupon_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goToCouponDetailActivity(block);
			}
		});
    	//点击使用按钮
    	ll_coupon_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			QueryPreOrderCouponListResBean bean = block.getBean();
			goToCouponDetailActivity(block);
			}
		});
    	
    }
    
    @Deprecated
	@Override
	public View getContentView() {
		return null;
	}


	/**
	 * The cast is unchecked, so the caller's expected type must match the view actually found, or
	 * a ClassCastException is thrown at the assignment.
	 */
	private <T extends View> T getView(int resid) {
		return (T) container.findViewById(resid);
	}

	
}
