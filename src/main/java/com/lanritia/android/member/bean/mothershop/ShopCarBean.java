/*
 * Holds one store's cart entry: store details, the products bought there, and lists of delivery
 * options, pay types and coupon codes. The count, total and points getters recompute their values
 * from the product list on every call and overwrite the stored fields, so values given to setCount
 * or setTotal are lost at the next read. Two static factories build entries: buildShopCarBean
 * wraps a single product as a one-item entry, and getAgainShopCardBeanList turns a reorder
 * response into one such entry per product, stamping the response's store details on each.
 * compareTo orders entries by store code.
 */
package com.lanritia.android.member.bean.mothershop;

import android.text.TextUtils;

import com.lanritia.android.member.domain.mothershop.UserAgainByRes;
import com.lanritia.android.member.util.NumberUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopCarBean implements Serializable, Comparable {
	private List<String> deliveryList;
	private List<String> payTypeList;

	public List<String> getDeliveryList() {
		return deliveryList;
	}

	public void setDeliveryList(List<String> deliveryList) {
		this.deliveryList = deliveryList;
	}

	public List<String> getPayTypeList() {
		return payTypeList;
	}

	public void setPayTypeList(List<String> payTypeList) {
		this.payTypeList = payTypeList;
	}


	private String temnCode;//门店码
	private String temnAddress;
	private String temnPhone;
	private String temnName;
	private int delivery;
    private String cartId;
	public int getDelivery() {
		return delivery;
	}

	public void setDelivery(int delivery) {
		this.delivery = delivery;
	}

	public String getTemnAddress() {
		// Store getters return an empty string instead of null, so callers can show or compare
		// them without null checks.
		return temnAddress==null?"":temnAddress;
	}


    public String getCartId() {
        return cartId;
    } 

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setTemnAddress(String temnAddress) {
		this.temnAddress = temnAddress;
	}

	public String getTemnPhone() {
		return temnPhone==null?"":temnPhone;
	}

	public void setTemnPhone(String temnPhone) {
		this.temnPhone = temnPhone;
	}

	private int count;// 总数量
	private float total;// 总价
	private List<ProdBean> ProdBeanlList;
	private String isGift;//是否支持赠送
	public String getTemnCode() {
		return temnCode==null?"":temnCode;
	}

	public void setTemnCode(String temnCode) {
		this.temnCode = temnCode;
	}

	public String getTemnName() {
		return temnName==null?"":temnName;
	}

	public void setTemnName(String temnName) {
		this.temnName = temnName;
	}

	/**
	 * Sums the product quantities, for example counts 2 and 3 give 5; the product list must be set
	 * first, or the loop throws a NullPointerException.
	 */
	public int getCount() {
		count = 0;
		for (int i = 0; i < ProdBeanlList.size(); i++) {
			count = count + ProdBeanlList.get(i).getProdCount();
		}
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Each product adds quantity times price, narrowed to float: 2 at 1.5 plus 1 at 4 gives 7.0.
	 */
	public float getTotal() {
		total = 0;
		for (int i = 0; i < ProdBeanlList.size(); i++) {
			total = (float) (total + ProdBeanlList.get(i).getProdCount() * ProdBeanlList.get(i).getPrice());
		}
		return total;
	}
	
	/**
	 * Sums each product's obtain points times its quantity as an int, returned as float; 10 points
	 * with count 2 plus 5 points with count 1 gives 25.
	 */
	public float getTotalObtainPoint(){
		int result=0;
		// A point string that is not a number, or a missing list, ends the loop silently, and the
		// sum collected so far is returned.
		try {
			for(int i=0;i<ProdBeanlList.size();i++){
				int count=ProdBeanlList.get(i).getProdCount();
				result=result+Integer.parseInt(ProdBeanlList.get(i).getObtainPoint())*count;
			}
		} catch (Exception e) {
			
		}
		return result;
	}

	public void setTotal(float total) {
		this.total = total;
	}

	public List<ProdBean> getProdBeanlList() {
		return ProdBeanlList;
	}

	public void setProdBeanlList(List<ProdBean> prodBeanlList) {
		ProdBeanlList = prodBeanlList;
	}

	private List<String> couponCodes;

	public List<String> getCouponCodes() {
		return couponCodes;
	}

	public void setCouponCodes(List<String> couponCodes) {
		this.couponCodes = couponCodes;
	}

	public String getIsGift() {
		return isGift;
	}

	public void setIsGift(String isGift) {
		this.isGift = isGift;
	}
	
	/**
	 * 立即购买时的构建方式
	 */
	public static ShopCarBean buildShopCarBean(BuyProdResBean buyProdResBean) {
		ShopCarBean shopCarBean = new ShopCarBean();
		ProdBean prodBean = new ProdBean();
		// An empty quantity defaults to 1; a non-numeric one throws NumberFormatException.
		prodBean.setProdCount(Integer.parseInt(TextUtils.isEmpty(buyProdResBean.getQuty()) ? "1" : buyProdResBean.getQuty()));
		// Null fields are skipped so the product keeps its default values rather than being set to
		// null.
		if (null != buyProdResBean.getIsBuyAble()) {
			prodBean.setIsBuyAble(buyProdResBean.getIsBuyAble());
		}
		if (null != buyProdResBean.getNewPrice()) {
			prodBean.setPrice(NumberUtil.getDouble(buyProdResBean.getNewPrice()));
		}
		prodBean.setProdName(buyProdResBean.getProdName());
		prodBean.setProdId(buyProdResBean.getProdId());
		prodBean.setPrdType(buyProdResBean.getPrdType());
		List<ProdPicBean> prodPicBeanList = new ArrayList<ProdPicBean>();
		ProdPicBean prodPicBean = new ProdPicBean();
		// The same image URL serves as both the full and the small picture.
		prodPicBean.setImgUrl(buyProdResBean.getImgUrl());
		prodPicBean.setSmlImgUrl(buyProdResBean.getImgUrl());
		prodPicBeanList.add(prodPicBean);
		prodBean.setTemnProdResBeanList(prodPicBeanList);

		List<ProdBean> prodBeanList = new ArrayList<ProdBean>();
		prodBeanList.add(prodBean);
		shopCarBean.setProdBeanlList(prodBeanList);
		shopCarBean.setCartId(buyProdResBean.getCartId());
		return shopCarBean;
	}

	/**
	 * 再次购买的构建方式
	 */
	public static List<ShopCarBean> getAgainShopCardBeanList(
			UserAgainByRes userAgainByRes) {
		List<ShopCarBean> result = new ArrayList<ShopCarBean>();
		// A null response yields an empty list.
		if (null != userAgainByRes) {
			List<BuyProdResBean> buyProdResBeanList = userAgainByRes
					.getPrdList();
			// The product list must not be null, since isEmpty is called on it directly.
			if (!buyProdResBeanList.isEmpty()) {
				ShopCarBean shopCarBean = null;
				for (BuyProdResBean buyProdResBean : buyProdResBeanList) {
					// Each product becomes its own entry, so a store with three products produces
					// three entries sharing the same store fields.
					shopCarBean = ShopCarBean.buildShopCarBean(buyProdResBean);
					shopCarBean.setTemnCode(userAgainByRes.getTemnCode());
					shopCarBean.setTemnName(userAgainByRes.getTemnName());
                    shopCarBean.setTemnAddress(userAgainByRes.getTemnAddress());
                    shopCarBean.setTemnPhone(userAgainByRes.getTelPhone());
					result.add(shopCarBean);
				}
			}
		}
		return result;

	}

	@Override
	public int compareTo(Object another) {
		int result = 0;
		if (another instanceof ShopCarBean) {
			ShopCarBean shopCarBean = (ShopCarBean) another;

			// If either store code is empty, the result stays 0 and the two entries count as
			// equal.
			if (!TextUtils.isEmpty(shopCarBean.getTemnCode())
					&& !TextUtils.isEmpty(this.temnCode)) {
				result = this.temnCode.compareTo(shopCarBean.getTemnCode());
			}
		} else {
			// Any object that is not a ShopCarBean is reported as greater than this one.
			result = -1;
		}

		return result;
	}


}
