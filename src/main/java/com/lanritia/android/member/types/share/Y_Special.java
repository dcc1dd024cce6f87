/*
 * Card with html text, an image url and a link url, built from a UserActivityBean and parcelled as
 * three strings. The creator reads the strings back straight into the fields, in the order
 * writeToParcel writes them, without a parcel constructor.
 */
package com.lanritia.android.member.types.share;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanritia.android.member.domain.share.UserActivityBean;
import com.lanritia.android.member.types.BiostimeType;

/**
 * 主题上附带的专辑卡片：卡片文字(html)、图片和点击后打开的链接
 */
public class Y_Special implements Parcelable, BiostimeType {
	private String htmlContent;
	private String imgUrl;
	private String linkUrl;

	/**
	 * Builds the card that an activity of the user puts on the subject.
	 */
	public static Y_Special createFromBean(Y_Subject subject, UserActivityBean bean) {
		// All three values are copied from the bean as they are, nulls included.
		Y_Special special = new Y_Special();
		special.htmlContent = bean.getHtmlContent();
		special.imgUrl = bean.getImgUrl();
		special.linkUrl = bean.getLinkUrl();
		return special;
	}

	/**
	 * A card with neither text nor link shows nothing and opens nothing.
	 */
	public boolean isDummySpecial() {
		// The image url is not checked, so a card that has only an image still counts as dummy.
		// For example, text "" and a null link give true.
		return TextUtils.isEmpty(htmlContent) && TextUtils.isEmpty(linkUrl);
	}

	public String getHtmlContent() {
		return htmlContent;
	}

	public void setHtmlContent(String htmlContent) {
		this.htmlContent = htmlContent;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(htmlContent);
		dest.writeString(imgUrl);
		dest.writeString(linkUrl);
	}

	public static final Parcelable.Creator<Y_Special> CREATOR = new Parcelable.Creator<Y_Special>() {
		@Override
		public Y_Special createFromParcel(Parcel source) {
			// The order must match writeToParcel: text, then image url, then link url.
			Y_Special special = new Y_Special();
			special.htmlContent = source.readString();
			special.imgUrl = source.readString();
			special.linkUrl = source.readString();
			return special;
		}

		@Override
		public Y_Special[] newArray(int size) {
			return new Y_Special[size];
		}
	};
}
