/*
 * Builds one Y_Product from a product detail response, copying its text, price, points, detail
 * link, category, main image and name, plus a gallery of big and small image pairs. Only a null
 * response yields null.
 */
package com.lanritia.android.member.activities.mamashop.bridge;

import com.lanritia.android.member.activities.mamashop.bean.Y_ImagePair;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.bean.mothershop.ProdDetlRes;
import com.lanritia.android.member.bean.mothershop.ProdPicBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.ArrayList;
import java.util.List;

public class Y_ProductDetailResBridge implements Y_Bridge {

	@Override
	public Object resolve(final BaseRes response) {
		ProdDetlRes res = null;
		if (response instanceof ProdDetlRes) {
			res = (ProdDetlRes) response;
		}
		
		Y_Product product = null;
		if (response != null) {
			product = new Y_Product();
			product.setDesc(res.getPrdDesc());
			product.setContent(res.getContent());
			product.setId(res.getProdId());
			try {
				// A null or unparsable price is caught and printed, and the remaining fields are
				// still filled.
				product.setPrice(Double.valueOf(res.getPrice()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			product.setObtainPoint(res.getObtainPoint());
			product.setDetailUrl(res.getProdIndcUrl());
			product.setCategoryId(res.getCategoryId());
			product.setImgUrl(res.getImgUrl());
			product.setName(res.getProdName());
			
			// 商品图片（大图与小图）
			List<ProdPicBean> beans = res.getTemnProdResBeanList();
			// Images stay unset, not an empty list, when the response lists no pictures.
			if (beans != null && beans.size() > 0) {
				int size = beans.size();
				List<Y_ImagePair> images = new ArrayList<Y_ImagePair>();
				// Pairs keep the order of the response list, each holding one picture's big and
				// small URLs.
				for (int i = 0; i < size; ++i) {
					ProdPicBean bean = beans.get(i);
					Y_ImagePair pair = new Y_ImagePair();
					pair.setBigImage(bean.getImgUrl());
					pair.setSmallImage(bean.getSmlImgUrl());
					images.add(pair);
				}
				product.setImages(images);
			}
		}
		return product;
	}

	@Override
	public Class<?> _clazz() {
		return ProdDetlRes.class;
	}

}
