/*
 * Fetches the discovery index, either logged in via postDataWithAccessToken on /auth/discovery or
 * as a visitor via postDataForVistor on the same path without /auth. The single instance comes
 * from the synchronized getInstance.
 */
package com.lanritia.android.member.api;

import android.content.Context;

import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.discovery.DiscoveryListReq;
import com.lanritia.android.member.domain.discovery.DiscoveryListRes;
import com.lanritia.android.member.businesslayer.ClientDataSupportV3;

public class DiscoveryApi extends ClientDataSupportV3 {
	@SuppressWarnings("unused")
	private final String tag = getClass().getSimpleName();
	public BaseRes getDiscoveryList(DiscoveryListReq req) {
		return postDataWithAccessToken(req, DiscoveryListRes.class, getHttpIpAddress() + "/auth/discovery/discoveryIndex.do");
	}
	public BaseRes getDiscoveryListUnauth(DiscoveryListReq req){
		return postDataForVistor(req, DiscoveryListRes.class, getHttpIpAddress() + "/discovery/discoveryIndex.do");
	}
	@SuppressWarnings("unused")
	private Context context;
	private DiscoveryApi(Context context) {
		super(context);
		this.context = context;
	}
	
	private static DiscoveryApi instance = null;
	/**
	 * Builds the object on the first call only; the Context given then is the one the base class
	 * keeps.
	 */
	public static synchronized DiscoveryApi getInstance(Context context){
        if (instance == null){
        	instance = new DiscoveryApi(context);
        }   
        return instance;
    }
}
