/*
 * One plugin version entry held inside CheckPluginVerRes: plugin type, version, version name,
 * download URL and a content text, each stored as a String and marked with Gson's @Expose
 * annotation. Because version is a String, comparing it with PluginBean's int version code needs a
 * parse by the caller.
 */
package com.lanritia.android.member.activities.share.plugin;

import com.google.gson.annotations.Expose;

public class PluginVerBean {
	@Expose
	private String pluginType;
	
	@Expose
	private String version;
	
	@Expose
	private String versionName;
	
	@Expose
	private String pluginUrl;
	
	@Expose
	private String content;
	
	

	public String getPluginType() {
		return pluginType;
	}

	public void setPluginType(String pluginType) {
		this.pluginType = pluginType;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getPluginUrl() {
		return pluginUrl;
	}

	public void setPluginUrl(String pluginUrl) {
		this.pluginUrl = pluginUrl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public String toString() {
		// The output names the class CheckPluginVerResBean and uses the keys nVer, nVerName and
		// ctnt, so log lines do not match the field names.
		return "CheckPluginVerResBean [pluginType=" + pluginType + ", nVer=" + version + ", nVerName=" + versionName
				+ ", pluginUrl=" + pluginUrl + ", ctnt=" + content + "]";
	}

	
}
