/*
 * Gives the app's shop screens one shared object that turns each shop operation into a single HTTP
 * POST. Every method builds a full URL by appending a fixed path to getHttpIpAddress(), picks a
 * reply class, and passes request, class and URL to one of three inherited helpers:
 * postDataWithAccessToken for most calls, postDataForVistor for many visitor variants, and
 * postData for one call. All results are declared as BaseRes, so callers cast to the class named
 * in that method. Apart from the shared instance and its context, no state is kept between calls,
 * so the methods can be called in any order.
 */
package com.lanritia.android.member.businesslayer.http;

import android.content.Context;

import com.lanritia.android.member.activities.card.netbean.resbean.QueryCouponListRes;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.CheckPointEnoughReq;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.HomepageShopRecommendReq;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.PrdDetailBeanReq;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.PrdPicDetailInfoReq;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.QueryTermPrdCommentListReq;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.QueryTerminalGroupBuyProductsReq;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.RecommentBayKownLedgeReq;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.ShopRecommendHotDDLReq;
import com.lanritia.android.member.activities.mothershop.netbean.reqbean.WelcomePageReq;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.ExcProductCheckCustomerPointRes;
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
import com.lanritia.android.member.activities.mothershop.netbean.resbean.ShopPrdRecHotDDLRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.ShopRecommendHotDDLRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.SpecialSalesComponentRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.SpecialSalesPrdRes;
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
import com.lanritia.android.member.businesslayer.ClientDataSupportV3;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.base.HtmlRes;
import com.lanritia.android.member.domain.mothershop.AddConfRecptAddrRes;
import com.lanritia.android.member.domain.mothershop.AddRecptAddressReq;
import com.lanritia.android.member.domain.mothershop.AddRecptAddressRes;
import com.lanritia.android.member.domain.mothershop.BatchSubmitOrderRes;
import com.lanritia.android.member.domain.mothershop.BrandZoneInfoReq;
import com.lanritia.android.member.domain.mothershop.BrandZoneInfoRes;
import com.lanritia.android.member.domain.mothershop.CanDispatchOrderTermsRes;
import com.lanritia.android.member.domain.mothershop.CancelUserOrdReq;
import com.lanritia.android.member.domain.mothershop.CancelUserOrdRes;
import com.lanritia.android.member.domain.mothershop.CheckWeiXinPayStatusReq;
import com.lanritia.android.member.domain.mothershop.CheckWeiXinPayStatusRes;
import com.lanritia.android.member.domain.mothershop.GetRecommtProductRes;
import com.lanritia.android.member.domain.mothershop.GetRecptAddressReq;
import com.lanritia.android.member.domain.mothershop.GetRecptAddressRes;
import com.lanritia.android.member.domain.mothershop.GoodsCategoryReq;
import com.lanritia.android.member.domain.mothershop.GoodsCategoryRes;
import com.lanritia.android.member.domain.mothershop.GoodsDetailsReq;
import com.lanritia.android.member.domain.mothershop.GoodsSearchReq;
import com.lanritia.android.member.domain.mothershop.GoodsSearchRes;
import com.lanritia.android.member.domain.mothershop.GuessYourFavouriteProductReq;
import com.lanritia.android.member.domain.mothershop.GuessYourFavouriteProductRes;
import com.lanritia.android.member.domain.mothershop.HomeActivityReq;
import com.lanritia.android.member.domain.mothershop.HomeActivityRes;
import com.lanritia.android.member.domain.mothershop.MyFavouriteShopAndSameShopMotherReq;
import com.lanritia.android.member.domain.mothershop.MyFavouriteShopAndSameShopMotherRes;
import com.lanritia.android.member.domain.mothershop.OrderDetailsReq;
import com.lanritia.android.member.domain.mothershop.OrderPointDtlReq;
import com.lanritia.android.member.domain.mothershop.OrderPointDtlRes;
import com.lanritia.android.member.domain.mothershop.ProdIndcRes;
import com.lanritia.android.member.domain.mothershop.ScanProdDetailsReq;
import com.lanritia.android.member.domain.mothershop.ScanProdDetailsRes;
import com.lanritia.android.member.domain.mothershop.ShopPayTypesInfoReq;
import com.lanritia.android.member.domain.mothershop.ShopPayTypesInfoRes;
import com.lanritia.android.member.domain.mothershop.TermDeliverTypeRes;
import com.lanritia.android.member.domain.mothershop.TraceUserOrdFormReqV200;
import com.lanritia.android.member.domain.mothershop.TraceUserOrdFormResV200;
import com.lanritia.android.member.domain.mothershop.UpdateDefaultGoodsAddressReq;
import com.lanritia.android.member.domain.mothershop.UserAgainByReq;
import com.lanritia.android.member.domain.mothershop.UserAgainByRes;
import com.lanritia.android.member.domain.mothershop.UserOrdFormDetailRes;
import com.lanritia.android.member.domain.mothershop.UserOrdFormsRes;
import com.lanritia.android.member.domain.mothershop.WXPrePayInfoReq;
import com.lanritia.android.member.domain.mothershop.WXPrePayInfoRes;

/**
 * 掌上商城相关数据提供者
 *
 */
public class MotherShopProvider extends ClientDataSupportV3 {

	/**
	 * Set once in the constructor. For the shared instance this is the context from the very first
	 * getInstance call.
	 */
	private final Context context;

	/**
	 * Created lazily by getInstance and never reset in this class, so the first object built is
	 * the one every later caller receives.
	 */
	private static MotherShopProvider instance = null;

	protected MotherShopProvider(Context context) {

		// The base class gets the same context. The constructor is protected, so subclasses and
		// package code can still build separate instances that getInstance does not track.
		super(context);
		this.context = context;
	}

	/**
	 * 获取实例对象
	 * 
	 * @param context
	 * @return
	 */

	public static synchronized MotherShopProvider getInstance(Context context) {

		// Because the method is synchronized, two threads racing on the first call cannot both
		// build an instance. After that the argument is ignored: a second call with a different
		// context still returns the object built with the first one.
		if (instance == null) {
			instance = new MotherShopProvider(context);
		}
		return instance;
	}

	/**
	 * 获取收货地址列表
	 * 
	 * @param getRecptAddressReq
	 * @return
	 */
	public BaseRes getRectAddress(GetRecptAddressReq getRecptAddressReq) {
		Class<GetRecptAddressRes> clazz = GetRecptAddressRes.class;
		// Every path in this class starts with '/', so plain concatenation with the host prefix
		// gives a full URL. Dropping the slash would merge the path into the host part.
		String httpAddr = this.getHttpIpAddress() + "/auth/shop/buy/recptAddrs.action";
		// The declared return is BaseRes. Callers expecting the address list cast to
		// GetRecptAddressRes, the class handed to the helper here.
		BaseRes res = postDataWithAccessToken(getRecptAddressReq, clazz, httpAddr);

		return res;

	}

	/**
	 * 添加收货地址
	 * 
	 * @param addRecptAddressReq
	 * @return
	 */
	public BaseRes AddRectAddress(AddRecptAddressReq addRecptAddressReq) {
		Class<AddRecptAddressRes> clazz = AddRecptAddressRes.class;
		String httpAddr = this.getHttpIpAddress() + "/auth/shop/buy/confRecptAddrV200.action";
		// Sends the new address with the access token and asks for AddRecptAddressRes as the reply
		// class.
		BaseRes res = postDataWithAccessToken(addRecptAddressReq, clazz, httpAddr);

		return res;

	}

	/**
	 * 删除收货地址
	 * 
	 * @param updateDefaultGoodsAddressReq
	 * @return
	 */
	public BaseRes DelRectAddress(UpdateDefaultGoodsAddressReq updateDefaultGoodsAddressReq) {
		// Removal reuses AddRecptAddressRes as its reply class, and its request type is named for
		// default-address updates. Code that casts this result must therefore expect
		// AddRecptAddressRes.
		Class<AddRecptAddressRes> clazz = AddRecptAddressRes.class;
		String httpAddr = this.getHttpIpAddress() + "/auth/shop/buy/remvRecptAddr.action";
		BaseRes res = postDataWithAccessToken(updateDefaultGoodsAddressReq, clazz, httpAddr);

		return res;

	}

	/**
	 * 获取推荐的单个产品
	 * 
	 * @param baseReq
	 * @return
	 */
	public BaseRes GetRecommtProductImage(BaseReq baseReq) {
		Class<GetRecommtProductRes> clazz = GetRecommtProductRes.class;
		// Takes a plain BaseReq, so any request subtype compiles. Supplying the fields this
		// endpoint reads is left to the caller.
		String httpAddr = this.getHttpIpAddress() + "/auth/mall/prod/recommtOneProd.action";
		BaseRes res = postDataWithAccessToken(baseReq, clazz, httpAddr);

		return res;

	}

	/**
	 * 批量提交订单
	 * 
	 * @param baseReq
	 * @return
	 */
	public BaseRes SumtSppcar(BaseReq baseReq) {
		Class<BatchSubmitOrderRes> clazz = BatchSubmitOrderRes.class;
		// This path ends in .do rather than .action. The suffix is literal text and must match the
		// server route exactly, or the POST goes to a different URL.
		String httpAddr = this.getHttpIpAddress() + "/auth/o2o/shop/batchSubmitOrder.do";
		BaseRes res = postDataWithAccessToken(baseReq, clazz, httpAddr);

		return res;

	}

	/**
	 * 获取可配送订单的终端
	 * 
	 * @param baseReq
	 * @return
	 */
	public BaseRes GetCanDispatchOrderTerms(BaseReq baseReq) {
		Class<CanDispatchOrderTermsRes> clazz = CanDispatchOrderTermsRes.class;
		// Gets the terminals that can take the order. Like the other /auth calls, it is sent
		// through the token helper.
		String httpAddr = this.getHttpIpAddress() + "/auth/shop/buy/getCanDispatchOrderTerms.action";
		BaseRes res = postDataWithAccessToken(baseReq, clazz, httpAddr);

		return res;

	}

	/**
	 * 获取终端配送方式
	 * 
	 * @param baseReq
	 * @return
	 */
	public BaseRes GetDeliverType(BaseReq baseReq) {
		Class<TermDeliverTypeRes> clazz = TermDeliverTypeRes.class;
		// The result is cast by callers to TermDeliverTypeRes. The request is an untyped BaseReq.
		String httpAddr = this.getHttpIpAddress() + "/auth/shop/buy/getTermDeliverType.action";
		BaseRes res = postDataWithAccessToken(baseReq, clazz, httpAddr);

		return res;

	}

	/**
	 * 测试接口，获取后台返回的测试json数据
	 * 
	 * @param baseReq
	 * @return
	 */
	public BaseRes TestSumtSppcar(BaseReq baseReq) {
		Class<BatchSubmitOrderRes> clazz = BatchSubmitOrderRes.class;
		// Posts to a test path but asks for BatchSubmitOrderRes, the same reply class as
		// SumtSppcar, so its result casts exactly like SumtSppcar's.
		String httpAddr = this.getHttpIpAddress() + "/auth/test/testJsonData.action";
		BaseRes res = postDataWithAccessToken(baseReq, clazz, httpAddr);

		return res;

	}

	/**
	 * 更新配送方式
	 * 
	 * @param baseReq
	 * @return
	 */
	public BaseRes UpdateDeliverType(BaseReq baseReq) {
		// BaseRes.class itself is the reply class, so the result has no subtype to cast to.
		Class<BaseRes> clazz = BaseRes.class;
		String httpAddr = this.getHttpIpAddress() + "/auth/mall/updateDeliveryType.do";
		BaseRes res = postDataWithAccessToken(baseReq, clazz, httpAddr);

		return res;

	}

	/**
	 * 非会员提交购物车
	 */
	public BaseRes SumtSppcarUnMember(BaseReq baseReq) {
		Class<BatchSubmitOrderRes> clazz = BatchSubmitOrderRes.class;
		// Sent through the token helper on an /auth path, and shares its reply class,
		// BatchSubmitOrderRes, with SumtSppcar.
		String httpAddr = this.getHttpIpAddress() + "/auth/shop/buy/sumtSppCarUnMemb.action";
		BaseRes res = postDataWithAccessToken(baseReq, clazz, httpAddr);

		return res;

	}

	/**
	 * 查询用户订单列表
	 */
	public BaseRes getUserOrderList(BaseReq baseReq) {
		Class<UserOrdFormsRes> clazz = UserOrdFormsRes.class;
		// Returns the order list as UserOrdFormsRes. Any paging or filter fields have to travel
		// inside the BaseReq the caller builds.
		String httpAddr = this.getHttpIpAddress() + "/auth/shop/ord/userOrdForms.action";
		BaseRes res = postDataWithAccessToken(baseReq, clazz, httpAddr);

		return res;

	}

	/**
	 * 确认收货
	 */
	public BaseRes SumtReceiveProd(BaseReq baseReq) {
		Class<AddConfRecptAddrRes> clazz = AddConfRecptAddrRes.class;
		// Confirming receipt asks for AddConfRecptAddrRes, so callers cast to that class, not to
		// an order type.
		String httpAddr = this.getHttpIpAddress() + "/auth/shop/buy/sumtReceiveProd.action";
		BaseRes res = postDataWithAccessToken(baseReq, clazz, httpAddr);

		return res;

	}

	/**
     * 
     * 更改默认收货地址
     * 
     */
	public BaseRes updateDefaultGoodsAddress(BaseReq baseReq) {

		// As in UpdateDeliverType, the bare BaseRes class is requested, so callers read only the
		// fields BaseRes declares.
		Class<BaseRes> clazz = BaseRes.class;
		String httpAddr = this.getHttpIpAddress() + "/auth/shop/buy/defRecptAddr.action";
		BaseRes res = postDataWithAccessToken(baseReq, clazz, httpAddr);

		return res;

	}

	/**
     * 
     * 获取订单详情
     * 
     */
	public BaseRes getOrderDetails2(OrderDetailsReq orderDetailsReq) {

		// Posts to the same userOrdFormDetl path as getOrderDetails below. The two methods differ
		// only in the reply class, UserOrdFormDetailRes here versus HtmlRes there.
		Class<UserOrdFormDetailRes> clazz = UserOrdFormDetailRes.class;
		String httpAddr = this.getHttpIpAddress() + "/auth/shop/ord/userOrdFormDetl.action";
		BaseRes res = postDataWithAccessToken(orderDetailsReq, clazz, httpAddr);

		return res;

	}

	/**
     * 
     * 获取订单详情HTML
     * 
     */
	public BaseRes getOrderDetails(OrderDetailsReq orderDetailsReq) {

		// Same URL and request as getOrderDetails2, with HtmlRes as the reply class. Changing the
		// path in one of the pair does not change the other.
		Class<HtmlRes> clazz = HtmlRes.class;
		String httpAddr = this.getHttpIpAddress() + "/auth/shop/ord/userOrdFormDetl.action";
		BaseRes res = postDataWithAccessToken(orderDetailsReq, clazz, httpAddr);

		return res;

	}

	/**
     * 
     * 获取图片详情，需要传入接口路径
     * 
     */
	public BaseRes getPictureDetails(OrderDetailsReq orderDetailsReq, String httpAddr2) {

		Class<ProdIndcRes> clazz = ProdIndcRes.class;
		// httpAddr2 is appended unchanged, so it must be a host-relative path that starts with
		// '/'. If it is null, Java string concatenation appends the four characters null to the
		// host prefix instead of throwing.
		String httpAddr = this.getHttpIpAddress() + httpAddr2;
		// The request type is OrderDetailsReq even though the reply is read as ProdIndcRes. Which
		// endpoint answers depends entirely on the caller's path.
		BaseRes res = postDataWithAccessToken(orderDetailsReq, clazz, httpAddr);
		return res;

	}

	/**
	 * 获取订单跟踪
	 */
	public BaseRes getTrakOrder(TraceUserOrdFormReqV200 traceUserOrdFormReqV200) {
		Class<TraceUserOrdFormResV200> clazz = TraceUserOrdFormResV200.class;
		// Request and reply are the V200 tracing classes, paired with the V200 path. Changing one
		// without the others mismatches what is sent and what is read.
		String httpAddr = this.getHttpIpAddress() + "/auth/shop/ord/traceUserOrdFormV200.action";
		BaseRes res = postDataWithAccessToken(traceUserOrdFormReqV200, clazz, httpAddr);
		return res;
	}

	/**
     * 
     * 获取产品详情
     * 
     */
	public BaseRes getGoodsDetails(GoodsDetailsReq goodsDetailsReq) {

		Class<ProdDetlRes> clazz = ProdDetlRes.class;
		// Logged-in product detail, read as ProdDetlRes. getGoodsDetailsHtml posts to this same
		// path and asks for HtmlRes instead.
		String httpAddr = this.getHttpIpAddress() + "/auth/mall/prod/prodDetl.action";
		BaseRes res = postDataWithAccessToken(goodsDetailsReq, clazz, httpAddr);

		return res;

	}

	/**
	 * 获取产品详情接口，适用于未登录用户
	 * 
	 * @param goodsDetailsReq
	 * @return
	 */

	public BaseRes getGoodsDetailsForVisitor(GoodsDetailsReq goodsDetailsReq) {

		Class<ProdDetlRes> clazz = ProdDetlRes.class;
		// Visitor twin of getGoodsDetails with the same reply class. The path is /o2o instead of
		// /auth/mall/prod, and the call goes through postDataForVistor, not the token helper.
		String httpAddr = this.getHttpIpAddress() + "/o2o/prodDetl.action";
		BaseRes res = postDataForVistor(goodsDetailsReq, clazz, httpAddr);

		return res;

	}

	/**
     * 
     * 获取产品详情
     * 
     */
	public BaseRes getPrdDetails(PrdDetailBeanReq prdDetailBeanReq) {

		Class<PrdDetailBeanRes> clazz = PrdDetailBeanRes.class;
		// Sent through the visitor helper, and this class has no logged-in counterpart for this
		// path.
		String httpAddr = this.getHttpIpAddress() + "/o2o/shop/prd/getPrdDetails.do";
		BaseRes res = postDataForVistor(prdDetailBeanReq, clazz, httpAddr);
		return res;

	}

	/**
     * 
     * 关联产品
     * 
     */
	public BaseRes getConnnectGoods(GoodsDetailsReq goodsDetailsReq) {

		Class<RecommendRelativeProdRes> clazz = RecommendRelativeProdRes.class;
		// Related products for a logged-in user. The request type is the one getGoodsDetails uses,
		// so one GoodsDetailsReq can serve both calls.
		String httpAddr = this.getHttpIpAddress() + "/auth/mall/prod/recommendRelativeProd.action";
		BaseRes res = postDataWithAccessToken(goodsDetailsReq, clazz, httpAddr);

		return res;

	}

	/**
	 * 关联产品，适用于未登录用户
	 * 
	 * @param request
	 * @return
	 */
	public BaseRes getConnnectGoodsForVisitor(GoodsDetailsReq request) {

		Class<RecommendRelativeProdRes> clazz = RecommendRelativeProdRes.class;
		// Visitor twin of getConnnectGoods: same reply class, an /o2o path, and the visitor
		// helper.
		String httpAddr = this.getHttpIpAddress() + "/o2o/recommendRelativeProd.action";
		BaseRes res = postDataForVistor(request, clazz, httpAddr);

		return res;

	}

	/**
     * 
     * 获取产品详情HTML
     * 
     */
	public BaseRes getGoodsDetailsHtml(GoodsDetailsReq goodsDetailsReq) {

		Class<HtmlRes> clazz = HtmlRes.class;
		// Shares the prodDetl path with getGoodsDetails. Asking for HtmlRes instead of ProdDetlRes
		// is the only difference between the two.
		String httpAddr = this.getHttpIpAddress() + "/auth/mall/prod/prodDetl.action";
		BaseRes res = postDataWithAccessToken(goodsDetailsReq, clazz, httpAddr);

		return res;

	}

	/**
     * 
     * 条码详情
     * 
     */
	public BaseRes getScanProdDetail(ScanProdDetailsReq scanProdDetailsReq) {

		Class<ScanProdDetailsRes> clazz = ScanProdDetailsRes.class;
		// Looks up product details from a scanned code. The reply class ScanProdDetailsRes differs
		// from the ProdDetlRes used by the regular detail calls.
		String httpAddr = this.getHttpIpAddress() + "/auth/mall/prod/scanToProdDetl.action";
		BaseRes res = postDataWithAccessToken(scanProdDetailsReq, clazz, httpAddr);

		return res;

	}

	/**
     * 
     * 再次购买
     * 
     */
	public BaseRes getUserAgainByRes(UserAgainByReq userAgainByReq) {

		Class<UserAgainByRes> clazz = UserAgainByRes.class;
		// Repeat purchase. The reply is read as UserAgainByRes, and the method name ends in Res
		// even though it sends a request.
		String httpAddr = this.getHttpIpAddress() + "/auth/shop/buy/againBuy.action";
		BaseRes res = postDataWithAccessToken(userAgainByReq, clazz, httpAddr);

		return res;

	}

	/**
	 * 获取积点记录
	 */
	public BaseRes getOrderPointList(OrderPointDtlReq orderPointDtlReq) {
		Class<OrderPointDtlRes> clazz = OrderPointDtlRes.class;
		// The local is named after the reply class, but it holds a BaseRes like every other method
		// here. Callers cast to OrderPointDtlRes.
		String httpAddr = this.getHttpIpAddress() + "/auth/shop/ord/getOrderPointDtl.action";
		BaseRes orderPointDtlRes = postDataWithAccessToken(orderPointDtlReq, clazz, httpAddr);
		return orderPointDtlRes;
	}

	/**
	 * 退款并取消订单
	 * 
	 * @param cancelUserOrdReq
	 * @return
	 */
	public BaseRes dismissOrder(CancelUserOrdReq cancelUserOrdReq) {
		Class<CancelUserOrdRes> clazz = CancelUserOrdRes.class;
		// dismissOrder and cancelOrder take the same request class and ask for the same reply
		// class. Only the endpoint separates refund-and-cancel (refundOrder.do) from plain cancel
		// (cancelUserOrd.action).
		String httpAddr = this.getHttpIpAddress() + "/auth/o2o/shop/refundOrder.do";
		BaseRes orderPointDtlRes = postDataWithAccessToken(cancelUserOrdReq, clazz, httpAddr);
		return orderPointDtlRes;
	}

	/**
	 * 取消订单
	 * 
	 * @param cancelUserOrdReq
	 * @return
	 */
	public BaseRes cancelOrder(CancelUserOrdReq cancelUserOrdReq) {
		Class<CancelUserOrdRes> clazz = CancelUserOrdRes.class;
		// Plain cancel. The request object can be the same one built for dismissOrder; only this
		// path differs.
		String httpAddr = this.getHttpIpAddress() + "/auth/shop/ord/cancelUserOrd.action";
		BaseRes orderPointDtlRes = postDataWithAccessToken(cancelUserOrdReq, clazz, httpAddr);
		return orderPointDtlRes;
	}

	/**
     * 
     * 产品搜索
     * 
     */
	public BaseRes getGoodsSearch(GoodsSearchReq goodsSearchReq) {

		Class<GoodsSearchRes> clazz = GoodsSearchRes.class;
		// Logged-in search under /auth/mall/prod. Its visitor twin below uses a shorter /o2o path
		// and the visitor helper.
		String httpAddr = this.getHttpIpAddress() + "/auth/mall/prod/searchProduct.action";
		BaseRes res = postDataWithAccessToken(goodsSearchReq, clazz, httpAddr);

		return res;

	}

	/**
	 * 产品搜索，适用于未登录用户
	 * 
	 * @param goodsSearchReq
	 * @return
	 */

	public BaseRes getGoodsSearchForVisitor(GoodsSearchReq goodsSearchReq) {

		Class<GoodsSearchRes> clazz = GoodsSearchRes.class;
		// Same reply class as getGoodsSearch, so search-result screens can cast either result the
		// same way.
		String httpAddr = this.getHttpIpAddress() + "/o2o/searchProduct.action";
		BaseRes res = postDataForVistor(goodsSearchReq, clazz, httpAddr);
		return res;

	}

	/**
	 * 搜索商城产品列表
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes getShopGoodsSearch(GoodsSearchReq req) {
		Class<GoodsSearchRes> clazz = GoodsSearchRes.class;
		// Posts to an /o2o path through the token helper. getShopGoodsSearchForVisitor uses the
		// identical path and differs only in the helper.
		String httpAddr = this.getHttpIpAddress() + "/o2o/shop/queryShopPrdInfo.do";
		BaseRes res = postDataWithAccessToken(req, clazz, httpAddr);
		return res;
	}

	/**
	 * 搜索商城产品，适用于未登录用户
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes getShopGoodsSearchForVisitor(GoodsSearchReq req) {
		Class<GoodsSearchRes> clazz = GoodsSearchRes.class;
		String httpAddr = this.getHttpIpAddress() + "/o2o/shop/queryShopPrdInfo.do";
		// Same URL and reply class as getShopGoodsSearch. Choosing between the two methods only
		// chooses the helper.
		BaseRes res = postDataForVistor(req, clazz, httpAddr);
		return res;
	}

	/**
	 * 
	 * 游客版获取推荐的育儿知识
	 * 
	 * @param recommentBayKownLedgeReq
	 * @return
	 */
	public BaseRes getRecommendBadyKnowlegeForVisitor(RecommentBayKownLedgeReq recommentBayKownLedgeReq) {
		Class<RecommendKnowledgeRes> clazz = RecommendKnowledgeRes.class;
		// Visitor path under /sns. The logged-in version below adds the /auth prefix and switches
		// to the token helper.
		String httpAddr = this.getHttpIpAddress() + "/sns/recommendKnowledge.do";
		BaseRes res = postDataForVistor(recommentBayKownLedgeReq, clazz, httpAddr);

		return res;
	}

	/**
	 * 
	 * 获取推荐的育儿知识
	 * 
	 * @param recommentBayKownLedgeReq
	 * @return
	 */
	public BaseRes getRecommendBadyKnowlege(RecommentBayKownLedgeReq recommentBayKownLedgeReq) {
		Class<RecommendKnowledgeRes> clazz = RecommendKnowledgeRes.class;
		// Same request and reply classes as the visitor version, so callers can switch between the
		// two without changing parsing.
		String httpAddr = this.getHttpIpAddress() + "/auth/sns/recommendKnowledge.do";
		BaseRes res = postDataWithAccessToken(recommentBayKownLedgeReq, clazz, httpAddr);

		return res;
	}

	/**
	 * 
	 * 获取育儿知识详情
	 * 
	 * @param baseReq
	 * @return
	 */
	public BaseRes getBadyKnowlegeDetail(BaseReq baseReq) {
		Class<KnowledgeDetailRes> clazz = KnowledgeDetailRes.class;
		// Logged-in knowledge detail. The request is an untyped BaseReq, so the caller must place
		// the item identifier in a suitable subtype.
		String httpAddr = this.getHttpIpAddress() + "/auth/sns/knowledgeDetail.do";
		BaseRes res = postDataWithAccessToken(baseReq, clazz, httpAddr);

		return res;
	}

	/**
	 * 获取育儿知识详情，适用于未登录用户
	 * 
	 * @param baseReq
	 * @return
	 */
	public BaseRes getBadyKnowlegeDetailForVisitor(BaseReq baseReq) {
		Class<KnowledgeDetailRes> clazz = KnowledgeDetailRes.class;
		// Visitor twin: the path drops the /auth prefix and the call goes through
		// postDataForVistor.
		String httpAddr = this.getHttpIpAddress() + "/sns/knowledgeDetail.do";
		BaseRes res = postDataForVistor(baseReq, clazz, httpAddr);
		return res;
	}

	/**
     * 
     * 获取产品分类
     * 
     */
	public BaseRes getGoodsCategory(GoodsCategoryReq goodsCategoryReq) {
		Class<GoodsCategoryRes> clazz = GoodsCategoryRes.class;
		// Sent with the token helper on an /o2o path without the /auth prefix. There is no
		// separate visitor variant for categories in this class.
		String httpAddr = this.getHttpIpAddress() + "/o2o/getProductCategory.action";
		BaseRes res = postDataWithAccessToken(goodsCategoryReq, clazz, httpAddr);
		return res;

	}

	/**
     * 
     * 猜你喜欢
     * 
     */
	public BaseRes getGoodsGuessYourFavourite(GuessYourFavouriteProductReq guessYourFavouriteProductReq) {

		Class<GuessYourFavouriteProductRes> clazz = GuessYourFavouriteProductRes.class;
		// Logged-in recommendation list read as GuessYourFavouriteProductRes. This class has no
		// visitor variant of it.
		String httpAddr = this.getHttpIpAddress() + "/auth/mall/prod/guessYourFavouriteProduct.action";
		BaseRes res = postDataWithAccessToken(guessYourFavouriteProductReq, clazz, httpAddr);

		return res;

	}

	/**
     * 
     * 获取我关注的妈妈店以及周边妈妈店
     * 
     */
	public BaseRes getMyFavouriteShopAndSameMothetr(MyFavouriteShopAndSameShopMotherReq myFavouriteShopAndSameShopMotherReq) {

		Class<MyFavouriteShopAndSameShopMotherRes> clazz = MyFavouriteShopAndSameShopMotherRes.class;
		// Followed shops and nearby shops arrive in one MyFavouriteShopAndSameShopMotherRes. The
		// call is split over two lines only for width.
		String httpAddr = this.getHttpIpAddress() + "/auth/shop/myFavouriteShop.action";
		BaseRes res = postDataWithAccessToken(myFavouriteShopAndSameShopMotherReq,
				clazz, httpAddr);
		return res;

	}

	/**
     * 
     * 获取首页周边店铺，适用于未登录用户
     * 
     */
	public BaseRes getMyFavouriteShopOrSideShopsForVistor(MyFavouriteShopAndSameShopMotherReq myFavouriteShopAndSameShopMotherReq) {

		Class<MyFavouriteShopAndSameShopMotherRes> clazz = MyFavouriteShopAndSameShopMotherRes.class;
		// Visitor home-page nearby shops reuse the logged-in request and reply classes, but the
		// path is homeSideShop.do instead of myFavouriteShop.action.
		String httpAddr = this.getHttpIpAddress() + "/o2o/shop/homeSideShop.do";
		BaseRes res = postDataForVistor(myFavouriteShopAndSameShopMotherReq, clazz,
				httpAddr);
		return res;

	}

	/**
     * 
     * 获取活动
     * 
     */
	public BaseRes getHomeActivity(HomeActivityReq homeActivityReq) {

		Class<HomeActivityRes> clazz = HomeActivityRes.class;
		// The URL is built before the post, then sent with the token helper. The visitor version
		// below differs only in path prefix and helper.
		String httpAddr = this.getHttpIpAddress() + "/auth/o2o/homeActivityFacade.do";

		BaseRes res = postDataWithAccessToken(homeActivityReq, clazz, httpAddr);

		return res;

	}

	/**
	 * 游客获取活动
	 * 
	 * @param homeActivityReq
	 * @return
	 */
	public BaseRes getHomeActivityForVisitor(HomeActivityReq homeActivityReq) {
		Class<HomeActivityRes> clazz = HomeActivityRes.class;
		// Path is the logged-in one without /auth. The reply class is unchanged, so both results
		// cast to HomeActivityRes.
		String httpAddr = this.getHttpIpAddress() + "/o2o/homeActivityFacade.do";

		BaseRes res = postDataForVistor(homeActivityReq, clazz, httpAddr);

		return res;
	}

	/**
     * 
     * 获取品牌专区数据
     * 
     */
	public BaseRes getBrandZoneInfo(BrandZoneInfoReq brandZoneInfoReq) {

		Class<BrandZoneInfoRes> clazz = BrandZoneInfoRes.class;
		// Brand zone for logged-in users, read as BrandZoneInfoRes.
		String httpAddr = this.getHttpIpAddress() + "/auth/mall/prod/getBrandZoneInfo.action";
		BaseRes res = postDataWithAccessToken(brandZoneInfoReq, clazz, httpAddr);
		return res;

	}

	/**
	 * 获取品牌专区数据，适用于未登录用户
	 * 
	 * @param brandZoneInfoReq
	 * @return
	 */

	public BaseRes getBrandZoneInfoForVistor(BrandZoneInfoReq brandZoneInfoReq) {

		Class<BrandZoneInfoRes> clazz = BrandZoneInfoRes.class;
		// Visitor brand zone: the /o2o path replaces /auth/mall/prod, and the call goes through
		// the visitor helper.
		String httpAddr = this.getHttpIpAddress() + "/o2o/getBrandZoneInfo.action";
		BaseRes res = postDataForVistor(brandZoneInfoReq, clazz, httpAddr);
		return res;

	}

	/**
     * 
     * 获取品牌专区分类
     * 
     */
	public BaseRes getRecommentBrand(BaseReq baseReq) {

		Class<RecommendBrandRes> clazz = RecommendBrandRes.class;
		// Logged-in brand categories, read as RecommendBrandRes.
		String httpAddr = this.getHttpIpAddress() + "/auth/o2o/recommendBrand.do";
		BaseRes res = postDataWithAccessToken(baseReq, clazz, httpAddr);
		return res;

	}

	/**
	 * 获取品牌专区分类(适用于未登录用户)
	 * 
	 * @param baseReq
	 * @return
	 */
	public BaseRes getRecommentBrandForVistor(BaseReq baseReq) {
		Class<RecommendBrandRes> clazz = RecommendBrandRes.class;
		String httpAddr = this.getHttpIpAddress() + "/o2o/recommendBrand.do";
		// The visitor path is the logged-in one above without the /auth prefix.
		BaseRes res = postDataForVistor(baseReq, clazz, httpAddr);
		return res;
	}

	/**
     * 
     * 获取 妈妈热销
     * 
     */
	public BaseRes getMamaAllBuy(BaseReq baseReq) {

		Class<RecommendProductRes> clazz = RecommendProductRes.class;
		// Logged-in hot-sellers list, read as RecommendProductRes. Its visitor twin below drops
		// /auth and uses the visitor helper.
		String httpAddr = this.getHttpIpAddress() + "/auth/o2o/recommendProduct.do";
		BaseRes res = postDataWithAccessToken(baseReq, clazz, httpAddr);
		return res;

	}

	/**
	 * 游客获取 妈妈热销
	 * 
	 * @param baseReq
	 * @return
	 */
	public BaseRes getMamaAllBuyForVistor(BaseReq baseReq) {
		Class<RecommendProductRes> clazz = RecommendProductRes.class;
		// Same reply class as getMamaAllBuy, so one result handler serves both.
		String httpAddr = this.getHttpIpAddress() + "/o2o/recommendProduct.do";
		BaseRes res = postDataForVistor(baseReq, clazz, httpAddr);
		return res;
	}

	/**
	 * 获取微信支付信息
	 * 
	 * @param wxPrePayInfoReq
	 * @return
	 */
	public BaseRes getWeiXinPrePayInfo(WXPrePayInfoReq wxPrePayInfoReq) {
		Class<WXPrePayInfoRes> clazz = WXPrePayInfoRes.class;
		// Fetches prepay data for WeChat Pay with the access token. checkWeiXinPayStatus later
		// asks the server whether that payment has completed.
		String httpAddr = this.getHttpIpAddress() + "/auth/shop/getWeiXinPrePayInfo.do";
		BaseRes res = postDataWithAccessToken(wxPrePayInfoReq, clazz, httpAddr);
		return res;
	}

	/**
     * 
     * 获取支持的支付方式
     * 
     */
	public BaseRes getShopPayTypesInfo(ShopPayTypesInfoReq shopPayTypesInfoReq) {
		Class<ShopPayTypesInfoRes> clazz = ShopPayTypesInfoRes.class;
		// Supported payment types come from the queryPreOrderShopInfo path, read as
		// ShopPayTypesInfoRes.
		String httpAddr = this.getHttpIpAddress() + "/auth/shop/queryPreOrderShopInfo.do";
		BaseRes res = postDataWithAccessToken(shopPayTypesInfoReq, clazz, httpAddr);
		return res;

	}

	/**
     * 
     * 查看是否支付完成
     * 
     */
	public BaseRes checkWeiXinPayStatus(CheckWeiXinPayStatusReq checkWeiXinPayStatusReq) {
		Class<CheckWeiXinPayStatusRes> clazz = CheckWeiXinPayStatusRes.class;
		// Sent with the token helper. Each call is a single POST, so any repeated status polling
		// is up to the caller.
		String httpAddr = this.getHttpIpAddress() + "/auth/shop/checkWeiXinPayStatus.do";
		BaseRes res = postDataWithAccessToken(checkWeiXinPayStatusReq, clazz, httpAddr);
		return res;

	}

	/**
	 * 查询店铺基本信息
	 * 
	 * @param request
	 * @return
	 */
	public BaseRes queryShopBasicInfo(GetShopBasicInfoReq request) {

		Class<ShopBaseInfoRes> clazz = ShopBaseInfoRes.class;
		// Logged-in shop basic info under /auth/o2o/shop.
		String httpAddr = this.getHttpIpAddress() + "/auth/o2o/shop/queryShopBasicInfo.do";
		BaseRes res = postDataWithAccessToken(request, clazz, httpAddr);
		return res;
	}

	/**
	 * 查询店铺基本信息，适用于未登录用户
	 * 
	 * @param request
	 * @return
	 */
	public BaseRes queryShopBasicInfoForVisitor(GetShopBasicInfoReq request) {
		Class<ShopBaseInfoRes> clazz = ShopBaseInfoRes.class;
		// The path has no /auth prefix, like the other visitor paths.
		String httpAddr = this.getHttpIpAddress() + "/o2o/shop/queryShopBasicInfo.do";
		// Although named for visitors, this call goes through postDataWithAccessToken, unlike
		// queryShopDetailInfoForVisitor just below, which uses the visitor helper.
		BaseRes res = postDataWithAccessToken(request, clazz, httpAddr);
		return res;
	}

	/**
	 * 获取店铺详细信息，适用于未登录用户
	 * 
	 * @param request
	 * @return
	 */
	public BaseRes queryShopDetailInfoForVisitor(GetShopBasicInfoReq request) {
		Class<ShopDetailInfoRes> clazz = ShopDetailInfoRes.class;
		// Shop detail for visitors, read as ShopDetailInfoRes. It reuses GetShopBasicInfoReq as
		// the request class.
		String httpAddr = this.getHttpIpAddress() + "/o2o/shop/queryShopDetailInfo.do";
		BaseRes res = postDataForVistor(request, clazz, httpAddr);
		return res;
	}

	/**
	 * 查询店铺团购及热销商品信息
	 * 
	 * @param request
	 * @return
	 */
	public BaseRes queryShopGroupDDLHotSkuInfo(GetShopBasicInfoReq request) {
		Class<ShopGroupDDLHotSkuInfoRes> clazz = ShopGroupDDLHotSkuInfoRes.class;
		// Group-buy and hot items for one shop, logged in. The same GetShopBasicInfoReq used for
		// basic info is accepted here.
		String httpAddr = this.getHttpIpAddress() + "/auth/o2o/shop/getShopGroupDDLHotSkuInfo.do";
		BaseRes res = postDataWithAccessToken(request, clazz, httpAddr);
		return res;
	}

	/**
	 * 查询店铺团购及热销商品信息，针对未登录用户
	 * 
	 * @param request
	 * @return
	 */
	public BaseRes queryShopGroupDDLHotSkuInfoForVisitor(GetShopBasicInfoReq request) {
		Class<ShopGroupDDLHotSkuInfoRes> clazz = ShopGroupDDLHotSkuInfoRes.class;
		// Visitor twin of queryShopGroupDDLHotSkuInfo: path without /auth, sent through the
		// visitor helper.
		String httpAddr = this.getHttpIpAddress() + "/o2o/shop/getShopGroupDDLHotSkuInfo.do";
		BaseRes res = postDataForVistor(request, clazz, httpAddr);
		return res;
	}

	/**
	 * 获取店铺优惠券
	 * 
	 * @param request
	 * @return
	 */
	public BaseRes frushShopCoupon(GetShopBasicInfoReq request) {
		Class<QueryCouponListRes> clazz = QueryCouponListRes.class;
		// Shop coupons come back as QueryCouponListRes, a reply class that lives in the card
		// package rather than the shop package.
		String httpAddr = this.getHttpIpAddress() + "/auth/o2o/shop/frushShopCoupon.do";
		BaseRes res = postDataWithAccessToken(request, clazz, httpAddr);
		return res;
	}

	/**
	 * 获取店铺优惠券，针对未登录用户
	 * 
	 * @param request
	 * @return
	 */
	public BaseRes frushShopCouponForVisitor(GetShopBasicInfoReq request) {
		Class<QueryCouponListRes> clazz = QueryCouponListRes.class;
		// Visitor coupon list: same reply class, /o2o path, visitor helper.
		String httpAddr = this.getHttpIpAddress() + "/o2o/shop/frushShopCoupon.do";
		BaseRes res = postDataForVistor(request, clazz, httpAddr);
		return res;
	}

	/**
	 * 获取已领卡的店铺列表
	 * 
	 * @param request
	 * @return
	 */
	public BaseRes queryAllAppliedCards(GetShopBasicInfoReq request) {
		Class<QueryHadCardShopRes> clazz = QueryHadCardShopRes.class;
		// Lists shops where the user already holds a card. This class has only a logged-in
		// variant.
		String httpAddr = this.getHttpIpAddress() + "/auth/o2o/shop/queryHadCardShopList.do";
		BaseRes res = postDataWithAccessToken(request, clazz, httpAddr);
		return res;
	}

	/**
     * 
     * 检查积分是否够用
     * 
     */
	public BaseRes checkIsHasEnoughPoint(CheckPointEnoughReq checkPointEnoughReq) {
		Class<ExcProductCheckCustomerPointRes> clazz = ExcProductCheckCustomerPointRes.class;
		// Checks whether the customer has enough points for an exchange, read as
		// ExcProductCheckCustomerPointRes.
		String httpAddr = this.getHttpIpAddress() + "/auth/o2o/point/excProductCheckCustomerPoint.do";
		BaseRes res = postDataWithAccessToken(checkPointEnoughReq, clazz, httpAddr);
		return res;

	}

	/**
	 * 检查是否有新的店铺消息提醒
	 * 
	 * @param request
	 * @return
	 */
	public BaseRes checkIsNewCouponComing(ShopMsgRemainReq request) {
		Class<ShopMsgRemainRes> clazz = ShopMsgRemainRes.class;
		// Despite the coupon wording in the method name, the path is shopMsgRemind.do and the
		// reply is ShopMsgRemainRes.
		String httpAddr = this.getHttpIpAddress() + "/auth/o2o/shop/shopMsgRemind.do";
		BaseRes res = postDataWithAccessToken(request, clazz, httpAddr);
		return res;

	}

	/**
	 * 获取首页店铺推荐,适用于未登录用户
	 * 
	 * @param request
	 * @return
	 */
	public BaseRes getHomeShopRecommendForVisitor(HomepageShopRecommendReq request) {
		Class<HomepageShopRecommendRes> clazz = HomepageShopRecommendRes.class;
		// Visitor home-page shop recommendations through postDataForVistor.
		String httpAddr = this.getHttpIpAddress() + "/o2o/shop/getHomepageShopRecommend.do";
		BaseRes res = postDataForVistor(request, clazz, httpAddr);
		return res;
	}

	/**
	 * 获取首页店铺推荐
	 * 
	 * @param request
	 * @return
	 */
	public BaseRes getHomeShopRecommend(HomepageShopRecommendReq request) {
		Class<HomepageShopRecommendRes> clazz = HomepageShopRecommendRes.class;
		// Logged-in twin with the /auth prefix and the token helper. The reply class is the same
		// as the visitor call.
		String httpAddr = this.getHttpIpAddress() + "/auth/o2o/shop/getHomepageShopRecommend.do";
		BaseRes res = postDataWithAccessToken(request, clazz, httpAddr);
		return res;
	}

	/**
	 * 首页店铺推荐位商品推荐
	 * 
	 * @param request
	 * @return
	 */
	public BaseRes getShopRecommendHotDDL(ShopRecommendHotDDLReq request) {
		Class<ShopRecommendHotDDLRes> clazz = ShopRecommendHotDDLRes.class;
		// Posts to an /o2o path through the token helper, read as ShopRecommendHotDDLRes.
		String httpAddr = this.getHttpIpAddress() + "/o2o/shop/getShopRecommendHotDDL.do";
		BaseRes res = postDataWithAccessToken(request, clazz, httpAddr);
		return res;
	}

	/**
	 * 店铺推荐位商品推荐(v41接口)
	 * 
	 * @param request
	 * @return
	 */
	public BaseRes getShopRecHotDDLv41(ShopRecommendHotDDLReq request) {
		Class<ShopPrdRecHotDDLRes> clazz = ShopPrdRecHotDDLRes.class;
		// Takes the same request class as getShopRecommendHotDDL but posts to the v41 path and
		// asks for ShopPrdRecHotDDLRes, so the two results cast differently.
		String httpAddr = this.getHttpIpAddress() + "/o2o/shop/getShopRecHotDDLv41.do";
		BaseRes res = postDataWithAccessToken(request, clazz, httpAddr);
		return res;
	}
	
	
	/**
	 * 商城团购商品
	 * 
	 * @param request
	 * @return
	 */
	public BaseRes getTerminalGroupBuyProducts(QueryTerminalGroupBuyProductsReq request) {
		Class<TermnGroupBuyRes> clazz = TermnGroupBuyRes.class;
		// Group-buy list for a terminal's index page, read as TermnGroupBuyRes.
		String httpAddr = this.getHttpIpAddress() + "/o2o/mall/getTermnIndexGroupBuyList.do";
		BaseRes res = postDataWithAccessToken(request, clazz, httpAddr);
		return res;
	}

	/**
	 * 特卖组件图片
	 * 
	 * @param request
	 * @return
	 */
	public BaseRes getHomeSpecialSales(BaseReq request) {
		Class<SpecialSalesComponentRes> clazz = SpecialSalesComponentRes.class;
		// Special-sale component images, read as SpecialSalesComponentRes. The product list for
		// special sales is a separate call.
		String httpAddr = this.getHttpIpAddress() + "/o2o/specialSalesComponentList.do";
		BaseRes res = postDataWithAccessToken(request, clazz, httpAddr);

		return res;
	}

	/**
	 * 商城特卖商品列表
	 * 
	 * @param request
	 * @return
	 */
	public BaseRes getSpecialSalesPro(BaseReq request) {
		Class<SpecialSalesPrdRes> clazz = SpecialSalesPrdRes.class;
		// Special-sale product list, read as SpecialSalesPrdRes.
		String httpAddr = this.getHttpIpAddress() + "/o2o/specialSalesPrdList.do";
		BaseRes res = postDataWithAccessToken(request, clazz, httpAddr);
		return res;
	}

	/**
	 * 获取店铺妈妈热销
	 * 
	 * @param request
	 * @return
	 */
	public BaseRes getShopHotSales(BaseReq request) {
		Class<HotSalesPrdRes> clazz = HotSalesPrdRes.class;
		// Hot sellers within one shop, read as HotSalesPrdRes. This is unlike getMamaAllBuy, which
		// uses RecommendProductRes.
		String httpAddr = this.getHttpIpAddress() + "/o2o/shop/getShopHotSales.do";
		BaseRes res = postDataWithAccessToken(request, clazz, httpAddr);
		return res;
	}

	/**
	 * 获取环信登录信息
	 * 
	 * @param request
	 * @return
	 */
	public BaseRes getHxLoginInfo(BaseReq request) {
		Class<HxLoginInfoRes> clazz = HxLoginInfoRes.class;
		// Uses postData, the only call in this class sent through neither the token helper nor the
		// visitor helper. The reply is HxLoginInfoRes.
		String httpAddr = this.getHttpIpAddress() + "/user/getMCUserInfo.do";
		BaseRes res = postData(request, clazz, httpAddr);
		return res;
	}

	/**
	 * 获取产品图片详情
	 * 
	 * @param request
	 * @param isSpu
	 *            是否查看的是spu，是，则调用spu接口，否则调用sku接口
	 * @return
	 */
	public BaseRes getPrdPicDetailInfo(PrdPicDetailInfoReq request, boolean isSpu) {
		// Example: isSpu true selects /o2o/shop/getSpuPicDetailInfo.do, and false selects
		// /o2o/shop/getPrdPicDetailInfo.do. Both answers are read as PrdPicDetailInfoRes.
		String httpPath = isSpu ? "/o2o/shop/getSpuPicDetailInfo.do" : "/o2o/shop/getPrdPicDetailInfo.do";
		Class<PrdPicDetailInfoRes> clazz = PrdPicDetailInfoRes.class;
		String httpAddr = this.getHttpIpAddress() + httpPath;
		// Sent with the token helper whichever path was chosen above.
		BaseRes res = postDataWithAccessToken(request, clazz, httpAddr);
		return res;
	}

	/**
	 * 查询终端产品评论列表(spu)
	 * 
	 * @param request
	 * @return
	 */
	public BaseRes queryTermPrdCommentList(QueryTermPrdCommentListReq request) {
		Class<PrdCommentDetailRes> clazz = PrdCommentDetailRes.class;
		// Comment list for a terminal's product at the SPU level, read as PrdCommentDetailRes.
		String httpAddr = this.getHttpIpAddress() + "/auth/o2o/comment/queryTermPrdCommentListSpu.do";
		BaseRes res = postDataWithAccessToken(request, clazz, httpAddr);
		return res;
	}

	/**
	 * 获取欢迎页数据
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes getWelComePage(WelcomePageReq req) {
		Class<WelcomePageRes> clazz = WelcomePageRes.class;
		// Welcome-page data from a /sys path through the visitor helper, so it can be fetched
		// before any login.
		String httpAddr = this.getHttpIpAddress() + "/sys/getWelcomePage.do";
		BaseRes res = postDataForVistor(req, clazz, httpAddr);
		return res;
	}

	/**
	 * 获取弹窗信息
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes getPopWindowInfo(BaseReq req) {
		Class<PopWindowInfoListRes> clazz = PopWindowInfoListRes.class;
		// Pop-up window info, also on a /sys path through the visitor helper, read as
		// PopWindowInfoListRes.
		String httpAddr = this.getHttpIpAddress() + "/sys/o2o/getPopWindowInfo.do";
		BaseRes res = postDataForVistor(req, clazz, httpAddr);
		return res;
	}

}
