/*
 * Wraps an open HttpURLConnection and copies its response body into a WisdomOutputStream built
 * with the 1M threshold, then returns that buffer's toInputStream().
 */
package ralleza.http;

import ralleza.io.ReleasableInputStream;
import ralleza.io.UnclosedOutputStream;
import ralleza.io.WisdomOutputStream;
import ralleza.util.FileTool;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * HTTP响应
 */
public class HttpResponse {
	private HttpURLConnection conn;

	HttpResponse(HttpURLConnection conn) {
		this.conn = conn;
	}

	/**
	 * 响应体：1M以内放在内存中，超过时放在临时文件中（释放时删除）
	 */
	public ReleasableInputStream bodyAsStream() throws IOException {
		WisdomOutputStream wos = new WisdomOutputStream(WisdomOutputStream.M_1);
		InputStream in = conn.getInputStream();
		try {
			// The connection stream is closed in finally whether or not the copy throws; wos is
			// passed to saveTo only through an UnclosedOutputStream wrapper.
			FileTool.saveTo(in, new UnclosedOutputStream(wos));
		} finally {
			in.close();
		}
		return wos.toInputStream();
	}
}
