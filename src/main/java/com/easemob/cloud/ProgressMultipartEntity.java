/*
 * Multipart upload body that reports progress while it is written. Each writeTo call wraps the
 * target stream in a fresh ProgressOutputStream with this entity's listener, so counts restart at
 * zero on every write, for example on a retried request. The constructors only forward to
 * MultipartEntity and keep the listener.
 */
package com.easemob.cloud;

import internal.org.apache.http.entity.mime.HttpMultipartMode;
import internal.org.apache.http.entity.mime.MultipartEntity;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * 
 * 上传进度entity
 */
class ProgressMultipartEntity extends MultipartEntity  {
	private final ProgressListener listener;

	public ProgressMultipartEntity(ProgressListener mListener)
	{
		super();
		this.listener = mListener;
	}


	public ProgressMultipartEntity(final HttpMultipartMode mode,
			final ProgressListener listener) {
		super(mode);
		this.listener = listener;
	}

	public ProgressMultipartEntity(HttpMultipartMode mode, final String boundary,final Charset charset, final ProgressListener listener) {
		super(mode, boundary, charset);
		this.listener = listener;
	}
	
	@Override
	public void writeTo(OutputStream outstream) throws IOException
	{
		// The wrapper's count covers everything the superclass writes, including boundaries and
		// part headers, not just file bytes.
		super.writeTo(new ProgressOutputStream(outstream, this.listener));
	}

}
