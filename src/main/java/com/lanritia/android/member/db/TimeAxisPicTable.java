/*
 * Describes one picture attached to a time-axis share in two ways: as the SQLite table with its
 * name, column constants and create and drop statements, and as a row object that can be passed in
 * a Parcel. Each picture has a full-size path and a thumbnail path, each in a server form and a
 * local form. It links to its share through localShareId, with index as its position.
 * writeToParcel and the Parcel constructor must keep the same field order, and rowId and version
 * are not part of the parcel.
 */
package com.lanritia.android.member.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanritia.android.member.types.BiostimeType;

/**
 * 时间轴晒图时保存图片表
 */
public class TimeAxisPicTable implements Parcelable,BiostimeType{
	public static final String TABLE_NAME = "time_axis_share_pic";
	public static final String COLUMN_ID = "id";
	public static final String COLUMN_LOCAL_SHARE_ID = "local_share_id";
	public static final String COLUMN_SMALL_IMG_SERVER_PATH = "small_img_server_path";
	public static final String COLUMN_SMALL_IMG_LOCAL_PATH = "small_img_local_path";
	public static final String COLUMN_IMG_SERVER_PATH = "img_server_path";
	public static final String COLUMN_IMG_LOCAL_PATH = "img_local_path";
	public static final String COLUMN_CREATED_TIME = "created_time";
	public static final String COLUMN_IMG_INDEX = "img_index";
	public static final String COLUMN_STATUS = "status";
	public static final String TABLE_ALIAS = "timeaxispic";
	public static final String COLUMN_SMALL_IMG_WIDTH = "small_img_width";
	public static final String COLUMN_SMALL_IMG_HEIGHT = "small_img_height";
	
	
	/**
	 * Both local paths are NOT NULL and UNIQUE, so a second row for the same local file is
	 * rejected. Server paths are UNIQUE but may be NULL, and SQLite lets several rows share NULL
	 * in a UNIQUE column. Only id, status and the thumbnail width and height can be left out.
	 */
	public static final  String CREATE_TABLE_SQL = "CREATE TABLE "+TABLE_NAME+" (id INTEGER primary key autoincrement," +
			"local_share_id TEXT varchar(30) not null," +
			"img_index INTEGER not null ," +
			"small_img_server_path TEXT varchar(100) unique," + 
			"small_img_local_path TEXT varchar(100) not null unique," +
			"img_server_path TEXT varchar(100) unique," + 
			"img_local_path TEXT varchar(100) not null unique," +
			"status INTEGER," +
			"small_img_width INTEGER," + 
			"small_img_height INTEGER," + 
			"created_time TEXT varchar(30) not null" +
			");" ;
	
	/**
	 * There is no IF EXISTS clause, so running this when the table is absent raises an SQL error.
	 */
	public static final String DROP_TABLE_SQL = "DROP TABLE "+ TABLE_NAME  ;


	/**
	 * Full-size image paths on the server and on the device; the thumb pair below maps to the
	 * small_img columns.
	 */
	private String serverPath;
	private String localPath;
	private String thumbServerPath;
	private String thumbLocalPath;
	private int status;
	private String localShareId;
	private int index;
	private String time;
	
	/**
	 * Both stay -1 until set through their setters. A copy rebuilt from a parcel has -1 again.
	 */
	private int rowId = -1;
	private int version = -1;
	
	public int getIndex() {
		return index;
	}
	public String getLocalPath() {
		return localPath;
	}

	public String getLocalShareId() {
		return localShareId;
	}

	public String getServerPath() {
		return serverPath;
	}


	public int getStatus() {
		return status;
	}
	public String getThumbLocalPath() {
		return thumbLocalPath;
	}

	public String getThumbServerPath() {
		return thumbServerPath;
	}

	
	public String getTime() {
		return time;
	}
	
	
	public void setIndex(int index) {
		this.index = index;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public void setLocalShareId(String localShareId) {
		this.localShareId = localShareId;
	}

	public void setServerPath(String serverPath) {
		this.serverPath = serverPath;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	public void setThumbLocalPath(String thumbLocalPath) {
		this.thumbLocalPath = thumbLocalPath;
	}
	public void setThumbServerPath(String thumbServerPath) {
		this.thumbServerPath = thumbServerPath;
	}
	public void setTime(String time) {
		this.time = time;
	}
	
	public TimeAxisPicTable() {
		
	}

	/**
	 * Prints the thumbnail paths as tServerPath and tLocalPath and leaves out rowId and version.
	 */
	@Override
	public String toString() {
		return "TimeAxisPicTable [serverPath=" + serverPath + ", localPath="
				+ localPath + ", tServerPath=" + thumbServerPath
				+ ", tLocalPath=" + thumbLocalPath + ", status=" + status
				+ ", localShareId=" + localShareId + ", index=" + index
				+ ", time=" + time +  "]";
	}
	
	public int getRowId() {
		return rowId;
	}
	public void setRowId(int rowId) {
		this.rowId = rowId;
	}
	
	
	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	
	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}
	/**
	 * Writes eight values in a fixed order that the Parcel constructor reads back one by one. A
	 * new field must be added at the same place in both methods.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(serverPath);
		dest.writeString(localPath);
		dest.writeString(thumbServerPath);
		dest.writeString(thumbLocalPath);
		dest.writeInt(status);
		dest.writeString(localShareId);
		dest.writeInt(index);
		dest.writeString(time);
	}
	
	
	/**
	 * Reads values in exactly the order writeToParcel wrote them. rowId and version keep their -1
	 * defaults.
	 */
	public TimeAxisPicTable(Parcel source) {
		this.serverPath = source.readString();
		this.localPath = source.readString();
		this.thumbServerPath = source.readString();
		this.thumbLocalPath = source.readString();
		this.status = source.readInt();
		this.localShareId = source.readString();
		this.index = source.readInt();
		this.time = source.readString();
	}
	
	/**
	 * Android's Parcelable mechanism finds this public static CREATOR by name to rebuild single
	 * instances and arrays. TimeAxisSubjectTable also passes it to readTypedList.
	 */
	public static final Parcelable.Creator<TimeAxisPicTable>  CREATOR = new Parcelable.Creator<TimeAxisPicTable>() {
		@Override
		public TimeAxisPicTable createFromParcel(Parcel source) {
			return new TimeAxisPicTable(source);
		}

		@Override
		public TimeAxisPicTable[] newArray(int size) {
			return new TimeAxisPicTable[size];
		}
	};

	
	
}
