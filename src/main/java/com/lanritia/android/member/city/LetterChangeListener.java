/*
 * Callback from LetterLayout to CityListView, carrying the tapped letter's index into
 * R.array.letters.
 */
package com.lanritia.android.member.city;

public interface LetterChangeListener {
	void onLetterChanged(int index);
}
