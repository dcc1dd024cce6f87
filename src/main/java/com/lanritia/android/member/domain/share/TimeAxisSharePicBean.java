/*
 * Describes one picture of a share: its index, full and small image URLs and sizes, plus two local
 * file paths. getSmallImgWidth and getSmallImgHeight split smallImgSize on '*' to give the small
 * image's two dimensions as ints.
 */
package com.lanritia.android.member.domain.share;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * <li>类描述：分享图片<li>
 */
public class TimeAxisSharePicBean implements Serializable {

	@Expose
	private String shareId;
	
	@Expose
	private int imgIndex;
	
	@Expose
	private String imgURL;
	
	@Expose
	private String imgSize;
	
	@Expose
	private String smallImgURL;
	
	@Expose
	private String smallImgSize;
	
	private String local_smallPath;
	private String local_bigPath;
	
	
	public String getImgSize() {
		return imgSize;
	}

	public void setImgSize(String imgSize) {
		this.imgSize = imgSize;
	}

	/**
	 * @return the local_smallPath
	 */
	public String getLocal_smallPath() {
		return local_smallPath;
	}

	/**
	 * @param local_smallPath the local_smallPath to set
	 */
	public void setLocal_smallPath(String local_smallPath) {
		this.local_smallPath = local_smallPath;
	}

	/**
	 * @return the local_bigPath
	 */
	public String getLocal_bigPath() {
		return local_bigPath;
	}

	/**
	 * @param local_bigPath the local_bigPath to set
	 */
	public void setLocal_bigPath(String local_bigPath) {
		this.local_bigPath = local_bigPath;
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

	public String getShareId() {
		return shareId;
	}

	public void setShareId(String shareId) {
		this.shareId = shareId;
	}

	public String getSmallImgURL() {
		return smallImgURL;
	}

	public void setSmallImgURL(String smallImgURL) {
		this.smallImgURL = smallImgURL;
	}

	@Override
	public String toString() {
		return "TimeAxisSharePicBean [shareId=" + shareId + ", imgIndex="
				+ imgIndex + ", imgURL=" + imgURL + ", imgSize=" + imgSize
				+ ", smallImgURL=" + smallImgURL + ", smallImgSize="
				+ smallImgSize + ", local_smallPath=" + local_smallPath
				+ ", local_bigPath=" + local_bigPath + "]";
	}

	public String getSmallImgSize() {
		return smallImgSize;
	}

	public void setSmallImgSize(String smallImgSize) {
		this.smallImgSize = smallImgSize;
	}		
	
	// smallImgSize has the form "width*height"
	public int getSmallImgWidth() {
		// For "300*200", the '*' is at index 3 and substring(0, 3) gives 300. A null smallImgSize
		// throws NullPointerException. A missing '*' makes indexOf return -1, so substring throws.
		// Text that is not digits throws NumberFormatException.
		int index = smallImgSize.indexOf('*');
		return Integer.valueOf(smallImgSize.substring(0, index));
	}
	
	public int getSmallImgHeight() {
		int index = smallImgSize.indexOf('*');
		// Takes the text after the '*': for "300*200", substring(4, 7) gives 200. Without a '*',
		// index is -1, so the whole string is parsed instead.
		return Integer.valueOf(smallImgSize.substring(index+1, smallImgSize.length()));
	}
	
}
