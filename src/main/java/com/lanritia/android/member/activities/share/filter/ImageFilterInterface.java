/*
 * Contract for filters that process image data and return the resulting ImageData.
 */
package com.lanritia.android.member.activities.share.filter;

public interface ImageFilterInterface {
	public ImageData imageProcess();
}
