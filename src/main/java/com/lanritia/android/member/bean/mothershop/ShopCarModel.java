/*
 * Holds a shop's goods, order id and pickup address; count and total are recomputed from
 * goodsModelList on each read, replacing anything stored through setCount or setTotal, so the
 * goods list must be set before either getter is called.
 */
package com.lanritia.android.member.bean.mothershop;

import java.util.List;

public class ShopCarModel {
	private String shopTitle;
	private int count;//总数量
	private float total;//总价
	private List<GoodsModel> goodsModelList;
	private long orderID;
	private String takeGoodsAddress;

	public String getShopTitle() {
		return shopTitle;
	}

	public void setShopTitle(String shopTitle) {
		this.shopTitle = shopTitle;
	}

	public int getCount() {
		count=0;
		// Adds up the goods counts, for example 1 and 4 give 5.
		for(int i=0;i<goodsModelList.size();i++){
		count=count+goodsModelList.get(i).getGoodsCount();	
		}
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public float getTotal() {
		//将所有的商品价格之和计算出来
		total = 0;
		for(int i=0;i<goodsModelList.size();i++){
		// Each item adds count times unit price: 2 at 3.0 plus 1 at 5.0 gives 11.0.
		total=total+goodsModelList.get(i).getGoodsCount()*goodsModelList.get(i).getPriceUnit();	
		}
		return total;
	}
	

	public void setTotal(float total) {
		this.total = total;
	}

	public List<GoodsModel> getGoodsModelList() {
		return goodsModelList;
	}

	public void setGoodsModelList(List<GoodsModel> goodsModelList) {
		this.goodsModelList = goodsModelList;
	}

	public long getOrderID() {
		return orderID;
	}

	public void setOrderID(long orderID) {
		this.orderID = orderID;
	}

	public String getTakeGoodsAddress() {
		return takeGoodsAddress;
	}

	public void setTakeGoodsAddress(String takeGoodsAddress) {
		this.takeGoodsAddress = takeGoodsAddress;
	}

}
