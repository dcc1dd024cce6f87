/*
 * Keeps the state of the new submit-order screen for one SubmitOrderActivityNew. That state covers
 * the cart groups, receiver address, coupon, gift products, candidate and selected shops, server
 * responses, identity card and the current submit step. initShopCars must run first: it stores the
 * cart list and flags every cart with an empty shop as one where the user chooses the shop.
 * setSelectedShop then copies the chosen shop into those flagged carts, and checkStoreProducts
 * reports whether any exist. hasOnlinePayProduct and setHtmlCoupon read back through the
 * activity's orderState rather than through this object's fields.
 */
package com.lanritia.android.member.activities.mothershop;

import android.text.TextUtils;

import com.lanritia.android.member.activities.mamashop.bean.Y_Coupon;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;
import com.lanritia.android.member.activities.mamashop.bean.Y_ReceiverAddress;
import com.lanritia.android.member.activities.mamashop.bean.Y_Shop;
import com.lanritia.android.member.activities.mamashop.bean.Y_ShopCar_new;
import com.lanritia.android.member.activities.mamashop.domain.QueryPreOrderCouponListRes;
import com.lanritia.android.member.activities.mamashop.domain.QueryProdsPayAndDeliveryRes;
import com.lanritia.android.member.activities.mothershop.bean.Info4SubmitOrder;
import com.lanritia.android.member.activities.mothershop.domain.HtmlCoupon;
import com.lanritia.android.member.activities.user.netbean.bean.IdentityCardResBean;
import com.lanritia.android.member.domain.mothershop.GetRecptAddressRes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 保留提交订单页面的界面状态
 */
class SubmitOrderState2 {
	/**
	 * Used to reach activity.orderState, which hasOnlinePayProduct and setHtmlCoupon read instead
	 * of this object's own fields.
	 */
	final SubmitOrderActivityNew activity;
	/**
	 * 根据购物车列表计算出的品牌商品标记
	 */
	private boolean hasBrandProduct;
	/**
	 * 购物车列表
	 */
	List<Y_ShopCar_new> shopCars;

	private List<Y_ShopCar_new> sortedShopCars;

	/**
	 * Gift products. setHtmlCoupon replaces this list with the gifts from the coupon unless the
	 * submit step is 10.
	 */
	private List<Y_Product> products;
	/**
	 * 接收人地址
	 */
	private Y_ReceiverAddress receiverAddress;
	/**
	 * 购物车备注
	 */
	private String remark;
	/**
	 * 选中的优惠券
	 */
	private Y_Coupon coupon;
	/**
	 * 可选取的收货店铺
	 */
	private List<Y_Shop> shops;
	/**
	 * 选中的店铺，可为空
	 */
	private Y_Shop selectedShop;

	private boolean confirmed;

	private GetRecptAddressRes recptAddressRes;

	private QueryPreOrderCouponListRes couponListRes;

	private HtmlCoupon htmlCoupon;

	private QueryProdsPayAndDeliveryRes payAndDeliveryRes;

	/**
	 * 提交订单请求参数
	 */
	Info4SubmitOrder submitOrderInfo;

	private int count;

	private String message;

	/**
	 * 当前提交到哪一步
	 */
	int submitStep;

	/**
	 * 身份证信息
	 */
	private IdentityCardResBean identityCard;

	/**
	 * The selected ids are only stored and returned here; nothing in this class reads them.
	 */
	private List<String> selectedIds;

	/**
	 * 购物车中有没有门店的商品(需要用户选择门店)
	 */
	private boolean storeProducts;

	/**
	 * All fields other than the step and the brand flag start out null or false. Getters such as
	 * getShopCars therefore return null until their setters, or initShopCars, have run.
	 */
	public SubmitOrderState2(SubmitOrderActivityNew activity) {
		this.activity = activity;
		this.submitStep = 0;
		this.hasBrandProduct = false;
	}

	public List<String> getSelectedIds() {
		return selectedIds;
	}

	public void setSelectedIds(List<String> selectedIds) {
		this.selectedIds = selectedIds;
	}

	/**
	 * 是否有在线支付的商品
	 */
	public boolean hasOnlinePayProduct() {
		// Loops over the carts of activity.orderState, which must already have been set up by
		// initShopCars. It returns true at the first packet product whose pay type is exactly
		// "online". Carts with a null or empty packet list are skipped.
		for (Y_ShopCar_new packet_product : activity.orderState.getShopCars()) {
			if (packet_product.getPackets() != null && packet_product.getPackets().size() > 0) {
				for (Y_Product p : packet_product.getPackets()) {
					// The isEmpty check lets a null pay type be skipped before equals is called.
					if (!(TextUtils.isEmpty(p.getPayType())) && p.getPayType().equals("online")) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public List<Y_Product> getProducts() {
		return products;
	}

	public void setProducts(List<Y_Product> products) {
		this.products = products;
	}

	public List<Y_ShopCar_new> getSortedShopCars() {
		return sortedShopCars;
	}

	public void setSortedShopCars(List<Y_ShopCar_new> sortedShopCars) {
		this.sortedShopCars = sortedShopCars;
	}

	public QueryPreOrderCouponListRes getCouponListRes() {
		return couponListRes;
	}

	public void setCouponListRes(QueryPreOrderCouponListRes couponListRes) {
		this.couponListRes = couponListRes;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public HtmlCoupon getHtmlCoupon() {
		return htmlCoupon;
	}

	public void setHtmlCoupon(HtmlCoupon htmlCoupon) {
		this.htmlCoupon = htmlCoupon;
		// At step 10 the gift product list is left as it is. The coupon itself is always replaced.
		if (activity.orderState.submitStep != 10) {
			setProducts(HtmlCoupon.getGifByCoupon(htmlCoupon));
		}
		setCoupon(Y_Coupon.objectToBean(htmlCoupon));
	}

	public Y_Shop getSelectedShop() {
		return selectedShop;
	}

	public int getSubmitStep() {
		return submitStep;
	}

	public void setSubmitStep(int submitStep) {
		this.submitStep = submitStep;
	}

	/**
	 * 检查购物车中是否有待选门店的商品
	 */
	public void checkStoreProducts(List<Y_ShopCar_new> shopCars) {
		// Reset first, so the result depends only on the list passed in now and not on an earlier
		// call. This reads the parameter, not the stored shopCars field.
		storeProducts = false;
		for (Y_ShopCar_new shopCar : shopCars) {
			if (shopCar.isUserChoic()) {
				storeProducts = true;
			}
		}
	}

	public boolean hasStoreProducts() {
		return storeProducts;
	}

	/**
	 * 没有收货地址时，只有全部是门店商品(可以自提)才能查询支付和配送方式
	 */
	public boolean canQueryPayAndDelivery() {
		return isOnlyStore();
	}

	public boolean isOnlyStore() {
		// Depends on the stored shopCars field, so initShopCars should have run before this is
		// called.
		return Y_ShopCar_new.getOnlyStore(shopCars);
	}

	public Y_ReceiverAddress getReceiverAddress() {
		return receiverAddress;
	}

	public void setReceiverAddress(Y_ReceiverAddress receiverAddress) {
		this.receiverAddress = receiverAddress;
	}

	public boolean getHasBrandProduct() {
		return this.hasBrandProduct;
	}

	/**
	 * 根据购物车列表更新hasBrandProduct值
	 * 
	 * @param shopCars
	 */
	public void updateBrandProduct(List<Y_ShopCar_new> shopCars) {
		// Recomputed from the passed list on every call, replacing the previous value rather than
		// adding to it.
		this.hasBrandProduct = Y_ShopCar_new.hasBiostime(shopCars);
	}

	public List<Y_ShopCar_new> getShopCars() {
		return shopCars;
	}

	public void initShopCars(List<Y_ShopCar_new> shopCars) {
		// A null argument is replaced with an empty list, so getShopCars never returns null after
		// this call.
		if (shopCars == null) {
			shopCars = new ArrayList<Y_ShopCar_new>();
		}
		this.shopCars = shopCars;
		for (int i = 0; i < this.shopCars.size(); i++) {
			Y_ShopCar_new shopCar = this.shopCars.get(i);
			// A cart with no shop becomes one where the user picks the shop. For example, if two
			// of three carts have no shop, both are flagged, and a later setSelectedShop fills
			// just those two.
			if (shopCar.isShopEmpty()) {
				shopCar.setUserChoic(true);
			}
		}
	}

	public Y_Coupon getCoupon() {
		return coupon;
	}

	public void setCoupon(Y_Coupon coupon) {
		this.coupon = coupon;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public List<Y_Shop> getShops() {
		return shops;
	}

	public void setShops(List<Y_Shop> shops) {
		this.shops = shops;
	}

	public boolean getConfirmed() {
		return this.confirmed;
	}

	public void setConfirmed(boolean confirmed) {
		this.confirmed = confirmed;
	}

	/**
	 * 设置选中店铺的同时，要把店铺赋值到每个用户选中的子单中
	 * 
	 * @param selectedShop
	 */
	public void setSelectedShop(Y_Shop selectedShop) {
		this.selectedShop = selectedShop;
		// Walks the stored shopCars field, so initShopCars must have run before this. Carts that
		// are not flagged keep their own shop, and a null selectedShop is passed on to every
		// flagged cart.
		for (int i = 0; i < this.shopCars.size(); i++) {
			Y_ShopCar_new shopCar = this.shopCars.get(i);
			if (shopCar.isUserChoic()) {
				shopCar.setShop(selectedShop);
			}
		}
	}

	public QueryProdsPayAndDeliveryRes getPayAndDeliveryRes() {
		return payAndDeliveryRes;
	}

	public void setPayAndDeliveryRes(QueryProdsPayAndDeliveryRes payAndDeliveryRes) {
		this.payAndDeliveryRes = payAndDeliveryRes;
	}

	public Info4SubmitOrder getSubmitOrderInfo() {
		return submitOrderInfo;
	}

	public void setSubmitOrderInfo(Info4SubmitOrder submitOrderInfo) {
		this.submitOrderInfo = submitOrderInfo;
	}

	public IdentityCardResBean getIdentityCard() {
		return identityCard;
	}

	public void setIdentityCard(IdentityCardResBean identityCard) {
		this.identityCard = identityCard;
	}
}
