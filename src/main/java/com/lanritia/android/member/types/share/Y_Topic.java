/*
 * Holds a topic or activity with its cover picture and promoting user, built from a HotTopicBean
 * or an AllNewShareBean and passed between components as a Parcelable. writeToParcel and the
 * CREATOR's createFromParcel must keep the same field order. Optional nested objects are preceded
 * by an int presence flag.
 */
package com.lanritia.android.member.types.share;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.domain.share.AllNewShareBean;
import com.lanritia.android.member.domain.share.HotTopicBean;
import com.lanritia.android.member.types.BiostimeType;

public class Y_Topic implements Parcelable, BiostimeType {
	
	/**
	 * actType is kept as a String, so comparing it with these int constants needs a conversion
	 * first.
	 */
	public static final int ACTIVITY_TYPE = 2;
	public static final int TOPIC_TYPE = 1;
	
	@Expose
	String id;
	@Expose
	Y_Picture picture;
	@Expose
	Y_User promotor;
	@Expose
	String title;
	@Expose
	String content;
	@Expose
	String sort;  // 排序
	@Expose
	String actLink;
	@Expose
	String actType;
	@Expose
	String dicsNum;
	@Expose
	String actTime;
	@Expose
	String userName;
	@Expose
	String arrangeSort;  //固顶排序
	@Expose
	String arrangeStartTime;
	@Expose
	String arrangeEndTime;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public Y_Picture getPicture() {
		return picture;
	}
	public void setPicture(Y_Picture picture) {
		this.picture = picture;
	}
	public Y_User getPromotor() {
		return promotor;
	}
	public void setPromotor(Y_User promotor) {
		this.promotor = promotor;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public String getActLink() {
		return actLink;
	}
	public void setActLink(String actLink) {
		this.actLink = actLink;
	}
	public String getDicsNum() {
		return dicsNum;
	}
	public void setDicsNum(String dicsNum) {
		this.dicsNum = dicsNum;
	}
	public String getActTime() {
		return actTime;
	}
	public void setActTime(String actTime) {
		this.actTime = actTime;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getArrangeSort() {
		return arrangeSort;
	}
	public void setArrangeSort(String arrangeSort) {
		this.arrangeSort = arrangeSort;
	}
	public String getArrangeStartTime() {
		return arrangeStartTime;
	}
	public void setArrangeStartTime(String arrangeStartTime) {
		this.arrangeStartTime = arrangeStartTime;
	}
	public String getArrangeEndTime() {
		return arrangeEndTime;
	}
	public void setArrangeEndTime(String arrangeEndTime) {
		this.arrangeEndTime = arrangeEndTime;
	}



	public String getActType() {
		return actType;
	}
	public void setActType(String actType) {
		this.actType = actType;
	}

	public static final String TAG="topic";
	
	public Y_Topic(){}
	
	public int describeContents() {
		return 0;
	}
	/**
	 * For picture and promotor, 1 is written when the object follows and 0 when it is null.
	 * createFromParcel reads the fields back in exactly this order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		if(picture!=null){
			dest.writeInt(1);
			dest.writeParcelable(picture, flags);
		}else{
			dest.writeInt(0);
		}
		if(promotor!=null){
			dest.writeInt(1);
			dest.writeParcelable(promotor, flags);
		}else{
			dest.writeInt(0);
		}
		dest.writeString(title);
		dest.writeString(content);
		dest.writeString(sort);
		dest.writeString(actLink);
		dest.writeString(actType);
		dest.writeString(dicsNum);
		dest.writeString(actTime);
		dest.writeString(userName);
		dest.writeString(arrangeSort);
		dest.writeString(arrangeStartTime);
		dest.writeString(arrangeEndTime);
	}
	public static final Parcelable.Creator<Y_Topic> CREATOR = new Parcelable.Creator<Y_Topic>(){

		@Override
		public Y_Topic createFromParcel(Parcel source) {
			// Fields are assigned directly here instead of through a Parcel constructor. Any field
			// added to writeToParcel must also be read here at the same position.
			Y_Topic topic = new Y_Topic();
			topic.id = source.readString();  
			// Only a flag of 1 triggers reading the nested object; on 0 the field stays null and
			// reading continues with the next field.
			boolean isHavePic=source.readInt()==1?true:false;
			if(isHavePic)
				topic.picture=source.readParcelable(Y_Picture.class.getClassLoader());
			boolean isHavePromotor=source.readInt()==1?true:false;
			if(isHavePromotor)
				topic.promotor=source.readParcelable(Y_User.class.getClassLoader());
			topic.title = source.readString();
			topic.content = source.readString();
			topic.sort = source.readString();
			topic.actLink = source.readString();
			topic.actType = source.readString();
			topic.dicsNum = source.readString();
			topic.actTime= source.readString();
			topic.userName = source.readString();
			topic.arrangeSort = source.readString();
			topic.arrangeStartTime = source.readString();
			topic.arrangeEndTime = source.readString();
			return topic;
		}

		@Override
		public Y_Topic[] newArray(int size) {
			return new Y_Topic[size];
		}
		
	};
	
	/**
	 * 检测数据是否是有效的话题
	 * @return
	 */
	public boolean isRealTopic(){
		// Valid only when both id and title are non-empty, so a topic with an id but a null or ""
		// title is rejected.
		return !(TextUtils.isEmpty(getId()) || TextUtils.isEmpty(getTitle()));
	}
	
	/**
	 * Always creates a picture and a promoter, even if the bean's URLs and user fields are null. A
	 * topic built here therefore never has a null picture or promoter, and its Parcel flags are 1.
	 */
	public static Y_Topic createFromBean(HotTopicBean bean){
		Y_Topic topic = new Y_Topic();
		topic.setId(bean.getId());
		topic.setTitle(bean.getTitle());
		topic.setContent(bean.getContent());
		topic.setSort(bean.getSort());
		topic.setActLink(bean.getActLink());
		// The bean's getActTpc value becomes actType.
		topic.setActType(bean.getActTpc());
		topic.setActTime(bean.getActTime());
		topic.setDicsNum(bean.getDicsNum());
		topic.setArrangeSort(bean.getArrangeSort());
		topic.setArrangeStartTime(bean.getArrangeStartTime());
		topic.setArrangeEndTime(bean.getArrangeEndTime());
		
		Y_Picture pic = new Y_Picture();
		pic.setImgURL(bean.getImgUrl());
		pic.setSmallImgURL(bean.getSmallImgUrl());
		topic.setPicture(pic);
		
		Y_User promotor = new Y_User();
		promotor.setAvatarUrl(bean.getAvaUrl());
		promotor.setNickname(bean.getNkname());
		promotor.setUserId(bean.getUid());
		promotor.setUsername(bean.getUserName());
		topic.setPromotor(promotor);
		
		return topic;
	}
	
	/**
	 * Returns null when the bean is not a topic boat. The id comes from the bean's topicId.
	 * arrangeStartTime and arrangeEndTime are not copied, unlike the HotTopicBean version.
	 */
	public static Y_Topic createFromBean(AllNewShareBean bean){
		Y_Topic topic = null;
		if(bean.isTopicBoat()){
			topic = new Y_Topic();
			topic.setId(bean.getTopicId());
			topic.setTitle(bean.getTitle());
			topic.setContent(bean.getContent());
			topic.setSort(bean.getSort());
			topic.setActLink(bean.getActLink());
			topic.setActType(bean.getActTpc());
			topic.setActTime(bean.getActTime());
			topic.setDicsNum(bean.getDicsNum());
			topic.setArrangeSort(bean.getArrangeSort());
			
			Y_Picture pic = new Y_Picture();
			pic.setImgURL(bean.getImgUrl());
			pic.setSmallImgURL(bean.getSmallImgUrl());
			topic.setPicture(pic);
			
			Y_User promotor = new Y_User();
			promotor.setAvatarUrl(bean.getAvaUrl());
			promotor.setNickname(bean.getNkname());
			promotor.setUserId(bean.getUid());
			promotor.setUsername(bean.getUserName());
			topic.setPromotor(promotor);
		}
		
		return topic;
	}
}
