/*
 * Checks that DigestOutputStream passes every byte on to the wrapped stream, while its digest
 * covers only bytes written outside a pause or given to update. The digest is read as lowercase
 * hex or as raw bytes, and reset discards pending input.
 */
package ralleza.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.junit.Test;

public class DigestOutputStreamTest {
	/**
	 * The expected lowercase hex text for the digest of "abc", compared against getDigestText.
	 */
	private static final String ABC_SHA256 = "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad";

	@Test
	public void digestsWhatIsWritten() throws Exception {
		ByteArrayOutputStream under = new ByteArrayOutputStream();
		DigestOutputStream out = new DigestOutputStream("SHA-256", under);
		out.write('a');
		out.pause();
		out.write("--".getBytes());
		out.restart();
		out.write("bc".getBytes(), 0, 2);
		assertEquals(ABC_SHA256, out.getDigestText());
		assertEquals("a--bc", under.toString());

		// Reading the digest starts a new one, so writing "abc" again yields the digest of "abc"
		// alone.
		out.write("abc".getBytes());
		assertArrayEquals(MessageDigest.getInstance("SHA-256").digest("abc".getBytes()), out.getDigest());
		// update adds "ab" without writing it, and reset discards it, so only the later "abc"
		// counts.
		out.update("ab".getBytes());
		out.reset();
		out.update("abc".getBytes());
		assertEquals(ABC_SHA256, out.getDigestText());
	}

	@Test(expected = NoSuchAlgorithmException.class)
	public void unknownAlgorithmIsRefused() throws Exception {
		new DigestOutputStream("NO-SUCH");
	}
}
