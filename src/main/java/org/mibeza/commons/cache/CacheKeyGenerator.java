package org.mibeza.commons.cache;

/**
 * 缓存key生成器
 */
public interface CacheKeyGenerator {

	/**
	 * 生成缓存key
	 * 
	 * @param cacheName
	 * @param cacheNodes
	 * @param keyArgs
	 * @return
	 */
	public String generate(String cacheName, String[] cacheNodes,
			Object[] keyArgs);
}
