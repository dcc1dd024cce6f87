/*
 * Describes one campaign entry as thirteen strings, such as type, title, colours, image, timing,
 * state and link. createFromRes turns each activity bean of a HomeActivityRes into one Y_Campaign,
 * keeping list order. The object crosses a Parcel through writeToParcel and readFromParcel, which
 * must keep the same field order, with Y_CampaignCreator calling readFromParcel on a new instance.
 */
package com.lanritia.android.member.activities.mamashop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritia.android.member.bean.mothershop.HomeActivityFacadeResBean;
import com.lanritia.android.member.domain.mothershop.HomeActivityRes;
import com.lanritia.android.member.types.BiostimeType;

import java.util.ArrayList;
import java.util.List;

public class Y_Campaign implements Parcelable, BiostimeType {

	public static final String STATE_NOT_STARTED = "0";
	public static final String STATE_ON_GOING = "1";
	public static final String STATE_COMPLETE = "2";
	public static final String STATE_EMPTY = "3";
	
	public static final String CAMPAIGN_1 = "1";
	public static final String CAMPAIGN_2 = "2";
	public static final String CAMPAIGN_3 = "3";
	
	public Y_Campaign readFromParcel(Parcel src) {
		// Reads the thirteen strings in exactly the order writeToParcel writes them. Returns this
		// so the creator can chain the call.
		this.type = src.readString();
		this.title = src.readString();
		this.desc = src.readString();
		this.bgCode = src.readString();
		this.imgUrl = src.readString();
		this.countDownSecond = src.readString();
		this.processingTime = src.readString();
		this.state = src.readString();
		this.linkUrl = src.readString();
		this.startTime = src.readString();
		this.endTime = src.readString();
		this.pvId = src.readString();
		this.titleColorCode = src.readString();
		return this;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the contract with readFromParcel: reordering or adding a field on one side
		// only would shift every later value.
		dest.writeString(type);
		dest.writeString(title);
		dest.writeString(desc);
		dest.writeString(bgCode);
		dest.writeString(imgUrl);
		dest.writeString(countDownSecond);
		dest.writeString(processingTime);
		dest.writeString(state);
		dest.writeString(linkUrl);
		dest.writeString(startTime);
		dest.writeString(endTime);
		dest.writeString(pvId);
		dest.writeString(titleColorCode);
	}
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getCountDownSecond() {
		return countDownSecond;
	}

	public void setCountDownSecond(String countDownSecond) {
		this.countDownSecond = countDownSecond;
	}

	public String getProcessingTime() {
		return processingTime;
	}

	public void setProcessingTime(String processingTime) {
		this.processingTime = processingTime;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	
	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getBgCode() {
		return bgCode;
	}

	public void setBgCode(String bgCode) {
		this.bgCode = bgCode;
	}
	
	public String getTitleColorCode() {
		return titleColorCode;
	}

	public void setTitleColorCode(String titleColorCode) {
		this.titleColorCode = titleColorCode;
	}
	
	public String getPvId() {
		return pvId;
	}

	public void setPvId(String pvId) {
		this.pvId = pvId;
	}

	/**
	 * Y_CampaignCreator builds instances with new Y_Campaign().readFromParcel(source).
	 */
	public static final Creator<Y_Campaign> CREATOR = new Y_CampaignCreator();
	private String type;
	private String title;
	private String desc;
	private String bgCode;
	private String imgUrl;
	private String countDownSecond;
	private String processingTime;
	private String state;
	private String linkUrl;
	private String startTime;
	private String endTime;
	private String pvId;
	private String titleColorCode;

	public static List<Y_Campaign> createFromRes(HomeActivityRes homeActivityRes) {
		// Returns null, not an empty list, when the response or its activity list is null. An
		// empty activity list gives an empty ArrayList.
		List<Y_Campaign> campaignList = null;
		// The parameter is already typed HomeActivityRes, so this test is false only when it is
		// null.
		final boolean canDeal = homeActivityRes instanceof HomeActivityRes;
		if (!canDeal) {
			homeActivityRes = null;
		}
		if (homeActivityRes != null && homeActivityRes.getActivityFacadeBeansV31() != null) {
			campaignList = new ArrayList<Y_Campaign>();
			// One Y_Campaign per facade bean, in the same order. The bean's getCountDownSec feeds
			// countDownSecond, and a null element in the list would throw a NullPointerException.
			for (HomeActivityFacadeResBean act : homeActivityRes.getActivityFacadeBeansV31()) {
				Y_Campaign data = new Y_Campaign();
				data.setType(act.getType());
				data.setTitle(act.getTitle());
				data.setDesc(act.getDesc());
				data.setBgCode(act.getBgCode());
				data.setImgUrl(act.getImgUrl());
				data.setCountDownSecond(act.getCountDownSec());
				data.setProcessingTime(act.getProcessingTime());
				data.setState(act.getState());
				data.setLinkUrl(act.getLinkUrl());
				data.setStartTime(act.getStartTime());
				data.setEndTime(act.getEndTime());
				data.setPvId(act.getPvId());
				data.setTitleColorCode(act.getTitleColorCode());
				campaignList.add(data);
			}
		}
		return campaignList;
	}
}
