/*
 * Drives CacheAnnotationProxy over an anonymous Users implementation and a memory "user" cache. It
 * counts real find calls in runs and checks the cache size after each fill and CacheEvict. JUnit
 * builds a fresh instance per test, so manager, runs and the proxy start over each time, and init
 * creates the cache before any call.
 */
package org.mibeza.commons.cache.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.Test;
import org.mibeza.commons.cache.Cache;
import org.mibeza.commons.cache.annotation.CacheEvict;
import org.mibeza.commons.cache.annotation.Cacheable;
import org.mibeza.commons.cache.annotation.Cacheables;

/** 缓存注解代理测试 */
public class CacheAnnotationProxyTest {

	public interface Users {

		String find(int id);

		String first();

		void clear();

		void clearList(boolean fail);

		void clearListCascade();

		void remove(int id);
	}

	/**
	 * Declared above users because field initializers run in order and the handler captures this
	 * manager.
	 */
	private MemoryCacheManager manager = new MemoryCacheManager("user");

	private int runs;

	private Users users = CacheAnnotationProxy.create(Users.class, new Users() {

		@Cacheable(cacheName = "user", cacheNodes = "list")
		public String find(int id) {
			runs++;
			return "user" + id;
		}

		// first() is cached twice under the fixed key "first": once in the list_page node and once
		// at the top level.
		@Cacheables({
				@Cacheable(cacheName = "user", cacheNodes = { "list", "page" }, cacheKey = "first"),
				@Cacheable(cacheName = "user", cacheKey = "first") })
		public String first() {
			return "first";
		}

		@CacheEvict(cacheName = "user", allCache = true)
		public void clear() {
		}

		@CacheEvict(cacheName = "user", cacheNodes = "list", cascadeCacheNode = false)
		public void clearList(boolean fail) {
			if (fail)
				throw new IllegalStateException();
		}

		@CacheEvict(cacheName = "user", cacheNodes = "list")
		public void clearListCascade() {
		}

		@CacheEvict(cacheName = "user", cacheNodes = "list", allCacheNodeCache = false, cascadeCacheNode = false)
		public void remove(int id) {
		}
	}, new StandardCacheHandler(manager));

	@Before
	public void init() {
		manager.init();
	}

	@Test
	public void cacheableRunsTheMethodOncePerArgument() {
		assertEquals("user1", users.find(1));
		assertEquals("user1", users.find(1));
		assertEquals(1, runs);
		assertEquals("user2", users.find(2));
		assertEquals(2, runs);
	}

	/** 缓存list下的1、2，以及list_page下和顶层的first */
	private void fill() {
		users.find(1);
		users.find(2);
		users.first();
	}

	@Test
	public void cacheablesFillEveryEntryAndCacheEvictRemovesWhatItNames() {
		Cache cache = manager.getCache("user");
		fill();
		// Two list entries from find plus the two "first" entries.
		assertEquals(4, cache.size());
		users.clear();
		assertEquals(0, cache.size());
		fill();
		users.clearList(false);
		// Only list's own entries go; list_page and the top level keep their "first".
		assertEquals(2, cache.size());
		fill();
		users.clearListCascade();
		// Cascading also drops list_page, leaving only the top-level "first".
		assertEquals(1, cache.size());
		fill();
		assertEquals(4, cache.size());
		users.remove(1);
		assertEquals(3, cache.size());
		fill();
		try {
			users.clearList(true);
			fail();
		} catch (IllegalStateException e) {
			// The method threw, so its CacheEvict never ran and all four entries remain.
			assertEquals(4, cache.size());
		}
	}
}
