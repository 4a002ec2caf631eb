/*
 * Runs WebMocker end to end against a local HttpServer that DocumentServer starts on a free port.
 * The test uploads a file, queries with the string that upload returns to get a URL, downloads
 * that URL and compares the bytes. Null inputs give null, and querying an id the server never
 * issued throws IOException.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import ralleza.util.FileTool;
import ralleza.util.WebMocker;

/** WebMocker against the document service stand-in of stubs/ (default package, like the stand-in). */
public class WebMockerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private HttpServer server;

	/**
	 * Port 0 lets the system pick a free port, which is read back from the server address to build
	 * the base URL.
	 */
	private WebMocker start() throws IOException {
		server = DocumentServer.start(0);
		return new WebMocker("http://127.0.0.1:" + server.getAddress().getPort());
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void uploadsQueriesAndDownloads() throws Exception {
		WebMocker web = start();
		// 70000 bytes of a repeating i*31 pattern, so a truncated or reordered download fails the
		// array comparison.
		byte[] data = new byte[70000];
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) (i * 31);
		File file = tmp.newFile("doc.bin");
		FileTool.saveTo(data, file.getPath());

		String ticket = web.upload(file);
		String url = web.query(ticket);
		assertTrue(url, url.endsWith("/files/" + ticket));
		InputStream in = web.down(url);
		assertArrayEquals(data, FileTool.readToByte(in));
		in.close();

		assertNull(web.upload(null));
		assertNull(web.down(null));
	}

	@Test(expected = IOException.class)
	public void anUnknownTicketFails() throws Exception {
		start().query("unknown");
	}
}
