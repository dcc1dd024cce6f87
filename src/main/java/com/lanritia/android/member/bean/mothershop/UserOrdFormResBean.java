/*
 * Holds an order summary as read from a JSON reply through Gson, which uses the @Expose marks when
 * built to require them. Amounts, quantities, ids and status codes are all kept as strings, so
 * callers must parse them before doing arithmetic. The first seven string fields start as empty
 * strings, so their getters return an empty string rather than null until they are set otherwise;
 * the remaining fields start as null. The class is Serializable, so Java serialization of an
 * instance also needs the product list's elements to be serializable.
 */
package com.lanritia.android.member.bean.mothershop;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class UserOrdFormResBean implements Serializable {
	@Expose
	private String ordId = "";
	@Expose
	private String allPrice = "";
	/**
	 * payStyName and payStypeName are separate fields with separate accessors, and setting one
	 * leaves the other unchanged.
	 */
	@Expose
	private String payStyName = "";
	@Expose
	private String ordCreatedTime = "";
	@Expose
	private String ordStatusName = "";
	@Expose
	private String payStypeName = "";
	@Expose
	private String deliverTypeName = "";
	/**
	 * The item count is kept as text, so it must be parsed before any arithmetic.
	 */
	@Expose
	private String allQuantity;// 商品数量
	@Expose
	private List<TemnProdResBeanByOrder> temnProdResBeanList;
	/**
	 * The new status name and id fields exist alongside ordStatusName and ordStatusId and are set
	 * independently of them.
	 */
	@Expose
	private String ordStatusNameNew; // 订单新状态名称
	@Expose
	private String orderStatusIdNew; // 订单新状态
	@Expose
	private String phone;
	@Expose
	private String exchangePointStatus, ordStatusId,temnCode;
	private String  deliveryType;
	@Expose
	private String orderDetailUrl;
	@Expose
	private String srcSystem;

	public String getOrdCreatedTime() {
		return ordCreatedTime;
	}

	public void setOrdCreatedTime(String ordCreatedTime) {
		this.ordCreatedTime = ordCreatedTime;
	}

	public String getOrdStatusName() {
		return ordStatusName;
	}

	public void setOrdStatusName(String ordStatusName) {
		this.ordStatusName = ordStatusName;
	}

	public String getPayStypeName() {
		return payStypeName;
	}

	public void setPayStypeName(String payStypeName) {
		this.payStypeName = payStypeName;
	}

	public String getDeliverTypeName() {
		return deliverTypeName;
	}

	public void setDeliverTypeName(String deliverTypeName) {
		this.deliverTypeName = deliverTypeName;
	}

	public String getOrdStatusNameNew() {
		return ordStatusNameNew;
	}

	public void setOrdStatusNameNew(String ordStatusNameNew) {
		this.ordStatusNameNew = ordStatusNameNew;
	}

	public String getOrderStatusIdNew() {
		return orderStatusIdNew;
	}

	public void setOrderStatusIdNew(String orderStatusIdNew) {
		this.orderStatusIdNew = orderStatusIdNew;
	}

	public String getExchangePointStatus() {
		return exchangePointStatus;
	}

	public void setExchangePointStatus(String exchangePointStatus) {
		this.exchangePointStatus = exchangePointStatus;
	}

	public String getOrdId() {
		return ordId;
	}

	public void setOrdId(String ordId) {
		this.ordId = ordId;
	}

	public String getAllPrice() {
		return allPrice;
	}

	public void setAllPrice(String allPrice) {
		this.allPrice = allPrice;
	}

	public String getPayStyName() {
		return payStyName;
	}

	public void setPayStyName(String payStyName) {
		this.payStyName = payStyName;
	}

	public List<TemnProdResBeanByOrder> getTemnProdResBeanList() {
		return temnProdResBeanList;
	}

	public void setTemnProdResBeanList(
			List<TemnProdResBeanByOrder> temnProdResBeanList) {
		this.temnProdResBeanList = temnProdResBeanList;
	}

	public String getOrderDetailUrl() {
		return orderDetailUrl;
	}

	public void setOrderDetailUrl(String orderDetailUrl) {
		this.orderDetailUrl = orderDetailUrl;
	}

	public String getDeliveryType() {
		return deliveryType;
	}

	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}

	public String getTemnCode() {
		return temnCode;
	}

	public void setTemnCode(String temnCode) {
		this.temnCode = temnCode;
	}

	public String getAllQuantity() {
		return allQuantity;
	}

	public void setAllQuantity(String allQuantity) {
		this.allQuantity = allQuantity;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getOrdStatusId() {
		return ordStatusId;
	}

	public void setOrdStatusId(String ordStatusId) {
		this.ordStatusId = ordStatusId;
	}

	public String getSrcSystem() {
		return srcSystem;
	}

	public void setSrcSystem(String srcSystem) {
		this.srcSystem = srcSystem;
	}
}
