/*
 * Builds a read-through cache around UserServiceImpl from a memory cache manager, a handler and an
 * annotation proxy. It then shows a miss, a hit, an eviction and a second miss. The "user" cache
 * exists only between init and destory, so every proxy call must sit between them.
 */
import org.mibeza.commons.cache.annotation.CacheEvict;
import org.mibeza.commons.cache.annotation.Cacheable;
import org.mibeza.commons.cache.impl.CacheAnnotationProxy;
import org.mibeza.commons.cache.impl.MemoryCacheManager;
import org.mibeza.commons.cache.impl.StandardCacheHandler;

/**
 * 缓存注解示例
 */
public class CacheExample {

	public interface UserService {

		String find(Integer id);

		void update(Integer id);
	}

	public static class UserServiceImpl implements UserService {

		@Cacheable(cacheName = "user")
		public String find(Integer id) {
			System.out.println("find(" + id + ") runs");
			return "user " + id;
		}

		@CacheEvict(cacheName = "user", allCacheNodeCache = false)
		public void update(Integer id) {
			System.out.println("update(" + id + ") evicts user " + id);
		}
	}

	public static void main(String[] args) {
		MemoryCacheManager manager = new MemoryCacheManager("user");
		manager.init();
		UserService users = CacheAnnotationProxy.create(UserService.class,
				new UserServiceImpl(), new StandardCacheHandler(manager));
		System.out.println("first call: " + users.find(1));
		// Served from the "user" cache, so find's own line does not print this time.
		System.out.println("cached: " + users.find(1));
		// Evicts the key built from the argument 1, which is the same key find(1) stored under.
		users.update(1);
		System.out.println("after evict: " + users.find(1));
		manager.destory();
	}
}
