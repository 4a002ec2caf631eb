/*
 * Talks to one HTTP service rooted at host. query and upload build URLs from it, send them through
 * HttpConnection and return the body as UTF-8 text. down fetches any absolute URL and returns the
 * raw body stream. Text results are null when the body is not held in memory or cannot be read.
 */
package ralleza.util;

import ralleza.http.HttpConnection;
import ralleza.http.HttpMethod;
import ralleza.http.HttpResponse;
import ralleza.io.ReleasableInputStream;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

public class WebMocker {

	private String host;

	public WebMocker(String host) {
		this.host = host;
	}

	private String makeURL(String action) {
		String url = host;
		if (!url.endsWith("/")) {
			url += "/";
		}
		return url + action;
	}

	public String query(String ticket) throws IOException {
		// The ticket is URL-encoded as UTF-8, so spaces or '&' in it cannot split the query
		// string.
		return toString(doGet(makeURL("query?ticket=" + URLEncoder.encode(ticket, "UTF-8"))));
	}

	private String toString(ReleasableInputStream in) {
		try {
			// Bodies not held in memory give null rather than being read.
			if ( !in.inMemory() ) return null;
			return IOUtils.toString(in, "UTF-8");
		} catch (Exception e) {
			// unreadable body is reported as null
		}
		
		return null;
	}

	public InputStream down(String url) throws IOException {
		if (url == null) return null;
		// Returns the open stream unread; the caller reads and releases it.
		return doGet(url);
	}

	public String upload(File file) throws IOException {
		if (file == null) return null;
		String url = makeURL("upload");
		return doUpload(url, file);
	}

	private String doUpload(String url, File file) throws IOException {
		// Sends the file as the form field "file" using the UPLOAD method, then turns the response
		// body into text through toString.
		HttpConnection con = HttpConnection.connect(url);
		con = con.data("file", file);
		con = con.method(HttpMethod.UPLOAD);
		HttpResponse res = con.execute();
		return toString(res.bodyAsStream());
	}

	private ReleasableInputStream doGet(String url) throws IOException {
		HttpConnection con = HttpConnection.connect(url);
		con = con.method(HttpMethod.GET);
		HttpResponse res = con.execute();
		return res.bodyAsStream();
	}
}
