/*
 * Pins the generated key format: the cache name and nodes joined by underscores, then a part from
 * the arguments. That part is 0 for null or no arguments, a lone argument's hashCode, and
 * order-sensitive for several arguments.
 */
package org.mibeza.commons.cache.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** 标准缓存key生成器测试 */
public class StandardCacheKeyGeneratorTest {

	private StandardCacheKeyGenerator generator = new StandardCacheKeyGenerator();

	@Test
	public void keyIsNameNodesAndArgumentsHash() {
		assertEquals("a_b_c_0", generator.generate("a", new String[] { "b", "c" }, null));
		assertEquals("a_0", generator.generate("a", null, new Object[0]));
		assertEquals("a_" + "x".hashCode(), generator.generate("a", null, new Object[] { "x" }));
		assertEquals("a_53", generator.generate("a", null, new Object[] { null }));
		assertNotEquals(generator.generate("a", null, new Object[] { 1, 2 }),
				generator.generate("a", null, new Object[] { 2, 1 }));
	}
}
