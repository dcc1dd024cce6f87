/*
 * Bundles the status icon, stage and date texts and the divider, content and action views of one
 * child row with the owning VaccineMainActivity.
 */
package com.lanritia.android.member.activities.vaccine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ChildViewHolder {
	
	ImageView statusIcon;

	TextView stageText;

	TextView dateText;
	
	View divider;

	View contentLayout;
	
	View actionView;

	final VaccineMainActivity owner;

	ChildViewHolder(VaccineMainActivity owner) {
		this.owner = owner;
	}
}
