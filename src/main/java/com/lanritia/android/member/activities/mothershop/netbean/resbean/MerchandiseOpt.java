/*
 * Serializable holder for one merchandise option's integer type, filled from JSON through its
 * exposed field.
 */
package com.lanritia.android.member.activities.mothershop.netbean.resbean;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class MerchandiseOpt implements Serializable {
	/**
	 * Fixed version id, so a serialized copy still reads back while the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;
	@Expose
	private int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
