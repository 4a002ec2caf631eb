/*
 * Loads and saves java.util.Properties as UTF-8 text, from a file, a class's resources or
 * JarUtils.extract, and reads typed values from them. The getters accept a null Properties or name
 * and then return the default, or null for arrays, so they still work after a load that returned
 * null.
 */
package ralleza.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Properties;

/**
 * 配置工具
 */
public class ConfigUtils {

	/**
	 * 从Class所在的包中加载一个配置文件
	 */
	public static Properties load(Class<?> c, String name) {
		return load(c, name, false);
	}
	
	/**
	 * 从指定的路径加载配置文件
	 */
	public static Properties load(File file) {
		Properties p = new Properties();
		// A missing file gives an empty Properties, while a read error gives null after the stack
		// trace is printed.
		if(! file.exists()){
			return p;
		}
		InputStream is = null;
		try {
			is = new FileInputStream(file);
			if (is != null) {
				p.load(new InputStreamReader(is, "UTF-8"));
			}
			return p;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 从Class相关的包中加载一个配置文件
	 * @param extract 为 true 时通过 JarUtils.extract 读取该文件
	 */
	public static Properties load(Class<?> c, String name, boolean extract) {
		Properties p = new Properties();
		InputStream is = null;
		try {
			if (extract) {
				is = JarUtils.extract(c, name);
			} else {
				is = c.getResourceAsStream(name);
			}
			if (is != null) {
				p.load(new InputStreamReader(is, "UTF-8"));
			}
			return p;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 存储配置文件到指定的路径
	 */
	public static void store(Properties p, File file) {
        // Missing parent directories are created first so the file can be opened; write errors are
        // printed, not thrown.
        if(! file.getAbsoluteFile().getParentFile().exists()){
            file.getAbsoluteFile().getParentFile().mkdirs();
        }
		OutputStreamWriter osw = null;
		try {
			osw = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
			p.store(osw, null);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (osw != null) {
					osw.close();
				}
			} catch (IOException e) {
			}
		}
	}

	public static String value(Properties p, String name, String def) {
		if (p != null && name != null) {
			String v = p.getProperty(name);
			if (v != null) {
				return v.trim();
			} else {
				return def;
			}
		} else {
			return def;
		}
	}

	public static int intValue(Properties p, String name, int def) {
		if (p != null && name != null) {
			String v = p.getProperty(name);
			if (v != null) {
				try {
					// For example, " 42 " gives 42 and "4x" gives def.
					return Integer.valueOf(v.trim());
				} catch (Exception e) {
					return def;
				}
			} else {
				return def;
			}
		} else {
			return def;
		}
	}

	public static boolean booleanValue(Properties p, String name, boolean def) {
		if (p != null && name != null) {
			String v = p.getProperty(name);
			if (v != null) {
				return toBoolean(v, def);
			} else {
				return def;
			}
		} else {
			return def;
		}
	}

	private static Boolean toBoolean(String v, boolean def) {
		// "on" in any case means true. Otherwise Boolean.valueOf is true only for "true" ignoring
		// case, so "yes" gives false, not def.
		if (v.equalsIgnoreCase("on")) {
			return true;
		}
		try {
			return Boolean.valueOf(v.trim());
		} catch (Exception e) {
			return def;
		}
	}

	public static String[] arrayValue(Properties p, String name) {
		return arrayValue(p, name, String.class, null);
	}

	@SuppressWarnings("unchecked")
	public static <T> T[] arrayValue(Properties p, String name, Class<T> type, String separator) {
		String v = value(p, name, null);
		if (v == null) {
			return null;
		}
		if (separator == null) {
			separator = "\\s+";
		}
		String[] ary = v.split(separator);
		if (ary == null) {
			return null;
		}
		// int and boolean map to their wrapper classes because an array of primitives cannot be
		// cast to T[].
		T[] array = (T[]) Array.newInstance(type == int.class ? Integer.class : type == boolean.class ? Boolean.class : type, ary.length);
		int i = 0;
		for (String s : ary) {
			if (s != null) {
				s = s.trim();
				if (s.length() != 0) {
					if (type == int.class || type == Integer.class) {
						array[i++] = (T) Integer.valueOf(s);
					} else if (type == boolean.class || type == Boolean.class) {
						array[i++] = (T) toBoolean(s, false);
					} else if (type == String.class) {
						array[i++] = (T) s;
					}
				}
			}
		}
		// Blank tokens are skipped and the array is shortened, so "1, ,3" with separator "," and
		// int.class gives [1, 3]. Any other type yields an empty array, and a non-numeric int
		// token throws NumberFormatException.
		if (i < array.length) {
			array = Arrays.copyOf(array, i);
		}
		return array;
	}
}
