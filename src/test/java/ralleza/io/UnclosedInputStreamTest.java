/*
 * Checks that closing an UnclosedInputStream leaves the wrapped stream open and readable from
 * where the wrapper stopped.
 */
package ralleza.io;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

public class UnclosedInputStreamTest {

	@Test
	public void closeLeavesTheUnderlyingStreamOpen() throws Exception {
		// A one-element array lets the anonymous subclass record the close call.
		final boolean[] closed = { false };
		InputStream under = new ByteArrayInputStream("ab".getBytes()) {
			public void close() throws IOException {
				closed[0] = true;
			}
		};
		InputStream in = new UnclosedInputStream(under);
		assertEquals('a', in.read());
		in.close();
		assertEquals(false, closed[0]);
		assertEquals('b', under.read());
	}
}
