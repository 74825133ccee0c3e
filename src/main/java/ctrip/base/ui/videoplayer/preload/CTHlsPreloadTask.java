/*
 * Preloads the start of an HLS stream into the shared ExoPlayer cache until a byte target is
 * reached, running as a Runnable on a caller-supplied executor. executeOn submits the task at most
 * once until it finishes. run calls start unless the task was canceled first, then clears both
 * flags so the task can be submitted again. start skips work when the cache already holds enough
 * bytes, otherwise drives an HlsDownloader whose progress callback stops it at the target. Every
 * path, including skips and errors, finishes by stopping the downloader and removing the URL's
 * task from CTVideoPreloadManager. cancel may be called from another thread and acts only after
 * submission.
 */
package ctrip.base.ui.videoplayer.preload;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.offline.Downloader;
import com.google.android.exoplayer2.offline.SegmentDownloader;
import com.google.android.exoplayer2.source.hls.offline.HlsDownloader;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.videoplayer.externalapi.VideoPlayerLogApiProvider;
import ctrip.base.ui.videoplayer.player.core.exo.CTExoCacheManager;
import ctrip.foundation.util.LogUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class CTHlsPreloadTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "CTHlsPreloadTask";
    public String mRawUrl;
    public String mBiztype;
    /**
     * Target byte count, used both for the skip check and for stopping the download.
     */
    public long mPreloadLength;
    public int videoPreloadLevel;
    private final AtomicBoolean mIsCanceled = new AtomicBoolean(false);
    /**
     * True from executeOn until run returns; gates both resubmission and cancel.
     */
    private final AtomicBoolean mIsExecuted = new AtomicBoolean(false);
    /**
     * Latest progress value, readable from other threads through getDownloadedBytes.
     */
    private final AtomicLong mDownloadedBytes = new AtomicLong(0);
    /**
     * Volatile because cancel runs on a different thread than the one that assigns the downloader
     * in start.
     */
    private volatile HlsDownloader mDownloader;

    private void cancelDownloader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36955, new Class[0]).isSupported) {
            return;
        }
        // Reads the field once so the null check and the cancel call act on the same instance.
        SegmentDownloader downloader = this.mDownloader;
        if (downloader != null) {
            try {
                downloader.cancel();
            } catch (Exception e) {
                LogUtil.d(TAG, "取消HLS下载器异常: " + e.getMessage());
            }
        }
    }

    private Map<String, Object> getBaseMap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36960, new Class[0]);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // A new map on each call lets failure paths add an error key without touching other
        // events.
        Map<String, Object> baseMap = new HashMap<>();
        baseMap.put("url", this.mRawUrl);
        baseMap.put("videoPreloadLevel", this.videoPreloadLevel);
        // Both level keys carry videoPreloadLevel.
        baseMap.put("videoEncodeLevel", this.videoPreloadLevel);
        baseMap.put("preloadSize", this.mPreloadLength);
        baseMap.put("biztype", this.mBiztype);
        baseMap.put("type", "hls");
        return baseMap;
    }

    private void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36954, new Class[0]).isSupported) {
            return;
        }
        long startTime = System.currentTimeMillis();
        LogUtil.d(TAG, "开始HLS预加载: " + this.mRawUrl);
        try {
            VideoPlayerLogApiProvider.logDevTrace("c_bbz_itb_video_preload_start", getBaseMap());
            CTExoCacheManager cacheManager = CTExoCacheManager.getInstance();
            long currentCached = cacheManager.getCachedBytes(this.mRawUrl);
            // Example: with 600 KB cached and a 500 KB target, the download is skipped and only a
            // log line is written.
            if (currentCached < this.mPreloadLength) {
                DataSource.Factory upstreamFactory = cacheManager.getDataSourceFactory();
                CacheDataSource.Factory cacheDataSourceFactory = new CacheDataSource.Factory()
                        .setCache(cacheManager.getCache())
                        .setUpstreamDataSourceFactory(upstreamFactory)
                        .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);

                MediaItem mediaItem = MediaItem.fromUri(Uri.parse(this.mRawUrl));

                // Assigned before download starts so that cancel on another thread can reach the
                // running downloader.
                mDownloader = new HlsDownloader(mediaItem, cacheDataSourceFactory);

                // download blocks this worker thread until it completes, is canceled or throws.
                mDownloader.download(new Downloader.ProgressListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onProgress(long contentLength, long bytesDownloaded, float percentDownloaded) {
                        if (PatchProxy.proxy(new Object[]{new Long(contentLength), new Long(bytesDownloaded), new Float(percentDownloaded)}, this, changeQuickRedirect, false, 36961, new Class[]{Long.TYPE, Long.TYPE, Float.TYPE}).isSupported) {
                            return;
                        }
                        mDownloadedBytes.set(bytesDownloaded);

                        // Example: with a 1,048,576-byte target, a callback reporting 1,050,000
                        // bytes stops the downloader and logs the finish trace, the metric and the
                        // elapsed time. A set cancel flag also stops it, but logs nothing.
                        if (mIsCanceled.get() || bytesDownloaded >= mPreloadLength) {
                            cancelDownloader();
                            if (bytesDownloaded >= mPreloadLength) {
                                long costTime = System.currentTimeMillis() - startTime;
                                Map<String, Object> baseMap = getBaseMap();
                                VideoPlayerLogApiProvider.logDevTrace("c_bbz_itb_video_preload_finish", baseMap);
                                VideoPlayerLogApiProvider.logMetric("o_platform_video_cache_pre_length", 0, baseMap);
                                LogUtil.d(TAG, "HLS预加载完成: " + mRawUrl
                                        + ", downloaded=" + mDownloadedBytes.get()
                                        + ", duration=" + costTime + "ms");
                            }
                        }

                        // log progress roughly once per 100 KB
                        if (bytesDownloaded % (100 * 1024) < 8192) {
                            // Example: 204,900 bytes leaves a remainder of 100 and is logged,
                            // while 150,000 leaves 47,600 and is not.
                            LogUtil.d(TAG, "HLS预加载进度: url=" + mRawUrl
                                    + ", downloaded=" + bytesDownloaded
                                    + ", target=" + mPreloadLength
                                    + ", percent=" + String.format("%.2f", percentDownloaded) + "%");
                        }
                    }
                });
            } else {
                LogUtil.d(TAG, "HLS已有足够缓存，跳过预加载: " + mRawUrl + ", cached=" + currentCached);
            }
        } catch (IOException e) {
            // Errors that follow a user cancel are not reported as preload failures.
            if (!mIsCanceled.get()) {
                LogUtil.d(TAG, "HLS预加载IO异常: " + mRawUrl
                        + ", downloaded=" + mDownloadedBytes.get()
                        + ", msg=" + e.getMessage());
                Map<String, Object> baseMap = getBaseMap();
                baseMap.put("error", e.getMessage());
                VideoPlayerLogApiProvider.logDevTrace("c_bbz_itb_video_preload_fail", baseMap);
            }
        } catch (InterruptedException e) {
            LogUtil.d(TAG, "HLS预加载被中断: " + mRawUrl);
            // Restores the interrupt flag so the executor thread still sees the interruption.
            Thread.currentThread().interrupt();
        } catch (Exception e) {
            LogUtil.e(TAG, "HLS预加载异常: " + mRawUrl, e);
            // A CancellationException is logged but not traced as a failure.
            if (!(e instanceof CancellationException)) {
                Map<String, Object> baseMap = getBaseMap();
                baseMap.put("error", e.getMessage());
                VideoPlayerLogApiProvider.logDevTrace("c_bbz_itb_video_preload_fail", baseMap);
            }
        } finally {
            cancelDownloader();
            // Runs even when the download was skipped, so the manager never keeps a finished task
            // for this URL.
            CTVideoPreloadManager.getInstance().removeHlsTask(mRawUrl);
        }
    }

    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36957, new Class[0]).isSupported) {
            return;
        }
        // Before executeOn, or after run has returned, cancel does nothing. A cancel that arrives
        // while the task waits in the queue makes run skip start.
        if (mIsExecuted.get()) {
            mIsCanceled.set(true);
            cancelDownloader();
        }
    }

    public void executeOn(ExecutorService executorService) {
        if (PatchProxy.proxy(new Object[]{executorService}, this, changeQuickRedirect, false, 36956, new Class[]{ExecutorService.class}).isSupported) {
            return;
        }
        // The compare-and-set means a second call made while the task is queued or running submits
        // nothing.
        if (mIsExecuted.compareAndSet(false, true)) {
            executorService.submit(this);
        }
    }

    public long getDownloadedBytes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36958, new Class[0]);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return mDownloadedBytes.get();
    }

    public boolean isCanceled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36959, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return mIsCanceled.get();
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36953, new Class[0]).isSupported) {
            return;
        }
        if (!mIsCanceled.get()) {
            start();
        }

        // Both flags are cleared only after start returns, so a late cancel does not block a later
        // executeOn.
        mIsExecuted.set(false);
        mIsCanceled.set(false);
    }
}
