/*
 * Callback that ChildInfoBlock invokes with the child whose row was long-pressed.
 */
package com.lanritia.android.member.activities.vaccine.uiblock;

import com.lanritia.android.member.types.Child;

public interface ChildSelectListener {
	
	public void onChildSelected(Child child);
	
}
