/*
 * Holds one public int constant, 0x7f050000, fixed at compile time.
 */
package com.lanritia.android.member;

public final class Colors {
	public final static int zhizhi = 0x7f050000;
}
