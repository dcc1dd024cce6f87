/*
 * Three shop queries on one lazily created shared instance; each appends its path to
 * getHttpIpAddress() and returns the helper's BaseRes unchanged. The constructor keeps no Context
 * field and passes it only to the base class.
 */
package com.lanritia.android.member.api;

import android.content.Context;

import com.lanritia.android.member.domain.babyshop.ConcernedShopReq;
import com.lanritia.android.member.domain.babyshop.ConcernedShopRes;
import com.lanritia.android.member.domain.babyshop.NearShopReq;
import com.lanritia.android.member.domain.babyshop.NearShopRes;
import com.lanritia.android.member.domain.babyshop.ShopDetailedReq;
import com.lanritia.android.member.domain.babyshop.ShopDetailedRes;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.businesslayer.ClientDataSupportV3;

/**
 * Shop lookups. Concerned shops and shop detail need login. Nearby shops go through
 * postDataForVistor on a path without /auth.
 */
public class ShopApi extends ClientDataSupportV3 {
	private static ShopApi instance = null;
	private ShopApi(Context context) {
		super(context);
	}
	
	/**
	 * synchronized so only one instance is built; it keeps the first Context it receives.
	 */
	public static synchronized ShopApi getInstance(Context context){
        if (instance == null){
        	instance = new ShopApi(context);
        }   
        return instance;
   }
	public BaseRes getConcernedShops(ConcernedShopReq reqData){
		// Concerned-shop list and shop detail share the /auth/mall/side prefix and V2P2 endpoints.
		return postDataWithAccessToken(reqData,ConcernedShopRes.class,getHttpIpAddress()+"/auth/mall/side/relationShopListV2P2.action");
	}
	public BaseRes getNearShops(NearShopReq reqData){
		// The nearby list sits under /mall/side, the same segment as the two logged-in calls.
		return postDataForVistor(reqData,NearShopRes.class,getHttpIpAddress()+"/mall/side/sideShopList.action");
	}
	public BaseRes getShopDetail(ShopDetailedReq reqData){
		return postDataWithAccessToken(reqData,ShopDetailedRes.class,getHttpIpAddress()+"/auth/mall/side/relationShopDetailV2P2.action");
	}
}
