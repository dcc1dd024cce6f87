/*
 * Response with the basic information for a pre-order screen: payment and delivery promotion text
 * lists, a receiving address bean and an identity card bean. Each is exposed for the response
 * parser and has no default.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.user.netbean.bean.IdentityCardResBean;
import com.lanritia.android.member.bean.mothershop.RecptAddrResBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class PreOrderBasicInfoRes extends BaseRes {

	/**
	 * The payment and delivery descriptions are separate lists, so each can be shown in its own
	 * section. Either may be null if it is absent.
	 */
	@Expose
	private List<String> payPromotionDescs;

	@Expose
	private List<String> deliveryPromotionDescs;

	/**
	 * The address and ID card beans come back as nested objects; either is null when the response
	 * does not include it.
	 */
	@Expose
	private RecptAddrResBean recptAddrResBean;
	@Expose
	private IdentityCardResBean identityCardResBean;

	public List<String> getPayPromotionDescs() {
		return payPromotionDescs;
	}

	public void setPayPromotionDescs(List<String> payPromotionDescs) {
		this.payPromotionDescs = payPromotionDescs;
	}

	public List<String> getDeliveryPromotionDescs() {
		return deliveryPromotionDescs;
	}

	public void setDeliveryPromotionDescs(List<String> deliveryPromotionDescs) {
		this.deliveryPromotionDescs = deliveryPromotionDescs;
	}

	public RecptAddrResBean getRecptAddrResBean() {
		return recptAddrResBean;
	}

	public void setRecptAddrResBean(RecptAddrResBean recptAddrResBean) {
		this.recptAddrResBean = recptAddrResBean;
	}

	public IdentityCardResBean getIdentityCardResBean() {
		return identityCardResBean;
	}

	public void setIdentityCardResBean(IdentityCardResBean identityCardResBean) {
		this.identityCardResBean = identityCardResBean;
	}

}
