/*
 * Wraps card, shop, product, points, coupon and terminal-code endpoints; each method appends a
 * fixed path to getHttpIpAddress() and hands the request, a response class and that URL to a
 * helper inherited from ClientDataSupportV3. The caller gets the helper's result unchanged, typed
 * as BaseRes, with the class argument naming the response type expected for that endpoint. Paths
 * under /auth go through postDataWithAccessToken. getTemnProdsUnauth and getCategoryProdsUnauth go
 * through postDataForVistor. Methods hold no state of their own, so they can be called in any
 * order once getInstance has built the shared object.
 */
package com.lanritia.android.member.api;

import android.content.Context;

import com.lanritia.android.member.activities.card.netbean.reqbean.ApplyCouponReq;
import com.lanritia.android.member.activities.card.netbean.reqbean.QueryMyCouponsReq;
import com.lanritia.android.member.activities.card.netbean.resbean.ApplyCouponRes;
import com.lanritia.android.member.activities.card.netbean.resbean.QueryCouponListRes;
import com.lanritia.android.member.activities.shop.netbean.reqbean.QueryHadCardShopReq;
import com.lanritia.android.member.activities.shop.netbean.resbean.QueryHadCardShopRes;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.card.ApplyMembspCardReq;
import com.lanritia.android.member.domain.card.ApplyMembspCardRes;
import com.lanritia.android.member.domain.card.MemberCardSideShopsReq;
import com.lanritia.android.member.domain.card.MemberCardSideShopsRes;
import com.lanritia.android.member.domain.card.MemberCardsReq;
import com.lanritia.android.member.domain.card.MemberCardsRes;
import com.lanritia.android.member.domain.card.QueryAYSPointReq;
import com.lanritia.android.member.domain.card.QueryAYSPointRes;
import com.lanritia.android.member.domain.card.SetMyFavouriteCardReq;
import com.lanritia.android.member.domain.card.SetMyFavouriteCardRes;
import com.lanritia.android.member.domain.card.ShopPrivlgsReq;
import com.lanritia.android.member.domain.card.ShopPrivlgsRes;
import com.lanritia.android.member.domain.card.SubTerminalInfoReq;
import com.lanritia.android.member.domain.card.SubTerminalInfoRes;
import com.lanritia.android.member.domain.card.TemnProdsReq;
import com.lanritia.android.member.domain.card.TemnProdsRes;
import com.lanritia.android.member.domain.discovery.GetTerminalCodeReq;
import com.lanritia.android.member.domain.mothershop.CategoryProdReq;
import com.lanritia.android.member.domain.mothershop.CategoryProdRes;
import com.lanritia.android.member.businesslayer.ClientDataSupportV3;

public class CardApi extends ClientDataSupportV3 {

	/**
	 * Set by the constructor and not read by any method in this class; the same Context also
	 * reaches the base class through super.
	 */
	private Context context;
	
	/**
	 * Filled lazily by getInstance and never cleared here, so it keeps for the life of the process
	 * the object built from the first Context passed in.
	 */
	private static CardApi instance = null;
	
	/**
	 * Private, so getInstance is the only way to obtain an instance.
	 */
	private CardApi(Context context) { 
		super(context);
		this.context = context;
	}
	
	/**
	 * synchronized so two threads calling first at once cannot both see null and build two
	 * objects. The context argument only matters on the first call: calling with an Activity and
	 * later with the Application context still returns the object built with the Activity.
	 */
	public static synchronized CardApi getInstance(Context context){
		if (instance == null){
			instance = new CardApi(context);
		}
		return instance;
	}

	/*
	 * 查询关注店铺接口
	 */
	public BaseRes getMemberCardSideShops(MemberCardSideShopsReq req) {
		// Needs login: /auth path posted through postDataWithAccessToken.
		return postDataWithAccessToken(req, MemberCardSideShopsRes.class, getHttpIpAddress()
				+ "/auth/shop/memberCardSideShops.action");
	}
	
	/*
	 * 查询关注店铺接口
	 * 无需登陆
	 */
	public BaseRes getMemberCardSideShopsUnauth(MemberCardSideShopsReq req) {
		// Expects the same response class as getMemberCardSideShops, but the path drops both the
		// /auth and /shop segments and points under /o2o.
		return postDataWithAccessToken(req, MemberCardSideShopsRes.class, getHttpIpAddress()
				+ "/o2o/memberCardSideShops.action");
	}
	
	/*
	 * 查询卡片列表（shopList）
	 */
	public BaseRes queryHadCardShops(QueryHadCardShopReq req){
		// Uses a .do endpoint rather than .action; the Unauth twin below differs only by the
		// missing /auth prefix.
		return postDataWithAccessToken(req, QueryHadCardShopRes.class, getHttpIpAddress() + "/auth/o2o/shop/queryAllSideShop.do");
	}
	/*
	 * 查询卡片列表（shopList） 无需登陆
	 */
	public BaseRes queryHadCardShopsUnauth(QueryHadCardShopReq req){
		return postDataWithAccessToken(req, QueryHadCardShopRes.class, getHttpIpAddress() + "/o2o/shop/queryAllSideShop.do");
	}

	/*
	 * 查询卡片详情（memberCardList）
	 */
	public BaseRes getMemberCards(MemberCardsReq req) {
		return postDataWithAccessToken(req, MemberCardsRes.class, getHttpIpAddress() + "/auth/shop/memberCards.action");
	}
	
	
	/*
	 * 查询卡片详情
	 * 无需登陆
	 */
	public BaseRes getMemberCardsUnauth(MemberCardsReq req) {
		return postDataWithAccessToken(req, MemberCardsRes.class, getHttpIpAddress() + "/o2o/memberCardSideShops.action");
	}

	/*
	 * 查询商家特权
	 */
	public BaseRes getShopPrivileges(ShopPrivlgsReq req) {
		return postDataWithAccessToken(req, ShopPrivlgsRes.class, getHttpIpAddress()
				+ "/auth/shop/privilege/shopPrivlgs.action");
	}

	/*
	 * 申请会员卡接口
	 */
	public BaseRes applyMembspCard(ApplyMembspCardReq req) {
		return postDataWithAccessToken(req, ApplyMembspCardRes.class, getHttpIpAddress()
				+ "/auth/shop/membsp/aplMembspCard.action");
	}

	/*
	 * 查询推荐商品（shopTempnProdList）
	 */
	public BaseRes getTemnProds(TemnProdsReq req) {
		// The logged-in product list comes from /auth/shop/prod/temnProds.
		return postDataWithAccessToken(req, TemnProdsRes.class, getHttpIpAddress()
				+ "/auth/shop/prod/temnProds.action");
	}
	
	/*
	 * 查询推荐商品（shopTempnProdList）
	 * 无需登录
	 */
	public BaseRes getTemnProdsUnauth(TemnProdsReq req) {
		// Unlike the pair above, the visitor path names a different endpoint (searchProduct), so
		// this is not just the logged-in path minus /auth.
		return postDataForVistor(req, TemnProdsRes.class, getHttpIpAddress()
				+ "/o2o/searchProduct.action");
	}

	/*
	 *  查询特卖商品（shopCategoryProdList）
	 */
	public BaseRes getCategoryProds(CategoryProdReq req) {
		return postDataWithAccessToken(req, CategoryProdRes.class, getHttpIpAddress() + "/auth/mall/prod/categoryProdList.action");
	}
	
	
	/*
	 *  查询特卖商品（shopCategoryProdList）
	 *  无需登陆
	 */
	public BaseRes getCategoryProdsUnauth(CategoryProdReq req) {
		// Mirrors getCategoryProds, with /auth/mall/prod replaced by /o2o and the visitor helper
		// used instead.
		return postDataForVistor(req, CategoryProdRes.class, getHttpIpAddress() + "/o2o/categoryProdList.action");
	}
	
	/*
	 * 展示会员卡关联商店及会员卡接口
	 */
	public BaseRes getSubTerminalInfo(SubTerminalInfoReq req){
		return postDataWithAccessToken(req, SubTerminalInfoRes.class, getHttpIpAddress() + "/auth/shop/chain/memberCardSuitableSubTerminalInfo.action");
	}
	

	/*
	 * 查询可用积分接口
	 */
	public BaseRes queryAYSPoint(QueryAYSPointReq req){
		// Points query; the request and response types are specific to this endpoint.
		return postDataWithAccessToken(req, QueryAYSPointRes.class, getHttpIpAddress() + "/auth/point/queryAYSPoint.action");
	}
	
	/*
	 * 会员中心特权--设置会员卡为默认卡
	 */
	public BaseRes setFavouriteCard(SetMyFavouriteCardReq req){
		return postDataWithAccessToken(req, SetMyFavouriteCardRes.class, getHttpIpAddress() + "/auth/shop/setFavouriteECard.action");
	}
	
	/*
	 * 我的优惠券接口
	 */
	public BaseRes queryMyCoupons(QueryMyCouponsReq req){
		return postDataWithAccessToken(req, QueryCouponListRes.class, getHttpIpAddress() + "/auth/o2o/coupon/queryMyCoupon.do");
	}
	
	/*
	 * 领取优惠券接口
	 */
	public BaseRes applyCoupon(ApplyCouponReq req){
		return postDataWithAccessToken(req, ApplyCouponRes.class, getHttpIpAddress() + "/auth/o2o/coupon/applyCoupon.do");
	}
	
	/*
	 * 绑定终端码接口
	 */
	public BaseRes setTerminalCode(GetTerminalCodeReq req){
		// Passes BaseRes.class itself, so the result carries only the base response fields and no
		// endpoint-specific payload.
		return postDataWithAccessToken(req, BaseRes.class, getHttpIpAddress() + "/auth/user/setTerminalCode.do");
	}
}
