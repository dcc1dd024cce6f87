/*
 * Describes one picture, with a full image URL and size and a thumbnail URL and size, each size
 * written as "width*height", plus an id and an ordering index. Gson's @Expose marks every field
 * for serialization. Parcelable lets instances travel between Android components in a Parcel. The
 * static factories map the timeline and question/answer beans onto this single type, and each
 * copies a different subset of fields. The thumbnail size string is parsed on demand by
 * getSmallImgWidth and getSmallImgHeight.
 */
package com.lanritia.android.member.types.share;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.AnswerPicBean;
import com.lanritia.android.member.activities.mamaknow.netbean.bean.QuestionPicBean;
import com.lanritia.android.member.db.TimeAxisPicTable;
import com.lanritia.android.member.domain.share.TimeAxisPicBean;
import com.lanritia.android.member.domain.share.TimeAxisSharePicBean;
import com.lanritia.android.member.types.BiostimeType;

/**
 * 图片类
 * 
 */
public class Y_Picture implements Parcelable,BiostimeType{
	public static final String TAG="Y_Picture";
	/** 图片id */
	@Expose	private String imgId;
	/** 图片URL地址 */
	@Expose	private String imgURL;
	/** 图片尺寸 */
	@Expose	private String imgSize;
	/** 压缩后图片地址 */
	@Expose	private String smallImgURL;
	/** 缩略图尺寸，格式为 宽*高 */
	@Expose	private String smallImgSize;
	/** 排序 */
	@Expose	private int imgIndex;


	public String getImgId(){
		return imgId;
	}
	public void setImgId(String imgId){
		this.imgId=imgId;
	}

	public int getImgIndex() {
		return imgIndex;
	}

	public void setImgIndex(int imgIndex) {
		this.imgIndex = imgIndex;
	}

	public String getImgURL() {
		return imgURL;
	}

	public void setImgURL(String imgURL) {
		this.imgURL = imgURL;
	}

	public String getImgSize() {
		return imgSize;
	}

	public void setImgSize(String imgSize) {
		this.imgSize = imgSize;
	}

	public String getSmallImgURL() {
		return smallImgURL;
	}

	public void setSmallImgURL(String smallImgURL) {
		this.smallImgURL = smallImgURL;
	}

	public String getSmallImgSize() {
		return smallImgSize;
	}

	public void setSmallImgSize(String smallImgSize) {
		this.smallImgSize = smallImgSize;
	}

	/**
	 * 获取标签缩略图宽度
	 */
	public int getSmallImgWidth(){
		// Falls back to 320 when smallImgSize is empty or cannot be parsed. The text before '*' is
		// the width, so "240*320" gives 240. With no '*', indexOf returns -1, substring throws,
		// and the catch keeps 320.
		int imgWidth = 320;
		if(!TextUtils.isEmpty(smallImgSize)){
			try {
				int index = smallImgSize.indexOf('*');
				String width = smallImgSize.substring(0, index);
				imgWidth = Integer.valueOf(width);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return imgWidth;
	}
	
	public int getSmallImgHeight(){
		// The height is the text after the first '*', so "240*320" gives 320. With no '*', index +
		// 1 is 0 and the whole string is parsed as the height. Any non-numeric text leaves the
		// default of 240.
		int imgHeight = 240;
		if(!TextUtils.isEmpty(smallImgSize)){
			try {
				int index = smallImgSize.indexOf('*');
				String height = smallImgSize.substring(index + 1, smallImgSize.length());
				imgHeight = Integer.valueOf(height);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return imgHeight;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public Y_Picture(){}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them: five strings, then the int.
	 * Changing the order on one side only shifts every later field.
	 */
	public Y_Picture(Parcel source){
		imgId = source.readString();
		imgURL = source.readString();
		imgSize = source.readString();
		smallImgURL = source.readString();
		smallImgSize= source.readString();
		imgIndex = source.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(imgId);
		dest.writeString(imgURL);
		dest.writeString(imgSize);
		dest.writeString(smallImgURL);
		dest.writeString(smallImgSize);
		dest.writeInt(imgIndex);
	}
	
	/**
	 * Parcel uses this to rebuild instances through the Parcel constructor and to allocate typed
	 * arrays.
	 */
	public static final Parcelable.Creator<Y_Picture> CREATOR = new Creator<Y_Picture>() {

		@Override
		public Y_Picture[] newArray(int size) {
			return new Y_Picture[size];
		}

		@Override
		public Y_Picture createFromParcel(Parcel source) {
			return new Y_Picture(source);
		}
	};

	@Override
	public String toString() {
		return "Y_Picture [imgIndex=" + imgIndex + ", imgURL=" + imgURL
				+ ", imgSize=" + imgSize + ", smallImgURL=" + smallImgURL + 
				", smallImgSize=" + smallImgSize  + "imgId=" + imgId + "]";
	}

	/**
	 * Copies the index, URLs and sizes, but imgId stays null.
	 */
	public static Y_Picture createFromBean(TimeAxisSharePicBean pic) {
		Y_Picture picture = new Y_Picture();
		picture.setImgIndex(pic.getImgIndex());
		picture.setImgURL(pic.getImgURL());
		picture.setImgSize(pic.getImgSize());
		picture.setSmallImgURL(pic.getSmallImgURL());
		picture.setSmallImgSize(pic.getSmallImgSize());
		return picture;
	}
	
	public static Y_Picture createFromBean(TimeAxisPicTable pic) {
		String rawImg = pic.getLocalPath();
		String smallImg = pic.getThumbLocalPath();
		
		Y_Picture picture = new Y_Picture();
		picture.setImgIndex(pic.getIndex());
		picture.setImgURL("file://" + rawImg);
		picture.setImgSize("480*640");
		picture.setSmallImgURL("file://" + smallImg);
		picture.setSmallImgSize("240*320");
		return picture;
	}
	
	/**
	 * Copies only the two URLs and the thumbnail size. imgIndex stays 0, and imgId and imgSize
	 * stay null, so getImgSize callers get null.
	 */
	public static Y_Picture createFromBean(TimeAxisPicBean pic) {
		Y_Picture picture = new Y_Picture();
		picture.setImgURL(pic.getImgUrl());
		picture.setSmallImgURL(pic.getSmallImgUrl());
		picture.setSmallImgSize(pic.getSmallImgSize());
		return picture;
	}
	
	/**
	 * A null bean yields null rather than an empty picture. Only the id and the two URLs are set,
	 * so both dimension getters return their defaults.
	 */
	public static Y_Picture objectToBean(QuestionPicBean bean) {
		Y_Picture b = null;
		if (bean != null) {
			b = new Y_Picture();
			b.setImgId(bean.getPicId());
			b.setImgURL(bean.getImgUrl());
			b.setSmallImgURL(bean.getSmallImgUrl());
		}
		return b;
	}
	
	/**
	 * Uses the same mapping as the question overload. A null input gives a null result.
	 */
	public static Y_Picture objectToBean(AnswerPicBean bean) {
		Y_Picture b = null;
		if (bean != null) {
			b = new Y_Picture();
			b.setImgId(bean.getPicId());
			b.setImgURL(bean.getImgUrl());
			b.setSmallImgURL(bean.getSmallImgUrl());
		}
		return b;
	}
}
