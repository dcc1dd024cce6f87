/*
 * Request for saving an identity card by name and number. Photos go either as one JSON string in
 * pics or as a single photo's tag, format and base64 content. The class only stores what the
 * caller sets.
 */
package com.lanritia.android.member.activities.user.netbean.reqbean;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 添加/修改身份证：pics为照片列表的JSON；上传单张照片时带tag、format和base64内容content
 */
public class AddIdentityCardReq extends BaseReq {
	private String id;
	private String idCardName;
	private String idCardNo;
	private String pics;
	private String tag;
	private String format;
	private String content;

	public void setId(String id) {
		this.id = id;
	}

	public void setIdCardName(String idCardName) {
		this.idCardName = idCardName;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public void setPics(String pics) {
		this.pics = pics;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
