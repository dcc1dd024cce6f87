/*
 * Process-wide provider for shop, comment, payment and index requests, built on
 * MotherShopProvider. Each method picks a response class and a URL made of getHttpIpAddress() plus
 * a fixed path. It passes both, with the request, to the inherited postDataWithAccessToken or
 * postDataForVistor and returns that call's BaseRes unchanged. Paired methods reach the same
 * feature logged in or as a visitor, mostly by dropping the /auth path prefix. Callers get the
 * single instance through getInstance and cast the result to the named response class.
 */
package com.lanritia.android.member.activities.mamashop.provider;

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
import com.lanritia.android.member.activities.mothershop.netbean.resbean.KnowIndexRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.ShareIndexRes;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.TermnGroupBuyRes;
import com.lanritia.android.member.businesslayer.http.MotherShopProvider;
import com.lanritia.android.member.domain.base.BaseReq;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;

import java.io.File;

public class Y_MamaShopProvider extends MotherShopProvider
{
    /**
     * Read without the lock in getInstance; volatile makes a fully constructed provider visible to
     * threads taking that fast path.
     */
    private static volatile Y_MamaShopProvider instance; // 唯一实例
    /**
     * Monitor for first creation; as a string literal it is the same interned object as every
     * other "lock" literal loaded in the process.
     */
    private static String lock = "lock";

    /**
     * Protected, so code outside this package and its subclasses must go through getInstance.
     */
    protected Y_MamaShopProvider(Context context)
    {
        super(context);
    }

    /**
     * Double-checked creation: the first check skips locking once the instance exists. The second
     * check, inside the lock, stops two threads that both saw null from building two providers.
     * The application object is passed as context, so the singleton holds no activity.
     */
    public static Y_MamaShopProvider getInstance()
    {
        if (instance != null)
        {
            return instance;
        }
        synchronized (lock)
        {
            if (instance == null)
            {
                instance = new Y_MamaShopProvider(BasicApplication.getInstance());
            }
            return instance;
        }
    }

    /**
     * The class object tells the inherited post method what to parse the reply into; the return
     * type stays BaseRes, so callers cast to PreOrderBasicInfoRes.
     */
    public BaseRes queryPreOrderBasicInfo(BaseReq request)
    {
        Class<? extends BaseRes> c = PreOrderBasicInfoRes.class;
        String httpAddr = getHttpIpAddress() + "/auth/o2o/shop/queryPreOrderBasicInfo.do";
        return postDataWithAccessToken(request, c, httpAddr);
    }

    public BaseRes queryPreOrderShopInfo(BaseReq request)
    {
        Class<? extends BaseRes> c = PreOrderShopInfoRes.class;
        // Unlike its pre-order neighbours, this path sits under /auth/shop rather than /auth/o2o.
        String httpAddr = getHttpIpAddress() + "/auth/shop/queryPreOrderShopInfo.do";
        return postDataWithAccessToken(request, c, httpAddr);
    }

    public BaseRes queryPreOrderCampaignInfo(BaseReq request)
    {
        Class<? extends BaseRes> c = PreOrderCampaignInfoRes.class;
        String httpAddr = getHttpIpAddress() + "/auth/o2o/coupon/queryPreOrderCampaignInfo.do";
        return postDataWithAccessToken(request, c, httpAddr);
    }

    public BaseRes queryPreOrderProductPoints(BaseReq request)
    {
        Class<? extends BaseRes> c = PreOrderProductPointRes.class;
        String httpAddr = getHttpIpAddress() + "/auth/o2o/point/queryPreOrderProductPoint.do";
        return postDataWithAccessToken(request, c, httpAddr);
    }

    public BaseRes publishComments(BaseReq request)
    {
        Class<? extends BaseRes> c = PublishCommentRes.class;
        String httpAddr = getHttpIpAddress() + "/auth/o2o/comment/submitShopComment.do";
        return postDataWithAccessToken(request, c, httpAddr);
    }

    public BaseRes queryOrderComment(BaseReq request)
    {
        Class<? extends BaseRes> c = QueryOrderCommentRes.class;
        String httpAddr = getHttpIpAddress() + "/auth/o2o/comment/queryOrderComment.do";
        return postDataWithAccessToken(request, c, httpAddr);
    }

    /**
     * Posts to the /auth path; loadTop3CommentsOfProductForVisitor reaches the same action without
     * /auth, and both parse into PrdCommentRes.
     */
    public BaseRes loadTop3CommentsOfProduct(BaseReq request){
        Class<? extends BaseRes> c = PrdCommentRes.class;
        String httpAddr = getHttpIpAddress() + "/auth/o2o/comment/query3TermPrdComment.do";
        return postDataWithAccessToken(request, c, httpAddr);       
    }
    
    public BaseRes loadTop3CommentsOfProductForVisitor(BaseReq request){
        Class<? extends BaseRes> c = PrdCommentRes.class;
        String httpAddr = getHttpIpAddress() + "/o2o/comment/query3TermPrdComment.do";
        return postDataWithAccessToken(request, c, httpAddr);       
    }
    
    public BaseRes loadSnsShareIndex(BaseReq req){
        Class<? extends BaseRes> c=ShareIndexRes.class;
        String httpAddr=this.getHttpIpAddress()+"/auth/sns/shareIndex.do";
        return postDataWithAccessToken(req, c, httpAddr);
    }
    
    /**
     * Visitor twin of loadSnsShareIndex: the path drops /auth and the post goes through
     * postDataForVistor.
     */
    public BaseRes loadSnsShareIndexForVisitor(BaseReq req){
        Class<? extends BaseRes> c=ShareIndexRes.class;
        String httpAddr=this.getHttpIpAddress()+"/sns/shareIndex.do";
        return postDataForVistor(req, c, httpAddr);
    }
    
    /**
     * Both know-index methods use the identical /know/index.do path, so the choice of post method
     * alone separates the two calls.
     */
    public BaseRes loadMamaKnowIndexForVisitor(BaseReq req){
        Class<? extends BaseRes> c=KnowIndexRes.class;
        String httpAddr=this.getHttpIpAddress()+"/know/index.do";
        return postDataForVistor(req, c, httpAddr);
    }
    
    public BaseRes loadMamaKnowIndex(BaseReq req){
        Class<? extends BaseRes> c=KnowIndexRes.class;
        String httpAddr=this.getHttpIpAddress()+"/know/index.do";
        return postDataWithAccessToken(req, c, httpAddr);
    }
    public BaseRes loadCommentsOfShop(BaseReq req){
        Class<? extends BaseRes> c= ShpCommentRes.class;
        String httpAddr=this.getHttpIpAddress()+"/auth/o2o/comment/shopComment.do";
        return postDataWithAccessToken(req, c, httpAddr);  
    }
    
    /**
     * The visitor path is a separate action, shopCommentWithoutLogin.do, rather than the logged-in
     * path minus /auth.
     */
    public BaseRes loadCommentsOfShopForVisitor(BaseReq req){
        Class<? extends BaseRes> c= ShpCommentRes.class;
        String httpAddr=this.getHttpIpAddress()+"/o2o/comment/shopCommentWithoutLogin.do";
        return postDataForVistor(req, c, httpAddr);
    }
    
    /**
     * The only address here not built from getHttpIpAddress, so changing the configured host
     * leaves this call on its fixed site.
     */
    public BaseRes loadNewestMagazine(BaseReq req)
    {
        Class<? extends BaseRes> c = NewestMagazineRes.class;

        String httpAddr = "http://www.shop.example/m100pm/capi";
        return this.postDataForVistor(req, c, httpAddr);
    }
    
    /**
     * Delivery and pay tips share GetPromotionDescRes and differ only in path.
     */
    public BaseRes loadDeliveryPromotionTips(BaseReq req)
    {
        Class<? extends BaseRes> c = GetPromotionDescRes.class;
        String httpAddr = this.getHttpIpAddress() + "/auth/mall/getDeliveryPromotionDesc.do";
        return this.postDataWithAccessToken(req, c, httpAddr);
    }
    
    public BaseRes loadPayPromotionTips(BaseReq req)
    {
        Class<? extends BaseRes> c = GetPromotionDescRes.class;
        String httpAddr = this.getHttpIpAddress() + "/auth/mall/getPayPromotionDesc.do";
        return this.postDataWithAccessToken(req, c, httpAddr);
    }
    
    /**
     * Alipay and UnionPay status checks both parse into CheckPayStatusRes, so callers read either
     * reply through the same type.
     */
    public BaseRes loadAlipayWebStatus(BaseReq req)
    {
        Class<? extends BaseRes> c = CheckPayStatusRes.class;
        String httpAddr = this.getHttpIpAddress() + "/auth/shop/checkALiPayStatus.do";
        return this.postDataWithAccessToken(req, c, httpAddr);
    }
    
    public BaseRes loadUnionPayStatus(BaseReq req)
    {
        Class<? extends BaseRes> c = CheckPayStatusRes.class;
        String httpAddr = this.getHttpIpAddress() + "/auth/shop/checkUnionMobilePayStatus.do";
        return this.postDataWithAccessToken(req, c, httpAddr);
    }
    
    /**
     * The reply is parsed as QueryPreOrderCouponListRes from the coupon matching action.
     */
    public BaseRes loadCouponSelection(BaseReq req)
    {
        Class<? extends BaseRes> c = QueryPreOrderCouponListRes.class;
        String httpAddr = this.getHttpIpAddress() + "/auth/o2o/coupon/matchCouponList.do";
        return this.postDataWithAccessToken(req, c, httpAddr);
    }
    
    /**
     * The reply is parsed as EncodeALiOrderRes; like the other payment calls, this path sits under
     * /auth/shop.
     */
    public BaseRes getAlipayEncode(BaseReq req)
    {
        Class<? extends BaseRes> c = EncodeALiOrderRes.class;
        String httpAddr = this.getHttpIpAddress() + "/auth/shop/encodeALiOrder.do";
        return this.postDataWithAccessToken(req, c, httpAddr);
    }
    
    /**
     * The path has no /auth prefix, yet the request goes through postDataWithAccessToken like the
     * /auth calls.
     */
    public BaseRes getShopGroupBuy(BaseReq req)
    {
        Class<? extends BaseRes> c = TermnGroupBuyRes.class;
        String httpAddr = this.getHttpIpAddress() + "/o2o/mall/queryTerminalGroupBuyProducts.do";
        return this.postDataWithAccessToken(req, c, httpAddr);        
    }
    
    /**
     * UnionPay payment info sits under /auth/shop like the Alipay calls and is parsed as
     * QueryUnionPayInfoRes.
     */
    public BaseRes getUnionPayInfo(BaseReq req)
    {
        Class<? extends BaseRes> c = QueryUnionPayInfoRes.class;
        String httpAddr = this.getHttpIpAddress() + "/auth/shop/queryUnionMobilePayInfo.do";
        return this.postDataWithAccessToken(req, c, httpAddr);  
    }
    
    /**
     * The only method that sends a file: it uses the four-argument postDataWithAccessToken
     * overload, which takes the file along with the typed comment request.
     */
    public BaseRes submitGoodsComment(SubmitCommentReq request, File file)
    {
        Class<? extends BaseRes> c = SubmitCommentRes.class;
        String httpAddr = this.getHttpIpAddress() + "/auth/o2o/comment/submitProdComment.do";
        return this.postDataWithAccessToken(request, c, httpAddr, file);
    }
    
    /**
     * Takes the typed QueryPrdCommentReq instead of a plain BaseReq; the reply is parsed as
     * QueryPrdCommentRes.
     */
    public BaseRes getGoodsComment(QueryPrdCommentReq request)
    {
        Class<? extends BaseRes> c = QueryPrdCommentRes.class;
        String httpAddr = this.getHttpIpAddress() + "/auth/o2o/comment/queryOrderPrdComment.do";
        return this.postDataWithAccessToken(request, c, httpAddr);    
    }
    
}
