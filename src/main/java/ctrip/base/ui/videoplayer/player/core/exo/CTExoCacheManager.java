/*
 * Keeps one process-wide ExoPlayer disk cache for video data and builds the data source factories
 * that read through it over HTTP. getInstance lazily builds the singleton, whose constructor
 * replaces the static cache settings from the platform mobile config. getCache opens a SimpleCache
 * under mCacheLock on first use, and clearAllCache or release drop it so the next getCache reopens
 * it. getCacheDataSourceFactory stacks that cache over getDataSourceFactory, which uses either a
 * per-call HTTP factory with tracing headers and CustomTransferListener or one shared older
 * factory with a simpler m3u8 timing listener.
 */
package ctrip.base.ui.videoplayer.player.core.exo;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.ContentMetadata;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.base.ui.videoplayer.externalapi.VideoPlayerLogApiProvider;
import ctrip.base.ui.videoplayer.externalapi.VideoPlayerStorageApiProvider;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.CTLogUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogPrivateUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class CTExoCacheManager {
    private static final String FILE_REQ_ID_KEY = "file-req-id";
    private static final String FILE_TRACE_KEY = "file-trace";
    private static final String TAG = "CTExoCacheManager";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static and volatile so readers need no instance; these defaults hold until the constructor
     * replaces them from config.
     */
    public static volatile boolean enableM3u8Cache = true;
    /**
     * 300 MB (300 × 1024 × 1024), the least-recently-used eviction limit that createCache passes
     * to SimpleCache.
     */
    public static volatile long m3u8DiskCacheLength = 314572800;
    /**
     * About 0.6 MB: 0.6 × 1024 × 1024 = 629145.6, truncated to 629145, matching the constructor's
     * default.
     */
    public static volatile long m3u8PreloadSize = 629145;
    private static volatile CTExoCacheManager sInstance;
    /**
     * getCache, clearAllCache and release all lock on this, so opening, releasing and clearing
     * mCache never interleave.
     */
    private final Object mCacheLock;
    private SimpleCache mCache;
    private final Context mContext;
    private HttpDataSource.Factory mHttpDataSourceFactory;
    /**
     * Selects which HTTP factory getDataSourceFactory uses; true unless the config key
     * newHttpDataSourceFactory turns it off.
     */
    private boolean newHttpDataSourceFactory;
    private final String mUserAgent;

    private CTExoCacheManager(Context context) {
        this.mCacheLock = new Object();
        this.newHttpDataSourceFactory = true;
        // The application context is kept because this object lives for the whole process as a
        // singleton.
        this.mContext = context.getApplicationContext();
        // Only the older factory in getHttpDataSourceFactory uses this agent; the newer factory
        // sends User-Agent through buildHeaders.
        this.mUserAgent = Util.getUserAgent(this.mContext, this.mContext.getApplicationInfo().name);
        CtripMobileConfigManager.CtripMobileConfigModel platformModel = CtripMobileConfigManager.getMobileConfigModelByCategory("platform");
        if (platformModel != null) {
            JSONObject mobileConfig = platformModel.configJSON();
            if (mobileConfig != null) {
                // The config stores a disable flag, so it is inverted; a missing key leaves the
                // cache enabled.
                enableM3u8Cache = !mobileConfig.optBoolean("m3u8Disable", false);
                // Config values are in megabytes, and multiplying by 1024 twice gives bytes: the
                // default 0.6 gives 629145 and the default 300 below gives 314572800. These writes
                // go to the shared static fields, so readers see the config values once the
                // singleton exists.
                m3u8PreloadSize = (long) (mobileConfig.optDouble("m3u8PreloadSize", 0.6000000238418579d) * 1024.0d * 1024.0d);
                m3u8DiskCacheLength = (long) (mobileConfig.optDouble("m3u8DiskCacheLength", 300.0d) * 1024.0d * 1024.0d);
                this.newHttpDataSourceFactory = mobileConfig.optBoolean("newHttpDataSourceFactory", true);
            }
        }
        CTLogUtil.logInfo(TAG, "CTExoCacheManager: enableM3u8Cache=" + enableM3u8Cache + " m3u8PreloadSize=" + m3u8PreloadSize + " m3u8DiskCacheLength=" + m3u8DiskCacheLength);
    }

    public static CTExoCacheManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36638, new Class[0]);
        if (result.isSupported) {
            return (CTExoCacheManager) result.result;
        }
        // Double-checked locking: the volatile sInstance lets this unlocked check see a fully
        // built instance, and the second check inside the lock stops two threads from each
        // constructing one.
        if (sInstance == null) {
            synchronized (CTExoCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new CTExoCacheManager(FoundationContextHolder.getApplication());
                }
            }
        }
        return sInstance;
    }

    public Cache getCache() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36639, new Class[0]);
        if (result.isSupported) {
            return (Cache) result.result;
        }
        SimpleCache simpleCache;
        synchronized (this.mCacheLock) {
            // Opened on first use, and opened again after release or clearAllCache have set it to
            // null.
            if (this.mCache == null) {
                this.mCache = createCache();
            }
            simpleCache = this.mCache;
        }
        return simpleCache;
    }

    private SimpleCache createCache() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36640, new Class[0]);
        if (result.isSupported) {
            return (SimpleCache) result.result;
        }
        File cacheDir = getCacheDirectory();
        // Creates the directory and any missing parents before SimpleCache opens it.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        CTLogUtil.logInfo(TAG, "createCache: " + m3u8DiskCacheLength);
        // The evictor drops the least recently used spans once the cache grows past
        // m3u8DiskCacheLength bytes.
        try {
            return new SimpleCache(cacheDir, new LeastRecentlyUsedCacheEvictor(m3u8DiskCacheLength), new ExoDatabaseProvider(this.mContext));
        } catch (Exception error) {
            LogUtil.e(TAG, "Failed to create SimpleCache", error);
            deleteDirectory(cacheDir);
            cacheDir.mkdirs();
            return new SimpleCache(cacheDir, new LeastRecentlyUsedCacheEvictor(m3u8DiskCacheLength), new ExoDatabaseProvider(this.mContext));
        }
    }

    private File getCacheDirectory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36641, new Class[0]);
        if (result.isSupported) {
            return (File) result.result;
        }
        return new File(VideoPlayerStorageApiProvider.getVideoCacheDirPath());
    }

    public DataSource.Factory getCacheDataSourceFactory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36642, new Class[0]);
        if (result.isSupported) {
            return (DataSource.Factory) result.result;
        }
        // Each call builds a new factory that reads from the shared cache and goes to the upstream
        // factory from getDataSourceFactory for data the cache lacks.
        return new CacheDataSourceFactory(getCache(), getDataSourceFactory(), 2);
    }

    public DataSource.Factory getDataSourceFactory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36643, new Class[0]);
        if (result.isSupported) {
            return (DataSource.Factory) result.result;
        }
        // DefaultDataSourceFactory wraps the HTTP factory so that non-HTTP URIs such as local
        // files are handled too; when the new-factory switch is on, each call also gets fresh
        // headers and a new request id.
        return new DefaultDataSourceFactory(this.mContext, this.newHttpDataSourceFactory ? getNewHttpDataSourceFactory() : getHttpDataSourceFactory());
    }

    private HttpDataSource.Factory getNewHttpDataSourceFactory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36645, new Class[0]);
        if (result.isSupported) {
            return (HttpDataSource.Factory) result.result;
        }
        // A new factory is built on every call, so each gets its own header map, request id and
        // listener; connect and read timeouts are 8 seconds, and redirects between http and https
        // are followed.
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory();
        factory.setConnectTimeoutMs(8000);
        factory.setReadTimeoutMs(8000);
        factory.setAllowCrossProtocolRedirects(true);
        Map<String, String> headers = buildHeaders();
        factory.setDefaultRequestProperties(headers);
        // The listener holds the same map instance that is sent as request headers, so the id it
        // logs matches the id the server received.
        factory.setTransferListener(new CustomTransferListener(headers));
        return factory;
    }

    public HttpDataSource.Factory getHttpDataSourceFactory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36644, new Class[0]);
        if (result.isSupported) {
            return (HttpDataSource.Factory) result.result;
        }
        // Built once and reused, so its listener keeps a single url and startTime across every
        // source made from it; the arguments after the listener are an 8000 ms connect timeout, an
        // 8000 ms read timeout and permission for cross-protocol redirects.
        if (this.mHttpDataSourceFactory == null) {
            this.mHttpDataSourceFactory = new DefaultHttpDataSourceFactory(this.mUserAgent, new TransferListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                // Start time of the latest network m3u8 request; each new one overwrites it.
                long startTime = System.currentTimeMillis();
                String url = "";

                @Override
                public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
                    // Only network requests whose URI contains m3u8 are timed, and each one
                    // overwrites the previous url and start time.
                    if (!PatchProxy.proxy(new Object[]{source, dataSpec, new Byte(isNetwork ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36657, new Class[]{DataSource.class, DataSpec.class, Boolean.TYPE}).isSupported && isNetwork && dataSpec != null && dataSpec.uri.toString().contains("m3u8")) {
                        this.url = dataSpec.uri.toString();
                        this.startTime = System.currentTimeMillis();
                    }
                }

                @Override
                public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
                    // Logs the seconds from initialization to transfer start for the tracked URL;
                    // for example, initialized at 1000 ms and started at 1350 ms gives 0.35.
                    if (!PatchProxy.proxy(new Object[]{source, dataSpec, new Byte(isNetwork ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36658, new Class[]{DataSource.class, DataSpec.class, Boolean.TYPE}).isSupported && dataSpec != null && dataSpec.uri.toString().equals(this.url) && isNetwork) {
                        Map tags = new HashMap<>();
                        tags.put("url", dataSpec.uri.toString());
                        VideoPlayerLogApiProvider.logMetric("o_bbz_video_server_first_package", ((double) (System.currentTimeMillis() - this.startTime)) / 1000.0d, tags);
                    }
                }

                @Override
                public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
                }

                @Override
                public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
                }
            }, 8000, 8000, true);
        }
        return this.mHttpDataSourceFactory;
    }

    public boolean isCached(String dataSourceKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dataSourceKey}, this, changeQuickRedirect, false, 36646, new Class[]{String.class});
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Cache cache = getCache();
        if (cache == null) {
            return false;
        }
        // A key with no span set, or an empty one, counts as not cached; any cached span counts as
        // cached, even one from a partial download.
        if (cache.getCachedSpans(dataSourceKey) == null || cache.getCachedSpans(dataSourceKey).isEmpty()) {
            return false;
        }
        return true;
    }

    public long getCachedBytes(String dataSourceKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dataSourceKey}, this, changeQuickRedirect, false, 36647, new Class[]{String.class});
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        Cache cache = getCache();
        if (cache == null) {
            return 0;
        }
        // Asks about the whole range, from position 0 with length Long.MAX_VALUE, so the result
        // does not depend on knowing the content length.
        return cache.getCachedBytes(dataSourceKey, 0, Long.MAX_VALUE);
    }

    public long getContentLength(String dataSourceKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dataSourceKey}, this, changeQuickRedirect, false, 36648, new Class[]{String.class});
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        Cache cache = getCache();
        if (cache == null) {
            return -1;
        }
        // The content length is read from the cache's metadata under exo_len; -1 means unknown,
        // both when there is no metadata and when the key is absent.
        ContentMetadata metadata = cache.getContentMetadata(dataSourceKey);
        if (metadata != null) {
            return metadata.get("exo_len", -1L);
        }
        return -1;
    }

    public void removeCache(String dataSourceKey) {
        // A failure while removing is logged and swallowed, so the caller is not interrupted.
        if (!PatchProxy.proxy(new Object[]{dataSourceKey}, this, changeQuickRedirect, false, 36649, new Class[]{String.class}).isSupported) {
            try {
                Cache cache = getCache();
                if (cache != null) {
                    cache.removeResource(dataSourceKey);
                }
            } catch (Exception error) {
                LogUtil.e(TAG, "Failed to remove cache for url: " + dataSourceKey, error);
            }
        }
    }

    public void clearAllCache() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36650, new Class[0]).isSupported) {
            // Holding mCacheLock stops getCache from reopening the cache while its directory is
            // being deleted. The cache is released before the delete so its files are closed, and
            // the next getCache creates a fresh one.
            synchronized (this.mCacheLock) {
                try {
                    if (this.mCache != null) {
                        this.mCache.release();
                        this.mCache = null;
                    }
                    deleteDirectory(getCacheDirectory());
                    LogUtil.d(TAG, "All cache cleared");
                } catch (Exception error) {
                    LogUtil.e(TAG, "Failed to clear all cache", error);
                }
            }
        }
    }

    private void deleteDirectory(File dir) {
        if (!PatchProxy.proxy(new Object[]{dir}, this, changeQuickRedirect, false, 36652, new Class[]{File.class}).isSupported) {
            // Works depth-first: children are deleted before their directory, because File.delete
            // fails on a non-empty directory. A null listFiles result, returned on an I/O error,
            // is skipped, and a null or missing path does nothing.
            if (dir != null && dir.exists()) {
                if (dir.isDirectory()) {
                    File[] children = dir.listFiles();
                    if (children != null) {
                        for (File child : children) {
                            deleteDirectory(child);
                        }
                    }
                }
                dir.delete();
            }
        }
    }

    public long getCurrentCacheSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36654, new Class[0]);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        Cache cache = getCache();
        if (cache != null) {
            // Reports the bytes the cache now holds; calling it opens the cache again if it had
            // been released.
            return cache.getCacheSpace();
        }
        return 0;
    }

    public String getCacheDirectoryPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36653, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getCacheDirectory().getAbsolutePath();
    }

    public void release() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36651, new Class[0]).isSupported) {
            synchronized (this.mCacheLock) {
                // Only an open cache is released, and mCache is cleared even when release throws,
                // so the next getCache opens a new one.
                if (this.mCache != null) {
                    try {
                        this.mCache.release();
                    } catch (Exception error) {
                        LogUtil.e(TAG, "Failed to release cache", error);
                    }
                    this.mCache = null;
                }
            }
        }
    }

    private Map<String, String> buildHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36655, new Class[0]);
        if (result.isSupported) {
            return (Map) result.result;
        }
        Map<String, String> headers = new HashMap<>();
        // A fresh random id for each header map ties that factory's requests to the file-trace
        // metric logged by CustomTransferListener.
        headers.put(FILE_REQ_ID_KEY, UUID.randomUUID().toString());
        Map<String, String> pageInfo = UBTLogPrivateUtil.getCurrentPageInfo();
        String page = pageInfo != null ? pageInfo.get("page") : null;
        // Referer is sent only when the current page name is non-empty.
        if (!TextUtils.isEmpty(page)) {
            headers.put("Referer", page);
        }
        headers.put("VideoFrom", "AndroidClient");
        // The device user agent is cut at its first rejected character so that only the valid
        // prefix is sent, and the header is left out if nothing remains.
        String userAgent = filterInvalidChar(DeviceUtil.getUserAgent());
        if (!TextUtils.isEmpty(userAgent)) {
            headers.put("User-Agent", userAgent);
        }
        return headers;
    }

    // Cuts the string at the first control (except tab) or non-ASCII character
    private String filterInvalidChar(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 36656, new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        try {
            int length = text.length();
            for (int i = 0; i < length; i++) {
                char ch = text.charAt(i);
                // Tab (9) is kept, and any other character below 32 ends the result; for example,
                // "ab\ncd" returns "ab".
                if (!(ch > 31 || ch == 9)) {
                    return text.substring(0, i);
                }
                // Characters of 127 and above also end the result; for example, "Mozilla é"
                // returns "Mozilla ".
                if (ch >= 127) {
                    return text.substring(0, i);
                }
            }
            return text;
        } catch (Exception e) {
            return text;
        }
    }

    /**
     * Times each network request from initialization to transfer start and logs a first-package
     * metric for the first URL seen. It also logs a trace metric that joins the file-req-id sent
     * with the server's file-req-id and file-trace response headers.
     */
    public static class CustomTransferListener implements TransferListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final Map<String, String> mCustomRequestHeaders;
        /**
         * Pending start times keyed by URI string; each entry is removed when its transfer starts.
         */
        private final Map<String, Long> mRequestStartTimeMap = new ConcurrentHashMap();
        /**
         * Set once, by the first network request, and never reset.
         */
        private String firstRequestUrl = "";

        public CustomTransferListener(Map<String, String> headers) {
            this.mCustomRequestHeaders = headers;
        }

        @Override
        public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
            String key;
            if (!PatchProxy.proxy(new Object[]{source, dataSpec, new Byte(isNetwork ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36659, new Class[]{DataSource.class, DataSpec.class, Boolean.TYPE}).isSupported && isNetwork && dataSpec != null && dataSpec.uri != null && (key = dataSpec.uri.toString()) != null) {
                // A repeated URI overwrites its earlier start time, so only its latest
                // initialization is timed.
                this.mRequestStartTimeMap.put(key, Long.valueOf(System.currentTimeMillis()));
                if (TextUtils.isEmpty(this.firstRequestUrl)) {
                    this.firstRequestUrl = key;
                }
            }
        }

        @Override
        public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
            if (!PatchProxy.proxy(new Object[]{source, dataSpec, new Byte(isNetwork ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36660, new Class[]{DataSource.class, DataSpec.class, Boolean.TYPE}).isSupported && isNetwork && dataSpec != null) {
                // Any exception while reading headers or logging is swallowed, so the transfer
                // goes on regardless.
                try {
                    if (dataSpec.uri != null) {
                        String key = dataSpec.uri.toString();
                        if (key != null) {
                            float time = 0.0f;
                            // Removing the entry means each start is measured once; when no start
                            // was recorded, the duration stays 0.
                            Long startTime = (Long) this.mRequestStartTimeMap.remove(key);
                            if (startTime != null) {
                                time = ((float) (System.currentTimeMillis() - startTime.longValue())) / 1000.0f;
                            }
                            // Only the first URL logs the first-package metric, and it logs again
                            // each time that same URL starts.
                            if (key.equals(this.firstRequestUrl)) {
                                Map tags = new HashMap<>();
                                tags.put("url", key);
                                VideoPlayerLogApiProvider.logMetric("o_bbz_video_server_first_package", (double) time, tags);
                            }
                            String fileReqId = this.mCustomRequestHeaders.get(CTExoCacheManager.FILE_REQ_ID_KEY);
                            // Only the first value of each response header is used.
                            Map<String, List<String>> responseHeaders = source.getResponseHeaders();
                            List<String> fileReqRespIDs = responseHeaders.get(CTExoCacheManager.FILE_REQ_ID_KEY);
                            List<String> fileTraces = responseHeaders.get(CTExoCacheManager.FILE_TRACE_KEY);
                            String fileReqRespID = null;
                            if (fileReqRespIDs != null && !fileReqRespIDs.isEmpty()) {
                                fileReqRespID = fileReqRespIDs.get(0);
                            }
                            String fileTrace = null;
                            if (fileTraces != null && !fileTraces.isEmpty()) {
                                fileTrace = fileTraces.get(0);
                            }
                            // The trace metric needs a request id; the response id and trace are
                            // added only when present, and the duration is in seconds, so 420 ms
                            // gives 0.42.
                            if (!TextUtils.isEmpty(fileReqId)) {
                                Map traceTags = new HashMap<>();
                                traceTags.put("file_req_id", fileReqId);
                                if (!TextUtils.isEmpty(fileReqRespID)) {
                                    traceTags.put("file_resp_id", fileReqRespID);
                                }
                                if (!TextUtils.isEmpty(fileTrace)) {
                                    traceTags.put("file_trace", fileTrace);
                                }
                                traceTags.put("duration", time);
                                traceTags.put("url", key);
                                VideoPlayerLogApiProvider.logMetric("c_bbz_itb_hls_file_trace", (double) time, traceTags);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
        }

        @Override
        public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        }
    }
}
