/*
 * Request holding the checkout inputs used to ask which delivery terms an order can take: coupon
 * code, preferred delivery type, delivery address, city and province codes, and the cart contents.
 * Each value is a plain String with a getter and setter, and nothing is validated here.
 */
package com.lanritia.android.member.domain.mothershop;

import com.lanritia.android.member.domain.base.BaseReq;

public class CanDispatchOrderTermsReq extends BaseReq
{
    private String couponCode;

    private String preferDeliveryType;

    private String deliveryAddr;

    private String cityCode;

    private String provCode;

    /**
     * jsonSppCarCtn carries the cart contents as ready-made JSON text, so the caller serializes
     * the cart before setting it.
     */
    private String jsonSppCarCtn;
    
	public String getJsonSppCarCtn() {
		return jsonSppCarCtn;
	}

	public void setJsonSppCarCtn(String jsonSppCarCtn) {
		this.jsonSppCarCtn = jsonSppCarCtn;
	}

	public String getCouponCode()
	{
		return couponCode;
	}

	public void setCouponCode(String couponCode)
	{
		this.couponCode = couponCode;
	}

	public String getPreferDeliveryType()
	{
		return preferDeliveryType;
	}

	public void setPreferDeliveryType(String preferDeliveryType)
	{
		this.preferDeliveryType = preferDeliveryType;
	}

	public String getDeliveryAddr()
	{
		return deliveryAddr;
	}

	public void setDeliveryAddr(String deliveryAddr)
	{
		this.deliveryAddr = deliveryAddr;
	}

	public String getCityCode()
	{
		return cityCode;
	}

	public void setCityCode(String cityCode)
	{
		this.cityCode = cityCode;
	}

	public String getProvCode()
	{
		return provCode;
	}

	public void setProvCode(String provCode)
	{
		this.provCode = provCode;
	}
    
    
}
