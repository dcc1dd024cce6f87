/*
 * Empty class with no fields or methods.
 */
package com.lanritia.android.member.bean;

public class CourseBase {
}
