package org.mibeza.commons.cache.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 从缓存移除注解。
 */

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Documented
public @interface CacheEvict {

	/**
	 * 缓存名称
	 * 
	 * @return
	 */
	String cacheName();

	/**
	 * 缓存节点列表，为cacheName的子节点
	 * 
	 * @return
	 */
	String[] cacheNodes() default {};

	/**
	 * 缓存唯一标识
	 * 
	 * @return
	 */
	String cacheKey() default "";

	/**
	 * 是否移除缓存节点下的全部缓存,默认为true。
	 * 
	 * @return
	 */
	boolean allCacheNodeCache() default true;

	/**
	 * 定义是否清空整个缓存,默认false
	 * 
	 * @return
	 */
	boolean allCache() default false;

	/**
	 * 定义从缓存中移除数据后,是否级联移除缓存节点
	 * 
	 * @return
	 */
	boolean cascadeCacheNode() default true;
}
