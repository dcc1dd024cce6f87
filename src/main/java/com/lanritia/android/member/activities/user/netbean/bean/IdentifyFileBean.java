package com.lanritia.android.member.activities.user.netbean.bean;

/**
 * 身份证照片：tag 为 "1" 正面、"2" 反面，format 为图片格式，content 为图片的 Base64 内容。
 * 添加身份证时以 JSON 列表提交（AddIdentityCardReq 的 pics）。
 */
public class IdentifyFileBean {
	private String tag;
	private String format;
	private String content;

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
