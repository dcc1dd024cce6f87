/*
 * Bundles three buttons and two linear layouts with their owning OrderDetailBottomLayout; the
 * constructor sets only the owner, so the view fields stay null until assigned.
 */
package com.lanritia.android.member.activities.mothershop.widget;

import android.widget.Button;
import android.widget.LinearLayout;

class BottomViewHolder {
	final OrderDetailBottomLayout owner;
    Button firstButton;
    Button secondButton;
    Button thirdButton;
    
    LinearLayout firstLayout;
    LinearLayout secondLayout;

	BottomViewHolder(OrderDetailBottomLayout owner) {
		this.owner = owner;
	}
}
