/*
 * Callbacks an upload reports through: progress, success value, or error message.
 */
package com.easemob.cloud;

public interface UploadCallback{
	
	public void onProgress(int progress);
	public void onSuccess(String value);
	public void onError(String msg);
}
