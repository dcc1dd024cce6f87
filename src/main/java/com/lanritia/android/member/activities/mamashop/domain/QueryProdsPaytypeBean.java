/*
 * Holds one payment group of the products pay-and-delivery response: a list of PaytypeBean
 * entries, each a pay type name with a status string, together with a list of SkuBean entries.
 * QueryProdsPaytypeWraper carries a list of these groups.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class QueryProdsPaytypeBean implements Serializable{

	private static final long serialVersionUID = -2367269489142895033L;

	@Expose
	private List<PaytypeBean> paytypeBeanList;
	
	@Expose
	private List<SkuBean> skuBeanList;
	private String tag;

	public List<PaytypeBean> getPaytypeBeanList() {
		return paytypeBeanList;
	}

	public void setPaytypeBeanList(List<PaytypeBean> paytypeBeanList) {
		this.paytypeBeanList = paytypeBeanList;
	}

	public List<SkuBean> getSkuBeanList() {
		return skuBeanList;
	}

	public void setSkuBeanList(List<SkuBean> skuBeanList) {
		this.skuBeanList = skuBeanList;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * Non-static inner class, so creating one from Java code needs an enclosing
	 * QueryProdsPaytypeBean, and each instance keeps a reference to that enclosing object.
	 */
	public class PaytypeBean implements Serializable{

		private static final long serialVersionUID = -5459846803695320750L;
		
		@Expose
		private String paytypeName;
		
		@Expose
		private String status;
		
		public String getPaytypeName() {
			return paytypeName;
		}

		public void setPaytypeName(String paytypeName) {
			this.paytypeName = paytypeName;
		}


		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}
		
		
	}
}
