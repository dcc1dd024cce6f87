package com.lanritia.android.member.activities.mamaknow.netbean.bean;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class ProductKnowledgeBean implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	private String id;
	@Expose
	private String title;
	@Expose
	private String description;
	@Expose
	private String contentUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

}
