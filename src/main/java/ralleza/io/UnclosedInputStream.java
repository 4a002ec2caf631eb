/*
 * Forwards all reads to the wrapped stream but ignores close, so the underlying stream stays open
 * for its owner.
 */
package ralleza.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/*
 * 关闭此输入流时不起作用的流
 * 
 * 输入流
 * 
 * 
 * @see java.io.FilterInputStream
 */
public class UnclosedInputStream extends FilterInputStream {
	public UnclosedInputStream(InputStream in) {
		super(in);
	}

	@Override
	public void close() throws IOException {
	}
}
