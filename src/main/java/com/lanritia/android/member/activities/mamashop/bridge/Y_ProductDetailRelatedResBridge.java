/*
 * Converts a related-products response into a list of Y_Product by passing each ProdDetlRes
 * element back through Y_ResponseBeanBridgeUtil, which picks Y_ProductDetailResBridge by exact
 * class. An absent or empty element list, or another response type, yields null.
 */
package com.lanritia.android.member.activities.mamashop.bridge;

import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.bean.mothershop.ProdDetlRes;
import com.lanritia.android.member.bean.mothershop.RecommendRelativeProdRes;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.ArrayList;
import java.util.List;

public class Y_ProductDetailRelatedResBridge implements Y_Bridge {

	@Override
	public Object resolve(final BaseRes response) {
		RecommendRelativeProdRes res = null;
		if (response instanceof RecommendRelativeProdRes) {
			res = (RecommendRelativeProdRes) response;
		}
		
		List<Y_Product> products = null;
		if (res != null && res.getRecommendRelativeProdResBeanList() != null
				&& res.getRecommendRelativeProdResBeanList().size() > 0) {
			products = new ArrayList<Y_Product>();
			
			for (ProdDetlRes prodDetlRes : res.getRecommendRelativeProdResBeanList()) {
				// An element whose runtime class is not exactly ProdDetlRes finds no bridge, so
				// null is added to the list in its place.
				products.add((Y_Product) Y_ResponseBeanBridgeUtil.resolve(prodDetlRes));
			}
		}
		return products;
	}

	@Override
	public Class<?> _clazz() {
		return RecommendRelativeProdRes.class;
	}

}
