package ralleza.util;

/**
 * BASE64 编解码，交由 java.util.Base64 完成
 */
public class Base64 {

	/**
	 * @param lineSep 为 true 时每 76 个字符换行
	 */
	public static String encodeToString(byte[] bytes, boolean lineSep) {
		if (lineSep)
			return java.util.Base64.getMimeEncoder().encodeToString(bytes);
		return java.util.Base64.getEncoder().encodeToString(bytes);
	}

	/**
	 * 解码，忽略换行
	 */
	public static byte[] decode(String text) {
		return java.util.Base64.getMimeDecoder().decode(text);
	}
}
