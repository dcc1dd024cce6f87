/*
 * Class with no fields, methods or superclass beyond Object.
 */
package com.lanritia.android.member.domain.share;

public class UpdatedShareBean {
}
