package com.lanritia.android.member.activities.share;

/**
 * This class exposes empty arrays via static members so that
 * callers need not allocate their own.
 */
public class EmptyArrays {
    /**
     * Zero-length, so one shared instance is harmless: there are no elements to change.
     */
    public static final int[] emptyIntArray = new int[0];

    public static final String[] emptyStringArray = new String[0];
}
