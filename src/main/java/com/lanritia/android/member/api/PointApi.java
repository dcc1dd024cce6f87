package com.lanritia.android.member.api;

import android.content.Context;

import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.point.BookMarksCodeReq;
import com.lanritia.android.member.domain.point.BookMarksCodeRes;
import com.lanritia.android.member.domain.point.ExPointForOrdPrdReq;
import com.lanritia.android.member.domain.point.ExPointForOrdPrdRes;
import com.lanritia.android.member.domain.point.ExchangeCodeStatusReq;
import com.lanritia.android.member.domain.point.ExchangeCodeStatusRes;
import com.lanritia.android.member.domain.point.GetExchangeCodeReq;
import com.lanritia.android.member.domain.point.GetExchangeCodeRes;
import com.lanritia.android.member.domain.point.PointDetailReq;
import com.lanritia.android.member.domain.point.PointDetailRes;
import com.lanritia.android.member.domain.point.PointListReq;
import com.lanritia.android.member.domain.point.PointListRes;
import com.lanritia.android.member.domain.point.PointRelativeShopReq;
import com.lanritia.android.member.domain.point.PointRelativeShopRes;
import com.lanritia.android.member.domain.point.PointSideShopReq;
import com.lanritia.android.member.domain.point.PointSideShopRes;
import com.lanritia.android.member.domain.point.PointSubmitReq;
import com.lanritia.android.member.domain.point.PointSubmitRes;
import com.lanritia.android.member.domain.point.PrdPointReq;
import com.lanritia.android.member.domain.point.PrdPointRes;
import com.lanritia.android.member.domain.point.SelfRegPointReq;
import com.lanritia.android.member.domain.point.SelfRegPointRes;
import com.lanritia.android.member.businesslayer.ClientDataSupportV3;

/**
 * Point endpoints. Each method posts req to a path under getHttpIpAddress() and returns the response
 * parsed as the named Res class, typed as BaseRes, so callers cast it back.
 */
public class PointApi extends ClientDataSupportV3 {

	private static PointApi INSTANCE = null;

	private final Context context;

	private PointApi(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * The first call fixes the Context used for the life of the process; later calls get the same
	 * instance and their context is ignored. Synchronized so two first calls cannot build two
	 * instances.
	 */
	public synchronized static PointApi getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new PointApi(context);
		}
		return INSTANCE;
	}

	/**
	 * 获取积分流水
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes getPointList(PointListReq req) {
		BaseRes res = postDataWithAccessToken(req, PointListRes.class, getHttpIpAddress() + "/auth/point/pointListV2P2.action");
		return res;
	}

	/**
	 * 注册积分
	 * 
	 * @param req
	 * @return
	 */
	public BaseRes registerPointStepOne(SelfRegPointReq req) {
		// Step one of the nearby-terminal registration; registerPointStepTwo or submitPoint carry
		// on with the second step.
		BaseRes res = postDataWithAccessToken(req, SelfRegPointRes.class, getHttpIpAddress() + "/auth/o2o/point/registerPointNearByTerminalStepOne.do");
		return res;
	}
	
	/**
	 * Same URL as submitPoint, but this parses SelfRegPointRes instead of PointSubmitRes.
	 */
	public BaseRes registerPointStepTwo(SelfRegPointReq req) {
	
		BaseRes res = postDataWithAccessToken(req, SelfRegPointRes.class, getHttpIpAddress() + "/auth/o2o/point/registerPointNearByTerminalStepTwo.do");
		return res;
	}

	/**
	 * 获取积分商城边栏商城
	 * 
	 * @param req
	 * @return 
	 */
	public BaseRes getPointSideShop(PointSideShopReq req) {
		// This path has no /auth prefix, so it is sent without a token.
		BaseRes res = postDataWithAccessToken(req, PointSideShopRes.class, getHttpIpAddress()+"/mall/side/pointSideShop.action");
		return res;
	}
	
	/**
	 * 获取积分商城相关商城数据
	 * @param req
	 * @return
	 */
	public BaseRes getPointRelativeShop(PointRelativeShopReq req){
		BaseRes res = postDataWithAccessToken(req, PointRelativeShopRes.class, getHttpIpAddress()+"/auth/mall/side/pointRelationShopV2P2.action");
		return res;
	}
	
	
	/**
	 * 提交积分
	 * @param req
	 * @return
	 */
	public BaseRes submitPoint(PointSubmitReq req){
		// Posts to the same step-two URL as registerPointStepTwo, through postDataWithAccessToken.
		BaseRes res = postDataWithAccessToken(req, PointSubmitRes.class, getHttpIpAddress()+"/auth/o2o/point/registerPointNearByTerminalStepTwo.do");
		return res;
	}
	
	/**
	 * 获取积分兑换码
	 * @param req
	 * @return
	 */
	public BaseRes getExchangeCode(GetExchangeCodeReq req){
		BaseRes res = postDataWithAccessToken(req, GetExchangeCodeRes.class, getHttpIpAddress()+"/auth/point/getExchangeCodeV2P2.action");
		return res;
	}
	
	/**
	 * 获取积分兑换码信息
	 * @param req
	 * @return
	 */
	public BaseRes getExchangeCodeStatus(ExchangeCodeStatusReq req){
		BaseRes res = postDataWithAccessToken(req, ExchangeCodeStatusRes.class, getHttpIpAddress()+"/auth/point/getExchgCodeStatusV2P2.action");
		return res;
	}
	
	/**
	 * 获取积分详情
	 * @param req
	 * @return
	 */
	public BaseRes getPointDetail(PointDetailReq req){
		BaseRes res = postDataWithAccessToken(req, PointDetailRes.class, getHttpIpAddress()+"/auth/point/pointDetl.action");
		return res;
	}
	
	
	/**
	 * 获取书签条形码
	 * @param req
	 * @return
	 */
	public BaseRes getBookMarksCode(BookMarksCodeReq req){
		BaseRes res = postDataWithAccessToken(req, BookMarksCodeRes.class, getHttpIpAddress()+"/auth/bookmark/getBookmarkBarcode.action");
		return res;
	}
	
	/**
	 * 获取商品积分
	 * @param req
	 * @return
	 */
	public BaseRes getPrdPoint(PrdPointReq req){
		BaseRes res = postDataWithAccessToken(req, PrdPointRes.class, getHttpIpAddress()+"/auth/shop/ord/getPrdPoint.action");
		return res;
	}
	
	/**
	 * 用积分兑换实体商城的商品服务接口
	 * @param req
	 * @return
	 */
	public BaseRes exchangePointForOrderProduct(ExPointForOrdPrdReq req){
		BaseRes res = postDataWithAccessToken(req, ExPointForOrdPrdRes.class, getHttpIpAddress()+"/auth/shop/ord/exPointForOrdPrd.action");
		return res;
	}

}
