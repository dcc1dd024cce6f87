/*
 * Holds the custom permission name strings as compile-time constants.
 */
package com.lanritia.android.member;

public final class Manifest {
    public static final class permission {
        public static final String auth="com.lanritia.android.member.auth";
        public static final String member="getui.permission.GetuiService.com.mama100.android.member";
    }
}
