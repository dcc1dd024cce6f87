/*
 * Request extending BaseReq with a module name and an integer height and width, each set through a
 * setter only.
 */
package com.lanritia.android.member.activities.mothershop.netbean.reqbean;

import com.lanritia.android.member.domain.base.BaseReq;

public class WelcomePageReq extends BaseReq {
	private String module;
	private int height;
	private int width;

	public void setModule(String module) {
		this.module = module;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
