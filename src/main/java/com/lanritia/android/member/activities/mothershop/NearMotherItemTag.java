/*
 * Holds a list item's index, stored as its view's tag for click handling.
 */
package com.lanritia.android.member.activities.mothershop;

class NearMotherItemTag {
	int position;

}
