package org.mibeza.commons.cache;

/**
 * 不在缓存中时才触发的方法
 * 
 * @param <T>
 */
public interface NotInCacheMethod<T> {
	
	/**
	 * 触发
	 * 
	 * @return
	 */
	T invoke() throws Throwable;

}
