package com.lanritia.android.member.activities.mamashop.api;

import android.content.Context;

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
import com.lanritia.android.member.api.ShopApi2;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;

import java.io.File;

/**
 * Each method sends its request to one fixed endpoint and parses the reply into the response class
 * given. Every URL except the magazine one is built on getServerUrl().
 */
public class MamaShopApi2 extends ShopApi2 {

	protected MamaShopApi2(Context contextRef) {
		super(contextRef);
	}

	// 保证该类线程安全。
	private static MamaShopApi2 instance2;
	private static String syncLock = "lock";

	/**
	 * Creates the one shared instance on first use. The second null check inside the lock stops
	 * two threads that both passed the first check from each creating an instance.
	 */
	public static MamaShopApi2 getInstance() {
		if (instance2 == null) {
			synchronized (syncLock) {
				if (instance2 == null) {
					instance2 = new MamaShopApi2(BasicApplication.getAppContext());// 只要使用全局Context，生命周期和应用一样长
				}
			}
		}
		return instance2;
	}
	
	public BaseRes getPreOrderBasicInfo(BaseReq baseReq){
		// Paths under /auth/ and the same paths without it are separate endpoints. Keep the prefix
		// matched to the method name.
		return sendRequest(baseReq, PreOrderBasicInfoRes.class, getServerUrl() + "/auth/o2o/shop/queryPreOrderBasicInfo.do");
	}
	
	public BaseRes getPreOrderShopInfo(BaseReq baseReq){
		return sendRequest(baseReq, PreOrderShopInfoRes.class, getServerUrl() + "/auth/shop/queryPreOrderShopInfo.do");
	}
	
	public BaseRes getPreOrderCampaignInfo(BaseReq baseReq){
		return sendRequest(baseReq, PreOrderCampaignInfoRes.class, getServerUrl() + "/auth/o2o/coupon/queryPreOrderCampaignInfo.do");
	}
	
	public BaseRes getPreOrderProductPoint(BaseReq baseReq){
		return sendRequest(baseReq, PreOrderProductPointRes.class, getServerUrl() + "/o2o/point/preOrderCostInfo.do");
	}
	
	public BaseRes submitShopComment(BaseReq baseReq){
		return sendRequest(baseReq, PublishCommentRes.class, getServerUrl() + "/auth/o2o/comment/submitShopComment.do");
	}
	
	public BaseRes queryOrderComment(BaseReq baseReq){
		return sendRequest(baseReq, QueryOrderCommentRes.class, getServerUrl() + "/auth/o2o/comment/queryOrderComment.do");
	}
	
	public BaseRes query3TermPrdComment(BaseReq baseReq){
		return sendRequest(baseReq, PrdCommentRes.class, getServerUrl() + "/auth/o2o/comment/query3TermPrdComment.do");
	}
	
	/**
	 * Same path as query3TermPrdComment without /auth, but it still goes through sendRequest, not
	 * sendPublicRequest.
	 */
	public BaseRes query3TermPrdCommentWithoutLogin(BaseReq baseReq){
		return sendRequest(baseReq, PrdCommentRes.class, getServerUrl() + "/o2o/comment/query3TermPrdComment.do");
	}
	
	public BaseRes getShareIndex(BaseReq baseReq){
		return sendRequest(baseReq, ShareIndexRes.class, getServerUrl() + "/auth/sns/shareIndex.do");
	}
	
	/**
	 * The ...WithoutLogin variants use sendPublicRequest where their logged-in counterparts use
	 * sendRequest.
	 */
	public BaseRes getShareIndexWithoutLogin(BaseReq baseReq){
		return sendPublicRequest(baseReq, ShareIndexRes.class, getServerUrl() + "/sns/shareIndex.do");
	}
	
	/**
	 * getKnowIndex and this method hit the same /know/index.do path. Only the send method differs.
	 */
	public BaseRes getKnowIndexWithoutLogin(BaseReq baseReq){
		return sendPublicRequest(baseReq, KnowIndexRes.class, getServerUrl() + "/know/index.do");
	}
	
	public BaseRes getKnowIndex(BaseReq baseReq){
		return sendRequest(baseReq, KnowIndexRes.class, getServerUrl() + "/know/index.do");
	}
	
	public BaseRes getShopComment(BaseReq baseReq){
		return sendRequest(baseReq, ShpCommentRes.class, getServerUrl() + "/auth/o2o/comment/shopComment.do");
	}
	
	public BaseRes getShopCommentWithoutLogin(BaseReq baseReq){
		return sendPublicRequest(baseReq, ShpCommentRes.class, getServerUrl() + "/o2o/comment/shopCommentWithoutLogin.do");
	}
	
	public BaseRes getNewestMagazine(BaseReq baseReq){
		// An absolute URL, so changing getServerUrl() does not move this call.
		return sendPublicRequest(baseReq, NewestMagazineRes.class, "http://www.shop.example/pm/capi");
	}
	
	/**
	 * Delivery and pay promotion texts share GetPromotionDescRes. Only the path differs.
	 */
	public BaseRes getDeliveryPromotionDesc(BaseReq baseReq){
		return sendRequest(baseReq, GetPromotionDescRes.class, getServerUrl() + "/auth/mall/getDeliveryPromotionDesc.do");
	}
	
	public BaseRes getPayPromotionDesc(BaseReq baseReq){
		return sendRequest(baseReq, GetPromotionDescRes.class, getServerUrl() + "/auth/mall/getPayPromotionDesc.do");
	}
	
	/**
	 * Both pay-status checks parse into the same CheckPayStatusRes.
	 */
	public BaseRes checkALiPayStatus(BaseReq baseReq){
		return sendRequest(baseReq, CheckPayStatusRes.class, getServerUrl() + "/auth/shop/checkALiPayStatus.do");
	}
	
	public BaseRes checkUnionMobilePayStatus(BaseReq baseReq){
		return sendRequest(baseReq, CheckPayStatusRes.class, getServerUrl() + "/auth/shop/checkUnionMobilePayStatus.do");
	}
	
	public BaseRes matchCouponList(BaseReq baseReq){
		return sendRequest(baseReq, QueryPreOrderCouponListRes.class, getServerUrl() + "/auth/o2o/coupon/matchCouponList.do");
	}
	
	public BaseRes encodeALiOrder(BaseReq baseReq){
		return sendRequest(baseReq, EncodeALiOrderRes.class, getServerUrl() + "/auth/shop/encodeALiOrder.do");
	}
	
	public BaseRes queryTerminalGroupBuyProducts(BaseReq baseReq){
		return sendRequest(baseReq, EncodeALiOrderRes.class, getServerUrl() + "/o2o/mall/queryTerminalGroupBuyProducts.do");
	}
	
	public BaseRes queryUnionMobilePayInfo(BaseReq baseReq){
		return sendRequest(baseReq, QueryUnionPayInfoRes.class, getServerUrl() + "/auth/shop/queryUnionMobilePayInfo.do");
	}
	
	/**
	 * Sends the comment request together with the file take through sendFileRequest.
	 */
	public BaseRes submitProdComment(SubmitCommentReq req, File take) {
		return sendFileRequest(req, SubmitCommentRes.class, getServerUrl() + "/auth/o2o/comment/submitProdComment.do", take);
	}
	
	public BaseRes queryOrderPrdComment(QueryPrdCommentReq req) {
		return sendRequest(req, QueryPrdCommentRes.class, getServerUrl() + "/auth/o2o/comment/queryOrderPrdComment.do");
	}
	
	/**
	 * This path has no /auth prefix even though it goes through sendRequest.
	 */
	public BaseRes hasCanShareRedPackets(OrderRedPacketsCanShareReq baseReq){
		return sendRequest(baseReq, OrderRedPacketsCanShareRes.class, getServerUrl() + "/activity/orderRedPackets/hasCanShareRedPackets.do");
	}

}
