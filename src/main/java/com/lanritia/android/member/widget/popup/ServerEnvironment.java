/*
 * An immutable pair of an environment's display name and its integer type, both fixed at
 * construction.
 */
package com.lanritia.android.member.widget.popup;

/**
 * 可选的服务器环境：显示名称和 BasicApplication.setServerType 用的类型
 */
public class ServerEnvironment {
	private final String name;
	private final int type;

	public ServerEnvironment(String name, int type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}
}
