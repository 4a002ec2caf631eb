/*
 * Forwards writes to the wrapped stream but turns close into a flush, leaving the underlying
 * stream open; original returns that stream.
 */
package ralleza.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class UnclosedOutputStream extends FilterOutputStream {
	private OutputStream os;

	public UnclosedOutputStream(OutputStream out) {
		super(out);
		os=out;
	}

	@Override
	public void close() throws IOException {
		flush();
	}
	
	public OutputStream original() {
		return os;
	}

}
