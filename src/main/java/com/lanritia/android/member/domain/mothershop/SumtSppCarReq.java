/*
 * Request for submitting a checkout. It holds the total price, pay and delivery codes, receiver
 * name, phone and address parts or a saved address id, ID-card fields, coupon codes and the item
 * list. Every field is a String that is stored and returned unchanged, so amounts such as allPrice
 * and deliveryCost travel as text, and nothing here checks that they match the items. The item
 * list and coupon codes arrive as ready-made JSON text in jsonSppCarCtn and jsonPrivilege, so
 * callers must build valid JSON before setting them.
 */
package com.lanritia.android.member.domain.mothershop;

import com.lanritia.android.member.domain.base.BaseReq;

public class SumtSppCarReq extends BaseReq {
		
	private String allPrice;
	//B2-现金邮寄  B3-现金囤货 B5积分抵现金 1-pos末端支付
	private String payStype;
	//Y-物流快递 N-门店自取   送货时间String 送货方式String  送货方式（P-普通快递，G-国际快递）  门店code
	private String deliveryType;
	private String validateCode;
	/**
	 * recePhone and mobile are separate fields, each set on its own, so filling one does not fill
	 * the other.
	 */
	private String recePhone;
	private String mobile;
	private String distName;
	private String typeCode;
	private String addrId;//用户选择的收货地址编号
	
	/**
	 * The three ID-card fields are independent Strings. Nothing here requires them to be set
	 * together, so a caller filling one must set the others itself.
	 */
	private String idCardUserName;
	private String idCardNo;
	private String idCardId;
	//所有商品的信息---json拼接"skuNo":19AY8,"price":19.90,"count":1
	private String jsonSppCarCtn;
	private String jsonPrivilege;//所有正常商品的优惠券编码
	//收货用户 收货地址 省  城市
	private String addr;
	private String receiver;
	private String provcName;
	private String cityName;
	private String campaignId;//活动ID,幼儿园传给''
	/**
	 * Text, like allPrice. No arithmetic is done with it here, so adding it to allPrice is up to
	 * the caller.
	 */
	private String deliveryCost;
	
	public String getJsonPrivilege() {
		return jsonPrivilege;
	}
	public void setJsonPrivilege(String jsonPrivilege) {
		this.jsonPrivilege = jsonPrivilege;
	}
	public String getCampaignId() {
		return campaignId;
	}
	public void setCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}
	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public String getReceiver() {
		return receiver;
	}
	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}
	public String getProvcName() {
		return provcName;
	}
	public void setProvcName(String provcName) {
		this.provcName = provcName;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getJsonSppCarCtn() {
		return jsonSppCarCtn;
	}
	public void setJsonSppCarCtn(String jsonSppCarCtn) {
		this.jsonSppCarCtn = jsonSppCarCtn;
	}
	public String getAllPrice() {
		return allPrice;
	}
	public void setAllPrice(String allPrice) {
		this.allPrice = allPrice;
	}
	public String getPayStype() {
		return payStype;
	}
	public void setPayStype(String payStype) {
		this.payStype = payStype;
	}
	public String getDeliveryType() {
		return deliveryType;
	}
	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}
	public String getRecePhone() {
		return recePhone;
	}
	public void setRecePhone(String recePhone) {
		this.recePhone = recePhone;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getValidateCode() {
		return validateCode;
	}
	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}
	public String getDistName() {
		return distName;
	}
	public void setDistName(String distName) {
		this.distName = distName;
	}
	public String getTypeCode() {
		return typeCode;
	}
	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}
	public String getAddrId() {
		return addrId;
	}
	public void setAddrId(String addrId) {
		this.addrId = addrId;
	}
	public String getIdCardUserName() {
		return idCardUserName;
	}
	public void setIdCardUserName(String idCardUserName) {
		this.idCardUserName = idCardUserName;
	}
	public String getIdCardNo() {
		return idCardNo;
	}
	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}
	public String getIdCardId() {
		return idCardId;
	}
	public void setIdCardId(String idCardId) {
		this.idCardId = idCardId;
	}
	public String getDeliveryCost() {
		return deliveryCost;
	}
	public void setDeliveryCost(String deliveryCost) {
		this.deliveryCost = deliveryCost;
	}
}
