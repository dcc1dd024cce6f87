/*
 * Gson-mapped description of a terminal's dispatch terms: its code, name, level, distance, card
 * and flagship flags, and its pay and delivery type lists. Every field carries @Expose, so a Gson
 * built to require that annotation still maps all nine fields.
 */
package com.lanritia.android.member.bean.mothershop;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 是否可以派件
 */
public class CanDispatchOrderTermBean{
	/**
	 * Numeric-looking values such as distance and level are kept as strings, so callers parse them
	 * if they need arithmetic.
	 */
	@Expose
	private String termCode;

	@Expose
	private String appliedCard;
	
	@Expose
	private String distance;
	
	/**
	 * Unlike the other fields, this one has no private modifier and is reachable within the
	 * package.
	 */
	@Expose
	List<String> payTypes;

	@Expose
	private List<String> deliverTypes;

	/**
	 * Separate from payTypes; the two lists are set independently and nothing here keeps them in
	 * step.
	 */
	@Expose
	private List<String> payTypeCodeWithDesc;
	
	@Expose
	private String termName;
	
	@Expose
	private String level;
	
	/**
	 * A string flag, not a boolean, so callers compare its text.
	 */
	@Expose
	private String isFlagship;
	
	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}
	
	public String getTermName() {
		return termName;
	}

	public void setTermName(String termName) {
		this.termName = termName;
	}
	
	public String getAppliedCard() {
		return appliedCard;
	}
	
	public void setAppliedCard(String appliedCard) {
		this.appliedCard = appliedCard;
	}
	
	public String getDistance() {
		return distance;
	}
	
	public void setDistance(String distance) {
		this.distance = distance;
	}
	
	public List<String> getPayTypes() {
		return payTypes;
	}
	
	public void setPayTypes(List<String> payTypes) {
		this.payTypes = payTypes;
	}
	
	public List<String> getDeliverTypes() {
		return deliverTypes;
	}
	
	public void setDeliverTypes(List<String> deliverTypes) {
		this.deliverTypes = deliverTypes;
	}
	
	public String getTermCode() {
		return termCode;
	}
	
	public void setTermCode(String termCode) {
		this.termCode = termCode;
	}

	public List<String> getPayTypeCodeWithDesc() {
		return payTypeCodeWithDesc;
	}

	public void setPayTypeCodeWithDesc(List<String> payTypeCodeWithDesc) {
		this.payTypeCodeWithDesc = payTypeCodeWithDesc;
	}

	public String getIsFlagship() {
		return isFlagship;
	}

	public void setIsFlagship(String isFlagship) {
		this.isFlagship = isFlagship;
	}
	
}
