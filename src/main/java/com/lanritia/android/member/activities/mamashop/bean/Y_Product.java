/*
 * Holds one shop product's listing, pricing, points, cart and promotion data, and carries it
 * between Android components as a Parcelable. Each static createFromBean or objectToBean overload
 * maps one kind of server or web response bean into a fresh instance. It fills only the fields
 * that source carries and leaves the rest at their defaults. Cart code then moves the purchase
 * count with the Increase and decrease methods, checks it against the goodsCountMax ceiling, and
 * multiplies it by the unit or suggested price for totals. The extra map and extraBean travel
 * together, since setExtra rebuilds extraBean, and the promotion checks read only extraBean.
 * writeToParcel and readFromParcel must list the fields in exactly the same order.
 */
package com.lanritia.android.member.activities.mamashop.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanritia.android.member.activities.mothershop.domain.HtmlProductBean;
import com.lanritia.android.member.activities.mothershop.domain.HtmlStoreInfo;
import com.lanritia.android.member.activities.mothershop.netbean.bean.RefreshShoppingcartInfoResBean;
import com.lanritia.android.member.activities.mothershop.netbean.resbean.PrdDetailBeanRes;
import com.lanritia.android.member.bean.card.TemnProdResBean;
import com.lanritia.android.member.bean.mothershop.BuyProdResBean;
import com.lanritia.android.member.bean.mothershop.ProdBean;
import com.lanritia.android.member.bean.mothershop.ProdDetlRes;
import com.lanritia.android.member.bean.mothershop.ProdPicBean;
import com.lanritia.android.member.bean.mothershop.ShopCarBean;
import com.lanritia.android.member.types.BiostimeType;
import com.lanritia.android.member.util.StringUtil;
import com.lanritia.android.member.util.NumberUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品类
 */
public class Y_Product  implements Parcelable, BiostimeType{

	public static final String	TAG					= "Y_PRODUCT";
	
	private String maxBuyPrice;//购买上限金额
	private String minFreeTaxPrice;//购买上限免税金额
	private String taxRate;//税率(百分比整数)
	private String priceType;
	private String priceTypeDesc;
	private String adWord;

	/**
	 * Filled by the refresh-response factory through NumberUtil.getInt and copied by
	 * objectToBean(Y_Product); the other factories leave it at 0.
	 */
	private int limitNum;//限购数量

	/**
	 * Selection flag kept with the product and parcelled as a single byte; no factory sets it, so
	 * it starts false, and objectToBean(Y_Product) does not copy it.
	 */
	private boolean select;
	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public int getStock() {
		return stock;
	}
	public HashMap<String, String> getExtra() {
		return extra;
	}

	/**
	 * Rebuilds extraBean from the new map every time, which keeps the two in step; a later
	 * setExtraBean call replaces only extraBean and leaves the map as it was.
	 */
	public void setExtra(HashMap<String, String> extra) {
		this.extra = extra;
		extraBean = Y_ActExtraBean.ObjectToBean(extra);
	}
	public void setStock(int stock) {
		this.stock = stock;
	}

	
	/**
	 * Raw purchase count, where 0 means unset. getBuyAmount reports 0 as 1, but the total-price
	 * methods and the maximum and minimum checks read this field directly.
	 */
	private int buyAmount;
	private String prdType;
	/**
	 * Every factory copies the source's cart id, and it is the last value written to and read from
	 * the parcel.
	 */
	private String cartId;


	public String getCartId() {
		return cartId;
	}

	public void setCartId(String cartId) {
		this.cartId = cartId;
	}

	public int getBuyAmount() {
		// Maps only the unset value 0 to 1: a field of 0 returns 1 and 3 returns 3, and a negative
		// count passes through unchanged.
		return buyAmount != 0 ? buyAmount : 1;
	}

	public void setBuyAmount(int buyAmount) {
		this.buyAmount = buyAmount;
	}


	public String getPrdCompentUrl() {
		return prdCompentUrl;
	}

	public void setPrdCompentUrl(String prdCompentUrl) {
		this.prdCompentUrl = prdCompentUrl;
	}

	private String	prdCompentUrl; //赠品子构件

	
	public String getPrdType() {
		return prdType;
	}

	public void setPrdType(String prdType) {
		this.prdType = prdType;
	}


	public boolean  isExchangeProduct() {
		// A null or empty isExchanged gives false; otherwise the result is true only when it
		// equals EXCHANGE_PRODUCT ignoring case, so the default "0" gives false.
		return TextUtils.isEmpty(getIsExchanged())? false:getIsExchanged().equalsIgnoreCase(EXCHANGE_PRODUCT)?true:false;
	}
	
	public static final String EXCHANGE_PRODUCT = "1" ;
	
	
	public static final int goodsCountMin = 1;
	/**
	 * Ceiling used by every isExceedMaxium overload; a count that reaches this value already
	 * counts as exceeded.
	 */
	public static final int goodsCountMax = 99;
	public static final String OFFICAL_PROD 	= "1";
	//非自营
	public static final String STORE_PROD 		= "2";
	public static final String IS_GIFT 			= "1";
	public static final String NOT_GIFT 		= "2";
	private double suggestPrice;
	private String salesCount;
	private String exchangeCount;
	private Y_ActExtraBean extraBean;
	private HashMap<String, String> extra;
	private String spu;
	private  int stock;
	private String id;
	/**
	 * Defaults to "0", so a product from a factory that never sets it is not exchangeable; a
	 * factory that copies a null leaves it null, which isExchangeProduct also treats as false.
	 */
	private String isExchanged = "0";//0-不能兑换 1-可以兑换
	/**目录编号*/
	private String categoryId;
	/**自定义活动编号，为运营配置活动时的唯一标识*/
	private String campaignId;
	/**名称*/
	private String name;
	/**当前售价*/
	private double price;
	/**产品的型号*/
	private String model;
	/**产品大图详情介绍描述*/
	private String desc;
	/**1 可购买 2 不可购买*/
	private String isBuyable;
	/**产品详情的WEB地址*/
	private String detailUrl;
	/**产品铺底样本地址*/
	private String imgUrl;
	/**产品图片*/
	private List<Y_ImagePair> images;
	/**产品的详细描述信息*/
	private String content;
	/**最小购买量*/
	private int minOrder;
	/**商家代码*/
	private String shopCode;
	/**商家名称*/
	private String shopName;
	/**品牌*/
	private String brand;
	/** 产品赠送积分*/
	private String obtainPoint;
	/**0-可发放 1-不可发放*/
	private String ftlCtn;
	/**1-赠品 2-非赠品*/
	private String isGift;	
	/**所需积分*/
	private String consumePoint;
	
	private String brandId;//品牌编号

	private String brandName;//品牌名称

	private String payType;
	private String delivery;
	
	
	
	
	/** return Id 
	 * */
	public String getId() {
		return id;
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
	public void setId(String id) {
		this.id = id;
	}
	public String getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	public String getCampaignId() {
		return campaignId;
	}
	public void setCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getIsBuyable() {
		return isBuyable;
	}
	public void setIsBuyable(String isBuyable) {
		this.isBuyable = isBuyable;
	}
	public String getDetailUrl() {
		return detailUrl;
	}
	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getMinOrder() {
		return minOrder;
	}
	public void setMinOrder(int minOrder) {
		this.minOrder = minOrder;
	}
	public String getShopCode() {
		return shopCode;
	}
	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public List<Y_ImagePair> getImages() {
		return images;
	}
	public void setImages(List<Y_ImagePair> images) {
		this.images = images;
	}
	public String getBrand() {
		return brand;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public String getFtlCtn() {
		return ftlCtn;
	}
	public void setFtlCtn(String ftlCtn) {
		this.ftlCtn = ftlCtn;
	}
	public String getIsGift() {
		return isGift;
	}
	public void setIsGift(String isGift) {
		this.isGift = isGift;
	}
	
	public String getIsExchanged() {
		return isExchanged;
	}
	public void setIsExchanged(String isExchanged) {
		this.isExchanged = isExchanged;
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

	public double getSuggestPrice() {
		return suggestPrice;
	}
	public void setSuggestPrice(double suggestPrice) {
		this.suggestPrice = suggestPrice;
	}

	public String getSalesCount() {
		return salesCount;
	}
	public void setSalesCount(String salesCount) {
		this.salesCount = salesCount;
	}

	public String getExchangeCount() {
		return exchangeCount;
	}
	public void setExchangeCount(String exchangeCount) {
		this.exchangeCount = exchangeCount;
	}

	public Y_ActExtraBean getExtraBean() {
		return extraBean;
	}
	public void setExtraBean(Y_ActExtraBean extraBean) {
		this.extraBean = extraBean;
	}

	public String getSpu() {
		return spu;
	}
	public void setSpu(String spu) {
		this.spu = spu;
	}
	
	public String getPayType() {
		return payType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	
	
	public String getDelivery() {
		return delivery;
	}
	public void setDelivery(String delivery) {
		this.delivery = delivery;
	}
	public boolean isBiostimeProduct() {
		// A null or empty prdType counts as true; otherwise the result is true only for "1", the
		// same value as OFFICAL_PROD, compared ignoring case.
		return TextUtils.isEmpty(this.prdType)?true:"1".equalsIgnoreCase(this.prdType);
	}
	/**
	 * Prefers the small image of the first entry in images and falls back to imgUrl when the list
	 * is null or empty. The objectToBean factories that build an image list always put exactly one
	 * pair in it.
	 */
	public String getIconUrl(){
		String tempIconUrl = this.imgUrl;
		if(null != images && images.size()>0){
			tempIconUrl = images.get(0).getSmallImage();
		}
		return tempIconUrl;
	}
	
	private String limitTips; //限购提示
	public int getLimitNum() {
		return limitNum;
	}
	public void setLimitNum(int limitNum) {
		this.limitNum = limitNum;
	}
	public String getLimitTips() {
		return limitTips;
	}
	public void setLimitTips(String limitTips) {
		this.limitTips = limitTips;
	}

	/**
	 * Prices come from strings through NumberUtil.getDouble, with the original price going into
	 * suggestPrice. buyAmount is not set, so it stays 0 and getBuyAmount reports 1.
	 */
	public static Y_Product createFromBean(HtmlProductBean productBean){
		Y_Product product = new Y_Product();
		product.id = productBean.getProdId();
		product.name = productBean.getProdName();
		product.price = NumberUtil.getDouble(productBean.getPrice());
		product.suggestPrice = NumberUtil.getDouble(productBean.getOriginalPrice());
		product.desc = productBean.getProdDesc();
		product.imgUrl = productBean.getImgUrl();
		product.obtainPoint = productBean.getObtainPoint();
		product.isExchanged = productBean.getIsExchanged();
		product.consumePoint = productBean.getConsumePoint();
		product.prdType = productBean.getPrdType();
		product.adWord = productBean.getAdWord();
		// Shop code and name are filled only when the bean carries store info; otherwise both stay
		// null.
		if(null!=productBean.getTemn()){
			HtmlStoreInfo storeInfo = productBean.getTemn();
			product.shopCode = storeInfo.getTermCode();
			product.shopName = storeInfo.getTermName();
		}
		product.cartId = productBean.getCartId();

		return product;
	}
	
	
	/**
	 * The caller supplies the shop code, and the price is already a double, so no parsing happens
	 * here.
	 */
	public static Y_Product createFromBean(ProdBean productBean,String shopCode){
		Y_Product product = new Y_Product();
		product.setCampaignId(productBean.getCampaignId());
		product.setIsBuyable(productBean.getIsBuyAble());
		product.setFtlCtn(productBean.getFtlCtn());
		product.setId(productBean.getProdId());
		product.setName(productBean.getProdName());
		product.setDesc(productBean.getProdDesc());
		product.setPrice(productBean.getPrice());
		product.setObtainPoint(productBean.getObtainPoint());
		product.setIsExchanged(productBean.getIsExchanged());
		product.setImgUrl(productBean.getImgUrl());
		product.setConsumePoint(productBean.getConsumePoint());
		product.setPrdType(productBean.getPrdType());
		product.setShopCode(shopCode);
		product.setAdWord(productBean.getAdWord());
		product.cartId = productBean.getCartId();
		// Builds the image list only for a non-empty picture list; otherwise images stays null and
		// getIconUrl falls back to imgUrl.
		if(null != productBean.getTemnProdResBeanList() && productBean.getTemnProdResBeanList().size() > 0){
			List<Y_ImagePair> images = new ArrayList<Y_ImagePair>();
			for(ProdPicBean picBean : productBean.getTemnProdResBeanList()){
				Y_ImagePair image = Y_ImagePair.createFromBean(picBean);
				images.add(image);
			}
			product.setImages(images);
		}
		return product;
	}
	
	
	/**
	 * The bean's exchange points go into consumePoint, and its suggested price is parsed into
	 * suggestPrice; no image list is built, so getIconUrl returns imgUrl.
	 */
	public static Y_Product createFromBean(TemnProdResBean productBean,String shopCode){
		Y_Product product = new Y_Product();
		product.setId(productBean.getProdId());
		product.setName(productBean.getProdName());
		product.setDesc(productBean.getProdDesc());
		product.setPrice(NumberUtil.getDouble(productBean.getPrice()));
		product.setObtainPoint(productBean.getObtainPoint());
		product.setImgUrl(productBean.getImgUrl());
		product.setConsumePoint(productBean.getExcPoint());
		product.suggestPrice = NumberUtil.getDouble(productBean.getSuggestPrice());
		product.prdType = productBean.getPrdType();
		product.salesCount = productBean.getSalesCount();
		product.exchangeCount = productBean.getExchangesCount();
		product.shopCode = shopCode;
		product.adWord = productBean.getAdWord();
		product.cartId = productBean.getCartId();
		return product;
	}
	
	public static Y_Product createFromBean(PrdDetailBeanRes bean){
		Y_Product product = new Y_Product();
		product.spu = bean.getSpu();
		product.setId(bean.getProdId());
		product.setName(bean.getPrdName());
		// Parses with Double.parseDouble, so a non-empty value that is not a number throws
		// NumberFormatException; only null or empty falls back to 0.
		if(!TextUtils.isEmpty(bean.getPrice())){
			product.price = Double.parseDouble(bean.getPrice())  ;
		}else{
			product.price = 0;
		}

		if(!TextUtils.isEmpty(bean.getSuggestPrice())){
			product.suggestPrice = Double.parseDouble(bean.getSuggestPrice()) ;
		}else{
			product.suggestPrice = 0;
		}
		product.setConsumePoint(bean.getExchangePoint());
		product.exchangeCount = bean.getExchangesCount();

		product.obtainPoint = bean.getObtainPoint();
		product.imgUrl = bean.getImgUrl();
		product.prdType = bean.getPrdType();
		// The shop code is taken from the bean's term code, not passed in by the caller.
		product.shopCode = bean.getTermCode();
		// Assigned through setExtra, so extraBean is built from this map.
		product.setExtra(bean.getExtra());
		product.adWord = bean.getAdWord();
		product.cartId = bean.getCartId();
		return product;
	}
	
	/**
	 * Never returns null: a null or empty input gives an empty list, and every product is built
	 * with an empty shop code.
	 */
	public static List<Y_Product> objectToList(List<TemnProdResBean> productResBeans){
		List<Y_Product> products = new ArrayList<Y_Product>();
		if(null != productResBeans && productResBeans.size() > 0){
			for(TemnProdResBean bean : productResBeans){
				Y_Product product = Y_Product.createFromBean(bean, "");
				products.add(product);
			}
		}
		return products;
	}
	
	/**
	 * Among the factories, only this one fills detailUrl, categoryId and content; it converts the
	 * whole picture list through Y_ImagePair.createFromBean and also copies stock.
	 */
	public static Y_Product createFromBean(ProdDetlRes productBean){
		Y_Product product = new Y_Product();
		product.id = productBean.getProdId();
		product.name = productBean.getProdName();
		product.desc = productBean.getPrdDesc();
		product.price = NumberUtil.getDouble(productBean.getPrice());
		product.suggestPrice = NumberUtil.getDouble(productBean.getSuggestPrice());
		product.obtainPoint = productBean.getObtainPoint();
		product.consumePoint = productBean.getExcPoint();
		product.exchangeCount = productBean.getExchangesCount();
		product.salesCount = productBean.getSalesCount();
		product.imgUrl = productBean.getImgUrl();
		product.detailUrl = productBean.getProdIndcUrl();
		product.categoryId = productBean.getCategoryId();
		product.content = productBean.getContent();
		product.images = Y_ImagePair.createFromBean(productBean.getTemnProdResBeanList());
		product.prdType = productBean.getPrdType();
		product.stock = productBean.getStock();
		product.cartId = productBean.getCartId();
		return product;
	}
	
	///////////////////////////////////////////////////////////////
	// public functions
	//////////////////////////////////////////////////////////////
	public boolean isExceedMaxium(){
		// Same test with nothing added, so a current count of 99 already reports true.
		return isExceedMaxium(0);
	}
	public boolean isExceedMaxium(int newAmount){
		// Example: with buyAmount 97, adding 2 gives 99 >= 99, so true; adding 1 gives 98, so
		// false. The raw field is used, so an unset count adds as 0.
		return (buyAmount+newAmount)>=goodsCountMax;
	}
	public boolean isExceedMaxium(String newAmount){
		// Input that fails the numeric check reports true, the same as an over-limit amount,
		// before Integer.parseInt could throw.
		if(!StringUtil.isNumeric(newAmount)){
			return true;
		}
		return (buyAmount+Integer.parseInt(newAmount))>=goodsCountMax;
	}
	public boolean isExceedMinium(){
		// Reads the raw field, so both the unset value 0 and a count of 1 count as the minimum.
		return buyAmount <= 1;
	}
	public void IncreaseBuyAmount(){
		// Pre-increments the field and then stores the same value again through the setter, so 0
		// becomes 1 and 4 becomes 5; no upper bound is applied here.
		setBuyAmount(++buyAmount);
	}
	public void IncreaseBuyAmount(int amount){
		setBuyAmount(buyAmount+amount);
	}	
	public void IncreaseBuyAmount(String amount){
		// A numeric string is added to the count; anything else resets the count to 1 rather than
		// leaving it unchanged.
		if(StringUtil.isNumeric(amount)){
			setBuyAmount(buyAmount+Integer.parseInt(amount));
		}else{
			setBuyAmount(1);
		}
	}
	public void decreaseBuyAmount(){
		// Pre-decrements with no floor, unlike the int overload: 1 becomes 0, which getBuyAmount
		// shows as 1, and 0 becomes -1, which it shows as -1.
		setBuyAmount(--buyAmount);
	}
	public void decreaseBuyAmount(int amount){
		// Clamps to 1: with buyAmount 5, removing 3 leaves 2, but removing 5 gives 0, which is not
		// above 0, so the count becomes 1.
		if(buyAmount-amount>0){
			setBuyAmount(buyAmount-amount);
		}else{
			setBuyAmount(1);
		}
	}
	
	
	public double productAllPrice(){
		// Uses the raw field, not getBuyAmount: 3 × 12.5 gives 37.5, and an unset count of 0 gives
		// 0.0 even though getBuyAmount would report 1.
		return buyAmount * price;
	}

	public double productAllSuggestPrice(){
		// Same product with suggestPrice, again on the raw field, so an unset count gives 0.0.
		return buyAmount * suggestPrice;
	}
	
	/** 活动剩余时间(秒) */
	public long actRemainTimeSs(){
		// Both times must be present and pass the numeric check; otherwise the result is 0.
		// Dividing by 1000 turns the millisecond difference into seconds: end 1700000 and server
		// 1640000 give 60. The division truncates, so a 1999 ms gap gives 1, and an end time
		// before the server time gives a negative value.
		if(extraBean != null && !TextUtils.isEmpty(extraBean.getServerTime()) && 
				!TextUtils.isEmpty(extraBean.getActEndTime())){			
			if (StringUtil.isNumeric(extraBean.getActEndTime()) && StringUtil.isNumeric(extraBean.getServerTime())
					) {
				return (Long.parseLong(extraBean.getActEndTime()) - Long.parseLong(extraBean
						.getServerTime()))/1000;
			}
		}
		return 0;
	}
	
	public static Y_Product createFromBean(ShopCarBean bean){
		// Returns null rather than a blank product when the bean or its product list is missing or
		// empty.
		if(bean == null || bean.getProdBeanlList()== null||bean.getProdBeanlList().isEmpty()){
			return null;
		}
		String shopCode = bean.getTemnCode();
		// Only the first product in the list is converted, tagged with the bean's shop code.
		Y_Product product = Y_Product.createFromBean(bean.getProdBeanlList().get(0), shopCode);
		return product;
	}
	
	public static Y_Product objectToBean(BuyProdResBean prodResBean){
		Y_Product product = new Y_Product();
		String quty = prodResBean.getQuty();
		// A null or empty quantity means 1; anything else goes to Integer.parseInt, which throws
		// NumberFormatException on non-digits or surrounding spaces.
		product.setBuyAmount(quty == null || quty.equals("")? 1: Integer.parseInt(quty));
		product.setName(prodResBean.getProdName());
		product.setId(prodResBean.getProdId());

		product.setPrdType(prodResBean.getPrdType());


		// price is taken from the old price and suggestPrice from the new price; an empty value
		// for either gives 0.
		if(!TextUtils.isEmpty(prodResBean.getOldPrice())){
		 	product.setPrice(NumberUtil.getDouble(prodResBean.getOldPrice()));
		}else{
			product.setPrice(0);
		}
         if(!TextUtils.isEmpty(prodResBean.getNewPrice())){
			 product.setSuggestPrice(NumberUtil.getDouble(prodResBean.getNewPrice()));
		 }else{
			 product.setSuggestPrice(0);
		 }
		// isBuyable is assigned only when the response carries it, so otherwise it stays null.
		if(prodResBean.getIsBuyAble()!=null){
			product.setIsBuyable(prodResBean.getIsBuyAble());
		}

		// The single image URL is used for both sizes, so getIconUrl returns the response's image
		// URL.
		Y_ImagePair image = new Y_ImagePair();
		image.setBigImage(prodResBean.getImgUrl());
		image.setSmallImage(prodResBean.getImgUrl());
		List<Y_ImagePair> images = new ArrayList<Y_ImagePair>();
		images.add(image);
		product.setImages(images);
		product.setCartId(prodResBean.getCartId());
		return product;
	}	
	
	public static Y_Product objectToBean(HtmlProductBean prodResBean){
		Y_Product product = new Y_Product();
		String quty = prodResBean.getProdNum();
		// Same quantity rule as the BuyProdResBean overload: null or empty means 1, and
		// non-numeric text throws.
		product.setBuyAmount(quty == null || quty.equals("")? 1:Integer.parseInt(quty));
		if(!TextUtils.isEmpty(prodResBean.getPrice())){
			product.setPrice(NumberUtil.getDouble(prodResBean.getPrice()));
		}else{
			product.setPrice(0);
		}
		product.setName(prodResBean.getProdName());
		product.setId(prodResBean.getProdId());
		// The original price goes into suggestPrice, and an empty value gives 0.
		if(!TextUtils.isEmpty(prodResBean.getOriginalPrice())){
			product.setSuggestPrice(NumberUtil.getDouble(prodResBean.getOriginalPrice()));
		}else{
			product.setSuggestPrice(0);
		}
		product.setPrdType(prodResBean.getPrdType());
		product.setExtra(prodResBean.getExtra());
		if(prodResBean.getExtra()!=null){
			product.setExtraBean(Y_ActExtraBean.ObjectToBean(prodResBean.getExtra()));
		}
		
		product.setIsExchanged(prodResBean.getIsExchanged());
		product.setConsumePoint(prodResBean.getConsumePoint());
		product.setObtainPoint(prodResBean.getObtainPoint());
		
		Y_ImagePair image = new Y_ImagePair();
		image.setBigImage(prodResBean.getImgUrl());
		// The small image falls back to the big image URL when no small one is given.
		image.setSmallImage(TextUtils.isEmpty(prodResBean.getSmallimgUrl())?prodResBean.getImgUrl():prodResBean.getSmallimgUrl());
		List<Y_ImagePair> images = new ArrayList<Y_ImagePair>();
		images.add(image);
		product.setImages(images);
		product.setCartId(prodResBean.getCartId());
		return product;
	}
	
	public boolean equalsProduct(Y_Product product){
		// Compares ids only. A null argument gives false, but this product's id must be non-null,
		// or equals is called on null and throws NullPointerException.
		return product != null &&  id.equals(product.getId());
	}
	
	public static Y_Product objectToBean(RefreshShoppingcartInfoResBean refreshBean){
		Y_Product product = new Y_Product();
		// A null response still yields a product, with every field at its default, rather than
		// null.
		if(refreshBean != null){
			product.setId(refreshBean.getProdId());
			product.setModel(refreshBean.getModel());
			// An empty stock string counts as 0; any other value goes to Integer.parseInt and
			// throws if it is not a plain integer.
			product.setStock(Integer.parseInt(TextUtils.isEmpty(refreshBean.getStock())? "0":refreshBean.getStock()));
			product.setPrice(NumberUtil.getDouble(refreshBean.getDiscountPrice()));
			product.setSuggestPrice(NumberUtil.getDouble(refreshBean.getSuggestPrice()));
			// The putaway status from the refresh response is stored as isBuyable.
			product.setIsBuyable(refreshBean.getPutaway());
			product.setExtra(refreshBean.getExtra());
			
			// The purchase limit is converted through NumberUtil.getInt before being stored in
			// limitNum.
			product.setLimitNum(NumberUtil.getInt(refreshBean.getLimitBuy()));
			if(product.getExtra()!=null){
				product.setExtraBean(Y_ActExtraBean.ObjectToBean(product.getExtra()));
			}
			product.setCartId(refreshBean.getCartId());
		}

		return product;
	}
	
	/**
	 * Copies field by field, and a null source gives a blank product. The images list and extra
	 * map are assigned by reference, so the copy shares them with the source. suggestPrice,
	 * shopCode, shopName, adWord, minOrder, ftlCtn, payType, delivery and select are not carried
	 * over.
	 */
	public static Y_Product objectToBean(Y_Product bean){
		Y_Product product = new Y_Product();
		if(bean != null){
			product.setId(bean.getId());
			product.setName(bean.getName());
			product.setCampaignId(bean.getCampaignId());
			product.setCategoryId(bean.getCategoryId());
			product.setDesc(bean.getDesc());
			product.setDetailUrl(bean.getDetailUrl());
			// Reads through getIconUrl, so when the source has images, the copy's imgUrl becomes
			// the first image's small URL instead of the source's imgUrl.
			product.setImgUrl(bean.getIconUrl());
			product.setContent(bean.getContent());
			// Copies through getBuyAmount, so an unset count of 0 becomes 1 in the copy.
			product.setBuyAmount(bean.getBuyAmount());
			product.setBrand(bean.getBrand());
			product.setObtainPoint(bean.getObtainPoint());
			product.setIsGift(bean.getIsGift());
			product.setConsumePoint(bean.getConsumePoint());
			product.setExchangeCount(bean.getExchangeCount());
			product.setSalesCount(bean.getSalesCount());
			product.setIsExchanged(bean.getIsExchanged());
			product.setSpu(bean.getSpu());
			product.setLimitNum(bean.getLimitNum());
			product.setLimitTips(bean.getLimitTips());
			product.setPrdCompentUrl(bean.getPrdCompentUrl());
			product.setModel(bean.getModel());
			product.setStock(bean.getStock());
			product.setPrice(bean.getPrice());
			product.setIsBuyable(bean.getIsBuyable());
			product.setImages(bean.getImages());
			product.setExtra(bean.getExtra());
			product.setPrdType(bean.getPrdType());
			product.setBrandId(bean.getBrandId());
			product.setBrandName(bean.getBrandName());
			if(product.getExtra()!=null){
				product.setExtraBean(Y_ActExtraBean.ObjectToBean(product.getExtra()));
			}
			
			product.setPriceType(bean.getPriceType());
			product.setPriceTypeDesc(bean.getPriceTypeDesc());
			product.setTaxRate(bean.getTaxRate());
			product.setMaxBuyPrice(bean.getMaxBuyPrice());
			product.setMinFreeTaxPrice(bean.getMinFreeTaxPrice());
			product.setCartId(bean.getCartId());
		}
		
		return product;
	}
	
	public boolean isSpecialSalesProduct(){
		// True only when extraBean exists and its activity type equals "1" exactly; unlike
		// isExchangeProduct, this comparison is case-sensitive and a null type gives false.
		return extraBean!=null&&extraBean.getActType()!=null&&
				extraBean.getActType().equals("1");
	}

	public String getAdWord() {
		return adWord;
	}

	public void setAdWord(String adWord) {
		this.adWord = adWord;
	}

	public boolean isForeignProduct(){
		// Reads the cross-border flag from extraBean, so a product whose extra map was never set
		// always gives false.
		return extraBean!=null&&extraBean.getIsCrossBorder()!=null&&
				extraBean.getIsCrossBorder().equals("1");
	}

	public String getPriceType() {
		return priceType;
	}

	public void setPriceType(String priceType) {
		this.priceType = priceType;
	}

	public String getPriceTypeDesc() {
		return priceTypeDesc;
	}

	public void setPriceTypeDesc(String priceTypeDesc) {
		this.priceTypeDesc = priceTypeDesc;
	}

	public String getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(String taxRate) {
		this.taxRate = taxRate;
	}

	public String getMaxBuyPrice() {
		return maxBuyPrice;
	}

	public void setMaxBuyPrice(String maxBuyPrice) {
		this.maxBuyPrice = maxBuyPrice;
	}

	public String getMinFreeTaxPrice() {
		return minFreeTaxPrice;
	}

	public void setMinFreeTaxPrice(String minFreeTaxPrice) {
		this.minFreeTaxPrice = minFreeTaxPrice;
	}

	@Override
	public int describeContents() {
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flations) {
		// Parcel reads are positional, so readFromParcel must read these values in exactly this
		// order and with matching types. A new field has to be added at the same position in both
		// methods, or every later value is read into the wrong field.
		dest.writeString(id);
		dest.writeString(categoryId);
		dest.writeString(campaignId);
		dest.writeString(name);
		dest.writeDouble(price);
		dest.writeDouble(suggestPrice);
		dest.writeString(model);
		dest.writeString(desc);
		dest.writeString(isBuyable);
		dest.writeString(detailUrl);
		dest.writeString(imgUrl);
		// Written as a typed list so that readFromParcel can rebuild each entry with
		// Y_ImagePair.CREATOR.
		dest.writeTypedList(images);
		dest.writeString(content);
		dest.writeInt(minOrder);
		dest.writeString(shopCode);
		dest.writeString(shopName);
		dest.writeInt(buyAmount);
		dest.writeString(brand);
		dest.writeString(obtainPoint);
		dest.writeString(ftlCtn);
		dest.writeString(isGift);
		dest.writeString(consumePoint);
		dest.writeString(exchangeCount);
		dest.writeString(salesCount);
		dest.writeString(isExchanged);
		dest.writeString(prdType);
		dest.writeInt(stock);
		dest.writeMap(extra);
		// The boolean is stored as one byte, 1 for true and 0 for false, and read back as "not
		// zero".
		dest.writeByte((byte)(select ==true?1:0));
		// extraBean is parcelled on its own, after the extra map, rather than being rebuilt from
		// the map on the reading side.
		dest.writeParcelable(extraBean, 0);
		dest.writeString(spu);
		dest.writeInt(limitNum);
		dest.writeString(limitTips);
		dest.writeString(prdCompentUrl);
		dest.writeString(brandId);
		dest.writeString(brandName);
		dest.writeString(payType);
		dest.writeString(delivery);
		dest.writeString(adWord);
		dest.writeString(priceType);
		dest.writeString(priceTypeDesc);
		dest.writeString(taxRate);
		dest.writeString(maxBuyPrice);
		dest.writeString(minFreeTaxPrice);
		dest.writeString(cartId);
	}
	
	/**
	 * Mirrors writeToParcel step by step and returns this, so CREATOR can build and fill an
	 * instance in one expression.
	 */
	public Y_Product readFromParcel(Parcel source) {
		id = source.readString();
		categoryId = source.readString();
		campaignId = source.readString();
		name = source.readString();
		price = source.readDouble();
		suggestPrice = source.readDouble();
		model = source.readString();
		desc = source.readString();
		isBuyable = source.readString();
		detailUrl = source.readString();
		imgUrl = source.readString();
		// A fresh list is created before reading, so after unparcelling images is a new list
		// object, filled by readTypedList, rather than the one written.
		images = new ArrayList<Y_ImagePair>();
		source.readTypedList(images, Y_ImagePair.CREATOR);
		content = source.readString();
		minOrder = source.readInt();
		
		shopCode = source.readString();
		shopName = source.readString();
		buyAmount = source.readInt();
		brand = source.readString();
		obtainPoint = source.readString();
		ftlCtn = source.readString();
		isGift = source.readString();
		consumePoint = source.readString();
		exchangeCount = source.readString();
		salesCount = source.readString();
		isExchanged = source.readString();
		prdType = source.readString();
		stock = source.readInt();
		// Pairs with writeMap; the HashMap class loader is passed for resolving the map's values.
		extra = source.readHashMap(HashMap.class.getClassLoader());
		select = source.readByte() !=0;
		// Needs the Y_ActExtraBean class loader to rebuild the nested Parcelable written by
		// writeParcelable.
		extraBean = source.readParcelable(Y_ActExtraBean.class.getClassLoader());
		spu = source.readString();
		limitNum = source.readInt();
		limitTips = source.readString();	
		prdCompentUrl=source.readString();
		brandId = source.readString();
		brandName = source.readString();
		payType = source.readString();
		delivery = source.readString();
		adWord =  source.readString();
		priceType = source.readString();
		priceTypeDesc = source.readString();
		taxRate = source.readString();
		maxBuyPrice = source.readString();
		minFreeTaxPrice = source.readString();
		cartId = source.readString();
		return this;
	}
	
	/**
	 * createFromParcel starts from a blank instance and fills it through readFromParcel, so field
	 * defaults never survive the read; newArray only allocates an array of nulls.
	 */
	public final static Parcelable.Creator<Y_Product> CREATOR = new Parcelable.Creator<Y_Product>() {
		@Override
		public Y_Product[] newArray(int size) {
			return new Y_Product[size];
		}

		@Override
		public Y_Product createFromParcel(Parcel in) {
			return new Y_Product().readFromParcel(in);
		}
	};
	
	
}
