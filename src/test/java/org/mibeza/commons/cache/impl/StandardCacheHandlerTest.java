/*
 * Exercises StandardCacheHandler directly on a memory "user" cache. It covers plain puts and gets,
 * read-through with a counting loader, names that have no cache, node removal with and without
 * cascade, and the manager's lifetime from init to destory.
 */
package org.mibeza.commons.cache.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.mibeza.commons.cache.Cache;
import org.mibeza.commons.cache.CacheHandler;
import org.mibeza.commons.cache.NotInCacheMethod;

/** 标准缓存处理器测试 */
public class StandardCacheHandlerTest {

	private static final String[] LIST = { "list" };

	private static final String[] LIST_PAGE = { "list", "page" };

	private MemoryCacheManager manager = new MemoryCacheManager("user");

	private CacheHandler handler = new StandardCacheHandler(manager);

	private int calls;

	@Before
	public void init() {
		manager.init();
	}

	/**
	 * Each run of the returned loader bumps calls, so a test can tell a cache hit from a load.
	 */
	private NotInCacheMethod<String> load(final String value) {
		return new NotInCacheMethod<String>() {
			public String invoke() {
				calls++;
				return value;
			}
		};
	}

	@Test
	public void putThenGet() {
		handler.putInCache("user", "Aa", "A");
		handler.putInCache("user", LIST_PAGE, new Object[] { 1, 2 }, "B");
		assertEquals("A", handler.getFromCache("user", "Aa"));
		assertEquals("B", handler.getFromCache("user", LIST_PAGE, new Object[] { 1, 2 }));
		// "BB" generates the same key as "Aa", but its key array differs, so the read misses.
		assertNull(handler.getFromCache("user", "BB"));
	}

	@Test
	public void readThroughCallsTheMethodOnlyOnAMiss() throws Throwable {
		assertEquals("A", handler.getFromCache("user", LIST, "1", load("A")));
		// Hits the value stored by the previous call, so load("B") never runs.
		assertEquals("A", handler.getFromCache("user", LIST, "1", load("B")));
		assertEquals(1, calls);
	}

	@Test
	public void unknownCacheNameCachesNothing() throws Throwable {
		handler.putInCache("dept", "1", "A");
		assertNull(handler.getFromCache("dept", "1"));
		// With no "dept" cache the loader's value is returned but not kept, and removal simply
		// returns.
		assertEquals("B", handler.getFromCache("dept", null, "1", load("B")));
		handler.removeCache("dept");
	}

	/**
	 * Stores A at the top level, B and D in list and C in list_page, applies one removal, then
	 * returns the remaining values in sorted order. Each call puts all four again, so earlier
	 * removals do not carry over.
	 */
	private String afterRemoving(String[] nodes, Object key, boolean cascade) {
		handler.putInCache("user", new Object[] { 1 }, "A");
		handler.putInCache("user", LIST, new Object[] { 1 }, "B");
		handler.putInCache("user", LIST_PAGE, new Object[] { 1 }, "C");
		handler.putInCache("user", LIST, new Object[] { 2 }, "D");
		if (key == null)
			handler.removeCache("user", nodes, cascade);
		else
			handler.removeCache("user", nodes, new Object[] { key }, cascade);
		Cache cache = manager.getCache("user");
		Set<Object> rest = new TreeSet<Object>();
		for (String cacheKey : cache.getKeys())
			rest.add(((Object[]) cache.get(cacheKey))[1]);
		return rest.toString();
	}

	@Test
	public void removeTakesTheNodesAndWithCascadeTheirSubNodes() {
		assertEquals("[A, C]", afterRemoving(LIST, null, false));
		assertEquals("[A]", afterRemoving(LIST, null, true));
		assertEquals("[A, C, D]", afterRemoving(LIST, 1, false));
		assertEquals("[A, D]", afterRemoving(LIST, 1, true));
		// With no nodes the prefix is "user_", so B, C and D count as sub nodes and survive unless
		// cascading.
		assertEquals("[B, C, D]", afterRemoving(null, null, false));
		assertEquals("[]", afterRemoving(null, null, true));
	}

	@Test
	public void managerHoldsItsCachesFromInitToDestory() {
		assertNotNull(manager.getCache("user"));
		assertNull(manager.getCache("dept"));
		manager.destory();
		assertNull(manager.getCache("user"));
	}
}
