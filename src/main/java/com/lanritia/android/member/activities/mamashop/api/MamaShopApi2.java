/*
 * Gives the app one shared MamaShopApi2, created lazily by getInstance() with the application
 * context, and a method per shop endpoint: pre-order data, comments, share and knowledge index
 * pages, promotion text, coupons, payment status checks and payment order submission. Each call
 * builds its URL at call time, picks postDataWithAccessToken or postDataForVistor from ShopApi2,
 * and returns the parsed reply declared as BaseRes. The payment-status helpers at the end build a
 * CheckPayStatusReq from an order code and a paytype code. They route it to checkALiPayStatus or
 * checkUnionMobilePayStatus, so both routes end at the same two endpoints as checkPayStatus.
 */
package com.lanritia.android.member.activities.mamashop.api;

import android.content.Context;

import com.lanritia.android.member.activities.mamashop.domain.CheckPayStatusReq;
import com.lanritia.android.member.activities.mamashop.domain.CheckPayStatusRes;
import com.lanritia.android.member.activities.mamashop.domain.EncodeALiOrderRes;
import com.lanritia.android.member.activities.mamashop.domain.GetPromotionDescRes;
import com.lanritia.android.member.activities.mamashop.domain.NewestMagazineRes;
import com.lanritia.android.member.activities.mamashop.domain.PrdCommentRes;
import com.lanritia.android.member.activities.mamashop.domain.PreOrderBasicInfoRes;
import com.lanritia.android.member.activities.mamashop.domain.PreOrderCampaignInfoRes;
import com.lanritia.android.member.activities.mamashop.domain.PreOrderProductPointRes;
import com.lanritia.android.member.activities.mamashop.domain.PreOrderShopInfoRes;
import com.lanritia.android.member.activities.mamashop.domain.PublishCommentRes;
import com.lanritia.android.member.activities.mamashop.domain.QueryOrderCommentRes;
import com.lanritia.android.member.activities.mamashop.domain.QueryPrdCommentReq;
import com.lanritia.android.member.activities.mamashop.domain.QueryPrdCommentRes;
import com.lanritia.android.member.activities.mamashop.domain.QueryPreOrderCouponListRes;
import com.lanritia.android.member.activities.mamashop.domain.QueryUnionPayInfoRes;
import com.lanritia.android.member.activities.mamashop.domain.ShpCommentRes;
import com.lanritia.android.member.activities.mamashop.domain.SubmitCommentReq;
import com.lanritia.android.member.activities.mamashop.domain.SubmitCommentRes;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.OrderRedPacketsCanShareReq;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.KnowIndexRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.OrderRedPacketsCanShareRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.ShareIndexRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.TermnGroupBuyRes;
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.CheckWeiXinPayStatusReq;
import com.lanritia.android.member.global.BasicApplication;

import java.io.File;

/**
 * Each method sends its request to one fixed endpoint and parses the reply into the response class
 * given. Every URL except the magazine one is built on getHttpIpAddress().
 */
public class MamaShopApi2 extends ShopApi2 {

	/**
	 * Protected, so outside a subclass the only way to get an instance is getInstance(), which
	 * passes the application context on to ShopApi2.
	 */
	protected MamaShopApi2(Context contextRef) {
		super(contextRef);
	}

	// 保证该类线程安全。
	private static volatile MamaShopApi2 instance2;
	/**
	 * Monitor taken only on the slow path, while instance2 is still null.
	 */
	private static String syncLock = "lock";

	public static MamaShopApi2 getInstance() {
		// The outer check skips locking once the instance exists. The inner check stops two
		// threads that both saw null from each creating an instance.
		if (instance2 == null) {
			synchronized (syncLock) {
				if (instance2 == null) {
					instance2 = new MamaShopApi2(BasicApplication.getInstance());// 只要使用全局Context，生命周期和应用一样长
				}
			}
		}
		return instance2;
	}
	
	/**
	 * The four pre-order calls hit separate endpoints and each parse into their own response
	 * class. The product-point path has no /auth prefix but is still posted with the access token.
	 */
	public BaseRes getPreOrderBasicInfo(BaseReq baseReq){
		return postDataWithAccessToken(baseReq, PreOrderBasicInfoRes.class, getHttpIpAddress() + "/auth/o2o/shop/queryPreOrderBasicInfo.do");
	}
	
	public BaseRes getPreOrderShopInfo(BaseReq baseReq){
		return postDataWithAccessToken(baseReq, PreOrderShopInfoRes.class, getHttpIpAddress() + "/auth/shop/queryPreOrderShopInfo.do");
	}
	
	public BaseRes getPreOrderCampaignInfo(BaseReq baseReq){
		return postDataWithAccessToken(baseReq, PreOrderCampaignInfoRes.class, getHttpIpAddress() + "/auth/o2o/coupon/queryPreOrderCampaignInfo.do");
	}
	
	public BaseRes getPreOrderProductPoint(BaseReq baseReq){
		return postDataWithAccessToken(baseReq, PreOrderProductPointRes.class, getHttpIpAddress() + "/o2o/point/preOrderCostInfo.do");
	}
	
	public BaseRes submitShopComment(BaseReq baseReq){
		return postDataWithAccessToken(baseReq, PublishCommentRes.class, getHttpIpAddress() + "/auth/o2o/comment/submitShopComment.do");
	}
	
	public BaseRes queryOrderComment(BaseReq baseReq){
		return postDataWithAccessToken(baseReq, QueryOrderCommentRes.class, getHttpIpAddress() + "/auth/o2o/comment/queryOrderComment.do");
	}
	
	/**
	 * Same endpoint name as query3TermPrdCommentWithoutLogin below, with the /auth prefix. Both
	 * post with the access token and parse into PrdCommentRes.
	 */
	public BaseRes query3TermPrdComment(BaseReq baseReq){
		return postDataWithAccessToken(baseReq, PrdCommentRes.class, getHttpIpAddress() + "/auth/o2o/comment/query3TermPrdComment.do");
	}
	
	public BaseRes query3TermPrdCommentWithoutLogin(BaseReq baseReq){
		return postDataWithAccessToken(baseReq, PrdCommentRes.class, getHttpIpAddress() + "/o2o/comment/query3TermPrdComment.do");
	}
	
	/**
	 * Logged-in variant of getShareIndexWithoutLogin: /auth/sns path with the token instead of
	 * /sns with the visitor helper.
	 */
	public BaseRes getShareIndex(BaseReq baseReq){
		return postDataWithAccessToken(baseReq, ShareIndexRes.class, getHttpIpAddress() + "/auth/sns/shareIndex.do");
	}
	
	public BaseRes getShareIndexWithoutLogin(BaseReq baseReq){
		return postDataForVistor(baseReq, ShareIndexRes.class, getHttpIpAddress() + "/sns/shareIndex.do");
	}
	
	/**
	 * Same URL as getKnowIndex; the two differ only in using postDataForVistor instead of
	 * postDataWithAccessToken.
	 */
	public BaseRes getKnowIndexWithoutLogin(BaseReq baseReq){
		return postDataForVistor(baseReq, KnowIndexRes.class, getHttpIpAddress() + "/know/index.do");
	}
	
	public BaseRes getKnowIndex(BaseReq baseReq){
		return postDataWithAccessToken(baseReq, KnowIndexRes.class, getHttpIpAddress() + "/know/index.do");
	}
	
	public BaseRes getShopComment(BaseReq baseReq){
		return postDataWithAccessToken(baseReq, ShpCommentRes.class, getHttpIpAddress() + "/auth/o2o/comment/shopComment.do");
	}
	
	/**
	 * The visitor variant uses a different endpoint name (shopCommentWithoutLogin.do), not just a
	 * path without /auth.
	 */
	public BaseRes getShopCommentWithoutLogin(BaseReq baseReq){
		return postDataForVistor(baseReq, ShpCommentRes.class, getHttpIpAddress() + "/o2o/comment/shopCommentWithoutLogin.do");
	}
	
	public BaseRes getNewestMagazine(BaseReq baseReq){
		// An absolute URL, so changing getHttpIpAddress() does not move this call.
		return postDataForVistor(baseReq, NewestMagazineRes.class, "http://www.shop.example/pm/capi");
	}
	
	/**
	 * Delivery and pay promotion text come from separate endpoints but share GetPromotionDescRes
	 * as the reply type.
	 */
	public BaseRes getDeliveryPromotionDesc(BaseReq baseReq){
		return postDataWithAccessToken(baseReq, GetPromotionDescRes.class, getHttpIpAddress() + "/auth/mall/getDeliveryPromotionDesc.do");
	}
	
	public BaseRes getPayPromotionDesc(BaseReq baseReq){
		return postDataWithAccessToken(baseReq, GetPromotionDescRes.class, getHttpIpAddress() + "/auth/mall/getPayPromotionDesc.do");
	}
	
	/**
	 * Reached directly, from checkPayStatus for any paytype code other than "4", and from both
	 * Alipay findOrderIsPay helpers below.
	 */
	public BaseRes checkALiPayStatus(BaseReq baseReq){
		return postDataWithAccessToken(baseReq, CheckPayStatusRes.class, getHttpIpAddress() + "/auth/shop/checkALiPayStatus.do");
	}
	
	/**
	 * Reached from checkPayStatus when the paytype code is "4", and from
	 * findOrderIsPayByUnionPayOrder.
	 */
	public BaseRes checkUnionMobilePayStatus(BaseReq baseReq){
		return postDataWithAccessToken(baseReq, CheckPayStatusRes.class, getHttpIpAddress() + "/auth/shop/checkUnionMobilePayStatus.do");
	}
	
	public BaseRes matchCouponList(BaseReq baseReq){
		return postDataWithAccessToken(baseReq, QueryPreOrderCouponListRes.class, getHttpIpAddress() + "/auth/o2o/coupon/matchCouponList.do");
	}
	
	public BaseRes encodeALiOrder(BaseReq baseReq){
		return postDataWithAccessToken(baseReq, EncodeALiOrderRes.class, getHttpIpAddress() + "/auth/shop/encodeALiOrder.do");
	}
	
	public BaseRes queryTerminalGroupBuyProducts(BaseReq baseReq){
		return postDataWithAccessToken(baseReq, TermnGroupBuyRes.class, getHttpIpAddress() + "/o2o/mall/queryTerminalGroupBuyProducts.do");
	}
	
	public BaseRes queryUnionMobilePayInfo(BaseReq baseReq){
		return postDataWithAccessToken(baseReq, QueryUnionPayInfoRes.class, getHttpIpAddress() + "/auth/shop/queryUnionMobilePayInfo.do");
	}
	
	/**
	 * The only upload here that carries a file: the File goes with the request to the
	 * four-argument postDataWithAccessToken overload.
	 */
	public BaseRes submitProdComment(SubmitCommentReq req, File take) {
		return postDataWithAccessToken(req, SubmitCommentRes.class, getHttpIpAddress() + "/auth/o2o/comment/submitProdComment.do", take);
	}
	
	public BaseRes queryOrderPrdComment(QueryPrdCommentReq req) {
		return postDataWithAccessToken(req, QueryPrdCommentRes.class, getHttpIpAddress() + "/auth/o2o/comment/queryOrderPrdComment.do");
	}
	
	/**
	 * The path has no /auth prefix, yet the request is posted with the access token.
	 */
	public BaseRes hasCanShareRedPackets(OrderRedPacketsCanShareReq baseReq){
		return postDataWithAccessToken(baseReq, OrderRedPacketsCanShareRes.class, getHttpIpAddress() + "/activity/orderRedPackets/hasCanShareRedPackets.do");
	}

	/**
	 * 银联支付方式("4")查银联状态，其他查支付宝状态
	 */
	public BaseRes checkPayStatus(CheckPayStatusReq req) {
		// The constant goes first, so a null paytype code does not throw; it falls through to the
		// ALi check. For example, "4" goes to checkUnionMobilePayStatus, while "2", "5" or null go
		// to checkALiPayStatus.
		if ("4".equals(req.getPaytypeCode())) {
			return checkUnionMobilePayStatus(req);
		}
		return checkALiPayStatus(req);
	}

	/**
	 * Queries by order code on its own endpoint, without the paytype routing that checkPayStatus
	 * does.
	 */
	public BaseRes checkPayStatusByOrderCode(CheckPayStatusReq req) {
		return postDataWithAccessToken(req, CheckPayStatusRes.class, getHttpIpAddress() + "/auth/shop/checkPayStatusByOrderCode.do");
	}

	public BaseRes findOrderIsPayByWeiXinOrder(String orderCode) {
		// Only the order id is set; no paytype code is added, unlike the CheckPayStatusReq helpers
		// below.
		CheckWeiXinPayStatusReq req = new CheckWeiXinPayStatusReq();
		req.setOrderId(orderCode);
		return checkWeiXinPayStatus(req);
	}

	public BaseRes findOrderIsPayByAlipayOrder(String orderCode) {
		// Paytype code "2", checked on the ALi endpoint.
		return checkALiPayStatus(payStatusReq(orderCode, "2"));
	}

	public BaseRes findOrderIsPayByAlipayOrderBrowser(String orderCode) {
		// Same ALi endpoint as findOrderIsPayByAlipayOrder; only the paytype code sent differs
		// ("5").
		return checkALiPayStatus(payStatusReq(orderCode, "5"));
	}

	public BaseRes findOrderIsPayByUnionPayOrder(String orderCode) {
		// Code "4" is the value checkPayStatus routes to this same union check, so both paths
		// reach one endpoint.
		return checkUnionMobilePayStatus(payStatusReq(orderCode, "4"));
	}

	/**
	 * Builds a fresh request on each call, so the callers share no mutable request object.
	 */
	private static CheckPayStatusReq payStatusReq(String orderCode, String paytypeCode) {
		CheckPayStatusReq req = new CheckPayStatusReq();
		req.setOrderId(orderCode);
		req.setPaytypeCode(paytypeCode);
		return req;
	}

	public BaseRes submitAlipayPayOrder(BaseReq req) {
		// Parsed into plain BaseRes, so callers get only the base reply fields.
		return postDataWithAccessToken(req, BaseRes.class, getHttpIpAddress() + "/auth/shop/submitAlipayPayOrder.do");
	}

	/**
	 * Same as submitAlipayPayOrder except for the endpoint path.
	 */
	public BaseRes submitAlipayPayOrderBrowser(BaseReq req) {
		return postDataWithAccessToken(req, BaseRes.class, getHttpIpAddress() + "/auth/shop/submitAlipayPayOrderBrowser.do");
	}

}
