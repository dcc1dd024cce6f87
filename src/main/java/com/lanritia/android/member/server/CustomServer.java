/*
 * Server built from a host and ports given by the caller. It falls back to plain HTTP when no
 * distinct HTTPS port is available.
 */
package com.lanritia.android.member.server;

import android.text.TextUtils;

public class CustomServer extends BaseServer {
	public CustomServer(String ipAddress, String http_port, String https_port) {
		super(ipAddress, http_port, https_port);
	}

	@Override
	public String getHttpsUrl() {
		// Example: ports 8080 and 8443 give the HTTPS URL. Ports 8080 and 8080, or an empty HTTPS
		// port, give the HTTP URL instead.
		if (!TextUtils.isEmpty(httpPort) && !TextUtils.isEmpty(httpsPort)
				&& !httpPort.equalsIgnoreCase(httpsPort)) {
			return super.getHttpsUrl();
		} else {
			return super.getHttpUrl();
		}
	}
}
