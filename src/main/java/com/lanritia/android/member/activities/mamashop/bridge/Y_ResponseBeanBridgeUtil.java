/*
 * Routes a response to the bridge registered for its exact runtime class and returns that bridge's
 * result, whose type differs per bridge. The static block registers seven bridges once, when the
 * class is first used; a subclass of a registered type finds no bridge.
 */
package com.lanritia.android.member.activities.mamashop.bridge;

import com.lanritia.android.member.domain.base.BaseRes;

import java.util.HashMap;
import java.util.Map;

/**
 * 商域桥接工具类
 */
public class Y_ResponseBeanBridgeUtil {
	private static Map<Class<?>, Y_Bridge> bridges = new HashMap<Class<?>, Y_Bridge>();
	
	static {
		Y_Bridge bridge = new Y_MamaShopYouLikeBridge();
		bridges.put(bridge._clazz(), bridge);
		bridge = new Y_MamaShopFavouriteShopBridge();
		bridges.put(bridge._clazz(), bridge);
		bridge = new Y_ProductDetailResBridge();
		bridges.put(bridge._clazz(), bridge);
		bridge = new Y_ProductDetailRelatedResBridge();
		bridges.put(bridge._clazz(), bridge);
		bridge = new Y_SupportedShopsBridge();
		bridges.put(bridge._clazz(), bridge);
		bridge = new Y_CategoryProductBridge();
		bridges.put(bridge._clazz(), bridge);
		bridge = new Y_SearchProductBridge();
		bridges.put(bridge._clazz(), bridge);
	}
	
	public static Object resolve(BaseRes response) {
		Y_Bridge bridge = null;
		if (response != null) {
			bridge = bridges.get(response.getClass());
		}
		// A null response or an unregistered class gives null without calling any bridge.
		return bridge == null ? null : bridge.resolve(response);
	}
}
