/*
 * Serves reads from an in-memory byte array until release, which drops the reference. From then
 * on, reads return -1, skip and available return 0, and reset does nothing.
 */
package ralleza.io;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 字节数组的可释放输入流
 * 
 * reset回到开头，release之后读取返回-1，close不影响继续读取
 * 
 */
public class ByteArrayReleaseInputStream extends ReleasableInputStream {
	private ByteArrayInputStream bis;

	public ByteArrayReleaseInputStream(byte[] bytes) {
		this.bis = new ByteArrayInputStream(bytes);
	}

	@Override
	public int read() throws IOException {
		return bis == null ? -1 : bis.read();
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		return bis == null ? -1 : bis.read(b, off, len);
	}

	@Override
	public long skip(long n) throws IOException {
		// After release this returns 0, so a caller skipping in a loop sees no progress.
		return bis == null ? 0 : bis.skip(n);
	}

	@Override
	public int available() throws IOException {
		return bis == null ? 0 : bis.available();
	}

	@Override
	public synchronized void reset() throws IOException {
		if (bis != null)
			bis.reset();
	}

	@Override
	public void release() throws IOException {
		// Nulling bis is the only state change and nothing sets it again, so release is final.
		bis = null;
	}
}
