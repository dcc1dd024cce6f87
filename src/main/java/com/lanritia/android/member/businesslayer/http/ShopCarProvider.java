/*
 * Sends shopping-cart requests through one lazily created shared instance. Each method posts its
 * request with the inherited postData helper to getHttpIpAddress() plus a fixed path, then returns
 * the parsed result typed as BaseRes. Unlike the other providers, it never calls
 * postDataWithAccessToken, even for its /auth path.
 */
package com.lanritia.android.member.businesslayer.http;

import android.content.Context;

import com.lanritia.android.member.activities.mothershop.netbean.reqbean.ConfirmShoppingCartSkuStatusReq;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.QueryShopsDeliveryReq;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.RefreshShoppingcartInfoReq;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.QueryShopsDeliveryRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.RefreshShoppingcartInfoRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.SkuStatusRes;
import com.lanritia.android.member.businesslayer.ClientDataSupportV3;
import com.lanritia.android.member.domain.base.BaseRes;

public class ShopCarProvider extends ClientDataSupportV3 {
	private static ShopCarProvider instance = null;

	/**
	 * The constructor is protected rather than private, so a subclass can build an object outside
	 * getInstance, and that object would not be the shared instance.
	 */
	protected ShopCarProvider(Context mContext) {
		super(mContext);
	}

	/**
	 * Only the first call creates the instance and uses its Context; the lock keeps concurrent
	 * first calls from creating two.
	 */
	public static synchronized ShopCarProvider getInstance(Context ct) {
		if (instance == null)
			instance = new ShopCarProvider(ct);
		return instance;
	}

	/**
	 * 确认购物车商品状态
	 */
	public BaseRes confirmShoppingCartSkuStatus(
			ConfirmShoppingCartSkuStatusReq req) {
		// This is the only call in this class under /auth; the other two use /o2o paths.
		return postData(req, SkuStatusRes.class, getHttpIpAddress()+
				"/auth/o2o/shop/confirmShoppingCartSkuStatus.do");
	}

	/**
	 * 获取店铺是否可配送的信息
	 * */
	public BaseRes queryShopsDelivery(QueryShopsDeliveryReq req) {
		return postData(req, QueryShopsDeliveryRes.class, getHttpIpAddress()+
				"/o2o/shop/queryShopsDelivery.do");
	}

	/**
	 * 刷新商品信息
	 */
	public BaseRes refreshShopCarProduct(RefreshShoppingcartInfoReq req) {
		return postData(req, RefreshShoppingcartInfoRes.class, getHttpIpAddress()+
				"/o2o/shop/refreshShoppingcartInfo.do");
	}
}
