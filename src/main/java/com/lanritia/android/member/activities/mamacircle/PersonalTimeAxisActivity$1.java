package com.lanritia.android.member.activities.mamacircle;

import android.view.View;
import android.widget.AdapterView;

class PersonalTimeAxisActivity$1 implements AdapterView.OnItemClickListener {

	    final PersonalTimeAxisActivity activity;

	    PersonalTimeAxisActivity$1(PersonalTimeAxisActivity activity) {
	        this.activity = activity;
	    }

	    /**
	     * Row taps do nothing here. Subject actions arrive through the subjectActionListener given
	     * to the adapter.
	     */
	    @Override
	    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
	    }

}
