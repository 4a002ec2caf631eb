/*
 * Buffers output in memory and, once the buffered count passes a limit, spills it to a temporary
 * file and keeps appending there. The length field counts only bytes still held in memory and
 * drops to zero at each spill. While nothing has spilled, results come out as a byte array;
 * otherwise they come out as a file or a releasable input stream. Both toFile and close finish the
 * file, and close can also delete it.
 */
package ralleza.io;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 智能输出流<br/>
 * 会把输出放在内存中，当内存数量超过设定时持久到磁盘<br/>
 * 
 * 
 * 
 */
public class WisdomOutputStream extends OutputStream {

	/**
	 * Byte sizes of one, three, five and ten mebibytes; for example, 3145728 = 3 * 1048576.
	 */
	public static final long M_1 = 1048576;
	public static final long M_3 = 3145728;
	public static final long M_5 = 5242880;
	public static final long M_10 = 10485760;

	private final long max;

	private ByteArrayOutputStream mos;
	private File file;
	private FileOutputStream fos;
	private boolean fosClosed;
	private long length;
	private boolean deleteFileWhenClosed;

	/**
	 * @param max
	 *            数据存放在内存中的最大大小
	 */
	public WisdomOutputStream(long max) {
		this(max, false);
	}

	/**
	 * @param max
	 *            数据存放在内存中的最大大小
	 * @param deleteFileWhenClosed
	 *            当关闭时是否删除文件（针对提取方法之后的行为而言）
	 */
	public WisdomOutputStream(long max, boolean deleteFileWhenClosed) {
		this.max = max;
		this.mos = new ByteArrayOutputStream();
		this.deleteFileWhenClosed = deleteFileWhenClosed;
	}

	@Override
	public void write(int b) throws IOException {
		// Spills only when the buffer already holds more than max bytes; with max 4, the sixth
		// single-byte write spills the five bytes before it.
		if (this.length > this.max) {
			forceFlush();
		}
		this.mos.write(b);
		this.length++;
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		if (b == null) {
			throw new NullPointerException();
		}
		if (off < 0 || off > b.length || len < 0 || off + len > b.length
				|| (off + len) < 0) {
			throw new IndexOutOfBoundsException();
		}
		if (len == 0) {
			return;
		}

		// Array writes count the incoming bytes: with max 10, 8 bytes buffered and a 5-byte write,
		// the 8 bytes spill first. A single write larger than max still goes into memory whole.
		if (this.length + len > this.max) {
			forceFlush();
		}

		this.mos.write(b, off, len);
		this.length += len;
	}

	/**
	 * The first spill creates the temp file and its stream, and later spills append to that same
	 * stream. The memory buffer is emptied for reuse.
	 */
	private synchronized void forceFlush() throws IOException {
		if (this.file == null) {
			file = File.createTempFile("wos_", ".out");
			fos = new FileOutputStream(this.file);
		}
		this.mos.writeTo(fos);
		this.mos.reset();
		this.length = 0;
	}

	public boolean inMemory() {
		// Stays false once anything has spilled, even after the memory buffer is empty again.
		return this.file == null;
	}

	public byte[] toByteArray() throws IOException {
		if (!inMemory()) {
			throw new IOException("Some data store in file!");
		}
		return this.mos.toByteArray();
	}

	public File toFile() throws IOException {
		// If nothing has spilled yet, this creates the temp file, so inMemory turns false. The
		// file stream is closed only once; later calls just return the file.
		if (!fosClosed) {
			forceFlush();
			fos.close();
			fosClosed = true;
		}
		return file;
	}

	public ReleasableInputStream toInputStream() throws IOException {
		if (inMemory()) {
			return new ByteArrayReleaseInputStream(this.mos.toByteArray());
		} else {
			// The file-backed stream is wrapped so that closing the returned stream releases it.
			return new DisposeInputStream(new RandomAccessFileInputStream(toFile(),
					true));
		}
	}

	@Override
	public void flush() throws IOException {
		// Flushes only once a file exists; while all data is in memory there is nothing downstream
		// to flush.
		if (fos != null) {
			forceFlush();
			fos.flush();
		}
	}

	@Override
	public void close() throws IOException {
		if (fos != null) {
			// Skips the final spill if toFile has already closed the file stream.
			if (!fosClosed) {
				forceFlush();
			}
			fos.close();
			fosClosed = true;
		}
		// Deletes the file only when this was requested at construction, whether the stream was
		// closed here or in toFile.
		if (file != null && deleteFileWhenClosed && file.exists()) {
			file.delete();
		}
	}

}
