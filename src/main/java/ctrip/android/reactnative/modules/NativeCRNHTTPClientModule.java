package ctrip.android.reactnative.modules;

/**
 * The types of the CRN pages' HTTP client: the cache policy a request asks for, and the hook the app
 * may put on the client's network (CRNConfig's context config).
 */
public class NativeCRNHTTPClientModule {
    /** A request's cache policy: whether to cache, for how long (seconds), where ("MEM", "MEM_AND_DISK"), under which key. */
    public static class CacheConfig {
        /**
         * All fields start at Java defaults (no caching, zero lifetime, null location and key)
         * until the request sets them.
         */
        public boolean enableCache;
        public long cacheExpireTime;
        public String cacheLocation;
        public String cacheKey;
        /** The page asks for a fresh response: the cache is written but not read. */
        public boolean disableReadCache;
        /** The cached response is dropped once it has been used. */
        public boolean removeCacheWhenUsedOnce;
    }

    /** The app's hook on the pages' network. */
    public interface CRNNetworkHook {
    }
}
