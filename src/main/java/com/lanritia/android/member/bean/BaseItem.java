/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.lanritia.android.member.bean;

public class BaseItem {
}
