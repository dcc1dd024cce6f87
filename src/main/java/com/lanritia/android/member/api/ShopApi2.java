/*
 * Wraps the app's shop, order, payment, content and configuration endpoints as one-line methods on
 * one shared client. getInstance builds a single ShopApi2 from the first Context it receives and
 * returns that object on every later call. Most methods join getHttpIpAddress() to a fixed path,
 * pass the request bean, the response class and that URL to one of the two inherited senders,
 * postDataWithAccessToken or postDataForVistor, and return the parsed BaseRes unchanged. Several
 * methods read BasicApplication's isVisitor() on every call to pick the sender, and two swap in a
 * fixed test host when LogUtil.DEBUG is set. isNeedTokenRequest extends the inherited rule for
 * which addresses need a token by one extra path.
 */
package com.lanritia.android.member.api;

import android.content.Context;

import com.lanritia.android.member.activities.card.netbean.resbean.QueryCouponListRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.KnowAllRes;
import com.lanritia.android.member.activities.mamaknow.netbean.resbean.ProductKnowledgeRes;
import com.lanritia.android.member.activities.mamashop.domain.QueryProdsPayAndDeliveryRes;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.CheckPointEnoughReq;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.EasemobAccountReq;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.HomepageShopRecommendReq;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.PrdDetailBeanReq;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.PrdPicDetailInfoReq;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.QueryTermPrdCommentListReq;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.QueryTerminalGroupBuyProductsReq;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.RecommentBayKownLedgeReq;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.ShopRecommendHotDDLReq;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.WelcomePageReq;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.AdsRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.EasemobAccountRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.ExcProductCheckCustomerPointRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.FlashSaleListRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.GetSysConfRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.GroupBuyProductRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.HeadFixationRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.HomepageShopRecommendRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.HotSalesPrdRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.HxLoginInfoRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.KnowledgeDetailRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.PrdCommentDetailRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.PrdDetailBeanRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.PrdPicDetailInfoRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.RecommendBrandRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.RecommendKnowledgeRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.RecommendProductRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.RecommendTopGoodsRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.SPUListBeanRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.ShopPrdRecHotDDLRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.ShopRecommendHotDDLRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.SpecialSalesComponentRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.SpecialSalesPrdRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.SuperValChangeListRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.TermnGroupBuyRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.WelcomePageRes;
import com.lanritia.android.member.activities.shop.netbean.reqbean.GetShopBasicInfoReq;
import com.lanritia.android.member.activities.shop.netbean.reqbean.ShopMsgRemainReq;
import com.lanritia.android.member.activities.shop.netbean.resbean.QueryHadCardShopRes;
import com.lanritia.android.member.activities.shop.netbean.resbean.ShopBaseInfoRes;
import com.lanritia.android.member.activities.shop.netbean.resbean.ShopDetailInfoRes;
import com.lanritia.android.member.activities.shop.netbean.resbean.ShopGroupDDLHotSkuInfoRes;
import com.lanritia.android.member.activities.shop.netbean.resbean.ShopMsgRemainRes;
import com.lanritia.android.member.bean.PopWindowInfoListRes;
import com.lanritia.android.member.bean.mothershop.ProdDetlRes;
import com.lanritia.android.member.bean.mothershop.RecommendRelativeProdRes;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.base.HtmlRes;
import com.lanritia.android.member.domain.mothershop.AddConfRecptAddrRes;
import com.lanritia.android.member.domain.mothershop.AddRecptAddressReq;
import com.lanritia.android.member.domain.mothershop.AddRecptAddressRes;
import com.lanritia.android.member.domain.mothershop.AppendPageInfosReq;
import com.lanritia.android.member.domain.mothershop.BatchSubmitOrderRes;
import com.lanritia.android.member.domain.mothershop.BrandZoneInfoReq;
import com.lanritia.android.member.domain.mothershop.BrandZoneInfoRes;
import com.lanritia.android.member.domain.mothershop.BravoCourseReq;
import com.lanritia.android.member.domain.mothershop.BravoCourseRes;
import com.lanritia.android.member.domain.mothershop.CanDispatchOrderTermsRes;
import com.lanritia.android.member.domain.mothershop.CancelUserOrdReq;
import com.lanritia.android.member.domain.mothershop.CancelUserOrdRes;
import com.lanritia.android.member.domain.mothershop.CheckWeiXinPayStatusReq;
import com.lanritia.android.member.domain.mothershop.CheckWeiXinPayStatusRes;
import com.lanritia.android.member.domain.mothershop.ExpertOnlineRecommendRes;
import com.lanritia.android.member.domain.mothershop.ExpertOnlineRes;
import com.lanritia.android.member.domain.mothershop.GetBuyAgainRecommendRes;
import com.lanritia.android.member.domain.mothershop.GetByPersonalRes;
import com.lanritia.android.member.domain.mothershop.GetRecommtProductRes;
import com.lanritia.android.member.domain.mothershop.GetRecptAddressReq;
import com.lanritia.android.member.domain.mothershop.GetRecptAddressRes;
import com.lanritia.android.member.domain.mothershop.GetThousandFaceActivityDailyListReq;
import com.lanritia.android.member.domain.mothershop.GetThousandFaceActivityDailyListRes;
import com.lanritia.android.member.domain.mothershop.GetThousandFacePregnancyRes;
import com.lanritia.android.member.domain.mothershop.GoodsCategoryReq;
import com.lanritia.android.member.domain.mothershop.GoodsCategoryRes;
import com.lanritia.android.member.domain.mothershop.GoodsDetailsReq;
import com.lanritia.android.member.domain.mothershop.GoodsSearchReq;
import com.lanritia.android.member.domain.mothershop.GoodsSearchRes;
import com.lanritia.android.member.domain.mothershop.GuessYouLikeRes;
import com.lanritia.android.member.domain.mothershop.GuessYourFavouriteProductReq;
import com.lanritia.android.member.domain.mothershop.GuessYourFavouriteProductRes;
import com.lanritia.android.member.domain.mothershop.HomeActivityReq;
import com.lanritia.android.member.domain.mothershop.HomeActivityRes;
import com.lanritia.android.member.domain.mothershop.HomePageAskExpertRes;
import com.lanritia.android.member.domain.mothershop.MyFavouriteShopAndSameShopMotherReq;
import com.lanritia.android.member.domain.mothershop.MyFavouriteShopAndSameShopMotherRes;
import com.lanritia.android.member.domain.mothershop.OrderDetailsReq;
import com.lanritia.android.member.domain.mothershop.OrderPointDtlReq;
import com.lanritia.android.member.domain.mothershop.OrderPointDtlRes;
import com.lanritia.android.member.domain.mothershop.ProdIndcRes;
import com.lanritia.android.member.domain.mothershop.ProductCouponListRes;
import com.lanritia.android.member.domain.mothershop.ScanBarCodeGetPrdInfoRes;
import com.lanritia.android.member.domain.mothershop.ScanProdDetailsReq;
import com.lanritia.android.member.domain.mothershop.ScanProdDetailsRes;
import com.lanritia.android.member.domain.mothershop.ShopPayTypesInfoReq;
import com.lanritia.android.member.domain.mothershop.ShopPayTypesInfoRes;
import com.lanritia.android.member.domain.mothershop.TermDeliverTypeRes;
import com.lanritia.android.member.domain.mothershop.ThousandFaceActivityListRes;
import com.lanritia.android.member.domain.mothershop.ThousandFaceCourseListReq;
import com.lanritia.android.member.domain.mothershop.ThousandFaceCourseListRes;
import com.lanritia.android.member.domain.mothershop.TraceUserOrdFormReqV200;
import com.lanritia.android.member.domain.mothershop.TraceUserOrdFormResV200;
import com.lanritia.android.member.domain.mothershop.UpdateDefaultGoodsAddressReq;
import com.lanritia.android.member.domain.mothershop.UserAgainByReq;
import com.lanritia.android.member.domain.mothershop.UserAgainByRes;
import com.lanritia.android.member.domain.mothershop.UserOrdFormDetailRes;
import com.lanritia.android.member.domain.mothershop.UserOrdFormsRes;
import com.lanritia.android.member.domain.mothershop.WXPrePayInfoReq;
import com.lanritia.android.member.domain.mothershop.WXPrePayInfoRes;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.html5.Html5ZipRes;
import com.lanritia.android.member.businesslayer.ClientDataSupportV3;
import com.lanritia.android.member.util.LogUtil;

/**
 * Singleton client for the shop, order, payment and content endpoints. Each method pairs a request
 * bean with the response class to parse into and a path appended to getHttpIpAddress(). Paths under
 * /auth always go through postDataWithAccessToken. Most methods with an O2o suffix are the
 * postDataForVistor twin of a same-named method, on a path without the /auth prefix.
 */
public class ShopApi2 extends ClientDataSupportV3
{

	/**
	 * Set by the first getInstance call and never cleared or replaced anywhere in this class, so
	 * every caller shares one client and whatever state it inherits from ClientDataSupportV3.
	 */
	private static ShopApi2 instance;

	/**
	 * Stores the Context passed at construction. In the singleton this is the Context from the
	 * first getInstance call. Nothing in this class reads it after the constructor stores it.
	 */
	private final android.content.Context context;

	/**
	 * Protected rather than private, so a subclass can still create its own instance without going
	 * through getInstance. The superclass receives the Context before this class stores it.
	 */
	protected ShopApi2(android.content.Context context)
	{
		super(context);
		this.context = context;
	}

	/**
	 * Synchronized on the class, so two threads that both find instance null cannot each build a
	 * client. Only the first call's Context is used: a later call with a different Context gets
	 * the existing object, and its argument is ignored.
	 */
	public synchronized static ShopApi2 getInstance(android.content.Context context)
	{
		if (null == instance)
		{
			instance = new ShopApi2(context);
		}
		return instance;
	}

	/**
	 * Returns the reply typed as BaseRes even though it is parsed as GetRecptAddressRes, so a
	 * caller casts to reach the address fields.
	 */
	public BaseRes getRecptAddress(GetRecptAddressReq req)
	{
		return postDataWithAccessToken(req, GetRecptAddressRes.class, getHttpIpAddress()
				+ "/auth/shop/buy/recptAddrs.action");
	}

	/**
	 * Posts to the V200 confirm-address path. The reply is parsed into AddRecptAddressRes, which
	 * is also the class removeDefaultGoodsAddress uses.
	 */
	public BaseRes addRecptAddress(AddRecptAddressReq req)
	{
		return postDataWithAccessToken(req, AddRecptAddressRes.class, getHttpIpAddress()
				+ "/auth/shop/buy/confRecptAddrV200.action");
	}

	/**
	 * Uses no response class of its own: the reply is parsed into AddRecptAddressRes, the same
	 * class addRecptAddress uses.
	 */
	public BaseRes removeDefaultGoodsAddress(UpdateDefaultGoodsAddressReq req)
	{
		return postDataWithAccessToken(req, AddRecptAddressRes.class, getHttpIpAddress()
				+ "/auth/shop/buy/remvRecptAddr.action");
	}

	/**
	 * Takes a plain BaseReq, so the caller sets whatever fields this endpoint reads. The reply is
	 * parsed as GetRecommtProductRes.
	 */
	public BaseRes getRecommendOneProduct(BaseReq req)
	{
		return postDataWithAccessToken(req, GetRecommtProductRes.class, getHttpIpAddress() + "/auth/mall/prod/recommtOneProd.action");
	}

	/**
	 * Unlike most /auth paths here, this one sits under /auth/o2o and ends in .do. testJsonData
	 * and getUnmemberCartOrder parse their replies into the same BatchSubmitOrderRes.
	 */
	public BaseRes batchSubmitOrder(BaseReq req)
	{
		return postDataWithAccessToken(req, BatchSubmitOrderRes.class, getHttpIpAddress()
				+ "/auth/o2o/shop/batchSubmitOrder.do");
	}

	public BaseRes getCanDispatchOrderTerms(BaseReq req)
	{
		return postDataWithAccessToken(req, CanDispatchOrderTermsRes.class, getHttpIpAddress()
				+ "/auth/shop/buy/getCanDispatchOrderTerms.action");
	}

	/**
	 * Sits beside getCanDispatchOrderTerms under /auth/shop/buy. Both take a plain BaseReq, and
	 * each reply has its own response class.
	 */
	public BaseRes getTermDeliverType(BaseReq req)
	{
		return postDataWithAccessToken(req, TermDeliverTypeRes.class, getHttpIpAddress() + "/auth/shop/buy/getTermDeliverType.action");
	}

	/**
	 * Posts to the test path and parses the reply into BatchSubmitOrderRes, the class
	 * batchSubmitOrder uses.
	 */
	public BaseRes testJsonData(BaseReq req)
	{
		return postDataWithAccessToken(req, BatchSubmitOrderRes.class, getHttpIpAddress()
				+ "/auth/test/testJsonData.action");
	}

	/**
	 * The reply is parsed into BaseRes itself, so the caller gets back only the fields that
	 * BaseRes declares.
	 */
	public BaseRes updateDeliveryType(BaseReq req)
	{
		return postDataWithAccessToken(req, BaseRes.class, getHttpIpAddress() + "/auth/mall/updateDeliveryType.do");
	}

	/**
	 * Posts to the non-member cart submit path through postDataWithAccessToken, like the other
	 * /auth paths. The reply is parsed into BatchSubmitOrderRes, the same class batchSubmitOrder
	 * uses.
	 */
	public BaseRes getUnmemberCartOrder(BaseReq req)
	{
		return postDataWithAccessToken(req, BatchSubmitOrderRes.class, getHttpIpAddress()
				+ "/auth/shop/buy/sumtSppCarUnMemb.action");
	}

	/**
	 * Fetches the user's order list. getOrderDetails fetches a single order from the neighbouring
	 * path userOrdFormDetl.action under the same /auth/shop/ord prefix.
	 */
	public BaseRes getUserOrderForms(BaseReq req)
	{
		return postDataWithAccessToken(req, UserOrdFormsRes.class, getHttpIpAddress()
				+ "/auth/shop/ord/userOrdForms.action");
	}

	/**
	 * Confirms receipt of goods. The reply is parsed into AddConfRecptAddrRes rather than a
	 * receipt-specific class.
	 */
	public BaseRes sumtReceiveProduct(BaseReq req)
	{
		return postDataWithAccessToken(req, AddConfRecptAddrRes.class, getHttpIpAddress()
				+ "/auth/shop/buy/sumtReceiveProd.action");
	}

	/**
	 * Like updateDeliveryType, this reads the reply only as BaseRes, so no address fields are
	 * available to the caller through this return type.
	 */
	public BaseRes getDefaultRecptAddress(BaseReq req)
	{
		return postDataWithAccessToken(req, BaseRes.class, getHttpIpAddress() + "/auth/shop/buy/defRecptAddr.action");
	}

	/**
	 * Posts the same request to the same path as getOrderDetailsHtml. The method chosen decides
	 * only whether the reply is read as UserOrdFormDetailRes or as HtmlRes.
	 */
	public BaseRes getOrderDetails(OrderDetailsReq req)
	{
		return postDataWithAccessToken(req, UserOrdFormDetailRes.class, getHttpIpAddress()
				+ "/auth/shop/ord/userOrdFormDetl.action");
	}

	public BaseRes getOrderDetailsHtml(OrderDetailsReq req)
	{
		// Same URL and request as getOrderDetails. Here the reply is parsed into HtmlRes instead
		// of UserOrdFormDetailRes.
		return postDataWithAccessToken(req, HtmlRes.class, getHttpIpAddress() + "/auth/shop/ord/userOrdFormDetl.action");
	}

	/**
	 * uri is appended to getHttpIpAddress() unchanged, so it must carry the leading slash that the fixed
	 * paths in this class have. A null uri is concatenated as the text "null".
	 */
	public BaseRes getProdIndc(OrderDetailsReq req, String uri)
	{
		// Whatever path uri names, the reply is always parsed as ProdIndcRes and sent through
		// postDataWithAccessToken.
		return postDataWithAccessToken(req, ProdIndcRes.class, getHttpIpAddress() + uri);
	}

	public BaseRes traceUserOrderForm(TraceUserOrdFormReqV200 req)
	{
		// The request and response classes both carry the V200 suffix, matching the
		// traceUserOrdFormV200 path they post to.
		return postDataWithAccessToken(req, TraceUserOrdFormResV200.class, getHttpIpAddress()
				+ "/auth/shop/ord/traceUserOrdFormV200.action");
	}

	public BaseRes getProductDetails(GoodsDetailsReq req)
	{
		// Sent with the token to the /auth product detail path. getProductDetailsO2o is its
		// visitor twin, and getProductDetailsHtml posts to this same path.
		return postDataWithAccessToken(req, ProdDetlRes.class, getHttpIpAddress() + "/auth/mall/prod/prodDetl.action");
	}
	
	public BaseRes getProductDetailsO2o(GoodsDetailsReq req)
	{
		// Visitor twin of getProductDetails. It uses the same request and response classes, but
		// the path is /o2o/prodDetl.action instead of the /auth/mall/prod path.
		return postDataForVistor(req, ProdDetlRes.class, getHttpIpAddress() + "/o2o/prodDetl.action");
	}
	
	public BaseRes getPrdDetails(PrdDetailBeanReq req)
	{
		// Visitor-only product detail lookup using its own PrdDetailBeanReq and PrdDetailBeanRes.
		// This class has no token-sending twin for it.
		return postDataForVistor(req, PrdDetailBeanRes.class, getHttpIpAddress() + "/o2o/shop/prd/getPrdDetails.do");
	}

	public BaseRes getRelativeProducts(GoodsDetailsReq req)
	{
		return postDataWithAccessToken(req, RecommendRelativeProdRes.class, getHttpIpAddress()
				+ "/auth/mall/prod/recommendRelativeProd.action");
	}
	
	public BaseRes getRelativeProductsO2o(GoodsDetailsReq req)
	{
		// Visitor twin of getRelativeProducts. The reply class is the same, and the path drops
		// /auth/mall/prod in favour of /o2o.
		return postDataForVistor(req, RecommendRelativeProdRes.class, getHttpIpAddress()
				+ "/o2o/recommendRelativeProd.action");
	}

	public BaseRes getProductDetailsHtml(GoodsDetailsReq req)
	{
		// Posts to the same URL as getProductDetails but reads the reply as HtmlRes.
		return postDataWithAccessToken(req, HtmlRes.class, getHttpIpAddress()
				+ "/auth/mall/prod/prodDetl.action");
	}

	public BaseRes scanToProductDetails(ScanProdDetailsReq req)
	{
		// Opens a product from a scan using ScanProdDetailsReq. scanBarCodeProductInfo reuses that
		// request class on a different path.
		return postDataWithAccessToken(req, ScanProdDetailsRes.class, getHttpIpAddress()
				+ "/auth/mall/prod/scanToProdDetl.action");
	}
	
	public BaseRes scanBarCodeProductInfo(ScanProdDetailsReq req)
	{
		// Takes the same ScanProdDetailsReq as scanToProductDetails. The path here is under /o2o
		// rather than /auth, and the reply is parsed into ScanBarCodeGetPrdInfoRes.
		return postDataWithAccessToken(req, ScanBarCodeGetPrdInfoRes.class, getHttpIpAddress()
				+ "/o2o/shop/prd/scanBarCodeGetPrdInfo.do");
	}
	public BaseRes buyAgain(UserAgainByReq req)
	{
		// Re-orders a past order. It takes a UserAgainByReq and parses the reply into
		// UserAgainByRes.
		return postDataWithAccessToken(req, UserAgainByRes.class, getHttpIpAddress() + "/auth/shop/buy/againBuy.action");
	}

	public BaseRes getOrderPointDetail(OrderPointDtlReq req)
	{
		// Reads the points detail of an order from the /auth/shop/ord path, into OrderPointDtlRes.
		return postDataWithAccessToken(req, OrderPointDtlRes.class, getHttpIpAddress()
				+ "/auth/shop/ord/getOrderPointDtl.action");
	}

	public BaseRes refundOrder(CancelUserOrdReq req)
	{
		// Shares CancelUserOrdReq and CancelUserOrdRes with cancelUserOrder. The two differ only
		// in path: refunds go to /auth/o2o/shop/refundOrder.do and cancels go to
		// /auth/shop/ord/cancelUserOrd.action.
		return postDataWithAccessToken(req, CancelUserOrdRes.class, getHttpIpAddress()
				+ "/auth/o2o/shop/refundOrder.do");
	}

	public BaseRes cancelUserOrder(CancelUserOrdReq req)
	{
		return postDataWithAccessToken(req, CancelUserOrdRes.class, getHttpIpAddress()
				+ "/auth/shop/ord/cancelUserOrd.action");
	}

	public BaseRes searchProduct(GoodsSearchReq req)
	{
		// Token-sending search. searchProductO2o sends the same GoodsSearchReq to
		// /o2o/searchProduct.action instead.
		return postDataWithAccessToken(req, GoodsSearchRes.class, getHttpIpAddress() + "/auth/mall/prod/searchProduct.action");
	}

	public BaseRes searchProductO2o(GoodsSearchReq req)
	{
		return postDataForVistor(req, GoodsSearchRes.class, getHttpIpAddress() + "/o2o/searchProduct.action");
	}
	// 商店商品搜索
	public BaseRes queryShopProductInfo(GoodsSearchReq req)
	{
		// Uses the same GoodsSearchReq and GoodsSearchRes as searchProduct, but posts to the
		// shop-level query path under /o2o through the token sender.
		return postDataWithAccessToken(req, GoodsSearchRes.class, getHttpIpAddress() + "/o2o/shop/queryShopPrdInfo.do");
	}
	/**
	 * Same path as queryShopProductInfo; the only difference is that this one uses
	 * postDataForVistor.
	 */
	public BaseRes queryShopProductInfoO2o(GoodsSearchReq req)
	{
		return postDataForVistor(req, GoodsSearchRes.class, getHttpIpAddress() + "/o2o/shop/queryShopPrdInfo.do");
	}

	public BaseRes getRecommendKnowledgeO2o(RecommentBayKownLedgeReq req)
	{
		// Visitor twin, placed before its token twin getRecommendKnowledge. Both parse into
		// RecommendKnowledgeRes, and they differ only by the /auth prefix and the sender.
		return postDataForVistor(req, RecommendKnowledgeRes.class, getHttpIpAddress()
				+ "/sns/recommendKnowledge.do");
	}
	public BaseRes getRecommendKnowledge(RecommentBayKownLedgeReq req)
	{
		return postDataWithAccessToken(req, RecommendKnowledgeRes.class, getHttpIpAddress()
				+ "/auth/sns/recommendKnowledge.do");
	}

	public BaseRes getKnowledgeDetail(BaseReq req)
	{
		// Token-sending knowledge detail. getKnowledgeDetailO2o posts the same BaseReq to
		// /sns/knowledgeDetail.do without /auth.
		return postDataWithAccessToken(req, KnowledgeDetailRes.class, getHttpIpAddress()
				+ "/auth/sns/knowledgeDetail.do");
	}
	
	public BaseRes getKnowledgeDetailO2o(BaseReq req)
	{
		return postDataForVistor(req, KnowledgeDetailRes.class, getHttpIpAddress()
				+ "/sns/knowledgeDetail.do");
	}

	public BaseRes getProductCategory(GoodsCategoryReq req)
	{
		// The path sits under /o2o rather than /auth, yet the call still goes through
		// postDataWithAccessToken.
		return postDataWithAccessToken(req, GoodsCategoryRes.class, getHttpIpAddress() + "/o2o/getProductCategory.action");
	}

	public BaseRes guessYourFavouriteProduct(GuessYourFavouriteProductReq req)
	{
		// Sends GuessYourFavouriteProductReq to the /auth/mall/prod path. getGuessYouLike further
		// down reaches a different path with a different response class.
		return postDataWithAccessToken(req, GuessYourFavouriteProductRes.class, getHttpIpAddress()
				+ "/auth/mall/prod/guessYourFavouriteProduct.action");
	}

	public BaseRes getMyFavouriteShop(MyFavouriteShopAndSameShopMotherReq req)
	{
		// getMyFavouriteShop and getHomeSideShop share both the request and the response class.
		// Only the path differs: /auth/shop/myFavouriteShop.action here and
		// /o2o/shop/homeSideShop.do there.
		return postDataWithAccessToken(req, MyFavouriteShopAndSameShopMotherRes.class, getHttpIpAddress()
				+ "/auth/shop/myFavouriteShop.action");
	}
	
	public BaseRes getHomeSideShop( MyFavouriteShopAndSameShopMotherReq req)
	{
		return postDataWithAccessToken(req, MyFavouriteShopAndSameShopMotherRes.class, getHttpIpAddress()
				+ "/o2o/shop/homeSideShop.do");
	}

	public BaseRes getHomeActivity(HomeActivityReq req)
	{
		// Token-sending home activity feed under /auth/o2o. getHomeActivityO2o posts the same
		// HomeActivityReq to the path without /auth.
		return postDataWithAccessToken(req, HomeActivityRes.class, getHttpIpAddress() + "/auth/o2o/homeActivityFacade.do");
	}
	
	/**
	 * 获取团购主体列表
	 */
	public BaseRes getGroupBuyProduct(BaseReq req)
	{
		// Takes a plain BaseReq and goes through the token sender. No visitor twin exists for this
		// path in this class.
		return postDataWithAccessToken(req, GroupBuyProductRes.class, getHttpIpAddress()
				+ "/o2o/home/groupBuyProduct.do");
	}
	
	public BaseRes getHomeActivityO2o(HomeActivityReq req)
	{
		return postDataForVistor(req, HomeActivityRes.class, getHttpIpAddress() + "/o2o/homeActivityFacade.do");
	}

	public BaseRes getBrandZoneInfo(BrandZoneInfoReq req)
	{
		// Token twin of getBrandZoneInfoO2o. Both use BrandZoneInfoReq and BrandZoneInfoRes.
		return postDataWithAccessToken(req, BrandZoneInfoRes.class, getHttpIpAddress()
				+ "/auth/mall/prod/getBrandZoneInfo.action");
	}
	
	public BaseRes getBrandZoneInfoO2o(BrandZoneInfoReq req)
	{
		return postDataForVistor(req, BrandZoneInfoRes.class, getHttpIpAddress()
				+ "/o2o/getBrandZoneInfo.action");
	}

	public BaseRes getRecommendBrand(BaseReq req)
	{
		// getRecommendBrand and getRecommendProduct follow the same pattern. Each posts a plain
		// BaseReq to /auth/o2o with the token, and each has an O2o visitor twin on the /o2o path.
		return postDataWithAccessToken(req, RecommendBrandRes.class, getHttpIpAddress()
				+ "/auth/o2o/recommendBrand.do");
	}
	
	public BaseRes getRecommendBrandO2o(BaseReq req)
	{
		return postDataForVistor(req, RecommendBrandRes.class, getHttpIpAddress()
				+ "/o2o/recommendBrand.do");
	}

	public BaseRes getRecommendProduct(BaseReq req)
	{
		return postDataWithAccessToken(req, RecommendProductRes.class, getHttpIpAddress()
				+ "/auth/o2o/recommendProduct.do");
	}
	
	public BaseRes getRecommendProductO2o(BaseReq req)
	{
		return postDataForVistor(req, RecommendProductRes.class, getHttpIpAddress()
				+ "/o2o/recommendProduct.do");
	}

	public BaseRes getWeiXinPrePayInfo(WXPrePayInfoReq req)
	{
		// Fetches WeChat pre-pay data using WXPrePayInfoReq. checkWeiXinPayStatus queries payment
		// status on a sibling path under /auth/shop.
		return postDataWithAccessToken(req, WXPrePayInfoRes.class, getHttpIpAddress() + "/auth/shop/getWeiXinPrePayInfo.do");
	}

	public BaseRes getShopPayTypesInfo(ShopPayTypesInfoReq req)
	{
		// The method name speaks of pay types, but the path is the pre-order shop info query. The
		// reply is parsed as ShopPayTypesInfoRes.
		return postDataWithAccessToken(req, ShopPayTypesInfoRes.class, getHttpIpAddress()
				+ "/auth/shop/queryPreOrderShopInfo.do");
	}

	public BaseRes checkWeiXinPayStatus(CheckWeiXinPayStatusReq req)
	{
		// Queries WeChat payment status with CheckWeiXinPayStatusReq. The reply is read into
		// CheckWeiXinPayStatusRes.
		return postDataWithAccessToken(req, CheckWeiXinPayStatusRes.class, getHttpIpAddress()
				+ "/auth/shop/checkWeiXinPayStatus.do");
	}

	public BaseRes getShopBasicInfo(GetShopBasicInfoReq req)
	{
		// Posts to exactly the same path as getShopBasicInfoO2o, and the two differ only in
		// sender. This path is the one that isNeedTokenRequest adds to the token rule.
		return postDataWithAccessToken(req, ShopBaseInfoRes.class, getHttpIpAddress()
				+ "/o2o/shop/queryShopBasicInfo_V42.do");
	}
	public BaseRes getShopBasicInfoO2o(GetShopBasicInfoReq req)
	{
		return postDataForVistor(req, ShopBaseInfoRes.class, getHttpIpAddress()
				+ "/o2o/shop/queryShopBasicInfo_V42.do");
	}

	/**
	 * The member's shop info (getShopBasicInfo: the favourite shop when no code is given) goes with
	 * the login though its path is not under /auth; visitors use the O2o twin, without it.
	 */
	@Override
	protected boolean isNeedTokenRequest(String httpAddr)
	{
		// The endsWith test runs only when the superclass returns false. Example: for base plus
		// "/o2o/shop/queryShopBasicInfo_V42.do" this returns true, but a query string appended
		// after ".do" would no longer match the suffix.
		return super.isNeedTokenRequest(httpAddr) || httpAddr.endsWith("/o2o/shop/queryShopBasicInfo_V42.do");
	}

	public BaseRes getEasemobAccount(EasemobAccountReq req)
	{
		// Uses an /o2o path through the token sender, with EasemobAccountReq and
		// EasemobAccountRes.
		return postDataWithAccessToken(req, EasemobAccountRes.class, getHttpIpAddress()
				+ "/o2o/shop/getEasemobAccount.do");
	}
	
	public BaseRes getShopDetailInfo(GetShopBasicInfoReq req)
	{
		// Visitor-only, but it shares GetShopBasicInfoReq with getShopBasicInfo. The reply is
		// parsed as ShopDetailInfoRes.
		return postDataForVistor(req, ShopDetailInfoRes.class, getHttpIpAddress() + "/o2o/shop/queryShopDetailInfo.do");
	}

	public BaseRes getShopGroupHotSkuInfo(GetShopBasicInfoReq req)
	{
		// Token twin of getShopGroupHotSkuInfoO2o, with the path under /auth/o2o/shop.
		return postDataWithAccessToken(req, ShopGroupDDLHotSkuInfoRes.class, getHttpIpAddress()
				+ "/auth/o2o/shop/getShopGroupDDLHotSkuInfo.do");
	}
	
	public BaseRes getShopGroupHotSkuInfoO2o(GetShopBasicInfoReq req)
	{
		return postDataForVistor(req, ShopGroupDDLHotSkuInfoRes.class, getHttpIpAddress()
				+ "/o2o/shop/getShopGroupDDLHotSkuInfo.do");
	}

	public BaseRes getShopCouponList(GetShopBasicInfoReq req)
	{
		// Loads shop coupons from frushShopCoupon.do under /auth. getShopCouponListO2o uses the
		// same path without /auth, through the visitor sender.
		return postDataWithAccessToken(req, QueryCouponListRes.class, getHttpIpAddress()
				+ "/auth/o2o/shop/frushShopCoupon.do");
	}

	public BaseRes getShopCouponListO2o(GetShopBasicInfoReq req)
	{
		return postDataForVistor(req, QueryCouponListRes.class, getHttpIpAddress()
				+ "/o2o/shop/frushShopCoupon.do");
	}
	
	public BaseRes getHadCardShopList(GetShopBasicInfoReq req)
	{
		// Lists shops the member holds a card for. It has no visitor twin in this class.
		return postDataWithAccessToken(req, QueryHadCardShopRes.class, getHttpIpAddress()
				+ "/auth/o2o/shop/queryHadCardShopList.do");
	}

	public BaseRes checkCustomerPoint(CheckPointEnoughReq req)
	{
		// Checks points before a product exchange. The reply is parsed into
		// ExcProductCheckCustomerPointRes.
		return postDataWithAccessToken(req, ExcProductCheckCustomerPointRes.class, getHttpIpAddress()
				+ "/auth/o2o/point/excProductCheckCustomerPoint.do");
	}

	public BaseRes shopMsgRemind(ShopMsgRemainReq req)
	{
		// Sends ShopMsgRemainReq to the /auth/o2o shop path and reads ShopMsgRemainRes.
		return postDataWithAccessToken(req, ShopMsgRemainRes.class, getHttpIpAddress()
				+ "/auth/o2o/shop/shopMsgRemind.do");
	}

	public BaseRes getHomepageShopRecommendO2o(HomepageShopRecommendReq req)
	{
		// Visitor twin, listed before its token twin getHomepageShopRecommend. Both use
		// HomepageShopRecommendReq and HomepageShopRecommendRes.
		return postDataForVistor(req, HomepageShopRecommendRes.class, getHttpIpAddress()
				+ "/o2o/shop/getHomepageShopRecommend.do");
	}
	
	public BaseRes getHomepageShopRecommend(HomepageShopRecommendReq req)
	{
		return postDataWithAccessToken(req, HomepageShopRecommendRes.class, getHttpIpAddress()
				+ "/auth/o2o/shop/getHomepageShopRecommend.do");
	}

	public BaseRes getShopRecommendHotDDL(ShopRecommendHotDDLReq req)
	{
		// Shares ShopRecommendHotDDLReq with getShopRecHotDDL. This one reads
		// ShopRecommendHotDDLRes from getShopRecommendHotDDL.do.
		return postDataWithAccessToken(req, ShopRecommendHotDDLRes.class, getHttpIpAddress() + "/o2o/shop/getShopRecommendHotDDL.do");
	}
	
	public BaseRes getShopRecHotDDL(ShopRecommendHotDDLReq req)
	{
		// Same request class as getShopRecommendHotDDL, but it posts to the v41 path and parses
		// into ShopPrdRecHotDDLRes.
		return postDataWithAccessToken(req, ShopPrdRecHotDDLRes.class, getHttpIpAddress() + "/o2o/shop/getShopRecHotDDLv41.do");
	}
	public BaseRes getTermnGroupBuyList(QueryTerminalGroupBuyProductsReq req)
	{
		// Sends QueryTerminalGroupBuyProductsReq to the /o2o/mall index group-buy list and reads
		// TermnGroupBuyRes.
		return postDataWithAccessToken(req, TermnGroupBuyRes.class, getHttpIpAddress() + "/o2o/mall/getTermnIndexGroupBuyList.do");
	}
	/**
	 * 获取零售版专场组件
	 * @return
	 */
	public BaseRes getSpecialSalesComponentList(BaseReq req){
		// Both special-sales methods take a plain BaseReq under /o2o with the token sender. The
		// component list and the product list differ only in path and response class.
		return postDataWithAccessToken(req, SpecialSalesComponentRes.class, getHttpIpAddress() + "/o2o/specialSalesComponentList.do");
	}
	/**
	 * 获取零售版专场活动
	 * @param req
	 * @return
	 */
	public BaseRes getSpecialSalesPrdList(BaseReq req){
		return postDataWithAccessToken(req, SpecialSalesPrdRes.class, getHttpIpAddress() + "/o2o/specialSalesPrdList.do");
	}
	public BaseRes getShopHotSales(BaseReq req){
		// Reads shop hot sales into HotSalesPrdRes from the /o2o/shop path.
		return postDataWithAccessToken(req, HotSalesPrdRes.class, getHttpIpAddress() + "/o2o/shop/getShopHotSales.do");
	}
	/**
	 * 获起环信登陆用户名密码
	 * @param req
	 * @return
	 */
	public BaseRes getHxLoginInfo(BaseReq req){
		// The path has no /auth prefix, so no token is sent.
		return postDataWithAccessToken(req, HxLoginInfoRes.class, getHttpIpAddress() + "/user/getMCUserInfo.do");
	}

	public BaseRes getPrdPicDetailInfo(PrdPicDetailInfoReq req, boolean isSPU){
		// Defaults to the SKU picture path. Example: isSPU false posts to getPrdPicDetailInfo.do
		// and isSPU true posts to getSpuPicDetailInfo.do, and both replies parse as
		// PrdPicDetailInfoRes.
		String uri = "/o2o/shop/getPrdPicDetailInfo.do";
		if (isSPU){
			uri = "/o2o/shop/getSpuPicDetailInfo.do";
		}
		return postDataWithAccessToken(req, PrdPicDetailInfoRes.class, getHttpIpAddress() + uri);
	}
	
	public BaseRes queryTermPrdCommentList(QueryTermPrdCommentListReq req)
	{
		// isGuest() is read on every call, so signing in or out switches the route for the next
		// call without rebuilding this singleton. Guests use the path without /auth through
		// postDataForVistor, and signed-in users use the /auth path. Both replies parse into
		// PrdCommentDetailRes.
		if(BasicApplication.getInstance().isVisitor()){
			return  postDataForVistor(req, PrdCommentDetailRes.class, getHttpIpAddress() + "/o2o/comment/queryTermPrdCommentListSpu.do");
		}else{
			return postDataWithAccessToken(req, PrdCommentDetailRes.class, getHttpIpAddress() + "/auth/o2o/comment/queryTermPrdCommentListSpu.do");
		}
	}
	public BaseRes getWelcomePage(WelcomePageReq req)
	{
		// getWelcomePage and getAds both take WelcomePageReq and go through the visitor sender
		// under /sys. They differ only in path and response class.
		return postDataForVistor(req, WelcomePageRes.class, getHttpIpAddress() + "/sys/getWelcomePage.do");
	}

	public BaseRes getAds(WelcomePageReq req)
	{
		return postDataForVistor(req, AdsRes.class, getHttpIpAddress() + "/sys/getAds.do");
	}
	
	public BaseRes getPopWindowInfo(BaseReq req)
	{
		// Uses a /sys/o2o path through the token sender, unlike getH5UpgradeZip, which sits under
		// the same prefix but uses the visitor sender.
		return postDataWithAccessToken(req, PopWindowInfoListRes.class, getHttpIpAddress() + "/sys/o2o/getPopWindowInfo.do");
	}
	/**
	 * o2o支付信息
	 * @param req
	 * @return
	 */
	public BaseRes queryProdsPayAndDelivery(BaseReq req)
	{
		// Queries pay and delivery options for products using a plain BaseReq, and reads the reply
		// into QueryProdsPayAndDeliveryRes.
		return postDataWithAccessToken(req, QueryProdsPayAndDeliveryRes.class, getHttpIpAddress() + "/o2o/shop/queryProdsPayAndDelivery.do");
	}
	/**
	 * 获取头部信息
	 * @param req
	 * @return
	 */
	public BaseRes getHeadFixations(BaseReq req)
	{
		return postDataWithAccessToken(req, HeadFixationRes.class, getHttpIpAddress() + "/o2o/home/headFixations.do");
	}
	/**
	 * 获取系统配置
	 * @param req
	 * @return
	 */
	public BaseRes getSysConf(BaseReq req)
	{
		// Reads system configuration through the token sender even though the path is under /sys,
		// where getWelcomePage and getAds use the visitor sender.
		return postDataWithAccessToken(req, GetSysConfRes.class, getHttpIpAddress() + "/sys/getSysConf.do");
	}
	
	public BaseRes getH5UpgradeZip(BaseReq req)
	{
		// Downloads H5 upgrade package info as a visitor. The reply is parsed into Html5ZipRes
		// from the html5 package.
		return postDataForVistor(req, Html5ZipRes.class, getHttpIpAddress() + "/sys/o2o/getH5UpgradeZip.do");
	}
	
	public BaseRes getFlashSaleList(BaseReq req)
	{
		return postDataForVistor(req, FlashSaleListRes.class, getHttpIpAddress() + "/o2o/mall/getflashSaleList.do");
	}
	
	public BaseRes findOpSkuByZoneId(BaseReq req)
	{
		// Posts under /o2o/point as a visitor and parses the reply into SuperValChangeListRes.
		return postDataForVistor(req, SuperValChangeListRes.class, getHttpIpAddress() + "/o2o/point/findOpSkuByZoneId.do");
	}
	
	public BaseRes getProductCouponList(BaseReq req)
	{
		// Uses the token sender on an /o2o/coupon path, unlike the visitor-sent list methods
		// around it.
		return postDataWithAccessToken(req, ProductCouponListRes.class, getHttpIpAddress() + "/o2o/coupon/productCouponList.do");
	}
	
	public BaseRes getTopGoodsRecommendList(BaseReq req)
	{
		return postDataForVistor(req, RecommendTopGoodsRes.class, getHttpIpAddress() + "/o2o/getTopGoodsRecommendList.do");
	}
	
	public BaseRes getHulalaList(BaseReq req)
	{
		// Visitor-only SPU list whose reply parses into SPUListBeanRes.
		return postDataForVistor(req, SPUListBeanRes.class, getHttpIpAddress() + "/o2o/mall/prd/getHulalaList.do");
	}
	
	public BaseRes getBuyAgainRecommend(BaseReq req)
	{
		return postDataWithAccessToken(req, GetBuyAgainRecommendRes.class, getHttpIpAddress() + "/o2o/mall/prd/getBuyAgainRecommend.do");
	}
	
	public BaseRes addProdToShoppingCart(BaseReq req)
	{
		// Adds a product to the cart. The reply is read only as BaseRes, so only its base fields
		// are available.
		return postDataWithAccessToken(req, BaseRes.class, getHttpIpAddress() + "/o2o/mall/addProdToShoppingcart.do");
	}

	/**
	 * 疫苗详情
	 * @param req
	 * @return
	 */
	public BaseRes getByPersonal(BaseReq req) {
		// Reads personal vaccine details through the token sender, into GetByPersonalRes.
		return postDataWithAccessToken(req, GetByPersonalRes.class, getHttpIpAddress() + "/sns/diary/vaccineDetails/getByPersonal.do");
	}

	/**
	 * 课程列表
	 * @param req
	 * @return
	 */
	public BaseRes getThousandFaceCourseList(ThousandFaceCourseListReq req) {
		// Visitor-only course list using ThousandFaceCourseListReq. getBravoCourse nearby goes
		// through the token sender instead.
		return postDataForVistor(req, ThousandFaceCourseListRes.class, getHttpIpAddress() + "/sns/course/thousandFaceCourseList.do");
	}

	public BaseRes getBravoCourse(BravoCourseReq req) {
		return postDataWithAccessToken(req, BravoCourseRes.class, getHttpIpAddress() + "/sns/course/bravoCourse.do");
	}

	public BaseRes getThousandFaceActivityDailyList(GetThousandFaceActivityDailyListReq req) {
		// Both branches post to the identical /know path. isVisitor() only decides whether the
		// token sender or the visitor sender carries the request.
		if (BasicApplication.getInstance().isVisitor()){
			return  postDataForVistor(req, GetThousandFaceActivityDailyListRes.class, getHttpIpAddress() + "/know/getThousandFaceActivityDailyList.do");
		}else{
			return postDataWithAccessToken(req, GetThousandFaceActivityDailyListRes.class, getHttpIpAddress() + "/know/getThousandFaceActivityDailyList.do");
		}
	}

	/**
	 * 首页问答
	 * @param req
	 * @return
	 */
	public BaseRes getQuestionEssenceList(AppendPageInfosReq req){
		// Same split as getThousandFaceActivityDailyList: one URL, with the sender chosen from
		// isVisitor() on each call, and the reply read as KnowAllRes.
		if (BasicApplication.getInstance().isVisitor()){
			return postDataForVistor(req, KnowAllRes.class, getHttpIpAddress() + "/know/questionEssenceListInIndex.do");
		}else {
			return postDataWithAccessToken(req, KnowAllRes.class, getHttpIpAddress() + "/know/questionEssenceListInIndex.do");
		}

	}

	/**
	 * 母亲交流推荐 商品知识推荐
	 * @param req
	 * @return
	 */
	public BaseRes getProdKnowRecommendList(AppendPageInfosReq req){
		// Picks the sender by isVisitor() at call time. Both branches parse into
		// ProductKnowledgeRes from the same path.
		if (BasicApplication.getInstance().isVisitor()){
			return postDataForVistor(req, ProductKnowledgeRes.class, getHttpIpAddress() + "/sns/prodKnowRecommendList.do");
		}else {
			return postDataWithAccessToken(req, ProductKnowledgeRes.class, getHttpIpAddress() + "/sns/prodKnowRecommendList.do");
		}
	}

	public BaseRes getNextCheckupInfo(BaseReq req) {
		// Reads the next checkup info through the token sender and parses the reply into
		// GetThousandFacePregnancyRes.
		return postDataWithAccessToken(req, GetThousandFacePregnancyRes.class, getHttpIpAddress() + "/sns/diary/pregnancy/getNextCheckupInfo.do");
	}

	/**
	 * 专家在线列表
	 * @param req
	 * @return
	 */
	public BaseRes getExpertOnlineList(BaseReq req) {
		// When LogUtil.DEBUG is set, the call goes to a fixed test host and getHttpIpAddress() is not
		// consulted; otherwise the base URL is used. The path carries no .do suffix, unlike most
		// paths here.
		String url = LogUtil.DEBUG ? "http://test-01.example" : getHttpIpAddress();
		return postDataForVistor(req, ExpertOnlineRes.class, url + "/e-online/theme/listByState");
	}

	public BaseRes getExpertOnlineRecommend(BaseReq req) {
		// Uses the same DEBUG host switch as getExpertOnlineList. The full URL is fixed before the
		// visitor check, so when DEBUG is set both branches post to the test host's tagRecommend
		// path.
		String url = LogUtil.DEBUG ? "http://test-01.example" : getHttpIpAddress();
		url += "/e-online/theme/tagRecommend";
		if (BasicApplication.getInstance().isVisitor()){
			return postDataForVistor(req, ExpertOnlineRecommendRes.class, url);
		}else {
			return postDataWithAccessToken(req, ExpertOnlineRecommendRes.class, url);
		}

	}

	/**
	 * 猜你喜欢
	 * @param req
	 * @return
	 */
	public BaseRes getGuessYouLike(BaseReq req) {
		// The URL is built once before the branch. Visitors and signed-in users reach the same
		// path and differ only in sender.
		String url = getHttpIpAddress() + "/o2o/shop/prd/queryVirualTSPUListRecommend.do";
		if (BasicApplication.getInstance().isVisitor()){
			return postDataForVistor(req, GuessYouLikeRes.class, url);
		}else {
			return postDataWithAccessToken(req, GuessYouLikeRes.class, url);
		}
	}

	/**
	 * 首页上在线咨询列表
	 * @param req
	 * @return
	 */
	public BaseRes getHomePageAskExpert(BaseReq req){
		// Same pattern as getGuessYouLike: one URL, a sender chosen by isVisitor(), and both
		// replies parsed into HomePageAskExpertRes.
		String url = getHttpIpAddress() + "/sns/specialist/normal/rtrvFirstDirectQuestion.do";
		if (BasicApplication.getInstance().isVisitor()){
			return postDataForVistor(req, HomePageAskExpertRes.class, url);
		}else {
			return postDataWithAccessToken(req, HomePageAskExpertRes.class, url);
		}
	}

	public BaseRes buyAnswer(BaseReq req){
		// Buys an expert answer through the token sender. The reply is read only as BaseRes.
		return postDataWithAccessToken(req, BaseRes.class, getHttpIpAddress() + "/sns/specialist/normal/buyAnswer.do");
	}

	public BaseRes getThousandFaceActivityList(BaseReq req){
		// Visitor-only activity list under /sns/ftf, parsed into ThousandFaceActivityListRes.
		return postDataForVistor(req, ThousandFaceActivityListRes.class, getHttpIpAddress() + "/sns/ftf/thousandFaceActivityList.do");
	}

	public BaseRes getProdKnow(BaseReq req) {
		// Visitor-only call whose reply is parsed into BaseRes itself, so only base fields come
		// back.
		return postDataForVistor(req, BaseRes.class, getHttpIpAddress() + "/sns/prodKnow.do");
	}
}
