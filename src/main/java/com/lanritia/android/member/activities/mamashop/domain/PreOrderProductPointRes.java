/*
 * Response for pre-order point and price figures: product, exchange, consume, discount, give and
 * total points, online and shop prices, delivery cost with its text, card image flags and a cost
 * list. Most point getters pass their stored string through checkSign and write the result back
 * into the field before returning it. getExchangePoint instead builds a prefixed value without
 * changing the field. The price, delivery, card and cost getters return the fields as they are.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;
import com.lanritia.android.member.util.NumberUtil;

import java.util.List;

public class PreOrderProductPointRes extends BaseRes {

	// 商品总积分
	@Expose
	private String prdPoint;
	// 抵扣订单现金所需要积分
	@Expose
	private String exchangePoint;

	// 特权包所需要积分
	@Expose
	private String consumePoint;
	// 特权包优惠积分
	@Expose
	private String discountPoint;
	// 激活赠送积分
	@Expose
	private String givePoint;
	// 将要花费积分
	@Expose
	private String totalPoint;
	// 在线价:付款
	@Expose
	private String onlinePrice;
	// 门店价
	@Expose
	private String offlinePrice;
	/**
	 * needCardImg and needCardImgDesc are passed through as strings without interpretation.
	 */
	@Expose
	private String needCardImg;
	@Expose
	private String needCardImgDesc;

	// 配送费
	@Expose
	private String deliveryCost;
	// 配送费描述
	@Expose
	private String deliveryCostDesc;

	/**
	 * Cost line items; null when the response has none.
	 */
	@Expose
	private List<PreOrderCostBean> costList;

	/**
	 * The getter stores the checkSign result back into the field, so later reads see the
	 * normalised form. Repeating the call gives the same value.
	 */
	public String getPrdPoint() {
		prdPoint = checkSign(prdPoint);
		return prdPoint;
	}

	/**
	 * Only text that is non-empty, has no leading sign and is not exactly "0" is examined. If it
	 * parses as an int above zero, it is replaced by that int's plain decimal form, so "007"
	 * becomes "7". Text such as "00" parses to 0 and is kept. Values that fail to parse, such as
	 * "1.5", " 5" or a number too large for an int, are also returned unchanged.
	 */
	private String checkSign(String data) {
		if (!TextUtils.isEmpty(data) && !data.startsWith("-") && !data.startsWith("+")
				&& !data.equals("0")) {
			try {
				int tmp = Integer.parseInt(data);
				if (tmp > 0) {
					// Converting the parsed int back to text drops leading zeros but adds no sign.
					data = tmp + "";
				}
			} catch (Exception e) {
				// not a number: keep the value as it is
			}
		}
		return data;
	}

	public void setPrdPoint(String prdPoint) {
		this.prdPoint = prdPoint;
	}

	/**
	 * Text that NumberUtil.getInt reads as above zero gets a leading "-": "30" returns "-30".
	 * Null or empty gives null. The field is not rewritten, so every call prefixes the stored
	 * value.
	 */
	public String getExchangePoint() {
		if (!TextUtils.isEmpty(exchangePoint)) {
			if (NumberUtil.getInt(exchangePoint) > 0) {
				return "-" + exchangePoint;
			}
			
			// Values that NumberUtil.getInt does not read as above zero, such as "-30" or "0", are
			// returned as stored.
			return exchangePoint;
		}

		return null;
	}

	public void setExchangePoint(String exchangePoint) {
		this.exchangePoint = exchangePoint;
	}

	public String getConsumePoint() {
		consumePoint = checkSign(consumePoint);
		return consumePoint;
	}

	public void setConsumePoint(String consumePoint) {
		this.consumePoint = consumePoint;
	}

	public String getDiscountPoint() {
		discountPoint = checkSign(discountPoint);
		return discountPoint;
	}

	public void setDiscountPoint(String discountPoint) {
		this.discountPoint = discountPoint;
	}

	/**
	 * Like the other point getters, this normalises the stored value in place through checkSign.
	 */
	public String getGivePoint() {
		givePoint = checkSign(givePoint);
		return givePoint;
	}

	/**
	 * Delivery cost and its description are returned raw, with no sign handling.
	 */
	public String getDeliveryCost() {
		return this.deliveryCost;
	}

	public void setDeliveryCost(String deliveryCost) {
		this.deliveryCost = deliveryCost;
	}

	public String getDeliveryCostDesc() {
		return this.deliveryCostDesc;
	}

	public void setDeliveryCostDesc(String deliveryCostDesc) {
		this.deliveryCostDesc = deliveryCostDesc;
	}

	public void setGivePoint(String givePoint) {
		this.givePoint = givePoint;
	}

	/**
	 * The total is normalised the same way, so "015" is stored and returned as "15".
	 */
	public String getTotalPoint() {
		totalPoint = checkSign(totalPoint);
		return totalPoint;
	}

	public void setTotalPoint(String totalPoint) {
		this.totalPoint = totalPoint;
	}

	public String getOnlinePrice() {
		return this.onlinePrice;
	}

	public void setOnlinePrice(String onlinePrice) {
		this.onlinePrice = onlinePrice;
	}

	public String getOfflinePrice() {
		return this.offlinePrice;
	}

	public void setOfflinePrice(String offlinePrice) {
		this.offlinePrice = offlinePrice;
	}

	public List<PreOrderCostBean> getCostList() {
		return this.costList;
	}

	public void setCostList(List<PreOrderCostBean> costList) {
		this.costList = costList;
	}

	public String getNeedCardImg() {
		return this.needCardImg;
	}

	public void setNeedCardImg(String needCardImg) {
		this.needCardImg = needCardImg;
	}

	public String getNeedCardImgDesc() {
		return this.needCardImgDesc;
	}

	public void setNeedCardImgDesc(String needCardImgDesc) {
		this.needCardImgDesc = needCardImgDesc;
	}
}
