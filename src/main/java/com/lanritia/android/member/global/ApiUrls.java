/*
 * Holds server endpoint paths as string constants, plus two tag labels, with no logic or state.
 * Each path starts with "/" and carries no host or query string, so it must be joined to a base
 * address. None contains "?" or "#", so a path given as is to UrlParamBuilder.appendCommonParams
 * gets "?" followed by the shared parameters. Many endpoints come in pairs that differ only by a
 * leading "/auth" segment, the prefixed one being the logged-in form according to the comments.
 * Paths end in either ".do" or ".action", and the suffix must be kept exactly as written.
 */
package com.lanritia.android.member.global;

/**
 * Every field is public static final and set from a literal, so each is a compile-time constant
 * that Java copies into the calling classes; a changed value only takes effect in callers once
 * they are recompiled.
 */
public class ApiUrls {
    //新增接口：判断问题是否合法、添加问题
    public static final String QUESTION_STATUS = "/know/questionStatus.do";
    //O2O人店智能推荐接口
    public static final String SHOP_BASIC_INFO = "/o2o/shop/queryShopBasicInfo.do";
    //O2O人店智能推荐接口--4.2
    public static final String SHOP_BASIC_INFO_V42 = "/o2o/shop/queryShopBasicInfo_V42.do";
    //获取环信账户(用户)
    public static final String EASEMOB_ACCOUNT = "/o2o/shop/getEasemobAccount.do";
    //店铺详情“基本信息Tab”
    public static final String SHOP_DETAIL_INFO = "/o2o/shop/queryShopDetailInfo.do";
    //“人店详情合单”
    public static final String SHOP_GROUP_HOT_SKU_INFO = "/o2o/shop/getShopGroupDDLHotSkuInfo.do";
    //发现首页-妈妈面对面列表
    public static final String FTF_PERSONAL_LIST = "/sns/ftfPersonalList.do";
    //获取自己创建的妈妈面对面列表
    public static final String FTF_PERSONAL_CREATE_LIST = "/sns/ftfPersonalCreateList.do";
    //发现-首页-滑动首页
    public static final String DISCOVERY_INDEX = "/discovery/discoveryIndex.do";
    //妈妈分享index页面(登陆)
    public static final String AUTH_SHARE_INDEX = "/auth/sns/shareIndex.do";
    //妈妈分享index页面
    public static final String SHARE_INDEX = "/sns/shareIndex.do";
    //妈妈知道首页
    public static final String KNOW_INDEX = "/know/index.do";
    //妈妈推荐文章列表
    public static final String RECOMMEND_KNOWLEDGE = "/sns/recommendKnowledge.do";
    //妈妈推荐文章列表(登陆)
    public static final String AUTH_RECOMMEND_KNOWLEDGE = "/auth/sns/recommendKnowledge.do";
    //妈妈推荐文章头部(登陆)
    public static final String AUTH_KNOWLEDGE_DETAIL = "/auth/sns/knowledgeDetail.do";
    //妈妈头部推荐
    public static final String KNOWLEDGE_DETAIL = "/sns/knowledgeDetail.do";

    //发表人店、品牌和商品活动、妈妈面对面点评(登陆)
    public static final String SHOP_COMMENT = "/auth/o2o/comment/shopComment.do";
    //发表人店、品牌和商品活动、妈妈面对面点评(不登陆)
    public static final String SHOP_COMMENT_WITHOUT_LOGIN = "/o2o/comment/shopCommentWithoutLogin.do";
    //O2O妈妈面对面首页接口
    public static final String RECOMMEND_BRAND = "/o2o/recommendBrand.do";
    //人店智能推荐(登陆)
    public static final String AUTH_HOMEPAGE_SHOP_RECOMMEND = "/auth/o2o/shop/getHomepageShopRecommend.do";
    //人店智能推荐（不登陆）
    public static final String  HOMEPAGE_SHOP_RECOMMEND = "/o2o/shop/getHomepageShopRecommend.do";
    //店铺推荐热卖列表
    public static final String SHOP_RECOMMEND_HOT_DDL = "/o2o/shop/getShopRecommendHotDDL.do";
    //推荐商品热区跳转
    public static final String SHOP_REC_HOT_DDL_V41 = "/o2o/shop/getShopRecHotDDLv41.do";

    //口碑商城商品列表
    public static final String TERM_INDEX_GROUP_BUY_LIST = "/o2o/mall/getTermnIndexGroupBuyList.do";

    //刷新用户优惠
    public static final String FLUSH_SHOP_COUPON = "/o2o/shop/frushShopCoupon.do";

    //首页-限时抢购和轻松淘
    public static final String HOME_ACTIVITY_FACADE = "/o2o/homeActivityFacade.do";

    //获取存在的证件信息
    public static final String IDENTITY_CARD_INFO = "/o2o/shop/getIdentityCardInfo.do";


    /** 保存 */
    public static final String VACCINE_SAVE = "/sns/diary/vaccine/save.do";

    /**
     * Uses the directory "vaccineDetails" rather than the "vaccine" of the two paths around it, so
     * that segment must not be changed to match them.
     */
    public static final String VACCINE_DETAILS = "/sns/diary/vaccineDetails/getVaccineDetails.do";

    /** 查询 */
    public static final String VACCINE_BY_KID_ID = "/sns/diary/vaccine/getByKidId.do";

    /** 奶酪高端商城 */
    /**特色销售促销组件*/
    public static final String SPECIAL_SALES_COMPONENT_LIST = "/o2o/specialSalesComponentList.do";
    /**特色销售商品列表*/
    public static final String SPECIAL_SALES_PRD_LIST = "/o2o/specialSalesPrdList.do";

    /**现货促销列表*/
    public static final String SHOP_HOT_SALES = "/o2o/shop/getShopHotSales.do";
    /**商品图文详情:当spu_id或spu_code不为空时,返回SPU图文详情*/
    public static final String PRD_PIC_DETAIL_INFO = "/o2o/shop/getPrdPicDetailInfo.do";

    /**
     * A separate SPU endpoint beside PRD_PIC_DETAIL_INFO, whose comment says that path already
     * returns SPU detail when an SPU id or code is given; the two paths stay distinct.
     */
    public static final String SPU_PIC_DETAIL_INFO = "/o2o/shop/getSpuPicDetailInfo.do";

    /**获取商品点评评论列表*/
    public static final String AUTH_TERM_PRD_COMMENT_LIST = "/auth/o2o/comment/queryTermPrdCommentList.do";

    /**
     * Logged-in form of TERM_PRD_COMMENT_LIST_SPU two lines below; the two differ only by the
     * "/auth" prefix.
     */
    public static final String AUTH_TERM_PRD_COMMENT_LIST_SPU = "/auth/o2o/comment/queryTermPrdCommentListSpu.do";
    /**奶酪高端商城新增获取商品点评评论列表*/
    public static final String TERM_PRD_COMMENT_LIST_SPU = "/o2o/comment/queryTermPrdCommentListSpu.do";

    /**获取商品详情*/
    public static final String PRD_DETAILS = "/o2o/shop/prd/getPrdDetails.do";

    /**获取信息 */
    public static final String MC_USER_INFO = "/user/getMCUserInfo.do";

    /**一试一购的二次校验*/
    public static final String CONFIRM_CART_SKU_STATUS = "/auth/o2o/shop/confirmShoppingCartSkuStatus.do";

    /**查询配送方式*/
    public static final String SHOPS_DELIVERY = "/o2o/shop/queryShopsDelivery.do";

    /**刷新购物车(多人店)*/
    public static final String REFRESH_CART_INFO = "/o2o/shop/refreshShoppingcartInfo.do";

    /**获取存在的证件信息*/
    public static final String IDENTITY_CARDS = "/o2o/shop/getIdentityCards.do";

    /**添加证件信息(不带身份证正反面不文件)*/
    public static final String ADD_IDENTITY_CARD = "/o2o/shop/addIdentityCardAndroid.do";

    /**删除证件信息*/
    public static final String DELETE_IDENTITY_CARD = "/o2o/shop/deleteIdentityCard.do";

    /**设置默认证件信息*/
    public static final String SET_DEFAULT_IDENTITY_CARD = "/o2o/shop/setDefaultIdentityCard.do";

    public static final String H5_UPGRADE_ZIP = "/sys/o2o/getH5UpgradeZip.do";
    /**
     * Not an endpoint: it has no leading slash and is a plain label, so it must not be joined to
     * the base address.
     */
    public static final String H5_RESP_TAG = "html5_resp";
    /**
     * Also a plain label rather than a path; its text differs from H5_RESP_TAG, so the two remain
     * distinct.
     */
    public static final String H5_ZIP_DOWNLOAD_TAG = "html5_zip_download";

    /**
     * The lower-case "f" in getflashSaleList must be kept as written, since the path is matched as
     * given.
     */
    public static final String FLASH_SALE_LIST = "/o2o/mall/getflashSaleList.do";

    /**
     * Lives under "/o2o/point/", like PRE_ORDER_COST_INFO further down, rather than under the shop
     * or mall directories.
     */
    public static final String OP_SKU_BY_ZONE_ID="/o2o/point/findOpSkuByZoneId.do";

    /**
     * Sits directly under "/o2o/" with no further directory.
     */
    public static final String TOP_GOODS_RECOMMEND_LIST="/o2o/getTopGoodsRecommendList.do";

    public static final String HULALA_LIST="/o2o/mall/prd/getHulalaList.do";

    public static final String PRE_ORDER_COST_INFO="/o2o/point/preOrderCostInfo.do";
    /**添加证件信息(带身份证正反面不文件)*/
    public static final String ADD_IDENTITY_CARD_PIC = "/o2o/shop/addIdentityCardPicAndroid.do";

    /** begin:以下消费者版本接口迁移到 trunk */
    //获取团购列表-集团商品
    public static final String GROUP_BUY_PRODUCT ="/o2o/home/groupBuyProduct.do";
    //获取首页侧边栏广告
    public static final String ADVERT="/o2o/getAdvert.action";
    //获取首页侧边栏品牌专区信息
    public static final String BRAND_ZONE_INFO="/o2o/getBrandZoneInfo.action";
    //查询首页侧边栏商家名称
    public static final String HOME_SIDE_SHOP="/o2o/shop/homeSideShop.do";
    //商品分类列表(全部分类以及二级分类标签)
    public static final String CATEGORY_PROD_LIST="/o2o/categoryProdList.action";
    //查询会员卡专柜商家
    public static final String MEMBER_CARD_SIDE_SHOPS="/o2o/memberCardSideShops.action";
    //获取商品评论列表（不带红包）
    public static final String PRD_COMMENT_WITHOUT_LOGIN = "/o2o/comment/queryPrdCommentWithoutLogin.do";
    //商品详情
    public static final String PROD_DETAIL="/o2o/prodDetl.action";
    //查询相关商品推荐
    public static final String RELATIVE_PROD_RECOMMEND="/o2o/recommendRelativeProd.action";
    //关键字搜索商品
    public static final String SEARCH_PRODUCT="/o2o/searchProduct.action";
    /** end:以下消费者版本接口迁移到 trunk */


    //'我的妈妈圈'接口
    /**
     * 人店-上线首页推荐(未登录)(人店4.1/全品项)-别名,商户首页
     */
    public static final String RECOMMEND_PRODUCT = "/o2o/recommendProduct.do";

    /**
     * Non-auth form of AUTH_QUERY_ALL_SIDE_SHOP on the next constant; both end in the same
     * queryAllSideShop.do segment.
     */
    public static final String ALL_SIDE_SHOP = "/o2o/shop/queryAllSideShop.do";

    public static final String AUTH_QUERY_ALL_SIDE_SHOP = "/auth/o2o/shop/queryAllSideShop.do";
    //	'新的动态'接口
    public static final String ALL_NEW_SHARE = "/sns/share/getAllNewShare.action";
    //	'现身说法'接口
    public static final String FTF_LIST = "/sns/ftfList.do";
    //	'猜你喜欢'接口
    public static final String HOT_SHARE = "/sns/share/getHotShareV210.action";
    //	'同城妈妈'接口
    public static final String CITY_SHARE = "/sns/share/getCityShareV210.action";
    //	'其他话题圈'接口
    public static final String OTHER_AXIS_IMG = "/sns/share/getOtherAxisImgV210.action";
    //    '话题'接口
    public static final String TOPIC_INDEX = "/sns/share/topic/getTopicIndex.action";
    //	'如果他人所见封面照'接口
    public static final String OTHER_SHARE_COVER = "/sns/share/getOtherShareCoverV2P2.action";
    //	'点评类型列表'接口
    public static final String SHARE_COMMENT_PROPERTIES = "/sns/share/getShareCommentPropertiesV2P2.action";
    //	'帖子详情'接口
    public static final String SHARE_DETAIL_ALL = "/sns/share/getShareDetailAllV210.action";
    //	获取“暖心照片”和“点评”详情
    public static final String SHARE_IMG_COMMENTS_DETAIL = "/sns/share/getShareImgCommentsDetailV210.action";
    //	'获取相关话题详情'接口
    public static final String TOPIC_LIST_BY_ID = "/sns/share/topic/getTopicListById.action";
    //	点评黄菜，点菜是否有权限轴
    public static final String SHARE_COMMENT_STATUS = "/sns/share/getShareCommentStatus.action";
    //	上线首页
    public static final String FTF_MAIN = "/sns/ftfMain.do";


}
