/*
 * Response holding a list of TraceOrderFormBean entries and a nextStatus string. It implements
 * Serializable so it can go through Java serialization, which succeeds only if the list's elements
 * are serializable too.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.mothershop.TraceOrderFormBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.io.Serializable;
import java.util.List;

/**
 * 订单跟随返回数据类
 * */
public class TraceUserOrdFormResV200 extends BaseRes implements Serializable {

	@Expose
	private List<TraceOrderFormBean> orderFormList;
	@Expose
	private String nextStatus;
	

	public String getNextStatus() {
		return nextStatus;
	}

	public void setNextStatus(String nextStatus) {
		this.nextStatus = nextStatus;
	}

	public List<TraceOrderFormBean> getOrderFormList() {
		return orderFormList;
	}

	public void setOrderFormList(List<TraceOrderFormBean> orderFormList) {
		this.orderFormList = orderFormList;
	}

	/**
	 * Renders as TraceUserOrdFormResV200 [nextStatus=X, orderFormList=[...]], with the list shown
	 * through its own toString and null fields shown as null.
	 */
	@Override
	public String toString() {
		return "TraceUserOrdFormResV200 [nextStatus=" + nextStatus
				+ ", orderFormList=" + orderFormList + "]";
	}
	

}
