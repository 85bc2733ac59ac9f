/*
 * Builds a cache key by joining the cache name and each node with underscores, then appending one
 * integer hash of the key arguments.
 */
package org.mibeza.commons.cache.impl;

import org.mibeza.commons.cache.CacheKeyGenerator;

/**
 * 标准缓存key生成器
 */
public class StandardCacheKeyGenerator implements CacheKeyGenerator {

	public String generate(String cacheName, String[] cacheNodes,
			Object[] keyArgs) {
		StringBuilder rst = new StringBuilder(cacheName);
		if (cacheNodes != null && cacheNodes.length > 0)
			for (String cacheNode : cacheNodes)
				rst.append("_").append(cacheNode);
		int argsHashCode = buildHashCode(keyArgs);
		rst.append("_").append(argsHashCode);
		return rst.toString();
	}

	/**
	 * 生成hashCode
	 * 
	 * @param keyArgs
	 * @return
	 */
	private int buildHashCode(Object[] keyArgs) {
		int result = 0;
		// Null or empty arguments leave 0, so a key reads like user_0.
		if (keyArgs != null && keyArgs.length != 0) {
			// A single argument uses its own hash code, so Integer 5 under name user and node a
			// gives user_a_5; a null argument counts as 53.
			if (keyArgs.length == 1)
				result = keyArgs[0] == null ? 53 : keyArgs[0].hashCode();
			else {
				result = 17;
				for (Object arg : keyArgs)
					result = 31 * result + (arg == null ? 53 : arg.hashCode());
			}
		}
		return result;
	}
}
