/*
 * Empty serializable marker type with no fields or behaviour.
 */
package com.lanritia.android.member.activities.mothershop.domain;

public class HtmlAddress implements java.io.Serializable {
}
