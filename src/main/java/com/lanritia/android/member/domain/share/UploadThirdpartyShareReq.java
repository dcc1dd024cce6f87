/*
 * Request for uploading a third-party share: content, user image id, share type, share time and
 * template id, each a plain string. Unlike the response beans here, its fields carry no @Expose.
 */
package com.lanritia.android.member.domain.share;

import com.lanritia.android.member.domain.base.BaseReq;

/**
 * <li>类描述：上传第三方分享请求<li>
 */
public class UploadThirdpartyShareReq extends BaseReq {

	/** 分享描述内容。必填项 */
	private String content;
	
	/** 分享图片ID。必填项 */
	private String userImgId;
	
	/** 分享模式：1.学习分享 2.互动汇。必填项 */
	private String shareType;
	
	/** 分享时间 **/
	private String shareTimeStr;
	
	/** 分享模板ID，用来识别分享文章。必填项 */
	private String shareTemplateId;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUserImgId() {
		return userImgId;
	}

	public void setUserImgId(String userImgId) {
		this.userImgId = userImgId;
	}

	public String getShareType() {
		return shareType;
	}

	/**
	 * Accepts any string. Neither the 1-or-2 share type nor any required field is checked in this
	 * class, so callers must set them before sending.
	 */
	public void setShareType(String shareType) {
		this.shareType = shareType;
	}

    /** 分享时间 */
    public String getShareTimeStr() {
		return shareTimeStr;
	}

    /** 分享时间 */
	public void setShareTimeStr(String shareTimeStr) {
		this.shareTimeStr = shareTimeStr;
	}

	public String getShareTemplateId() {
		return shareTemplateId;
	}

	public void setShareTemplateId(String shareTemplateId) {
		this.shareTemplateId = shareTemplateId;
	}
	
}
