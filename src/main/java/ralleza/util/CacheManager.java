/*
 * Keeps values under string keys in a size-bounded map and loads missing ones through an optional
 * ItemLoader. Each value is wrapped in an Item that records its last access time. get refreshes
 * that time, cache sets it, and the eviction step in cache drops the entries with the oldest times
 * first. get, cache and clear all synchronize on the manager, and the optional ItemRejecter
 * receives each value that eviction or clear removes.
 */
package ralleza.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 缓存管理器
 *
 * @param <T>
 *            缓存项类型
 */
public class CacheManager<T> {

	// 缓存map
	private Map<String, Item<T>> map;

	// 缓存中最多能存储的缓存项数量
	// -1 表示无限制
	private int maxSize;

	// 缓存项注销器
	// 如果设置了缓存项注销器，那么在缓存项被从 map 中移除的时候就会触发该缓存项的 reject 方法
	private ItemRejecter<T> rejecter;

	private CacheManager(int maxSize, ItemRejecter<T> rejecter) {
		this.maxSize = maxSize;
		this.rejecter = rejecter;
		// A limit of -1 is clamped to 0 for the initial capacity only; the map still grows as
		// needed.
		map = new HashMap<String, Item<T>>(Math.max(this.maxSize, 0));
	}

	/**
	 * 获取一个新的缓存管理器（最大缓存项 50）
	 *
	 * @param <T>
	 *            缓存管理器管理的缓存项类型
	 */
	public static <T> CacheManager<T> newMgr() {
		return new CacheManager<T>(50, null);
	}

	/**
	 * 获取一个新的缓存管理器（指定最大缓存项）
	 *
	 * @param maxSize
	 *            最大缓存项数量 -1 表示无限制
	 * @param <T>
	 *            缓存管理器管理的缓存项类型
	 */
	public static <T> CacheManager<T> newMgr(int maxSize) {
		return new CacheManager<T>(maxSize, null);
	}

	/**
	 * 获取一个新的缓存管理器（指定缓存项注销器）
	 *
	 * @param maxSize
	 *            最大缓存项数量 -1 表示无限制
	 * @param rejecter
	 *            缓存项注销器
	 * @param <T>
	 *            缓存管理器管理的缓存项类型
	 */
	public static <T> CacheManager<T> newMgr(int maxSize, ItemRejecter<T> rejecter) {
		return new CacheManager<T>(maxSize, rejecter);
	}

	/**
	 * 设置缓存注销器
	 *
	 * @param rejecter
	 *            缓存注销器，可为 null
	 * @return this
	 */
	public CacheManager<T> rejecter(ItemRejecter<T> rejecter) {
		this.rejecter = rejecter;
		return this;
	}

	/**
	 * Without a loader the two-argument get has nothing that throws, so this returns the cached
	 * value or null.
	 */
	public T get(String key) {
		try {
			return get(key, null);
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * 根据 key 从缓存中获取一个缓存项，未找到时调用 loader 来加载，异常时向上抛出
	 *
	 * @param key
	 *            缓存项的唯一标识
	 * @param loader
	 *            缓存项加载器，当缓存中找不到该缓存项的时候就调用 loader 来尝试加载，可为 null
	 * @throws Exception
	 *             调用 loader 加载缓存项时引发的异常，如果未提供 loader，则不会引发此异常
	 */
	public synchronized T get(String key, ItemLoader<T> loader) throws Exception {
		Item<T> item = map.get(key);
		if (item != null) {
			// A hit refreshes last, which moves the entry to the back of the eviction order.
			item.count++;
			item.last = System.currentTimeMillis();
			return item.it;
		} else if (loader != null) {
			// The loaded value is stored through cache, so loading can evict older entries; if the
			// loader throws, the exception propagates and nothing is stored.
			return cache(key, loader.load(key));
		} else {
			return null;
		}
	}	
	
	/**
	 * 添加一个缓存项到缓存管理器
	 * 
	 * @param key 缓存项的标识
	 * @param it 缓存项的数据
	 */
	public synchronized T cache(String key, T it) {
		Item<T> item = map.get(key);
		// Caching an existing key again reuses its Item, so the map does not grow.
		if (item == null) {
			item = new Item<T>(key);
		}
		item.it = it;
		item.last = System.currentTimeMillis();
		map.put(key, item);
		if (maxSize != -1 && map.size() > maxSize) {
			// 缓存的数量超出限制，需要移除部分缓存项
			ArrayList<Item<T>> list = new ArrayList<Item<T>>(map.values());
			// Sorting ascending by last puts the oldest entries first. With a limit of 10, adding
			// an 11th key removes only the entry with the earliest time, and then the size check
			// ends the loop.
			Collections.sort(list);
			for (Item<T> i : list) {
				map.remove(i.key);
				if (rejecter != null) {
					// The rejecter sees each evicted value only after it has left the map.
					rejecter.reject(i.it);
				}
				if (map.size() <= maxSize) {
					break;
				}
			}
		}
		return it;
	}

	public synchronized void clear() {
		if (rejecter != null) {
			for (Item<T> item : map.values()) {
				rejecter.reject(item.it);
			}
		}
		map.clear();
	}

	private static class Item<T> implements Comparable<Item<T>> {
		final String key;
		T it;
		long count = 1;
		long last;

		public Item(String key) {
			this.key = key;
		}

		@Override
		public String toString() {
			return "Item [key=" + key + ", count=" + count + ", last=" + last + "]";
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((it == null) ? 0 : it.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			@SuppressWarnings("rawtypes")
			Item other = (Item) obj;
			if (it == null) {
				if (other.it != null)
					return false;
			} else if (!it.equals(other.it))
				return false;
			return true;
		}

		@Override
		public int compareTo(Item<T> o) {
			// Ordering uses only the last-access time, which is the value eviction sorts on.
			return Long.compare(last, o.last);
		}
	}

	/**
	 * 缓存管理器加载器的接口
	 * 
	 * @param <T>
	 *            缓存项类型
	 */
	public interface ItemLoader<T> {
		T load(String key) throws Exception;
	}

	/**
	 * 缓存管理器注销器的接口
	 *
	 * @param <T>
	 *            缓存项类型
	 */
	public interface ItemRejecter<T> {
		void reject(T it);
	}

	/**
	 * Runs two threads that each cache 100 keys into a 10-entry manager, then, after a 100 ms
	 * pause, two threads that read the keys back; each thread prints its elapsed milliseconds.
	 */
	public static void main(String[] args) {
		final CacheManager<Object> cb = CacheManager.newMgr(10);
		for (int c = 0; c < 2; c++) {
			new Thread() {
				public void run() {
					long l = System.currentTimeMillis();
					for (int i = 0; i < 100; i++) {
						cb.cache(i + "", new Object());
					}
					System.out.println(System.currentTimeMillis() - l);
				}
			}.start();
		}
		try {
			java.lang.Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		System.out.println("###############");
		for (int c = 0; c < 2; c++) {
			new Thread() {
				public void run() {
					long l = System.currentTimeMillis();
					for (int i = 0; i < 100; i++) {
						cb.get(i + "");
					}
					System.out.println(System.currentTimeMillis() - l);
				}
			}.start();
		}
	}
}
