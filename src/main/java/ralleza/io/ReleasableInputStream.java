/*
 * Base for input streams that can be reread until released. markSupported always reports true
 * while mark(int) ignores its limit, so rereading depends on each subclass's reset. Close and
 * release do nothing here, and inMemory defaults to true.
 */
package ralleza.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * 可释放输入流<br/>
 * 
 * 增加了么有释放前可随意重复读和bytememeroy和disk的区别
 * 
 * 
 */
public abstract class ReleasableInputStream extends InputStream {

	public void close() throws IOException {
	}

	/**
	 * 释放资源，使得本实例之后无法重复读
	 * 
	 * @throws IOException
	 */
	public void release() throws IOException {
	}

	/**
	 * mark被强制支持
	 */
	public final boolean markSupported() {
		return true;
	}

	/**
	 * 对mark(int readlimit)无效
	 */
	public final void mark(int readlimit) {
	}

	/**
	 * 指示此对象是否已完全在内存中
	 * 
	 * 用于决定是否可能需要释放
	 * 
	 * @return true内存中，false还有在硬盘上数据
	 */
	public boolean inMemory() {
		return true;
	}
}
