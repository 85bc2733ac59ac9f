package org.mibeza.commons.cache;

/**
 * 缓存管理器
 */
public interface CacheManager {

	/**
	 * 初始化
	 */
	public void init();

	/**
	 * 销毁
	 */
	public void destory();

	/**
	 * 根据名称获取缓存
	 * 
	 * @param cacheName
	 * @return 缓存不存在，返回null
	 */
	public Cache getCache(String cacheName);
}
