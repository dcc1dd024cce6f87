package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseRes;

public class RecommendProductRes extends BaseRes {
	@Expose
	private String title;
	@Expose
	private String type;
	@Expose
	private String prdId;
	@Expose
	private String prdComment;
	@Expose
	private String imgUrl;
	@Expose
	private String prdName;
	@Expose
	private String prdPrice;
	@Expose
	private String prdDescr;
	@Expose
	private String commentName;
	@Expose
	private String constansMsg;

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getPrdId() {
		return prdId;
	}

	public String getPrdComment() {
		return prdComment;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getPrdName() {
		return prdName;
	}

	public String getPrdPrice() {
		return prdPrice;
	}

	public String getPrdDescr() {
		return prdDescr;
	}

	public String getCommentName() {
		return commentName;
	}

	public String getConstansMsg() {
		return constansMsg;
	}
}
