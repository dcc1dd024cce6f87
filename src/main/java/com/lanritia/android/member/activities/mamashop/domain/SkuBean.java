/*
 * Holds one SKU's data as eleven String fields with plain getters and setters, so Gson can fill it
 * from JSON and it can be passed between components through Java serialization. No setter checks
 * or converts its input, so null and empty values are stored as given.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class SkuBean implements Serializable {
	/**
	 * Kept constant so Java deserialization accepts instances written by this class; changing it
	 * makes earlier serialized forms unreadable.
	 */
	private static final long serialVersionUID = 1L;
	@Expose
	private String sku;
	@Expose
	private String skuName;
	@Expose
	private String img;
	@Expose
	private String model;
	/**
	 * The price is kept as text, so any arithmetic needs the caller to parse it, and that parse
	 * can fail on empty or non-numeric values.
	 */
	@Expose
	private String price;
	@Expose
	private String quty;
	@Expose
	private String temnCode;
	@Expose
	private String temnName;
	@Expose
	private String temnAddr;
	@Expose
	private String latitude;
	@Expose
	private String longitude;

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public String getSkuName() {
		return skuName;
	}

	public void setSkuName(String skuName) {
		this.skuName = skuName;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getQuty() {
		return quty;
	}

	public void setQuty(String quty) {
		this.quty = quty;
	}

	public String getTemnCode() {
		return temnCode;
	}

	public void setTemnCode(String temnCode) {
		this.temnCode = temnCode;
	}

	public String getTemnName() {
		return temnName;
	}

	public void setTemnName(String temnName) {
		this.temnName = temnName;
	}

	public String getTemnAddr() {
		return temnAddr;
	}

	public void setTemnAddr(String temnAddr) {
		this.temnAddr = temnAddr;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

}
