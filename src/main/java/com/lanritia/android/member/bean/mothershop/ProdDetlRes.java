/*
 * Gson-mapped product detail response on top of BaseRes. It carries ids, name, prices, point
 * values, counts, URLs, category, brand, stock, the picture list and a cart id. Every field is
 * @Expose. Price and point values are strings here, unlike ProdBean's double price, so callers
 * convert them.
 */
package com.lanritia.android.member.bean.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品详情
 */
public class ProdDetlRes extends BaseRes {

	/**
	 * This and most of the string fields that follow start as "", so when the object is built
	 * through its no-arg constructor an unset value reads as an empty string rather than null.
	 */
	@Expose
	private String prodId = "";
	@Expose
	private String prodName = "";
	/**
	 * Text, not a number; for example, a caller that needs the double must parse "9.9" itself.
	 */
	@Expose
	private String price = "";
	@Expose
	private String suggestPrice= "";
	@Expose
	private String obtainPoint = "";
	@Expose
	private String excPoint = "";
	/**
	 * Counts are stored as strings like the prices.
	 */
	@Expose
	private String exchangesCount = "";
	@Expose
	private String salesCount = "";
	@Expose
	private String prodIndcUrl = "";
	@Expose
	private String categoryId = "";
	@Expose
	private String imgUrl = "";
	@Expose
	private String prdType = "";
	/**
	 * Unlike the string fields above it, prdDesc has no "" default and stays null until set;
	 * prdCompentUrl, brandId, brandName, shiftStatus and cartId also start null.
	 */
	@Expose
	private String prdDesc;
	@Expose
	private String content = "";

	@Expose
	private String prdCompentUrl;
	/**
	 * Starts as an empty list rather than null; the setter swaps in the caller's list itself.
	 */
	@Expose
	private List<ProdPicBean> temnProdResBeanList = new ArrayList<ProdPicBean>();

	/**
	 * The one numeric field here, a primitive int that defaults to 0.
	 */
	@Expose
	private int stock;
	@Expose
	private String brandId;
	
	@Expose
	private String brandName;
	
    @Expose
	private String shiftStatus; // 此商品是否转码
    @Expose
    private String cartId;

	public String getSalesCount() {
		return salesCount;
	}

	public void setSalesCount(String salesCount) {
		this.salesCount = salesCount;
	}

	public String getExchangesCount() {
		return exchangesCount;
	}

	public void setExchangesCount(String exchangesCount) {
		this.exchangesCount = exchangesCount;
	}

	public String getSuggestPrice() {
		return suggestPrice;
	}
	
	public void setSuggestPrice(String suggestPrice) {
		this.suggestPrice = suggestPrice;
	}

	public String getPrdType() {
		return prdType;
	}

	public void setPrdType(String prdType) {
		this.prdType = prdType;
	}

	public String getPrdDesc() {
		return prdDesc;
	}

	public void setPrdDesc(String prdDesc) {
		this.prdDesc = prdDesc;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public String getObtainPoint() {
		return obtainPoint;
	}

	public void setObtainPoint(String obtainPoint) {
		this.obtainPoint = obtainPoint;
	}

	public List<ProdPicBean> getTemnProdResBeanList() {
		return temnProdResBeanList;
	}

	public void setTemnProdResBeanList(List<ProdPicBean> temnProdResBeanList) {
		this.temnProdResBeanList = temnProdResBeanList;
	}

	public String getProdIndcUrl() {
		return prodIndcUrl;
	}

	public void setProdIndcUrl(String prodIndcUrl) {
		this.prodIndcUrl = prodIndcUrl;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getExcPoint() {
		return excPoint;
	}

	public void setExcPoint(String excPoint) {
		this.excPoint = excPoint;
	}

	public int getStock() {
		return stock;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public String getPrdCompentUrl() {
		return prdCompentUrl;
	}
	public void setPrdCompentUrl(String prdCompentUrl) {
		this.prdCompentUrl = prdCompentUrl;
	}

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

    public String getShiftStatus() {
        return shiftStatus;
    }

    public void setShiftStatus(String shiftStatus) {
        this.shiftStatus = shiftStatus;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }
}
