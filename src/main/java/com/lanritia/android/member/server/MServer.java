/*
 * Fixed BaseServer on ports 80 and 443, for the same host that MServerAlt reaches on other ports.
 */
package com.lanritia.android.member.server;

public class MServer extends BaseServer {

	public static final String HTTP_PORT = "80";
	public static final String HTTPS_PORT = "443";
	public static final String HOST = "m.shop.example";
	
	public MServer() {
		super(HOST, HTTP_PORT, HTTPS_PORT);
	}
}
