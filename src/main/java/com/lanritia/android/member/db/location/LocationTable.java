/*
 * Plain holder for one location row, with a getter and setter per field and a toString that prints
 * all four.
 */
package com.lanritia.android.member.db.location;

/**
 * 省市区表的一行：编码、名称、上级编码、级别(1省 2市 3区)
 */
public class LocationTable {

	private String code;
	private String name;
	private String pCode;
	private String level;

	public LocationTable() {
	}

	/**
	 * Leaves pCode and level null, so a row built this way carries only code and name.
	 */
	public LocationTable(String code, String name) {
		this.code = code;
		this.name = name;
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

	public String getpCode() {
		return pCode;
	}

	public void setpCode(String pCode) {
		this.pCode = pCode;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	@Override
	public String toString() {
		return "LocationTable [code=" + code + ", name=" + name + ", pCode=" + pCode + ", level=" + level + "]";
	}
}
