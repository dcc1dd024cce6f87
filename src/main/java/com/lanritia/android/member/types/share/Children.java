/*
 * Wraps a child list so that serialization gives a single children field. The list can be set but
 * has no getter.
 */
package com.lanritia.android.member.types.share;

import com.lanritia.android.member.types.Child;

import java.util.List;

/**
 * 传给H5页面的宝宝列表(JSON：{"children":[...]})
 */
public class Children {
	private List<Child> children;

	public void setChildren(List<Child> children) {
		this.children = children;
	}
}
