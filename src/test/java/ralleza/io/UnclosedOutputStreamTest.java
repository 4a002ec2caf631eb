/*
 * Checks that closing an UnclosedOutputStream flushes buffered bytes through without closing the
 * wrapped stream, and that original returns that stream.
 */
package ralleza.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

public class UnclosedOutputStreamTest {

	@Test
	public void closeFlushesButLeavesTheUnderlyingStreamOpen() throws Exception {
		final boolean[] closed = { false };
		ByteArrayOutputStream bytes = new ByteArrayOutputStream() {
			public void close() throws IOException {
				closed[0] = true;
			}
		};
		BufferedOutputStream under = new BufferedOutputStream(bytes);
		UnclosedOutputStream out = new UnclosedOutputStream(under);
		out.write("ab".getBytes());
		out.close();
		// "ab" reaching the inner array shows that close flushed the BufferedOutputStream.
		assertEquals("ab", bytes.toString());
		assertEquals(false, closed[0]);
		assertSame(under, out.original());
	}
}
