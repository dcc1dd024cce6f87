/*
 * Course model that adds to CourseBase two Gson-exposed string fields, expertLevel and isBravo,
 * each stored as the raw string it is given.
 */
package com.lanritia.android.member.bean;

import com.google.gson.annotations.Expose;

public class CourseEntity extends CourseBase {

	@Expose
	private String expertLevel;
	@Expose
	private String isBravo;

	public String getExpertLevel() {
		return expertLevel;
	}

	public void setExpertLevel(String expertLevel) {
		this.expertLevel = expertLevel;
	}

	public String getIsBravo() {
		return isBravo;
	}

	public void setIsBravo(String isBravo) {
		this.isBravo = isBravo;
	}

}
