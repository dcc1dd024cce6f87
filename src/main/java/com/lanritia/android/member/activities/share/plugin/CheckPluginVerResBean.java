/*
 * Holds five string fields with getters and setters for Gson mapping; each field carries @Expose,
 * which matters only when the Gson instance is built to exclude fields lacking that annotation.
 */
package com.lanritia.android.member.activities.share.plugin;

import com.google.gson.annotations.Expose;

public class CheckPluginVerResBean {
	@Expose
	private String pluginType;
	/**
	 * Accessor names keep the field's lowercase n, so they are getnVer and setnVer rather than
	 * getNVer.
	 */
	@Expose
	private String nVer;
	@Expose
	private String nVerName;
	@Expose
	private String pluginUrl;
	@Expose
	private String ctnt;
	public String getPluginType() {
		return pluginType;
	}
	public void setPluginType(String pluginType) {
		this.pluginType = pluginType;
	}
	public String getnVer() {
		return nVer;
	}
	public void setnVer(String nVer) {
		this.nVer = nVer;
	}
	public String getnVerName() {
		return nVerName;
	}
	public void setnVerName(String nVerName) {
		this.nVerName = nVerName;
	}
	public String getPluginUrl() {
		return pluginUrl;
	}
	public void setPluginUrl(String pluginUrl) {
		this.pluginUrl = pluginUrl;
	}
	public String getCtnt() {
		return ctnt;
	}
	public void setCtnt(String ctnt) {
		this.ctnt = ctnt;
	}
	@Override
	public String toString() {
		// Null fields print as the text null.
		return "CheckPluginVerResBean [pluginType=" + pluginType + ", nVer="
				+ nVer + ", nVerName=" + nVerName + ", pluginUrl=" + pluginUrl
				+ ", ctnt=" + ctnt + "]";
	}
	
	
}
