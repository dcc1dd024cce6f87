/*
 * Bundles the title, status icon, count text and arrow views of one group row with the owning
 * VaccineMainActivity.
 */
package com.lanritia.android.member.activities.vaccine.activity;

import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder {

	TextView groupTitle;

	ImageView statusIcon;

	TextView groupCount;

	ImageView arrow;
	final VaccineMainActivity owner;

	GroupViewHolder(VaccineMainActivity owner) {
		this.owner = owner;
	}
}
