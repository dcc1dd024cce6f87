/*
 * Declares a final class with no members, so it holds no constants.
 */
package com.lanritia.android.member;

public final class EmptyConstants {
}
