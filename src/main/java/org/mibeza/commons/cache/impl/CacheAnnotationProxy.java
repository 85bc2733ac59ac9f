/*
 * Puts a target behind a JDK dynamic proxy for one interface and applies the cache annotations
 * found on the target's implementation methods. Each call first runs a chained read through every
 * Cacheable, and reaches the real method only when all of them miss. Only if that read returns
 * normally is every CacheEvict then applied through the shared CacheHandler. Evictions run even
 * when the value came from a cache.
 */
package org.mibeza.commons.cache.impl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.mibeza.commons.cache.CacheHandler;
import org.mibeza.commons.cache.NotInCacheMethod;
import org.mibeza.commons.cache.annotation.CacheEvict;
import org.mibeza.commons.cache.annotation.CacheEvicts;
import org.mibeza.commons.cache.annotation.Cacheable;
import org.mibeza.commons.cache.annotation.Cacheables;

/**
 * 缓存注解代理
 */
public class CacheAnnotationProxy implements InvocationHandler {

	private final Object target;

	private final CacheHandler cacheHandler;

	private CacheAnnotationProxy(Object target, CacheHandler cacheHandler) {
		this.target = target;
		this.cacheHandler = cacheHandler;
	}

	/** 创建type的代理，按target方法上的缓存注解读取和移除缓存 */
	@SuppressWarnings("unchecked")
	public static <T> T create(Class<T> type, T target,
			CacheHandler cacheHandler) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(),
				new Class<?>[] { type }, new CacheAnnotationProxy(target,
						cacheHandler));
	}

	public Object invoke(Object proxy, Method method, Object[] args)
			throws Throwable {
		// Annotations are read from the target class's public method with the same signature, not
		// from the interface method, which is still the one invoked.
		Method targetMethod = target.getClass().getMethod(method.getName(),
				method.getParameterTypes());
		Cacheables cacheables = targetMethod.getAnnotation(Cacheables.class);
		Object result = read(method, args, list(
				targetMethod.getAnnotation(Cacheable.class),
				cacheables == null ? null : cacheables.value()), 0);
		CacheEvicts cacheEvicts = targetMethod.getAnnotation(CacheEvicts.class);
		for (CacheEvict evict : list(
				targetMethod.getAnnotation(CacheEvict.class),
				cacheEvicts == null ? null : cacheEvicts.value()))
			if (evict.allCache())
				cacheHandler.removeCache(evict.cacheName());
			else if (evict.allCacheNodeCache())
				cacheHandler.removeCache(evict.cacheName(), evict.cacheNodes(),
						evict.cascadeCacheNode());
			else
				cacheHandler.removeCache(evict.cacheName(), evict.cacheNodes(),
						keyArgs(evict.cacheKey(), args),
						evict.cascadeCacheNode());
		return result;
	}

	/**
	 * 依次从各缓存读取，前面未命中的缓存以命中的值填充；全部未命中时调用目标方法
	 */
	private Object read(final Method method, final Object[] args,
			final List<Cacheable> cacheables, final int index) throws Throwable {
		// Past the last Cacheable, or at once when there is none, the real method runs. The
		// InvocationTargetException wrapper is removed so callers see the method's own exception.
		if (index == cacheables.size())
			try {
				return method.invoke(target, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		Cacheable cacheable = cacheables.get(index);
		// A miss at this level reads the next one, and the handler stores whatever comes back
		// here. With two Cacheables, a first call misses both, runs the method, and stores the
		// value in the second cache and then the first.
		return cacheHandler.getFromCache(cacheable.cacheName(),
				cacheable.cacheNodes(), keyArgs(cacheable.cacheKey(), args),
				new NotInCacheMethod<Object>() {
					public Object invoke() throws Throwable {
						return read(method, args, cacheables, index + 1);
					}
				});
	}

	/** cacheKey不为空时作为key，否则以方法参数为key */
	private static Object[] keyArgs(String cacheKey, Object[] args) {
		// A method with no parameters gets null args from the proxy, so its key is built from
		// null.
		return cacheKey.length() == 0 ? args : new Object[] { cacheKey };
	}

	private static <A> List<A> list(A annotation, A[] annotations) {
		List<A> list = new ArrayList<A>();
		if (annotation != null)
			list.add(annotation);
		if (annotations != null)
			list.addAll(Arrays.asList(annotations));
		return list;
	}
}
