/*
 * Turns shopping-cart entries into the order payloads used at checkout, and keeps an HTML-style
 * debug log of the checkout inputs. Cart entries are grouped by store code.
 * getOrderGoodsListForNowBuy feeds getOrderGoodsListJson, which builds the goods-list JSON string.
 * getSubmitOrderList, using getExistingOrderJson as its lookup, builds the submit objects that
 * getOrderSubmitListJson then decorates with a validated coupon and its gifts. buildGifts and
 * buildProductIntoJSON are shared converters, and getOrderPrivilegeJson derives the discount block
 * from the same HtmlCoupon. The only state is the static debugLog buffer, which the writeDebugLog
 * overloads append to and clearDebugLog drops.
 */
package com.lanritia.android.member.activities.controller;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import com.lanritia.android.member.activities.mothershop.domain.HtmlCoupon;
import com.lanritia.android.member.activities.mothershop.domain.HtmlCouponOrderKeyData;
import com.lanritia.android.member.activities.mothershop.domain.HtmlProductBean;
import com.lanritia.android.member.activities.mothershop.domain.comments.Temn;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.bean.json.ComnProdJson;
import com.lanritia.android.member.bean.json.ExcOrGiftProdJson;
import com.lanritia.android.member.bean.json.orderGoodsList.OrderGoodsListBean;
import com.lanritia.android.member.bean.json.orderGoodsList.OrderGoodsListChildJson;
import com.lanritia.android.member.bean.json.orderGoodsList.OrderGoodsListJson;
import com.lanritia.android.member.bean.json.orderGoodsList.OrderGoodsListProdJson;
import com.lanritia.android.member.bean.json.submitOrder.OrderPrivilegeJson;
import com.lanritia.android.member.bean.json.submitOrder.OrderSubmitJson;
import com.lanritia.android.member.bean.mothershop.CanDispatchOrderTermBean;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NumberUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 提交订单
 * 
 */
public class SubmitOrderController {

	/**
	 * Shared by every caller. clearDebugLog sets it to null and getDebugLog or writeDebugLog
	 * recreates it on next use, so a builder obtained before a clear no longer receives new
	 * entries.
	 */
	private static StringBuilder debugLog = new StringBuilder();

	/**
	 * 处理兑换商品／赠品品为json
	 * 
	 * @param prodQuty
	 *            json节点
	 * @param termCode
	 *            门店编码
	 * @param prods
	 *            商品
	 * @param type
	 *            商品类型
	 */
	public static void buildProductIntoJSON(List<OrderGoodsListProdJson> prodQuty, String termCode, List<ExcOrGiftProdJson> prods, String type) {
		// Null or empty lists add nothing, so orders without exchange or gift items leave prodQuty
		// unchanged. Each entry gets its quantity as a string, plus the given store code and type.
		if (prods != null && prods.size() > 0) {
			for (ExcOrGiftProdJson hb : prods) {
				OrderGoodsListProdJson obj = new OrderGoodsListProdJson();
				obj.setProdId(hb.getProdId());
				obj.setQuty(hb.getQuty() + "");
				obj.setTemnCode(termCode);
				obj.setType(type);
				obj.setExtra(hb.getExtra());
				prodQuty.add(obj);
			}
		}
	}

	/**
	 * 获取立即购买订单准备
	 * 
	 * @param mContext
	 * @param shopcarList
	 * @return
	 */
	public static List<OrderGoodsListBean> getOrderGoodsListForNowBuy(Context mContext, List<Y_ShopCar_new> shopcarList) {
		List<OrderGoodsListBean> orderList = new ArrayList<OrderGoodsListBean>();
		// Keyed by store code, so all cart entries of one store merge into one order; getShop()
		// must be non-null for every entry. The returned list follows HashMap iteration order, not
		// the input order.
		HashMap<String, OrderGoodsListBean> hs = new HashMap<String, OrderGoodsListBean>();
		if (shopcarList != null && !shopcarList.isEmpty()) {
			float ordprice = 0;
			for (Y_ShopCar_new shopCar : shopcarList) {
				OrderGoodsListBean order = hs.get(shopCar.getShop().getCode());
				if (order == null) {
					order = new OrderGoodsListBean();
					List<ExcOrGiftProdJson> sppProds = new ArrayList<ExcOrGiftProdJson>();
					order.setSppProds(sppProds);
				}
				ordprice = 0;
				try {
					// Resumes from the price already stored on a reused order. A missing or
					// unparsable price starts the running value at zero.
					ordprice = Float.parseFloat(order.getOrdPrice());
				} catch (Exception e) {
				}
				for (Y_Product product : shopCar.getPackets()) {
					ExcOrGiftProdJson prod = new ExcOrGiftProdJson();
					prod.setProdId(product.getId());
					prod.setQuty(String.valueOf((product.getBuyAmount())));
					prod.setPrice(String.valueOf(product.getPrice()));
					prod.setExtra(product.getExtra());
					order.getSppProds().add(prod);
					// The order price sums suggestPrice, not the price written into each item, and
					// ignores buyAmount. Example: two entries for store A with suggest prices 10
					// and 5 give "10.0" after the first entry and "15.0" after the second, because
					// the stored string is parsed back above.
					ordprice += product.getSuggestPrice();
				}
				order.setOrdPrice(String.valueOf(ordprice));
				// The client order id combines the member id from UserInfo with System.nanoTime().
				// It is rewritten on every merged entry, so the last entry of a store decides it.
				order.setOrdCliId(String.valueOf(UserInfo.getInstance(mContext).getMid() + System.nanoTime()));
				order.setTemnCode(shopCar.getShop().getCode());
				hs.put(shopCar.getShop().getCode(), order);
			}
			for (String key : hs.keySet()) {
				orderList.add(hs.get(key));
			}
		}
		return orderList;
	}

	/**
	 * 获取订单相关数据 json
	 * 
	 * @param mContext
	 * @param includeCoupon
	 * @param shopcarList
	 * @param fromNowBuy
	 * @return
	 * @throws Exception
	 */
	public static String getOrderGoodsListJson(Context mContext, boolean includeCoupon, List<Y_ShopCar_new> shopcarList, boolean fromNowBuy,
			boolean isCouponIgnored, HtmlCoupon htmlCoupon, boolean isSleepBuy) throws Exception {
		OrderGoodsListJson json = new OrderGoodsListJson();
		// One bean per store; the products of every store go into the single prodQuty list below.
		List<OrderGoodsListBean> orderList = getOrderGoodsListForNowBuy(mContext, shopcarList);
		if (orderList != null) {
			String campaignId = "";
			List<OrderGoodsListChildJson> prodsArray = new ArrayList<OrderGoodsListChildJson>();
			json.setProds(prodsArray);
			OrderGoodsListChildJson prods = new OrderGoodsListChildJson();
			prodsArray.add(prods);
			List<OrderGoodsListProdJson> prodQuty = new ArrayList<OrderGoodsListProdJson>();
			prods.setProdQuty(prodQuty);
			for (OrderGoodsListBean bean : orderList) {
				// 添加优惠券码和定义ID
				if (includeCoupon && (!isCouponIgnored) && htmlCoupon != null && (!TextUtils.isEmpty(htmlCoupon.getCouponCode()))) {
					prods.setCouponCode(htmlCoupon.getCouponCode());
					prods.setCouponDefId(htmlCoupon.getDefinitionId());
				} else if ((!isCouponIgnored) && htmlCoupon != null && htmlCoupon.isCouponValidate() && (!TextUtils.isEmpty(htmlCoupon.getCouponCode()))) {// 专属优惠券
					prods.setCouponCode(htmlCoupon.getCouponCode());
					prods.setCouponDefId(htmlCoupon.getDefinitionId());
				} else {
					// 设置活动相关信息
					if (htmlCoupon != null && !isSleepBuy) {
						campaignId = htmlCoupon.getCampaignId();
					}
				}

				// Coupon gifts are attached to every store bean, so with two stores each gift
				// appears twice in prodQuty, once under each store code.
				if (htmlCoupon != null) {
					// 添加赠品
					List<HtmlProductBean> giftProds = htmlCoupon.getGiftProds();
					List<ExcOrGiftProdJson> gifts = buildGifts(giftProds);
					bean.setGiftProds(gifts);
				}
				List<ExcOrGiftProdJson> buyPrds = bean.getSppProds();
				List<ExcOrGiftProdJson> excPrds = bean.getExchangeProds();
				List<ExcOrGiftProdJson> giftPrds = bean.getGiftProds();

				String termCode = bean.getTemnCode();
				// Per store, bought, exchange and gift items are appended in that order, all
				// tagged with the bean's store code.
				buildProductIntoJSON(prodQuty, termCode, buyPrds, OrderGoodsListProdJson.TYPE_BUY_PROD);
				buildProductIntoJSON(prodQuty, termCode, excPrds, OrderGoodsListProdJson.TYPE_EXC_PROD);
				buildProductIntoJSON(prodQuty, termCode, giftPrds, OrderGoodsListProdJson.TYPE_GIFT_PROD);
			}
			// Set once after the loop; it stays empty when no iteration reached the campaign
			// branch.
			json.setCampaignId(campaignId);
		}

		// Serializes twice: once for the error-level log under tag abc, and once for the return
		// value.
		LogUtil.error("abc", new Gson().toJson(json));
		return new Gson().toJson(json);
	}

	/**
	 * 添加赠品
	 * 
	 * @param giftProds
	 * @return
	 */
	public static List<ExcOrGiftProdJson> buildGifts(List<HtmlProductBean> giftProds) {
		List<ExcOrGiftProdJson> gifts = null;
		// Returns null, not an empty list, for null or empty input, so callers may store a null
		// gift list.
		if (giftProds != null && !giftProds.isEmpty()) {
			gifts = new ArrayList<ExcOrGiftProdJson>();
			for (HtmlProductBean hb : giftProds) {
				ExcOrGiftProdJson gift = new ExcOrGiftProdJson();
				gift.setProdId(hb.getProdId());
				gift.setProdName(hb.getProdName());
				// Keeps prodNum only when NumberUtil.getInt reads it as positive: "3" stays "3",
				// while "0" becomes "1".
				gift.setQuty((NumberUtil.getInt(hb.getProdNum()) > 0) ? hb.getProdNum() : "1");
				gift.setPrice(hb.getPrice());
				gifts.add(gift);
			}
		}
		return gifts;
	}

	/**
	 * 获取提交订单数据对象集合
	 * 
	 * @param mContext
	 * @param shopcarList
	 * @return
	 */
	public static List<OrderSubmitJson> getSubmitOrderList(Context mContext, List<Y_ShopCar_new> shopcarList, String payStyle) {
		List<OrderSubmitJson> orderList = new ArrayList<OrderSubmitJson>();
		// shopcarList must be non-null. Entries are grouped by store code, and carts whose shop is
		// empty all share the empty code. Orders come out in the order each store first appears.
		for (Y_ShopCar_new shopcar : shopcarList) {
			String temnCode = "";
			if (!shopcar.isShopEmpty()) {
				temnCode = shopcar.getShop().getCode();
			}
			OrderSubmitJson orderJson = getExistingOrderJson(orderList, temnCode);
			List<ComnProdJson> prodList = null;
			List<ExcOrGiftProdJson> excOrGiftProdList = null;
			if (orderJson != null) {
				prodList = orderJson.getSppProds();
				excOrGiftProdList = orderJson.getExchangeProds();
			}
			// When merging into an existing order, the buy list is created on demand, while the
			// exchange list is used as the order already holds it.
			if (orderJson != null) {
				for (Y_Product product : shopcar.getPackets()) {
					ComnProdJson prodJson;
					// "1" marks an exchange item for the exchange list; any other value, including
					// null, makes a normal buy item.
					if ("1".equals(product.getIsExchanged())) {
						ExcOrGiftProdJson prodJson2 = ExcOrGiftProdJson.buildFromShopCarBean(product);
						excOrGiftProdList.add(prodJson2);
					} else {
						if (prodList == null) {
							prodList = new ArrayList<ComnProdJson>();
							orderJson.setSppProds(prodList);
						}
						prodJson = ComnProdJson.buildFromShopCarBean(product);
						prodList.add(prodJson);
					}
				}
			} else {
				orderJson = new OrderSubmitJson();
				// Set only when the store's order is first created, unlike the goods-list path,
				// which rewrites it on every entry.
				orderJson.setOrdCliId(String.valueOf(UserInfo.getInstance(mContext).getMid() + System.nanoTime()));
				orderJson.setTemnCode(temnCode);
				orderJson.setPayStyle(payStyle);
				prodList = orderJson.getSppProds();
				excOrGiftProdList = orderJson.getExchangeProds();
				for (Y_Product product : shopcar.getPackets()) {
					ComnProdJson prodJson;
					// 兑换商品
					if ("1".equals(product.getIsExchanged())) {
						if (excOrGiftProdList == null || excOrGiftProdList.isEmpty()) {
							excOrGiftProdList = new ArrayList<ExcOrGiftProdJson>();
							orderJson.setExchangeProds(excOrGiftProdList);
						}
						ExcOrGiftProdJson prodJson2 = ExcOrGiftProdJson.buildFromShopCarBean(product);
						excOrGiftProdList.add(prodJson2);
					} else {
						// 非兑换商品
						if (prodList == null || prodList.isEmpty()) {
							prodList = new ArrayList<ComnProdJson>();
							orderJson.setSppProds(prodList);
						}
						prodJson = ComnProdJson.buildFromShopCarBean(product);
						prodList.add(prodJson);
					}
				}
				// Only new orders are added; merged entries mutate an order that is already in the
				// list.
				orderList.add(orderJson);
			}
		}
		return orderList;
	}

	/**
	 * 获取订单提交数据
	 * 
	 * @param mContext
	 * @param includeCoupon
	 * @param shopcarList
	 * @param htmlCoupon
	 * @param isCouponIgnored
	 * @return
	 */
	public static List<OrderSubmitJson> getOrderSubmitListJson(Context mContext, boolean includeCoupon, List<Y_ShopCar_new> shopcarList,
			boolean isCouponIgnored, HtmlCoupon htmlCoupon, boolean isSleepBuy, String payStyle) {
		List<OrderSubmitJson> orderList = getSubmitOrderList(mContext, shopcarList, payStyle);
		// 门店优惠券，且优惠券已经验证过
		if (!isCouponIgnored && htmlCoupon != null && (!TextUtils.isEmpty(htmlCoupon.getCouponCode())) && htmlCoupon.isCouponValidate()) {
			List<String> codes = new ArrayList<String>();
			codes.add(htmlCoupon.getCouponCode());
			// 添加优惠券码
			for (OrderSubmitJson bean : orderList) {
				// Every order receives the same codes list instance, while buildGifts makes a
				// fresh gift list for each order.
				bean.setCouponCodes(codes);
				bean.setGiftGroupId(htmlCoupon.getGiftGroupId());
				// 添加赠品
				if (htmlCoupon != null) {
					List<HtmlProductBean> giftProds = htmlCoupon.getGiftProds();
					List<ExcOrGiftProdJson> gifts = buildGifts(giftProds);
					bean.setGiftProds(gifts);
				}
			}
		}
		return orderList;
	}

	/**
	 * 根据门店ID查询已存在的订单JSON
	 * 
	 * @param orderList
	 * @param temnCode
	 * @return
	 */
	public static OrderSubmitJson getExistingOrderJson(List<OrderSubmitJson> orderList, String temnCode) {
		OrderSubmitJson orderJson = null;
		// Returns the first order whose code matches case-insensitively, e.g. "S01" finds an order
		// stored as "s01". Two empty codes also match, but an empty code never matches a non-empty
		// one. Returns null when nothing matches or the list is empty.
		for (int j = 0; j < orderList.size(); j++) {
			orderJson = orderList.get(j);
			String shopCode = orderJson.getTemnCode();

			if (TextUtils.isEmpty(shopCode) || TextUtils.isEmpty(temnCode)) {
				// 两者都没有门店编码时视为同一订单
				if (TextUtils.isEmpty(shopCode) && TextUtils.isEmpty(temnCode)) {
					return orderJson;
				}
				orderJson = null;
				continue;
			}
			if (shopCode.equalsIgnoreCase(temnCode)) {
				return orderJson;
			} else {
				orderJson = null;
			}
		}
		return orderJson;
	}

	/**
	 * 获取订单优惠信息
	 * 
	 * @param htmlCoupon
	 * @param temnCode
	 * @return
	 */
	public static OrderPrivilegeJson getOrderPrivilegeJson(HtmlCoupon htmlCoupon, String temnCode) {
		OrderPrivilegeJson priJson = new OrderPrivilegeJson();
		// Both coupon kinds fill the same fields. A coupon that is neither, or null, yields an
		// empty OrderPrivilegeJson rather than null.
		if (isNormalCoupon(htmlCoupon)) {
			buildPrivilegeJson(htmlCoupon, temnCode, priJson);
		} else if (isSpecialCoupon(htmlCoupon)) {
			buildPrivilegeJson(htmlCoupon, temnCode, priJson);
		}
		return priJson;
	}

	/**
	 * A coupon with a code counts only after validation.
	 */
	private static boolean isNormalCoupon(HtmlCoupon htmlCoupon) {
		if (htmlCoupon != null && !TextUtils.isEmpty(htmlCoupon.getCouponCode()) && htmlCoupon.isCouponValidate()) {
			return true;
		}
		return false;
	}

	/**
	 * No code but a campaign id; validation is not checked for this kind.
	 */
	private static boolean isSpecialCoupon(HtmlCoupon htmlCoupon) {
		if (htmlCoupon != null && TextUtils.isEmpty(htmlCoupon.getCouponCode()) && !TextUtils.isEmpty(htmlCoupon.getCampaignId())) {
			return true;
		}
		return false;
	}

	private static void buildPrivilegeJson(HtmlCoupon htmlCoupon, String temnCode, OrderPrivilegeJson priJson) {
		priJson.setActId(htmlCoupon.getActId());
		priJson.setOrderLevel(htmlCoupon.getOrderLevel());
		priJson.setCampaignId(htmlCoupon.getCampaignId());
		priJson.setCouponDefId(htmlCoupon.getDefinitionId());
		priJson.setCouponCode(htmlCoupon.getCouponCode());
		// Order numbers come from the coupon when present, and otherwise fall back to the store
		// code passed in.
		priJson.setOrderNos(!TextUtils.isEmpty(htmlCoupon.getOrderNos()) ? htmlCoupon.getOrderNos() : temnCode);
	}

	public static StringBuilder getDebugLog() {
		if (debugLog == null) {
			debugLog = new StringBuilder();
		}
		return debugLog;
	}

	/**
	 * An instance method that replaces the static buffer shared by every caller.
	 */
	public void setDebugLog(StringBuilder debugLog) {
		SubmitOrderController.debugLog = debugLog;
	}

	/**
	 * 记录日志
	 * 
	 * @param log
	 */
	public static void writeDebugLog(String log) {
		if (debugLog == null) {
			debugLog = new StringBuilder();
		}
		debugLog.append(log);
		// Each entry ends with <br>, so the buffer holds HTML-style markup, and writing "<br>"
		// itself adds a blank line.
		debugLog.append("<br>");
	}

	/**
	 * H5活动-参数
	 * 
	 * @param item
	 */
	public static void writeDebugLog(HtmlCouponOrderKeyData item) {
		if (item != null) {
			// Each overload writes a colored section heading, then labeled fields and a trailing
			// blank line; it writes nothing for null input.
			writeDebugLog(buildSpannedText("H5活动-参数"));
			writeDebugLog(buildSpannedTextForPayType("支付方式") + item.getPayTypes());
			writeDebugLog(buildSpannedTextForDeliveryType("配送方式") + item.getDeliveryTypes());
			writeDebugLog("<br>");
		}
	}

	/**
	 * 提交订单-参数- 门店信息
	 * 
	 * @param item
	 */
	public static void writeDebugLog(OrderSubmitJson item) {
		if (item != null) {
			writeDebugLog(buildSpannedText("提交订单-参数- 门店信息"));
			writeDebugLog(buildSpannedText("门店") + item.getTemnCode());
			writeDebugLog("<br>");
		}
	}

	/**
	 * 选择门店信息
	 * 
	 * @param temn
	 */
	public static void writeDebugLog(Y_Shop temn) {
		if (temn != null) {
			writeDebugLog(buildSpannedText("选择门店信息"));
			writeDebugLog(buildSpannedText("名称") + temn.getName() + " , " + temn.getCode());
			writeDebugLog(buildSpannedTextForDeliveryType("配送方式") + temn.getDelivery());
			writeDebugLog(buildSpannedTextForPayType("支付方式") + temn.getPayTypeCodeWithDesc());
			writeDebugLog("<br>");
		}
	}

	/**
	 * 可配送门店
	 */
	public static void writeDebugLog(CanDispatchOrderTermBean temn) {
		if (temn != null) {
			writeDebugLog(buildSpannedText("选择门店信息"));
			writeDebugLog(buildSpannedText("名称") + temn.getTermName() + " , " + temn.getTermCode());
			writeDebugLog(buildSpannedTextForDeliveryType("配送方式") + temn.getDeliverTypes());
			writeDebugLog(buildSpannedTextForPayType("支付方式") + temn.getPayTypeCodeWithDesc());
			writeDebugLog("<br>");
		}
	}

	/**
	 * 使用门店信息
	 * 
	 * @param shop
	 */
	public static void writeDebugLog(Temn shop) {
		if (shop != null) {
			writeDebugLog(buildSpannedText("门店信息"));
			writeDebugLog(buildSpannedText("名称") + shop.getTemnName() + " , " + shop.getTemnCode());
			writeDebugLog(buildSpannedText("地址") + shop.getAddr());
			writeDebugLog(buildSpannedText("电话") + shop.getPhone());
			writeDebugLog("<br>");
		}
	}

	/**
	 * 记录优惠券信息
	 * 
	 * @param coupon
	 */
	public static void writeDebugLog(HtmlCoupon coupon) {
		if (coupon != null) {
			writeDebugLog(buildSpannedText("优惠券信息"));
			writeDebugLog(buildSpannedText("名称") + coupon.getCouponShortDesc() + " , " + coupon.getCouponCode());
			writeDebugLog(buildSpannedTextForDeliveryType("配送方式") + coupon.getDeliveryTypes());
			writeDebugLog(buildSpannedTextForPayType("支付方式") + coupon.getPayTypes());
			writeDebugLog(buildSpannedText("可用性") + coupon.getValidateStatus());
			writeDebugLog("<br>");
		}
	}

	/**
	 * The three label helpers differ only in font color, so general, payment and delivery labels
	 * can be told apart in the rendered markup.
	 */
	public static String buildSpannedText(String text) {
		return "<font color=#29ABE2><B>" + text + "</B></font> - ";
	}

	public static String buildSpannedTextForPayType(String text) {
		return "<font color=#000000><B>" + text + "</B></font> - ";
	}

	public static String buildSpannedTextForDeliveryType(String text) {
		return "<font color=#F15A24><B>" + text + "</B></font> - ";
	}

	/**
	 * 清空
	 */
	public static void clearDebugLog() {
		// Drops the buffer instead of emptying it; the next write or getDebugLog call starts a new
		// one.
		if (debugLog != null) {
			debugLog = null;
		}
	}

}
