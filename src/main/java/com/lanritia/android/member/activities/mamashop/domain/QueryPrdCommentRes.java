/*
 * Read-only response for one product's comment: image list, point, content, price, name, image
 * url, model value, product id and order id. All fields are Gson-exposed, numbers arrive as
 * strings, and bigImgs is null rather than empty when the JSON lacks it.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

public class QueryPrdCommentRes extends BaseRes {
	@Expose
	private List<String> bigImgs;
	@Expose
	private String point;
	@Expose
	private String content;
	@Expose
	private String price;
	@Expose
	private String prdName;
	@Expose
	private String imgUrl;
	@Expose
	private String modelValue;
	@Expose
	private String prdId;
	@Expose
	private String ordId;

	public List<String> getBigImgs() {
		return bigImgs;
	}

	public String getPoint() {
		return point;
	}

	public String getContent() {
		return content;
	}

	public String getPrice() {
		return price;
	}

	public String getPrdName() {
		return prdName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getModelValue() {
		return modelValue;
	}

	public String getPrdId() {
		return prdId;
	}

	public String getOrdId() {
		return ordId;
	}
}
