/*
 * Wraps the member-card, shelf, category, points and coupon endpoints behind one lazily created
 * shared instance. Each method builds its URL from getHttpIpAddress() plus a fixed path, names the
 * response class to parse into, and returns the inherited helper's result typed as BaseRes. Most
 * paths sit under /auth; the ForVisitor variants use /o2o paths with the same request and response
 * classes as their logged-in pair, so one request bean serves both. getShelfGoodsForVisitor and
 * getCategoryGoodsForVisitor call postDataForVistor, while every other method, including the
 * remaining ForVisitor ones, calls postDataWithAccessToken.
 */
package com.lanritia.android.member.businesslayer.http;

import android.content.Context;

import com.lanritia.android.member.activities.card.netbean.reqbean.ApplyCouponReq;
import com.lanritia.android.member.activities.card.netbean.reqbean.QueryMyCouponsReq;
import com.lanritia.android.member.activities.card.netbean.resbean.ApplyCouponRes;
import com.lanritia.android.member.activities.card.netbean.resbean.QueryCouponListRes;
import com.lanritia.android.member.activities.shop.netbean.reqbean.QueryHadCardShopReq;
import com.lanritia.android.member.activities.shop.netbean.resbean.QueryHadCardShopRes;
import com.lanritia.android.member.businesslayer.ClientDataSupportV3;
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
import com.lanritia.android.member.domain.mothershop.CategoryProdReq;
import com.lanritia.android.member.domain.mothershop.CategoryProdRes;

public class MemberCardProvider extends ClientDataSupportV3 {

	/**
	 * Set once by getInstance and then reused for the life of the process.
	 */
	private static MemberCardProvider instance = null;
	/**
	 * Keeps the Context passed to the constructor. Because the instance is created only once, this
	 * is the first caller's Context.
	 */
	private Context context = null;

	private MemberCardProvider(Context ct) {
		super(ct);
		context = ct;
	}

	/**
	 * The method-level lock stops two threads from each creating an instance; the Context passed
	 * on later calls is ignored.
	 */
	public static synchronized MemberCardProvider getInstance(Context context) {
		if (instance == null) {
			instance = new MemberCardProvider(context);
		}
		return instance;
	}

	/**
	 * 获取侧边栏
	 */
	public BaseRes getSideShopList(MemberCardSideShopsReq req) {
		return postDataWithAccessToken(req, MemberCardSideShopsRes.class, getHttpIpAddress()
				+ "/auth/shop/memberCardSideShops.action");

	}

	/**
	 * 获取侧边栏（未登录）
	 */
	public BaseRes getSideShopListForVisitor(MemberCardSideShopsReq req) {
		// Same request and response classes as getSideShopList, but an /o2o path outside /auth, so
		// the caller chooses between the two by login state without changing beans.
		return postDataWithAccessToken(req, MemberCardSideShopsRes.class, getHttpIpAddress()
				+ "/o2o/memberCardSideShops.action");
	}

	/**
	 * 获取已拥有的店铺和会员卡信息
	 */
	public BaseRes getHadCardShopList(QueryHadCardShopReq req) {
		return postDataWithAccessToken(req, QueryHadCardShopRes.class, getHttpIpAddress()
				+ "/auth/o2o/shop/queryAllSideShop.do");
	}

	/**
	 * 获取已拥有的店铺和会员卡信息（未登录）
	 */
	public BaseRes getHadCardShopListForVisitor(QueryHadCardShopReq req) {
		// Mirrors getHadCardShopList with the /o2o prefix instead of /auth/o2o; the request and
		// response classes are the same.
		return postDataWithAccessToken(req, QueryHadCardShopRes.class, getHttpIpAddress()
				+ "/o2o/shop/queryAllSideShop.do");
	}

	/**
	 * 获取商铺所有会员卡
	 */
	public BaseRes getMemberCards(MemberCardsReq req) {
		return postDataWithAccessToken(req, MemberCardsRes.class, getHttpIpAddress()
				+ "/auth/shop/memberCards.action");
	}

	/**
	 * 获取商铺所有会员卡（未登录）
	 */
	public BaseRes getMemberCardsForVisitor(MemberCardsReq req) {
		// Reuses MemberCardsReq and MemberCardsRes from getMemberCards, so the same bean can be
		// sent whether or not the user is logged in.
		return postDataWithAccessToken(req, MemberCardsRes.class, getHttpIpAddress()
				+ "/o2o/memberCardSideShops.action");
	}

	/**
	 * 获取会员卡权益信息
	 */
	public BaseRes getMemberCardRights(ShopPrivlgsReq req) {
		return postDataWithAccessToken(req, ShopPrivlgsRes.class, getHttpIpAddress()
				+ "/auth/shop/privilege/shopPrivlgs.action");
	}

	/**
	 * 申请会员卡
	 */
	public BaseRes applyForCard(ApplyMembspCardReq req) {
		// The response is parsed as ApplyMembspCardRes, so callers read the application outcome
		// from that type.
		return postDataWithAccessToken(req, ApplyMembspCardRes.class, getHttpIpAddress()
				+ "/auth/shop/membsp/aplMembspCard.action");
	}

	/**
	 * 获取货架商品
	 */
	public BaseRes getShelfGoods(TemnProdsReq req) {
		return postDataWithAccessToken(req, TemnProdsRes.class, getHttpIpAddress()
				+ "/auth/shop/prod/temnProds.action");
	}

	/**
	 * 获取货架商品（不用登录）
	 */
	public BaseRes getShelfGoodsForVisitor(TemnProdsReq req) {
		// Switches both the helper, to postDataForVistor, and the endpoint, to the /o2o search
		// path, yet keeps TemnProdsReq and TemnProdsRes, so that response must fit the shelf-goods
		// bean.
		return postDataForVistor(req, TemnProdsRes.class, getHttpIpAddress()
				+ "/o2o/searchProduct.action");
	}

	/**
	 * 获取类别商品
	 */
	public BaseRes getCategoryGoods(CategoryProdReq req) {
		return postDataWithAccessToken(req, CategoryProdRes.class, getHttpIpAddress()
				+ "/auth/mall/prod/categoryProdList.action");
	}

	/**
	 * 获取类别商品（不用登录）
	 */
	public BaseRes getCategoryGoodsForVisitor(CategoryProdReq req) {
		// Like getShelfGoodsForVisitor, it uses postDataForVistor and drops the /auth/mall prefix,
		// keeping the CategoryProdReq and CategoryProdRes beans.
		return postDataForVistor(req, CategoryProdRes.class, getHttpIpAddress()
				+ "/o2o/categoryProdList.action");
	}

	/**
	 * 获取该会员卡所在连锁下的可用子店
	 */
	public BaseRes getSubTerminalInfoRes(SubTerminalInfoReq req) {
		return postDataWithAccessToken(req, SubTerminalInfoRes.class, getHttpIpAddress()
				+ "/auth/shop/chain/memberCardSuitableSubTerminalInfo.action");
	}

	/**
	 * 获取可抵用积分标识及可抵用积分额
	 */
	public BaseRes getAYSPoint(QueryAYSPointReq req) {
		return postDataWithAccessToken(req, QueryAYSPointRes.class, getHttpIpAddress()
				+ "/auth/point/queryAYSPoint.action");
	}

	/**
	 * 设置当前选中的会员卡
	 */
	public BaseRes setMyFavouriteCard(SetMyFavouriteCardReq req) {
		return postDataWithAccessToken(req, SetMyFavouriteCardRes.class, getHttpIpAddress()
				+ "/auth/shop/setFavouriteECard.action");
	}

	/**
	 * 查询我的优惠券列表
	 */
	public BaseRes getMyCoupons(QueryMyCouponsReq req) {
		// The path is under /auth/o2o/coupon, shared with applyCoupon; the list is parsed into
		// QueryCouponListRes.
		return postDataWithAccessToken(req, QueryCouponListRes.class, getHttpIpAddress()
				+ "/auth/o2o/coupon/queryMyCoupon.do");
	}

	/**
	 * 申请门店会员卡优惠券
	 */
	public BaseRes applyCoupon(ApplyCouponReq req) {

		// The response is parsed as ApplyCouponRes, which is separate from the QueryCouponListRes
		// used for listing.
		return postDataWithAccessToken(req, ApplyCouponRes.class, getHttpIpAddress()
				+ "/auth/o2o/coupon/applyCoupon.do");
	}
}
