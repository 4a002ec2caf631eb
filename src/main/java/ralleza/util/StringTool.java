/*
 * Formats numbers and bytes as short text.
 */
package ralleza.util;

/**
 * 字符串工具
 */
public class StringTool {

	/**
	 * 数值的简短文本，整数不带 ".0"
	 */
	public static String getStrValue(float value) {
		// Example: 3.0f equals its cast 3L, giving "3"; 2.5f does not, giving "2.5".
		if (value == (long) value)
			return String.valueOf((long) value);
		return String.valueOf(value);
	}

	/**
	 * 字节数组转十六进制字符串，每字节两位，无分隔符
	 */
	public static String bytesToHexStr(byte[] bytes, boolean upperCase) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// Masking with 0xff maps byte -1 to 255, so it prints as ff.
			sb.append(String.format(upperCase ? "%02X" : "%02x", b & 0xff));
		}
		return sb.toString();
	}
}
