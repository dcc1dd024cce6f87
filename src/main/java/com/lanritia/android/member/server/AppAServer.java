/*
 * Fixed BaseServer that points at one named host on the standard ports, 80 for HTTP and 443 for
 * HTTPS.
 */
package com.lanritia.android.member.server;

public class AppAServer extends BaseServer {
	public static final String HTTP_PORT = "80";
	public static final String HTTPS_PORT = "443";
	public static final String HOST = "appa.shop-cn.example";

	public AppAServer() {
		super(HOST, HTTP_PORT, HTTPS_PORT);
	}
}
