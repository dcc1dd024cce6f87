/*
 * Holds a host, an HTTP port and an HTTPS port as strings, and builds base URLs from them as
 * scheme, host and port. Subclasses pass fixed values through the three-argument constructor. The
 * no-argument constructor leaves all three fields null.
 */
package com.lanritia.android.member.server;

public abstract class BaseServer implements Server {
	/**
	 * Package-visible, so subclasses such as CustomServer can test the ports directly.
	 */
	String ipAddress, httpPort, httpsPort;

	public BaseServer() {
	}

	public BaseServer(String ipAddress, String http_port, String https_port) {
		this.ipAddress = ipAddress;
		this.httpPort = http_port;
		this.httpsPort = https_port;
	}

	@Override
	public String toString() {
		return "BaseServer [ipAddress=" + ipAddress + ", http_port=" + httpPort
				+ ", https_port=" + httpsPort + "]";
	}

	/**
	 * The port is always added after a colon, even when it is the scheme's default 80 or 443. No
	 * trailing slash is added.
	 */
	@Override
	public String getHttpUrl() {
		return "http://" + ipAddress + ":" + httpPort;
	}

	@Override
	public String getHttpsUrl() {
		return "https://" + ipAddress + ":" + httpsPort;
	}

	@Override
	public String getIpAddress() {
		return ipAddress;
	}

}
