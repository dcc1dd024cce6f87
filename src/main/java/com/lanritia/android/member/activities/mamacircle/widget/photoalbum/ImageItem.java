/*
 * Holds one local image path and its selection flag, and moves both through a Parcel by writing
 * and reading them in the same order.
 */
package com.lanritia.android.member.activities.mamacircle.widget.photoalbum;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 相册中的一张图片：本地路径，selected 为 1 表示已选中
 */
public class ImageItem implements Parcelable {
	public String imagePath;
	/**
	 * AlbumDataManager creates every item with 0 here.
	 */
	public int selected;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(imagePath);
		dest.writeInt(selected);
	}

	public static final Parcelable.Creator<ImageItem> CREATOR = new Parcelable.Creator<ImageItem>() {
		@Override
		public ImageItem createFromParcel(Parcel source) {
			ImageItem item = new ImageItem();
			// The order here must match writeToParcel: the path first, then the flag.
			item.imagePath = source.readString();
			item.selected = source.readInt();
			return item;
		}

		@Override
		public ImageItem[] newArray(int size) {
			return new ImageItem[size];
		}
	};
}
