/*
 * Reports facts about the host: operating system family, temp and home directories, a Windows LCID
 * for a Java locale, the MAC address and local IP address, and it launches batch files. The OS
 * checks test OS_NAME, which is read once at class load. getMACAddress reads the property again
 * through getOSName and hands off to a per-platform parser, which runs a network command and scans
 * its output line by line. The LCID lookup builds a shared locale-to-LCID map lazily, on the first
 * call that misses its two built-in shortcuts. Several getters print a note to standard error and
 * return null or a fallback when a system property is absent.
 */
package ralleza.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.filechooser.FileSystemView;

/**
 * System Utility Class
 */
public class SystemTools {

	/**
	 * Lower-cased once at class load; isWindows, isMac and isLinux search for substrings anywhere
	 * in it, not for prefixes.
	 */
	private static final String OS_NAME = System.getProperty("os.name").toLowerCase();
	/**
	 * Returned directly for Locale.US, and as the fallback when no map key matches.
	 */
	private static final short US_LCID = 1033;
	private static final short ZH_CN_LCID = 2052;	
	/**
	 * Filled on the first lookupLCID call whose locale is neither Locale.US nor Locale.PRC, then
	 * reused; keys are Locale.toString() forms such as "de" or "de_CH".
	 */
	private static Map<String, Short> lcidMap;

	/**
	 * Read only by getUserDir and getDesktopDir, and only when user.home is unset.
	 */
	private static FileSystemView FILESYSVIEW;

	static {
		FILESYSVIEW = FileSystemView.getFileSystemView();
	}

	public static boolean isWindows(){
		// True for any name holding either "windows" or "nt" anywhere in it, not only names that
		// start with "windows".
		return OS_NAME.indexOf("windows") != -1 || OS_NAME.indexOf("nt") != -1;
	}

	public static boolean isMac(){
		return OS_NAME.indexOf("mac") != -1;
	}

	public static boolean isLinux(){
		return OS_NAME.indexOf("linux") != -1;
	}

	public static boolean isWindows9X(){
		// Exact match on the lower-cased name, so any extra version or edition text gives false.
		return OS_NAME.equals("windows 95") || OS_NAME.equals("windows 98");
	}

	/**
	 * get windows/windows nt/... windows system directory path
	 */
	public static String getWinntDir() {
		// Always returns null, so callers must handle null.
		return null;
	}

	/**
	 * get windows/windows nt/... windows font install directory path
	 */
	public static String getFontDir() {
		return null;
	}

	/**
	 * get unknow system temp directory
	 */
	public static String getTempDir() {
		String val = System.getProperty("java.io.tmpdir");
		// Null only when the property is unset; the caller then gets null plus a message on
		// standard error.
		if (val == null) {
			System.err.println("envirenment variable 'java.io.tmpdir' is empty!");
			return null;
		}
		return val;
	}

	/**
	 * get temp directory and add 'current system time'
	 */
	public static String getCurrentTimeTempDir(String inner) {
		String rs = getTempDir();
		// A null or empty inner segment is skipped: with temp dir "/tmp", inner "a" gives
		// "/tmp/a/<millis>" and null gives "/tmp/<millis>"; two calls in the same millisecond
		// return the same path.
		if (inner != null && !"".equals(inner)) {
			rs += File.separator;
			rs += inner;
		}
		String currtime = String.valueOf(System.currentTimeMillis());
		return rs + File.separator + currtime;
	}

	/**
	 * run bat file
	 * @param batfile bat file path 
	 * @param arg     argument
	 * @return        1 - success. -1 - fail
	 */
	public static int runBatfile(String batfile, String arg) {
		try {
			// Builds one command string: the file and the single argument, each wrapped in double
			// quotes and joined by a space.
			String cmd = "\"" + batfile + "\" \"" + arg + "\"";
			// exec starts the process and returns without waiting, so 1 only means the launch did
			// not throw; the script's exit code is never read.
			Runtime.getRuntime().exec(cmd);
		} catch (IOException e) {
			e.printStackTrace();
			// -1 means exec itself threw an IOException; a script that starts and then fails still
			// gives 1.
			return -1;
		}
		return 1;
	}

	/**
	 * run bat file
	 * @param batfile bat file path 
	 * @param args    argument array
	 * @return 1 - success. -1 - fail
	 */
	public static int runBatfile(String batfile,String... args) {
		try {
			StringBuilder sb = new StringBuilder();
			// Each argument is quoted and followed by a space; with no arguments the command is
			// just the quoted file plus a trailing space.
			sb.append("\"" + batfile + "\" ");
			for (int i = 0; i < args.length; i++) {
				sb.append("\"" + args[i] + "\" ");
			}
			// As in the single-argument overload, only a failed launch returns -1, and the started
			// process is not waited on.
			Runtime.getRuntime().exec(sb.toString());
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		}
		return 1;
	}

	/**
	 * get user directory path
	 */
	public static String getUserDir() {
		String val = System.getProperty("user.home");
		// Falls back to the Swing file system view's home directory; null only if that view was
		// not obtained.
		if (val == null) {
			System.err.println("envirenment variable 'user.home' is empty!");
			if ( FILESYSVIEW != null) {
				return FILESYSVIEW.getHomeDirectory().getAbsolutePath();
			}
			return null;
		}
		return val;
	}

	/**
	 * get user desktop directory path (currently the user home directory)
	 */
	public static String getDesktopDir() {
		// Uses the same property and fallback as getUserDir, so both methods return the same path.
		String val = System.getProperty("user.home");
		if (val == null) {
			System.err.println("envirenment variable 'user.home' is empty!");
			if ( FILESYSVIEW != null) {
				return FILESYSVIEW.getHomeDirectory().getAbsolutePath();
			}
			return null;
		}
		return val;
	}

	/**
	 * Maps a locale to its Windows LCID, falling back to en_US (1033).
	 * 
	 * @param locale
	 * @return
	 */
	public static int getLCIDFromLocale(Locale locale){
		// Widens lookupLCID's short to int; every value in the map is below 0x7FFF, so the result
		// is never negative.
		return lookupLCID(locale);
	}

	private static short lookupLCID(Locale locale) {
		// Locale.equals needs every field to match, so en_US with a variant or script skips this
		// shortcut and goes through the map.
		if (locale.equals(Locale.US)) {
			return US_LCID;
		}

		if (locale.equals(Locale.PRC)) {
			return ZH_CN_LCID;
		}

		// Lazy one-time build; later calls reuse the stored map.
		if (lcidMap == null) {
			lcidMap = createLCIDMap();
		}

		// Drops one trailing "_" segment per pass, longest key first: "no_NO_NY" hits directly;
		// "de_DE" misses, then "de" returns the "de" entry; "xx_YY" misses twice and falls through
		// to 1033. An empty toString skips the loop entirely.
		for (String key = locale.toString(); !"".equals(key); ) {
			Short lcidObject = lcidMap.get(key);
			if (lcidObject != null) {
				return lcidObject;
			}
			
			int pos = key.lastIndexOf('_');
			// Stops when no underscore is left or it is the first char; a country-only locale such
			// as "_US" is tried once, then falls back to US_LCID.
			if (pos < 1) break;
			key = key.substring(0, pos);
		}

		return US_LCID;
	}

	/**
	 * Builds a new map on every call; lookupLCID keeps the result. When a key is put twice, as
	 * "sr_CS" and "sr_BA" are, the later value stays.
	 */
	private static synchronized Map<String, Short> createLCIDMap() {

		Map<String, Short> map = new HashMap<String, Short> (200);

		map.put("ar", (short)0x0401);
		map.put("bg", (short)0x0402);
		map.put("ca", (short)0x0403);
		map.put("zh", (short)0x0404);
		map.put("cs", (short)0x0405);
		map.put("da", (short)0x0406);
		map.put("de", (short)0x0407);
		map.put("el", (short)0x0408);
		map.put("es", (short)0x040A);
		map.put("fi", (short)0x040B);
		map.put("fr", (short)0x040C);
		map.put("iw", (short)0x040D);
		map.put("hu", (short)0x040E);
		map.put("is", (short)0x040F);
		map.put("it", (short)0x0410);
		map.put("ja", (short)0x0411);
		map.put("ko", (short)0x0412);
		map.put("nl", (short)0x0413);
		map.put("no", (short)0x0414);
		map.put("pl", (short)0x0415);
		map.put("pt", (short)0x0416);
		map.put("rm", (short)0x0417);
		map.put("ro", (short)0x0418);
		map.put("ru", (short)0x0419);
		map.put("hr", (short)0x041A);
		map.put("sk", (short)0x041B);
		map.put("sq", (short)0x041C);
		map.put("sv", (short)0x041D);
		map.put("th", (short)0x041E);
		map.put("tr", (short)0x041F);
		map.put("ur", (short)0x0420);
		map.put("in", (short)0x0421);
		map.put("uk", (short)0x0422);
		map.put("be", (short)0x0423);
		map.put("sl", (short)0x0424);
		map.put("et", (short)0x0425);
		map.put("lv", (short)0x0426);
		map.put("lt", (short)0x0427);
		map.put("fa", (short)0x0429);
		map.put("vi", (short)0x042A);
		map.put("hy", (short)0x042B);
		map.put("eu", (short)0x042D);
		map.put("mk", (short)0x042F);
		map.put("tn", (short)0x0432);
		map.put("xh", (short)0x0434);
		map.put("zu", (short)0x0435);
		map.put("af", (short)0x0436);
		map.put("ka", (short)0x0437);
		map.put("fo", (short)0x0438);
		map.put("hi", (short)0x0439);
		map.put("mt", (short)0x043A);
		map.put("se", (short)0x043B);
		map.put("gd", (short)0x043C);
		map.put("ms", (short)0x043E);
		map.put("kk", (short)0x043F);
		map.put("ky", (short)0x0440);
		map.put("sw", (short)0x0441);
		map.put("tt", (short)0x0444);
		map.put("bn", (short)0x0445);
		map.put("pa", (short)0x0446);
		map.put("gu", (short)0x0447);
		map.put("ta", (short)0x0449);
		map.put("te", (short)0x044A);
		map.put("kn", (short)0x044B);
		map.put("ml", (short)0x044C);
		map.put("mr", (short)0x044E);
		map.put("sa", (short)0x044F);
		map.put("mn", (short)0x0450);
		map.put("cy", (short)0x0452);
		map.put("gl", (short)0x0456);
		map.put("dv", (short)0x0465);
		map.put("qu", (short)0x046B);
		map.put("mi", (short)0x0481);
		map.put("ar_IQ", (short)0x0801);
		map.put("zh_CN", (short)0x0804);
		map.put("de_CH", (short)0x0807);
		map.put("en_GB", (short)0x0809);
		map.put("es_MX", (short)0x080A);
		map.put("fr_BE", (short)0x080C);
		map.put("it_CH", (short)0x0810);
		map.put("nl_BE", (short)0x0813);
		map.put("no_NO_NY", (short)0x0814);
		map.put("pt_PT", (short)0x0816);
		map.put("ro_MD", (short)0x0818);
		map.put("ru_MD", (short)0x0819);
		map.put("sr_CS", (short)0x081A);
		map.put("sv_FI", (short)0x081D);
		map.put("az_AZ", (short)0x082C);
		map.put("se_SE", (short)0x083B);
		map.put("ga_IE", (short)0x083C);
		map.put("ms_BN", (short)0x083E);
		map.put("uz_UZ", (short)0x0843);
		map.put("qu_EC", (short)0x086B);
		map.put("ar_EG", (short)0x0C01);
		map.put("zh_HK", (short)0x0C04);
		map.put("de_AT", (short)0x0C07);
		map.put("en_AU", (short)0x0C09);
		map.put("fr_CA", (short)0x0C0C);
		map.put("sr_CS", (short)0x0C1A);
		map.put("se_FI", (short)0x0C3B);
		map.put("qu_PE", (short)0x0C6B);
		map.put("ar_LY", (short)0x1001);
		map.put("zh_SG", (short)0x1004);
		map.put("de_LU", (short)0x1007);
		map.put("en_CA", (short)0x1009);
		map.put("es_GT", (short)0x100A);
		map.put("fr_CH", (short)0x100C);
		map.put("hr_BA", (short)0x101A);
		map.put("ar_DZ", (short)0x1401);
		map.put("zh_MO", (short)0x1404);
		map.put("de_LI", (short)0x1407);
		map.put("en_NZ", (short)0x1409);
		map.put("es_CR", (short)0x140A);
		map.put("fr_LU", (short)0x140C);
		map.put("bs_BA", (short)0x141A);
		map.put("ar_MA", (short)0x1801);
		map.put("en_IE", (short)0x1809);
		map.put("es_PA", (short)0x180A);
		map.put("fr_MC", (short)0x180C);
		map.put("sr_BA", (short)0x181A);
		map.put("ar_TN", (short)0x1C01);
		map.put("en_ZA", (short)0x1C09);
		map.put("es_DO", (short)0x1C0A);
		map.put("sr_BA", (short)0x1C1A);
		map.put("ar_OM", (short)0x2001);
		map.put("en_JM", (short)0x2009);
		map.put("es_VE", (short)0x200A);
		map.put("ar_YE", (short)0x2401);
		map.put("es_CO", (short)0x240A);
		map.put("ar_SY", (short)0x2801);
		map.put("en_BZ", (short)0x2809);
		map.put("es_PE", (short)0x280A);
		map.put("ar_JO", (short)0x2C01);
		map.put("en_TT", (short)0x2C09);
		map.put("es_AR", (short)0x2C0A);
		map.put("ar_LB", (short)0x3001);
		map.put("en_ZW", (short)0x3009);
		map.put("es_EC", (short)0x300A);
		map.put("ar_KW", (short)0x3401);
		map.put("en_PH", (short)0x3409);
		map.put("es_CL", (short)0x340A);
		map.put("ar_AE", (short)0x3801);
		map.put("es_UY", (short)0x380A);
		map.put("ar_BH", (short)0x3C01);
		map.put("es_PY", (short)0x3C0A);
		map.put("ar_QA", (short)0x4001);
		map.put("es_BO", (short)0x400A);
		map.put("es_SV", (short)0x440A);
		map.put("es_HN", (short)0x480A);
		map.put("es_NI", (short)0x4C0A);
		map.put("es_PR", (short)0x500A);
		return map;
	}

	/**
	 * get os name
	 * @return lookup os name strings. lower case.
	 */
	public static String getOSName(){
		// Unlike OS_NAME, this is read on every call and gives "unknown" when the property is
		// unset, which sends getMACAddress to the Unix parser.
		String prop = System.getProperty("os.name");
		if (prop == null) {
			System.err.println("envirenment variable 'os.name' is empty!");
			return "unknown";
		}
		return prop.toLowerCase();
	}

	/**
	 * check is 64 bit java platform
	 * 
	 * @return If java virtual machine is default 64 bit mode, return true, otherwise return false
	 */
	public static boolean is64Platform() {
		String prop = System.getProperty("os.arch");
		if (prop == null) {
			System.err.println("envirenment variable 'os.name' is empty!");
			return false;
		}
		// True for values such as "amd64" or "aarch64", false for "x86" or "i386".
		return prop.endsWith("64");
	}

	/**
	 * get machine code,lookup auto,if some platform not right, you can write right method in here.
	 * @return mac address
	 */
	public static String getMACAddress() {
		// Dispatches on the name's prefix; macOS and every other name, including "unknown", use
		// getUnixMACAddress.
		String os = getOSName();
		if (os.startsWith("windows")) {
			return getWindowsMACAddress();
		} else if (os.startsWith("linux")) {
			return getLinuxMACAddress();
		}
		return getUnixMACAddress();
	}

	/**
	 * Unix like system(eg:HP-UX)
	 * @return mac address or null
	 */
	private static String getUnixMACAddress() {
		String mac = null;
		BufferedReader bufferedReader = null;
		Process process = null;
		try {
			// linux下的命令，一般取eth0作为本地主网卡
			process =Runtime.getRuntime().exec("ifconfig eth0");
			// 显示信息中包含有mac地址信息
			bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			// The process is never waited on; reading stops at the first match or at end of
			// output, and an exec or read failure leaves mac null.
			String line = null;
			int index = -1;
			// On a match, mac is the rest of the line after "hwaddr" and one separator char,
			// trimmed, so anything printed after the address stays in the result.
			while ((line = bufferedReader.readLine()) != null) {
				// 寻找标示字符串[hwaddr]
				index = line.toLowerCase().indexOf("hwaddr");
				// 找到了
				if (index != -1) {
					// 取出mac地址并去除2边空格
					mac = line.substring(index + "hwaddr".length() + 1).trim();
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (bufferedReader != null) {
					bufferedReader.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			bufferedReader = null;
			process = null;
		}
		return mac;
	}

	/**
	 * linux
	 * @return mac address or null
	 */
	private static String getLinuxMACAddress() {
		String mac = null;
		BufferedReader bufferedReader = null;
		Process process = null;
		try {
			// linux下的命令，一般取eth0作为本地主网卡
			process =Runtime.getRuntime().exec("ifconfig eth0");
			// 显示信息中包含有mac地址信息
			bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line = null;
			int index = -1;
			// Each line is checked first for the localized label, which is four characters long
			// (hence index + 4), then for the English form; the first hit ends the scan.
			while ((line = bufferedReader.readLine()) != null) {
				// 寻找标示字符串[硬件地址]
				index = line.toLowerCase().indexOf("硬件地址");
				// 找到了
				if (index != -1) {
					// 取出mac地址并去除2边空格
					mac = line.substring(index + 4).trim();
					break;
				}
				// 英文下的标示字符串[HWaddr]（旧版ifconfig）或[ether]（新版）
				Matcher matcher = Pattern.compile("(?i)\\b(?:hwaddr|ether)\\s+(\\S+)").matcher(line);
				// Group 1 is the first non-space token after "hwaddr" or "ether", so a line "ether
				// X txqueuelen 1000" yields only X, unlike the Unix parser, which keeps the rest
				// of the line.
				if (matcher.find()) {
					mac = matcher.group(1);
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (bufferedReader != null) {
					bufferedReader.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			bufferedReader = null;
			process = null;
		}
		return mac;
	}

	/**
	 * windows xp/vista/win7 ...
	 * @return mac address or null
	 */
	private static String getWindowsMACAddress() {
		String mac = null;
		BufferedReader bufferedReader = null;
		Process process = null;
		try {
			// windows下的命令，显示信息中包含有mac地址信息
			process = Runtime.getRuntime().exec("ipconfig /all");
			// Output is always decoded as GBK, whatever the console code page is.
			bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream(), "GBK"));
			String line = null;
			int index = -1;
			// The first line mentioning "physical address" (in any case) or the localized label
			// ends the scan; if it has no colon, mac stays null. With several adapters, only the
			// first one listed is returned.
			while ((line = bufferedReader.readLine()) != null) {
				// 寻找标示字符串[physical address]
				index = line.toLowerCase().indexOf("physical address");
				if (index != -1) {
					index = line.indexOf(":");
					if (index != -1) {
						// 取出mac地址并去除2边空格
						mac = line.substring(index + 1).trim();
					}
					break;
				}
				// 寻找标示字符串[物理地址]
				index = line.trim().indexOf("物理地址");
				// The trimmed line is used only to detect the label; the colon is then found in
				// the untrimmed line, which is the one substring cuts.
				if (index != -1) {
					index = line.indexOf(":");
					if (index != -1) {
						// 取出mac地址并去除2边空格
						mac = line.substring(index + 1).trim();
					}
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (bufferedReader != null) {
					bufferedReader.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			bufferedReader = null;
			process = null;
		}
		return mac;
	}

	/**
	 * <p> check a username is registed OK. </p>
	 */
	public static String checkRegistKey(String key) {
		// Always returns null, whatever key is given.
		return null;
	}



	public static String getIPAddress() {
		InetAddress addr = null;
		try {
			addr = InetAddress.getLocalHost();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		// Null when the local host name cannot be resolved; the stack trace goes to standard
		// error.
		if (addr == null) {
			return null;
		}
		return addr.getHostAddress();
	}

	public static int availableProcessors() {
		// Counts the processors visible to the JVM at call time, so repeated calls may differ.
		return Runtime.getRuntime().availableProcessors();
	}

}
