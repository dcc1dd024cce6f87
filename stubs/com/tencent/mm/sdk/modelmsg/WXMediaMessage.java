// Stand-in for the WeChat open SDK (not served by any registry): the content of a share.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

	/** What is shared: a WXTextObject, WXImageObject or WXWebpageObject. */
	public interface IMediaObject {
	}

	public IMediaObject mediaObject;
	public String title;
	public String description;
	public byte[] thumbData;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
