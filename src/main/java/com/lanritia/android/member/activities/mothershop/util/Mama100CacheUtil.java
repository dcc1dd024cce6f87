/*
 * Caches values in SharedPreferences files named by the caller and reads them back with Gson,
 * either as JSON text, as plain strings or as booleans. Writes go through save, saveObject,
 * saveString or saveboolean. Reads go through the two get overloads, getString or getboolean, and
 * clearAll wipes one file. A missing key reads as null, except in getboolean, where it reads as
 * false. The PREF_ and KEY_ constants are the names callers pass in, but nothing here ties a given
 * key to a given file.
 */
package com.lanritia.android.member.activities.mothershop.util;

import android.content.Context;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.global.BasicApplication;

/**
 * Thin wrapper over the application's SharedPreferences: dataName picks the preference file and
 * key the entry in it. Files open MODE_PRIVATE, and every write uses commit(), which blocks the
 * calling thread until the file is written.
 */
public class Mama100CacheUtil {

	/** The running application, asked for on each use: a host may create a new one (as each test does). */
	private static BasicApplication app() {
		return BasicApplication.getInstance();
	}

	public static final String PREF_HTML5_CACHE = "HTML5";

	public static final String PREF_DIALOG_URL = "dialogURLCache";

	public static final String PREF_DIALOG_ID_CACHE = "DialogIDCache";

	/************* Home Activity *********************/
	public static final String PREF_HOME_MAMA_SHOP_ACTIVITY = "MotherShopHomeActivityNew";

	public static final String PREF_MAMAKNOW_HOME_ACTIVITY = "MamaKnowHomeActivity";

	public static final String PREF_DISCOVER_ACTIVITY = "DiscoveryActivity";

	public static final String PREF_KNOW_MY_ACTIVITY = "KnowMyActivity";

	public static final String PREF_MAMAKNOW_NEARBY_ACTIVITY = "KnowNearbyActivity";
	 
	public final static String KEY_HOME_RECOMMENDSHOP_RES = "HomepageShopRecommendRes";

	public final static String KEY_HOME_ACTIVITY_RES = "HomeActivityRes";

	public final static String KEY_HOME_ADVERTV22_RES = "HomeAdvertV22Res";

	public final static String KEY_DISCOVERY_INDEX_RES = "discoveryIndexRes";

	public final static String KEY_KNOW_INDEX_RES = "KnowIndexRes";

	public final static String KEY_KNOW_MY_QUESTION_RES = "KnowMyQuestionRes";

	public final static String KEY_KNOW_MY_ANSWER_RES = "KnowMyAnswerRes";

	public final static String KEY_KNOW_MY_FOLLOW_RES = "KnowMyFollowRes";

	public final static String KEY_KNOW_NEARBY_LIST_RES = "QuestionNearbyRes";

	public final static String KEY_KNOW_UNREAD_ACCEPTED_TIME = "UnreadAcceptedTime";

	public final static String KEY_KNOW_SEARCH_TAG_LIST_RES = "SearchTagListRes";

	public final static String KEY_GOODS_CATEGORY_RES = "GoodsCategoryRes";

	public final static String KEY_NEWSTMAGAZINE_RES = "NewestMagazineRes";

	public final static String KEY_SHARE_INDEX_RES = "ShareIndexRes";

	/** 专享抢购商品组件标识 */
	public final static String KEY_SPECIAL_SALES_COMPONENT_RES = "SpecialSalesComponentRes";

	/** V41 专享组件标识 */
	public final static String KEY_SPECIAL_SALES_COMPONENT_RES_V41 = "SpecialSalesComponentResV41";

	/** 推荐商品组件标识 */
	public final static String KEY_RECOMMEND_PRODUCT_RES = "RecommendProductRes";

	/** 推荐品牌组件标识 */
	public final static String KEY_RECOMMEND_BRAND_RES = "RecommendBrandRes";

	/** 推荐知识组件标识 */
	public final static String KEY_RECOMMEND_KNOWLEDGE_RES = "RecommendKnowledgeRes";

	public final static String KEY_KNOW_HOME_ALL_QUESTION = "KnowAllRes";

	public final static String KEY_KNOW_HOME_SOFA_QUESTION = "KnowRes_Sofa";

	public final static String KEY_KNOW_HOME_HIGH_QUESTION = "KnowRes_High";

	public final static String KEY_KNOW_HOME_HOT_QUESTION = "KnowRes_Hot";

	/** 凑单的弹框信息 */
	public final static String KEY_POPWINDOW_INFO_LIST_RES = "PopWindowInfoListRes";

	public final static String KEY_DIALOG_HAS_UNZIP = "dialoghasUnzip";

	public final static String KEY_DIALOG_ID = "dialogId";

	public final static String KEY_DIALOG_HAS = "hasdialog";

	public final static String KEY_KNOW_TAG_HISTORY = "knowTagHistory";
	
	public static void save(Object obj, String key, String dataName) {
		// Only a BaseRes whose getCode() equals "100", ignoring case, is written. A null, a
		// non-BaseRes object, or a response with any other code writes nothing, so the entry
		// already stored under that key stays as it was.
		if (obj != null && obj instanceof BaseRes && "100".equalsIgnoreCase(((BaseRes) obj).getCode())) {
			// Gson serializes the object's runtime class. Reading it back with get and a narrower
			// type drops any fields that type lacks.
			app().getSharedPreferences(dataName, Context.MODE_PRIVATE).edit().putString(key, new Gson().toJson(obj)).commit();
		}
	}

	/**
	 * Writes with no check at all, including objects that save would skip. Gson turns a null obj
	 * into the text "null", which get later parses back to null.
	 */
	public static void saveObject(Object obj, String key, String dataName) {
		app().getSharedPreferences(dataName, Context.MODE_PRIVATE).edit().putString(key, new Gson().toJson(obj)).commit();
	}

	/**
	 * Use this overload for generic types such as a List of some element type, since a Class
	 * cannot carry the element type. If the stored text is not valid JSON for that type, Gson
	 * throws instead of returning null.
	 */
	public static <T> T get(String key, TypeToken<T> t, String dataName) {
		T res = null;
		String source = app().getSharedPreferences(dataName, Context.MODE_PRIVATE).getString(key, null);
		if (source != null) {
			res = new Gson().fromJson(source, t.getType());
		}
		return res;
	}

	/**
	 * A null value removes the key rather than storing anything. A later getString then returns
	 * null, just as for a key that was never set.
	 */
	public static void saveString(String obj, String key, String dataName) {
		if (obj != null) {
			app().getSharedPreferences(dataName, Context.MODE_PRIVATE).edit().putString(key, obj).commit();
		} else {
			app().getSharedPreferences(dataName, Context.MODE_PRIVATE).edit().remove(key).commit();
		}
	}

	
	public static void saveboolean(boolean obj, String key, String dataName) {
		app().getSharedPreferences(dataName, Context.MODE_PRIVATE).edit().putBoolean(key, obj).commit();
		 
	}
	
	/**
	 * A missing key and a stored false both return false, so callers cannot tell them apart.
	 */
	public static boolean getboolean(String key, String dataName) {

		return app().getSharedPreferences(dataName, Context.MODE_PRIVATE).getBoolean(key, false);

	}
	
	/**
	 * The text is returned raw and not decoded. Reading an entry written by save or saveObject
	 * gives its JSON text.
	 */
	public static String getString(String key, String dataName) {

		return app().getSharedPreferences(dataName, Context.MODE_PRIVATE).getString(key, null);

	}

	/**
	 * Works the same as the TypeToken overload, but for non-generic classes. It reaches the
	 * application through getInstance directly, which returns the same object as app().
	 */
	public static <T> T get(String key, Class<T> clz, String dataName) {
		T res = null;
		Gson gson = new Gson();
		String source = BasicApplication.getInstance().getSharedPreferences(dataName, Context.MODE_PRIVATE).getString(key, null);
		if (source != null) {
			res = gson.fromJson(source, clz);
		}
		return res;
	}

	/**
	 * Removes every key in the named file only; other preference files are left untouched.
	 */
	public static void clearAll(String dataName) {
		BasicApplication.getInstance().getSharedPreferences(dataName, Context.MODE_PRIVATE).edit().clear().commit();
	}
}
