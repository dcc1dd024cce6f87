/*
 * Wraps another stream and passes every written byte straight through to it. It tells the listener
 * after each write call.
 */
package com.easemob.cloud;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Reports the total number of bytes written so far to a listener */
public class ProgressOutputStream extends FilterOutputStream {

	private final ProgressListener listener;
	private long bytesWritten;

	public ProgressOutputStream(final OutputStream out, ProgressListener listener) {
		super(out);
		this.listener = listener;
		this.bytesWritten = 0L;
	}

	@Override
	public void write(int oneByte) throws IOException {
		// The count grows only after the wrapped write returns, so bytes from a write that throws
		// are not counted.
		out.write(oneByte);
		this.bytesWritten += 1;
		this.listener.onProgress(this.bytesWritten);
	}

	@Override
	public void write(byte[] buffer, int offset, int length) throws IOException {
		// Overridden so a block is passed on in one call with one listener callback, rather than
		// FilterOutputStream's default of one write(int) per byte. Writing 4096 bytes and then 100
		// reports 4096 and then 4196.
		out.write(buffer, offset, length);
		this.bytesWritten += length;
		this.listener.onProgress(this.bytesWritten);
	}

}
