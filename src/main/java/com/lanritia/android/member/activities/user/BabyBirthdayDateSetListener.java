/*
 * Receives the date chosen for a baby's birthday, stores it in the activity's shared calendar,
 * shows it formatted in the birthdate view and passes that text to toggleXButton.
 */
package com.lanritia.android.member.activities.user;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public class BabyBirthdayDateSetListener implements
		DatePickerDialog.OnDateSetListener {

	final AddOrModifyBabyActivity activity;

	public BabyBirthdayDateSetListener(AddOrModifyBabyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		activity.calendar.set(year, month, day);
		String text = activity.dateFormat.format(activity.calendar.getTime());
		activity.birthdateView.setText(text);

		activity.toggleXButton(text);
	}
}
