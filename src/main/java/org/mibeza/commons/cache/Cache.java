package org.mibeza.commons.cache;

import java.util.Set;

/**
 * 缓存接口
 */
public interface Cache{
	
	/**
	 * 放入缓存
	 * @param key
	 * @param value
	 */
	public void put(String key,Object value);
	
	/**
	 * 从缓存中获取
	 * @param key
	 * @return 如果没有则返回null
	 */
	public Object get(String key);
	
	/**
	 * 移除缓存
	 * @param key
	 */
	public void remove(String key);
	
	/**
	 * 删除所有缓存项
	 */
	public void removeAll();
	
	/**
	 * 获取缓存项总数
	 * @return
	 */
	public int size();
	
	/**
	 * 返回缓存的所有key
	 * @return
	 */
	public Set<String> getKeys();
}
