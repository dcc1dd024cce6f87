/*
 * Gson-mapped bar entry whose only content is its list of sub-items, each with an id, a name and
 * an icon.
 */
package com.lanritia.android.member.activities.mothershop.domain;

import com.google.gson.annotations.Expose;
import java.util.List;

public class BrowserConfigBarItem {
	@Expose
	private List<BrowserConfigSubItem> subItems;

	public List<BrowserConfigSubItem> getSubItems() {
		return subItems;
	}

	public void setSubItems(List<BrowserConfigSubItem> subItems) {
		this.subItems = subItems;
	}

}
