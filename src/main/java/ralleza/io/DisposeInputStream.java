/*
 * Wraps a releasable stream so that closing this stream releases the wrapped one. Reads, skip,
 * available, reset and inMemory pass straight through. The released flag makes repeated close or
 * release calls release the wrapped stream only once.
 */
package ralleza.io;

import java.io.IOException;

/**
 * 把可释放输入流转换成普通输入流(close都会引起对原始流的release)
 * 
 * 
 * 
 */
public class DisposeInputStream extends ReleasableInputStream {
	private ReleasableInputStream ris;
	private boolean released;

	public DisposeInputStream(ReleasableInputStream ris) {
		this.ris = ris;
	}

	@Override
	public void close() throws IOException {
		release();
	}

	@Override
	public int read() throws IOException {
		return ris.read();
	}

	@Override
	public void release() throws IOException {
		if (released)
			return;
		ris.release();
		// Set only after the wrapped release returns, so a release that throws can be tried again.
		released = true;
	}

	@Override
	public boolean inMemory() {
		return ris.inMemory();
	}

	@Override
	public int read(byte[] b) throws IOException {
		return ris.read(b);
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		return ris.read(b, off, len);
	}

	@Override
	public long skip(long n) throws IOException {
		return ris.skip(n);
	}

	@Override
	public int available() throws IOException {
		return ris.available();
	}

	@Override
	public void reset() throws IOException {
		ris.reset();
	}

}
