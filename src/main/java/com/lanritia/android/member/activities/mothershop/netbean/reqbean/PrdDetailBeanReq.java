/*
 * Request for product details built from an id, termCode, sale flags and a sku, plus an optional
 * extra object that setExtra turns into JSON text held in extraJson.
 */
package com.lanritia.android.member.activities.mothershop.netbean.reqbean;

import com.google.gson.Gson;
import com.lanritia.android.member.activities.mamashop.bean.Y_ActExtraBean;
import com.lanritia.android.member.domain.base.BaseReq;

public class PrdDetailBeanReq extends BaseReq
{
	private String prdId;
	private String termCode;
	private String extraJson;
	private String isSpecialSale;
	private String sku;

    private String isDDL;


	public String getPrdId() {
		return prdId;
	}

	public void setPrdId(String prdId) {
		this.prdId = prdId;
	}

	public String getTermCode() {
		return termCode;
	}

	public void setTermCode(String termCode) {
		this.termCode = termCode;
	}
	
	/**
	 * A null extra is ignored and the earlier value stays, so setExtra(a) followed by
	 * setExtra(null) still sends a's JSON; each non-null call builds a fresh Gson.
	 */
	public void setExtra(Y_ActExtraBean extra){
		if (extra != null) {
			this.extraJson = new Gson().toJson(extra);
		}
	}

	public String getIsSpecialSale() {
		return isSpecialSale;
	}

	public void setIsSpecialSale(String isSpecialSale) {
		this.isSpecialSale = isSpecialSale;
	}

	/**
	 * No getter is declared for sku, so other code cannot read it back through this class.
	 */
	public void setSku(String sku) {
		this.sku = sku;
	}

    public String getIsDDL() {
        return isDDL;
    }

    public void setIsDDL(String isDDL) {
        this.isDDL = isDDL;
    }
}
