/*
 * Read-only response with three strings, sku, spu and termCode; each is null when the JSON omits
 * its key.
 */
package com.lanritia.android.member.domain.mothershop;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class ScanBarCodeGetPrdInfoRes extends BaseRes {
	@Expose
	private String sku;
	@Expose
	private String spu;
	@Expose
	private String termCode;

	public String getSku() {
		return sku;
	}

	public String getSpu() {
		return spu;
	}

	public String getTermCode() {
		return termCode;
	}
}
