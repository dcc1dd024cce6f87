/*
 * Holds two fixed strings for push setup: a content authority and a service permission name.
 */
package com.lanritia.android.member;

public final class PushConstants {
  public static final String AUTH_PROVIDER = "com.lanritia.android.member.auth";
  public static final String GETUI_PERMISSION = "getui.permission.GetuiService.com.mama100.android.member";
}
