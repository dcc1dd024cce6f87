/*
 * Keeps paging and filter state for the question lists of MamaQAFrag: page, keyword, status, type
 * and four question lists. A new instance starts at page 1 with status "0", type "1" and a null
 * keyword. Setters store values as given; the four lists are created empty once and handed out by
 * reference for callers to fill in place.
 */
package com.lanritia.android.member.activities.mamaknow.activity;

import com.lanritia.android.member.activities.mamaknow.share.Y_Question;

import java.util.ArrayList;
import java.util.List;

class QAFragQuestionState {
	final MamaQAFrag frag;

	public QAFragQuestionState(MamaQAFrag _frag) {
		frag = _frag;
		status = "0";
		page = 1;
		primaryQuestions = new ArrayList<Y_Question>();
		secondaryQuestions = new ArrayList<Y_Question>();
		tertiaryQuestions = new ArrayList<Y_Question>();
		rewardQuestions = new ArrayList<Y_Question>();
		type = VALUE_1;
		status = "0";
	}

	private static final String VALUE_1 = "1";
	private static final String VALUE_2 = "2";
	private static final String VALUE_3 = "3";
	private static final String VALUE_4 = "4";

	/**
	 * Begins at 1; any int is accepted by setPage.
	 */
	private int page;

	private String keyword;

	private String status;

	/**
	 * Final and never reassigned, so each getter always returns the same list object and its
	 * contents persist between pages.
	 */
	private final List<Y_Question> tertiaryQuestions;
	private final List<Y_Question> primaryQuestions;
	private final List<Y_Question> secondaryQuestions;
	private final List<Y_Question> rewardQuestions;

	private String type;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<Y_Question> getPrimaryQuestions() {
		return primaryQuestions;
	}

	public List<Y_Question> getSecondaryQuestions() {
		return secondaryQuestions;
	}

	public List<Y_Question> getTertiaryQuestions() {
		return tertiaryQuestions;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<Y_Question> getRewardQuestions() {
		return rewardQuestions;
	}

}
