package ctrip.android.httpv2.cache;

import ctrip.android.httpv2.CTHTTPClient;

/**
 * Where responses of requests with a cache config are kept.
 */
public interface ICTHTTPCachePolicy {

    /**
     * The config comes with the key, so one store can apply each request's own cache settings.
     */
    CTHTTPClient.CacheResponse getCacheResponse(String cacheKey, CTHTTPClient.CacheConfig cacheConfig);

    void cacheResponse(String cacheKey, CTHTTPClient.CacheConfig cacheConfig, CTHTTPClient.CacheResponse response);

    void removeCache(String cacheKey);
}
