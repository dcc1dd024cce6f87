/*
 * Serializable, Gson-mapped cart line read from the shop's HTML side.
 * ProdBean.buildProdBeanFromHtmlShopCarBean copies these fields into a ProdBean and parses price
 * into a double there.
 */
package com.lanritia.android.member.bean.mothershop;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Title: 母婴商城购买产品转换后的bean
 */
public class HtmlShopCarBean implements Serializable {

	@Expose
	String prodId;
	@Expose
	String campaignId;
	@Expose
	String prdType;
	@Expose
	String prodName;
	/**
	 * Stored as a primitive int, so it is 0 until set and can never hold null.
	 */
	@Expose
	int quantity;
	/**
	 * Kept as text and parsed later with Double.valueOf, so it must hold a plain number such as
	 * "9.9".
	 */
	@Expose
	String price;
	@Expose
	String isExchanged;
	@Expose
	String obtainPoint;
	@Expose
	String imgUrl;
	@Expose
	String consumePoint;
	@Expose
	String cartId;
    // 商品说明
    @Expose
    String prodDesc;

    public String getPrdType() {
        return prdType;
    }

    public void setPrdType(String prdType) {
        this.prdType = prdType;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getProdDesc() {
		return prodDesc;
	}

	public void setProdDesc(String prodDesc) {
		this.prodDesc = prodDesc;
	}

	/**
	 * The int overload; the Integer overload further down is also present.
	 */
	public void setQuantity(int quantity) {
		this.quantity = quantity;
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

	public String getIsExchanged() {
		return isExchanged;
	}

	public void setIsExchanged(String isExchanged) {
		this.isExchanged = isExchanged;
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

	public String getConsumePoint() {
		return consumePoint;
	}

	public void setConsumePoint(String consumePoint) {
		this.consumePoint = consumePoint;
	}

	/**
	 * Autoboxes the int field, so this never returns null.
	 */
	public Integer getQuantity() {
		return quantity;
	}

	/**
	 * Unboxes its argument; passing null throws NullPointerException.
	 */
	public void setQuantity(Integer mQuantity) {
		this.quantity = mQuantity;
	}

	public String getCartId() {
		return cartId;
	}

	public void setCartId(String cartId) {
		this.cartId = cartId;
	}
}
