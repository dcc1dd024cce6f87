/*
 * Builds the goods part of an order request: a campaign id and one child entry per shopping cart.
 * buildByShopCar walks the carts and turns each packet product into a line typed as exchange or
 * buy. It then appends every gift product to that cart's lines, and all lines carry the code of
 * the cart's shop.
 */
package com.lanritia.android.member.bean.json.orderGoodsList;

import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import com.lanritia.android.member.activities.mothershop.domain.HtmlCoupon;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsListJson {
	/**
	 * 优惠劵活动ID
	 */
	private String campaignId;

	/**
	 * 每个购物车一个 json
	 */
	private List<OrderGoodsListChildJson> prods;

	public String getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}

	public List<OrderGoodsListChildJson> getProds() {
		return prods;
	}

	public void setProds(List<OrderGoodsListChildJson> prods) {
		this.prods = prods;
	}

	public static OrderGoodsListJson buildByShopCar(boolean isExchange, List<Y_ShopCar_new> shopCars,
			HtmlCoupon coupon, List<Y_Product> giftProducts) {
		OrderGoodsListJson json = new OrderGoodsListJson();
		// With a null coupon, the campaign id and each cart's coupon code and definition id stay
		// null.
		if (coupon != null) {
			json.setCampaignId(coupon.getCampaignId());
		}
		// Null or empty carts leave prods null rather than an empty list.
		if (shopCars != null && shopCars.size() > 0) {
			List<OrderGoodsListChildJson> orderGoodsListChildJson = new ArrayList<OrderGoodsListChildJson>();
			for (Y_ShopCar_new y_ShopCar_new : shopCars) {
				OrderGoodsListChildJson orderGoodsListChildJson2 = new OrderGoodsListChildJson();
				if (coupon != null) {
					orderGoodsListChildJson2.setCouponCode(coupon.getCouponCode());
					orderGoodsListChildJson2.setCouponDefId(coupon.getDefinitionId());
				}
				List<OrderGoodsListProdJson> prodJsons = new ArrayList<OrderGoodsListProdJson>();
				if (y_ShopCar_new.getPackets() != null && y_ShopCar_new.getPackets().size() > 0) {
					for (Y_Product product : y_ShopCar_new.getPackets()) {
						OrderGoodsListProdJson orderGoodsListProdJson = new OrderGoodsListProdJson();
						orderGoodsListProdJson.setProdId(product.getId());
						// The quantity is built by string concatenation; a buy amount of 2 becomes
						// "2".
						orderGoodsListProdJson.setQuty(product.getBuyAmount() + "");
						// A cart without a shop gives its lines a null terminal code.
						orderGoodsListProdJson.setTemnCode(y_ShopCar_new.getShop() != null ? y_ShopCar_new.getShop().getCode() : null);

						// One isExchange value types the products of every cart.
						orderGoodsListProdJson.setType(isExchange ? OrderGoodsListProdJson.TYPE_EXC_PROD
								: OrderGoodsListProdJson.TYPE_BUY_PROD);
                        orderGoodsListProdJson.setExtra(product.getExtra());
						prodJsons.add(orderGoodsListProdJson);
					}
				}
				// The same gift list is added to each cart, so with two carts and one gift the
				// gift appears twice, once under each cart's shop code.
				if (giftProducts != null && giftProducts.size() > 0) {
					for (Y_Product product : giftProducts) {
						OrderGoodsListProdJson orderGoodsListProdJson = new OrderGoodsListProdJson();
						orderGoodsListProdJson.setProdId(product.getId());
						orderGoodsListProdJson.setQuty(product.getBuyAmount() + "");
						orderGoodsListProdJson.setTemnCode(y_ShopCar_new.getShop() != null ? y_ShopCar_new.getShop().getCode() : null);
						orderGoodsListProdJson.setType(OrderGoodsListProdJson.TYPE_GIFT_PROD);
						orderGoodsListProdJson.setExtra(product.getExtra());
						prodJsons.add(orderGoodsListProdJson);
					}
				}
				orderGoodsListChildJson2.setProdQuty(prodJsons);
				orderGoodsListChildJson.add(orderGoodsListChildJson2);
			}
			json.setProds(orderGoodsListChildJson);
		}
		return json;
	}
}
