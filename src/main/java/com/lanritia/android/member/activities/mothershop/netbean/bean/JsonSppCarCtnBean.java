/*
 * Turns shopping-cart entries (Y_ShopCar_new) into request beans grouped by counter code, each
 * bean carrying regular products, points-exchange products or gifts. Every builder finds the
 * entry's group with getJsonSppCtnBean, removes it from the list, adds that entry's converted
 * products and appends it again, so a group that takes an entry moves to the end of the list. The
 * add methods take an existing list and change it in place, so regular, exchange and gift products
 * can be layered onto the same groups by successive calls.
 */
package com.lanritia.android.member.activities.mothershop.netbean.bean;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import com.lanritia.android.member.bean.info.UserInfo;
import com.lanritia.android.member.global.BasicApplication;

import java.util.ArrayList;
import java.util.List;

public class JsonSppCarCtnBean {

	/**
	 * The add methods fill this with the user's bid followed by the current time in milliseconds,
	 * and each entry merged into a group overwrites it.
	 */
	@Expose
	private String ordCliId;

	@Expose
	private String payStyle;

	@Expose
	private String temnCode; // 专柜代码

	@Expose
	private List<ExchangeProdBean> exchangeProds;

	@Expose
	private List<ExchangeProdBean> giftProds;

	@Expose
	private List<SppProdBean> sppProds;

	public String getOrdCliId() {
		return ordCliId;
	}

	public void setOrdCliId(String ordCliId) {
		this.ordCliId = ordCliId;
	}

	public String getPayStyle() {
		return payStyle;
	}

	public void setPayStyle(String payStyle) {
		this.payStyle = payStyle;
	}

	public String getTemnCode() {
		return temnCode;
	}

	public void setTemnCode(String temnCode) {
		this.temnCode = temnCode;
	}

	public List<SppProdBean> getSppProds() {
		return sppProds;
	}

	public void setSppProds(List<SppProdBean> sppProds) {
		this.sppProds = sppProds;
	}

	public List<ExchangeProdBean> getExchangeProds() {
		return exchangeProds;
	}

	public void setExchangeProds(List<ExchangeProdBean> exchangeProds) {
		this.exchangeProds = exchangeProds;
	}

	public List<ExchangeProdBean> getGiftProds() {
		return giftProds;
	}

	public void setGiftProds(List<ExchangeProdBean> giftProds) {
		this.giftProds = giftProds;
	}

	/**
	 * 列表转Bean（商城购物车专用：没有专柜代码或由用户选择的商品，其专柜代码置空）
	 */
	public static List<JsonSppCarCtnBean> ObjectToBeanForShop(List<Y_ShopCar_new> sppCarList) {
		// Requires a non-null list. Passing true clears the counter code of any group whose latest
		// entry has no shop code or has isUserChoic() set.
		List<JsonSppCarCtnBean> jSppCarCtnBeans = new ArrayList<JsonSppCarCtnBean>();
		for (Y_ShopCar_new cars : sppCarList) {
			jSppCarCtnBeans.add(ObjectToBean(jSppCarCtnBeans, cars, true));
		}
		return jSppCarCtnBeans;
	}

	/**
	 * 列表转Bean
	 */
	public static List<JsonSppCarCtnBean> ObjectToBean(List<Y_ShopCar_new> sppCarList) {
		// A null list yields an empty result. Example: entries with shop codes "S1" then "s1" fall
		// into one group, since lookup ignores case, and the group ends with temnCode "s1" and
		// both entries' products.
		List<Y_ShopCar_new> shopCarList = (sppCarList == null ? new ArrayList<Y_ShopCar_new>() : sppCarList);
		List<JsonSppCarCtnBean> jSppCarCtnBeans = new ArrayList<JsonSppCarCtnBean>();
		for (Y_ShopCar_new cars : shopCarList) {
			jSppCarCtnBeans.add(ObjectToBean(jSppCarCtnBeans, cars, false));
		}
		return jSppCarCtnBeans;
	}

	/**
	 * 列表转Bean，并设置支付方式
	 */
	public static List<JsonSppCarCtnBean> ObjectToBean(List<Y_ShopCar_new> sppCarList, String paystyle) {
		List<Y_ShopCar_new> shopCarList = (sppCarList == null ? new ArrayList<Y_ShopCar_new>() : sppCarList);
		List<JsonSppCarCtnBean> jSppCarCtnBeans = new ArrayList<JsonSppCarCtnBean>();
		for (Y_ShopCar_new cars : shopCarList) {
			// Pay style is set on the group after each merge, so every group in the result carries
			// the given value.
			JsonSppCarCtnBean jsonSppCarCtnBean = ObjectToBean(jSppCarCtnBeans, cars, false);
			jsonSppCarCtnBean.setPayStyle(paystyle);
			jSppCarCtnBeans.add(jsonSppCarCtnBean);
		}
		return jSppCarCtnBeans;
	}

	/**
	 * 单对象转Bean
	 */
	public static JsonSppCarCtnBean ObjectToBean(List<JsonSppCarCtnBean> jSppCarCtnBeans, Y_ShopCar_new cars, boolean forShop) {
		// The matched group is taken out of the list whether or not it is kept, and the caller
		// appends the returned bean. cars and its packets must be non-null. A matched group whose
		// product list is null or empty is dropped for a fresh bean, so its pay style, order id
		// and exchange or gift products are not carried over.
		JsonSppCarCtnBean JsonSppCarCtnBean = getJsonSppCtnBean(jSppCarCtnBeans, cars);
		jSppCarCtnBeans.remove(JsonSppCarCtnBean);
		if (JsonSppCarCtnBean == null || JsonSppCarCtnBean.getSppProds() == null || JsonSppCarCtnBean.getSppProds().size() <= 0) {
			JsonSppCarCtnBean = new JsonSppCarCtnBean();
			JsonSppCarCtnBean.setSppProds(new ArrayList<SppProdBean>());
		}
		// A blank shop code leaves the group's current code as it is.
		if (cars.getShop() != null && !TextUtils.isEmpty(cars.getShop().getCode())) {
			JsonSppCarCtnBean.setTemnCode(cars.getShop().getCode());
		}
		// 根据标识，对""再做处理
		if (forShop && (cars.getShop() == null || TextUtils.isEmpty(cars.getShop().getCode()) || cars.isUserChoic())) {
			JsonSppCarCtnBean.setTemnCode(null);
		}
		// 商品列表
		List<SppProdBean> sppProds = new ArrayList<SppProdBean>();
		for (Y_Product product : cars.getPackets()) {
			sppProds.add(SppProdBean.ObjectToBean(product));
		}
		JsonSppCarCtnBean.getSppProds().addAll(sppProds);
		return JsonSppCarCtnBean;
	}

	/**
	 * 只添加积分兑换商品
	 */
	public static List<JsonSppCarCtnBean> addExchangeProdBean(List<JsonSppCarCtnBean> jsonSppCarCtnBeans, List<Y_ShopCar_new> sppCarList, String paystyle) {
		// The given list is changed and returned, and null starts a new one. Unlike ObjectToBean,
		// a matched group keeps its regular products, so exchange items join the group holding
		// earlier items of that shop code.
		List<JsonSppCarCtnBean> jSppCarCtnBeans = jsonSppCarCtnBeans;
		if (jSppCarCtnBeans == null) {
			jSppCarCtnBeans = new ArrayList<JsonSppCarCtnBean>();
		}
		if (sppCarList != null && sppCarList.size() > 0) {
			for (Y_ShopCar_new cars : sppCarList) {
				JsonSppCarCtnBean JsonSppCarCtnBean = cars == null ? new JsonSppCarCtnBean() : getJsonSppCtnBean(jSppCarCtnBeans, cars);
				// A null car appends a new empty bean. If the car's packets are null, the bean is
				// put back as it was, and an unmatched bean is then appended empty.
				jSppCarCtnBeans.remove(JsonSppCarCtnBean);
				if (cars != null && cars.getPackets() != null) {
					if (cars.getShop() != null && !TextUtils.isEmpty(cars.getShop().getCode())) {
						JsonSppCarCtnBean.setTemnCode(cars.getShop().getCode());
					}
					// Pay style and order id are reset on every merge, so the last entry merged
					// into a group decides them.
					JsonSppCarCtnBean.setPayStyle(paystyle);
					// 产生订单编号
					JsonSppCarCtnBean.setOrdCliId(String.valueOf(UserInfo.getInstance(BasicApplication.getInstance()).getBid() + "") + String.valueOf(System.currentTimeMillis()));
					// 积分兑换商品
					List<ExchangeProdBean> exchangeProds = new ArrayList<ExchangeProdBean>();
					for (Y_Product product : cars.getPackets()) {
						exchangeProds.add(ExchangeProdBean.ObjectToBean(product));
					}
					if (JsonSppCarCtnBean.getExchangeProds() == null) {
						JsonSppCarCtnBean.setExchangeProds(exchangeProds);
					} else {
						JsonSppCarCtnBean.getExchangeProds().addAll(exchangeProds);
					}
				}
				jSppCarCtnBeans.add(JsonSppCarCtnBean);
			}
		}
		return jSppCarCtnBeans;
	}

	/**
	 * 只添加正价商品
	 */
	public static List<JsonSppCarCtnBean> addSppProdBean(List<JsonSppCarCtnBean> jsonSppCarCtnBeans, List<Y_ShopCar_new> sppCarList, String paystyle) {
		// Null entries and entries with null packets are skipped and leave the list unchanged. A
		// group built earlier by addExchangeProdBean for the same shop code keeps its exchange
		// products and gains these regular ones.
		List<JsonSppCarCtnBean> JsonSppCarCtnBeans = jsonSppCarCtnBeans;

		if (JsonSppCarCtnBeans == null) {
			JsonSppCarCtnBeans = new ArrayList<JsonSppCarCtnBean>();
		}

		if (sppCarList != null && sppCarList.size() > 0) {
			for (Y_ShopCar_new cars : sppCarList) {
				if (cars == null || cars.getPackets() == null) {
					continue;
				}

				JsonSppCarCtnBean JsonSppCarCtnBean = getJsonSppCtnBean(JsonSppCarCtnBeans, cars);
				JsonSppCarCtnBeans.remove(JsonSppCarCtnBean);
				if (cars.getShop() != null && !TextUtils.isEmpty(cars.getShop().getCode())) {
					JsonSppCarCtnBean.setTemnCode(cars.getShop().getCode());
				}

				JsonSppCarCtnBean.setPayStyle(paystyle);
				// 产生订单编号
				JsonSppCarCtnBean.setOrdCliId(String.valueOf(UserInfo.getInstance(BasicApplication.getInstance()).getBid() + "") + String.valueOf(System.currentTimeMillis()));
				// 商品列表
				List<SppProdBean> sppProds = new ArrayList<SppProdBean>();
				for (Y_Product product : cars.getPackets()) {
					sppProds.add(SppProdBean.ObjectToBean(product));
				}

				if (JsonSppCarCtnBean.getSppProds() == null) {
					JsonSppCarCtnBean.setSppProds(sppProds);
				} else {
					JsonSppCarCtnBean.getSppProds().addAll(sppProds);
				}

				JsonSppCarCtnBeans.add(JsonSppCarCtnBean);
			}
		}
		return JsonSppCarCtnBeans;
	}

	/**
	 * 添加赠送商品到列表中的第一个Bean
	 */
	public static List<JsonSppCarCtnBean> addGifProBean(List<JsonSppCarCtnBean> jsonSppCarCtnBeans, List<Y_Product> sppGifList) {
		// A null list becomes a one-bean list so that index 0 exists. A non-null list must hold at
		// least one bean when gifts are given, because get(0) is read. Gifts replace any gift list
		// already on that bean, and a null or empty gift list leaves it untouched.
		List<JsonSppCarCtnBean> JsonSppCarCtnBeans = jsonSppCarCtnBeans;
		if (JsonSppCarCtnBeans == null) {
			JsonSppCarCtnBeans = new ArrayList<JsonSppCarCtnBean>();
			JsonSppCarCtnBeans.add(new JsonSppCarCtnBean());
		}

		if (sppGifList != null && sppGifList.size() > 0) {
			JsonSppCarCtnBean JsonSppCarCtnBean = JsonSppCarCtnBeans.get(0);
			// 赠送商品
			List<ExchangeProdBean> giftProds = new ArrayList<ExchangeProdBean>();
			for (Y_Product product : sppGifList) {
				giftProds.add(ExchangeProdBean.ObjectToBean(product));
			}
			JsonSppCarCtnBean.setGiftProds(giftProds);
		}

		return JsonSppCarCtnBeans;
	}

	/**
	 * 判断当前商品所属的专柜是否已存在sppcarctn里了，存在则返回最后一个匹配项，否则新建
	 */
	public static JsonSppCarCtnBean getJsonSppCtnBean(List<JsonSppCarCtnBean> jsonSppCarCtnBeans, Y_ShopCar_new cars) {
		// Scans every group without stopping, so the last match wins. An entry with a shop code
		// matches a temnCode equal to it ignoring case, and an entry without one matches a null or
		// empty temnCode. A null or empty list, or no match, gives a new bean that is not added to
		// the list.
		if (jsonSppCarCtnBeans != null && jsonSppCarCtnBeans.size() >= 1) {
			JsonSppCarCtnBean JsonSppCarCtnBean = null;
			for (int i = 0; i < jsonSppCarCtnBeans.size(); i++) {
				if (cars.getShop() != null && !TextUtils.isEmpty(cars.getShop().getCode())) {
					if (cars.getShop().getCode().equalsIgnoreCase(jsonSppCarCtnBeans.get(i).getTemnCode())) {
						JsonSppCarCtnBean = jsonSppCarCtnBeans.get(i);
					}
				} else if ((jsonSppCarCtnBeans.get(i).getTemnCode() == null) || TextUtils.isEmpty(jsonSppCarCtnBeans.get(i).getTemnCode())) {
					JsonSppCarCtnBean = jsonSppCarCtnBeans.get(i);
				}
			}
			if (JsonSppCarCtnBean == null) {
				JsonSppCarCtnBean = new JsonSppCarCtnBean();
			}
			return JsonSppCarCtnBean;
		} else {
			return new JsonSppCarCtnBean();
		}
	}

}
