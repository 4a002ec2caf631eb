/*
 * Reads the whole stream into bytes, then decodes them with the named charset.
 */
package ralleza.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * 流工具
 */
public class IOUtils {

	/**
	 * 按指定编码把整个流原样读成字符串
	 */
	public static String toString(InputStream in, String encoding) throws IOException {
		return new String(FileTool.readToByte(in), encoding);
	}
}
