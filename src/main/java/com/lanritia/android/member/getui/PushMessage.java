/*
 * Immutable push message made of four strings, which can be put in an Intent as a Parcelable.
 * writeToParcel and CREATOR move the fields in one fixed order.
 */
package com.lanritia.android.member.getui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推送消息：消息id、内容、点击后打开的链接、是否覆盖显示
 */
public class PushMessage implements Parcelable {

	private String msgId;
	private String content;
	private String toUrl;
	private String isCover;

	public PushMessage(String msgId, String content, String toUrl, String isCover) {
		this.msgId = msgId;
		this.content = content;
		this.toUrl = toUrl;
		this.isCover = isCover;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getContent() {
		return content;
	}

	public String getToUrl() {
		return toUrl;
	}

	public String getIsCover() {
		return isCover;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(msgId);
		out.writeString(content);
		out.writeString(toUrl);
		out.writeString(isCover);
	}

	public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
		@Override
		public PushMessage createFromParcel(Parcel in) {
			// Java evaluates arguments left to right, so the four reads come back as msgId,
			// content, toUrl and isCover, the same order writeToParcel writes them. Changing the
			// constructor's parameter order would swap these values.
			return new PushMessage(in.readString(), in.readString(), in.readString(), in.readString());
		}

		@Override
		public PushMessage[] newArray(int size) {
			return new PushMessage[size];
		}
	};
}
