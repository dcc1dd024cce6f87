/*
 * Turns shopping-cart groups and a chosen coupon into the request objects an order flow sends:
 * goods-list JSON for pricing, per-store submit objects and a privilege object. Carts are grouped
 * by store code, first into OrderGoodsListBean through a HashMap and then into OrderSubmitJson
 * through a linear search. The coupon's code, definition id, gift group and gift products are
 * copied onto the results when its flags allow. A separate part keeps one static StringBuilder of
 * HTML-formatted log lines; appendLog recreates it lazily after clearLogBuffer sets it to null, so
 * log calls work in any order.
 */
package com.lanritia.android.member.activities.orderhelper;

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
import java.util.Set;

public class OrderRequestBuilder {
	
	/**
	 * Converts each source item into an OrderGoodsListProdJson tagged with the given store code
	 * and type, and appends it to targetList in source order. A null or empty source adds nothing,
	 * which is how null gift lists from convertHtmlProducts are skipped.
	 */
	public static void appendExtraProds(final List<OrderGoodsListProdJson> targetList, 
										final String temnCode, 
										final List<ExcOrGiftProdJson> sourceList, 
										final String type) {
		if (sourceList != null && sourceList.size() > 0) {
			for (ExcOrGiftProdJson item : sourceList) {
				OrderGoodsListProdJson target = new OrderGoodsListProdJson();
				target.setProdId(item.getProdId());
				target.setQuty(item.getQuty() + "");
				target.setTemnCode(temnCode);
				target.setType(type);
				target.setExtra(item.getExtra());
				targetList.add(target);
			}
		}

	}
	
	/**
	 * Merges carts that share a shop code into one OrderGoodsListBean whose sppProds collect the
	 * packets of those carts, then returns the beans in HashMap key order, which need not match
	 * cart order. A null or empty cart list yields an empty list, not null. Each cart must have a
	 * shop, since getShop().getCode() is read directly.
	 */
	public static List<OrderGoodsListBean> buildGoodsListBeans(Context context, List<Y_ShopCar_new> shopCars){
		List<OrderGoodsListBean> goodsLists = new ArrayList<OrderGoodsListBean>();
		HashMap<String, OrderGoodsListBean> goodsMaps = new HashMap<String, OrderGoodsListBean>();
		if (shopCars != null && !shopCars.isEmpty()) {
			OrderGoodsListBean orderGoodsListBean;
			for (Y_ShopCar_new shopCar : shopCars) {
				// Looking the bean up by shop code is what makes two carts from the same store
				// share one bean and one sppProds list.
				orderGoodsListBean = goodsMaps.get(shopCar.getShop().getCode());
				// 价格累计值在每个购物车开始时清零
				float ordPrice = 0;
				List<ExcOrGiftProdJson> sppProds;
				if (orderGoodsListBean != null) {
					sppProds = orderGoodsListBean.getSppProds();
				} else {
					orderGoodsListBean = new OrderGoodsListBean();
					sppProds = new ArrayList<ExcOrGiftProdJson>();
					orderGoodsListBean.setSppProds(sppProds);
				}
				
				for (Y_Product packet : shopCar.getPackets()) {
					ExcOrGiftProdJson excOrGiftProdJson = new ExcOrGiftProdJson();
					excOrGiftProdJson.setProdId(packet.getId());
					excOrGiftProdJson.setQuty(String.valueOf(packet.getBuyAmount()));
					excOrGiftProdJson.setPrice(String.valueOf(packet.getPrice()));
					excOrGiftProdJson.setExtra(packet.getExtra());
					
					sppProds.add(excOrGiftProdJson);
					// The running price is reread from the bean's stored ordPrice before each
					// addition; when that string is missing or unparsable the exception is
					// swallowed and the current value is kept.
					try {
						ordPrice = Float.parseFloat(orderGoodsListBean.getOrdPrice());
					} catch (Exception e) {}
					
					// Adds the suggested price, not the price written to the item above, and does
					// not multiply by quantity. Example on a fresh bean with packets suggesting
					// 5.0 and 3.5: the parse fails, 0 + 5.0 = 5.0; it fails again, 5.0 + 3.5 =
					// 8.5, stored as "8.5".
					ordPrice += packet.getSuggestPrice();
				}
				
				orderGoodsListBean.setOrdPrice(String.valueOf(ordPrice));
				// The client order id is rebuilt for every cart from the user's mid and
				// System.nanoTime(), so a merged bean keeps the id from its last cart.
				orderGoodsListBean.setOrdCliId(String.valueOf(UserInfo.getInstance(context).getMid()
						+ System.nanoTime()));
				orderGoodsListBean.setTemnCode(shopCar.getShop().getCode());
				
				goodsMaps.put(shopCar.getShop().getCode(), orderGoodsListBean);
			}
			
			Set<String> keys = goodsMaps.keySet();
			for (String key : keys) {
				goodsLists.add(goodsMaps.get(key));
			}
		}
		return goodsLists;
	}
	
	/**
	 * Builds one OrderGoodsListJson holding a single OrderGoodsListChildJson whose prodQuty list
	 * gathers bought, exchanged and gift items from every store bean, each tagged with its store
	 * code. buildGoodsListBeans never returns null, so the guard below always passes.
	 * isSelectByFilter is not read.
	 */
	public static String buildOrderGoodsListJson(Context context, 
												boolean optOption,
												List<Y_ShopCar_new> shopCars, 
												boolean isSelectByFilter,
												boolean filterByForceValiadtedCoupons,
												HtmlCoupon selectedCoupon,
												boolean isCouponValidate){
		OrderGoodsListJson orderGoodsListJson = new OrderGoodsListJson();
		List<OrderGoodsListBean> orderGoodsListBeans = buildGoodsListBeans(context, shopCars);
		if (orderGoodsListBeans != null) {
			List<OrderGoodsListChildJson> prods = new ArrayList<OrderGoodsListChildJson>();
			orderGoodsListJson.setProds(prods);
			OrderGoodsListChildJson orderGoodsListChildJson = new OrderGoodsListChildJson();
			prods.add(orderGoodsListChildJson);
			List<OrderGoodsListProdJson> prodQuty = new ArrayList<OrderGoodsListProdJson>();
			orderGoodsListChildJson.setProdQuty(prodQuty);
			String campaignId = "";
			for (OrderGoodsListBean orderGoodsListBean : orderGoodsListBeans) {
				// Evaluated again for each bean with the same outcome. With optOption,
				// filterByForceValiadtedCoupons false and a coupon code present, the code is sent
				// without checking isCouponValidate. Otherwise the coupon must also report
				// isCouponValidate.
				if (optOption && !filterByForceValiadtedCoupons 
						&& selectedCoupon != null 
						&& !TextUtils.isEmpty(selectedCoupon.getCouponCode())) {
					orderGoodsListChildJson.setCouponCode(selectedCoupon.getCouponCode());
					orderGoodsListChildJson.setCouponDefId(selectedCoupon.getDefinitionId());
				} else {
					if (!filterByForceValiadtedCoupons && selectedCoupon != null
							&& selectedCoupon.isCouponValidate() && !TextUtils.isEmpty(selectedCoupon.getCouponCode())) {
						orderGoodsListChildJson.setCouponCode(selectedCoupon.getCouponCode());
						orderGoodsListChildJson.setCouponDefId(selectedCoupon.getDefinitionId());
					} else if (selectedCoupon != null && !isCouponValidate){
						campaignId = selectedCoupon.getCampaignId();
					}
				}
				
				if (selectedCoupon != null) {
					// The coupon's gift products replace the bean's giftProds on every bean, so
					// each store contributes the same gifts to prodQuty; a null result from
					// convertHtmlProducts is skipped by appendExtraProds.
					orderGoodsListBean.setGiftProds(convertHtmlProducts(selectedCoupon.getGiftProds()));
				}
				List<ExcOrGiftProdJson> sppProds = orderGoodsListBean.getSppProds();
				List<ExcOrGiftProdJson> exchangeProds = orderGoodsListBean.getExchangeProds();
				List<ExcOrGiftProdJson> giftProds = orderGoodsListBean.getGiftProds();
				String temnCode = orderGoodsListBean.getTemnCode();
				// Within each store, prodQuty receives bought items, then exchange items, then
				// gifts.
				appendExtraProds(prodQuty, temnCode, sppProds, OrderGoodsListProdJson.TYPE_BUY_PROD);
				appendExtraProds(prodQuty, temnCode, exchangeProds, OrderGoodsListProdJson.TYPE_EXC_PROD);
				appendExtraProds(prodQuty, temnCode, giftProds, OrderGoodsListProdJson.TYPE_GIFT_PROD);
			}
			orderGoodsListJson.setCampaignId(campaignId);
		}
		// The object is serialised twice, once for the "abc" log tag and once for the return
		// value.
		LogUtil.info("abc", new Gson().toJson(orderGoodsListJson));
		return new Gson().toJson(orderGoodsListJson);
	}
	
	/**
	 * Returns null, not an empty list, for null or empty input. The quantity keeps the product's
	 * own string when NumberUtil.getInt reads it as positive and otherwise becomes "1": "3" stays
	 * "3", while "0" or "-2" give "1".
	 */
	public static List<ExcOrGiftProdJson> convertHtmlProducts(List<HtmlProductBean> htmlProducts) {
		List<ExcOrGiftProdJson> giftProds = null;
		if (htmlProducts != null && !htmlProducts.isEmpty()) {
			giftProds = new ArrayList<ExcOrGiftProdJson>();
			for (HtmlProductBean prod : htmlProducts) {
				ExcOrGiftProdJson giftProd = new ExcOrGiftProdJson();
				giftProd.setProdId(prod.getProdId());
				giftProd.setProdName(prod.getProdName());
				int prodQuty = NumberUtil.getInt(prod.getProdNum());
				
				giftProd.setQuty(prodQuty > 0 ? prod.getProdNum() : "1");
				giftProd.setPrice(prod.getPrice());
				giftProds.add(giftProd);
			}
		}
		return giftProds;
	}
	
	/**
	 * Produces one OrderSubmitJson per distinct store code, merging carts whose codes match
	 * ignoring case and placing carts without a shop under the empty code. Packets whose
	 * isExchanged is "1" go to exchangeProds and all others to sppProds. Each submit's pay style
	 * is set to deliveryCode. shopCars must not be null.
	 */
	public static List<OrderSubmitJson> buildOrderSubmits(Context context, List<Y_ShopCar_new> shopCars, String deliveryCode) {
		List<OrderSubmitJson> orderSubmits = new ArrayList<OrderSubmitJson>();
		for (Y_ShopCar_new shopCar : shopCars) {
			String temnCode = shopCar.isShopEmpty() ? "" : shopCar.getShop().getCode();
			
			OrderSubmitJson orderSubmitJson = findOrderSubmitByTemnCode(orderSubmits, temnCode);
			// Appends into the lists already on the submit found for this store.
			if (orderSubmitJson != null) {
				List<ComnProdJson> sppProds = orderSubmitJson.getSppProds();
				List<ExcOrGiftProdJson> exchangeProds = orderSubmitJson.getExchangeProds();
				
				for (Y_Product packet : shopCar.getPackets()) {
					if ("1".equals(packet.getIsExchanged())) {
						exchangeProds.add(ExcOrGiftProdJson.buildFromShopCarBean(packet));
					} else {
						sppProds.add(ComnProdJson.buildFromShopCarBean(packet));
					}
				}
			} else {
				orderSubmitJson = new OrderSubmitJson();
				orderSubmitJson.setOrdCliId(String.valueOf(UserInfo.getInstance(context).getMid()
						+ System.nanoTime()));
				orderSubmitJson.setTemnCode(temnCode);
				orderSubmitJson.setPayStyle(deliveryCode);
				
				List<ComnProdJson> sppProds = orderSubmitJson.getSppProds();
				List<ExcOrGiftProdJson> exchangeProds = orderSubmitJson.getExchangeProds();
				for (Y_Product packet : shopCar.getPackets()) {
					if ("1".equals(packet.getIsExchanged())) {
						// A null or empty list is replaced by a new one set on the submit before
						// the first add, so the merge branch above finds it in place.
						if (exchangeProds == null || exchangeProds.isEmpty()) {
							exchangeProds = new ArrayList<ExcOrGiftProdJson>();
							orderSubmitJson.setExchangeProds(exchangeProds);
						}
						exchangeProds.add(ExcOrGiftProdJson.buildFromShopCarBean(packet));
					} else {
						if (sppProds == null || sppProds.isEmpty()) {
							sppProds = new ArrayList<ComnProdJson>();
							orderSubmitJson.setSppProds(sppProds);
						}
						sppProds.add(ComnProdJson.buildFromShopCarBean(packet));
					}
				}
				
				orderSubmits.add(orderSubmitJson);
			}
		}
		return orderSubmits;
	}
	
	public static List<OrderSubmitJson> buildCouponOrderSubmits(Context context, 
																boolean optOption, 
																List<Y_ShopCar_new> shopCars, 
																boolean filterByForceValiadtedCoupons, 
																HtmlCoupon selectedCoupon, 
																boolean addPacketToGift,
																String deliveryCode) {
		// Starts from the plain submits and attaches the coupon only when
		// filterByForceValiadtedCoupons is false and the coupon has a code and reports
		// isCouponValidate; otherwise the submits are returned unchanged.
		List<OrderSubmitJson> orderSubmits = buildOrderSubmits(context, shopCars, deliveryCode);
		if (!filterByForceValiadtedCoupons && selectedCoupon != null
				&& !TextUtils.isEmpty(selectedCoupon.getCouponCode()) && selectedCoupon.isCouponValidate()) {
			List<String> couponCodes = new ArrayList<String>();
			// This single couponCodes list instance is shared by every submit, so a change made
			// through one submit shows in all.
			couponCodes.add(selectedCoupon.getCouponCode());
			for (OrderSubmitJson orderSubmitJson : orderSubmits) {
				orderSubmitJson.setCouponCodes(couponCodes);
				orderSubmitJson.setGiftGroupId(selectedCoupon.getGiftGroupId());
				if (selectedCoupon != null) {
					// convertHtmlProducts runs once per submit, so each submit gets its own gift
					// list, or null when the coupon has no gift products.
					orderSubmitJson.setGiftProds(convertHtmlProducts(selectedCoupon.getGiftProds()));
				}
			}
		}
		return orderSubmits;
	}
	
	/**
	 * Linear search returning the first submit whose store code matches ignoring case. Null and ""
	 * count as the same empty code, and an empty code never matches a non-empty one. Example:
	 * "AB12" finds a submit with "ab12", and "" finds one with a null code. Returns null when
	 * nothing matches.
	 */
	public static OrderSubmitJson findOrderSubmitByTemnCode(List<OrderSubmitJson> orderSubmits, String temnCode) {
		for (int i = 0; i < orderSubmits.size(); i++) {
			OrderSubmitJson object = orderSubmits.get(i);
			String objectTemnCode = object.getTemnCode();
			
			if (!TextUtils.isEmpty(objectTemnCode) && !TextUtils.isEmpty(temnCode)) {
				if (objectTemnCode.equalsIgnoreCase(temnCode)) {
					return object;
				}
			} else if (TextUtils.isEmpty(objectTemnCode) && TextUtils.isEmpty(temnCode)){
				return object;
			}
		}
		return null;
	}
	
	/**
	 * Fills the privilege when the coupon either has a code and reports isCouponValidate, or has
	 * no code but a campaign id; both cases copy the same fields. Otherwise, including a null
	 * coupon, an empty OrderPrivilegeJson is returned.
	 */
	public static OrderPrivilegeJson buildOrderPrivilege(HtmlCoupon selectedCoupon, String orderNos){
		OrderPrivilegeJson orderPrivilegeJson = new OrderPrivilegeJson();
		if (isCouponUsable(selectedCoupon)) { // 有券码且可用的优惠券
			fillOrderPrivilege(selectedCoupon, orderNos, orderPrivilegeJson);
		} else if(isCampaignCoupon(selectedCoupon)) { // 活动中的优惠券
			fillOrderPrivilege(selectedCoupon, orderNos, orderPrivilegeJson);
		}
		return orderPrivilegeJson;
	}

	private static boolean isCouponUsable(HtmlCoupon selectedCoupon) {
		return selectedCoupon != null && 
				!TextUtils.isEmpty(selectedCoupon.getCouponCode()) && 
				selectedCoupon.isCouponValidate();
	}
	
	private static boolean isCampaignCoupon(HtmlCoupon selectedCoupon) {
		return selectedCoupon != null && 
				TextUtils.isEmpty(selectedCoupon.getCouponCode()) &&
				!TextUtils.isEmpty(selectedCoupon.getCampaignId());
	}

	private static void fillOrderPrivilege(HtmlCoupon selectedCoupon,
			String orderNos, OrderPrivilegeJson orderPrivilegeJson) {
		orderPrivilegeJson.setActId(selectedCoupon.getActId());
		orderPrivilegeJson.setOrderLevel(selectedCoupon.getOrderLevel());
		orderPrivilegeJson.setCampaignId(selectedCoupon.getCampaignId());
		orderPrivilegeJson.setCouponDefId(selectedCoupon.getDefinitionId());
		orderPrivilegeJson.setCouponCode(selectedCoupon.getCouponCode());
		// The coupon's own orderNos wins; the passed orderNos is used only when the coupon's is
		// null or empty.
		orderPrivilegeJson.setOrderNos(TextUtils.isEmpty(selectedCoupon.getOrderNos()) ? orderNos : selectedCoupon.getOrderNos());
	}
	
	/**
	 * Static buffer shared by every log method below. It can be null after clearLogBuffer, so
	 * access goes through getLogBuffer or appendLog, which recreate it.
	 */
	private static StringBuilder logBuffer = new StringBuilder();

	public static StringBuilder getLogBuffer() {
		if (logBuffer == null) {
			logBuffer = new StringBuilder();
		}
		return logBuffer;
	}

	/**
	 * An instance method that replaces the static buffer for all callers; null is accepted because
	 * later calls recreate the buffer.
	 */
	public void setLogBuffer(StringBuilder logBuffer) {
		OrderRequestBuilder.logBuffer = logBuffer;
	}
	
	/**
	 * 追加一行日志，以 &lt;br&gt; 换行
	 */
	public static void appendLog(String str){
		if (logBuffer == null) {
			logBuffer = new StringBuilder();
		}
		logBuffer.append(str);
		logBuffer.append("<br>");
	}
	
	/**
	 * Each log method writes a coloured heading, labelled lines and an extra "<br>" that leaves a
	 * blank line. It writes nothing for a null argument.
	 */
	public static void logCouponOrderKeyData(HtmlCouponOrderKeyData couponOrderKeyData) {
		if (couponOrderKeyData != null) {
			appendLog(formatBlueLabel("H5活动-参数"));
			appendLog(formatBlackLabel("支付方式") + couponOrderKeyData.getPayTypes());
			appendLog(formatOrangeLabel("配送方式") + couponOrderKeyData.getDeliveryTypes());
			appendLog("<br>");
		}
	}
	
	public static void logOrderSubmit(OrderSubmitJson orderSubmit) {
		if (orderSubmit != null) {
			appendLog(formatBlueLabel("提交订单-参数- 门店信息"));
			appendLog(formatBlueLabel("门店") + orderSubmit.getTemnCode());
			appendLog("<br>");
		}
	}
	
	public static void logShop(Y_Shop shop) {
		if (shop != null) {
			appendLog(formatBlueLabel("选择门店信息"));
			appendLog(formatBlueLabel("名称") + shop.getName() + " , " + shop.getCode());
			appendLog(formatOrangeLabel("配送方式") + shop.getDelivery());
			appendLog(formatBlackLabel("支付方式") + shop.getPayTypeCodeWithDesc());
			appendLog("<br>");
		}
	}
	
	public static void logDispatchTerm(CanDispatchOrderTermBean dispatchTerm) {
		if (dispatchTerm != null) {
			appendLog(formatBlueLabel("选择门店信息"));
			appendLog(formatBlueLabel("名称") + dispatchTerm.getTermName() + " , " + dispatchTerm.getTermCode());
			appendLog(formatOrangeLabel("配送方式") + dispatchTerm.getDeliverTypes());
			appendLog(formatBlackLabel("支付方式") + dispatchTerm.getPayTypeCodeWithDesc());
			appendLog("<br>");
		}
	}
	
	public static void logTemn(Temn temn) {
		if (temn != null) {
			appendLog(formatBlueLabel("门店信息"));
			appendLog(formatBlueLabel("名称") + temn.getTemnName() + " , " + temn.getTemnCode());
			appendLog(formatBlueLabel("地址") + temn.getAddr());
			appendLog(formatBlueLabel("电话") + temn.getPhone());
			appendLog("<br>");
		}
	}
	
	public static void logCoupon(HtmlCoupon htmlCoupon) {
		if (htmlCoupon != null) {
			appendLog(formatBlueLabel("优惠券信息"));
			appendLog(formatBlueLabel("名称") + htmlCoupon.getCouponShortDesc() + " , " + htmlCoupon.getCouponCode());
			appendLog(formatOrangeLabel("配送方式") + htmlCoupon.getDeliveryTypes());
			appendLog(formatBlackLabel("支付方式") + htmlCoupon.getPayTypes());
			appendLog(formatBlueLabel("可用性") + htmlCoupon.getValidateStatus());
			appendLog("<br>");
		}
	}
	
	/**
	 * Wraps the label in bold HTML with a fixed colour and a trailing " - ", so the value appended
	 * after it reads "label - value".
	 */
	public static String formatBlueLabel(String str){
		return "<font color=#29ABE2><B>" + str + "</B></font> - ";
	}
	
	public static String formatBlackLabel(String str){
		return "<font color=#000000><B>" + str + "</B></font> - ";
	}
	
	public static String formatOrangeLabel(String str){
		return "<font color=#F15A24><B>" + str + "</B></font> - ";
	}

	/**
	 * The reference is dropped rather than emptied, so a StringBuilder already obtained from
	 * getLogBuffer keeps its contents; the next append starts a new buffer.
	 */
	public static void clearLogBuffer() {
		if (logBuffer != null) {
			logBuffer = null;
		}
	}
}
