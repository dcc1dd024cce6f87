/*
 * Carries the result of a products pay-and-delivery query as a BaseRes subclass: one wrapper of
 * pay-type groups, one wrapper of delivery groups, a list of conflicting SkuBean entries, the
 * selected pay type and delivery descriptions, online and offline prices as text, and a list of
 * pay type strings. No field has an initializer, so each getter returns null until its field is
 * filled. Nothing here links the two wrappers or checks the prices; it only stores what it
 * receives.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class QueryProdsPayAndDeliveryRes extends BaseRes{

	private static final long serialVersionUID = -6028328188547900931L;
	
	/**
	 * Resolves to the simple class name, QueryProdsPayAndDeliveryRes, fixed when the class loads.
	 */
	public static final String TAG = QueryProdsPayAndDeliveryRes.class.getSimpleName();
	
	@Expose
	private QueryProdsPaytypeWraper paytypeWraper;

	@Expose
	private QueryProdsDeliveryWraper deliveryWraper;

	@Expose
	private List<SkuBean> conflictSkuList;

	@Expose
	private String selectedPaytypeDesc;

	@Expose
	private String selectedDeliveryDesc;

	/**
	 * Both prices stay Strings; any numeric use needs parsing by the caller, which must also
	 * handle null.
	 */
	@Expose
	private String onlinePrice;

	@Expose
	private String offlinePrice;
	
	@Expose
	private List<String> shopsSuportPaytypeList;
	
	public List<String> getShopsSuportPaytypeList() {
		return shopsSuportPaytypeList;
	}

	public void setShopsSuportPaytypeList(List<String> shopsSuportPaytypeList) {
		this.shopsSuportPaytypeList = shopsSuportPaytypeList;
	}

	public QueryProdsDeliveryWraper getDeliveryWraper() {
		return deliveryWraper;
	}

	public void setDeliveryWraper(QueryProdsDeliveryWraper deliveryWraper) {
		this.deliveryWraper = deliveryWraper;
	}

	public QueryProdsPaytypeWraper getPaytypeWraper() {
		return paytypeWraper;
	}

	public void setPaytypeWraper(QueryProdsPaytypeWraper paytypeWraper) {
		this.paytypeWraper = paytypeWraper;
	}
	
	public List<SkuBean> getConflictSkuList() {
		return conflictSkuList;
	}

	public void setConflictSkuList(List<SkuBean> conflictSkuList) {
		this.conflictSkuList = conflictSkuList;
	}

	public String getSelectedPaytypeDesc() {
		return selectedPaytypeDesc;
	}

	public void setSelectedPaytypeDesc(String selectedPaytypeDesc) {
		this.selectedPaytypeDesc = selectedPaytypeDesc;
	}

	public String getSelectedDeliveryDesc() {
		return selectedDeliveryDesc;
	}

	public void setSelectedDeliveryDesc(String selectedDeliveryDesc) {
		this.selectedDeliveryDesc = selectedDeliveryDesc;
	}

	public String getOnlinePrice() {
		return onlinePrice;
	}

	public void setOnlinePrice(String onlinePrice) {
		this.onlinePrice = onlinePrice;
	}

	public String getOfflinePrice() {
		return offlinePrice;
	}

	public void setOfflinePrice(String offlinePrice) {
		this.offlinePrice = offlinePrice;
	}
}
