/*
 * Keeps two static lookup tables that route a page request to native code: actionsMapping turns a
 * request name into an integer action code from H5Actions, and handlers turns that code into one
 * H5Handler. A lookup therefore runs name to code through getActionsMapping, then code to handler
 * through getHandler. Both tables are filled once in the static initializer when the class loads,
 * so they are complete before the first lookup. Each code holds one shared handler instance that
 * is reused for every request, so handlers must not keep per-request state in fields.
 */
package com.lanritia.android.member.activities.mothershop.h5handler;

import android.util.SparseArray;

import java.util.HashMap;

/** H5页面 处理方式创建工厂
 */
public class H5HandlerFactory {

    /**
     * Keyed by action code. SparseArray.append is fastest when keys arrive in ascending order, and
     * otherwise falls back to an ordinary insert, so the order of the append calls below does not
     * change lookups. If two constants shared a value, the later append would replace the earlier
     * handler.
     */
    private static SparseArray<H5Handler> handlers = new SparseArray<H5Handler>();

    /**
     * Maps each request name, which is case-sensitive and matched exactly, to an action code. The
     * field is public and getActionsMapping hands out this same instance, so any caller that adds
     * or removes an entry changes routing for all later lookups.
     */
    public static HashMap<String, Integer> actionsMapping = new HashMap<String, Integer>();
    static {

		// Handlers are created eagerly here, one per action, so the constructors of every handler
		// class run when this class loads, even if that action is never requested.
		handlers.append(H5Actions.MAMA_SHOP_ORDER_SUBMIT, new SubmitOrderHandler());
        handlers.append(H5Actions.MAMA_SHOP_PRODUCT_CATEGORY, new HandlerMamaShopProductCategory());
        handlers.append(H5Actions.MAMA_SHOP_PRODUCT_DETAIL, new HandlerMamaShopProductDetail());
        handlers.append(H5Actions.PLUGIN_APP_VERSION, new HandlerAppVersion());
        handlers.append(H5Actions.PLUGIN_APP_LOCATION, new HandlerAppLocation());
        handlers.append(H5Actions.PLUGIN_APP_INFO, new HandlerAppInfo());
        handlers.append(H5Actions.PLUGIN_APP_USER_INFO, new HandlerAppUserInfo());
        handlers.append(H5Actions.PLUGIN_APP_USER_INFO_LOGON, new HandlerAppLogon());
        handlers.append(H5Actions.BROWSER, new HandlerBrowser());
        handlers.append(H5Actions.PLUGIN_BROWSER_POP, new HandlerBrowserPop());
        handlers.append(H5Actions.PLUGIN_BROWSER_HIDE_NAVIGATION_BAR, new HandlerBrowserHideNavigatorBar());
        handlers.append(H5Actions.PLUGIN_MAMA_SHOP_SHOP_CAR_COUNT, new HandlerMamaShopShopCarProductCount());
        handlers.append(H5Actions.MESSAGE_SOCIAL_SHARE, new HandlerMessageSocialShare());
        handlers.append(H5Actions.MAMA_SHOP_SHOP_CAR, new HandlerMamaShopShopCar());
        handlers.append(H5Actions.MAMA_SHOP_MY_COUPON_LIST, new HandlerMyCouponList());
        handlers.append(H5Actions.PLUGIN_BROWSER_BACK_HOME, new HandlerBrowserBackHome());
        handlers.append(H5Actions.PLUGIN_MAMA_SHOP_SHOPCAR_INFO, new HandlerQueryProductFromCar());
        handlers.append(H5Actions.PLUGIN_MAMA_SHOP_ADD_TO_SHOP_CAR, new HandlerAddToShopCar());

        // Each action code registered in this table also has at least one name in actionsMapping
        // below, so every handler can be reached by name.
        handlers.append(H5Actions.MEMBER_CARD_HOME, new HandlerMyShopCard());
        handlers.append(H5Actions.MAMA_SHOP_EXCHANGE_CODE, new HandlerExchangeCode());
		handlers.append(H5Actions.MAMA_SHOP_NEARBY_SHOPS, new HandlerNearbyShops());
		handlers.append(H5Actions.MEMBER_SHOP_HOME, new HandlerBabyShopDetail());
		handlers.append(H5Actions.MAMA_CIRCLE_TOPIC_LIST, new HandlerMamaCircleTopicList());
		handlers.append(H5Actions.MAMA_CIRCLE_TOPIC_DETAIL, new HandlerMamaCircleTopicDetail());
		handlers.append(H5Actions.MAMA_CIRCLE_ACTIVITY_LIST, new HandlerMamaCircleActivityList());
		handlers.append(H5Actions.MAMA_CIRCLE_ACTIVITY_DETAIL, new HandlerMamaCircleActivityDetail());
		handlers.append(H5Actions.MAMA_CIRCLE_MY_TOPIC, new HandlerMamaCircleMyTopic());
		handlers.append(H5Actions.PAY_PLUGIN_PAY, new HandlerPayPlugin());
		handlers.append(H5Actions.PLUGIN_INVOKE_LOGIN, new HandlerInvokeLogin());
		handlers.append(H5Actions.LOGIN_BY_MOBILE_ACTIVITY, new HandlerLoginByMobileActivity());
		handlers.append(H5Actions.MAMA_CIRCLE_PUBLISH_SUBJECT, new HandlerPublishSubject());
		handlers.append(H5Actions.MAMA_KNOW_NEARBY_ACTIVITY, new HandlerKnowNearbyActivity());
		handlers.append(H5Actions.MAMA_KNOW_QUESTION_DETAIL_ACTIVITY, new HandlerKnowQuestionDetail());
		handlers.append(H5Actions.MAMA_KNOW_MY_ACTIVITY, new HandlerKnowMyActivity());
		handlers.append(H5Actions.MAMA_KNOW_MY_LIST_ACTIVITY, new HandlerKnowMyListActivity());
		handlers.append(H5Actions.MAMA_KNOW_SEND_QUESTION_ACTIVITY, new HandlerKnowSendQuestion());  
		handlers.append(H5Actions.MAMA_KNOW_HOME_ACTIVITY, new HandlerKnowHomeActivity());   
		handlers.append(H5Actions.MAMA_CIRCLE_HOME_ACTIVITY, new HandlerMamacircleHomeActivity());
		handlers.append(H5Actions.ACCOUNT_EDIT_PROFILE, new HandlerAccountEdit());
		handlers.append(H5Actions.PLATFORM_REMIND, new HandlerPlatformRemind());
		handlers.append(H5Actions.PLUGIN_BROWSER_CONFIG, new HandlerBrowserConfig());
		handlers.append(H5Actions.PV_STSTE_RECORD, new HandlerPvStateRecord());
		handlers.append(H5Actions.PLATFORM_IMAGE_BROWSER, new HandlerImagerBrower());
		handlers.append(H5Actions.PLATFORM_TEL_CALL, new HandlerPlatformTelCall());
		handlers.append(H5Actions.PLATFORM_LIVE_CHAT, new HandlerHXChat());
		handlers.append(H5Actions.PLATFORM_CACHE_SAVE, new HandlerCacheSave());
		handlers.append(H5Actions.PLATFORM_CACHE_READ, new HandlerCacheRead());
		handlers.append(H5Actions.PLATFORM_IMAGE_SELECT, new HandlerImageSelect());
		handlers.append(H5Actions.PLUGIN_MAMA_SHOP_START_WEIXIN_PAY, new HandlerWeixinPay());
		handlers.append(H5Actions.PLATFORM_USER_ADDRESS, new HandlerReceivingAddress());
		handlers.append(H5Actions.PLATFORM_APP_UPGRADE, new HandlerUpgrade());
		
		// Names look like Module_action. Requests for a name with no entry here reach no handler.
		actionsMapping.put("App_version", H5Actions.PLUGIN_APP_VERSION);
        actionsMapping.put("App_location", H5Actions.PLUGIN_APP_LOCATION);
        // App_logon goes to HandlerAppLogon, which only reports whether the user is associated,
        // while App_login and Invoke_Login start a login through HandlerInvokeLogin.
        actionsMapping.put("App_logon", H5Actions.PLUGIN_APP_USER_INFO_LOGON);
        actionsMapping.put("App_info", H5Actions.PLUGIN_APP_INFO);
        actionsMapping.put("App_userInfo", H5Actions.PLUGIN_APP_USER_INFO);
        // App_login and Invoke_Login both resolve to PLUGIN_INVOKE_LOGIN, so the two names reach
        // the same handler instance.
        actionsMapping.put("App_login", H5Actions.PLUGIN_INVOKE_LOGIN);
        actionsMapping.put("Invoke_Login", H5Actions.PLUGIN_INVOKE_LOGIN);
        actionsMapping.put("App_login_by_mobile", H5Actions.LOGIN_BY_MOBILE_ACTIVITY);
        actionsMapping.put("Browser_popToRoot", H5Actions.PLUGIN_BROWSER_BACK_HOME);
        actionsMapping.put("Browser_open", H5Actions.BROWSER);
        actionsMapping.put("Browser_pop", H5Actions.PLUGIN_BROWSER_POP);
        actionsMapping.put("Browser_customConfig", H5Actions.PLUGIN_BROWSER_CONFIG);
        actionsMapping.put("Browser_hideNavigationBar", H5Actions.PLUGIN_BROWSER_HIDE_NAVIGATION_BAR);
        actionsMapping.put("Share_thirdPartyShare", H5Actions.MESSAGE_SOCIAL_SHARE);
        actionsMapping.put("ShoppingCart_productCount", H5Actions.PLUGIN_MAMA_SHOP_SHOP_CAR_COUNT);
        actionsMapping.put("ShoppingCart_addProducts", H5Actions.PLUGIN_MAMA_SHOP_ADD_TO_SHOP_CAR);
        actionsMapping.put("ShoppingCart_products", H5Actions.PLUGIN_MAMA_SHOP_SHOPCAR_INFO);
        actionsMapping.put("ShoppongCart_submitOrder", H5Actions.MAMA_SHOP_ORDER_SUBMIT);
        actionsMapping.put("Shop_productCategory", H5Actions.MAMA_SHOP_PRODUCT_CATEGORY);
        actionsMapping.put("Shop_productDetail", H5Actions.MAMA_SHOP_PRODUCT_DETAIL);
        actionsMapping.put("Shop_shopCar", H5Actions.MAMA_SHOP_SHOP_CAR);
        actionsMapping.put("Shop_myCouponList", H5Actions.MAMA_SHOP_MY_COUPON_LIST);
        actionsMapping.put("Shop_memberCardHome", H5Actions.MEMBER_CARD_HOME);
        actionsMapping.put("Shop_exchangeCode", H5Actions.MAMA_SHOP_EXCHANGE_CODE);
        actionsMapping.put("Shop_nearbyShops", H5Actions.MAMA_SHOP_NEARBY_SHOPS);
        actionsMapping.put("Shop_shopHome", H5Actions.MEMBER_SHOP_HOME);
        actionsMapping.put("topic_list", H5Actions.MAMA_CIRCLE_TOPIC_LIST);
        actionsMapping.put("topic_detail", H5Actions.MAMA_CIRCLE_TOPIC_DETAIL);
        actionsMapping.put("topic_myTipic", H5Actions.MAMA_CIRCLE_MY_TOPIC);
        actionsMapping.put("topic_sendSubject", H5Actions.MAMA_CIRCLE_PUBLISH_SUBJECT);
        actionsMapping.put("MamaCircle_circleHome", H5Actions.MAMA_CIRCLE_HOME_ACTIVITY);
        actionsMapping.put("MamaCircle_activityList", H5Actions.MAMA_CIRCLE_ACTIVITY_LIST);
        actionsMapping.put("MamaCircle_activityDetail", H5Actions.MAMA_CIRCLE_ACTIVITY_DETAIL);
        actionsMapping.put("MamaKnow_knowHome", H5Actions.MAMA_KNOW_HOME_ACTIVITY);
        actionsMapping.put("MamaKnow_sendQuestion", H5Actions.MAMA_KNOW_SEND_QUESTION_ACTIVITY);
        actionsMapping.put("MamaKnow_nearbyActivity", H5Actions.MAMA_KNOW_NEARBY_ACTIVITY);
        actionsMapping.put("MamaKnow_myActivity", H5Actions.MAMA_KNOW_MY_ACTIVITY);
        actionsMapping.put("MamaKnow_myListActivity", H5Actions.MAMA_KNOW_MY_LIST_ACTIVITY);
        actionsMapping.put("MamaKnow_knowDetail", H5Actions.MAMA_KNOW_QUESTION_DETAIL_ACTIVITY);
        actionsMapping.put("Platform_editProfile", H5Actions.ACCOUNT_EDIT_PROFILE);
        actionsMapping.put("Platform_remind", H5Actions.PLATFORM_REMIND);
        actionsMapping.put("Platform_imageSelect", H5Actions.PLATFORM_IMAGE_SELECT);
        actionsMapping.put("PayPlugin_pay", H5Actions.PAY_PLUGIN_PAY);
        actionsMapping.put("Platform_userAddress", H5Actions.PLATFORM_USER_ADDRESS);
        actionsMapping.put("PvStat_record", H5Actions.PV_STSTE_RECORD);
        actionsMapping.put("Platform_imageBrowser", H5Actions.PLATFORM_IMAGE_BROWSER);
        actionsMapping.put("Platform_telCall", H5Actions.PLATFORM_TEL_CALL);
        actionsMapping.put("Platform_liveChat", H5Actions.PLATFORM_LIVE_CHAT);
        actionsMapping.put("Weixin_Pay", H5Actions.PLUGIN_MAMA_SHOP_START_WEIXIN_PAY);
        actionsMapping.put("DataCache_save", H5Actions.PLATFORM_CACHE_SAVE);
        actionsMapping.put("DataCache_read", H5Actions.PLATFORM_CACHE_READ);
        actionsMapping.put("Platform_upgrade", H5Actions.PLATFORM_APP_UPGRADE);
        
    }

    /**
     * Returns null when no handler is registered for the key. For a name missing from
     * actionsMapping, HashMap.get also returns null, and unboxing that null into this primitive
     * int parameter throws NullPointerException, so callers must check the mapping result first.
     */
    public static H5Handler getHandler(int key) {
        return handlers.get(key);
    }

    /** 获得纯字符串到标签映射表
     */
    public static HashMap<String, Integer> getActionsMapping() {
        // Returns the live map, not a copy.
        return actionsMapping;
    }

}
