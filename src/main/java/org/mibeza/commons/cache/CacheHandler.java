package org.mibeza.commons.cache;

/**
 * 缓存处理器
 */
public interface CacheHandler {

	/**
	 * 放入到缓存
	 * 
	 * @param <T>
	 * @param cacheName
	 * @param key
	 * @param value
	 */
	public <T> void putInCache(String cacheName, String key, T value);

	/**
	 * 放入到缓存
	 * 
	 * @param <T>
	 * @param cacheName
	 * @param keyArgs
	 * @param value
	 */
	public <T> void putInCache(String cacheName, Object[] keyArgs, T value);

	/**
	 * 放入到缓存
	 * 
	 * @param <T>
	 * @param cacheName
	 * @param cacheNodes
	 * @param key
	 * @param value
	 */
	public <T> void putInCache(String cacheName, String[] cacheNodes,
			String key, T value);

	/**
	 * 放入到缓存
	 * 
	 * @param <T>
	 * @param cacheName
	 * @param cacheNodes
	 * @param keyArgs
	 * @param value
	 */
	public <T> void putInCache(String cacheName, String[] cacheNodes,
			Object[] keyArgs, T value);

	/**
	 * 从缓存中获取值
	 * 
	 * @param <T>
	 * @param cacheName
	 * @param key
	 * @return 如果没有则返回null
	 */
	public <T> T getFromCache(String cacheName, String key);

	/**
	 * 从缓存中获取值
	 * 
	 * @param <T>
	 * @param cacheName
	 * @param keyArgs
	 * @return 如果没有则返回null
	 */
	public <T> T getFromCache(String cacheName, Object[] keyArgs);

	/**
	 * 从缓存中获取值
	 * 
	 * @param <T>
	 * @param cacheName
	 * @param cacheNodes
	 * @param keyArgs
	 * @return 如果没有则返回null
	 */
	public <T> T getFromCache(String cacheName, String[] cacheNodes,
			Object[] keyArgs);

	/**
	 * 从缓存中获取值
	 * 
	 * @param <T>
	 * @param cacheName
	 * @param cacheNodes
	 * @param key
	 * @return 如果没有则返回null
	 */
	public <T> T getFromCache(String cacheName, String[] cacheNodes, String key);

	/**
	 * 从缓存中获取值
	 * 
	 * @param <T>
	 * @param cacheName
	 * @param cacheNodes
	 * @param keyArgs
	 * @param notInCacheMethod
	 *            当不在缓存中时，触发该方法
	 * @return
	 * @throws Throwable
	 */
	public <T> T getFromCache(String cacheName, String[] cacheNodes,
			Object[] keyArgs, NotInCacheMethod<T> notInCacheMethod)
			throws Throwable;

	/**
	 * 从缓存中获取值
	 * 
	 * @param <T>
	 * @param cacheName
	 * @param cacheNodes
	 * @param key
	 * @param notInCacheMethod
	 *            当不在缓存中时，触发该方法
	 * @return
	 * @throws Throwable
	 */
	public <T> T getFromCache(String cacheName, String[] cacheNodes,
			String key, NotInCacheMethod<T> notInCacheMethod) throws Throwable;

	/**
	 * 从缓存中移除
	 * 
	 * @param cacheName
	 *            不能为空
	 */
	public void removeCache(String cacheName);

	/**
	 * 从缓存中移除
	 * 
	 * @param cacheName
	 *            不能为空
	 * @param cacheNodes
	 * @param cascadeCacheNode
	 *            是否级联移除缓存节点。
	 */
	public void removeCache(String cacheName, String[] cacheNodes,
			boolean cascadeCacheNode);

	/**
	 * 从缓存中移除
	 * 
	 * @param cacheName
	 *            不能为空
	 * @param cacheNodes
	 * @param keyArgs
	 * @param cascadeCacheNode
	 *            是否级联移除缓存节点。
	 */
	public void removeCache(String cacheName, String[] cacheNodes,
			Object[] keyArgs, boolean cascadeCacheNode);

	/**
	 * 从缓存中移除
	 * 
	 * @param cacheName
	 *            不能为空
	 * @param cacheNodes
	 * @param key
	 * @param cascadeCacheNode
	 *            是否级联移除缓存节点。
	 */
	public void removeCache(String cacheName, String[] cacheNodes,
			String key, boolean cascadeCacheNode);

}
