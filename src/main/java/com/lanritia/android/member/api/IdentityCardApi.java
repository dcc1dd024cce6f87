/*
 * Wraps the identity-document calls of the member server in one shared object. Each endpoint
 * method posts its request bean to a fixed path on getHttpIpAddress() through the inherited
 * postDataWithAccessToken, then returns the parsed reply. The list, add, picture-upload and detail
 * calls parse into IdentityCardRes and cast the result back to it. Delete and set-default parse
 * into plain BaseRes. The methods keep no state of their own, so they can be called in any order.
 */
package com.lanritia.android.member.api;

import android.content.Context;

import com.lanritia.android.member.activities.user.netbean.reqbean.AddIdentityCardReq;
import com.lanritia.android.member.activities.user.netbean.reqbean.IdentityCardIdReq;
import com.lanritia.android.member.activities.user.netbean.resbean.IdentityCardRes;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.businesslayer.ClientDataSupportV3;

/**
 * Identity document endpoints. All of them go through postDataWithAccessToken on paths under
 * /o2o/shop, which have no /auth prefix, so no token is sent.
 */
public class IdentityCardApi extends ClientDataSupportV3 {

	private static IdentityCardApi INSTANCE = null;
	private final String tag = getClass().getSimpleName();
	private final Context context;

	private IdentityCardApi(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Creates the instance on first use under the class lock. The Context from that first call is
	 * the one kept; contexts passed on later calls are ignored.
	 */
	public synchronized static IdentityCardApi getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new IdentityCardApi(context);
		}
		return INSTANCE;
	}
	
	/**
	 * 获取证件列表
	 * 
	 * @param req
	 * @return
	 */
	public IdentityCardRes getIdentityCards(BaseReq req) {
		BaseRes res = postDataWithAccessToken(req, IdentityCardRes.class, getHttpIpAddress() + "/o2o/shop/getIdentityCards.do");
		// The cast holds only if postDataWithAccessToken returns an IdentityCardRes for the class
		// passed in. A null result passes through the cast unchanged.
		return (IdentityCardRes) res;
	}
	
	/**
	 * 添加证件
	 * 
	 * @param req
	 * @return
	 */
	public IdentityCardRes addIdentityCard(AddIdentityCardReq req) {
		BaseRes res = postDataWithAccessToken(req, IdentityCardRes.class, getHttpIpAddress() + "/o2o/shop/addIdentityCardAndroid.do");
		return (IdentityCardRes) res;
	}
	
	/**
	 * 删除证件
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes deleteIdentityCard(IdentityCardIdReq req) {
		// Parses into plain BaseRes, so the caller gets only the common result fields and no card
		// data; setDefaultIdentityCard does the same.
		BaseRes res = postDataWithAccessToken(req, BaseRes.class, getHttpIpAddress() + "/o2o/shop/deleteIdentityCard.do");
		return res;
	}
	
	/**
	 * 设置默认证件
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes setDefaultIdentityCard(IdentityCardIdReq req) {
		BaseRes res = postDataWithAccessToken(req, BaseRes.class, getHttpIpAddress() + "/o2o/shop/setDefaultIdentityCard.do");
		return res;
	}
	
	/**
	 * 添加证件上传图片
	 * @param req
	 * @return
	 */
	public IdentityCardRes addIdentityCardPic(AddIdentityCardReq req) {
		// Takes the same AddIdentityCardReq as addIdentityCard but posts to the picture-upload
		// path; both parse into IdentityCardRes.
		BaseRes res = postDataWithAccessToken(req, IdentityCardRes.class, getHttpIpAddress() + "/o2o/shop/addIdentityCardPicAndroid.do");
		return (IdentityCardRes) res;
	}
	
	/**
	 * 证件详情
	 * @param req
	 * @return
	 */
	public IdentityCardRes getIdentityCardInfo(IdentityCardIdReq req) {
		BaseRes res = postDataWithAccessToken(req, IdentityCardRes.class, getHttpIpAddress() + "/o2o/shop/getIdentityCardInfo.do");
		return (IdentityCardRes) res;
	}
}
