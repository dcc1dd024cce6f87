/*
 * Holds six String fields, the points value included, that Gson fills from the fields marked
 * @Expose; there are no setters, so the values come only from deserialization.
 */
package com.lanritia.android.member.bean;

import com.google.gson.annotations.Expose;

public class PointItem {
	@Expose
	private String pname;
	@Expose
	private String date;
	@Expose
	private String point;
	@Expose
	private String detailId;
	@Expose
	private String id;
	@Expose
	private String type;

	public String getPname() {
		return pname;
	}

	public String getDate() {
		return date;
	}

	public String getPoint() {
		return point;
	}

	public String getDetailId() {
		return detailId;
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}
}
