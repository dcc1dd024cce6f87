/*
 * Empty subclass of BaseItem; all of its state and behaviour come from BaseItem.
 */
package com.lanritia.android.member.bean;

public class CourseItem extends BaseItem {
}
