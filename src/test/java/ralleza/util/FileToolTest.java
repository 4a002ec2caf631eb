/*
 * Exercises FileTool's file, stream, digest, properties, writer, URL and desktop helpers against
 * temporary folders and a local HttpServer. Tests that write bare names into the working directory
 * delete those files in finally blocks.
 */
package ralleza.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import ralleza.defs.SimpleFileFilter;

public class FileToolTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void scansFoldersBySuffix() throws Exception {
		File dir = tmp.newFolder("scan");
		// The uppercase suffix checks whether suffix matching ignores case.
		FileTool.writeTo("1", new File(dir, "a.TXT").getPath());
		FileTool.writeTo("2", new File(dir, "b.txt").getPath());
		FileTool.writeTo("3", new File(dir, "c.pdf").getPath());
		assertTrue(FileTool.mkDir(new File(dir, "sub").getPath()));
		FileTool.writeTo("4", new File(dir, "sub/d.txt").getPath());

		// A plain "txt" suffix counts a.TXT, b.txt and sub/d.txt, so case is ignored and
		// subfolders are searched; the SimpleFileFilter with true gives 2 instead.
		assertEquals(3, FileTool.getFileCountInDirectory(dir, "txt"));
		assertEquals(2, FileTool.getFileCountInDirectory(dir, new SimpleFileFilter("txt", true)));
		// A leading dot and uppercase ".PDF" still find c.pdf.
		assertEquals(1, FileTool.getFileListInDirectory(dir, ".PDF").size());
		assertEquals(2, FileTool.getFileListInDirectory(dir, new SimpleFileFilter(".txt", true)).size());
		// The search descends into subfolders and returns an absolute path; a missing name or
		// missing folder gives null.
		assertEquals(new File(dir, "sub/d.txt").getAbsolutePath(), FileTool.findFileInDirectory(dir, "d.txt"));
		assertNull(FileTool.findFileInDirectory(dir, "e.txt"));
		assertNull(FileTool.findFileInDirectory(new File(dir, "none"), "d.txt"));
	}

	@Test
	public void writesReadsCopiesAndDeletes() throws Exception {
		File dir = tmp.newFolder("tree");
		String text = tmp.getRoot() + "/tree/text.txt";
		// In GBK each of the four Chinese characters takes 2 bytes, so with the newline the file
		// has 9 bytes; readToString ends the last line with "\n".
		FileTool.writeTo("你好\n世界", "GBK", text);
		assertEquals(9, FileTool.readToByte(text).length);
		assertEquals("你好\n世界\n", FileTool.readToString(new File(text), "GBK"));
		// saveTo creates the missing deep/er folders; an empty array is not saved and returns
		// false.
		assertTrue(FileTool.saveTo("bytes".getBytes(), dir + "/deep/er/b.bin"));
		assertFalse(FileTool.saveTo(new byte[0], dir + "/empty.bin"));
		assertTrue(FileTool.saveTo(ByteBuffer.wrap("buf".getBytes()), new File(dir, "buf.bin")));
		assertTrue(FileTool.saveTo(new ByteArrayInputStream("in".getBytes()), dir + "/in.bin"));
		File bare = new File("FileToolTest.bin");
		try {
			assertTrue(FileTool.saveTo(new ByteArrayInputStream("in".getBytes()), bare.getName()));
			assertEquals("in\n", FileTool.readToString(bare.getName()));
		} finally {
			bare.delete();
		}
		assertEquals("buf\n", FileTool.readToString(dir + "/buf.bin"));

		File copy = new File(tmp.getRoot(), "copy");
		// copyTo copies the whole tree, nested files included; a missing source returns false.
		assertTrue(FileTool.copyTo(dir, copy));
		assertArrayEquals("bytes".getBytes(), FileTool.readToByte(copy + "/deep/er/b.bin"));
		assertEquals("in\n", FileTool.readToString(copy + "/in.bin"));
		assertFalse(FileTool.copyTo(new File(dir, "none"), copy));
		// Only the parent folder of the file path is made.
		assertTrue(FileTool.mkFileDirs(copy + "/made/x.txt"));
		assertTrue(new File(copy, "made").isDirectory());

		// delete removes a non-empty folder, after which readToByte returns null for a file inside
		// it.
		assertTrue(FileTool.delete(copy));
		assertFalse(copy.exists());
		assertNull(FileTool.readToByte(copy + "/in.bin"));
	}

	@Test
	public void readsIntoTheRoomOfABuffer() throws Exception {
		// The input is read into the given buffer, so "hello world" fills only the 5-byte buffer
		// with "hello".
		byte[] buf = FileTool.readToByte(new ByteArrayInputStream("hello".getBytes()), new byte[10]);
		assertEquals("hello", new String(buf, 0, 5));
		buf = FileTool.readToByte(new ByteArrayInputStream("hello world".getBytes()), new byte[5]);
		assertEquals("hello", new String(buf));
	}

	@Test
	public void digestsFiles() throws Exception {
		File file = tmp.newFile("x.txt");
		FileTool.writeTo("abc", file.getPath());
		String abc = "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad";
		// getDigestId gives the hex SHA-256 of the file's contents; for a path ending in "~$1",
		// the test expects the digest of the file before that suffix with the suffix appended.
		assertEquals(abc, FileTool.getDigestId(file.getPath()));
		assertEquals(abc + "~$1", FileTool.getDigestId(file.getPath() + "~$1"));
		// getDataDigest defaults to SHA-256, and a stream can be digested with a named algorithm
		// such as MD5.
		assertArrayEquals(MessageDigest.getInstance("SHA-256").digest("abc".getBytes()), FileTool.getDataDigest(file.getPath()));
		assertArrayEquals(MessageDigest.getInstance("MD5").digest("abc".getBytes()),
				FileTool.getDataDigest(new ByteArrayInputStream("abc".getBytes()), "MD5"));
	}

	@Test
	public void propertiesRootsAndNames() throws Exception {
		String props = tmp.getRoot() + "/p.properties";
		FileTool.saveProperties(Collections.singletonMap("key", "välue"), props);
		Map<String, String> map = FileTool.readProperties(props);
		assertEquals("välue", map.get("key"));
		// Where /proc/self/fd exists, no open descriptor may still point at the properties file;
		// elsewhere listFiles returns null and the loop is skipped.
		File[] fds = new File("/proc/self/fd").listFiles();
		for (File fd : fds == null ? new File[0] : fds)
			assertFalse(fd.getCanonicalPath().endsWith("p.properties"));

		File file = new File(props);
		assertTrue(FileTool.isRoot(File.listRoots()[0]));
		assertFalse(FileTool.isRoot(file));
		// An existing file maps to the absolute path of the first root; a missing file gives null.
		assertEquals(File.listRoots()[0].getAbsolutePath(), FileTool.getFileRoot(props));
		assertNull(FileTool.getFileRoot(props + ".none"));
		assertFalse(FileTool.fileIsOpened(props));
		// An existing writable file comes back as it is; a read-only one gets "_1" appended,
		// checked only when setWritable actually took effect.
		assertEquals(file, FileTool.getWritableFile(props));
		File readOnly = tmp.newFile("read-only");
		readOnly.setWritable(false);
		if (!readOnly.canWrite())
			assertEquals(new File(readOnly + "_1"), FileTool.getWritableFile(readOnly));
	}

	@Test
	public void writersAndTempReader() throws Exception {
		StringWriter w = new StringWriter();
		// Two pad units write eight spaces, so each unit is four; padEnter writes CRLF.
		FileTool.padBlank(w, 2);
		FileTool.padEnter(w);
		assertEquals("        \r\n", w.toString());
		// A nanoTime-based name avoids clashes, and the test expects getFileReader to open that
		// name plus ".txt" in java.io.tmpdir.
		String name = "ralleza-" + System.nanoTime();
		File f = new File(System.getProperty("java.io.tmpdir"), name + ".txt");
		FileTool.writeTo("temp", f.getPath());
		assertEquals('t', FileTool.getFileReader(name).read());
		f.delete();
	}

	@Test
	public void fetchesAndPostsToUrls() throws Exception {
		final BlockingQueue<String> posted = new ArrayBlockingQueue<String>(1);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// POST is answered with "ok" and any other method with "served"; a 2-byte body therefore
		// marks a POST, whose request body is captured.
		server.createContext("/", ex -> {
			byte[] body = "POST".equals(ex.getRequestMethod()) ? "ok".getBytes() : "served".getBytes();
			if (body.length == 2)
				posted.add(new String(FileTool.readToByte(ex.getRequestBody()), "UTF-8"));
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/doc";
			assertEquals("served\n", FileTool.readToString(new URL(url)));
			String local = tmp.getRoot() + "/down/doc.txt";
			// fromUrlToLocal creates the missing down folder; a null URL returns false.
			assertTrue(FileTool.fromUrlToLocal(url, local));
			assertEquals("served\n", FileTool.readToString(local));
			assertFalse(FileTool.fromUrlToLocal((String) null, local));
			File bare = new File("FileToolTest.txt");
			try {
				assertTrue(FileTool.fromUrlToLocal(url, bare.getName()));
				assertEquals("served\n", FileTool.readToString(bare.getName()));
			} finally {
				bare.delete();
			}

			// The stream's bytes are posted to the URL; poll waits up to 5 seconds for the server
			// to receive them, and a null URL gives null.
			OutputStream out = FileTool.openOutputUrl(url);
			FileTool.writeTo("posted text", out);
			out.close();
			assertEquals("posted text", posted.poll(5, TimeUnit.SECONDS));
			assertNull(FileTool.openOutputUrl(null));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void openReportsWhereNoDesktopCanOpen() throws Exception {
		// Runs only without a display, where open is expected to report its failure on System.err;
		// the original stream is restored in finally.
		Assume.assumeTrue(GraphicsEnvironment.isHeadless());
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream old = System.err;
		System.setErr(new PrintStream(err, true, "UTF-8"));
		try {
			FileTool.open(tmp.newFile("doc.txt"));
		} finally {
			System.setErr(old);
		}
		assertTrue(err.toString("UTF-8").contains("打开文件失败"));
	}
}
