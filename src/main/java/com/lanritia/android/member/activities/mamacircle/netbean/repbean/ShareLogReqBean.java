/*
 * Request body for posting or editing a share: the text, the id returned after an image was
 * uploaded, a type code, a time string, a template id and a level. Each field is a String marked
 * @Expose so Gson filtering on that annotation writes it; the class only stores values and
 * converts or checks none of them.
 */
package com.lanritia.android.member.activities.mamacircle.netbean.repbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.base.BaseReq;

/**
 * 发送和编辑分享的请求体
 */
public class ShareLogReqBean extends BaseReq {

 	@Expose
	private String content;  //发送的内容
 	
	@Expose
	private String userImgId; //通过图片模块上传的成功之后的返回图片的ID
	
	@Expose
	private String shareType;  //说说类型

	/**
	 * The time is passed as text, so its format must match what the receiving side parses; nothing
	 * here formats or validates it.
	 */
	@Expose
	private String shareTimeStr;
	
	@Expose
	private String shareTemplateId;
	
	@Expose
	private String shareLevel;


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

	public void setShareType(String shareType) {
		this.shareType = shareType;
	}

	public String getShareTimeStr() {
		return shareTimeStr;
	}

	public void setShareTimeStr(String shareTimeStr) {
		this.shareTimeStr = shareTimeStr;
	}

	public String getShareTemplateId() {
		return shareTemplateId;
	}

	public void setShareTemplateId(String shareTemplateId) {
		this.shareTemplateId = shareTemplateId;
	}

	public String getShareLevel() {
		return shareLevel;
	}

	public void setShareLevel(String shareLevel) {
		this.shareLevel = shareLevel;
	}
	
	
}
