/*
 * Holds a module name and its version as strings for the version table, whose version column is
 * declared integer and not null.
 */
package com.lanritia.android.member.db.config;

public class VersionRecord {
	public static final String MODULE = "module";
	public static final String VERSION = "version";
	public static final String TABLE_NAME = "version";
	public static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME + " (" + MODULE
			+ " text varchar(50) not null, " + VERSION + " integer not null)";

	private String module;
	private String version;

	/**
	 * Per-instance log tag holding the simple class name.
	 */
	public final String TAG = getClass().getSimpleName();

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
