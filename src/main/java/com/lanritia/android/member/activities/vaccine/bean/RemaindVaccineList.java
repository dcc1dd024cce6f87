/*
 * Wraps a Gson-exposed list of VaccineDate reminders and merges one new reminder into a list.
 * Entries count as the same reminder when both the vaccine name and the child name match.
 */
package com.lanritia.android.member.activities.vaccine.bean;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个对象记录了疫苗提醒日期。
 */
public class RemaindVaccineList {

	/**
	 * 家长对小孩设置的疫苗通知
	 */
	@Expose
	private List<VaccineDate> remaindVaccineList;

	public RemaindVaccineList() {
	}

	public List<VaccineDate> getRemaindVaccineList() {
		return remaindVaccineList;
	}

	public void setRemaindVaccineList(List<VaccineDate> remaindVaccineList) {
		this.remaindVaccineList = remaindVaccineList;
	}

	@Override
	public String toString() {
		return "RemaindVaccineList{" + "remaindVaccineList="
				+ remaindVaccineList + '}';
	}
	
	/**
	 * 通知更新。这里只检测疫苗名称和小孩昵称是否重复，而未检测提醒时间。
	 */
	public RemaindVaccineList updateVaccineDateList(List<VaccineDate> vaccineDateList, VaccineDate vaccineDate) {
		// In the non-empty case the returned wrapper shares the list passed in, and that list is
		// changed in place.
		RemaindVaccineList remaindVaccineList = new RemaindVaccineList();
		// A null or empty input list is replaced by a new list holding only the new reminder.
		if (vaccineDateList == null || vaccineDateList.isEmpty()) {
			vaccineDateList = new ArrayList<VaccineDate> ();
			vaccineDateList.add(vaccineDate);
			remaindVaccineList.setRemaindVaccineList(vaccineDateList);
		} else {
			boolean addable = true;
			// Every entry matching on both names takes the new remindTime and remaindAgain. For
			// example, merging (A, kid1) into [(A, kid1)] keeps the size at 1, while (B, kid1) is
			// appended to give size 2. The new reminder's names must be non-null.
			for (VaccineDate vd : vaccineDateList) {
				if (vaccineDate.getVaccineName().equals(vd.getVaccineName()) 
						&& vaccineDate.getChildName().equals(vd.getChildName())) {
					addable = false;
					vd.setRemindTime(vaccineDate.getRemindTime());
					vd.setRemaindAgain(vaccineDate.isRemaindAgain());
				}
			}
			if (addable) {
				vaccineDateList.add(vaccineDate);
			}
			remaindVaccineList.setRemaindVaccineList(vaccineDateList);
		}
		return remaindVaccineList;
	}
	

}
