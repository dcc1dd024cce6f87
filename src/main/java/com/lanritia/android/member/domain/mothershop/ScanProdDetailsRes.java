/*
 * Response for a scanned product, with name, id, price, obtainPoint and content strings plus a
 * list of ProdPicBean pictures. getSmallImgUrls and getImgUrls each walk that list and build a new
 * ArrayList holding one URL per picture, in list order.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.mothershop.ProdPicBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.ArrayList;
import java.util.List;

/**返回产品扫码下请求的数据的返回数据
 *
 */
public class ScanProdDetailsRes extends BaseRes{

	@Expose
	private String content;
	@Expose
	private String obtainPoint;
	@Expose
	private String price;
	@Expose
	private String prodId;
	@Expose
	private String prodName;
	/**
	 * Starts as an empty list, so on a fresh instance both URL helpers return empty lists. Their
	 * null branch is reached only after this field has been set to null.
	 */
	@Expose
	private List<ProdPicBean> temnProdResBeanList = new ArrayList<ProdPicBean>();
	
	
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getObtainPoint() {
		return obtainPoint;
	}
	public void setObtainPoint(String obtainPoint) {
		this.obtainPoint = obtainPoint;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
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
	public List<ProdPicBean> getTemnProdResBeanList() {
		return temnProdResBeanList;
	}
	public void setTemnProdResBeanList(List<ProdPicBean> temnProdResBeanList) {
		this.temnProdResBeanList = temnProdResBeanList;
	}
	
	/**
	 * Returns null, not an empty list, when the picture list is null. For example, two pictures
	 * give a two-element list of their getSmlImgUrl values. Because the list is new on each call,
	 * changing it does not change the pictures.
	 */
	public ArrayList<String> getSmallImgUrls() {
		
		if (null != temnProdResBeanList) {
			ArrayList<String> mGallery = new ArrayList<String>();
			for (ProdPicBean temnProdResBean : temnProdResBeanList) {
				mGallery.add(temnProdResBean.getSmlImgUrl());
			}
			return mGallery;
		}else {
			return null;
		}
	}
	
	/**
	 * Same walk as getSmallImgUrls but collects getImgUrl instead, so index i in both lists refers
	 * to the same picture.
	 */
	public ArrayList<String> getImgUrls() {
		if (null != temnProdResBeanList) {
			ArrayList<String> mGallery = new ArrayList<String>();
			for (ProdPicBean temnProdResBean : temnProdResBeanList) {
				mGallery.add(temnProdResBean.getImgUrl());
			}
			return mGallery;
		}else {
			return null;
		}
	}
	
}
