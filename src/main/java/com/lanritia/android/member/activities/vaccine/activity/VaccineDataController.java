/*
 * Holds the latest vaccine list and vaccine-details responses for VaccineMainActivity and applies
 * them to the screen. Setting the list asks VaccineUtil to choose the nearest vaccine. Setting
 * details, when a list is already held and the details are non-empty, rebuilds the activity's
 * stage map, vaccine index and adapter, expands every group, refreshes reminders and schedules a
 * scroll to the group for the child's current age. It writes straight into the activity's package
 * fields, so setVaccineList has to run before setVaccineDetails for the rebuild to happen.
 */
package com.lanritia.android.member.activities.vaccine.activity;

import com.lanritia.android.member.activities.vaccine.bean.res.VaccineDetailsRes;
import com.lanritia.android.member.activities.vaccine.bean.res.VaccineListRes;
import com.lanritia.android.member.activities.vaccine.util.VaccineUtil;
import com.lanritia.android.member.widget.ListViewScroller;

class VaccineDataController {

	VaccineListRes list;
	VaccineDetailsRes details;
	VaccineListRes.Vaccine vaccine;
	final VaccineMainActivity activity;

	VaccineDataController(VaccineMainActivity activity) {
		this.activity = activity;
	}

	public VaccineListRes getVaccineList() {
		return list;
	}

	public void setVaccineList(VaccineListRes vaccineList) {
		list = vaccineList;
		VaccineUtil.getInstance(activity.activity).chooseNearestVaccine(list);
	}

	public VaccineDetailsRes getVaccineDetails() {
		return details;
	}

	public void setVaccineDetails(VaccineDetailsRes details) {
		this.details = details;
		// Details are always stored, but with no list yet, or null or empty details, nothing on
		// screen is rebuilt.
		if (this.list == null || details == null || details.getVaccineDetails() == null
						|| details.getVaccineDetails().isEmpty()) {

		} else {
			this.activity.detailsMap = VaccineDetailsRes.buildVaccineDetailMap(details.getVaccineDetails());
			// Runs after detailsMap is assigned because calculateVaccineIndex reads its thresholds
			// from detailsMap; recording lastBirthdate lets refreshChild skip recomputing for the
			// same birthdate.
			this.activity.vaccineIndex = this.activity.calculateVaccineIndex(this.activity.child);
			this.activity.lastBirthdate = this.activity.child.getBirthdate();
			this.activity.adapter = new VaccineListAdapter(this.activity, this.activity.detailsMap);
			this.activity.expandableList.setAdapter(this.activity.adapter);
			// The adapter picks the selected group, and the list selects it before every group is
			// expanded.
			int position = this.activity.adapter.getSelectedGroup();
			this.activity.expandableList.setSelectedGroup(position);
			this.activity.adapter.notifyDataSetChanged();
			int count = this.activity.expandableList.getCount();
            for (int i = 0; i < count; i++)
                this.activity.expandableList.expandGroup(i);
            
            VaccineUtil.getInstance(this.activity.activity).refreshRemind(details);
            
            // Read into a final local so the Runnable can use it; the scroll is posted with a 50
            // ms delay instead of running at once.
            final int selected = this.activity.getCurrentGroupPosition();
			// Scroll to the group matching the child's current age
			this.activity.expandableList.postDelayed(new Runnable() {
				public void run() {
					new ListViewScroller(activity.expandableList).smoothScrollToPosition(selected);
				}
			}, 50L);
			
		}
	}
}
