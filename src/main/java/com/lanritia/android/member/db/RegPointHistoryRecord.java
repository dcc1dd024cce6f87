/*
 * Describes one points-history row of reg_point_history_table and carries its values in memory,
 * with getters, setters and a multi-line toString for logging. The column constants feed
 * CREATE_TABLE_SQL and DROP_TABLE_SQL. Callers fill the fields through setters, and nothing here
 * reads or writes the database.
 */
package com.lanritia.android.member.db;

public class RegPointHistoryRecord {
	public static final String TABLE_NAME = "reg_point_history_table";
	public static final String DETAIL_ID = "detail_id";
	public static final String REC_ID = "rec_id";
	public static final String REC_TYPE = "rec_type";
	public static final String CRM_ID = "crm_id";
	public static final String USER_ID = "user_id";
	public static final String NAME = "name";
	public static final String POINT = "point";
	public static final String POINT_DATE = "point_date";
	public static final String REC_IMG_URL = "rec_img_url";
	public static final String RESERVE1 = "reserve1";
	public static final String RESERVE2 = "reserve2";
	public static final String RESERVE3 = "reserve3";
	public static final String READ_STATUS = "read_status";
	/**
	 * detail_id is the primary key, so inserting a second row with the same detail id fails;
	 * user_id must be non-null.
	 */
	public static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME + " (" + DETAIL_ID
			+ " TEXT varchar(20) not null primary key," + REC_ID + " TEXT varchar(20)," + REC_TYPE + " INTEGER,"
			+ CRM_ID + " TEXT varchar(10)," + USER_ID + " INTEGER not null," + NAME + " TEXT varchar(100)," + POINT
			+ " INTEGER," + POINT_DATE + "  TEXT varchar(20)," + REC_IMG_URL + "  TEXT," + RESERVE1
			+ " TEXT varchar(20)," + RESERVE2 + " TEXT varchar(20)," + RESERVE3 + " TEXT varchar(20));";
	/**
	 * Has no IF EXISTS clause, so SQLite raises an error when the table is absent.
	 */
	public static final String DROP_TABLE_SQL = "DROP TABLE " + TABLE_NAME;

	private String detailId;// 流水id
	private String recId; // 记录id
	private int recType; // 记录类型
	private String crmId; // 会员crmid
	private long mid;
	private String desc; // 描述
	private int point; // 积分值
	private String pointDate; // 积分日期
	private String recImgUrl;// 记录图片url

	public long getMid() {
		return mid;
	}

	public void setMid(long mid) {
		this.mid = mid;
	}

	/**
	 * Builds a header line and then one "||name = value" line per field. recImgUrl is printed
	 * without the "||" prefix. A footer and two whitespace-only padding lines close the text.
	 * Unset strings print as "null" and unset numbers as 0.
	 */
	@Override
	public String toString() {

		StringBuffer sb = new StringBuffer();
		String detailInfo = "---- RegPoint Info ----Start---- \n";
		detailInfo += "||detailId = " + detailId + "\n";
		detailInfo += "||recId = " + recId + "\n";
		detailInfo += "||crmId = " + crmId + "\n";
		detailInfo += "||mid = " + mid + "\n";
		detailInfo += "||recType = " + recType + "\n";
		detailInfo += "||point = " + point + "\n";
		detailInfo += "||desc = " + desc + "\n";
		detailInfo += "||date = " + pointDate + "\n";
		detailInfo += "recImgUrl = " + recImgUrl + "\n";

		sb.append(detailInfo);
		sb.append("------RegPoint Info--End----------------");
		sb.append("\n      \n      \n");
		return sb.toString();
	}

	public String getDetailId() {
		return detailId;
	}

	public void setDetailId(String detailId) {
		this.detailId = detailId;
	}

	public String getRecId() {
		return recId;
	}

	public void setRecId(String recId) {
		this.recId = recId;
	}

	public int getRecType() {
		return recType;
	}

	public void setRecType(int recType) {
		this.recType = recType;
	}

	public String getCrmId() {
		return crmId;
	}

	public void setCrmId(String crmId) {
		this.crmId = crmId;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	public String getPointDate() {
		return pointDate;
	}

	public void setPointDate(String pointDate) {
		this.pointDate = pointDate;
	}

	public String getRecImgUrl() {
		return recImgUrl;
	}

	public void setRecImgUrl(String recImgUrl) {
		this.recImgUrl = recImgUrl;
	}

}
