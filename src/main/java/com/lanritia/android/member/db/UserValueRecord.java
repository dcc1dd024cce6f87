/*
 * Per-user key/value row of the user_value table, with plain accessors; toString labels the user
 * id as mid.
 */
package com.lanritia.android.member.db;

/**
 * 按用户保存的键值记录
 */
public class UserValueRecord {
	public static final String TABLE_NAME = "user_value";
	public static final String USER_ID = "user_id";
	public static final String KEY = "key";
	public static final String VALUE = "value";
	/**
	 * The composite key (user_id, key) allows one value per key for each user, and value may be
	 * null.
	 */
	public static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME + " (" + USER_ID
			+ " INTEGER not null ," + KEY + " TEXT varchar(10) not null ," + VALUE + " TEXT varchar(100) , primary key ("
			+ USER_ID + "," + KEY + "))";

	private long userId;
	private String key;
	private String value;

	public UserValueRecord() {
		super();
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "UserTable [mid=" + userId + ", key=" + key + ", value=" + value + "]";
	}

}
