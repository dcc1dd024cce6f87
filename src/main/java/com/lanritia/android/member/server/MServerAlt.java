/*
 * Uses the same host as MServer on ports 8332 and 28332. It builds even its HTTPS URL as plain
 * HTTP on the HTTP port, so neither URL uses the HTTPS port.
 */
package com.lanritia.android.member.server;

public class MServerAlt extends BaseServer {

	public static final String HTTP_PORT = "8332";
	public static final String HTTPS_PORT = "28332";
	public static final String HOST = "m.shop.example";

	public MServerAlt() {
		super(HOST, HTTP_PORT, HTTPS_PORT);
	}

	@Override
	public String getHttpsUrl() {
		return getHttpUrl();
	}
}
