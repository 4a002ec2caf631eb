/*
 * Checks ConfigUtils: it loads properties from the classpath beside a class, with or without the
 * boolean flag, and loads a missing resource or file as empty Properties. It stores files,
 * creating missing folders, and reads them back with non-ASCII keys and values intact. It also
 * reads string, int, boolean and array values with defaults.
 */
package ralleza.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigUtilsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void loadsBesideAClassDirectlyOrThroughJarUtils() {
		// A relative name resolves in ConfigUtilsTest's package; with true, a leading slash
		// resolves from the classpath root.
		assertEquals("ralleza", ConfigUtils.load(ConfigUtilsTest.class, "config.properties").getProperty("name"));
		assertEquals("ralleza", ConfigUtils.load(ConfigUtilsTest.class, "/ralleza/util/config.properties", true).getProperty("name"));
		// With true, the manifest in the jar holding JUnit's Test class is read as key: value
		// properties.
		assertEquals("4.13.2", ConfigUtils.load(Test.class, "/META-INF/MANIFEST.MF", true).getProperty("Implementation-Version"));
		assertTrue(ConfigUtils.load(Test.class, "none.properties", true).isEmpty());
		assertTrue(ConfigUtils.load(ConfigUtilsTest.class, "none.properties", true).isEmpty());
	}

	@Test
	public void storesAndLoadsFiles() {
		// The conf folder does not exist yet, so store has to create it.
		File file = new File(tmp.getRoot(), "conf/app.properties");
		assertTrue(ConfigUtils.load(file).isEmpty());
		Properties p = new Properties();
		p.setProperty("名字", "值");
		ConfigUtils.store(p, file);
		assertEquals(p, ConfigUtils.load(file));
		// A bare name with no parent folder goes into the working directory and is removed in
		// finally.
		File bare = new File("ConfigUtilsTest.properties");
		try {
			ConfigUtils.store(p, bare);
			assertEquals(p, ConfigUtils.load(bare));
		} finally {
			bare.delete();
		}
	}

	@Test
	public void readsValuesWithDefaults() {
		Properties p = ConfigUtils.load(ConfigUtilsTest.class, "config.properties");
		assertEquals("ralleza", ConfigUtils.value(p, "name", "x"));
		assertEquals("x", ConfigUtils.value(p, "none", "x"));
		// count parses to 7; the non-numeric name and a null Properties both fall back to the
		// default.
		assertEquals(7, ConfigUtils.intValue(p, "count", 0));
		assertEquals(5, ConfigUtils.intValue(p, "name", 5));
		assertEquals(5, ConfigUtils.intValue(null, "count", 5));
		assertTrue(ConfigUtils.booleanValue(p, "debug", false));
		assertTrue(ConfigUtils.booleanValue(p, "none", true));
		// sizes splits into strings, and converts to Integer for both the wrapper and the
		// primitive int class; flags is split on an explicit comma.
		assertArrayEquals(new String[] { "1", "2", "3" }, ConfigUtils.arrayValue(p, "sizes"));
		assertArrayEquals(new Integer[] { 1, 2, 3 }, ConfigUtils.arrayValue(p, "sizes", Integer.class, null));
		assertArrayEquals(new Integer[] { 1, 2, 3 }, ConfigUtils.arrayValue(p, "sizes", int.class, null));
		assertArrayEquals(new Boolean[] { true, false }, ConfigUtils.arrayValue(p, "flags", Boolean.class, ","));
		assertNull(ConfigUtils.arrayValue(p, "none"));
	}
}
