/*
 * Describes a category tree. Each node holds its ids, name, image and description plus a list of
 * child nodes of the same type, so Gson builds the nested levels recursively. A node's
 * subCategoryBeans is null when the JSON omits it, so walking down the tree needs a null check at
 * every level.
 */
package com.lanritia.android.member.bean.mothershop;

import com.google.gson.annotations.Expose;

import java.util.List;

public class GoodsCategoryResBean {
	@Expose
	private List<GoodsCategoryResBean> subCategoryBeans;
	@Expose
	private String categoryId;
	@Expose
	private String customizedId;
	@Expose
	private String crmCategoryId;
	@Expose
	private String categoryName;
	@Expose
	private String imgUrl;
	@Expose
	private String desc;

	public List<GoodsCategoryResBean> getSubCategoryBeans() {
		return subCategoryBeans;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getCustomizedId() {
		return customizedId;
	}

	public String getCrmCategoryId() {
		return crmCategoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getDesc() {
		return desc;
	}
}
