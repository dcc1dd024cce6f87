/*
 * Serializable holder for two lists of time-axis subjects, one kept in recmdShare and one in
 * comShare.
 */
package com.lanritia.android.member.db;

import java.io.Serializable;
import java.util.List;

public class DbTopicsDetailBean implements Serializable {

	private static final long serialVersionUID = 5890528285911564788L;
	public List<TimeAxisSubjectTable> recmdShare = null;
	public List<TimeAxisSubjectTable> comShare = null;
}
