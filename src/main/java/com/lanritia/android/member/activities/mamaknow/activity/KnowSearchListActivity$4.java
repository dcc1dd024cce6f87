package com.lanritia.android.member.activities.mamaknow.activity;

import com.lanritia.android.member.activities.mamaknow.uiblock.OnNextClickListener;

class KnowSearchListActivity$4 implements OnNextClickListener {

	final KnowSearchListActivity activity;

	KnowSearchListActivity$4(KnowSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNextClick() {
		// Only advances tagPageNo. The next run of tagTask requests that page.
		activity.tagPageNo++;
	}
}
