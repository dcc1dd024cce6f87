/*
 * Describes one picture of a share: its ids, full and thumbnail image addresses, display order and
 * sizes, each a string with a getter and setter.
 */
package com.lanritia.android.member.activities.mothershop.netbean.bean;

import com.google.gson.annotations.Expose;

public class TimeAxisSharePicBean {

	public String getSharePicId() {
    return sharePicId;
  }

  public void setSharePicId(String sharePicId) {
    this.sharePicId = sharePicId;
  }

  public String getShareId() {
    return shareId;
  }

  public void setShareId(String shareId) {
    this.shareId = shareId;
  }

  public String getImgURL() {
    return imgURL;
  }

  public void setImgURL(String imgURL) {
    this.imgURL = imgURL;
  }

  public String getSmallImgURL() {
    return smallImgURL;
  }

  public void setSmallImgURL(String smallImgURL) {
    this.smallImgURL = smallImgURL;
  }

  public String getImgIndex() {
    return imgIndex;
  }

  public void setImgIndex(String imgIndex) {
    this.imgIndex = imgIndex;
  }

  public String getImgSize() {
    return imgSize;
  }

  public void setImgSize(String imgSize) {
    this.imgSize = imgSize;
  }

  public String getSmallImgSize() {
    return smallImgSize;
  }

  public void setSmallImgSize(String smallImgSize) {
    this.smallImgSize = smallImgSize;
  }

  @Expose
	private String sharePicId; // 分享图片id

	@Expose
	private String shareId; // 分享id

	@Expose
	private String imgURL; // 分享图片地址

	@Expose
	private String smallImgURL; // 分享图片缩略图地址

	/**
	 * Order is stored as a string, so sorting by it numerically needs parsing first, since string
	 * order puts "10" before "2".
	 */
	@Expose
	private String imgIndex; // 分享图片顺序值

	/**
	 * Sizes are strings too, so their format comes from the data and not from this class.
	 */
	@Expose
	private String imgSize; // 分享图片尺寸

	@Expose
	private String smallImgSize; // 分享图片缩略图尺寸
}
