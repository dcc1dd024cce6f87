/*
 * Holder for a cloud file's url, name, secret and token, where token has no accessors here and
 * toString gives only the url.
 */
package com.easemob.cloud;

/**
 *
 * 文件信息
 */
public class CloudFileInfo{
	String url;
	String fileName;
	String secret;
	String token;

	public String getUrl() {
		return url;
	}
	
	public void setUrl(String url)
	{
		this.url=url;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getSecret() {
		return secret;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	@Override
	public String toString()
	{
		// Returns null when no url has been set.
		return url;
	}
}
