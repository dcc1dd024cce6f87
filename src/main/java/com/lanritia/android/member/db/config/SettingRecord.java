/*
 * Represents one row of the setting table and can be filled from a Cursor. fromCursor copies id,
 * name, value, memo and the reserve fields, and parses created_time into a Date with DateUtils.
 * toString formats that Date back through DateUtils for logging.
 */
package com.lanritia.android.member.db.config;

import android.database.Cursor;

import com.lanritia.android.member.util.DateUtils;
import com.lanritia.android.member.util.LogUtil;

import java.text.ParseException;
import java.util.Date;

/**
 * 设置表记录
 */
public class SettingRecord {
	public static final String TABLE_NAME = "setting";
	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String VALUE = "value";
	public static final String CREATED_TIME = "created_time";
	public static final String MEMO = "memo";
	public static final String RESERVE1 = "reserve1";
	public static final String RESERVE2 = "reserve2";
	/**
	 * created_time is the only non-null column besides the autoincrement id, and its text must
	 * parse with DateUtils.parseDateTime for fromCursor to fill createdTime.
	 */
	public static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME + " (" + "id integer primary key autoincrement,"
			+ " name text varchar(30)," + " value text varchar(200)," + " created_time date not null,"
			+ " memo text varchar(300)," + " reserve1 text varchar(100)," + " reserve2 text varchar(100))";
	/**
	 * Log tag used by the warnings in fromCursor.
	 */
	public static final String TAG = SettingRecord.class.getSimpleName();
	/**
	 * 主键
	 */
	protected Integer id;

	/**
	 * 创建时间
	 */
	protected Date createdTime;

	/**
	 * 备注
	 */
	protected String memo;

	/**
	 * 参数名称
	 */
	protected String name;

	/**
	 * 参数值
	 */
	protected String value;
	/**
	 * 预留字段1
	 */
	protected String reserve1;
	/**
	 * 预留字段2
	 */
	protected String reserve2;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Date getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getReserve1() {
		return reserve1;
	}

	public void setReserve1(String reserve1) {
		this.reserve1 = reserve1;
	}

	public String getReserve2() {
		return reserve2;
	}

	public void setReserve2(String reserve2) {
		this.reserve2 = reserve2;
	}

	/**
	 * 填充settingTable
	 * 
	 * @param settingRecord
	 * @param cursor
	 */
	public static void fromCursor(SettingRecord settingRecord, Cursor cursor) {
		// The cursor must already sit on a row, because the count check only rejects null or empty
		// cursors. On rejection it returns silently and leaves settingRecord untouched. Columns
		// are looked up by name, so the query must return every column of CREATE_TABLE_SQL.
		if ((cursor == null) || (cursor.getCount() == 0)) {
			LogUtil.warn(TAG, "Cann't parse Cursor, bacause cursor is null or empty.");
			return;
		}

		settingRecord.setId(cursor.getInt(cursor.getColumnIndex(SettingRecord.ID)));
		settingRecord.setName(cursor.getString(cursor.getColumnIndex(SettingRecord.NAME)));
		settingRecord.setValue(cursor.getString(cursor.getColumnIndex(SettingRecord.VALUE)));
		String createdTimetmp = cursor.getString(cursor.getColumnIndex(SettingRecord.CREATED_TIME));

		LogUtil.debug("dev", "SettingTable.buildTableObj, before parse - " + createdTimetmp);
		// A malformed created_time is only logged; createdTime keeps its previous value and the
		// remaining fields are still copied. The debug line parses the same string a second time.
		try {
			settingRecord.setCreatedTime(DateUtils.parseDateTime(createdTimetmp));
			LogUtil.debug("dev", "SettingTable.buildTableObj, after parse - " + DateUtils.parseDateTime(createdTimetmp));
		} catch (ParseException e) {
			LogUtil.warn(TAG, "Invalid created time: " + createdTimetmp);
		}
		settingRecord.setMemo(cursor.getString(cursor.getColumnIndex(SettingRecord.MEMO)));
		settingRecord.setReserve1(cursor.getString(cursor.getColumnIndex(SettingRecord.RESERVE1)));
		settingRecord.setReserve2(cursor.getString(cursor.getColumnIndex(SettingRecord.RESERVE2)));

	}

	/**
	 * Prints id, name labelled "key", value, the formatted createdTime and memo on separate lines;
	 * reserve1 and reserve2 are left out.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer(200);
		sb.append("id: ").append(id).append("\n");
		sb.append("key: ").append(name).append("\n");
		sb.append("value: ").append(value).append("\n");


		String createdDate = DateUtils.formatDateTime(createdTime);
		sb.append("createdTime: ").append(createdDate).append("\n");
		sb.append("memo: ").append(memo).append("\n");
		return sb.toString();
	}
}
