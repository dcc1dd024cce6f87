/*
 * Turns a product search response into a list of Y_Product with id, name, image, price and
 * description per result. Another response type, or an absent or empty result list, gives null
 * rather than an empty list.
 */
package com.lanritia.android.member.activities.mamashop.bridge;

import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.bean.mothershop.GoodsSearchResBean;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.GoodsSearchRes;
import com.lanritia.android.member.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索桥
 */
public class Y_SearchProductBridge implements Y_Bridge {
	@Override
	public Object resolve(BaseRes response) {
		List<GoodsSearchResBean> beans = null;
		GoodsSearchRes res = null;
		if (response instanceof GoodsSearchRes) {
			res = (GoodsSearchRes) response;
		}
		if (res != null) {
			beans = res.getSearchProductBeans();
		}
		List<Y_Product> products = null;
		if (beans != null && beans.size() > 0) {
			products = new ArrayList<Y_Product>();
			
			for (GoodsSearchResBean gsBean : beans) {
				Y_Product product = new Y_Product();
				product.setId(gsBean.getProdId());
				product.setName(gsBean.getProdName());
				product.setImgUrl(gsBean.getImgUrl());
				try {
					// A bad or missing price is logged through LogUtil with its stack trace, and
					// the product is kept with its price unset; the description is still copied
					// after it.
					product.setPrice(Double.parseDouble(gsBean.getPrice()));
				} catch (Exception e) {
					LogUtil.error(getClass(), LogUtil.getStackTrace(e));
				}
				product.setDesc(gsBean.getProdDesc());
				products.add(product);
			}
		}
		return products;
	}

	@Override
	public Class<?> _clazz() {
		return GoodsSearchRes.class;
	}
}
