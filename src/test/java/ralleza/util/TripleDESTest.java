package ralleza.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class TripleDESTest {

	@Test
	public void encryptsAndDecryptsStrings() throws Exception {
		String text = "Triple-DES round trip, long enough that its Base64 text passes seventy-six characters";
		String secret = TripleDES.Encrypt(text);
		assertFalse(secret.matches("(?s).*\\s.*"));
		assertFalse(secret.equals(TripleDES.Encrypt(text + ".")));
		assertEquals(text, TripleDES.Decrypt(secret));
		assertArrayEquals(TripleDES.Encrypt(text.getBytes()), TripleDES.getFromBASE64(secret));
	}

	@Test
	public void encryptsAndDecryptsBytes() throws Exception {
		byte[] data = { 0, 1, 2, (byte) 255 };
		byte[] secret = TripleDES.Encrypt(data);
		assertEquals(8, secret.length);
		assertArrayEquals(data, TripleDES.Decrypt(secret));
		assertNull(TripleDES.getBASE64(new byte[0]));
		assertNull(TripleDES.getFromBASE64(null));
	}

	@Test
	public void keysComeFromHmacMD5() throws Exception {
		Mac mac = Mac.getInstance("HmacMD5");
		mac.init(new SecretKeySpec("abcdefgh".getBytes(), "HmacMD5"));
		byte[] hmac = mac.doFinal("data".getBytes());
		assertArrayEquals(hmac, TripleDES.HmacMD5("data".getBytes()));
		byte[] key = TripleDES.HmacMD5Key("data".getBytes());
		assertArrayEquals(hmac, Arrays.copyOf(key, 16));
		assertArrayEquals(new byte[8], Arrays.copyOfRange(key, 16, 24));
	}

	@Test
	public void mainEncryptsAndDecrypts() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			TripleDES.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		String[] lines = out.toString().split("\\R");
		assertEquals(TripleDES.Encrypt("123456"), lines[0]);
		assertEquals("123456", lines[1]);
	}
}
