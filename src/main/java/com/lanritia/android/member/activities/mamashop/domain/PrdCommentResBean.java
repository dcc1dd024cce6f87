/*
 * One product comment: commenter name, head image, level, content and time as strings, plus a
 * nested PrdCommentResBean of the same type. The nested field forms a chain that ends at null.
 * Java serialization writes the whole chain, and its back-references handle a cycle.
 */
package com.lanritia.android.member.activities.mamashop.domain;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class PrdCommentResBean implements Serializable {
	/**
	 * This explicit version id keeps stored data tied to it. Without it, the runtime derives an id
	 * from the class shape, and edits to the class would make older serialized data unreadable.
	 */
	private static final long serialVersionUID = 1L;
	@Expose
	private String name;
	@Expose
	private String headImg;
	@Expose
	private String level;
	@Expose
	private String content;
	@Expose
	private String time;
	@Expose
	private PrdCommentResBean prdCommentResBean;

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

	public PrdCommentResBean getPrdCommentResBean() {
		return prdCommentResBean;
	}

	public void setPrdCommentResBean(PrdCommentResBean prdCommentResBean) {
		this.prdCommentResBean = prdCommentResBean;
	}

}
