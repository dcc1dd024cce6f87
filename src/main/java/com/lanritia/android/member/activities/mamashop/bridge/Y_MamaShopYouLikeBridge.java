/*
 * Maps a guess-your-favourite response to a single Y_Product with id, name, image, price, sales
 * count and description, or returns null for any other response type.
 */
package com.lanritia.android.member.activities.mamashop.bridge;

import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.GuessYourFavouriteProductRes;

public class Y_MamaShopYouLikeBridge implements Y_Bridge {

	@Override
	public Object resolve(final BaseRes response) {
		GuessYourFavouriteProductRes res = null;
		if (response instanceof GuessYourFavouriteProductRes) {
			res = (GuessYourFavouriteProductRes) response;
		}
		
		Y_Product product = null;
		if (res != null) {
			product = new Y_Product();
			product.setId(res.getProdId());
			product.setName(res.getProdName());
			product.setImgUrl(res.getImgUrl());
			try {
				// A null or non-numeric price is swallowed without logging, leaving the price
				// unset while the later fields are still filled.
				product.setPrice(Double.valueOf(res.getPrice()));
			} catch (Exception e) {
			}
			product.setSalesCount(res.getSoldAmt());
			product.setDesc(res.getProdDesc());
		}
		return product;
	}

	@Override
	public Class<?> _clazz() {
		return GuessYourFavouriteProductRes.class;
	}

}
