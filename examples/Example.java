/*
 * Runs a few library jobs in order and prints each result: a 210 by 297 rectangle with insets and
 * its inner rectangle, a Triple-DES round trip, a digest id of three bytes, and a stream given a
 * limit of 8 that is written 21 bytes and then read back.
 */
import ralleza.defs.Margin;
import ralleza.defs.RectangleFWithInsets;
import ralleza.io.ReleasableInputStream;
import ralleza.io.WisdomOutputStream;
import ralleza.util.FileTool;
import ralleza.util.IOUtils;
import ralleza.util.TripleDES;

import java.io.ByteArrayInputStream;

/**
 * A few of ralleza's jobs. Build first (mvn -B test), then:
 *   java -cp target/classes examples/Example.java
 */
public class Example {
	public static void main(String[] args) throws Exception {
		RectangleFWithInsets page = new RectangleFWithInsets(0, 0, 210, 297);
		page.setInsets(new Margin(20, 20, 25, 25));
		System.out.println("page with insets:   " + page);
		System.out.println("inner rectangle:    " + page.getRectAfterInset());

		String secret = TripleDES.Encrypt("hello ralleza");
		System.out.println("Triple-DES:         " + secret + " -> " + TripleDES.Decrypt(secret));

		System.out.println("digest id of \"abc\": " + FileTool.getDigestId(new ByteArrayInputStream("abc".getBytes("UTF-8"))));

		// The 21-byte text is longer than the limit of 8 passed here, and the prints that follow
		// show toFile() and in.inMemory() for that case.
		WisdomOutputStream out = new WisdomOutputStream(8, true);
		out.write("more than eight bytes".getBytes("UTF-8"));
		ReleasableInputStream in = out.toInputStream();
		System.out.println("spilled to " + out.toFile() + ", in memory: " + in.inMemory());
		System.out.println("read back:          " + IOUtils.toString(in, "UTF-8"));
		// The input stream is closed before the output stream, so the file check on the last line
		// runs only after both are closed.
		in.close();
		out.close();
		System.out.println("file gone on close: " + !out.toFile().exists());
	}
}
