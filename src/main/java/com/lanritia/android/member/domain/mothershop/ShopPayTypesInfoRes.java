/*
 * Response describing a store's payment and delivery options. It holds lists of pay and delivery
 * type codes, a list of flagship store codes, the store's termCode and a list of Temn entries.
 * Codes are plain Strings, so callers compare them as text, for example "2" rather than 2. No list
 * field is initialized, so any list missing from the data reads as null.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mothershop.domain.comments.Temn;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class ShopPayTypesInfoRes extends BaseRes {

	@Expose
	private List<String> flagshipTermCodes;//免费配送的门店编码列表

	@Expose
	private List<String> payTypes;
    //1-pos端支付  2-微信支付  3-支付宝支付
	@Expose
	private List<String> deliverTypes;
    //Y-物流快递 N-门店自取
	@Expose
	private String termCode;//门店编码
	
	@Expose
	private List<Temn> shopInfoResBeans;//门店信息

	public List<String> getFlagshipTermCodes() {
		return flagshipTermCodes;
	}

	public void setFlagshipTermCodes(List<String> flagshipTermCodes) {
		this.flagshipTermCodes = flagshipTermCodes;
	}

	public List<String> getPayTypes() {
		return payTypes;
	}

	public void setPayTypes(List<String> payTypes) {
		this.payTypes = payTypes;
	}

	public List<String> getDeliverTypes() {
		return deliverTypes;
	}

	public void setDeliverTypes(List<String> deliverTypes) {
		this.deliverTypes = deliverTypes;
	}

	public String getTermCode() {
		return termCode;
	}

	public void setTermCode(String termCode) {
		this.termCode = termCode;
	}

	public List<Temn> getShopInfoResBeans() {
		return shopInfoResBeans;
	}

	public void setShopInfoResBeans(List<Temn> shopInfoResBeans) {
		this.shopInfoResBeans = shopInfoResBeans;
	}

	
}
