package com.lanritia.android.member.bean;

import com.google.gson.annotations.Expose;

public class MagazineArticleItem {
	@Expose
	private String id;
	@Expose
	private String magazineId;
	@Expose
	private long readCount;
	@Expose
	private String title;
	@Expose
	private String remark;
	@Expose
	private String articleCoverImg;

	public String getId() {
		return id;
	}

	public String getMagazineId() {
		return magazineId;
	}

	public long getReadCount() {
		return readCount;
	}

	public void setReadCount(long readCount) {
		this.readCount = readCount;
	}

	public String getTitle() {
		return title;
	}

	public String getRemark() {
		return remark;
	}

	public String getArticleCoverImg() {
		return articleCoverImg;
	}
}
