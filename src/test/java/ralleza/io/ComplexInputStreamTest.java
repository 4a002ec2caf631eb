/*
 * Checks that ComplexInputStream reads a byte array followed by an optional second stream as one
 * sequence, rereads both parts after reset, and reports being in memory only with the array-backed
 * second part. release ends reading, and with a file part opened with true it deletes the file.
 */
package ralleza.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ralleza.util.IOUtils;

public class ComplexInputStreamTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void readsTwoPartsAsOneAndAgainAfterReset() throws Exception {
		ComplexInputStream in = new ComplexInputStream("abc".getBytes(), new ByteArrayReleaseInputStream("def".getBytes()));
		assertEquals("abcdef", IOUtils.toString(in, "UTF-8"));
		// reset rewinds both parts, so the full text is read a second time.
		in.reset();
		assertEquals("abcdef", IOUtils.toString(in, "UTF-8"));
		assertTrue(in.inMemory());
		in.release();
		assertEquals(-1, in.read());
	}

	@Test
	public void aFilePartIsReleasedWithTheWhole() throws Exception {
		File file = tmp.newFile();
		FileOutputStream fos = new FileOutputStream(file);
		fos.write("def".getBytes());
		fos.close();
		// The file-backed second part makes inMemory false, and release deletes the file.
		ComplexInputStream in = new ComplexInputStream("abc".getBytes(), new RandomAccessFileInputStream(file, true));
		assertFalse(in.inMemory());
		assertEquals("abcdef", IOUtils.toString(in, "UTF-8"));
		in.release();
		assertFalse(file.exists());
	}

	@Test
	public void aSinglePartReadsAlone() throws Exception {
		// A null second part leaves the array to be read alone.
		ComplexInputStream in = new ComplexInputStream("abc".getBytes(), null);
		assertEquals("abc", IOUtils.toString(in, "UTF-8"));
		in.reset();
		assertEquals('a', in.read());
	}

	@Test(expected = NullPointerException.class)
	public void theFirstPartIsRequired() {
		// The array part is required; null must throw NullPointerException.
		new ComplexInputStream((byte[]) null, null);
	}
}
