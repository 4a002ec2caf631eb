/*
 * Passes written bytes through to an optional downstream stream while feeding them into a running
 * CRC32 checksum. With no downstream stream it only computes the checksum. The pause flag, set by
 * pause and cleared by restart, keeps stretches of output out of the checksum without stopping the
 * pass-through, and reset clears the value built so far.
 */
package ralleza.io;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.CRC32;

/**
 * 对写入进来的数据计算CRC32值的流
 * 
 * 如果有底层输出流，暂停后write数据只被写入底层流不计算CRC，否则直接不计算
 * 
 * 
 * 输出流
 * 
 * @see java.io.OutputStream
 * 
 */
public class CRC32OutputStream extends OutputStream {
	private boolean pause = false;
	private CRC32 crc = new CRC32();
	private OutputStream out = null;

	public CRC32OutputStream() {
	}

	public CRC32OutputStream(OutputStream os) {
		this.out = os;
	}

	@Override
	public void write(int b) throws IOException {
		// Bytes go downstream first, so an IOException there leaves this byte out of the checksum.
		if (this.out != null)
			this.out.write(b);
		if (!pause)
			crc.update(b);
	}

	public void write(byte[] b) throws IOException {
		if (b == null)
			return;
		if (this.out != null)
			this.out.write(b);
		if (!pause)
			crc.update(b);
	}

	public void write(byte[] b, int off, int len) throws IOException {
		if (this.out != null)
			this.out.write(b, off, len);
		if (!pause)
			crc.update(b, off, len);
	}

	@Override
	public void flush() throws IOException {
		if (this.out != null)
			this.out.flush();
	}

	@Override
	public void close() throws IOException {
		if (this.out != null)
			this.out.close();
	}

	/**
	 * Covers every byte written while not paused, counted from construction or the last reset.
	 */
	public long getCRC32Value() {
		return crc.getValue();
	}

	/**
	 * 暂停计算CRC
	 */
	public void pause() {
		pause = true;
	}

	/**
	 * 重新开始计算CRC
	 */
	public void restart() {
		pause = false;
	}

	/**
	 * 把CRC重置为0
	 */
	public void reset() {
		crc.reset();
	}
}
