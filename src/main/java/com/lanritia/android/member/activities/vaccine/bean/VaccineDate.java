/*
 * Holds one Serializable, Gson-exposed vaccine reminder: the child's name and birth, the vaccine
 * name, the accept and remind times, and a repeat flag. All values are plain strings accessed only
 * through getters and setters. RemaindVaccineList identifies a reminder by vaccineName plus
 * childName and overwrites only remindTime and remaindAgain when merging. The repeat flag starts
 * true, so a new reminder repeats until it is set false.
 */
package com.lanritia.android.member.activities.vaccine.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 疫苗提醒时间，记录提醒日期及对应的小孩昵称和疫苗名称。
 */
public class VaccineDate implements Serializable {
	public static final String TAG = "VaccineDate";
	
	@Expose
	private String birth;
	/**
	 * 接种日期
	 */
	@Expose
	private String acceptTime;
	/**
	 * 提醒时间
	 */
	@Expose
	private String remindTime;
	/**
	 * 小孩昵称
	 */
	@Expose
	private String childName;
	/**
	 * 疫苗名称
	 */
	@Expose
	private String vaccineName;
	/**
	 * 是否再次提醒
	 */
	@Expose
	private boolean remaindAgain = true;
	
	/**
	 * Gson can use this no-argument constructor, so fields absent from the JSON keep their
	 * defaults: null strings and remaindAgain set to true.
	 */
	public VaccineDate() {
		
	}
	
	public String getBirth() {
		return birth;
	}

	public void setBirth(String birth) {
		this.birth = birth;
	}

	public String getAcceptTime() {
		return acceptTime;
	}

	public void setAcceptTime(String acceptTime) {
		this.acceptTime = acceptTime;
	}

	public String getRemindTime() {
		return remindTime;
	}

	public void setRemindTime(String remindTime) {
		this.remindTime = remindTime;
	}

	public String getChildName() {
		return childName;
	}

	public void setChildName(String childName) {
		this.childName = childName;
	}

	public String getVaccineName() {
		return vaccineName;
	}

	public void setVaccineName(String vaccineName) {
		this.vaccineName = vaccineName;
	}

	public boolean isRemaindAgain() {
		return remaindAgain;
	}

	public void setRemaindAgain(boolean remaindAgain) {
		this.remaindAgain = remaindAgain;
	}

	/**
	 * All six fields are printed, with string values in quotes, so a null shows as the text null
	 * inside quotes.
	 */
	@Override
	public String toString() {
		return "VaccineDate{" +
				"birth='" + birth + '\'' +
				", acceptTime='" + acceptTime + '\'' +
				", remindTime='" + remindTime + '\'' +
				", childName='" + childName + '\'' +
				", vaccineName='" + vaccineName + '\'' +
				", remaindAgain=" + remaindAgain +
				'}';
	}
}
