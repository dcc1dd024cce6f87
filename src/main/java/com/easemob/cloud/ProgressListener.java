/*
 * Receives the running total of bytes written, as ProgressOutputStream reports it.
 */
package com.easemob.cloud;

public interface ProgressListener {
	  void onProgress(long current);
}
