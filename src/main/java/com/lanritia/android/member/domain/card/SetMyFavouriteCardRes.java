/*
 * Response adding no fields, so only what BaseRes defines is read.
 */
package com.lanritia.android.member.domain.card;

import com.lanritia.android.member.domain.base.BaseRes;

public class SetMyFavouriteCardRes extends BaseRes {

}
