package com.lanritia.android.member.server;

/**
 * Common view of a backend: its HTTP and HTTPS base URLs and its host.
 */
public interface Server {
	String getHttpUrl();

	String getHttpsUrl();
	
	String getIpAddress();
}
