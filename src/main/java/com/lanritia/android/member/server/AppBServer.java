/*
 * Fixed BaseServer that points at a second named host on the standard ports, 80 for HTTP and 443
 * for HTTPS.
 */
package com.lanritia.android.member.server;

public class AppBServer extends BaseServer {
	public static final String HTTP_PORT = "80";
	public static final String HTTPS_PORT = "443";
	public static final String HOST = "appb.shop-cn.example";
	
	public AppBServer() {
		super(HOST, HTTP_PORT, HTTPS_PORT);
	}
}
