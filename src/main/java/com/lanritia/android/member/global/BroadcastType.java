/*
 * Holds only string constants, with no state or methods. Most are full dotted names, eight are
 * built by appending a suffix to TAG, and a few are bare words with no prefix. Where one serves as
 * an intent action, an IntentFilter matches it by exact string. Changing a value therefore breaks
 * the pairing between sender and receiver, while renaming the Java constant does not.
 */
package com.lanritia.android.member.global;

public class BroadcastType {
	
	/**
	 * Prefix for the eight short names below, so changing it changes all of their values at once;
	 * for example, UPDATE_TOPIC is "BroadcastType.update_topic".
	 */
	public static final String TAG = "BroadcastType";
	
	public static final String SEND_SUBJECT_FROM_MAMACIRCLE_HOME = TAG+".send_subject_from_mamacircle_home";
	
	public static final String SEND_SUBJECT_FROM_TOPIC_DETAILS = TAG+".send_subject_from_topic_details";
	public static final String SEND_SUBJECT_FROM_PERSONAL_AXIS = TAG+".send_subject_from_personal_axis";
	
	public static final String UPDATE_TOPIC = TAG+".update_topic";
	public static final String UPDATE_USER_INFO = TAG+".update_user_info";
	
	/**
	 * The value ends in "change_card" while the constant name ends in CARE. Code matching on the
	 * string must use the value, not the name.
	 */
	public static final String UPDATE_SHARE_CHANGE_CARE = TAG+".update_share_change_card";
	
	public static final String UPDATE_SUBJECT = TAG+".update_subject";
	public static final String DELETE_SUBJECT = TAG+".delete_subject";
	/**
	 * Has no TAG prefix or dotted path, so its value is just the bare word, as with
	 * UNREAD_MSG_COUNT; any other string with the same text would match it.
	 */
	public static final String LOCATION_FIX_SUCCESS ="LOCATION_FIX_SUCCESS";
	
	
	public static final String SEND_REFRESH_FOR_MESSAGE_LIST = "com.lanritia.android.member.activities.messageList.REFRESH_PULL_LIST_VIEW_BROADCAST";
	/**
	 * This, SEND_REFRESH_FOR_UNREAD_MSG_COUNT and SEND_REFRESH_FOR_SHOP_CAR use a different dotted
	 * prefix from the rest. Only the text counts, not the package this class lives in.
	 */
	public static final String SEND_REFRESH_FOR_SHOP_MSG_REMIND = "com.edwar.mama100.intent.action.SHOP_MSG_REMIND";
	public static final String SEND_REFRESH_FOR_UNREAD_MSG_COUNT = "com.edwar.mama100.intent.action.UPDATE_MSG_COUNT";
	public static final String SEND_REFRESH_FOR_MESSAGE_TYPE = "com.lanritia.android.member.activities.messageType.REFRESH_PULL_LIST_VIEW_BROADCAST";
	public static final String SEND_REFRESH_FOR_DISCOVERY_TYPE = "com.lanritia.android.member.activities.discovery.REFRESH_PULL_LIST_VIEW_BROADCAST";
	public static final String SEND_REFRESH_FOR_MAMACIRCLE = "com.lanritia.android.member.activities.mamacircle.REFRESH_PULL_LIST_VIEW_BROADCAST";
	public static final String SEND_REFRESH_FOR_MAMAKNOW_HOME_ACTIVITY = "com.lanritia.android.member.activities.mamaknow.home.REFRESH_PULL_LIST_VIEW_BROADCAST";
	/**
	 * The create and remove names are separate values, as are the detail and list names for join,
	 * cancel, send comment and delete comment. A component must register for each one it needs to
	 * hear.
	 */
	public static final String FTF_REMOVE_SUCCESS = "com.lanritia.android.member.activities.mamacircle.FTF_REMOVE_SUCCESS";
	public static final String FTF_CREATE_SUCCESS = "com.lanritia.android.member.activities.mamacircle.FTF_CREATE_SUCCESS";
	public static final String FTF_DETAIL_USERJOIN = "com.lanritia.android.member.activities.mamacircle.FTF_DETAIL_USERJOIN";
	public static final String FTF_DETAIL_USERCANCEL = "com.lanritia.android.member.activities.mamacircle.FTF_DETAIL_USERCANCEL";
	public static final String FTF_LIST_USERJOIN = "com.lanritia.android.member.activities.mamacircle.FTF_LIST_USERJOIN";
	public static final String FTF_LIST_USERCANCEL = "com.lanritia.android.member.activities.mamacircle.FTF_LIST_USERCANCEL";
	public static final String FTF_DETAIL_USER_SENDCOMMENT = "com.lanritia.android.member.activities.mamacircle.FTF_DETAIL_USER_SENDCOMMENT";
	public static final String FTF_LIST_USER_SENDCOMMENT = "com.lanritia.android.member.activities.mamacircle.FTF_LIST_USER_SENDCOMMENT";
	public static final String FTF_DETAIL_USER_DELCOMMENT = "com.lanritia.android.member.activities.mamacircle.FTF_DETAIL_USER_DELCOMMENT";
	public static final String FTF_LIST_USER_DELCOMMENT = "com.lanritia.android.member.activities.mamacircle.FTF_LIST_USER_DELCOMMENT";
	
	/******************************母婴店********************************/
	public final static String SHOP_HOME_APPLYCOUPON_REFRESH="com.lanritia.android.member.activities.shop.activities.SHOP_HOME_APPLYCOUPON_REFRESH";
	
	public static final String MY_CARD_COUPON_PACKAGE_CARDREFRESH="com.lanritia.android.member.activities.shop.activities.MY_CARD_COUPON_PACKAGE_CARDREFRESH";
	public static final String PHOTO_CHECK_GRIDVIEW_REFRESH = "com.lanritia.android.member.activities.mamacircle.widget.photoalbum.PHOTO_CHECK_GRIDVIEW_REFRESH";
	/******************************妈咪答now********************************/
	
	public static final String MAMAKNOW_HOME_REFRESH ="com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_REFRESH";
	
	public static final String MAMAKNOW_MYKNOW_REFRESH="com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_MYKNOW_REFRESH";
	public static final String MAMAKNOW_MYKNOW_ACCEPT = "com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_MYKNOW_ACCEPT";
	public static final String MAMAKNOW_MYKNOW_FINISH = "com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_MYKNOW_FINISH";
	public static final String MAMAKNOW_NEARBYKNOW_FINISH = "com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_NEARBYKNOW_FINISH";
	
	public static final String MAMAKNOW_SEARCHLIST_FINISH = "com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_SEARCHLIST_FINISH";
	
	public static final String MAMAKNOW_SEARCH_FINISH = "com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_SEARCH_FINISH";
	
	public static final String MAMAKNOW_HOME_CLICK_NEWTAG_REFRESH ="com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_CLICK_NEWTAG_REFRESH";

	
	/**
	 * ANSERNUM is spelled the same in both name and value here and in
	 * MAMAKNOW_MYKNOW_ANSERNUM_REFRESH and MAMAKNOW_NEARBY_ANSERNUM_REFRESH, so matching code must
	 * use that spelling.
	 */
	public static final String MAMAKNOW_HOME_ANSERNUM_REFRESH = "com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_ANSERNUM_REFRESH";
	public static final String MAMAKNOW_HOME_READCOUNT_REFRESH = "com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_HOME_READCOUNT_REFRESH";
	
	public static final String MAMAKNOW_QUESTION_DETAIL_REFRESH="com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_QUESTION_DETAIL_REFRESH";
	
	public static final String MAMAKNOW_USER_ACCOUNT_PROFILE_REFRESH="com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_USER_ACCOUNT_PROFILE_REFRESH"; 
	
	public static final String MAMAKNOW_MYKNOW_ANSERNUM_REFRESH = "com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_MYKNOW_ANSERNUM_REFRESH";
	public static final String MAMAKNOW_NEARBY_ANSERNUM_REFRESH = "com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_NEARBY_ANSERNUM_REFRESH";

	
	public static final String MAMAKNOW_ANSWER_DETAIL_REFRESH="com.lanritia.android.member.activities.mamaknow.activity.MAMAKNOW_ANSWER_DETAIL_REFRESH";

	public static final String UNABLE_SUBMIT_BUTTON = "com.lanritia.android.member.activities.mamashop.activity.UNABLE_SUBMIT_BUTTON";
	
	public static final String SEND_REFRESH_FOR_SHOP_CAR = "com.edwar.mama100.intent.action.SHOP_CAR";
	
	public static final String SHOPCAR_PRODUCT_REFRESH = "com.lanritia.android.member.activities.mothershop.SHOPCAR_PRODUCT_REFRESH";
	
	public static final String MOTHER_SHOP_HOME_BACK_TOP = "com.lanritia.android.member.activities.mothershop.MOTHER_SHOP_HOME_BACK_TOP";
	
	public static final String MOTHER_SHOP_HOME_RECOMMEND_SHOP="com.lanritia.android.member.activities.mothershop.MOTHER_SHOP_HOME_RECOMMEND_SHOP";
	
	public static final String UNREAD_MSG_COUNT = "UNREAD_MSG_COUNT";
	
	//分享兑换券后跳转的话题id
	public static final String KEY_SHARE_CARD_SWAP_SUCCESS_TOPIC_SHARE_ID = "SHARE_CARD_SWAP_SUCCESS_TOPIC_SHARE_ID";
	//分享兑换券后跳转的话题基本信息html
	public static final String KEY_SHARE_CARD_SWAP_SUCCESS_TOPIC_HTML_TEXT= "SHARE_CARD_SWAP_SUCCESS_TOPIC_HTML_TEXT";

}
