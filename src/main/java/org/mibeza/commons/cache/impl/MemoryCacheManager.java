/*
 * Keeps one MemoryCache per name given to the constructor. The caches exist only after init, which
 * replaces any existing ones with empty caches. destory empties and drops them, after which
 * getCache returns null, as it does for names never listed.
 */
package org.mibeza.commons.cache.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.mibeza.commons.cache.Cache;
import org.mibeza.commons.cache.CacheManager;

/**
 * 内存缓存管理器
 */
public class MemoryCacheManager implements CacheManager {

	private final String[] cacheNames;

	private final Map<String, Cache> caches = new ConcurrentHashMap<String, Cache>();

	public MemoryCacheManager(String... cacheNames) {
		this.cacheNames = cacheNames;
	}

	public void init() {
		for (String cacheName : cacheNames)
			caches.put(cacheName, new MemoryCache());
	}

	public void destory() {
		for (Cache cache : caches.values())
			cache.removeAll();
		caches.clear();
	}

	public Cache getCache(String cacheName) {
		return caches.get(cacheName);
	}
}
