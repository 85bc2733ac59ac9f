package org.mibeza.commons.cache.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 刷新缓存注解。
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Documented
public @interface Cacheable {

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

}
