/*
 * Request for uploading the log file; it adds only a device id to BaseReq.
 */
package com.lanritia.android.member.domain.user;

import com.lanritia.android.member.domain.base.BaseReq;

public class UploadLogFileReq extends BaseReq {
	private String deviceId;

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
}
