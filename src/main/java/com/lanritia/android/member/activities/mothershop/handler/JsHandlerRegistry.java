/*
 * Static lookup tables that route calls from web pages to native bridge handlers. The static
 * initializer fills two maps once: handlersById maps a numeric code to a handler instance, and
 * codeByName maps a function name sent by the page to one of those codes. A caller resolves a name
 * to a code through getCodeByName and then fetches the handler with getHandler, so a name only
 * works if its code is also registered in handlersById. Each handler is created once and reused
 * for every call from every page, so any field a handler holds is shared across pages.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import com.lanritia.android.member.activities.mothershop.h5handler.HandlerCacheSave;
import com.lanritia.android.member.activities.mothershop.h5handler.HandlerCacheRead;
import com.lanritia.android.member.activities.mothershop.h5handler.HandlerBrowserPop;
import com.lanritia.android.member.activities.mothershop.h5handler.HandlerBrowserHideNavigatorBar;
import com.lanritia.android.member.activities.mothershop.h5handler.HandlerBrowserConfig;
import com.lanritia.android.member.activities.mothershop.h5handler.HandlerBrowserBackHome;
import android.util.SparseArray;

import java.util.HashMap;

public class JsHandlerRegistry {

    /**
     * Keyed by bridge code, so int keys are not boxed; looking up a code that was never appended
     * returns null.
     */
    private static SparseArray<JsBridgeHandler> handlersById = new SparseArray<JsBridgeHandler>();

    /**
     * Several names may share one code, e.g. App_login and Invoke_Login both resolve to 830006.
     */
    public static HashMap<String, Integer> codeByName = new HashMap<String, Integer>();

    static {
        /*    购物车----订单确认    */
        handlersById.append(1011, new SubmitOrderHandler());

        // SparseArray.append is fastest for increasing keys but falls back to an ordinary put when
        // a key is smaller, so the unordered codes here still resolve. Appending an already used
        // code would replace the earlier handler.
        handlersById.append(2001, new TopicListHandler());
        //小节跳转
        handlersById.append(2002, new JumpToTopicDetailHandler());
        handlersById.append(2012, new MamaCircleListHandler());
        handlersById.append(2013, new MamaCircleDetailHandler());

        /*    商品分类    */
        handlersById.append(1015, new ShopProductCategoryHandler());

        /*    商品详情    */
        handlersById.append(1017, new ShopProductDetailHandler());

        /*    获取app版本信息    */
        handlersById.append(800001, new AppVersionHandler());

        /*    获取app位置信息    */
        handlersById.append(800002, new AppLocationHandler());

        // Reached by the page name App_info.
        handlersById.append(810003, new AppUserAuthHandler());

        /*    获取用户基本信息    */
        handlersById.append(810001, new AppUserBasicInfoHandler());

        // Reached by the name App_logon; App_login resolves to 830006 instead.
        handlersById.append(810002, new AppLogonHandler());

        // Reached by the name App_reg.
        handlersById.append(810005, new AppRegHandler());

        // Reached by the name App_regInfo.
        handlersById.append(810007, new AppRegInfoHandler());

        /*    获取宝宝信息    */
        handlersById.append(810009, new AppChildsInfoHandler());

        /*    编辑宝宝信息    */
        handlersById.append(810008, new VaccineEditChildHandler());

        /*    获取当前网络    */
        handlersById.append(810010, new AppNetworkHandler());

        /*    录音开始    */
        handlersById.append(810011, new AppStartRecordHandler());

        /*    录音结束    */
        handlersById.append(810012, new AppStopRecordHandler());

        /*    跳转内置浏览器    */
        handlersById.append(1000, new BrowserHandler2());

        // Reached by the name Browser_pop.
        handlersById.append(820002, new HandlerBrowserPop());

        /*    内置浏览器隐藏标题栏    */
        handlersById.append(820003, new HandlerBrowserHideNavigatorBar());

        /*    获取购物车内商品的`数量    */
        handlersById.append(830001, new ShopCarProductCountHandler());

        // Reached by the name Share_thirdPartyShare.
        handlersById.append(4003, new SocialShareHandler());

        /*    购物车    */
        handlersById.append(1009, new ShopCarHandler());

        /*    我的优惠券列表    */
        handlersById.append(1025, new MyCouponListHandler());

        /*    返回根页面    */
        handlersById.append(820001, new HandlerBrowserBackHome());

        /*    查询购物车商品    */
        handlersById.append(830004, new QueryProductFromCarHandler());

        /*    添加商品到购物车    */
        handlersById.append(830002, new AddToCartHandler());

        /*    会员卡首页    */
        handlersById.append(1004, new MyShopCardHandler());

        /*    兑换码    */
        handlersById.append(1021, new ExchangeCodeHandler());

        /*    附近门店    */
        handlersById.append(1022, new NearbyShopsHandler());

        /*    商城首页    */
        handlersById.append(1008, new BabyShopDetailHandler());

        /*    交流分区--我的小节    */
        handlersById.append(2004, new MamaCircleMyTopicHandler());
        // Reached by the name Weixin_Pay.
        handlersById.append(830005, new WeixinPayHandler());

        // Both App_login and Invoke_Login map to 830006, so both names reach BackHomeHandler.
        handlersById.append(830006, new BackHomeHandler());
        // Reached by the name App_login_by_mobile.
        handlersById.append(830007, new RegisterHandler());

        /*    发小节    */
        handlersById.append(2010, new SendSubjectHandler());

        // Reached by the name MamaKnow_nearbyActivity.
        handlersById.append(5030, new KnowNearbyHandler());

        /*    知了--答案详情    */
        handlersById.append(5010, new KnowQuestionDetailHandler());

        /*    知了-我的活动    */
        handlersById.append(5040, new KnowMyHandler());

        /*    知了-我的知了列表    */
        handlersById.append(5050, new KnowMyListHandler());

        /*    发起提问    */
        handlersById.append(5006, new KnowSendQuestionHandler());

        /*    知了首页    */
        handlersById.append(5001, new KnowHomeHandler());

        /*    入口--交流首页    */
        handlersById.append(2015, new MamaCircleHomeHandler());

        /*    编辑资料    */
        handlersById.append(3002, new EditProfileHandler());

        /*    原生UI提示框    */
        handlersById.append(900000, new PlatformRemindHandler());

        // Reached by the name Browser_customConfig.
        handlersById.append(820005, new HandlerBrowserConfig());

        // Reached by the name PvStat_record.
        handlersById.append(7001, new PvStateRecordHandler());

        // Reached by the name Platform_imageBrowser.
        handlersById.append(7003, new ImageBrowserHandler());

        // Reached by the name Platform_telCall.
        handlersById.append(7005, new TelCallHandler());

        // Reached by the name Platform_liveChat.
        handlersById.append(7010, new HXChatHandler());

        // DataCache_save maps here, and DataCache_read maps to 7014 below.
        handlersById.append(7012, new HandlerCacheSave());

        handlersById.append(7014, new HandlerCacheRead());

        // Reached by the name Platform_imageSelect.
        handlersById.append(7007, new ImageSelectHandler());

        // Reached by the name PayPlugin_pay.
        handlersById.append(7016, new PayPluginHandler());

        // Reached by the name Platform_userAddress.
        handlersById.append(7018, new ReceivingAddressHandler());

        // Reached by the name Platform_map.
        handlersById.append(7022, new MapHandler());

        // The name Platform_upgrade maps to 7020, which reaches BrowserHandler. Browser_open uses
        // 1000 and reaches BrowserHandler2.
        handlersById.append(7020, new BrowserHandler());

        // The name Platform_keyboard is the one that maps to 7024.
        handlersById.append(7024, new PlatformTelCallHandler());

        //扫码积分列表
        handlersById.append(1012, new ScanPointHandler());

        // Reached by the name mama_shop_publish_comments.
        handlersById.append(1024, new OrderCommentHandler()); //订单评价
        // Reached by the name Shop_changeOther.
        handlersById.append(4004, new ChangeOtherShopHandler());//切换门店 
        // No name in codeByName maps to 8001, so a name-based lookup never reaches this handler.
        // The same holds for 1012 and 1016.
        handlersById.append(8001, new VaccineHandler());
        handlersById.append(1016, new SearchPageHandler());//商品搜索页面

        // HashMap keys are case-sensitive, so pages must send each name exactly as written, e.g.
        // APP_startRecord with an upper-case prefix but App_stopRecord without.
        codeByName.put("App_version", 800001);
        codeByName.put("App_location", 800002);
        codeByName.put("App_logon", 810002);
        codeByName.put("App_info", 810003);
        codeByName.put("App_userInfo", 810001);
        codeByName.put("App_login", 830006);
        codeByName.put("App_reg", 810005);
        codeByName.put("App_regInfo", 810007);
        codeByName.put("App_childsInfo", 810009);
        codeByName.put("App_childsEdit", 810008);
        codeByName.put("App_getNetWork", 810010);
        codeByName.put("APP_startRecord", 810011);
        codeByName.put("App_stopRecord", 810012);

        // Shares 830006 with App_login.
        codeByName.put("Invoke_Login", 830006);
        codeByName.put("App_login_by_mobile", 830007);

        // The Browser_ names resolve to the in-app browser handlers registered above.
        codeByName.put("Browser_popToRoot", 820001);
        codeByName.put("Browser_open", 1000);
        codeByName.put("Browser_pop", 820002);
        codeByName.put("Browser_customConfig", 820005);
        codeByName.put("Browser_hideNavigationBar", 820003);

        codeByName.put("Share_thirdPartyShare", 4003);

        codeByName.put("ShoppingCart_productCount", 830001);
        codeByName.put("ShoppingCart_addProducts", 830002);
        codeByName.put("ShoppingCart_products", 830004);
        // Pages must send this exact key to reach SubmitOrderHandler under 1011.
        codeByName.put("ShoppongCart_submitOrder", 1011);

        codeByName.put("Shop_productCategory", 1015);
        codeByName.put("Shop_productDetail", 1017);
        codeByName.put("Shop_shopCar", 1009);
        codeByName.put("Shop_myCouponList", 1025);
        codeByName.put("Shop_memberCardHome", 1004);
        codeByName.put("Shop_exchangeCode", 1021);
        codeByName.put("Shop_nearbyShops", 1022);
        codeByName.put("Shop_shopHome", 1008);
        codeByName.put("Shop_changeOther",4004);


        codeByName.put("topic_list", 2001);
        codeByName.put("topic_detail", 2002);
        // topic_myTipic resolves to 2004, which reaches MamaCircleMyTopicHandler.
        codeByName.put("topic_myTipic", 2004);
        codeByName.put("topic_sendSubject", 2010);

        codeByName.put("MamaCircle_circleHome", 2015);
        codeByName.put("MamaCircle_activityList",2012);
        codeByName.put("MamaCircle_activityDetail",2013);

        codeByName.put("MamaKnow_knowHome", 5001);
        codeByName.put("MamaKnow_sendQuestion", 5006);
        codeByName.put("MamaKnow_nearbyActivity", 5030);
        codeByName.put("MamaKnow_myActivity", 5040);
        codeByName.put("MamaKnow_myListActivity", 5050);
        codeByName.put("MamaKnow_knowDetail", 5010);

        codeByName.put("Platform_map", 7022);
        codeByName.put("Platform_editProfile", 3002);
        codeByName.put("Platform_remind", 900000);
        codeByName.put("Platform_imageSelect", 7007);
        codeByName.put("PayPlugin_pay", 7016);
        codeByName.put("Platform_userAddress", 7018);

        codeByName.put("PvStat_record", 7001);
        codeByName.put("Platform_imageBrowser", 7003);
        codeByName.put("Platform_telCall", 7005);
        codeByName.put("Platform_liveChat", 7010);

        codeByName.put("Weixin_Pay", 830005);

        codeByName.put("DataCache_save", 7012);
        codeByName.put("DataCache_read", 7014);

        codeByName.put("Platform_upgrade", 7020);
        codeByName.put("Platform_keyboard", 7024);

        //评论
        codeByName.put("mama_shop_publish_comments", 1024);
    }

    /**
     * Returns the handler instance shared by all pages, or null for an unregistered code, so
     * callers must check for null before calling handle.
     */
    public static JsBridgeHandler getHandler(int id) {
        return handlersById.get(id);
    }

    /**
     * Returns the live static map rather than a copy, so a caller's change is seen by every later
     * lookup.
     */
    public static HashMap<String, Integer> getCodeByName() {
        return codeByName;
    }
}
