/*
 * Holds three parallel int arrays for red, green and blue entries, each sized to the given length.
 */
package com.lanritia.android.member.activities.share.filter;

public class Palette {
	public int[]  Red;
	public int[]  Green;
	public int[]  Blue;
	public int    Length;
	public Palette(int nLength)
	{
		Length = nLength;
		Red   = new int[nLength];
		Green = new int[nLength];
		Blue  = new int[nLength];
	}
}
