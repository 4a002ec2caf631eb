/*
 * Reads a file through a read-only memory map of its whole length. Each constructor opens the next
 * layer down: File, then FileInputStream, then FileChannel, then MappedByteBuffer. The buffer is
 * marked at its current position, which is the start for a fresh map, so reset rewinds there for
 * repeated reads. Close shuts only the channel and file stream and leaves the mapping readable;
 * release also unmaps the buffer and, if requested, deletes the file.
 */
package ralleza.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * 内存映射文件的输入流
 * 
 * 
 * 
 */
public class MappedBufferInputStream extends ReleasableInputStream {

	private File file;
	private boolean delete;

	private FileInputStream fis;
	private FileChannel fc;
	private MappedByteBuffer mbb;

	public MappedBufferInputStream(File file, boolean delete) throws IOException {
		this(new FileInputStream(file));
		this.file = file;
		this.delete = delete;
	}

	public MappedBufferInputStream(FileInputStream fis) throws IOException {
		this(fis.getChannel());
		this.fis = fis;
	}

	public MappedBufferInputStream(FileChannel fc) throws IOException {
		// The map spans bytes 0 to the channel size at this moment, so later growth of the file is
		// not seen.
		this(fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size()));
		this.fc = fc;
	}

	public MappedBufferInputStream(MappedByteBuffer mbb) {
		this.mbb = mbb;
		this.mbb.mark();
	}

	public int read() throws IOException {
		if (!mbb.hasRemaining())
			return -1;
		// Masks to 0..255 so that a byte of -1 is not taken for end of stream.
		return mbb.get() & 0xff;
	}

	public int read(byte[] bytes, int off, int len) throws IOException {
		if (!mbb.hasRemaining())
			return -1;
		// Caps the copy at what remains; for example, asking for 100 bytes with 30 left copies 30
		// and returns 30.
		len = Math.min(len, mbb.remaining());
		mbb.get(bytes, off, len);
		return len;
	}

	public void reset() throws IOException {
		mbb.reset();
	}

	public void close() throws IOException {
		closeAll();
	}

	private void closeAll() throws IOException {
		if (this.fc != null)
			this.fc.close();
		if (this.fis != null)
			this.fis.close();
	}

	public void release() throws IOException {
		closeAll();

		unmap(mbb);
		// From here on the stream can no longer be read or reset.
		mbb = null;
		if (this.delete && this.file != null) {
			this.file.delete();
		}
	}

	private void unmap(ByteBuffer bb) {
		try {
			Class<?> c = bb.getClass();
			
			// Read-only mapped buffers belong to a subclass that does not declare the cleaner
			// field, so the lookup moves up to the superclass where getDeclaredField can find it.
			if("DirectByteBufferR".equals(c.getSimpleName())){
				c=c.getSuperclass();
			}
			
			Field cf = c.getDeclaredField("cleaner");
			cf.setAccessible(true);
			Object cleaner = cf.get(bb);
			Method cm = cleaner.getClass().getDeclaredMethod("clean");
			cm.setAccessible(true);
			cm.invoke(cleaner);
		} catch (Exception e) {
			// A failed unmap is only reported, and release goes on to the optional file deletion.
			System.err.println("Can't unmap this MappedByteBuffer in "
					+ this.getClass().getSimpleName());
		}

	}

	public boolean inMemory() {
		return false;
	}

	public File getFile() {
		return file;
	}

}
