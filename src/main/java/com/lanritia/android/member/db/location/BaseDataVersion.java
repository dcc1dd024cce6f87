/*
 * Holds one base-data version entry (a name, a code and a Chinese display name) and the SQL text
 * for the ta_basedata_version table where such entries are stored. SELECT_BY_NAME_SQL ends at the
 * equals sign, so callers must append the quoted name themselves. CREATE_TABLE_SQL is run by
 * LocationDbHelper when it first creates the database.
 */
package com.lanritia.android.member.db.location;

public class BaseDataVersion {
	private String name;
	private String code;
	private String chinaName;
	
	/** 表名字 */
	public final static String TABLE_NAME = "ta_basedata_version";
	public final static String COLUMN_ID = "id";
	public final static String COLUMN_NAME = "name";
	public final static String COLUMN_VALUE = "value";
	public final static String COLUMN_CHINA_NAME = "chinaName";
	
	/** 根据名字查询版本号信息 */
	public final static String SELECT_BY_NAME_SQL = "SELECT * FROM " + TABLE_NAME + " WHERE NAME =";
	
	/** 查询全部版本号信息 */
	public final static String SELECT_ALL_SQL = "SELECT * FROM " + TABLE_NAME;
	
	
	/** 建表sql */
	public final static String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME 
							+ " (id integer  primary key autoincrement,"
							+ "value TEXT varchar(20)  null,"
							+ "chinaName  TEXT varchar(30)  null,"
							+ "name  TEXT varchar(30));";
	
	public BaseDataVersion() {
		
	}
	public BaseDataVersion(String name,String code,String chinaName) {
		this.name = name;
		this.code = code;
		this.chinaName = chinaName;
	}
	
	
	@Override
	public String toString(){
		// Null fields print as the word null, e.g. "code:3 name:province chinaName:null".
		return "code:"+code+" name:"+name+" chinaName:"+chinaName;
	}
	public String getChinaName() {
		return chinaName;
	}
	public void setChinaName(String chinaName) {
		this.chinaName = chinaName;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
