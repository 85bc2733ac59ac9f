/*
 * Puts, reads and removes values in a CacheManager's caches under keys from
 * StandardCacheKeyGenerator, with every overload funnelling into one put, one get and one remove.
 * A single string key becomes a one-element key array, and missing nodes become null nodes. A
 * cache name the manager does not know makes every operation a miss or a no-op.
 */
package org.mibeza.commons.cache.impl;

import java.util.Arrays;

import org.mibeza.commons.cache.Cache;
import org.mibeza.commons.cache.CacheHandler;
import org.mibeza.commons.cache.CacheKeyGenerator;
import org.mibeza.commons.cache.CacheManager;
import org.mibeza.commons.cache.NotInCacheMethod;

/**
 * 标准缓存处理器
 */
public class StandardCacheHandler implements CacheHandler {

	private final CacheManager cacheManager;

	private final CacheKeyGenerator keyGenerator = new StandardCacheKeyGenerator();

	public StandardCacheHandler(CacheManager cacheManager) {
		this.cacheManager = cacheManager;
	}

	public <T> void putInCache(String cacheName, String key, T value) {
		putInCache(cacheName, null, key, value);
	}

	public <T> void putInCache(String cacheName, Object[] keyArgs, T value) {
		putInCache(cacheName, null, keyArgs, value);
	}

	public <T> void putInCache(String cacheName, String[] cacheNodes,
			String key, T value) {
		putInCache(cacheName, cacheNodes, new Object[] { key }, value);
	}

	public <T> void putInCache(String cacheName, String[] cacheNodes,
			Object[] keyArgs, T value) {
		Cache cache = cacheManager.getCache(cacheName);
		if (cache != null)
			cache.put(keyGenerator.generate(cacheName, cacheNodes, keyArgs),
					new Object[] { keyArgs, value });
	}

	public <T> T getFromCache(String cacheName, String key) {
		return getFromCache(cacheName, null, key);
	}

	public <T> T getFromCache(String cacheName, Object[] keyArgs) {
		return getFromCache(cacheName, null, keyArgs);
	}

	@SuppressWarnings("unchecked")
	public <T> T getFromCache(String cacheName, String[] cacheNodes,
			Object[] keyArgs) {
		Cache cache = cacheManager.getCache(cacheName);
		Object[] entry = cache == null ? null : (Object[]) cache
				.get(keyGenerator.generate(cacheName, cacheNodes, keyArgs));
		// An entry counts only when its stored key array equals the requested one. "Aa" and "BB"
		// share a String hashCode and so share a generated key, yet reading "BB" after storing
		// "Aa" returns null.
		return entry != null && Arrays.equals((Object[]) entry[0], keyArgs)
				? (T) entry[1] : null;
	}

	public <T> T getFromCache(String cacheName, String[] cacheNodes, String key) {
		return getFromCache(cacheName, cacheNodes, new Object[] { key });
	}

	public <T> T getFromCache(String cacheName, String[] cacheNodes,
			Object[] keyArgs, NotInCacheMethod<T> notInCacheMethod)
			throws Throwable {
		T value = getFromCache(cacheName, cacheNodes, keyArgs);
		// A null value, stored or computed, counts as a miss, so a loader that returns null runs
		// on every call and nothing is cached.
		if (value == null) {
			value = notInCacheMethod.invoke();
			if (value != null)
				putInCache(cacheName, cacheNodes, keyArgs, value);
		}
		return value;
	}

	public <T> T getFromCache(String cacheName, String[] cacheNodes,
			String key, NotInCacheMethod<T> notInCacheMethod) throws Throwable {
		return getFromCache(cacheName, cacheNodes, new Object[] { key },
				notInCacheMethod);
	}

	public void removeCache(String cacheName) {
		removeCache(cacheName, null, true);
	}

	public void removeCache(String cacheName, String[] cacheNodes,
			boolean cascadeCacheNode) {
		remove(cacheName, cacheNodes, null, cascadeCacheNode);
	}

	public void removeCache(String cacheName, String[] cacheNodes,
			Object[] keyArgs, boolean cascadeCacheNode) {
		remove(cacheName, cacheNodes,
				keyGenerator.generate(cacheName, cacheNodes, keyArgs),
				cascadeCacheNode);
	}

	public void removeCache(String cacheName, String[] cacheNodes,
			String key, boolean cascadeCacheNode) {
		removeCache(cacheName, cacheNodes, new Object[] { key },
				cascadeCacheNode);
	}

	/** key为null时移除节点下的全部缓存，否则只移除该key；级联时还移除子节点下的全部缓存 */
	private void remove(String cacheName, String[] cacheNodes, String key,
			boolean cascadeCacheNode) {
		Cache cache = cacheManager.getCache(cacheName);
		if (cache == null)
			return;
		// 无参数的key以0结尾，去掉0即为节点前缀
		String prefix = keyGenerator.generate(cacheName, cacheNodes, null);
		// With nodes {"list"} the key "user_list_0" becomes the prefix "user_list_"; with no nodes
		// the key becomes "user_".
		prefix = prefix.substring(0, prefix.length() - 1);
		for (String cacheKey : cache.getKeys())
			if (cacheKey.startsWith(prefix)) {
				// An underscore after the prefix marks a sub node: "user_list_page_5" lies under
				// "user_list_", while "user_list_5" lies in the node itself.
				boolean inSubNode = cacheKey.indexOf('_', prefix.length()) >= 0;
				// Sub-node keys go only when cascading. Keys in the node itself all go when no key
				// was given, and otherwise only the exact match goes.
				if (inSubNode ? cascadeCacheNode : key == null
						|| key.equals(cacheKey))
					cache.remove(cacheKey);
			}
	}
}
