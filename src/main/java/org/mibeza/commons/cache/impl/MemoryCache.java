/*
 * Keeps entries in a ConcurrentHashMap under generated string keys, so null keys or values are
 * rejected. getKeys hands out the live key view, which can be iterated while entries are removed.
 */
package org.mibeza.commons.cache.impl;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.mibeza.commons.cache.Cache;

/**
 * 内存缓存
 */
public class MemoryCache implements Cache {

	private final Map<String, Object> entries = new ConcurrentHashMap<String, Object>();

	public void put(String key, Object value) {
		entries.put(key, value);
	}

	public Object get(String key) {
		return entries.get(key);
	}

	public void remove(String key) {
		entries.remove(key);
	}

	public void removeAll() {
		entries.clear();
	}

	public int size() {
		return entries.size();
	}

	public Set<String> getKeys() {
		return entries.keySet();
	}
}
