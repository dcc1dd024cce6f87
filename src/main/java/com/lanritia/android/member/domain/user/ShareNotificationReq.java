/*
 * Request for the share notification call; it sends only what BaseReq holds.
 */
package com.lanritia.android.member.domain.user;

import com.lanritia.android.member.domain.base.BaseReq;

public class ShareNotificationReq extends BaseReq {
}
