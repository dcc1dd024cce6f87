/*
 * Represents one time-axis share in two ways: as the time_axis_subject SQLite table with its name,
 * column constants and create statement, and as a Parcelable row object. Stored fields map to
 * table columns. pictures, user and shareTime exist only in memory, but they still travel through
 * the parcel. Two subjects count as equal when both have a non-null localId and the ids match, and
 * hashCode follows the same rule. Parcel write and read order must match field for field.
 */
package com.lanritia.android.member.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritia.android.member.types.BiostimeType;

import java.util.ArrayList;
import java.util.List;

public class TimeAxisSubjectTable implements Parcelable, BiostimeType {
	public static final int FLAG_YES = 1;
	public static final int FLAG_NO = 0;
	private static final long CLASS_ID = 2386700663071878817L;
	public static final String TABLE_NAME = "time_axis_subject";
	public static final String COLUMN_LOCAL_ID = "local_id";
	public static final String COLUMN_SERVER_ID = "server_id";
	public static final String COLUMN_USER_ID = "user_id";
	public static final String COLUMN_DISTANCE = "distance";
	public static final String COLUMN_REGION_DESC = "region_desc";
	public static final String COLUMN_CONTENT = "content";
	public static final String COLUMN_COMMENT_SUM = "comment_sum";
	public static final String COLUMN_PRAISE_SUM = "praise_sum";
	public static final String COLUMN_PIC_NUM = "pic_num";
	public static final String COLUMN_UPLOAD_STATUS = "upload_status";
	public static final String COLUMN_DELETE_STATUS = "delete_status";
	public static final String COLUMN_CREATED_TIME = "created_time";
	public static final String COLUMN_UPLOAD_TIME = "upload_time";
	public static final String COLUMN_TOPIC_ID = "topic_id";
	public static final String COLUMN_ACTIVITY_LINK = "activity_link";
	public static final String COLUMN_ACTIVITY_HTML = "activity_html";
	public static final String COLUMN_ACTIVITY_IMG_URL = "activity_img_url";

	/**
	 * is_govuser is a TEXT column and is_personal an INTEGER column, matching the String isGovUser
	 * and the int isPersonal fields.
	 */
	public static final String COLUMN_IS_NEAR = "is_near";
	public static final String COLUMN_IS_PERSONAL = "is_personal";
	public static final String COLUMN_IS_GOVUSER = "is_govuser";
	/**
	 * Stored as a single TEXT value, not as a separate table.
	 */
	public static final String COLUMN_PRAISORS = "praisors";

	public static final int TYPE_ONE = 1;
	public static final int TYPE_ZERO = 0;

	public static final int STATE_ONE = 1;
	public static final int STATE_ZERO = 0;

	/**
	 * The Parcelable mechanism looks this CREATOR up by name to rebuild subjects and arrays of
	 * subjects.
	 */
	public static final Creator<TimeAxisSubjectTable> CREATOR = new Creator<TimeAxisSubjectTable>() {
		@Override
		public TimeAxisSubjectTable createFromParcel(Parcel source) {
			return new TimeAxisSubjectTable(source);
		}

		@Override
		public TimeAxisSubjectTable[] newArray(int size) {
			return new TimeAxisSubjectTable[size];
		}
	};

	/**
	 * primary key
	 */
	private String localId;
	private String serverId;
	/**
	 * user_id is an INTEGER column, which SQLite stores as up to 64 bits, so the long fits without
	 * truncation.
	 */
	private long userId;
	private String regionDesc;
	private String content;
	private String createdTime;
	/**
	 * Counts stored with the share. picNum is a separate value and is not derived from the
	 * pictures list.
	 */
	private int distance;
	private int commentSum;
	private int picNum;
	private int praiseSum;
	private String uploadTime;
	private String topicId;
	private String activityLink;
	private String activityHtml;
	private String activityImgUrl;
	private String praisors;
	private int uploadStatus;
	private int deleteStatus;
	/**
	 * Kept as text, unlike the integer isPersonal flag.
	 */
	private String isGovUser;
	private int isPersonal;

	// not in stored in database
	private List<TimeAxisPicTable> pictures;
	// not in stored in database
	private UserBean user;
	// not in stored in database
	private String shareTime;

	public String getLocalId() {
		return localId;
	}

	public void setLocalId(String localId) {
		this.localId = localId;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getRegionDesc() {
		return regionDesc;
	}

	public void setRegionDesc(String regionDesc) {
		this.regionDesc = regionDesc;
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

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public int getCommentSum() {
		return commentSum;
	}

	public void setCommentSum(int commentSum) {
		this.commentSum = commentSum;
	}

	public int getPicNum() {
		return picNum;
	}

	public void setPicNum(int picNum) {
		this.picNum = picNum;
	}

	public int getPraiseSum() {
		return praiseSum;
	}

	public void setPraiseSum(int praiseSum) {
		this.praiseSum = praiseSum;
	}

	public String getUploadTime() {
		return uploadTime;
	}

	public void setUploadTime(String uploadTime) {
		this.uploadTime = uploadTime;
	}

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public String getActivityLink() {
		return activityLink;
	}

	public void setActivityLink(String activityLink) {
		this.activityLink = activityLink;
	}

	public String getActivityHtml() {
		return activityHtml;
	}

	public void setActivityHtml(String activityHtml) {
		this.activityHtml = activityHtml;
	}

	public String getActivityImgUrl() {
		return activityImgUrl;
	}

	public void setActivityImgUrl(String activityImgUrl) {
		this.activityImgUrl = activityImgUrl;
	}

	public int getUploadStatus() {
		return uploadStatus;
	}

	public void setUploadStatus(int uploadStatus) {
		this.uploadStatus = uploadStatus;
	}

	public String getIsGovUser() {
		return isGovUser;
	}

	public void setIsGovUser(String isGovUser) {
		this.isGovUser = isGovUser;
	}

	/**
	 * Returns the list itself. After unparcelling it is a fresh ArrayList; otherwise it is
	 * whatever was last set, which may be null.
	 */
	public List<TimeAxisPicTable> getPictures() {
		return pictures;
	}

	public void setPictures(List<TimeAxisPicTable> pictures) {
		this.pictures = pictures;
	}

	public int getIsPersonal() {
		return isPersonal;
	}

	public void setIsPersonal(int isPersonal) {
		this.isPersonal = isPersonal;
	}

	public int getDeleteStatus() {
		return deleteStatus;
	}

	public void setDeleteStatus(int deleteStatus) {
		this.deleteStatus = deleteStatus;
	}

	public UserBean getUser() {
		return user;
	}

	public void setUser(UserBean user) {
		this.user = user;
	}

	public String getPraisors() {
		return praisors;
	}

	public void setPraisors(String praisors) {
		this.praisors = praisors;
	}

	public String getShareTime() {
		return shareTime;
	}

	public void setShareTime(String shareTime) {
		this.shareTime = shareTime;
	}

	/**
	 * A null argument casts to null and ends in Object.equals, which returns false. If either
	 * localId is null, only the same instance is equal. Otherwise only localId is compared, so two
	 * copies of one share with different counts are equal.
	 */
	@Override
	public boolean equals(Object o) {
		TimeAxisSubjectTable subject = (TimeAxisSubjectTable) o;
		if (null == subject || null == subject.getLocalId() || null == localId) {
			return super.equals(o);
		} else {
			return this.localId.equals(subject.getLocalId());
		}
	}

	@Override
	public int hashCode() {
		// Matches equals: by localId when present, otherwise identity.
		return null == localId ? super.hashCode() : localId.hashCode();
	}

	/**
	 * local_id is the primary key and is given by the caller as TEXT, unlike the picture table's
	 * autoincrement id. server_id, user_id, content and created_time are NOT NULL, so all four
	 * must be set before an insert.
	 */
	public static final String CREATE_TABLE_SQL = "CREATE TABLE "
			+ TABLE_NAME
			+ "("
			+ "local_id TEXT NOT NULL  primary key,"
			+ " server_id TEXT NOT NULL, user_id INTEGER NOT NULL,distance INTEGER, region_desc TEXT,"
			+ " content TEXT NOT NULL, comment_sum INTEGER, pic_num INTEGER, praise_sum INTEGER,"
			+ "upload_status INTEGER, delete_status INTEGER, created_time TEXT NOT NULL, upload_time TEXT, topic_id TEXT,"
			+ " activity_link TEXT, activity_html TEXT, activity_img_url TEXT, is_near INTEGER, "
			+ "is_personal INTEGER, praisors TEXT,is_govuser TEXT" + ")";

	public TimeAxisSubjectTable() {

	}

	/**
	 * Reads in writeToParcel's order. pictures always becomes a new list filled with
	 * TimeAxisPicTable.CREATOR. user is read with UserBean's class loader so that readValue can
	 * resolve that class.
	 */
	public TimeAxisSubjectTable(Parcel source) {
		this.localId = source.readString();
		this.serverId = source.readString();
		this.userId = source.readLong();
		this.regionDesc = source.readString();
		this.content = source.readString();
		this.createdTime = source.readString();
		this.distance = source.readInt();
		this.commentSum = source.readInt();
		this.picNum = source.readInt();
		this.praiseSum = source.readInt();
		this.uploadTime = source.readString();
		this.topicId = source.readString();
		this.activityLink = source.readString();
		this.activityHtml = source.readString();
		this.activityImgUrl = source.readString();
		this.praisors = source.readString();
		this.uploadStatus = source.readInt();
		this.deleteStatus = source.readInt();
		this.isGovUser = source.readString();
		this.isPersonal = source.readInt();
		this.pictures = new ArrayList<TimeAxisPicTable>();
		source.readTypedList(this.pictures, TimeAxisPicTable.CREATOR);
		this.user = (UserBean) source.readValue(UserBean.class.getClassLoader());
		this.shareTime = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeString accepts null and readString returns it, so null text fields survive the
		// round trip.
		dest.writeString(this.localId);
		dest.writeString(this.serverId);
		dest.writeLong(this.userId);
		dest.writeString(this.regionDesc);
		dest.writeString(this.content);
		dest.writeString(this.createdTime);
		dest.writeInt(this.distance);
		dest.writeInt(this.commentSum);
		dest.writeInt(this.picNum);
		dest.writeInt(this.praiseSum);
		dest.writeString(this.uploadTime);
		dest.writeString(this.topicId);
		dest.writeString(this.activityLink);
		dest.writeString(this.activityHtml);
		dest.writeString(this.activityImgUrl);
		dest.writeString(this.praisors);
		dest.writeInt(this.uploadStatus);
		dest.writeInt(this.deleteStatus);
		dest.writeString(this.isGovUser);
		dest.writeInt(this.isPersonal);
		// pictures goes as a typed list preceded by its size, with each picture writing only its
		// eight parcel fields. writeValue stores user with a type tag, which requires UserBean to
		// be a type Parcel can write.
		dest.writeTypedList(pictures);
		dest.writeValue(user);
		dest.writeString(this.shareTime);
	}
}
