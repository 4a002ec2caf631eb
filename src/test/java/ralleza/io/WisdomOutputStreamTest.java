/*
 * Checks that WisdomOutputStream holds bytes in memory up to its maximum and moves them to a file
 * once more arrive. toInputStream reads everything back from either place, and reset rereads from
 * the start. The tests also cover when the file is deleted and that toByteArray fails once the
 * data is in a file.
 */
package ralleza.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.Test;

import ralleza.util.FileTool;
import ralleza.util.IOUtils;

public class WisdomOutputStreamTest {

	@Test
	public void spillsPastItsMaximumAndReadsBackWhole() throws Exception {
		// A maximum of 10 bytes; 10+10+1 = 21 bytes are written, so the data ends up in a file.
		WisdomOutputStream out = new WisdomOutputStream(10);
		out.write("0123456789".getBytes());
		out.write("abcdefghij".getBytes(), 0, 10);
		out.write('!');
		assertFalse(out.inMemory());
		ReleasableInputStream in = out.toInputStream();
		File file = out.toFile();
		assertFalse(in.inMemory());
		assertEquals("0123456789abcdefghij!", IOUtils.toString(in, "UTF-8"));
		in.reset();
		assertEquals("0123456789abcdefghij!", IOUtils.toString(in, "UTF-8"));
		// The file outlives reset and is deleted when the input stream closes.
		assertTrue(file.exists());
		in.close();
		assertFalse(file.exists());
	}

	@Test
	public void closeKeepsWhatWasStillInMemory() throws Exception {
		// "abc" already passes the maximum of 2; close must also write 'd', so the file holds all
		// four bytes, and the test deletes the file itself.
		WisdomOutputStream out = new WisdomOutputStream(2);
		out.write("abc".getBytes());
		out.write('d');
		out.close();
		assertEquals("abcd", new String(FileTool.readToByte(out.toFile())));
		out.toFile().delete();
	}

	@Test
	public void staysInMemoryUpToItsMaximum() throws Exception {
		WisdomOutputStream out = new WisdomOutputStream(10);
		// Exactly the maximum still stays in memory, so the limit is inclusive.
		out.write("0123456789".getBytes());
		assertTrue(out.inMemory());
		assertEquals("0123456789", new String(out.toByteArray()));
		ReleasableInputStream in = out.toInputStream();
		assertTrue(in.inMemory());
		assertEquals("0123456789", IOUtils.toString(in, "UTF-8"));
		// Closing the in-memory stream does not end it; reset reads again, and only release makes
		// read return -1.
		in.close();
		in.reset();
		assertEquals('0', in.read());
		in.release();
		assertEquals(-1, in.read());
	}

	@Test
	public void fileIsDeletedOnCloseWhenAsked() throws Exception {
		// With true, close deletes the file; toByteArray throws IOException and leaves the file in
		// place.
		WisdomOutputStream out = new WisdomOutputStream(2, true);
		out.write("abc".getBytes());
		File file = out.toFile();
		try {
			out.toByteArray();
			throw new AssertionError("data in a file can't be a byte array");
		} catch (IOException e) {
			assertTrue(file.exists());
		}
		out.close();
		assertFalse(file.exists());
	}
}
