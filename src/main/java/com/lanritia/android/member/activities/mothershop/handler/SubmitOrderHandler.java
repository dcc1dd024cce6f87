/*
 * Bridge handler that turns an order request from the page into a launch of
 * SubmitOrderActivityNew. Gson maps the payload, or its keydata member when one is present, onto
 * HtmlCouponOrderKeyData, which is attached to the intent. applyComeFrom then uses the type code
 * to pick a come_from value and build the cart list. Product lists go through productsToCarList,
 * while a type 3 request that carries coupons goes through couponToCarList and addCouponProduct.
 * Parse failures are only printed, and the activity is started in either case.
 */
package com.lanritia.android.member.activities.mothershop.handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import com.lanritia.android.member.activities.mothershop.SubmitOrderActivityNew;
import com.lanritia.android.member.activities.mothershop.domain.HtmlCoupon;
import com.lanritia.android.member.activities.mothershop.domain.HtmlCouponOrderKeyData;
import com.lanritia.android.member.activities.mothershop.domain.HtmlProductBean;
import com.lanritia.android.member.activities.mothershop.domain.HtmlStoreInfo;
import com.lanritia.android.member.activities.orderhelper.CartHelper;
import com.lanritia.android.member.activities.orderhelper.OrderRequestBuilder;
import com.lanritia.android.member.global.BasicApplication;
import com.lanritia.android.member.util.LogUtil;
import com.lanritia.android.member.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitOrderHandler implements JsBridgeHandler {

	private static final String tag = "SubmitOrderHandler";
	/**
	 * Type code values the page sends; applyComeFrom compares them without regard to case.
	 */
	public static final String typeCode1 = "1";
	public static final String typeCode2 = "2";
	public static final String typeCode3 = "3";
	public static final String typeCode4 = "4";
	public static final String typeCode5 = "5";
	public static final String typeCode6 = "6";

	@Override
	public void handle(Activity activity, WebView webView, String json, String successCall,
			String errorCall) {
		LogUtil.debug(tag, "H5-json:" + json);
		BasicApplication application = BasicApplication.getInstance();
		// Built on the application context. CLEAR_TOP together with SINGLE_TOP reuses an existing
		// SubmitOrderActivityNew in the task and clears the activities above it, instead of
		// stacking a second copy.
		Intent intent = new Intent(application, SubmitOrderActivityNew.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONObject jsonObjKeyData = null;
			// Accepts both a wrapped form {"keydata":{...}} and the bare object, e.g.
			// {"typeCode":"1",...}, which is used directly.
			if (jsonObject.has("keydata")) {
				jsonObjKeyData = jsonObject.getJSONObject("keydata");
			} else {
				jsonObjKeyData = jsonObject;
			}
			HtmlCouponOrderKeyData bean = new Gson().fromJson(
					jsonObjKeyData.toString(), HtmlCouponOrderKeyData.class);
			intent.putExtra("HtmlCouponOrderKeyData", bean);
			applyComeFrom(intent, bean);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Also runs after a parse error, so the screen still opens, just without the order extras.
		activity.startActivity(intent);
	}
	
	/**
	 * Every non-empty type code attaches a Y_ShopCar_new list and a come_from value: 1 and 4 give
	 * 1, 2 gives 2, 3 gives 10 with coupons or 3 without, and 5 gives 5. Any other code is parsed
	 * and used as it is, e.g. "7" gives 7. A non-numeric code throws NumberFormatException, which
	 * handle does not catch. An empty type code adds no extras.
	 */
	private void applyComeFrom(Intent intent, HtmlCouponOrderKeyData bean) {
		if (!TextUtils.isEmpty(bean.getTypeCode())) {
			List<HtmlProductBean> htmlBeanList = bean.getTemnProdResBeanList();
			if (bean.getTypeCode().equalsIgnoreCase(typeCode1)) {
				intent.putExtra("come_from",
						1);
				ArrayList<Y_ShopCar_new> carList = productsToCarList(htmlBeanList);
				intent.putParcelableArrayListExtra("Y_ShopCar_new",
						carList);
			} else if (bean.getTypeCode().equalsIgnoreCase(typeCode2)) {
				intent.putExtra("come_from",
						2);
				// consumePoint is attached as the original string only when it parses above zero,
				// so for example "0" is left out.
				if(bean != null && !TextUtils.isEmpty(bean.getConsumePointsOfTheOrder())
						&&NumberUtil.getDouble(bean.getConsumePointsOfTheOrder()) > 0){
					intent.putExtra("consumePoint", bean.getConsumePointsOfTheOrder());
				}
				ArrayList<Y_ShopCar_new> carList = productsToCarList(htmlBeanList);
				intent.putParcelableArrayListExtra("Y_ShopCar_new",
						carList);
			} else if (bean.getTypeCode().equalsIgnoreCase(typeCode3)) {
				if (bean.getCoupons() != null && bean.getCoupons().size() > 0) {
					intent.putExtra("come_from",
							10);
					// Only the first coupon is used. The order-level pay and delivery types are
					// copied onto it, it is marked usable now, and its description becomes its
					// title before it goes under html_coupon_tag.
					HtmlCoupon coupon = bean.getCoupons().get(0);
					List<String> payTypes = bean.getPayTypes();
					List<String> deleverType = bean.getDeliveryTypes();
					coupon.setPayTypes(payTypes);
					coupon.setDeliveryTypes(deleverType);
					coupon.setUsableNow("1");
					coupon.setTitle(coupon.getDesc());
					intent.putExtra("html_coupon_tag", coupon);
					ArrayList<Y_ShopCar_new> carList = couponToCarList(coupon);
					intent.putExtra("Y_ShopCar_new", carList);
				} else {
					intent.putExtra("come_from",
							3);
					ArrayList<Y_ShopCar_new> carList = productsToCarList(htmlBeanList);
					intent.putParcelableArrayListExtra("Y_ShopCar_new",
							carList);
				}
			} else if (bean.getTypeCode().equalsIgnoreCase(typeCode4)) {
				intent.putExtra("come_from",
						1);
				ArrayList<Y_ShopCar_new> carList = productsToCarList(htmlBeanList);
				intent.putParcelableArrayListExtra("Y_ShopCar_new",
						carList);
			} else if (bean.getTypeCode().equalsIgnoreCase(typeCode5)) {
				intent.putExtra("come_from",
						5);
				ArrayList<Y_ShopCar_new> carList = productsToCarList(htmlBeanList);
				intent.putParcelableArrayListExtra("Y_ShopCar_new",
						carList);
			} else {
				intent.putExtra(
						"come_from",
						TextUtils.isEmpty(bean.getTypeCode()) ? 6 : Integer
								.parseInt(bean.getTypeCode()));
				ArrayList<Y_ShopCar_new> carList = productsToCarList(htmlBeanList);
				intent.putParcelableArrayListExtra("Y_ShopCar_new",
						carList);
			}
		}
	}

	/**
	 * Builds the list from the coupon's basic products first and then its plus products; either
	 * list may be null or empty.
	 */
	private ArrayList<Y_ShopCar_new> couponToCarList(HtmlCoupon coupon) {
		ArrayList<Y_ShopCar_new> carList = new ArrayList<Y_ShopCar_new>();
		if (coupon.getBasicProds() != null
				&& coupon.getBasicProds().size() > 0) {
			for (HtmlProductBean hbean : coupon.getBasicProds()) {
				addCouponProduct(hbean, carList, coupon);
			}
		}
		if (coupon.getPlusProds() != null
				&& coupon.getPlusProds().size() > 0) {
			for (HtmlProductBean hbean : coupon.getPlusProds()) {
				addCouponProduct(hbean, carList, coupon);
			}
		}
		return carList;
	}

	/**
	 * Builds a shop-less entry tagged with the coupon's code, but appends it only when
	 * CartHelper.addToShopList returns false for the product.
	 */
	private void addCouponProduct(HtmlProductBean hbean, ArrayList<Y_ShopCar_new> carList,
			HtmlCoupon coupon) {
		if (carList == null)
			carList = new ArrayList<Y_ShopCar_new>();
		Y_Product product = Y_Product.objectToBean(hbean);
		Y_ShopCar_new car = CartHelper.newShopCar((Y_Shop) null, product);
		List<String> couponCodes = new ArrayList<String>();
		couponCodes.add(coupon.getCouponCode());
		car.setCouponCodes(couponCodes);
		if (!CartHelper.addToShopList(carList, null, product)) {				
			carList.add(car);
		}
	}

	/**
	 * 将List中的商品数据转为Product构建的ShopCar列表
	 */
	private ArrayList<Y_ShopCar_new> productsToCarList(
			List<HtmlProductBean> htmlBeanList) {
		ArrayList<Y_ShopCar_new> carList = new ArrayList<Y_ShopCar_new>();
		if (htmlBeanList != null && htmlBeanList.size() > 0) {
			for (HtmlProductBean hbean : htmlBeanList) {
				Y_Product product = Y_Product.objectToBean(hbean);
				HtmlStoreInfo temn = hbean.getTemn();
				Y_Shop shop = null;
				// A shop is attached only when the product's temn has a non-empty termCode;
				// otherwise the entry's shop is null.
				if (temn != null && !TextUtils.isEmpty(temn.getTermCode())) {
					shop = Y_Shop.objectToBean(hbean);
					// Writes the store code to the order request log.
					OrderRequestBuilder.appendLog(OrderRequestBuilder.formatBlueLabel("H5: 门店编码") + shop.getCode());
				}
				Y_ShopCar_new car = CartHelper.newShopCar(shop, product);
				// A new entry is appended only when addToShopList returns false for this shop and
				// product.
				if (!CartHelper.addToShopList(carList, shop, product)) {				
					carList.add(car);
				} 
			}
		}
		return carList;
	}
}
