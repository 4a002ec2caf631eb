/*
 * Finds a resource relative to a class's package, or to the root when the name starts with "/",
 * and reads it from the class's code source: a plain file when that source is a directory,
 * otherwise an entry of the jar there.
 */
package ralleza.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

/**
 * Jar 工具
 */
public class JarUtils {

	/**
	 * 从类所在的 jar 或类目录中直接读取一个文件（不经过类加载器的缓存）
	 * @param c 类
	 * @param name 文件名，相对类所在的包，以"/"开头时相对根目录
	 * @return 文件内容的输入流，没有此文件时返回 null
	 * @throws IOException
	 */
	public static InputStream extract(Class<?> c, String name) throws IOException {
		// Example: for class a.b.C and name x.txt the path is a/b/x.txt; for name /x.txt it is
		// x.txt.
		String path = name.startsWith("/") ? name.substring(1)
				: c.getName().substring(0, c.getName().lastIndexOf('.') + 1).replace('.', '/') + name;
		File source;
		try {
			source = new File(c.getProtectionDomain().getCodeSource().getLocation().toURI());
		} catch (URISyntaxException e) {
			throw new IOException(e);
		}
		if (source.isDirectory()) {
			File file = new File(source, path);
			return file.isFile() ? new FileInputStream(file) : null;
		}
		JarFile jar = new JarFile(source);
		try {
			ZipEntry entry = jar.getEntry(path);
			if (entry == null)
				return null;
			// The entry is copied into memory before finally closes the jar, so the returned
			// stream does not depend on the closed JarFile.
			return new ByteArrayInputStream(FileTool.readToByte(jar.getInputStream(entry)));
		} finally {
			jar.close();
		}
	}
}
