/*
 * Splits a favourite-shop response into a three-slot array: index 0 holds the product packets
 * built from the favourite shop's hot products, index 1 the nearby shops, and index 2 the
 * favourite shop itself. For any other response type every slot stays null, so callers must check
 * and cast each slot. Every packet points at the same favShop instance, and every product carries
 * that shop's code.
 */
package com.lanritia.android.member.activities.mamashop.bridge;

import com.lanritia.android.member.activities.mamashop.bean.Y_Address;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_ProductPacket;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.bean.mothershop.MyConcernedShopResBean;
import com.lanritia.android.member.bean.mothershop.MyFavouriteShopHotProductResBean;
import com.lanritia.android.member.bean.mothershop.MyFavouriteShopResBean;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.domain.mothershop.MyFavouriteShopAndSameShopMotherRes;

import java.util.ArrayList;
import java.util.List;

public class Y_MamaShopFavouriteShopBridge implements Y_Bridge {

	@Override
	public Object resolve(final BaseRes response) {
		MyFavouriteShopAndSameShopMotherRes res = null;
		if (response instanceof MyFavouriteShopAndSameShopMotherRes) {
			res = (MyFavouriteShopAndSameShopMotherRes) response;
		}
		// [0] 商品包列表, [1] 周边店铺列表, [2] 关注的店铺
		Object[] ret = new Object[3];
		if (res != null) {
			List<Y_ProductPacket> productPackets = new ArrayList<Y_ProductPacket>();
			// The list is put into the result before it is filled, so slot 0 holds a list,
			// possibly empty, whenever the response type matches.
			ret[0] = productPackets;
			
			MyFavouriteShopResBean favouriteShopResBean = res
					.getMyFavouriteShopResBean();
			Y_Shop favShop = new Y_Shop();
			// 店铺本身信息完善：商店代码、名称、优惠（一句话）。
			favShop.setCode(favouriteShopResBean.getTermCode());
			favShop.setName(favouriteShopResBean.getTermName());
			favShop.setExtraTips(favouriteShopResBean.getSmsMsgContent());
			Y_Address favShopAddress = new Y_Address();
			favShopAddress.setDetailed(favouriteShopResBean.getAddr());
			favShopAddress.setDistance(favouriteShopResBean.getDistance());
			favShop.setAddress(favShopAddress);
			
			ret[2] = favShop;
			List<MyFavouriteShopHotProductResBean> favouriteShopHotProductBeans = favouriteShopResBean
					.getFavouriteShopHotProductBeans();
			if (favouriteShopHotProductBeans != null) {

				for (MyFavouriteShopHotProductResBean hotProductResBean : favouriteShopHotProductBeans) {
					Y_Product product = new Y_Product();
					product.setId(hotProductResBean.getProdId());
					product.setName(hotProductResBean.getProdName());
					product.setShopCode(favShop.getCode());
					// A null or non-numeric price is ignored without logging, leaving the
					// product's price unset.
					try {
						product.setPrice(Double.valueOf(hotProductResBean
								.getPrice()));
					} catch (Exception e) {
						
					}

					// Points and today's sold amount are copied exactly as received.
					product.setObtainPoint(hotProductResBean.getPoint());
					product.setSalesCount(hotProductResBean.getTdySoldAmt()); 
					product.setImgUrl(hotProductResBean.getImgUrl());

					Y_ProductPacket packet = new Y_ProductPacket();
					packet.setShop(favShop);
					packet.setProduct(product);
					packet.setAmount(1); // 标识每次要购买的数量

					// 置顶商品放到最前面
					if ("1".equals(hotProductResBean.getIsTopProd())) {
						// Top products go to the front, so among several of them the last one seen
						// ends up first: hot products A(top), B, C(top) give [A], then [A, B],
						// then [C, A, B].
						productPackets.add(0, packet);
					} else {
						productPackets.add(packet);
					}
				}
			}
			
			List<MyConcernedShopResBean> sideShopResBeans = res
					.getSideShopResBeans();
			// Slot 1 stays null, not empty, when the response has no nearby-shop list.
			if (sideShopResBeans != null) {
				List<Y_Shop> sideShops = new ArrayList<Y_Shop>();
				ret[1] = sideShops;
				for (MyConcernedShopResBean sideResBean : sideShopResBeans) {
					// Nearby shops get only code, name, detailed address and distance; no tips are
					// set on them.
					Y_Shop sideShop = new Y_Shop();
					Y_Address sideAddress = new Y_Address();
					sideShop.setCode(sideResBean.getTermCode());
					sideShop.setName(sideResBean.getTermName());
					sideAddress.setDetailed(sideResBean.getAddr());
					sideAddress.setDistance(sideResBean.getDistance());
					sideShop.setAddress(sideAddress);

					sideShops.add(sideShop);
				}
			}
		}
		return ret; // 注意返回的类型
	}

	@Override
	public Class<?> _clazz() {
		return MyFavouriteShopAndSameShopMotherRes.class;
	}

}
