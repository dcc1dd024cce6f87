/*
 * Gives the shopping cart three server calls through one lazily created shared instance: checking
 * SKU status, querying shop delivery and refreshing cart contents. Each posts its request bean
 * with the inherited postDataWithAccessToken to a path on getHttpIpAddress(). It returns the
 * parsed result as BaseRes, which callers cast to SkuStatusRes, QueryShopsDeliveryRes or
 * RefreshShoppingcartInfoRes.
 */
package com.lanritia.android.member.api;

import android.content.Context;

import com.lanritia.android.member.activities.mothershop.netbean.reqbean.ConfirmShoppingCartSkuStatusReq;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.QueryShopsDeliveryReq;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.RefreshShoppingcartInfoReq;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.QueryShopsDeliveryRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.RefreshShoppingcartInfoRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.SkuStatusRes;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.businesslayer.ClientDataSupportV3;

public class ShopCartApi extends ClientDataSupportV3 {

	private static ShopCartApi INSTANCE = null;

	/**
	 * Protected rather than private, so code in this package or a subclass can build instances
	 * apart from the one held by getInstance.
	 */
	protected ShopCartApi(Context context) {
		super(context);
	}
	
	public synchronized static ShopCartApi getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new ShopCartApi(context);
		}
		return INSTANCE;
	}

	/**
	 * 验证状态
	 * @param req
	 * @return
	 */
	public BaseRes confirmShoppingCartSkuStatus(ConfirmShoppingCartSkuStatusReq req){
		// The SKU status path sits under /auth/o2o, while the other two calls use plain /o2o
		// paths.
		return postDataWithAccessToken(req, SkuStatusRes.class, getHttpIpAddress()+"/auth/o2o/shop/confirmShoppingCartSkuStatus.do");
	}
	
	
	public BaseRes queryShopsDelivery(QueryShopsDeliveryReq req){
		return postDataWithAccessToken(req, QueryShopsDeliveryRes.class, getHttpIpAddress()+"/o2o/shop/queryShopsDelivery.do");
	}
	
	public BaseRes refreshShoppingCartInfo(RefreshShoppingcartInfoReq req){
		return postDataWithAccessToken(req, RefreshShoppingcartInfoRes.class, getHttpIpAddress()+"/o2o/shop/refreshShoppingcartInfo.do");
	}
	
}
