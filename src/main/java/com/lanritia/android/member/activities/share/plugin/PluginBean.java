/*
 * Plain mutable holder for one installed package's label, package name, version code, version name
 * and shared user id, filled by PluginUtils from PackageManager data.
 */
package com.lanritia.android.member.activities.share.plugin;

public class PluginBean {

	/**
	 * Field names differ from the accessor names (pakageName is read by getPackageName, lable by
	 * getLabel, versinoCode by getVersionCode), so anything that works on field names sees these
	 * spellings.
	 */
	private String pakageName;
	private String lable;
	private int versinoCode;
	private String versionName;
	private String sharedUserId;

	public String getPackageName() {
		return pakageName;
	}

	public void setPackageName(String packageName) {
		this.pakageName = packageName;
	}

	public String getLabel() {
		return lable;
	}

	public void setLabel(String lable) {
		this.lable = lable;
	}

	public int getVersionCode() {
		return versinoCode;
	}

	public void setVersionCode(int versionCode) {
		this.versinoCode = versionCode;
	}

	public String getVersionNameValue() {
		return versionName;
	}

	public void setVersionNameValue(String versionName) {
		this.versionName = versionName;
	}

	public String getSharedUserId() {
		return sharedUserId;
	}

	public void setSharedUserId(String sharedUserId) {
		this.sharedUserId = sharedUserId;
	}

	@Override
	public String toString() {
		// The text prints pakageName under its field name but lable under the key label, so the
		// keys do not all match the accessor names.
		return "PluginBean [pakageName=" + pakageName + ", label=" + lable + ", versionCode=" + versinoCode
				+ ", versionName=" + versionName + ", sharedUserId=" + sharedUserId + "]";
	}

}
