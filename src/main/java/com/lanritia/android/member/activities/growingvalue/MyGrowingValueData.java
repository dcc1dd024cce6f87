/*
 * Holds the level table and current growth state for MyGrowingValueActivity. levelValues,
 * levelNames and privilegeLists are parallel lists, filled together with one entry per level.
 */
package com.lanritia.android.member.activities.growingvalue;

import com.lanritia.android.member.domain.growingvalue.PrivilegeBean;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class MyGrowingValueData {

	@Getter
	@Setter
	private ArrayList<String> levelValues;

	@Getter
	@Setter
	private ArrayList<String> levelNames;

	@Getter
	@Setter
	private ArrayList<List<PrivilegeBean>> privilegeLists;

	@Getter
	@Setter
	private String growthValue;
	
	@Getter
	@Setter
	private int currentLevel;
	
	/**
	 * Final, so the same list instance lives as long as this object; setPrivileges and
	 * clearPrivileges change its contents in place.
	 */
	@Getter
	private final List<PrivilegeBean> privileges;
	
	final MyGrowingValueActivity activity;

	public MyGrowingValueData(MyGrowingValueActivity activity) {
		this.activity = activity;
		this.levelValues = new ArrayList<String>();
		this.levelNames = new ArrayList<String>();
		this.privilegeLists = new ArrayList<List<PrivilegeBean>>();
		this.currentLevel = 0;
		privileges =new ArrayList<PrivilegeBean>();
	}

	/**
	 * Copies the given entries into the existing list; a null argument makes addAll throw
	 * NullPointerException.
	 */
	public void setPrivileges(List<PrivilegeBean> privileges) {
		this.privileges.clear();
		this.privileges.addAll(privileges);
	}
	
	public void clearPrivileges() {
		this.privileges.clear();
	}
	
}
