/*
 * Response describing an order's comment state: an order id, a terminal code, a shop status and
 * one PrdStatus entry per product. buildOrderCommentBeanList turns that response into a flat list
 * of OrderCommentBean, one per product, each paired with the order id and terminal code.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.ArrayList;
import java.util.List;

public class QueryOrderCommentRes extends BaseRes {

	/**
	 * Fixed serialization id for this class.
	 */
	private static final long serialVersionUID = 5512823838940670632L;

	public QueryOrderCommentRes() {
	}

	@Expose
	private String ordId;
	@Expose
	private String termnCode;
	@Expose
	private String shopStatus;
	@Expose
	private List<PrdStatus> prdStatus;

	/**
	 * A non-static inner class that holds one product's id, comment status, image, name, model
	 * value and price, all as strings.
	 */
	public class PrdStatus {
		@Expose
		private String prdId;
		@Expose
		private String status;
		@Expose
		private String prdImg;
		@Expose
		private String prdName;
		@Expose
		private String modelValue;
		@Expose
		private String price;

		public String getPrdId() {
			return this.prdId;
		}

		public void setPrdId(String prdId) {
			this.prdId = prdId;
		}

		public String getStatus() {
			return this.status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getPrdImg() {
			return this.prdImg;
		}

		public void setPrdImg(String prdImg) {
			this.prdImg = prdImg;
		}

		public String getPrdName() {
			return this.prdName;
		}

		public void setPrdName(String prdName) {
			this.prdName = prdName;
		}

		public String getModelValue() {
			return this.modelValue;
		}

		public void setModelValue(String modelValue) {
			this.modelValue = modelValue;
		}

		public String getPrice() {
			return this.price;
		}

		public void setPrice(String price) {
			this.price = price;
		}
	}

	public String getOrdId() {
		return this.ordId;
	}

	public void setOrdId(String ordId) {
		this.ordId = ordId;
	}

	public String getTermnCode() {
		return this.termnCode;
	}

	public void setTermnCode(String termnCode) {
		this.termnCode = termnCode;
	}

	public String getShopStatus() {
		return this.shopStatus;
	}

	public void setShopStatus(String shopStatus) {
		this.shopStatus = shopStatus;
	}

	public List<PrdStatus> getPrdStatus() {
		return this.prdStatus;
	}

	public void setPrdStatus(List<PrdStatus> prdStatus) {
		this.prdStatus = prdStatus;
	}


	/**
	 * The argument must not be null, because its getters are called directly. The result is always
	 * a new list. With three PrdStatus entries it holds three beans, each built from the same
	 * order id and terminal code.
	 */
	public static List<OrderCommentBean> buildOrderCommentBeanList(QueryOrderCommentRes queryOrderCommentRes){
		List<OrderCommentBean> orderCommentBeanList=new ArrayList<OrderCommentBean>();
		List<PrdStatus> prdStatusList=queryOrderCommentRes.getPrdStatus();
		// A missing product list gives an empty result instead of an exception.
		if(prdStatusList!=null)
		{
			for(PrdStatus each : prdStatusList)
			{
				// Each bean is given the order-level id and terminal code together with its own
				// product entry, so the order data is repeated in every bean.
				OrderCommentBean obj=new OrderCommentBean(queryOrderCommentRes.getOrdId(),queryOrderCommentRes.getTermnCode(),each);
				orderCommentBeanList.add(obj);
			}
		}
		return orderCommentBeanList;
	}

}
