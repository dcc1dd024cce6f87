/*
 * Mutable pair of ints with public fields and no behaviour.
 */
package com.lanritia.android.member.activities.mamashop.util;

public class IntPair {
	public int first;
	public int second;
}
