/*
 * Callback that ShakeDetector calls for each reading that passes its speed threshold.
 */
package com.lanritia.android.member.activities.card;

public interface ShakeListener {
	void onShake();
}
