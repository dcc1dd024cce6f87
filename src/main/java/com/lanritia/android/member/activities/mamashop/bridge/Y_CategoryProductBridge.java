/*
 * Turns a category product response into a list of Y_Product, copying id, name, description, image
 * and price from each entry. Any other response type, or an absent or empty entry list, yields
 * null rather than an empty list.
 */
package com.lanritia.android.member.activities.mamashop.bridge;

import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.bean.mothershop.CategoryProdResBean;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.CategoryProdRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类的请求桥接
 */
public class Y_CategoryProductBridge implements Y_Bridge {
	@Override
	public Object resolve(BaseRes response) {
		List<CategoryProdResBean> beans = null;
		CategoryProdRes res = null;
		if (response instanceof CategoryProdRes) {
			res = (CategoryProdRes) response;
		}
		
		if (res != null && res.getCategoryProdResBeans() != null
				&& res.getCategoryProdResBeans().size() > 0) {
			beans = res.getCategoryProdResBeans();
		}
		
		List<Y_Product> products = null;
		if (beans != null) {
			products = new ArrayList<Y_Product>();
			
			for (CategoryProdResBean cpBean : beans) {
				Y_Product product = new Y_Product();
				product.setId(cpBean.getProdId());
				product.setName(cpBean.getProdName());
				product.setDesc(cpBean.getProdDesc());
				product.setImgUrl(cpBean.getImgUrl());
				try {
					// A missing or non-numeric price throws here; the stack trace is printed and
					// the product is still added with its price left unset.
					product.setPrice(Double.parseDouble(cpBean.getPrice()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				products.add(product);
			}
		}
		return products;
	}

	@Override
	public Class<?> _clazz() {
		// Key under which Y_ResponseBeanBridgeUtil files this bridge.
		return CategoryProdRes.class;
	}
}
