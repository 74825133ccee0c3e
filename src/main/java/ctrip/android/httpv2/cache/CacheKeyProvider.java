package ctrip.android.httpv2.cache;

import ctrip.android.httpv2.CTHTTPClient;
import ctrip.foundation.util.StringUtil;

/**
 * Cache keys of requests: the key the caller set, else the URL plus the MD5 of the body.
 */
public class CacheKeyProvider {

    private static final String PREFIX = "CTHTTP_CACHE_";

    public static String getCacheKey(CTHTTPClient.RequestDetail requestDetail) {
        if (requestDetail == null) {
            return null;
        }
        if (requestDetail.cacheConfig != null && !StringUtil.isEmpty(requestDetail.cacheConfig.cacheKey)) {
            // The caller's key wins over the URL and body.
            return cacheKeyWrap(requestDetail.cacheConfig.cacheKey, requestDetail);
        }
        // The same URL and the same body bytes give the same key. A null body gives the URL
        // followed by "#".
        String body = requestDetail.bodyBytes == null ? "" : StringUtil.getMD5(requestDetail.bodyBytes);
        return cacheKeyWrap(requestDetail.url + "#" + body, requestDetail);
    }

    public static String cacheKeyWrap(String key, CTHTTPClient.RequestDetail requestDetail) {
        if (key == null) {
            return null;
        }
        // A key that already has the prefix is not prefixed twice, so wrapping twice gives the
        // same key.
        return key.startsWith(PREFIX) ? key : PREFIX + key;
    }
}
