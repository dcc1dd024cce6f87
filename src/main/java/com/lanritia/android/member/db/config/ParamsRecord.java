/*
 * Plain holder for one tb_parmas row: name, value, creation time and two reserve strings.
 * ParamsManager uses it to build ContentValues and to receive query results; the autoincrement id
 * column has no field here.
 */
package com.lanritia.android.member.db.config;

/**
 * some parameters ,their name,value,createdTime(may be reserved)
 */
public class ParamsRecord {
	public static final String TABLE_NAME = "tb_parmas";
	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String VALUE = "value";
	public static final String CREATED_TIME = "createdTime";
	public static final String RESERVE1 = "reserve1";
	public static final String RESERVE2 = "reserve2";
	/**
	 * Every column except id accepts null, and the creation-time column is literally named
	 * createdTime, which is the name ParamsManager.listAll selects.
	 */
	public static final String CREATE_TABLE_SQL = "CREATE TABLE "
			+ TABLE_NAME
			+ " ("
			+ ID + " integer  primary key autoincrement,"
			+ NAME
			+ " TEXT varchar(20)  null,"
			+ VALUE
			+ " TEXT varchar(20)  null,"
			+ CREATED_TIME
			+ " TEXT varchar(20)  null,"
			+ RESERVE1
			+ " TEXT varchar(20)  null,"
			+ RESERVE2 + " TEXT varchar(30));";

	/**
	 * 参数名称
	 */
	private String name;
	/**
	 * 参数值
	 */
	private String value;
	/**
	 * 创建时间
	 */
	private String createdTime;
	/**
	 * 预留字段1
	 */
	private String reserve1;
	/**
	 * 预留字段2
	 */
	private String reserve2;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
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
	 * Prints all five fields on one line as label:value pairs separated by spaces, with unset
	 * fields shown as "null". ParamsManager logs this text for each record it converts to
	 * ContentValues.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("name:").append(name).append(" ");
		sb.append("value:").append(value).append(" ");
		sb.append("createdTime:").append(createdTime).append(" ");
		sb.append("reserve1:").append(reserve1).append("  ");
		sb.append("reserve2:").append(reserve2);

		return sb.toString();
	}
}
