/*
 * Serializable, Gson-mapped product inside a special-sale piece, reached through
 * ComponentBean.prdBeanList. It holds an id, name, image, discount and original prices, a sales
 * count and a shiftStatus value, all strings.
 */
package com.lanritia.android.member.activities.mothershop.netbean.bean;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class SpecialSalesPrdBean implements Serializable {
	/**
	 * A fixed version id keeps serialized instances readable across compatible edits.
	 */
	private static final long serialVersionUID = 1L;
	@Expose
	private String prdId;
	@Expose
	private String prdName;
	@Expose
	private String imgUrl;
	/**
	 * Prices stay as the exact strings received, which avoids floating-point rounding; parse them
	 * into BigDecimal if amounts must be computed.
	 */
	@Expose
	private String discountPrice;
	@Expose
	private String originalPrice;
	@Expose
	private String salesCount;
	@Expose
	private String shiftStatus;

	public String getPrdId() {
		return prdId;
	}

	public void setPrdId(String prdId) {
		this.prdId = prdId;
	}

	public String getPrdName() {
		return prdName;
	}

	public void setPrdName(String prdName) {
		this.prdName = prdName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}

	public String getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}

	public String getSalesCount() {
		return salesCount;
	}

	public void setSalesCount(String salesCount) {
		this.salesCount = salesCount;
	}

	public String getShiftStatus() {
		return shiftStatus;
	}

	public void setShiftStatus(String shiftStatus) {
		this.shiftStatus = shiftStatus;
	}

}
