/*
 * Fixed BaseServer for a raw IP address on non-standard ports, 3580 for HTTP and 3581 for HTTPS.
 */
package com.lanritia.android.member.server;

public class IpServer extends BaseServer {
	public static final String HTTP_PORT = "3580";
	public static final String HTTPS_PORT = "3581";
	public static final String HOST = "203.0.113.135";
	
	public IpServer() {
		super(HOST, HTTP_PORT, HTTPS_PORT);
	}
}
