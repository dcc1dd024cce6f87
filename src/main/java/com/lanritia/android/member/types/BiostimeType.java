/*
 * Declares an empty interface with no methods or constants.
 */
package com.lanritia.android.member.types;

public interface BiostimeType {
}
