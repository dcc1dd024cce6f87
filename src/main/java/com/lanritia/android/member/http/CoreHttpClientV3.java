/*
 * Sends requests over HttpURLConnection and wraps each successful reply in an Apache HttpResponse
 * whose entity holds the whole body in memory. The two post methods build a form entity or a
 * multipart entity, and get appends the encoded parameters to the url. All three end in execute,
 * which writes the entity when there is one, rejects any status other than 200 with HttpException,
 * and copies the body, content type and content encoding into the response. Calls share no state,
 * and the connection is closed before the response is returned.
 */
package com.lanritia.android.member.http;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicNameValuePair;

import com.lanritia.android.member.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.List;

/**
 * 与会员服务器通信的Http客户端：表单POST、带文件的multipart POST、GET。
 * 非200的响应抛出HttpException。
 */
public class CoreHttpClientV3 {

	private static final int TIMEOUT_MILLIS = 30 * 1000;
	private static final Charset UTF8 = Charset.forName("UTF-8");

	public HttpResponse post(String url, List<BasicNameValuePair> params) throws IOException, HttpException {
		return execute(url, new UrlEncodedFormEntity(params, UTF8));
	}

	/**
	 * 上传文件：参数和文件(字段名file)一起以multipart方式提交
	 */
	public HttpResponse post(String url, File file, List<BasicNameValuePair> params) throws IOException, HttpException {
		// The text parts and the file part share UTF-8. Each parameter becomes one text part in
		// list order, and the file is added last under the field name file with its own file name.
		MultipartEntityBuilder builder = MultipartEntityBuilder.create().setCharset(UTF8);
		ContentType text = ContentType.create("text/plain", UTF8);
		for (BasicNameValuePair param : params) {
			builder.addTextBody(param.getName(), param.getValue(), text);
		}
		builder.addBinaryBody("file", file, ContentType.APPLICATION_OCTET_STREAM, file.getName());
		return execute(url, builder.build());
	}

	public HttpResponse get(String url, List<BasicNameValuePair> params) throws IOException, HttpException {
		String query = URLEncodedUtils.format(params, UTF8);
		// An empty parameter list gives an empty query, so the url stays as passed. Otherwise the
		// query joins with & when the url already has a ?, so a?x=1 plus y=2 gives a?x=1&y=2.
		if (!query.isEmpty()) {
			url = url + (url.contains("?") ? "&" : "?") + query;
		}
		return execute(url, null);
	}

	/** 发送请求(body为空时为GET)，读出整个响应 */
	private HttpResponse execute(String url, HttpEntity body) throws IOException, HttpException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(TIMEOUT_MILLIS);
			connection.setReadTimeout(TIMEOUT_MILLIS);
			if (body != null) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				// The multipart boundary is part of the entity's content type, so the header has
				// to come from the entity and cannot be built by hand.
				connection.setRequestProperty("Content-Type", body.getContentType().getValue());
				OutputStream out = connection.getOutputStream();
				try {
					body.writeTo(out);
				} finally {
					out.close();
				}
			}
			// Reading the status sends the request. For a GET this is the point where the
			// connection is actually made.
			int status = connection.getResponseCode();
			// Any status other than 200 throws, including other 2xx codes such as 204, and the
			// code is kept in the exception.
			if (status != HttpURLConnection.HTTP_OK) {
				throw new HttpException("HTTP " + status + " " + url, status);
			}
			// The protocol version is fixed at HTTP/1.1 whatever the server used.
			BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, status, connection.getResponseMessage());
			String encoding = connection.getContentEncoding();
			if (encoding != null) {
				response.addHeader("Content-Encoding", encoding);
			}
			// The body is read completely before the disconnect in the finally block, so the
			// returned entity is still readable after the connection is closed.
			ByteArrayEntity entity = new ByteArrayEntity(readAll(connection.getInputStream()));
			String type = connection.getContentType();
			if (type != null) {
				entity.setContentType(type);
			}
			response.setEntity(entity);
			return response;
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * Copies the stream into memory and closes it even when the copy throws. The whole body is
	 * held at once, so a large reply costs its full size in memory.
	 */
	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			FileUtil.copyStream(in, bytes);
		} finally {
			in.close();
		}
		return bytes.toByteArray();
	}
}
