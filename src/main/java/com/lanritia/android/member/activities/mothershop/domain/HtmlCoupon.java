/*
 * Holds one coupon or campaign as serializable, Gson-exposed data that a page can show and the
 * cart can use. It is filled either from a pre-order coupon-list response or from a pre-order
 * campaign-info response through the two buildHtmlCoupon overloads; each fills the coupon passed
 * in, or a new one, and returns it. The static helpers turn the gift, plus and basic product lists
 * into Y_Product or cart entries and tag each cart entry with this coupon's code.
 * getDiscountAmount works out the money taken off from discount or ration. isCouponValidate reads
 * validateStatus, which both builders reset to null.
 */
package com.lanritia.android.member.activities.mothershop.domain;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import com.lanritia.android.member.activities.mamashop.domain.CampaignCouponDetailResBean;
import com.lanritia.android.member.activities.mamashop.domain.PreOrderCampaignInfoResBean;
import com.lanritia.android.member.activities.mamashop.domain.QueryPreOrderCouponListResBean;
import com.lanritia.android.member.activities.orderhelper.CartHelper;
import com.lanritia.android.member.util.NumberUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HtmlCoupon implements Serializable{

	/**
	 * Fixed serialization id; changing it makes instances serialized under the current value
	 * unreadable.
	 */
	private static final long serialVersionUID = -8548029157690821640L;
	
	@Expose
	private String actId;
	
	@Expose
	private List<HtmlProductBean> temnProdResBeanList;
	
	@Expose
	private String campaignId;
	
	@Expose
	private String couponCode;
	
	@Expose
	private String orderLevel;
	
	@Expose
	private String orderNos;
	
	@Expose
	private String definitionId;
	
	@Expose
	private String type;//优惠券类型

	@Expose
	private String typeName;//优惠券名称 用于显示的优惠券名称
	
	@Expose
	private String title;
	
	@Expose
	private String desc;
	
	@Expose
	private String couponShortDesc;
	
	@Expose
	private String applicableShop;

	@Expose
	private String activityPoint;// 优惠金额
	
	/**
	 * Takes precedence over ration in getDiscountAmount whenever it parses to a positive number.
	 */
	@Expose
	private String discount;// 折扣金额
	
	/**
	 * getDiscountAmount reads this as the fraction of the base total still paid, so 0.8 saves 20
	 * percent.
	 */
	@Expose
	private String ration;//折扣率
	
	@Expose
	private Date appliedDate;
	
	@Expose
	private String applicableTime;
	
	@Expose
	private String applicableDesc;
	
	@Expose
	private String activeDesc;
	
	@Expose
	private String activeDay;
	
	private String validateStatus;
	@Expose
	private String dtlUrl;
	
	@Expose
	private List<HtmlProductBean> basicProds;

	@Expose
	private List<HtmlProductBean> plusProds;
	
	@Expose
	private List<HtmlProductBean> giftProds;
	
	/**
	 * The campaign builder also copies this same string as prodNum onto every basic product it
	 * builds.
	 */
	@Expose
	private String basicPrdAmt;
	
	@Expose
	private String usableNow;
	
	@Expose
	private String plusPrdAmt;
	
	@Expose
	private List<String> applicableChannels;
	
	@Expose
	private List<String> applicableTermCodes;
	
	@Expose
	private List<String> payTypes;
	
	@Expose
	private List<String> deliveryTypes;
	
	@Expose
	private String giftGroupId;
	
	/**
	 * 订单满多少
	 */
	@Expose
	private String consumePointsOfTheOrder;

 

	public static final String TAG="html_coupon_tag";

	/**
	 * The only validateStatus value for which isCouponValidate returns true; the comparison is
	 * exact and case-sensitive.
	 */
	public static final String VALIDATE_STATUS_SUCCESS="SUCCESS";
	
	
	public String getDefinitionId() {
		return definitionId;
	}

	public void setDefinitionId(String definitionId) {
		this.definitionId = definitionId;
	}

	public String getOrderLevel() {
		return orderLevel;
	}

	public void setOrderLevel(String orderLevel) {
		this.orderLevel = orderLevel;
	}

	public String getOrderNos() {
		return orderNos;
	}

	public void setOrderNos(String orderNos) {
		this.orderNos = orderNos;
	}

	public String getActId() {
		return actId;
	}

	public void setActId(String actId) {
		this.actId = actId;
	}

	public String getConsumePointsOfTheOrder() {
		return consumePointsOfTheOrder;
	}

	public void setConsumePointsOfTheOrder(String consumePointsOfTheOrder) {
		this.consumePointsOfTheOrder = consumePointsOfTheOrder;
	}

	public String getGiftGroupId() {
		return giftGroupId;
	}

	public void setGiftGroupId(String giftGroupId) {
		this.giftGroupId = giftGroupId;
	}

	/**
	 * Returns the amount taken off the order. A discount that parses positive is returned as it
	 * is, whatever the total. Otherwise a positive ration gives totalPriceByBase times (1 -
	 * ration). With neither positive the result is 0. Example: total 200, discount empty, ration
	 * 0.8 gives 200 * 0.2 = 40, while discount 15 gives 15.
	 */
	public double getDiscountAmount(double totalPriceByBase){
		double amount=0.00;
		double parsedDiscount = NumberUtil.getDouble(discount);
		if(parsedDiscount > 0){
			amount = parsedDiscount;
		}else{
			double parsedRation = NumberUtil.getDouble(ration);
			if(parsedRation > 0){
				amount = totalPriceByBase * (1-parsedRation);
			}
		}
		return amount;
	}

	
	public String getApplicableShop() {
		return applicableShop;
	}

	public void setApplicableShop(String applicableShop) {
		this.applicableShop = applicableShop;
	}

	public String getDtlUrl() {
		return dtlUrl;
	}

	public void setDtlUrl(String dtlUrl) {
		this.dtlUrl = dtlUrl;
	}

	public List<HtmlProductBean> getBasicProds() {
		return basicProds;
	}

	public void setBasicProds(List<HtmlProductBean> basicProds) {
		this.basicProds = basicProds;
	}

	public List<HtmlProductBean> getTemnProdResBeanList() {
		return temnProdResBeanList;
	}

	public void setTemnProdResBeanList(List<HtmlProductBean> temnProdResBeanList) {
		this.temnProdResBeanList = temnProdResBeanList;
	}

	/**
	 * 优惠券号
	 */
	public String getCouponCode() {
		return couponCode;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	/**
	 * Alias for basicProds: getProducts/setProducts and getBasicProds/setBasicProds read and write
	 * the same field.
	 */
	public List<HtmlProductBean> getProducts() {
		return basicProds;
	}

	public void setProducts(List<HtmlProductBean> products) {
		this.basicProds = products;
	}
	public List<HtmlProductBean> getPlusProds() {
		return plusProds;
	}

	public void setPlusProds(List<HtmlProductBean> plusProds) {
		this.plusProds = plusProds;
	}
	 
	public List<HtmlProductBean> getGiftProds() {
		return giftProds;
	}

	public void setGiftProds(List<HtmlProductBean> giftProds) {
		this.giftProds = giftProds;
	}

	/**
	 * 是否有效
	 */
	public String getValidateStatus() {
		return validateStatus;
	}

	public void setValidateStatus(String validateStatus) {
		this.validateStatus = validateStatus;
	}

	public String getApplicableTime() {
		return applicableTime;
	}

	public void setApplicableTime(String applicableTime) {
		this.applicableTime = applicableTime;
	}

	/**
	 * 基础商品总价
	 */
	public String getBasicPrdAmt() {
		return basicPrdAmt;
	}

	public void setBasicPrdAmt(String basicPrdAmt) {
		this.basicPrdAmt = basicPrdAmt;
	}

	/**
	 * 加价购商品总价
	 */
	public String getPlusPrdAmt() {
		return plusPrdAmt;
	}

	public void setPlusPrdAmt(String plusPrdAmt) {
		this.plusPrdAmt = plusPrdAmt;
	}

	/**
	 * 优惠金额
	 */
	public String getActivityPoint() {
		return activityPoint;
	}

	public void setActivityPoint(String activityPoint) {
		this.activityPoint = activityPoint;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
  

	/**
	 * 构建优惠券（预下单优惠券列表）
	 * @param bean
	 */
	public static HtmlCoupon buildHtmlCoupon(HtmlCoupon coupon,QueryPreOrderCouponListResBean bean){
		// Copies the coupon-list response onto coupon, creating a new instance when coupon is
		// null, and returns it; bean itself must not be null. The response's name becomes title,
		// couponDesc becomes desc, and useableNow becomes usableNow. validateStatus is cleared at
		// the end. Fields the response does not carry, such as the product lists, basic and plus
		// amounts and applicable time, keep whatever a reused coupon already held.
		if(coupon == null){
			coupon = new HtmlCoupon();
		}
		coupon.setActId(bean.getActId());
		coupon.setCampaignId(bean.getCampaignId());
		coupon.setOrderLevel(bean.getOrderLevel());
		coupon.setOrderNos(bean.getOrderNos());
		coupon.setDefinitionId(bean.getDefinitionId());
		coupon.setCouponCode(bean.getCouponCode());
		coupon.setTypeName(bean.getTypeName());
		coupon.setType(bean.getType());
		coupon.setTitle(bean.getName());
		coupon.setDesc(bean.getCouponDesc());
		coupon.setCouponShortDesc(bean.getCouponShortDesc());
		coupon.setApplicableShop(bean.getApplicableShop());
		//适用范围说明
		coupon.setApplicableDesc(bean.getApplicableDesc());
		//活动介绍
		coupon.setActiveDesc(bean.getActiveDesc());

		//是否立即可用
		coupon.setUsableNow(bean.getUseableNow());
		coupon.setApplicableChannels(bean.getApplicableChannels());
		coupon.setApplicableTermCodes(bean.getApplicableTermCodes());
		coupon.setDtlUrl(bean.getDtlUrl());

		//优惠券金额（活动积分）
		coupon.setActivityPoint(bean.getActivityPoint());
		//折扣金额
	    coupon.setDiscount(bean.getDiscount());
	    //折扣率
	    coupon.setRation(bean.getRation());

	    coupon.setPayTypes(bean.getPayTypes());
	    coupon.setDeliveryTypes(bean.getDeliveryTypes());

		//是否有效
		coupon.setValidateStatus(null);

		coupon.setConsumePointsOfTheOrder(bean.getConsumePointsOfTheOrder());
	    
		return coupon;
	}
 
	
	/**
	 * 构建优惠券（预下单活动信息）
	 * @param bean
	 */
	@Deprecated
	public static HtmlCoupon buildHtmlCoupon(HtmlCoupon coupon,PreOrderCampaignInfoResBean bean){
		 
		// Campaign variant of the builder. The campaign title fills both typeName and title. Each
		// basic or plus product id becomes a HtmlProductBean through getBean. Every basic entry
		// gets basicPrdAmt as its count, and every plus entry gets plusPrdAmt.
		if(coupon == null){
			coupon = new HtmlCoupon();
		} 
		coupon.setDtlUrl(bean.getDtlUrl());
		coupon.setTypeName(bean.getTitle());
		coupon.setTitle(bean.getTitle());
		coupon.setDesc(bean.getDesc());
		coupon.setCouponCode(bean.getCouponCode());
		
		 
			// A product list is replaced only when its id list is non-empty, so an empty or null
			// id list leaves a reused coupon's earlier products in place.
			if(bean.getBasicPrdIds()!=null&&bean.getBasicPrdIds().size()>0){
				List<HtmlProductBean> productBeans=new ArrayList<HtmlProductBean>();
				// Ids arrive as longs; getBean matches them against the string prdId of the detail
				// entries.
				for(long id:bean.getBasicPrdIds()){
					HtmlProductBean htmlBean = getBean(bean,id,bean.getBasicPrdAmt());
					productBeans.add(htmlBean);
				}
				coupon.setProducts(productBeans);
			}
			
			if(bean.getPlusPrdIds()!=null&&bean.getPlusPrdIds().size()>0){
				List<HtmlProductBean> productBeans=new ArrayList<HtmlProductBean>();
				for(long id:bean.getPlusPrdIds()){
					HtmlProductBean htmlBean = getBean(bean,id,bean.getPlusPrdAmt());
					productBeans.add(htmlBean);
				}
				coupon.setPlusProds(productBeans);
			}
		
		coupon.setApplicableTermCodes(bean.getApplicableTermCodes());
		coupon.setApplicableShop(bean.getApplicableShop());
		coupon.setApplicableTime(bean.getApplicableTime());
		
		coupon.setBasicPrdAmt(bean.getBasicPrdAmt());
		coupon.setPlusPrdAmt(bean.getPlusPrdAmt());
		coupon.setActivityPoint(bean.getActivityPoint());
		
		coupon.setType(bean.getType());
		coupon.setDiscount(bean.getDiscount());
	    coupon.setRation(bean.getRation());
	    
		coupon.setApplicableChannels(bean.getApplicableChannels());
		
		// Clearing the status makes isCouponValidate return false until a caller sets it to
		// SUCCESS.
		coupon.setValidateStatus(null);
	    
		return coupon;
	}
 
  

	/**
	 * Looks up the first detail entry whose prdId equals the id's decimal string (id 1024 matches
	 * "1024") and copies its name, picture, description, price, points and id. Only a match gets
	 * the passed amount as prodNum. Without a match the bean carries just the id, with every other
	 * field left null. getDetailBeanList() is iterated directly, so it must not be null.
	 */
	private static HtmlProductBean getBean(PreOrderCampaignInfoResBean bean,
			long basicId, String basicPrdAmt) {
		HtmlProductBean htmlProductBean = new HtmlProductBean();
		CampaignCouponDetailResBean innerData = null;
		for(CampaignCouponDetailResBean b:bean.getDetailBeanList()){
			if((basicId+"").equals(b.getPrdId())){
				innerData = b;
				break;
			}
		}
		if(innerData != null){
			htmlProductBean.setProdNum(basicPrdAmt);
			htmlProductBean.setImgUrl(innerData.getPicUrl());
			htmlProductBean.setProdName(innerData.getName());
			htmlProductBean.setProdDesc(innerData.getDesc());
			htmlProductBean.setPrice(innerData.getPrice());
			htmlProductBean.setConsumePoint(innerData.getPrdExchangePoint());
			htmlProductBean.setProdId(innerData.getPrdId());
			
			
			htmlProductBean.setObtainPoint(innerData.getPrdPoint());
		}else{
			
			htmlProductBean.setProdId(basicId+"");
		}
		return htmlProductBean;
		 
	}
	
	/**
	 * A null or empty status counts as invalid; otherwise only an exact match with
	 * VALIDATE_STATUS_SUCCESS is valid.
	 */
	public boolean isCouponValidate(){
		if(TextUtils.isEmpty(validateStatus)){
			return false;
		}else{
			return validateStatus.equals(VALIDATE_STATUS_SUCCESS);
		}
	}

	public List<String> getApplicableTermCodes() {
		return applicableTermCodes;
	}

	public void setApplicableTermCodes(List<String> applicableTermCodes) {
		this.applicableTermCodes = applicableTermCodes;
	}

	public String getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getRation() {
		return ration;
	}

	public void setRation(String ration) {
		this.ration = ration;
	}

	public List<String> getApplicableChannels() {
		return applicableChannels;
	}

	public void setApplicableChannels(List<String> applicableChannels) {
		this.applicableChannels = applicableChannels;
	}
	public String getCouponShortDesc() {
		return couponShortDesc;
	}

	public void setCouponShortDesc(String couponShortDesc) {
		this.couponShortDesc = couponShortDesc;
	}

	public String getApplicableDesc() {
		return applicableDesc;
	}

	public void setApplicableDesc(String applicableDesc) {
		this.applicableDesc = applicableDesc;
	}

	public String getActiveDesc() {
		return activeDesc;
	}

	public void setActiveDesc(String activeDesc) {
		this.activeDesc = activeDesc;
	}

	public String getActiveDay() {
		return activeDay;
	}

	public void setActiveDay(String activeDay) {
		this.activeDay = activeDay;
	}
	public String getUsableNow() {
		return usableNow;
	}

	public void setUsableNow(String usableNow) {
		this.usableNow = usableNow;
	}
 

	public Date getAppliedDate() {
		return appliedDate;
	}

	public void setAppliedDate(Date appliedDate) {
		this.appliedDate = appliedDate;
	}

	public List<String> getPayTypes() {
		return payTypes;
	}

	public void setPayTypes(List<String> payTypes) {
		this.payTypes = payTypes;
	}

	public List<String> getDeliveryTypes() {
		return deliveryTypes;
	}

	public void setDeliveryTypes(List<String> deliveryTypes) {
		this.deliveryTypes = deliveryTypes;
	}

	/**
	 * Converts each gift product through Y_Product.objectToBean in list order. A null coupon or a
	 * null or empty gift list yields a new empty list, never null.
	 */
	public static List<Y_Product> getGifByCoupon(HtmlCoupon coupon){
		List<Y_Product> products = new ArrayList<Y_Product>();
		if(coupon != null && coupon.getGiftProds() != null && coupon.getGiftProds().size()>0){
			for(HtmlProductBean prodBean:coupon.getGiftProds()){
				Y_Product ypro = Y_Product.objectToBean(prodBean);
				products.add(ypro);
			}
		}
		return products;
	}
	/**
	 * 获取优惠券可以购换的额外商品列表
	 * @param orders
	 * @param coupon
	 * @return
	 */
	public static List<Y_ShopCar_new> getPlusByCoupon(List<Y_ShopCar_new> orders,HtmlCoupon coupon){
	 
		// A null orders list is replaced by a new one, so callers must keep the returned list
		// rather than their argument. Each plus product goes through addProductToList with isGift
		// "2", the same flag getBasicByCoupon passes.
		if(orders == null){
			orders = new ArrayList<Y_ShopCar_new>();
		}
 
		if(coupon != null && coupon.getPlusProds() != null && coupon.getPlusProds().size()>0){
			for(HtmlProductBean prodBean:coupon.getPlusProds()){
 
				addProductToList(prodBean,coupon,orders,"2");
			}
		}
		
		return orders;
	}
	
	
	/**
	 * 获取优惠券可以购换的基础商品列表
	 * @param orders
	 * @param coupon
	 * @return
	 */
	public static List<Y_ShopCar_new> getBasicByCoupon(List<Y_ShopCar_new> orders,HtmlCoupon coupon){
	 
		// Same flow as getPlusByCoupon over basicProds, except that coupon is dereferenced without
		// a null check, so coupon must not be null.
		if(orders == null){
			orders = new ArrayList<Y_ShopCar_new>();
		}
 
		if(coupon.getBasicProds() != null && coupon.getBasicProds().size()>0){
			for(HtmlProductBean prodBean:coupon.getBasicProds()){
 
				addProductToList(prodBean,coupon,orders,"2");
			}
		}
		
		return orders;
	}

	/**
	 * Converts the product, stamps isGift on it and builds a cart entry whose only coupon code is
	 * this coupon's code. The new entry is appended only when CartHelper.addToShopList returns
	 * false. What happens to an entry already in orders is decided inside that helper.
	 */
	public static void addProductToList(HtmlProductBean prodBean, HtmlCoupon coupon,
			List<Y_ShopCar_new> orders, String isGift) {
		Y_Product ypro = Y_Product.objectToBean(prodBean);
		ypro.setIsGift(isGift);
		// The entry is built before the presence check and is simply dropped when the check
		// returns true.
		Y_ShopCar_new order = CartHelper.newShopCar(null, ypro);
		List<String> couponCodes = new ArrayList<String>();
		couponCodes.add(coupon.getCouponCode());
		order.setCouponCodes(couponCodes);
		// 已在购物车中的商品不重复添加
		if(CartHelper.addToShopList(orders, null, ypro))return;
		orders.add(order);
	}

}
