/*
 * Checks that CRC32OutputStream passes every byte on to the wrapped stream, while its checksum
 * covers only bytes written outside a pause; expected values come from java.util.zip.CRC32 over
 * the same text.
 */
package ralleza.io;

import static org.junit.Assert.assertEquals;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.CRC32;

import org.junit.Test;

public class CRC32OutputStreamTest {

	private static long crc(String s) {
		CRC32 crc = new CRC32();
		crc.update(s.getBytes());
		return crc.getValue();
	}

	@Test
	public void checksumsWhatIsWrittenAndPassesItOn() throws Exception {
		ByteArrayOutputStream under = new ByteArrayOutputStream();
		CRC32OutputStream out = new CRC32OutputStream(new BufferedOutputStream(under));
		out.write('a');
		out.write("bc".getBytes());
		assertEquals(crc("abc"), out.getCRC32Value());

		// While paused, "xyz" still reaches the output but leaves the checksum at that of "abc".
		out.pause();
		out.write("xyz".getBytes(), 0, 3);
		assertEquals(crc("abc"), out.getCRC32Value());
		out.restart();
		out.write("de".getBytes(), 0, 2);
		assertEquals(crc("abcde"), out.getCRC32Value());
		// The flush is needed because BufferedOutputStream holds the bytes.
		out.flush();
		assertEquals("abcxyzde", under.toString());

		// reset starts the checksum again from 0; close still flushes the later '!' through.
		out.reset();
		assertEquals(0, out.getCRC32Value());
		out.write('!');
		out.close();
		assertEquals("abcxyzde!", under.toString());
	}
}
