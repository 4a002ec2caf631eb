/*
 * Checks CacheManager: size-limited caching that evicts the least recently used value and hands it
 * to a rejecter, loading of absent keys, -1 for no limit, loader failures that reach the caller
 * and are not cached, get blocking while another thread holds the cache's monitor, and that main
 * runs.
 */
package ralleza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CacheManagerTest {

	@Test
	public void cachesLoadsAndEvictsTheLeastRecentlyUsed() throws Exception {
		final List<String> rejected = new ArrayList<String>();
		// A limit of two entries, with every value the cache lets go collected in rejected.
		CacheManager<String> cache = CacheManager.newMgr(2, it -> rejected.add(it));
		cache.cache("a", "A");
		// The sleeps give each access a distinct time, so the recency order is unambiguous.
		Thread.sleep(5);
		cache.cache("b", "B");
		Thread.sleep(5);
		assertEquals("A", cache.get("a"));
		Thread.sleep(5);
		// Reading a made b the least recently used, so loading c into the full cache evicts B.
		assertEquals("C", cache.get("c", key -> key.toUpperCase()));
		assertEquals(Arrays.asList("B"), rejected);
		assertNull(cache.get("b"));
		assertEquals("A", cache.get("a"));

		cache.clear();
		// clear passes the remaining A and C to the rejecter, making three in all.
		assertEquals(3, rejected.size());
		assertNull(cache.get("c"));
	}

	@Test
	public void minusOneHasNoLimit() {
		CacheManager<Integer> cache = CacheManager.newMgr(-1);
		for (int i = 0; i < 200; i++)
			cache.cache("k" + i, i);
		assertEquals(Integer.valueOf(0), cache.get("k0"));
		assertEquals(Integer.valueOf(199), cache.get("k199"));
	}

	@Test
	public void aFailingLoaderReachesTheCaller() {
		CacheManager<String> cache = CacheManager.<String>newMgr().rejecter(null);
		try {
			cache.get("x", key -> {
				throw new IllegalStateException("no " + key);
			});
			throw new AssertionError("loader failure swallowed");
		} catch (Exception e) {
			assertEquals("no x", e.getMessage());
		}
		// A failed load leaves no entry behind.
		assertNull(cache.get("x"));
	}

	@Test
	public void getWaitsWhileTheCacheIsChanged() throws Exception {
		final CacheManager<String> cache = CacheManager.newMgr();
		Thread reader = new Thread(() -> cache.get("a"));
		// While the test holds the cache's monitor, the reader's get stays blocked past 200 ms.
		synchronized (cache) {
			reader.start();
			reader.join(200);
			assertTrue(reader.isAlive());
		}
		reader.join();
	}

	@Test
	public void mainRuns() throws Exception {
		CacheManager.main(new String[0]);
		Thread.sleep(200);
	}
}
