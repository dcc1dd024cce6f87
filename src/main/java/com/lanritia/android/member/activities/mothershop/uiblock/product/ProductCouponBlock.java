/*
 * Shows up to three coupon names for one product id, using a ProductCouponListRes that must be set
 * through setCoupons before bindData runs. bindData looks the id up in the coupon map, stores that
 * entry's link for getLink, shows the container and fills one text view per coupon.
 */
package com.lanritia.android.member.activities.mothershop.uiblock.product;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanritia.android.member.R;
import com.lanritia.android.member.activities.mothershop.uiblock.UiBlockContent;
import com.lanritia.android.member.domain.mothershop.ProductCouponListRes;
import com.lanritia.android.member.domain.mothershop.ProductCouponListRes.CouponDefAndLinkBean;
import com.lanritia.android.member.domain.mothershop.ProductCouponListRes.CouponDefBean;

import java.util.List;

public class ProductCouponBlock implements UiBlockContent {
	private View view;
	private Context context;
	private ProductCouponListRes coupons; // 所有优惠券
	private String link;
	
	public ProductCouponBlock(View view){
		this.view = view;
		this.context = view.getContext();
	}
	
	public void setCoupons(ProductCouponListRes coupons) {
		this.coupons = coupons;
	}
	
	@Override
	public <T> void bindData(T data) {
		// The data must be the product id as a String; any other type fails this cast, while null
		// passes it and is caught by the check below.
		String prdId = (String) data;
		
		
		// With no coupons for the id the method returns before touching visibility or link, so the
		// view keeps its previous state.
		if(data==null || coupons==null || coupons.getSkuCouponMap()==null || coupons.getSkuCouponMap().get(prdId)==null || coupons.getSkuCouponMap().get(prdId).getCouponList()==null || coupons.getSkuCouponMap().get(prdId).getCouponList().isEmpty()){
			return;
		}
		
		CouponDefAndLinkBean bean = coupons.getSkuCouponMap().get(prdId);
		this.link = bean.getLink();
		List<CouponDefBean> cList = bean.getCouponList();
		
		TextView tv1 = (TextView) view.findViewById(R.id.tv_coupon_item1);
		TextView tv2 = (TextView) view.findViewById(R.id.tv_coupon_item2);
		TextView tv3 = (TextView) view.findViewById(R.id.tv_coupon_item3);

		if(cList==null || cList.isEmpty()){
			view.setVisibility(View.GONE);
			return;
		}else{
			view.setVisibility(View.VISIBLE);
		}
		
		// Only the first three coupons are shown: with five coupons, items 0 to 2 fill tv1 to tv3
		// and the rest are ignored.
		if(cList.size()>0){
			fillCouponItem(cList.get(0), tv1);
		}
		
		if(cList.size()>1){
			fillCouponItem(cList.get(1), tv2);
		}
		
		if(cList.size()>2){
			fillCouponItem(cList.get(2), tv3);
		}
		
	}
	

	private void fillCouponItem(CouponDefBean bean, TextView tv) {
		String text = bean.getName();
		
		if(!TextUtils.isEmpty(text)){
			tv.setVisibility(View.VISIBLE);
			tv.setText(text);
		}else{
			// INVISIBLE rather than GONE keeps the empty slot's space in the layout.
			tv.setVisibility(View.INVISIBLE);
		}
		
	}

	@Override
	public View getView() {
		return view;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

}
