// Stand-in for the com.ab download framework (no registry serves it): a thread that downloads
// one URL into a file; isFinished() turns true when it has ended, whether or not it succeeded.
package com.ab.download;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloadThread extends Thread {

	private final String url;
	private final File file;
	private volatile boolean finished;

	public FileDownloadThread(String url, File file, Context context) {
		this.url = url;
		this.file = file;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
		} catch (Exception e) {
			Log.e("FileDownloadThread", "download failed: " + url, e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			finished = true;
		}
	}

	public boolean isFinished() {
		return finished;
	}
}
