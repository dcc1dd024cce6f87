/*
 * Request body for adding an item to the shopping cart. Callers fill it through the setters. It
 * adds only these String fields and their plain accessors to BaseReq, and none of its fields carry
 * @Expose.
 */
package com.lanritia.android.member.domain.mothershop;

import com.lanritia.android.member.domain.base.BaseReq;

public class AddProdToShoppingcartReq extends BaseReq
{
   
    private String spu;

    private String sku;

    private String termCode;
    
    private String termName;

    private String skuModel;
    
    /**
     * amount is kept as a String, so no numeric range or format is checked here; any parsing is
     * left to the code that reads it.
     */
    private String amount;
    
    /**
     * extraJson holds JSON as text rather than an object, so the caller must serialize its content
     * before setting it.
     */
    private String extraJson;
    
	public String getSpu() {
		return spu;
	}

	public void setSpu(String spu) {
		this.spu = spu;
	}

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public String getTermName() {
		return termName;
	}

	public void setTermName(String termName) {
		this.termName = termName;
	}

	public String getSkuModel() {
		return skuModel;
	}

	public void setSkuModel(String skuModel) {
		this.skuModel = skuModel;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getExtraJson() {
		return extraJson;
	}

	public void setExtraJson(String extraJson) {
		this.extraJson = extraJson;
	}

	public String getTermCode()
	{
		return termCode;
	}

	public void setTermCode(String termCode)
	{
		this.termCode = termCode;
	}
    



}
