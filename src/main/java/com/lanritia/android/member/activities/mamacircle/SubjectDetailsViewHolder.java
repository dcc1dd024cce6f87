/*
 * Holds the view references for one subject's details, plus the owning activity; the view fields
 * are package-private and stay null until assigned.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.widget.ImageView;
import android.widget.TextView;

public class SubjectDetailsViewHolder {
	ImageView iconView;
	TextView nameView;
	TextView timeView;
	TextView contentView;
	TextView praiseView;
	TextView commentView;
	TextView shareView;
	TextView locationView;
	final SubjectDetailsActivity activity;
	
	public SubjectDetailsViewHolder(SubjectDetailsActivity activity) {
		this.activity = activity;
	}
}
