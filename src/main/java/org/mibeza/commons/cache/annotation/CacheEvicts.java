/*
 * Lets one method carry several CacheEvict settings, kept at run time, each giving its own cache
 * name, nodes and key.
 */
package org.mibeza.commons.cache.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 从缓存移除注解集合
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Documented
public @interface CacheEvicts {

	CacheEvict[] value();
}
