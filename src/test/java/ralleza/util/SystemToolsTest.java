package ralleza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Locale;

import org.junit.Assume;
import org.junit.Test;

public class SystemToolsTest {

	@Test
	public void describesThisSystem() {
		String os = System.getProperty("os.name").toLowerCase();
		assertEquals(os, SystemTools.getOSName());
		assertEquals(os.contains("linux"), SystemTools.isLinux());
		assertEquals(os.contains("mac"), SystemTools.isMac());
		assertEquals(System.getProperty("os.arch").endsWith("64"), SystemTools.is64Platform());
		assertEquals(Runtime.getRuntime().availableProcessors(), SystemTools.availableProcessors());
		assertNotNull(SystemTools.getIPAddress());
	}

	@Test
	public void readsTheMacAddressOfEth0() throws Exception {
		File address = new File("/sys/class/net/eth0/address");
		Assume.assumeTrue(address.exists() && (new File("/sbin/ifconfig").exists() || new File("/usr/sbin/ifconfig").exists()));
		assertEquals(FileTool.readToString(address.getPath()).trim(), SystemTools.getMACAddress().toLowerCase());
	}

	@Test
	public void namesFolders() {
		String tmp = System.getProperty("java.io.tmpdir");
		assertEquals(tmp, SystemTools.getTempDir());
		assertEquals(System.getProperty("user.home"), SystemTools.getUserDir());
		assertEquals(System.getProperty("user.home"), SystemTools.getDesktopDir());
		assertTrue(SystemTools.getCurrentTimeTempDir("in").matches(
				java.util.regex.Pattern.quote(tmp + File.separator + "in" + File.separator) + "\\d+"));
		assertTrue(SystemTools.getCurrentTimeTempDir(null).matches(java.util.regex.Pattern.quote(tmp + File.separator) + "\\d+"));
	}

	@Test
	public void mapsLocalesToWindowsLcids() {
		assertEquals(1033, SystemTools.getLCIDFromLocale(Locale.US));
		assertEquals(2052, SystemTools.getLCIDFromLocale(Locale.PRC));
		assertEquals(0x0C04, SystemTools.getLCIDFromLocale(new Locale("zh", "HK")));
		assertEquals(0x0407, SystemTools.getLCIDFromLocale(Locale.GERMANY));
		assertEquals(1033, SystemTools.getLCIDFromLocale(new Locale("xx", "YY")));
	}

	@Test
	public void aMissingBatchFileFails() {
		assertEquals(-1, SystemTools.runBatfile(new File("no-such-batch-file").getAbsolutePath(), "a"));
		assertEquals(-1, SystemTools.runBatfile(new File("no-such-batch-file").getAbsolutePath(), "a", "b"));
	}
}
