/*
 * Serializable product bean for the mother-and-baby shop, used for buy-now and cart lines. The
 * three static factories build it from HtmlShopCarBean, HtmlProduct or HtmlProductBean. Each
 * factory copies the shared fields and wraps the image URL as the single small-image entry of
 * temnProdResBeanList. A null source yields a bean left at its defaults: price 0.0, count 0,
 * obtainPoint "" and an empty picture list.
 */
package com.lanritia.android.member.bean.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mothershop.HtmlSubmitOrder.HtmlProduct;
import com.lanritia.android.member.activities.mothershop.domain.HtmlProductBean;
import com.lanritia.android.member.util.NumberUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Title: 母婴商城产品Bean
 */
public class ProdBean implements Serializable {

	/**
	 * The flag value that marks a points-exchange product; isExchangeProd compares isExchanged
	 * against it.
	 */
	private static final String EXCHANGE_PROD = "1";


	private String prodId;
	private String prodName;
	private double price;
	private String imgUrl;
	private String consumePoint;
	/**
	 * Starts as an empty list, so a bean that never went through a factory still returns a
	 * non-null list. The factories replace it with a new one-element list.
	 */
	private List<ProdPicBean> temnProdResBeanList = new ArrayList<ProdPicBean>();

	/*** 母婴商城立即购买产品数量 */
	private int prodCount;

	/** 作为标示， 表示积分商品 1：是 ，0其他 */
	private String isExchanged;
	
	private double suggestPrice;

	/** 待兑换积分 */
	private String obtainPoint = "";
	private String serialNo;
	private String campaignId;

	private String cartId;
	// 限购限量
	private String limitNum;
	//商品广告词
	private String adWord;
	private String groupId;
	// 商品类别，是单品，搭配，或是组合
	@Expose
	String prdType;
	private HashMap<String,String> extra;
	
	private String ftlCtn;

	private String isBuyAble;
	
	private String prodDesc;
	private String actType;
	private String actId;
	//秒杀活动状态
	private String actStatus;
	@Expose
	private String limitTips;
	/**
	 * Has a setter but no getter in this class.
	 */
	private boolean selected;// 购物车中是否选中


	// 限购提示
	public String getLimitTips() {
		return limitTips;
	}

	public void setLimitTips(String limitTips) {
		this.limitTips = limitTips;
	}

	public String getCartId() {
		return cartId;
	}

	public void setCartId(String cartId) {
		this.cartId = cartId;
	}
	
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

	public String getPrdType() {
		return prdType;
	}
	
	public String getActType() {
		return actType;
	}

	public void setActType(String actType) {
		this.actType = actType;
	}
	
	public String getActId() {
		return actId;
	}

	public void setActId(String actId) {
		this.actId = actId;
	}
	
	
	public String getActStatus() {
		return actStatus;
	}

	public void setActStatus(String actStatus) {
		this.actStatus = actStatus;
	}

	public double getSuggestPrice() {
		return suggestPrice;
	}

	public void setSuggestPrice(double suggestPrice) {
		this.suggestPrice = suggestPrice;
	}

	public void setPrdType(String prdType) {
		this.prdType = prdType;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public String getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}

	public String getIsExchanged() {
		return isExchanged;
	}

	public void setIsExchanged(String isExchanged) {
		this.isExchanged = isExchanged;
	}
	
	/**
	 * The constant is the receiver, so a null isExchanged gives false instead of throwing. The
	 * match ignores case.
	 */
	public boolean isExchangeProd(){
		return EXCHANGE_PROD.equalsIgnoreCase(isExchanged);
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getConsumePoint() {
		return consumePoint;
	}

	public void setConsumePoint(String consumePoint) {
		this.consumePoint = consumePoint;
	}
	
	
	
	
	public String getFtlCtn() {
		return ftlCtn;
	}

	public void setFtlCtn(String ftlCtn) {
		this.ftlCtn = ftlCtn;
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

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getObtainPoint() {
		return obtainPoint;
	}

	public void setObtainPoint(String obtainPoint) {
		this.obtainPoint = obtainPoint;
	}

	public int getProdCount() {
		return prodCount;
	}

	public void setProdCount(int prodCount) {
		this.prodCount = prodCount;
	}

	public List<ProdPicBean> getTemnProdResBeanList() {
		return temnProdResBeanList;
	}

	public void setTemnProdResBeanList(List<ProdPicBean> temnProdResBeanList) {
		this.temnProdResBeanList = temnProdResBeanList;
	}
	

	public String getIsBuyAble() {
		return isBuyAble;
	}

	public void setIsBuyAble(String isBuyAble) {
		this.isBuyAble = isBuyAble;
	}

	
	public String getProdDesc() {
		return prodDesc;
	}

	public void setProdDesc(String prodDesc) {
		this.prodDesc = prodDesc;
	}

	/**
	 * The cart-bean overload. It also copies campaignId, which the HtmlProduct overload leaves
	 * null.
	 */
	public static ProdBean buildProdBeanFromHtmlShopCarBean(HtmlShopCarBean shopCarBean){
		ProdBean prodBean = new ProdBean();
		if(shopCarBean!=null){
			prodBean.setCampaignId(shopCarBean.getCampaignId());
			prodBean.setPrdType(shopCarBean.getPrdType());
			prodBean.setProdDesc(shopCarBean.getProdDesc());
			// getQuantity returns an Integer that is auto-unboxed into the int count; it is never
			// null because the source field is a primitive.
			prodBean.setProdCount(shopCarBean.getQuantity());
			// The price is parsed as a double. For example, "9.9" is stored as
			// 9.9. Null or non-numeric text throws.
			prodBean.setPrice(Double.valueOf(shopCarBean.getPrice()));
			prodBean.setObtainPoint(shopCarBean.getObtainPoint());
			prodBean.setProdId(shopCarBean.getProdId());
			prodBean.setProdName(shopCarBean.getProdName());
			prodBean.setIsExchanged(shopCarBean.getIsExchanged());
			prodBean.setImgUrl(shopCarBean.getImgUrl());
			prodBean.setConsumePoint(shopCarBean.getConsumePoint());
			prodBean.setCartId(shopCarBean.getCartId());
			
			// One ProdPicBean whose small-image URL is the same imgUrl set above, so picture-list
			// consumers see that one image.
			List<ProdPicBean > prodPicBeans = new ArrayList<ProdPicBean>();
			ProdPicBean prodPicBean = new ProdPicBean();
			prodPicBean.setSmlImgUrl(shopCarBean.getImgUrl());
			prodPicBeans.add(prodPicBean);
			prodBean.setTemnProdResBeanList(prodPicBeans);
		}
		return prodBean;
	}
	
	
	/**
	 * Same name as the cart-bean factory but takes an HtmlProduct. It copies the same fields
	 * except campaignId, which stays null.
	 */
	public static ProdBean buildProdBeanFromHtmlShopCarBean(HtmlProduct htmlProduct){
		ProdBean prodBean = new ProdBean();
		if(htmlProduct!=null){
			prodBean.setPrdType(htmlProduct.getPrdType());
			prodBean.setProdDesc(htmlProduct.getProdDesc());
			prodBean.setProdCount(htmlProduct.getQuantity());
			// Same Double.valueOf parse as the cart-bean overload, with no catch: a non-numeric
			// price stops the build with an exception.
			prodBean.setPrice(Double.valueOf(htmlProduct.getPrice()));
			prodBean.setObtainPoint(htmlProduct.getObtainPoint());
			prodBean.setProdId(htmlProduct.getProdId());
			prodBean.setProdName(htmlProduct.getProdName());
			prodBean.setIsExchanged(htmlProduct.getIsExchanged());
			prodBean.setImgUrl(htmlProduct.getImgUrl());
			prodBean.setConsumePoint(htmlProduct.getConsumePoint());
			prodBean.setCartId(htmlProduct.getCartId());
			
			List<ProdPicBean > prodPicBeans = new ArrayList<ProdPicBean>();
			ProdPicBean prodPicBean = new ProdPicBean();
			prodPicBean.setSmlImgUrl(htmlProduct.getImgUrl());
			prodPicBeans.add(prodPicBean);
			prodBean.setTemnProdResBeanList(prodPicBeans);
		}
		return prodBean;
	}

	
	
	/**
	 * The HtmlProductBean factory. Unlike the other two, it copies serialNo, and it recovers from
	 * a price that fails to parse instead of letting the exception escape.
	 */
	public static ProdBean buildProdBeanFromHtmlProductBean(HtmlProductBean htmlProductBean){
		ProdBean prodBean = new ProdBean();
		if(htmlProductBean!=null){
			prodBean.setPrdType(htmlProductBean.getPrdType());
			prodBean.setProdDesc(htmlProductBean.getProdDesc());
			prodBean.setObtainPoint(htmlProductBean.getObtainPoint());
			prodBean.setProdId(htmlProductBean.getProdId());
			prodBean.setProdName(htmlProductBean.getProdName());
			prodBean.setIsExchanged(htmlProductBean.getIsExchanged());
			prodBean.setImgUrl(htmlProductBean.getImgUrl());
			prodBean.setConsumePoint(htmlProductBean.getConsumePoint());
			prodBean.setCartId(htmlProductBean.getCartId());
 			List<ProdPicBean > prodPicBeans = new ArrayList<ProdPicBean>();
			ProdPicBean prodPicBean = new ProdPicBean();
			prodPicBean.setSmlImgUrl(htmlProductBean.getImgUrl());
			prodPicBeans.add(prodPicBean);
			prodBean.setTemnProdResBeanList(prodPicBeans);
			
			prodBean.setSerialNo(htmlProductBean.getSerialNo());
			
			// If NumberUtil.getDouble throws, the stack trace is printed and price keeps its
			// default 0.0, so the bean is still returned.
			try {
				prodBean.setPrice(NumberUtil.getDouble(htmlProductBean.getPrice()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A count of 0 is replaced by 1, so the bean always asks for at least one unit. For
			// example, a prodNum that getInt reads as 3 gives 3, and one it reads as 0 gives 1.
			// When the count is not 0, getInt runs a second time on the same prodNum.
			int quantity=NumberUtil.getInt(htmlProductBean.getProdNum());
			prodBean.setProdCount(quantity==0?1:NumberUtil.getInt(htmlProductBean.getProdNum()));
		}
		return prodBean;
	}

	public String getLimitNum() {
		return limitNum;
	}

	public void setLimitNum(String limitNum) {
		this.limitNum = limitNum;
	}

	public String getAdWord() {
		return adWord;
	}

	public void setAdWord(String adWord) {
		this.adWord = adWord;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}


}
