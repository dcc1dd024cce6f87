/*
 * One shop comment: id, commenter name, head image, level, point, content and time, all strings,
 * plus a nested instance of the same type. Nothing in this class assigns id, so only
 * deserialization fills it. The nested field forms a chain ending at null, and Java serialization
 * writes that chain in full.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class ShpCommentResBean implements Serializable {
	/**
	 * This explicit version id keeps older serialized data readable after compatible edits;
	 * without it, the runtime derives an id from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	@Expose
	private String id;
	@Expose
	private String name;
	@Expose
	private String headImg;
	@Expose
	private String level;
	@Expose
	private String point;
	@Expose
	private String content;
	@Expose
	private String time;
	/**
	 * Has the same type as the enclosing class, so one comment can hold another; null marks the
	 * end of the chain.
	 */
	@Expose
	private ShpCommentResBean shopCommentResBean;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public ShpCommentResBean getShopCommentResBean() {
		return shopCommentResBean;
	}

	public void setShopCommentResBean(ShpCommentResBean shopCommentResBean) {
		this.shopCommentResBean = shopCommentResBean;
	}

}
