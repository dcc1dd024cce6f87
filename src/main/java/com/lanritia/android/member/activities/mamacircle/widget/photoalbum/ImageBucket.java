/*
 * Moves a bucket between components as a Parcelable: writeToParcel and CREATOR handle the five
 * fields in one fixed order, and the nested ImageItem objects go through writeList and readList.
 */
package com.lanritia.android.member.activities.mamacircle.widget.photoalbum;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个相册：编号、名称、图片数和图片列表；selected 为 1 表示当前选中的相册
 */
public class ImageBucket implements Parcelable {
	public String bucketId;
	public String bucketName;
	/**
	 * imageCount is stored apart from imageList and never recomputed here, so whoever changes the
	 * list must update the count as well.
	 */
	public int imageCount;
	public List<ImageItem> imageList;
	public int selected;

	public List<ImageItem> getImageList() {
		return imageList;
	}

	public String getBucketName() {
		return bucketName;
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
		dest.writeString(bucketId);
		dest.writeString(bucketName);
		dest.writeInt(imageCount);
		dest.writeList(imageList);
		dest.writeInt(selected);
	}

	public static final Parcelable.Creator<ImageBucket> CREATOR = new Parcelable.Creator<ImageBucket>() {
		@Override
		public ImageBucket createFromParcel(Parcel source) {
			ImageBucket bucket = new ImageBucket();
			// Reads must follow the write order exactly; a new field has to be added at the same
			// position on both sides.
			bucket.bucketId = source.readString();
			bucket.bucketName = source.readString();
			bucket.imageCount = source.readInt();
			bucket.imageList = new ArrayList<ImageItem>();
			// ImageItem's class loader is given so that the list entries are rebuilt as ImageItem
			// objects.
			source.readList(bucket.imageList, ImageItem.class.getClassLoader());
			bucket.selected = source.readInt();
			return bucket;
		}

		@Override
		public ImageBucket[] newArray(int size) {
			return new ImageBucket[size];
		}
	};
}
