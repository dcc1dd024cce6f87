/*
 * Read-only named group of labels. labels is a list read from JSON and may be null when the key is
 * absent.
 */
package com.lanritia.android.member.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 标签组
 */
public class LabelGroupBean {
	@Expose
	private String name;
	@Expose
	private List<LabelBean> labels;

	public String getName() {
		return name;
	}

	public List<LabelBean> getLabels() {
		return labels;
	}
}
