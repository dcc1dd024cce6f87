/*
 * Describes one product as a page sees it: id, name, description, current and original price,
 * images, points earned and spent, count, activity fields, store info and cart identifiers.
 * Everything is a string apart from the store object and the extra map. createFromProd fills it
 * from a cart Y_Product, and HtmlCoupon.getBean fills it from campaign detail data. HtmlCoupon's
 * cart helpers turn it back into a Y_Product through Y_Product.objectToBean, so a field added here
 * only reaches the cart if that converter reads it. All fields carry @Expose.
 */
package com.lanritia.android.member.activities.mothershop.domain;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;

import java.io.Serializable;
import java.util.HashMap;

public class HtmlProductBean implements Serializable {

	/**
	 * 商品id
	 */
	@Expose
	private String prodId; 
	
	/**
	 * 商品购买使用的积分数
	 */

	@Expose
	private String consumePoint;
	
	/**
	 * 是否可兑换
	 */
	@Expose
	private String isExchanged;
	
	/**
	 * 商品赠送的积分数
	 */
	@Expose
	private String obtainPoint;
	
	/**
	 * 商品图片
	 */
	@Expose
	private String imgUrl;

	
	@Expose
	private String actID;

	
	@Expose
	private String actType;
	
	@Expose
	private String groupId;
	
	@Expose
	private String actStatus;

	/**
	 * 商品价格
	 */
	@Expose
	private String price;

	
	/**
	 * 商品描述
	 */
	@Expose
	private String prodDesc;

	/**
	 * 商品名称
	 */
	@Expose
	private String prodName;
	
	
	/**
	 * 原始价格
	 */
	@Expose
	private String originalPrice;
	
	/**
	 * 小图
	 */
	@Expose
	private String smallimgUrl;
	
	/**
	 * 店铺信息
	 */
	@Expose
	private HtmlStoreInfo temn;
	
	/**
	 * 商品类型
	 */
	@Expose
	private String prdType;
	
	/**
	 * 商品数量
	 */
	@Expose
	private String prodNum;
	
	@Expose
	private String adWord;
	
	/**
	 * 购物项商品唯一标识
	 */
	@Expose
	private String serialNo;
	
	@Expose
	private String cartId;
	
	@Expose
	private HashMap<String, String> extra;
	
 

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public HashMap<String, String> getExtra() {
		return extra;
	}

	public void setExtra(HashMap<String, String> extra) {
		this.extra = extra;
	}

	public String getActID() {
		return actID;
	}

	public void setActID(String actID) {
		this.actID = actID;
	}

	public String getActType() {
		return actType;
	}

	public void setActType(String actType) {
		this.actType = actType;
	}

	public String getActStatus() {
		return actStatus;
	}

	public void setActStatus(String actStatus) {
		this.actStatus = actStatus;
	}

	public String getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}

	public String getSmallimgUrl() {
		return smallimgUrl;
	}

	public void setSmallimgUrl(String smallimgUrl) {
		this.smallimgUrl = smallimgUrl;
	}

	public String getPrdType() {
		return prdType;
	}

	public void setPrdType(String prdType) {
		this.prdType = prdType;
	}

	/**
	 * Null when the bean came from createFromProd with a product that has no shop code.
	 */
	public HtmlStoreInfo getTemn() {
		return temn;
	}

	public void setTemn(HtmlStoreInfo temn) {
		this.temn = temn;
	}

	public String getProdId() {
		return prodId;
	}

	public void setProdId(String prodId) {
		this.prodId = prodId;
	}

	public String getProdName() {
		return prodName;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getProdDesc() {
		return prodDesc;
	}

	public void setProdDesc(String prodDesc) {
		this.prodDesc = prodDesc;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getObtainPoint() {
		return obtainPoint;
	}

	public void setObtainPoint(String obtainPoint) {
		this.obtainPoint = obtainPoint;
	}

	public String getIsExchanged() {
		return isExchanged;
	}

	public void setIsExchanged(String isExchanged) {
		this.isExchanged = isExchanged;
	}

	public String getConsumePoint() {
		return consumePoint;
	}

	public void setConsumePoint(String consumePoint) {
		this.consumePoint = consumePoint;
	}

	public String getProdNum() {
		return prodNum;
	}

	public void setProdNum(String prodNum) {
		this.prodNum = prodNum;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public String getCartId() {
		return cartId;
	}

	public void setCartId(String cartId) {
		this.cartId = cartId;
	}

	/**
	 * Copies id, name, description, icon, points earned and spent, exchange flag, product type and
	 * cart id from the product; price goes through String.valueOf, whatever its type, so it can be
	 * read back with plain string parsing. Fields not set here stay null: original price, small
	 * image, count, serial number, advert text, group and activity fields, and extra. prod must
	 * not be null.
	 */
	public static HtmlProductBean createFromProd(Y_Product prod) {
		HtmlProductBean htmlProdItem = new HtmlProductBean();
		htmlProdItem.setProdId(prod.getId());
		htmlProdItem.setProdName(prod.getName());
		htmlProdItem.setPrice(String.valueOf(prod.getPrice()));
		htmlProdItem.setProdDesc(prod.getDesc());
		htmlProdItem.setImgUrl(prod.getIconUrl());
		htmlProdItem.setObtainPoint(prod.getObtainPoint());
		htmlProdItem.setIsExchanged(prod.getIsExchanged());
		htmlProdItem.setConsumePoint(prod.getConsumePoint());
		htmlProdItem.setPrdType(prod.getPrdType());
		htmlProdItem.setCartId(prod.getCartId());
		// Store info is attached only when a shop code exists and then holds just that code as
		// termCode; otherwise temn stays null, and readers of getTemn must handle that.
		if(prod.getShopCode() != null) {
			HtmlStoreInfo temn = new HtmlStoreInfo();
			temn.setTermCode(prod.getShopCode());
			htmlProdItem.setTemn(temn);
		}
		
		return htmlProdItem;
	}

	public String getAdWord() {
		return adWord;
	}

	public void setAdWord(String adWord) {
		this.adWord = adWord;
	}

}
