// Stand-in for the chat SDK (com.easemob, served by no registry): the body of an image message.
// getLocalUrl() is the path of the image file on the phone, getRemoteUrl() the address of the image
// at the chat service (set once the image is sent). A received image is stored whole before its
// message is handed on, so the download callback is only kept.
package com.easemob.chat;

import android.net.Uri;

import com.easemob.EMCallBack;

import java.io.File;

public class ImageMessageBody extends MessageBody {

	private final String localUrl;
	String remoteUrl;
	EMCallBack downloadCallback;

	public ImageMessageBody(File file) {
		this.localUrl = file.getAbsolutePath();
	}

	ImageMessageBody(String localUrl, String remoteUrl) {
		this.localUrl = localUrl;
		this.remoteUrl = remoteUrl;
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public String getRemoteUrl() {
		return remoteUrl;
	}

	public void setDownloadCallback(EMCallBack callback) {
		downloadCallback = callback;
	}

	/** The image goes up to the chat service: it is then found at its address there. */
	void uploaded() {
		remoteUrl = Uri.fromFile(new File(localUrl)).toString();
	}

	@Override
	String content() {
		return localUrl;
	}
}
