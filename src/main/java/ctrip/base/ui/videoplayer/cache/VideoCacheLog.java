/*
 * Collects video-cache diagnostics and sends them as named events through
 * VideoPlayerLogApiProvider, besides plain log lines tagged "VideoCacheLog". Two static
 * collections keep state across calls. reportedUrls lets reportFirstPackage fire once per url
 * until clearReportedUrl removes it. downloadLengths sums bytes from addDownloadLength until
 * reportDownloadLength emits the total and drops it. reportExtraLoad measures how far cached bytes
 * run ahead of playback, and gets the cached count from getCachedSize. Every method first passes
 * its arguments to PatchProxy and returns early when the result reports isSupported, so a redirect
 * held in changeQuickRedirect can replace the body.
 */
package ctrip.base.ui.videoplayer.cache;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.videoplayer.externalapi.VideoPlayerLogApiProvider;
import ctrip.base.ui.videoplayer.player.CTVideoCacheManager;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class VideoCacheLog {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Urls whose first-package event has already been sent, wrapped in a synchronized set so
     * single contains, add and remove calls from different threads do not corrupt it.
     */
    private static final Set<String> reportedUrls = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Running byte totals per url; ConcurrentHashMap rejects null keys, which is why the methods
     * using it return early on a null url.
     */
    private static final Map<String, Long> downloadLengths = new ConcurrentHashMap<>();

    public static void logError(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 31949, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.e("VideoCacheLog", msg);
    }

    public static void logErrorWithThrowable(String msg, Throwable e) {
        if (PatchProxy.proxy(new Object[]{msg, e}, null, changeQuickRedirect, true, 31950, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.e("VideoCacheLog", msg, e);
    }

    public static void logDebug(String info) {
        if (PatchProxy.proxy(new Object[]{info}, null, changeQuickRedirect, true, 31951, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d("VideoCacheLog", info);
    }

    public static void reportExtraLoad(final Map configMap, final String url, final long currentPos, final long videoTime, final long currentTime, final boolean isPause) {
        if (PatchProxy.proxy(new Object[]{(Map) configMap, url, new Long(currentPos), new Long(videoTime), new Long(currentTime), new Byte(isPause ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 31947, new Class[]{Map.class, String.class, Long.TYPE, Long.TYPE, Long.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Any exception in the body is swallowed, so a failed report never propagates to the
        // caller.
        try {
            // The value looked up for the url serves as the total size; if it is missing or not
            // positive, nothing is cached or videoTime is not positive, the call sends nothing,
            // which also keeps the divisions below off zero.
            final Long totalSize = HttpUrlSource.g.get(url);
            final long cachedSize = getCachedSize(url);
            if (totalSize == null || totalSize <= 0 || cachedSize <= 0 || videoTime <= 0) {
                return;
            }
            float playProgress = (float) currentPos / totalSize;
            // Cached fraction times videoTime, minus played fraction times videoTime, minus
            // currentTime; e.g. totalSize 1000, cachedSize 800, currentPos 200, videoTime 10000
            // and currentTime 1000 give 8000 - 2000 - 1000 = 5000.
            float extraDurationD = (cachedSize / (float) totalSize * videoTime) - playProgress * videoTime - currentTime;
            // Only a surplus above 5, in the same units as videoTime, goes on to be reported.
            if (extraDurationD <= 5.0f) {
                return;
            }
            long extraSize = cachedSize - currentPos;
            if (extraSize <= 0) {
                return;
            }
            // The caller's configMap entries are copied first, so the keys put below override any
            // entries of the same name.
            Map confgiParams = new HashMap();
            if (configMap != null) {
                confgiParams.putAll(configMap);
            }
            // With the example above, extraDuration is 5.0 and extraPercent is 0.5.
            confgiParams.put("extraDuration", extraDurationD / 1000);
            confgiParams.put("extraPercent", extraDurationD / videoTime);
            confgiParams.put("totalSize", totalSize);
            confgiParams.put("totalTime", videoTime / 1000.0f);
            confgiParams.put("currentTime", currentTime / 1000.0f);
            confgiParams.put("cacheSize", cachedSize);
            // Both events carry the same params, but the first is sent only once currentTime is
            // past 50.
            if (currentTime > 50) {
                VideoPlayerLogApiProvider.d("o_platform_video_cache_extra", 0.0f, confgiParams);
            }
            VideoPlayerLogApiProvider.d("o_platform_video_cache_extra_load", 0.0f, confgiParams);
        } catch (Exception e) {
        }
    }

    public static long getCachedSize(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 31948, new Class[]{String.class}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        // A non-null File from the first lookup counts by its length with no existence check; the
        // second lookup's File counts only if it exists, and 0 means neither gave a size.
        File f = CTVideoCacheManager.j().h(url);
        if (f != null) {
            return f.length();
        }
        File f1 = CTVideoCacheManager.j().k(url);
        if (f1 != null && f1.exists()) {
            return f1.length();
        }
        return 0;
    }

    public static void reportFirstPackage(String url, long time, boolean isCanceled) {
        if (PatchProxy.proxy(new Object[]{url, new Long(time), new Byte(isCanceled ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 31942, new Class[]{String.class, Long.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (url == null) {
            return;
        }
        // A repeated url stops here, so each url reports once until clearReportedUrl removes it.
        if (reportedUrls.contains(url)) {
            return;
        }
        reportedUrls.add(url);
        Map params = new HashMap();
        params.put("url", url);
        // A canceled request sends the fail event and then the normal event as well, both with
        // time divided by 1000.
        if (isCanceled) {
            VideoPlayerLogApiProvider.d("o_bbz_video_server_first_package_fail", time / 1000.0d, params);
        }
        VideoPlayerLogApiProvider.d("o_bbz_video_server_first_package", time / 1000.0d, params);
    }

    public static void reportDownloadLength(String url, Map<String, Object> extra) {
        if (PatchProxy.proxy(new Object[]{url, extra}, null, changeQuickRedirect, true, 31945, new Class[]{String.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        // isEmpty also rejects null, which the ConcurrentHashMap lookup would throw on.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Long length = downloadLengths.get(url);
        if (length != null) {
            Map params = new HashMap();
            if (extra != null) {
                params.putAll(extra);
            }
            params.put("url", url);
            // Bytes are divided by 1024, so 2048 accumulated bytes are reported as 2.0.
            params.put("length", ((float) length) / 1024);
            VideoPlayerLogApiProvider.e("c_bbz_video_download_length", params);
        }
        // The entry is removed whether or not an event was sent, so the next count for the url
        // starts from zero.
        downloadLengths.remove(url);
    }

    public static void reportResponseError(String url, Exception e, String msg) {
        if (PatchProxy.proxy(new Object[]{url, e, msg}, null, changeQuickRedirect, true, 31944, new Class[]{String.class, Exception.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map params = new HashMap();
        params.put("url", url);
        params.put("customMsg", msg);
        // Without an exception, only url and customMsg are sent.
        if (e != null) {
            params.put("errorMsg", e.toString());
            params.put("e_stacktrace", ThreadUtils.getStackTraceString(e.getStackTrace()));
        }
        VideoPlayerLogApiProvider.c("o_bbz_video_response_error", params);
    }

    public static void addDownloadLength(String url, long length) {
        if (PatchProxy.proxy(new Object[]{url, new Long(length)}, null, changeQuickRedirect, true, 31946, new Class[]{String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (url == null) {
            return;
        }
        Long oldLength = downloadLengths.get(url);
        if (oldLength == null) {
            // A url with no entry starts from zero; lengths add up until reportDownloadLength
            // clears them.
            oldLength = 0l;
        }
        downloadLengths.put(url, oldLength + length);
    }

    public static void clearReportedUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 31943, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (url == null) {
            return;
        }
        reportedUrls.remove(url);
    }
}
