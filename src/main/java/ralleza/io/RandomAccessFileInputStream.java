/*
 * Reads a file through a RandomAccessFile that the constructor opens read-only. reset seeks back
 * to offset 0, and release closes the file and deletes it when the delete flag was set.
 */
package ralleza.io;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 通过RandomAccessFile读取文件的可释放输入流
 * 
 * reset回到文件开头，release关闭文件（并按需删除）
 * 
 */
public class RandomAccessFileInputStream extends ReleasableInputStream {
	private File file;
	private boolean delete;
	private RandomAccessFile raf;

	public RandomAccessFileInputStream(File file, boolean delete) throws IOException {
		// The file is opened before any field is set, so a missing file makes the constructor
		// throw.
		this.raf = new RandomAccessFile(file, "r");
		this.file = file;
		this.delete = delete;
	}

	@Override
	public int read() throws IOException {
		return raf.read();
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		return raf.read(b, off, len);
	}

	@Override
	public synchronized void reset() throws IOException {
		raf.seek(0);
	}

	@Override
	public void release() throws IOException {
		raf.close();
		// The result of delete is not checked, so a failed delete raises no error.
		if (this.delete)
			this.file.delete();
	}

	@Override
	public boolean inMemory() {
		return false;
	}
}
