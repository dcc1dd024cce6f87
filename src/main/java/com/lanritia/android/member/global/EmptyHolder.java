package com.lanritia.android.member.global;

/***
 * 空的持有者
 *
 */

public class EmptyHolder {
	
}
