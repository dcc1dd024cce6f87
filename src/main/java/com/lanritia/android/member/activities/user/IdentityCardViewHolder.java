/*
 * Caches the views of one identity-card row, looked up once by id from the inflated row, so
 * IdentityCardAdapter can fill text, checkbox state and icon visibility without repeated lookups;
 * itemView keeps the whole row for its click listener.
 */
package com.lanritia.android.member.activities.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritia.android.member.R;

public class IdentityCardViewHolder{
	final IdentityCardAdapter adapter;
	public IdentityCardViewHolder(IdentityCardAdapter ada,View conver) {
		this.adapter=ada;
		// Each cast assumes the row layout declares that id with the matching widget type; an id
		// the layout lacks leaves the field null.
		this.defaultCheckBox = (CheckBox) conver.findViewById(R.id.chb_identitycardisdefaultt);
		this.nameView = (TextView) conver.findViewById(R.id.tv_identitycardname);
		this.defaultLabel = (TextView) conver.findViewById(R.id.tv_identitycard_default);
		this.numberView = (TextView) conver.findViewById(R.id.tv_identitycardnumber);
		this.container = (LinearLayout) conver.findViewById(R.id.LinearLayout03);
		this.deleteIcon = (ImageView) conver.findViewById(R.id.iv_identitycarddel);
		this.editIcon = (ImageView) conver.findViewById(R.id.tv_edit);
		this.itemView = conver;
	}
	public final CheckBox defaultCheckBox;
	public final TextView nameView;
	public final TextView defaultLabel;
	public final TextView numberView;
	public final LinearLayout container;
	public final ImageView deleteIcon;
	public final ImageView editIcon;

	public final View itemView;
}
