/*
 * Holds an activity's extra data as nine strings. It can be built from a String map, from a JSON
 * string through Gson, or read back from a Parcel written by writeToParcel. equalsExtra decides
 * whether two extras refer to the same activity, matching on actId and groupId.
 */
package com.lanritia.android.member.activities.mamashop.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Expose;
import com.lanritia.android.member.types.BiostimeType;

import java.util.HashMap;

public class Y_ActExtraBean implements Parcelable, BiostimeType {
		
	/**
	 * Y_ActExtraBeanCreator rebuilds instances through the protected Parcel constructor below.
	 */
	public static final Creator<Y_ActExtraBean> CREATOR = new Y_ActExtraBeanCreator();

	@Expose private String actType;
	@Expose private String actId;
	@Expose private String actStatus;
	@Expose private String groupId;
	@Expose private String actStartTime;
	@Expose private String actEndTime;
	@Expose private String serverTime;
	@Expose private String isCrossBorder;
	@Expose private String mountTermCode;
	
	
	public String getActType() {
		return actType;
	}

	public void setActType(String actType) {
		this.actType = actType;
	}

	public String getActId() {
		return actId;
	}

	public void setActId(String actId) {
		this.actId = actId;
	}

	public String getActStatus() {
		return actStatus;
	}

	public void setActStatus(String actStatus) {
		this.actStatus = actStatus;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getActStartTime() {
		return actStartTime;
	}

	public void setActStartTime(String actStartTime) {
		this.actStartTime = actStartTime;
	}

	public String getActEndTime() {
		return actEndTime;
	}

	public void setActEndTime(String actEndTime) {
		this.actEndTime = actEndTime;
	}

	public String getServerTime() {
		return serverTime;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}

	public String getIsCrossBorder() {
		return isCrossBorder;
	}

	public void setIsCrossBorder(String isCrossBorder) {
		this.isCrossBorder = isCrossBorder;
	}

	public String getMountTermCode() {
		return mountTermCode;
	}

	public void setMountTermCode(String mountTermCode) {
		this.mountTermCode = mountTermCode;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so the flags are 0.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes nine strings in a fixed order that the Parcel constructor reads back one for one.
		// A new field must be added at the same position in both places, or every later field
		// shifts.
		dest.writeString(actType);
		dest.writeString(actId);
		dest.writeString(actStatus);
		dest.writeString(groupId);
		dest.writeString(actStartTime);
		dest.writeString(actEndTime);
		dest.writeString(serverTime);
		dest.writeString(isCrossBorder);
		dest.writeString(mountTermCode);
	}

	/**
	 * No-arg constructor used by ObjectToBean(HashMap), which then fills the fields through
	 * setters.
	 */
	public Y_ActExtraBean() {
	}
	
	protected Y_ActExtraBean(Parcel in) {
		actType = in.readString();
		actId = in.readString();
		actStatus = in.readString();
		groupId = in.readString();
		actStartTime = in.readString();
		actEndTime = in.readString();
		serverTime = in.readString();
		isCrossBorder = in.readString();
		mountTermCode = in.readString();
	}
		
	/**
	 * A null map returns null rather than an empty bean. Keys missing from the map leave their
	 * field null.
	 */
	public static Y_ActExtraBean ObjectToBean (HashMap<String, String> hashmap) {
		Y_ActExtraBean y_ActExtra=null;
		if (hashmap!=null) {
			y_ActExtra=new Y_ActExtraBean();
			y_ActExtra.setActType(hashmap.get("actType"));
			y_ActExtra.setActId(hashmap.get("actId"));
			y_ActExtra.setActStatus(hashmap.get("actStatus"));
			y_ActExtra.setGroupId(hashmap.get("groupId"));
			y_ActExtra.setServerTime(hashmap.get("serverTime"));
			y_ActExtra.setActStartTime(hashmap.get("actStartTime"));
			y_ActExtra.setActEndTime(hashmap.get("actEndTime"));
			y_ActExtra.setIsCrossBorder(hashmap.get("isCrossBorder"));
			y_ActExtra.setMountTermCode(hashmap.get("mountTermCode"));
		}
		return y_ActExtra;
	}
	
	public static Y_ActExtraBean ObjectToBean(String jsonExtra) {
		Y_ActExtraBean y_ActExtra=null;
		// Null or empty input returns null without calling Gson. Malformed JSON is caught and also
		// gives null, so callers must null-check. For example, {"actId":"7"} gives a bean with
		// actId "7" and the other fields null.
		if (!TextUtils.isEmpty(jsonExtra)) {
			try{
				y_ActExtra = new Gson().fromJson(jsonExtra, Y_ActExtraBean.class);
			}catch(JsonSyntaxException e){
			}
		}
		return y_ActExtra;
	}
	
	/**
	 * @return	两者actId都为空时返回true；否则actId和groupId都相等时返回true
	 */
	public boolean equalsExtra(Y_ActExtraBean actExtra){
		// A null argument is never equal. Empty actIds on both sides count as equal even when the
		// groupIds differ: actId null here and "" there gives true. Otherwise both ids must match,
		// and TextUtils.equals counts two nulls as equal: ("5","a") against ("5",null) gives
		// false, and ("5",null) against ("5",null) gives true.
		if(actExtra==null){
			return false;
		}else if(TextUtils.isEmpty(actId)&&TextUtils.isEmpty(actExtra.getActId())){
			return true;
		}else if(TextUtils.equals(actId, actExtra.getActId())&&TextUtils.equals(groupId, actExtra.getGroupId())){
			return true;
		}
		return false;
	}
}
