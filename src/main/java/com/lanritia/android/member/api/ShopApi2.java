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
import com.lanritia.android.member.json.BaseApi;
import com.lanritia.android.member.util.LogUtil;

/**
 * Singleton client for the shop, order, payment and content endpoints. Each method pairs a request
 * bean with the response class to parse into and a path appended to getBaseUrl(). Paths under
 * /auth always go through requestWithAuth. Most methods with an O2o suffix are the
 * requestWithoutAuth twin of a same-named method, on a path without the /auth prefix.
 */
public class ShopApi2 extends BaseApi
{

	/**
	 * Created lazily by getInstance and kept for the life of the process; nothing in this class
	 * clears it.
	 */
	private static ShopApi2 instance;

	private final android.content.Context context;

	/**
	 * Protected, so only subclasses and classes in this package can construct one directly; other
	 * code goes through getInstance.
	 */
	protected ShopApi2(android.content.Context context)
	{
		super(context);
		this.context = context;
	}

	/**
	 * Synchronized so two threads racing on first use cannot create two instances. Only the
	 * context from the first call is kept. The argument on later calls is ignored, so passing a
	 * different context afterwards changes nothing.
	 */
	public synchronized static ShopApi2 getInstance(android.content.Context context)
	{
		if (null == instance)
		{
			instance = new ShopApi2(context);
		}
		return instance;
	}

	public BaseRes getRecptAddress(GetRecptAddressReq req)
	{
		return requestWithAuth(req, GetRecptAddressRes.class, getBaseUrl()
				+ "/auth/shop/buy/recptAddrs.action");
	}

	public BaseRes addRecptAddress(AddRecptAddressReq req)
	{
		return requestWithAuth(req, AddRecptAddressRes.class, getBaseUrl()
				+ "/auth/shop/buy/confRecptAddrV200.action");
	}

	/**
	 * Removal shares AddRecptAddressRes with addRecptAddress, so a change to that class affects
	 * how both replies are read.
	 */
	public BaseRes removeDefaultGoodsAddress(UpdateDefaultGoodsAddressReq req)
	{
		return requestWithAuth(req, AddRecptAddressRes.class, getBaseUrl()
				+ "/auth/shop/buy/remvRecptAddr.action");
	}

	public BaseRes getRecommendOneProduct(BaseReq req)
	{
		return requestWithAuth(req, GetRecommtProductRes.class, getBaseUrl() + "/auth/mall/prod/recommtOneProd.action");
	}

	/**
	 * batchSubmitOrder, getUnmemberCartOrder and testJsonData all parse into BatchSubmitOrderRes,
	 * so a change to that class affects all three.
	 */
	public BaseRes batchSubmitOrder(BaseReq req)
	{
		return requestWithAuth(req, BatchSubmitOrderRes.class, getBaseUrl()
				+ "/auth/o2o/shop/batchSubmitOrder.do");
	}

	public BaseRes getCanDispatchOrderTerms(BaseReq req)
	{
		return requestWithAuth(req, CanDispatchOrderTermsRes.class, getBaseUrl()
				+ "/auth/shop/buy/getCanDispatchOrderTerms.action");
	}

	public BaseRes getTermDeliverType(BaseReq req)
	{
		return requestWithAuth(req, TermDeliverTypeRes.class, getBaseUrl() + "/auth/shop/buy/getTermDeliverType.action");
	}

	public BaseRes testJsonData(BaseReq req)
	{
		return requestWithAuth(req, BatchSubmitOrderRes.class, getBaseUrl()
				+ "/auth/test/testJsonData.action");
	}

	/**
	 * Parsed as plain BaseRes, so the reply yields only the fields BaseRes declares.
	 */
	public BaseRes updateDeliveryType(BaseReq req)
	{
		return requestWithAuth(req, BaseRes.class, getBaseUrl() + "/auth/mall/updateDeliveryType.do");
	}

	public BaseRes getUnmemberCartOrder(BaseReq req)
	{
		return requestWithAuth(req, BatchSubmitOrderRes.class, getBaseUrl()
				+ "/auth/shop/buy/sumtSppCarUnMemb.action");
	}

	public BaseRes getUserOrderForms(BaseReq req)
	{
		return requestWithAuth(req, UserOrdFormsRes.class, getBaseUrl()
				+ "/auth/shop/ord/userOrdForms.action");
	}

	public BaseRes sumtReceiveProduct(BaseReq req)
	{
		return requestWithAuth(req, AddConfRecptAddrRes.class, getBaseUrl()
				+ "/auth/shop/buy/sumtReceiveProd.action");
	}

	/**
	 * Parsed as plain BaseRes, unlike getRecptAddress, so only the fields BaseRes declares are
	 * read from the reply.
	 */
	public BaseRes getDefaultRecptAddress(BaseReq req)
	{
		return requestWithAuth(req, BaseRes.class, getBaseUrl() + "/auth/shop/buy/defRecptAddr.action");
	}

	public BaseRes getOrderDetails(OrderDetailsReq req)
	{
		return requestWithAuth(req, UserOrdFormDetailRes.class, getBaseUrl()
				+ "/auth/shop/ord/userOrdFormDetl.action");
	}

	/**
	 * Same endpoint as getOrderDetails; only the response class differs, so the reply is read as
	 * HtmlRes instead of UserOrdFormDetailRes.
	 */
	public BaseRes getOrderDetailsHtml(OrderDetailsReq req)
	{
		return requestWithAuth(req, HtmlRes.class, getBaseUrl() + "/auth/shop/ord/userOrdFormDetl.action");
	}

	/**
	 * uri is appended to getBaseUrl() unchanged, so it must carry the leading slash that the fixed
	 * paths in this class have. A null uri is concatenated as the text "null".
	 */
	public BaseRes getProdIndc(OrderDetailsReq req, String uri)
	{
		return requestWithAuth(req, ProdIndcRes.class, getBaseUrl() + uri);
	}

	public BaseRes traceUserOrderForm(TraceUserOrdFormReqV200 req)
	{
		return requestWithAuth(req, TraceUserOrdFormResV200.class, getBaseUrl()
				+ "/auth/shop/ord/traceUserOrdFormV200.action");
	}

	public BaseRes getProductDetails(GoodsDetailsReq req)
	{
		return requestWithAuth(req, ProdDetlRes.class, getBaseUrl() + "/auth/mall/prod/prodDetl.action");
	}
	
	public BaseRes getProductDetailsO2o(GoodsDetailsReq req)
	{
		return requestWithoutAuth(req, ProdDetlRes.class, getBaseUrl() + "/o2o/prodDetl.action");
	}
	
	public BaseRes getPrdDetails(PrdDetailBeanReq req)
	{
		return requestWithoutAuth(req, PrdDetailBeanRes.class, getBaseUrl() + "/o2o/shop/prd/getPrdDetails.do");
	}

	public BaseRes getRelativeProducts(GoodsDetailsReq req)
	{
		return requestWithAuth(req, RecommendRelativeProdRes.class, getBaseUrl()
				+ "/auth/mall/prod/recommendRelativeProd.action");
	}
	
	public BaseRes getRelativeProductsO2o(GoodsDetailsReq req)
	{
		return requestWithoutAuth(req, RecommendRelativeProdRes.class, getBaseUrl()
				+ "/o2o/recommendRelativeProd.action");
	}

	/**
	 * Same endpoint as getProductDetails; the reply is read as HtmlRes instead of ProdDetlRes.
	 */
	public BaseRes getProductDetailsHtml(GoodsDetailsReq req)
	{
		return requestWithAuth(req, HtmlRes.class, getBaseUrl()
				+ "/auth/mall/prod/prodDetl.action");
	}

	public BaseRes scanToProductDetails(ScanProdDetailsReq req)
	{
		return requestWithAuth(req, ScanProdDetailsRes.class, getBaseUrl()
				+ "/auth/mall/prod/scanToProdDetl.action");
	}
	
	public BaseRes scanBarCodeProductInfo(ScanProdDetailsReq req)
	{
		return requestWithAuth(req, ScanBarCodeGetPrdInfoRes.class, getBaseUrl()
				+ "/o2o/shop/prd/scanBarCodeGetPrdInfo.do");
	}
	public BaseRes buyAgain(UserAgainByReq req)
	{
		return requestWithAuth(req, UserAgainByRes.class, getBaseUrl() + "/auth/shop/buy/againBuy.action");
	}

	public BaseRes getOrderPointDetail(OrderPointDtlReq req)
	{
		return requestWithAuth(req, OrderPointDtlRes.class, getBaseUrl()
				+ "/auth/shop/ord/getOrderPointDtl.action");
	}

	/**
	 * Takes the same CancelUserOrdReq and CancelUserOrdRes as cancelUserOrder but targets the
	 * refund endpoint. A change to either bean affects both calls.
	 */
	public BaseRes refundOrder(CancelUserOrdReq req)
	{
		return requestWithAuth(req, CancelUserOrdRes.class, getBaseUrl()
				+ "/auth/o2o/shop/refundOrder.do");
	}

	/**
	 * Shares its request and response classes with refundOrder; only the endpoint differs.
	 */
	public BaseRes cancelUserOrder(CancelUserOrdReq req)
	{
		return requestWithAuth(req, CancelUserOrdRes.class, getBaseUrl()
				+ "/auth/shop/ord/cancelUserOrd.action");
	}

	public BaseRes searchProduct(GoodsSearchReq req)
	{
		return requestWithAuth(req, GoodsSearchRes.class, getBaseUrl() + "/auth/mall/prod/searchProduct.action");
	}

	public BaseRes searchProductO2o(GoodsSearchReq req)
	{
		return requestWithoutAuth(req, GoodsSearchRes.class, getBaseUrl() + "/o2o/searchProduct.action");
	}
	// 商店商品搜索
	public BaseRes queryShopProductInfo(GoodsSearchReq req)
	{
		return requestWithAuth(req, GoodsSearchRes.class, getBaseUrl() + "/o2o/shop/queryShopPrdInfo.do");
	}
	/**
	 * Same path as queryShopProductInfo; the only difference is that this one uses
	 * requestWithoutAuth.
	 */
	public BaseRes queryShopProductInfoO2o(GoodsSearchReq req)
	{
		return requestWithoutAuth(req, GoodsSearchRes.class, getBaseUrl() + "/o2o/shop/queryShopPrdInfo.do");
	}

	public BaseRes getRecommendKnowledgeO2o(RecommentBayKownLedgeReq req)
	{
		return requestWithoutAuth(req, RecommendKnowledgeRes.class, getBaseUrl()
				+ "/sns/recommendKnowledge.do");
	}
	public BaseRes getRecommendKnowledge(RecommentBayKownLedgeReq req)
	{
		return requestWithAuth(req, RecommendKnowledgeRes.class, getBaseUrl()
				+ "/auth/sns/recommendKnowledge.do");
	}

	public BaseRes getKnowledgeDetail(BaseReq req)
	{
		return requestWithAuth(req, KnowledgeDetailRes.class, getBaseUrl()
				+ "/auth/sns/knowledgeDetail.do");
	}
	
	public BaseRes getKnowledgeDetailO2o(BaseReq req)
	{
		return requestWithoutAuth(req, KnowledgeDetailRes.class, getBaseUrl()
				+ "/sns/knowledgeDetail.do");
	}

	public BaseRes getProductCategory(GoodsCategoryReq req)
	{
		return requestWithAuth(req, GoodsCategoryRes.class, getBaseUrl() + "/o2o/getProductCategory.action");
	}

	public BaseRes guessYourFavouriteProduct(GuessYourFavouriteProductReq req)
	{
		return requestWithAuth(req, GuessYourFavouriteProductRes.class, getBaseUrl()
				+ "/auth/mall/prod/guessYourFavouriteProduct.action");
	}

	/**
	 * getMyFavouriteShop and getHomeSideShop share MyFavouriteShopAndSameShopMotherReq and
	 * MyFavouriteShopAndSameShopMotherRes but hit different paths.
	 */
	public BaseRes getMyFavouriteShop(MyFavouriteShopAndSameShopMotherReq req)
	{
		return requestWithAuth(req, MyFavouriteShopAndSameShopMotherRes.class, getBaseUrl()
				+ "/auth/shop/myFavouriteShop.action");
	}
	
	public BaseRes getHomeSideShop( MyFavouriteShopAndSameShopMotherReq req)
	{
		return requestWithAuth(req, MyFavouriteShopAndSameShopMotherRes.class, getBaseUrl()
				+ "/o2o/shop/homeSideShop.do");
	}

	public BaseRes getHomeActivity(HomeActivityReq req)
	{
		return requestWithAuth(req, HomeActivityRes.class, getBaseUrl() + "/auth/o2o/homeActivityFacade.do");
	}
	
	/**
	 * 获取团购主体列表
	 */
	public BaseRes getGroupBuyProduct(BaseReq req)
	{
		return requestWithAuth(req, GroupBuyProductRes.class, getBaseUrl()
				+ "/o2o/home/groupBuyProduct.do");
	}
	
	public BaseRes getHomeActivityO2o(HomeActivityReq req)
	{
		return requestWithoutAuth(req, HomeActivityRes.class, getBaseUrl() + "/o2o/homeActivityFacade.do");
	}

	public BaseRes getBrandZoneInfo(BrandZoneInfoReq req)
	{
		return requestWithAuth(req, BrandZoneInfoRes.class, getBaseUrl()
				+ "/auth/mall/prod/getBrandZoneInfo.action");
	}
	
	public BaseRes getBrandZoneInfoO2o(BrandZoneInfoReq req)
	{
		return requestWithoutAuth(req, BrandZoneInfoRes.class, getBaseUrl()
				+ "/o2o/getBrandZoneInfo.action");
	}

	public BaseRes getRecommendBrand(BaseReq req)
	{
		return requestWithAuth(req, RecommendBrandRes.class, getBaseUrl()
				+ "/auth/mall/prod/getBrandZoneInfo.action");
	}
	
	public BaseRes getRecommendBrandO2o(BaseReq req)
	{
		return requestWithoutAuth(req, RecommendBrandRes.class, getBaseUrl()
				+ "/o2o/recommendBrand.do");
	}

	public BaseRes getRecommendProduct(BaseReq req)
	{
		return requestWithAuth(req, RecommendProductRes.class, getBaseUrl()
				+ "/auth/o2o/recommendProduct.do");
	}
	
	public BaseRes getRecommendProductO2o(BaseReq req)
	{
		return requestWithoutAuth(req, RecommendProductRes.class, getBaseUrl()
				+ "/o2o/recommendProduct.do");
	}

	public BaseRes getWeiXinPrePayInfo(WXPrePayInfoReq req)
	{
		return requestWithAuth(req, WXPrePayInfoRes.class, getBaseUrl() + "/auth/shop/getWeiXinPrePayInfo.do");
	}

	public BaseRes getShopPayTypesInfo(ShopPayTypesInfoReq req)
	{
		return requestWithAuth(req, ShopPayTypesInfoRes.class, getBaseUrl()
				+ "/auth/shop/queryPreOrderShopInfo.do");
	}

	public BaseRes checkWeiXinPayStatus(CheckWeiXinPayStatusReq req)
	{
		return requestWithAuth(req, CheckWeiXinPayStatusRes.class, getBaseUrl()
				+ "/auth/shop/checkWeiXinPayStatus.do");
	}

	/**
	 * Shares GetShopBasicInfoReq with the shop detail, hot SKU, coupon and card-shop calls below,
	 * so a change to that bean reaches all of them.
	 */
	public BaseRes getShopBasicInfo(GetShopBasicInfoReq req)
	{
		return requestWithAuth(req, ShopBaseInfoRes.class, getBaseUrl()
				+ "/o2o/shop/queryShopBasicInfo_V42.do");
	}
	public BaseRes getShopBasicInfoO2o(GetShopBasicInfoReq req)
	{
		return requestWithAuth(req, ShopBaseInfoRes.class, getBaseUrl()
				+ "/o2o/shop/queryShopBasicInfo_V42.do");
	}

	public BaseRes getEasemobAccount(EasemobAccountReq req)
	{
		return requestWithAuth(req, EasemobAccountRes.class, getBaseUrl()
				+ "/o2o/shop/getEasemobAccount.do");
	}
	
	public BaseRes getShopDetailInfo(GetShopBasicInfoReq req)
	{
		return requestWithoutAuth(req, ShopDetailInfoRes.class, getBaseUrl() + "/o2o/shop/queryShopDetailInfo.do");
	}

	public BaseRes getShopGroupHotSkuInfo(GetShopBasicInfoReq req)
	{
		return requestWithAuth(req, ShopGroupDDLHotSkuInfoRes.class, getBaseUrl()
				+ "/auth/o2o/shop/getShopGroupDDLHotSkuInfo.do");
	}
	
	public BaseRes getShopGroupHotSkuInfoO2o(GetShopBasicInfoReq req)
	{
		return requestWithoutAuth(req, ShopGroupDDLHotSkuInfoRes.class, getBaseUrl()
				+ "/o2o/shop/getShopGroupDDLHotSkuInfo.do");
	}

	public BaseRes getShopCouponList(GetShopBasicInfoReq req)
	{
		return requestWithAuth(req, QueryCouponListRes.class, getBaseUrl()
				+ "/auth/o2o/shop/frushShopCoupon.do");
	}

	public BaseRes getShopCouponListO2o(GetShopBasicInfoReq req)
	{
		return requestWithoutAuth(req, QueryCouponListRes.class, getBaseUrl()
				+ "/o2o/shop/frushShopCoupon.do");
	}
	
	public BaseRes getHadCardShopList(GetShopBasicInfoReq req)
	{
		return requestWithAuth(req, QueryHadCardShopRes.class, getBaseUrl()
				+ "/auth/o2o/shop/queryHadCardShopList.do");
	}

	public BaseRes checkCustomerPoint(CheckPointEnoughReq req)
	{
		return requestWithAuth(req, ExcProductCheckCustomerPointRes.class, getBaseUrl()
				+ "/auth/o2o/point/excProductCheckCustomerPoint.do");
	}

	public BaseRes shopMsgRemind(ShopMsgRemainReq req)
	{
		return requestWithAuth(req, ShopMsgRemainRes.class, getBaseUrl()
				+ "/auth/o2o/shop/shopMsgRemind.do");
	}

	public BaseRes getHomepageShopRecommendO2o(HomepageShopRecommendReq req)
	{
		return requestWithoutAuth(req, HomepageShopRecommendRes.class, getBaseUrl()
				+ "/o2o/shop/getHomepageShopRecommend.do");
	}
	
	public BaseRes getHomepageShopRecommend(HomepageShopRecommendReq req)
	{
		return requestWithAuth(req, HomepageShopRecommendRes.class, getBaseUrl()
				+ "/auth/o2o/shop/getHomepageShopRecommend.do");
	}

	public BaseRes getShopRecommendHotDDL(ShopRecommendHotDDLReq req)
	{
		return requestWithAuth(req, ShopRecommendHotDDLRes.class, getBaseUrl() + "/o2o/shop/getShopRecommendHotDDL.do");
	}
	
	public BaseRes getShopRecHotDDL(ShopRecommendHotDDLReq req)
	{
		return requestWithAuth(req, ShopPrdRecHotDDLRes.class, getBaseUrl() + "/o2o/shop/getShopRecHotDDLv41.do");
	}
	public BaseRes getTermnGroupBuyList(QueryTerminalGroupBuyProductsReq req)
	{
		return requestWithAuth(req, TermnGroupBuyRes.class, getBaseUrl() + "/o2o/mall/getTermnIndexGroupBuyList.do");
	}
	/**
	 * 获取零售版专场组件
	 * @return
	 */
	public BaseRes getSpecialSalesComponentList(BaseReq req){
		return requestWithAuth(req, SpecialSalesComponentRes.class, getBaseUrl() + "/o2o/specialSalesComponentList.do");
	}
	/**
	 * 获取零售版专场活动
	 * @param req
	 * @return
	 */
	public BaseRes getSpecialSalesPrdList(BaseReq req){
		return requestWithAuth(req, SpecialSalesPrdRes.class, getBaseUrl() + "/o2o/specialSalesPrdList.do");
	}
	public BaseRes getShopHotSales(BaseReq req){
		return requestWithAuth(req, HotSalesPrdRes.class, getBaseUrl() + "/o2o/shop/getShopHotSales.do");
	}
	/**
	 * 获起环信登陆用户名密码
	 * @param req
	 * @return
	 */
	public BaseRes getHxLoginInfo(BaseReq req){
		// Goes through sendRequest rather than either of the auth variants the rest of this class
		// uses.
		return sendRequest(req, HxLoginInfoRes.class, getBaseUrl() + "/user/getMCUserInfo.do");
	}

	/**
	 * isSPU selects the SPU picture endpoint, and false keeps the product-level path. Both replies
	 * parse into PrdPicDetailInfoRes, so either endpoint has to answer in that shape.
	 */
	public BaseRes getPrdPicDetailInfo(PrdPicDetailInfoReq req, boolean isSPU){
		String uri = "/o2o/shop/getPrdPicDetailInfo.do";
		if (isSPU){
			uri = "/o2o/shop/getSpuPicDetailInfo.do";
		}
		return requestWithAuth(req, PrdPicDetailInfoRes.class, getBaseUrl() + uri);
	}
	
	public BaseRes queryTermPrdCommentList(QueryTermPrdCommentListReq req)
	{
		// isGuest() is read on every call, so signing in or out switches the route for the next
		// call without rebuilding this singleton. Guests use the path without /auth through
		// requestWithoutAuth, and signed-in users use the /auth path. Both replies parse into
		// PrdCommentDetailRes.
		if(BasicApplication.getInstance().isGuest()){
			return  requestWithoutAuth(req, PrdCommentDetailRes.class, getBaseUrl() + "/o2o/comment/queryTermPrdCommentListSpu.do");
		}else{
			return requestWithAuth(req, PrdCommentDetailRes.class, getBaseUrl() + "/auth/o2o/comment/queryTermPrdCommentListSpu.do");
		}
	}
	public BaseRes getWelcomePage(WelcomePageReq req)
	{
		return requestWithoutAuth(req, WelcomePageRes.class, getBaseUrl() + "/sys/getWelcomePage.do");
	}

	/**
	 * Takes the same WelcomePageReq as getWelcomePage, so a change to that bean affects both
	 * calls.
	 */
	public BaseRes getAds(WelcomePageReq req)
	{
		return requestWithoutAuth(req, AdsRes.class, getBaseUrl() + "/sys/getAds.do");
	}
	
	public BaseRes getPopWindowInfo(BaseReq req)
	{
		return requestWithAuth(req, PopWindowInfoListRes.class, getBaseUrl() + "/sys/o2o/getPopWindowInfo.do");
	}
	/**
	 * o2o支付信息
	 * @param req
	 * @return
	 */
	public BaseRes queryProdsPayAndDelivery(BaseReq req)
	{
		return requestWithAuth(req, QueryProdsPayAndDeliveryRes.class, getBaseUrl() + "/o2o/shop/queryProdsPayAndDelivery.do");
	}
	/**
	 * 获取头部信息
	 * @param req
	 * @return
	 */
	public BaseRes getHeadFixations(BaseReq req)
	{
		return requestWithAuth(req, HeadFixationRes.class, getBaseUrl() + "/o2o/home/headFixations.do");
	}
	/**
	 * 获取系统配置
	 * @param req
	 * @return
	 */
	public BaseRes getSysConf(BaseReq req)
	{
		return requestWithAuth(req, GetSysConfRes.class, getBaseUrl() + "/sys/getSysConf.do");
	}
	
	public BaseRes getH5UpgradeZip(BaseReq req)
	{
		return requestWithoutAuth(req, Html5ZipRes.class, getBaseUrl() + "/sys/o2o/getH5UpgradeZip.do");
	}
	
	public BaseRes getFlashSaleList(BaseReq req)
	{
		return requestWithoutAuth(req, FlashSaleListRes.class, getBaseUrl() + "/o2o/mall/getflashSaleList.do");
	}
	
	public BaseRes findOpSkuByZoneId(BaseReq req)
	{
		return requestWithoutAuth(req, SuperValChangeListRes.class, getBaseUrl() + "/o2o/point/findOpSkuByZoneId.do");
	}
	
	public BaseRes getProductCouponList(BaseReq req)
	{
		return requestWithAuth(req, ProductCouponListRes.class, getBaseUrl() + "/o2o/coupon/productCouponList.do");
	}
	
	public BaseRes getTopGoodsRecommendList(BaseReq req)
	{
		return requestWithoutAuth(req, RecommendTopGoodsRes.class, getBaseUrl() + "/o2o/getTopGoodsRecommendList.do");
	}
	
	public BaseRes getHulalaList(BaseReq req)
	{
		return requestWithoutAuth(req, SPUListBeanRes.class, getBaseUrl() + "/o2o/mall/prd/getHulalaList.do");
	}
	
	public BaseRes getBuyAgainRecommend(BaseReq req)
	{
		return requestWithAuth(req, GetBuyAgainRecommendRes.class, getBaseUrl() + "/o2o/mall/prd/getBuyAgainRecommend.do");
	}
	
	/**
	 * Parsed as plain BaseRes, so only the common reply fields are read.
	 */
	public BaseRes addProdToShoppingCart(BaseReq req)
	{
		return requestWithAuth(req, BaseRes.class, getBaseUrl() + "/o2o/mall/addProdToShoppingcart.do");
	}

	/**
	 * 疫苗详情
	 * @param req
	 * @return
	 */
	public BaseRes getByPersonal(BaseReq req) {
		return requestWithAuth(req, GetByPersonalRes.class, getBaseUrl() + "/sns/diary/vaccineDetails/getByPersonal.do");
	}

	/**
	 * 课程列表
	 * @param req
	 * @return
	 */
	public BaseRes getThousandFaceCourseList(ThousandFaceCourseListReq req) {
		return requestWithoutAuth(req, ThousandFaceCourseListRes.class, getBaseUrl() + "/sns/course/thousandFaceCourseList.do");
	}

	public BaseRes getBravoCourse(BravoCourseReq req) {
		return requestWithAuth(req, BravoCourseRes.class, getBaseUrl() + "/sns/course/bravoCourse.do");
	}

	public BaseRes getThousandFaceActivityDailyList(GetThousandFaceActivityDailyListReq req) {
		// Unlike queryTermPrdCommentList, both branches use the same path; only the auth variant
		// follows isGuest(), checked per call.
		if (BasicApplication.getInstance().isGuest()){
			return  requestWithoutAuth(req, GetThousandFaceActivityDailyListRes.class, getBaseUrl() + "/know/getThousandFaceActivityDailyList.do");
		}else{
			return requestWithAuth(req, GetThousandFaceActivityDailyListRes.class, getBaseUrl() + "/know/getThousandFaceActivityDailyList.do");
		}
	}

	/**
	 * 首页问答
	 * @param req
	 * @return
	 */
	public BaseRes getQuestionEssenceList(AppendPageInfosReq req){
		// Same per-call guest switch as getThousandFaceActivityDailyList: one path, with the auth
		// variant chosen each time.
		if (BasicApplication.getInstance().isGuest()){
			return requestWithoutAuth(req, KnowAllRes.class, getBaseUrl() + "/know/questionEssenceListInIndex.do");
		}else {
			return requestWithAuth(req, KnowAllRes.class, getBaseUrl() + "/know/questionEssenceListInIndex.do");
		}

	}

	/**
	 * 母亲交流推荐 商品知识推荐
	 * @param req
	 * @return
	 */
	public BaseRes getProdKnowRecommendList(AppendPageInfosReq req){
		// Same per-call guest switch: one path, with the auth variant picked from isGuest() each
		// time.
		if (BasicApplication.getInstance().isGuest()){
			return requestWithoutAuth(req, ProductKnowledgeRes.class, getBaseUrl() + "/sns/prodKnowRecommendList.do");
		}else {
			return requestWithAuth(req, ProductKnowledgeRes.class, getBaseUrl() + "/sns/prodKnowRecommendList.do");
		}
	}

	public BaseRes getNextCheckupInfo(BaseReq req) {
		return requestWithAuth(req, GetThousandFacePregnancyRes.class, getBaseUrl() + "/sns/diary/pregnancy/getNextCheckupInfo.do");
	}

	/**
	 * 专家在线列表
	 * @param req
	 * @return
	 */
	public BaseRes getExpertOnlineList(BaseReq req) {
		// When LogUtil.isDebug is set, the call goes to a fixed test host and getBaseUrl() is not
		// consulted; otherwise the base URL is used. The path carries no .do suffix, unlike most
		// paths here.
		String url = LogUtil.isDebug ? "http://test-01.example" : getBaseUrl();
		return requestWithoutAuth(req, ExpertOnlineRes.class, url + "/e-online/theme/listByState");
	}

	public BaseRes getExpertOnlineRecommend(BaseReq req) {
		// Same debug host switch as getExpertOnlineList. The path is appended before the guest
		// check, so guest and signed-in calls always hit the same URL and differ only in the auth
		// variant.
		String url = LogUtil.isDebug ? "http://test-01.example" : getBaseUrl();
		url += "/e-online/theme/tagRecommend";
		if (BasicApplication.getInstance().isGuest()){
			return requestWithoutAuth(req, ExpertOnlineRecommendRes.class, url);
		}else {
			return requestWithAuth(req, ExpertOnlineRecommendRes.class, url);
		}

	}

	/**
	 * 猜你喜欢
	 * @param req
	 * @return
	 */
	public BaseRes getGuessYouLike(BaseReq req) {
		// Built once before the guest check, so both branches always hit the same endpoint.
		String url = getBaseUrl() + "/o2o/shop/prd/queryVirualTSPUListRecommend.do";
		if (BasicApplication.getInstance().isGuest()){
			return requestWithoutAuth(req, GuessYouLikeRes.class, url);
		}else {
			return requestWithAuth(req, GuessYouLikeRes.class, url);
		}
	}

	/**
	 * 首页上在线咨询列表
	 * @param req
	 * @return
	 */
	public BaseRes getHomePageAskExpert(BaseReq req){
		// Built once before the guest check, so guest and signed-in calls reach the same endpoint
		// and differ only in the auth variant.
		String url = getBaseUrl() + "/sns/specialist/normal/rtrvFirstDirectQuestion.do";
		if (BasicApplication.getInstance().isGuest()){
			return requestWithoutAuth(req, HomePageAskExpertRes.class, url);
		}else {
			return requestWithAuth(req, HomePageAskExpertRes.class, url);
		}
	}

	/**
	 * Parsed as plain BaseRes, so only the common reply fields are read.
	 */
	public BaseRes buyAnswer(BaseReq req){
		return requestWithAuth(req, BaseRes.class, getBaseUrl() + "/sns/specialist/normal/buyAnswer.do");
	}

	public BaseRes getThousandFaceActivityList(BaseReq req){
		return requestWithoutAuth(req, ThousandFaceActivityListRes.class, getBaseUrl() + "/sns/ftf/thousandFaceActivityList.do");
	}

	/**
	 * Parsed as plain BaseRes, so only the common reply fields are read.
	 */
	public BaseRes getProdKnow(BaseReq req) {
		return requestWithoutAuth(req, BaseRes.class, getBaseUrl() + "/sns/prodKnow.do");
	}
}
