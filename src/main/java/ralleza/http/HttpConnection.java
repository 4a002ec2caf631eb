/*
 * Builds a single HTTP request fluently: connect stores the URL, method and data record options,
 * and execute opens a fresh HttpURLConnection. For UPLOAD it POSTs a multipart/form-data body with
 * one file part per registered name, in insertion order; for GET it sends no body. A status of 400
 * or more disconnects and throws, and any other status is handed to HttpResponse together with the
 * open connection.
 */
package ralleza.http;

import ralleza.util.FileTool;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 基于HttpURLConnection的简单HTTP连接
 */
public class HttpConnection {
	/**
	 * Fixed once when the class loads, from the current time in hex, so every request sent by this
	 * class uses the same boundary.
	 */
	private static final String BOUNDARY = "----ralleza" + Long.toHexString(System.currentTimeMillis());

	private String url;
	private HttpMethod method = HttpMethod.GET;
	/**
	 * LinkedHashMap keeps the parts in the order data was called; reusing a name replaces the
	 * earlier file and keeps its place.
	 */
	private Map<String, File> data = new LinkedHashMap<String, File>();

	private HttpConnection(String url) {
		this.url = url;
	}

	public static HttpConnection connect(String url) {
		return new HttpConnection(url);
	}

	public HttpConnection method(HttpMethod method) {
		this.method = method;
		return this;
	}

	/**
	 * 上传时作为文件部分发送
	 */
	public HttpConnection data(String name, File file) {
		this.data.put(name, file);
		return this;
	}

	/**
	 * 发送请求，状态码400及以上时抛出IOException
	 */
	public HttpResponse execute() throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		if (method == HttpMethod.UPLOAD) {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			OutputStream os = conn.getOutputStream();
			try {
				for (Map.Entry<String, File> e : data.entrySet()) {
					// Each part is a boundary line, a disposition giving the field name and the
					// file's bare name without its path, an octet-stream type and a blank line,
					// then the raw file bytes and a closing CRLF.
					FileTool.writeTo("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
							+ "\"; filename=\"" + e.getValue().getName()
							+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n", os);
					FileTool.saveTo(e.getValue(), os);
					FileTool.writeTo("\r\n", os);
				}
				// The boundary followed by "--" ends the body; when no files were added, this line
				// is the whole body.
				FileTool.writeTo("--" + BOUNDARY + "--\r\n", os);
			} catch (IOException ex) {
				// A failed write drops the connection before rethrowing, and the finally block
				// closes the output stream in both the success and failure cases.
				conn.disconnect();
				throw ex;
			} finally {
				os.close();
			}
		}
		// For GET this call is what sends the request; in both modes it blocks until the status
		// line has been read.
		int code = conn.getResponseCode();
		if (code >= 400) {
			conn.disconnect();
			throw new IOException("HTTP " + code + " " + conn.getResponseMessage() + ": " + url);
		}
		return new HttpResponse(conn);
	}
}
