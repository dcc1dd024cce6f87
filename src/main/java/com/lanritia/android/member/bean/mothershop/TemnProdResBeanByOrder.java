/*
 * Holds one product line: id, name, image, price and count as five Strings, each with a getter and
 * a setter. It is Serializable, so it can go into an Intent. prodPrice and prodNum stay text, so a
 * line total such as "12.5" times "2" = 25.0 requires parsing both first.
 */
package com.lanritia.android.member.bean.mothershop;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class TemnProdResBeanByOrder implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	private String prodId;
	@Expose
	private String prodName;
	@Expose
	private String imgUrl;
	@Expose
	private String prodPrice;
	@Expose
	private String prodNum;

	public String getProdId() {
		return prodId;
	}

	public void setProdId(String prodId) {
		this.prodId = prodId;
	}

	public String getProdName() {
		return prodName;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getProdPrice() {
		return prodPrice;
	}

	public void setProdPrice(String prodPrice) {
		this.prodPrice = prodPrice;
	}

	public String getProdNum() {
		return prodNum;
	}

	public void setProdNum(String prodNum) {
		this.prodNum = prodNum;
	}

}
