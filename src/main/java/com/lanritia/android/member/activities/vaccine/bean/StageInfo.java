/*
 * Mutable holder pairing a stage string with an int named internal; the constructor sets both and
 * the setters replace them without checks.
 */
package com.lanritia.android.member.activities.vaccine.bean;

public class StageInfo {
	private String stage;
	private int internal;
	
	public StageInfo(String stage, int internal) {
		this.stage = stage;
		this.internal = internal;
	}

	public String getStage() {
		return stage;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}

	public int getInternal() {
		return internal;
	}

	public void setInternal(int internal) {
		this.internal = internal;
	}
}
