/*
 * Holds one post waiting to be sent: its text, creation time, coordinates, city code, place
 * description, a single picture path and picture count, a topic id, two share flags and a send
 * status. The send status uses the string codes "1", "2" and "3" defined below. Gson's @Expose
 * marks every field for serialization. Parcelable lets the object move between Android components,
 * with the constructor and writeToParcel kept in matching order. createFromSubject builds one from
 * a Y_Subject, filling only the content-related fields and leaving status, location and share
 * flags at their defaults.
 */
package com.lanritia.android.member.types.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.types.BiostimeType;

/**
 * 生活点滴发送实体
 *
 */
public class Y_Send_Subject implements Parcelable,BiostimeType{
	public static final String TAG = "send_subject";
	
	public static final String UPLOAD_STATUS = "uploadStatus";
	/**
	 * 发送中状态
	 */
	public static final String IS_SENDING = "1";
	/**
	 * 发送失败状态
	 */
	public static final String SEND_FAIL = "2";
	/**
	 * 发送成功状态
	 */
	public static final String SEND_SUCCESS = "3";
	/**
	 * Copied from the subject by createFromSubject, together with topicId.
	 */
	@Expose
	private String cid;
	
	/**
	 * 内容
	 */
	@Expose
	private String content;
	
	/**
	 * 时间
	 */
	@Expose
	private String createdTime;
	
	/**
	 * 纬度
	 */
	@Expose
	private String latitude;
	/**
	 * 经度
	 */
	@Expose
	private String longitude;
	/**
	 * 城市编码
	 */
	@Expose
	private String cityCode;
	
	/**
	 * 位置描述
	 */
	@Expose
	private String regionDesc;
	
	/**
	 * 图片路径
	 */
	@Expose
	private String photoStorePath;
	
	/**
	 * 话题id
	 */
	@Expose
	private String topicId;
	/**
	 * 是否分享到新浪微博
	 */
	@Expose
	private boolean shareToSina = false;
	/**
	 * 是否分享到QZone
	 */
	@Expose
	private boolean shareToQzone = false;
	/**
	 * 点滴图片的数量
	 */
	@Expose
	private String picNum;
	/**
	 * 发送状态
	 */
	@Expose
	private String sendStatus;
	
	
	/**
	 * The status constants are Strings, so compare them with equals rather than ==. The setter
	 * accepts any value without checking.
	 */
	public String getSendStatus() {
		return sendStatus;
	}


	public void setSendStatus(String sendStatus) {
		this.sendStatus = sendStatus;
	}


	public Y_Send_Subject(){
		
	}
	
	/**
	 * Must mirror writeToParcel: nine strings, then two booleans through readValue, then
	 * sendStatus and finally regionDesc, which sits out of declaration order. readValue returns a
	 * boxed Boolean that is unboxed into the primitive field.
	 */
	public Y_Send_Subject(Parcel source){
		cid =source.readString();
		content = source.readString();
		createdTime = source.readString();
		latitude = source.readString();
		longitude = source.readString();
		cityCode = source.readString();
		photoStorePath = source.readString();
		topicId = source.readString();
		picNum = source.readString();
		shareToSina = (Boolean) source.readValue(Boolean.class.getClassLoader());
		shareToQzone = (Boolean) source.readValue(Boolean.class.getClassLoader());
		sendStatus = source.readString();
		regionDesc = source.readString();
	}


	public String getCid() {
		return cid;
	}


	public void setCid(String cid) {
		this.cid = cid;
	}


	public String getContent() {
		return content;
	}


	public void setContent(String content) {
		this.content = content;
	}


	public String getCreatedTime() {
		return createdTime;
	}


	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}


	public String getLatitude() {
		return latitude;
	}


	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}


	public String getLongitude() {
		return longitude;
	}


	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}




	public String getCityCode() {
		return cityCode;
	}


	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}


	public String getPhotoStorePath() {
		return photoStorePath;
	}


	public void setPhotoStorePath(String photoStorePath) {
		this.photoStorePath = photoStorePath;
	}
	

	public boolean isShareToSina() {
		return shareToSina;
	}


	public void setShareToSina(boolean shareToSina) {
		this.shareToSina = shareToSina;
	}


	public boolean isShareToQzone() {
		return shareToQzone;
	}


	public void setShareToQzone(boolean shareToQzone) {
		this.shareToQzone = shareToQzone;
	}


	public String getPicNum() {
		return picNum;
	}


	public void setPicNum(String picNum) {
		this.picNum = picNum;
	}


	public String getTopicId() {
		return topicId;
	}


	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}


	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * writeValue boxes each boolean, which matches the readValue calls in the constructor. Any new
	 * field must be added at the same position on both sides, or later fields are read into the
	 * wrong slots.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(cid);
		dest.writeString(content);
		dest.writeString(createdTime);
		dest.writeString(latitude);
		dest.writeString(longitude);
		dest.writeString(cityCode);
		dest.writeString(photoStorePath);
		dest.writeString(topicId);
		dest.writeString(picNum);
		dest.writeValue(shareToSina);
		dest.writeValue(shareToQzone);
		dest.writeString(sendStatus);
		dest.writeString(regionDesc);
	}
	
	/**
	 * Parcel calls this to rebuild objects through the Parcel constructor.
	 */
	public static final Parcelable.Creator<Y_Send_Subject> CREATOR = new Creator<Y_Send_Subject>() {
		
		@Override
		public Y_Send_Subject[] newArray(int size) {
			return new Y_Send_Subject[size];
		}
		
		@Override
		public Y_Send_Subject createFromParcel(Parcel source) {
			return new Y_Send_Subject(source);
		}
	};
	
	@Override
	public String toString() {
		return "Y_Send_Subject [cid=" + cid + ", content=" + content
				+ ", createdTime=" + createdTime + ", latitude=" + latitude
				+ ", longitude=" + longitude + ", cityCode=" + cityCode
				+ ", photoStorePath=" + photoStorePath + ", topicId=" + topicId
				+ ", shareToSina=" + shareToSina + ", shareToQzone="
				+ shareToQzone + ", picNum=" + picNum + "]";
	}


	/**
	 * A null subject returns an empty object rather than null, with strings null and share flags
	 * false. No field is set in that case.
	 */
	public static Y_Send_Subject createFromSubject(Y_Subject subject) {
		Y_Send_Subject sendSubject = new Y_Send_Subject();
		if (subject != null) {
			sendSubject.setTopicId(subject.getTopicId());
			sendSubject.setCid(subject.getCid());
			// The path is taken from the first picture's small URL and the count is stored as
			// text. Three pictures give picNum "3" and the first thumbnail URL. A null or empty
			// list gives "" and "0".
			if (subject.getPicList() != null && !subject.getPicList().isEmpty()) {
				sendSubject.setPhotoStorePath(subject.getPicList().get(0).getSmallImgURL());
				sendSubject.setPicNum("" + subject.getPicList().size());
			} else {
				sendSubject.setPhotoStorePath("");
				sendSubject.setPicNum("0");
			}
			// sendStatus, the coordinates, cityCode, regionDesc and both share flags are not
			// copied here and keep their defaults.
			sendSubject.setContent(subject.getContent());
			sendSubject.setCreatedTime(subject.getCreatedTime());
		}
		return sendSubject;
	}

	public String getRegionDesc() {
		return regionDesc;
	}


	public void setRegionDesc(String regionDesc) {
		this.regionDesc = regionDesc;
	}
}
