/*
 * Describes one share-background image row of time_axis_share_bg, holding its server path, local
 * path, status and creation time. It offers getters, setters and a logging toString, and nothing
 * here touches the database.
 */
package com.lanritia.android.member.db;

public class TimeAxisShareBg {
	public static final String TABLE_NAME = "time_axis_share_bg";

	public static final String ID = "id";
	public static final String USER_ID = "user_id";
	public static final String IMG_SERVER_PATH = "img_server_path";
	public static final String IMG_LOCAL_PATH = "img_local_path";
	public static final String CREATED_TIME = "created_time";
	public static final String STATUS = "status";

	/**
	 * SQLite assigns id through autoincrement; user_id, both image paths and created_time must be
	 * non-null on insert, while status may be null.
	 */
	public static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME + " (" + ID
			+ "  integer primary key autoincrement," + USER_ID + " INTEGER not null," + IMG_SERVER_PATH
			+ " TEXT varchar(100)  not null," + IMG_LOCAL_PATH + " TEXT varchar(100) not null," + STATUS + " INTEGER,"
			+ CREATED_TIME + " TEXT varchar(30) not null);";

	private String serverPath;
	private String localPath;
	private long mid;
	/**
	 * Kept as a String, although the id column is declared integer.
	 */
	private String bgId;
	/**
	 * 状态
	 */
	private int status;
	private String createdTime;

	public String getServerPath() {
		return serverPath;
	}

	public void setServerPath(String serverPath) {
		this.serverPath = serverPath;
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public long getMid() {
		return mid;
	}

	public void setMid(long mid) {
		this.mid = mid;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public String getBgId() {
		return bgId;
	}

	public void setBgId(String bgId) {
		this.bgId = bgId;
	}

	/**
	 * Prints one "||name = value" line per field between a start banner and an end banner; unset
	 * strings appear as "null", and mid and status as 0.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		String detailInfo = "---- Background Pic Info ----Start---- \n";
		detailInfo += "||bgid = " + bgId + "\n";
		detailInfo += "||mid = " + mid + "\n";
		detailInfo += "||localPath = " + localPath + "\n";
		detailInfo += "||serverPath = " + serverPath + "\n";
		detailInfo += "||status = " + status + "\n";
		detailInfo += "||createdTime = " + createdTime + "\n";
		sb.append(detailInfo);
		sb.append("------ Background Pic Info ----End----------------\n");
		return sb.toString();
	}
}
