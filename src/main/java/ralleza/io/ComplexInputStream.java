/*
 * Reads an in-memory byte stream followed by a second releasable stream as one continuous stream.
 * When the second stream is present the two are chained through a SequenceInputStream; otherwise
 * the first is read alone. Reset, close, release and inMemory go to both parts. Reset rebuilds the
 * chain because a SequenceInputStream cannot be rewound once it has moved past its first stream.
 */
package ralleza.io;

import java.io.IOException;
import java.io.SequenceInputStream;

/**
 * 可同时读取两个可释放输入流释的输入流
 * 
 * 
 * 
 */
public class ComplexInputStream extends ReleasableInputStream {

	private ByteArrayReleaseInputStream bis;
	private ReleasableInputStream ris;
	private SequenceInputStream sis;

	public ComplexInputStream(ByteArrayReleaseInputStream bb, ReleasableInputStream ra) {
		this.bis = bb;
		if (this.bis == null) {
			throw new NullPointerException("first argument must be not null!");
		}
		this.ris = ra;
		if (this.ris != null) {
			// Left null when there is no second stream; read and reset test it to choose the
			// single-stream path.
			this.sis = new SequenceInputStream(this.bis, this.ris);
		}
	}

	public ComplexInputStream(byte[] bb, ReleasableInputStream ra) {
		// A null array becomes a null first stream, so the delegated constructor throws the
		// NullPointerException.
		this(bb == null ? null : new ByteArrayReleaseInputStream(bb), ra);
	}

	@Override
	public int read() throws IOException {
		int n = -1;

		if (sis == null) {
			n = bis.read();
		} else {
			n = sis.read();
		}
		return n;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		int l = -1;
		if (sis == null) {
			l = bis.read(b, off, len);
		} else {
			l = sis.read(b, off, len);
		}
		return l;
	}

	public synchronized void reset() throws IOException {
		bis.reset();
		if (ris != null) {
			ris.reset();
			this.sis = new SequenceInputStream(this.bis, this.ris);
		}
	}

	public void close() throws IOException {
		bis.close();
		if (ris != null)
			ris.close();
	}

	public void release() throws IOException {
		bis.release();
		if (ris != null)
			ris.release();
	}

	public boolean inMemory() {
		// True only when both parts are in memory; with no second stream the first part alone
		// decides.
		boolean b = bis.inMemory();
		if (ris != null)
			b = b && ris.inMemory();
		return b;
	}

}
