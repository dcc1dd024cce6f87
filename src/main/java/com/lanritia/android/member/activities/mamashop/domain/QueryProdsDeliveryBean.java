/*
 * Holds a list of delivery options, a list of SkuBean and a tag string, and is Serializable. Only
 * the two lists carry @Expose. With an expose-only Gson setup, tag is neither read from JSON nor
 * written to it, but Java serialization still keeps it.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class QueryProdsDeliveryBean implements Serializable{

	private static final long serialVersionUID = 1L;

	@Expose
	private List<DeliveryBean> deliveryBeanList;

	@Expose
	private List<SkuBean> skuBeanList;
	private String tag;

	public List<DeliveryBean> getDeliveryBeanList() {
		return deliveryBeanList;
	}

	public void setDeliveryBeanList(List<DeliveryBean> deliveryBeanList) {
		this.deliveryBeanList = deliveryBeanList;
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
	 * A nested static type, so it serializes without an outer instance. status is a string whose
	 * values this class does not interpret.
	 */
	public static class DeliveryBean implements Serializable{

		private static final long serialVersionUID = 1L;

		@Expose
		private String deliveryName;

		@Expose
		private String status;

		public String getDeliveryName() {
			return deliveryName;
		}

		public void setDeliveryName(String deliveryName) {
			this.deliveryName = deliveryName;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}
	}
}
