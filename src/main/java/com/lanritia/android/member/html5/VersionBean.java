/*
 * Holds the parsed version file. Gson fills the three exposed fields and the getters return them
 * unchanged, so an absent list stays null and an absent version stays 0.
 */
package com.lanritia.android.member.html5;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * H5离线包的版本文件(version.txt)：版本号、线上地址与本地目录的对应(baseUrls)、升级时要删除的文件
 */
public class VersionBean {
	@Expose
	private int version;
	@Expose
	private List<BaseUrlBean> baseUrls;
	@Expose
	private List<String> deleteFiles;

	public int getVersion() {
		return version;
	}

	public List<BaseUrlBean> getBaseUrls() {
		return baseUrls;
	}

	public List<String> getDeleteFiles() {
		return deleteFiles;
	}
}
