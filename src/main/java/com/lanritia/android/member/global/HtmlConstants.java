/*
 * Collects the server paths the app calls for shop, product, comment, community and knowledge
 * pages. Each value is only a path beginning with '/', with no scheme or host, so it must be
 * joined to a base address before use. Several come in pairs that differ only by a leading /auth,
 * such as NEARBY_SHOP_CARDS and VISTOR_NEARBY_SHOP_CARDS, or HOME_RECOMMEND_SHOP and
 * HOME_RECOMMEND_SHOP_VISTOR; the visitor marker in the name is sometimes a prefix and sometimes a
 * suffix. Every path ends in either .do or .action, and that ending is part of the address, not
 * interchangeable.
 */
package com.lanritia.android.member.global;

/**
 * 功能描述: html连接地址的常量属性<br>
 */
public class HtmlConstants {
	/**
	 * 产品品牌专区
	 */
	public static final String VISTOR_BRAND_ZONE = "/o2o/getBrandZoneInfo.action";

	/**
	 * 游客首页推荐品牌
	 */
	public static final String HOME_RECOMMEND_BRAND = "/o2o/recommendBrand.do";

	/**
	 * 游客商品分类
	 */
	public static final String VISTOR_GOODS_CATEGORY_LIST = "/o2o/categoryProdList.action";

	/**
	 * 游客首页广告位
	 */
	public static final String VISTOR_HOME_ADVTISEMENT = "/o2o/getAdvert.action";

	/**
	 * 游客首页活动
	 */
	public static final String VISTOR_HOME_ACTIVITY = "/o2o/homeActivityFacade.do";

	/**
	 * 游客知识详情
	 * **/
	public static final String VISTOR_HOME_BADYKNOWLEGE_DETAIL = "/sns/knowledgeDetail.do";
	/**
	 * 知识详情
	 */
	public static final String HOME_BADYKNOWLEGE_DETAIL = "/auth/sns/knowledgeDetail.do";
	/**
	 * 游客首页推荐知识
	 */
	public static final String VISTOR_HOME_RECOMMEND_BADYKNOWLEGE = "/sns/recommendKnowledge.do";
	/**
	 * 首页推荐知识
	 */
	public static final String HOME_RECOMMEND_BADYKNOWLEGE = "/auth/sns/recommendKnowledge.do";
	/**
	 * 游客首页BADY专区(妈咪知道wap地址)
	 */
	public static final String HOME_MAMA_KNOW_INDEX_FORVISITOR = "/know/index.do";
	/**
	 * 发现页(妈妈说 wap地址)
	 */
	public static final String HOME_SNS_SHAREINDEX_FORVISITOR = "/sns/shareIndex.do";

	/**
	 * 游客首页marama直选
	 */
	public static final String VISTOR_HOME_MAMA_ALL_BUY = "/o2o/recommendProduct.do";

	/**
	 * 首页推荐门店
	 */
	public static final String HOME_RECOMMEND_SHOP = "/auth/o2o/shop/getHomepageShopRecommend.do";
	/**
	 * 游客首页推荐门店
	 */
	public static final String HOME_RECOMMEND_SHOP_VISTOR = "/o2o/shop/getHomepageShopRecommend.do";

	/**
	 * 首页推荐精选
	 */
	public static final String SPECIAL_SALES_LIST = "/o2o/specialSalesPrdList.do";
	/**
	 * 特价专区列表
	 */
	public static final String HOME_SPECIAL_SALES = "/o2o/specialSalesComponentList.do";

	/**
	 * 商品详情相关推荐
	 */
	public static final String VISTOR_PROD_DETAILS_RELATED_PRDS = "/o2o/recommendRelativeProd.action";

	/**
	 * 游客商品详情
	 */
	public static final String VISTOR_PROD_DETAILS = "/o2o/prodDetl.action";

	/**
	 * 商品详情
	 */
	public static final String GET_PRD_DETAILS = "/o2o/shop/prd/getPrdDetails.do";

	/**
	 * 搜索
	 */
	public static final String VISTOR_SEARCH_PRDS = "/o2o/searchProduct.action";

	/**
	 * 获取秒杀商品列表
	 */
	public static final String HOT_SALES_LIST = "/o2o/shop/getShopHotSales.do";



	/**
	 * 游客购买商品
	 */
	public static final String VISTOR_NEARBY_SHOPS = "/o2o/shop/homeSideShop.do";
	/**
	 * 游客购买卡 /o2o/shop/queryAllSideShop.do
	 */
	public static final String VISTOR_NEARBY_SHOP_CARDS = "/o2o/shop/queryAllSideShop.do";
	/**
	 * Differs from VISTOR_NEARBY_SHOP_CARDS only by the leading /auth, so the two must be edited
	 * together if the path changes.
	 */
	public static final String NEARBY_SHOP_CARDS = "/auth/o2o/shop/queryAllSideShop.do";

	/**
	 * 游客购买附近卡返回卡详细信息 o2o/shop/queryShopDetailInfo.do
	 */
	public static final String VISTOR_SHOP_DETAIL_INFO = "/o2o/shop/queryShopDetailInfo.do";

	/**
	 * 游客购买商品详情图文详情 /o2o/shop/getPrdPicDetailInfo.do
	 */
	public static final String PRD_PIC_DETIAL_INFO = "/o2o/shop/getPrdPicDetailInfo.do";
	
	
	/**
	 * 游客购买商品详情图文详情 /o2o/shop/getSpuPicDetailInfo.do
	 */
	public static final String SPU_PIC_DETIAL_INFO = "/o2o/shop/getSpuPicDetailInfo.do";

	/**
	 * 获取优惠券
	 */
	public static final String FRUSH_SHOP_COUPON = "/o2o/shop/frushShopCoupon.do";

	/**
	 * 发现页(妈妈说)
	 */
	public static final String HOME_SNS_SHAREINDEX = "/auth/sns/shareIndex.do";
	/**
	 * Sits under /discovery rather than /sns like the other discovery-page paths, and has no /auth
	 * twin in this class.
	 */
	public static final String DISCOVERY_INDEX_LIST = "/discovery/discoveryIndex.do";
	/**
	 * 查询商品评论列表
	 */
	public static final String QUERY_TERM_PRD_COMMENTLIST = "/auth/o2o/comment/queryTermPrdCommentList.do";
	
	/**
	 * 查询商品评论列表
	 */
	public static final String QUERY_TERM_PRD_COMMENTLIST_SPU = "/auth/o2o/comment/queryTermPrdCommentListSpu.do";

	/**
	 * Logged-in shop comment path; its visitor counterpart VISTOR_SHOP_COMMENT is not this path
	 * minus /auth but a separate action ending in WithoutLogin.
	 */
	public static final String SHOP_COMMENT= "/auth/o2o/comment/shopComment.do";

	/**
	 * Visitor product comment query; its action name differs from the /auth comment-list paths
	 * above, so switching modes here means switching to a different endpoint name, not just
	 * dropping the prefix.
	 */
	public static final String VISTOR_PROD_COMMENTS="/o2o/comment/queryPrdCommentWithoutLogin.do";
	public static final String VISTOR_SHOP_COMMENT="/o2o/comment/shopCommentWithoutLogin.do";

	/**
	 * 门店基本信息
	 */
	public static final String VISTOR_SHOP_BASIC_INFO = "/o2o/shop/queryShopBasicInfo.do";

	/**
	 * 购物车刷新 的地址
	 */
	public static final String SHOPCAR_REFRESH_SHOPCARPRODUCT = "/o2o/shop/refreshShoppingcartInfo.do";
	/**
	 * 配送单 地址
	 */
	public static final String SHOPCAR_QUERY_SHOPSDELIVERY = "/o2o/shop/queryShopsDelivery.do";

	/**
	 * 检查商品是否下架 或 停用
	 */
	public static final String  SHOPCAR_SKU_PRODUCT_STATUS="/auth/o2o/shop/confirmShoppingCartSkuStatus.do";

	/**
	 * 获取热卖商品信息\ 根据地理位置信息获取可购买商品门店信息
	 */
	public static final String SHOP_RECOMMEND_PRODUCT = "/o2o/shop/getShopRecommendHotDDL.do";
	/**
	 * 获取热卖商品信息\ 根据地理位置信息获取可购买商品门店信息(含商品选中状态)
	 */
	public static final String SHOP_RECOMMEND_PRODUCT_41 = "/o2o/shop/getShopRecHotDDLv41.do";
	/**
	 * 获取团购商品信息\ 根据地理位置信息获取可购买商品门店信息
	 */
	public static final String SHOP_RECOMMEND_GROUPBUY = "/o2o/mall/getTermnIndexGroupBuyList.do";
	/**
	 * 获取商品团购，换购带出参数
	 */
	public static final String VISTOR_SHOP_GROUP_BUY_AND_EXCHANGE_PROD_INFO = "/o2o/shop/getShopGroupDDLHotSkuInfo.do";

	/**
	 * 发现页面
	 */
	public static final String FTF_PERSONAL_CREATE_LIST = "/sns/ftfPersonalCreateList.do";
	/**
	 * Paired with FTF_PERSONAL_CREATE_LIST; both sit under /sns and have no /auth form in this
	 * class.
	 */
	public static final String FTF_PERSONAL_JION_LIST = "/sns/ftfPersonalList.do";


	/**
	 * 游客模式接口
	 */

	public static final String VISTOR_MAMACIRCLE_SHARE_LIST = "/sns/share/getAllNewShare.action";
	/**
	 * Visitor community share paths, all .action under /sns/share; the letters and digits after
	 * each action name are part of the path and must be copied exactly.
	 */
	public static final String VISTOR_MAMACIRCLE_HOTSHARE="/sns/share/getHotShareV210.action";
	public static final String VISTOR_MAMACIRCLE_CITYSHARE="/sns/share/getCityShareV210.action";
	public static final String VISTOR_MAMACIRCLE_TOPIC_LIST="/sns/share/topic/getTopicIndex.action";
	public static final String VISTOR_MAMACIRCLE_TOPIC_DETAIL = "/sns/share/topic/getTopicListById.action";
	public static final String VISTOR_MAMACIRCLE_SHARE_DETAIL="/sns/share/getShareDetailAllV210.action";
	public static final String VISTOR_MAMACIRCLE_SHARE_COMMENTS_DETAIL="/sns/share/getShareImgCommentsDetailV210.action";
	public static final String VISTOR_MAMACIRCLE_SHARE_COMMENT_PROPERTY = "/sns/share/getShareCommentPropertiesV2P2.action";
	public static final String VISTOR_MAMACIRCLE_SHARE_OR_COMMENT_STATUS="/sns/share/getShareCommentStatus.action";
	public static final String VISTOR_MAMACIRCLE_OTHERSHARE_COVER="/sns/share/getOtherShareCoverV2P2.action";
	public static final String VISTOR_MAMACIRCLE_OTHERAXIS="/sns/share/getOtherAxisImgV210.action";
	/**
	 * These two use .do instead of .action and sit directly under /sns, unlike the share paths
	 * above them.
	 */
	public static final String VISTOR_MAMACIRCLE_FTF_LIST="/sns/ftfList.do";
	public static final String VISTOR_MAMACIRCLE_FTF_DETAIL="/sns/ftfMain.do";
	/**
	 * Under /know, the same base as HOME_MAMA_KNOW_INDEX_FORVISITOR, rather than /sns like its
	 * neighbours.
	 */
	public static final String VISTOR_MAMAKNOW_QUESTION_OR_ANSWER_STATUS = "/know/questionStatus.do";
	/**
	 * Under /o2o with .action, unlike the nearby-shop paths above that sit under /o2o/shop.
	 */
	public static final String VISTOR_NEARBY_MEMBE_CARDS="/o2o/memberCardSideShops.action";
	/**
	 * Placed among the visitor paths but named without VISTOR; it sits under /user and has no
	 * /auth form here.
	 */
	public static final String HX_LOGIN_INFO = "/user/getMCUserInfo.do";

}
