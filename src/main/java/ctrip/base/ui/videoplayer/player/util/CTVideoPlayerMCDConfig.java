/*
 * Holds video player settings read from the "platform" category of the mobile config service. That
 * config is parsed as one JSON object and copied into static fields. initPlayerConfigModel fills
 * those fields once and sets hasInit, and most getters call it first while hasInit is false, so
 * the first call parses and later calls read cached values. Fields whose key is missing keep their
 * initial values, which act as defaults. Three getters re-read the config on every call instead of
 * using the cache, and two getters never start a load, so they only see what an earlier load
 * stored.
 */
package ctrip.base.ui.videoplayer.player.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;

import java.util.List;

/**
 * MCD设置的配置类
 *
 */
public class CTVideoPlayerMCDConfig {
    /**
     * Set true only after initPlayerConfigModel gets through the whole config without an
     * exception. While it is false, every guarded getter retries the load, so a config that is
     * unavailable or fails to parse is tried again on later calls.
     */
    private static boolean hasInit = false;

    /**
     * 预加载开始前距离播放结束时间的时间差，单位毫秒
     */
    private static long preloadStartSpaceTimestamp = -1;
    /**
     * 视频跟容器宽高比
     */
    private static double videoEdgeAdaptRatio = -1;

    /**
     * prepare 之后是否不支持暂停
     */
    private static Boolean videoCacheNotSupportPause = null;

    /**
     * 是否异步读取边下边播的文件的测试
     */
    private static Boolean videoCacheReadSourceAsyncTest = null;
    // videoplayer 边下边播缓存的最大碎片长度
    private static int diskCacheLength = 0;
    // videoplayer 边下边播最多缓存的碎片数量
    private static int diskCacheCount = 0;
    // 预加载视频大小
    private static float preloadSize = 0;
    //预加载大小的映射
    private static JSONObject preloadSizeHDMap = null;
    // 是否缓存上一个视频、下一个视频（默认是true）
    private static Boolean isCachePreviousAndNext = null;
    // 透明覆盖层的style是否页面自己实现（默认是true）
    private static boolean isTransparentCoverStyleBare = true;
    // 播放器生命周期是否跟随宿主容器生命周期
    private static boolean followContainerLifecycle = true;
    // 开启全面屏瀑布屏适配
    private static boolean edgeToEdgeAdapt = true;
    // 是否修复首帧缩放
    private static boolean fixFirstFrameScale = false;
    // 是否允许在prepare完成前调用seek
    private static boolean canSeekWhenPrepare = true;
    // CRN 使用时是否总是添加下载回调
    private static boolean alwaysCRNAddDownloadCallback = false;
    // resume的时候是否刷新TextureView
    private static boolean updateTextureViewOnResume = true;
    // 是否需要修复播放器显示边界
    private static boolean fixShowArea = true;

    // 出错时需要修复显示画面的biztype数组
    private static JSONArray fixDisplayFrameWhenErrorBiztypes = null;

    /**
     * A negative ratio means the key was never applied, so this clears hasInit to force a fresh
     * parse, even if an earlier load succeeded without that key. That reparse then repeats on
     * every call until a ratio arrives. Only a strictly positive value is returned, so a
     * configured 0 or negative ratio also yields 0.8.
     */
    public static double getAVideoEdgeAdaptRatio() {
        if (CTVideoPlayerMCDConfig.videoEdgeAdaptRatio < 0) {
            hasInit = false;
            initPlayerConfigModel();
        }
        if (CTVideoPlayerMCDConfig.videoEdgeAdaptRatio > 0) {
            return CTVideoPlayerMCDConfig.videoEdgeAdaptRatio;
        }
        return 0.8d;
    }

    /**
     * 预加载开始前距离播放完成的时间段，单位：毫秒
     */
    public static long getPreloadStartTimeSpace() {
        // Uses the same forced reload as the edge ratio while the value is negative. Zero is a
        // valid result here, and anything still negative falls back to 3000 ms.
        if (CTVideoPlayerMCDConfig.preloadStartSpaceTimestamp < 0) {
            hasInit = false;
            initPlayerConfigModel();
        }
        if (CTVideoPlayerMCDConfig.preloadStartSpaceTimestamp >= 0) {
            return CTVideoPlayerMCDConfig.preloadStartSpaceTimestamp;
        }
        return 3 * 1000;
    }

    /**
     * prepare 之后是否支持暂停，false 表示支持，true 表示不支持
     */
    public static boolean isVideoCacheNotSupportPause() {
        // null means the key has not been read yet, which forces a reload; if the value is still
        // null afterwards, the answer is false.
        if (CTVideoPlayerMCDConfig.videoCacheNotSupportPause == null) {
            hasInit = false;
            initPlayerConfigModel();
        }
        if (CTVideoPlayerMCDConfig.videoCacheNotSupportPause == null) {
            return false;
        }
        return CTVideoPlayerMCDConfig.videoCacheNotSupportPause;
    }

    /**
     * 是否异步文件的读取的测试结果，未配置时默认为true
     */
    public static boolean isVideoCacheReadSourceAsyncTest() {
        // Never starts a load; returns true unless an earlier load stored a value for this key.
        if (CTVideoPlayerMCDConfig.videoCacheReadSourceAsyncTest == null) {
            return true;
        }
        return CTVideoPlayerMCDConfig.videoCacheReadSourceAsyncTest;
    }

    // videoplayer 边下边播缓存的最大碎片长度
    public static int getDiskCacheLength() {
        // Getters of this form share one lazy load; if the key is absent, the field keeps its
        // initial value, 0 for the cache length and count.
        if (!hasInit) {
            initPlayerConfigModel();
        }
        return diskCacheLength;
    }

    // videoplayer 边下边播最多缓存的碎片数量
    public static int getDiskCacheCount() {
        if (!hasInit) {
            initPlayerConfigModel();
        }
        return diskCacheCount;
    }

    // 预加载视频大小
    public static float getPreloadSize() {
        // This is 0 when the last successful load had no such key, since the field is assigned on
        // every load.
        if (!hasInit) {
            initPlayerConfigModel();
        }
        return preloadSize;
    }

    //预加载大小的映射
    public static JSONObject getPreloadSizeHDMap() {
        // May return null when the config has no map, so callers must check for it.
        if (!hasInit) {
            initPlayerConfigModel();
        }
        return preloadSizeHDMap;
    }

    // 是否缓存上一个视频、下一个视频（默认是true）
    public static boolean isCachePreviousAndNext() {
        // Like the async-test flag, this never starts a load and defaults to true.
        if (CTVideoPlayerMCDConfig.isCachePreviousAndNext == null) {
            return true;
        }
        return CTVideoPlayerMCDConfig.isCachePreviousAndNext;
    }

    // 透明覆盖层的style是否页面自己实现（默认是true）
    public static boolean isTransparentCoverStyleBare() {
        if (!hasInit) {
            initPlayerConfigModel();
        }
        return isTransparentCoverStyleBare;
    }

    /**
     * 播放器生命周期是否跟随宿主容器生命周期，默认跟随
     */
    public static boolean followContainerLifecycle() {
        if (!hasInit) {
            initPlayerConfigModel();
        }
        return followContainerLifecycle;
    }

    // 是否默认处理loadError，未配置时为true
    public static boolean isLoadErrorHandDefault() {
        // Parses the config afresh on each call and ignores the cached fields. A missing model,
        // null content, absent key or any exception during parsing or conversion yields true.
        try {
            final CtripMobileConfigManager.CtripMobileConfigModel configModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("platform");
            if (configModelByCategory != null) {
                String configContent = configModelByCategory.configContent;
                if (configContent != null) {
                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(configContent);
                    if (json.containsKey("isLoadErrorHandDefault")) {
                        return json.getBoolean("isLoadErrorHandDefault");
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    // MCD 配置是否关闭互斥监听
    public static boolean isMCDCloseMutexObserver() {
        // Uses the same uncached lookup as isLoadErrorHandDefault, but every fallback path yields
        // false.
        try {
            final CtripMobileConfigManager.CtripMobileConfigModel configModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("platform");
            if (configModelByCategory != null) {
                String configContent = configModelByCategory.configContent;
                if (configContent != null) {
                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(configContent);
                    if (json.containsKey("closeMutexObserver")) {
                        return json.getBoolean("closeMutexObserver");
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // 是否每次都Ping
    public static boolean isPingEveryTime() {
        // Uses the same uncached lookup, falling back to false.
        try {
            final CtripMobileConfigManager.CtripMobileConfigModel configModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("platform");
            if (configModelByCategory != null) {
                String configContent = configModelByCategory.configContent;
                if (configContent != null) {
                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(configContent);
                    if (json.containsKey("isPingEveryTime")) {
                        return json.getBoolean("isPingEveryTime");
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The value is read with getBooleanValue, so a key present with a null value gives false,
     * while an absent key keeps true.
     */
    public static boolean needEdgeToEdgeAdapt() {
        if (!hasInit) {
            initPlayerConfigModel();
        }
        return edgeToEdgeAdapt;
    }

    // 某个biztype出错时是否需要修复显示画面，配置中包含 AllBiztypesTAG 时对全部biztype生效
    public static boolean needFixDisplayFrameWhenError(String biztype) {
        if (!hasInit) {
            initPlayerConfigModel();
        }
        try {
            // With no list configured, every biztype gets false.
            if (fixDisplayFrameWhenErrorBiztypes == null) return false;
            // Converts the JSONArray into a List<String> so contains compares plain strings; a
            // conversion failure lands in the catch and returns false.
            List<String> biztypeList = JSON.parseArray(fixDisplayFrameWhenErrorBiztypes.toString(), String.class);
            // The "AllBiztypesTAG" entry matches every biztype, even null or empty. For example,
            // ["AllBiztypesTAG"] with a null biztype gives true, while ["a"] with a null biztype
            // gives false.
            if (biztypeList != null && biztypeList.contains("AllBiztypesTAG")) {
                return true;
            }
            if (TextUtils.isEmpty(biztype)) return false;
            return biztypeList != null && biztypeList.contains(biztype);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean fixFirstFrameScale() {
        if (!hasInit) {
            initPlayerConfigModel();
        }
        return fixFirstFrameScale;
    }

    /**
     * Defaults to true when the key is absent.
     */
    public static boolean canSeekWhenPrepare() {
        if (!hasInit) {
            initPlayerConfigModel();
        }
        return canSeekWhenPrepare;
    }


    public static boolean alwaysCRNAddDownloadCallback() {
        if (!hasInit) {
            initPlayerConfigModel();
        }
        return alwaysCRNAddDownloadCallback;
    }


    public static boolean updateTextureViewOnResume() {
        if (!hasInit) {
            initPlayerConfigModel();
        }
        return updateTextureViewOnResume;
    }

    /**
     * Defaults to true when the key is absent.
     */
    public static boolean fixShowArea() {
        if (!hasInit) {
            initPlayerConfigModel();
        }
        return fixShowArea;
    }

    /**
     * Returns at once once loaded. A null model, or content that parses to null, returns without
     * setting hasInit, so guarded getters will call again. Keys absent from the JSON leave their
     * fields untouched, except preloadSize and fixDisplayFrameWhenErrorBiztypes, which are
     * assigned on every load.
     */
    public static void initPlayerConfigModel() {
        if (hasInit) {
            return;
        }
        try {
            final CtripMobileConfigManager.CtripMobileConfigModel configModelByCategory = CtripMobileConfigManager.getMobileConfigModelByCategory("platform");
            if (configModelByCategory == null) {
                return;
            }
            com.alibaba.fastjson.JSONObject json = JSON.parseObject(configModelByCategory.configContent);
            if (json == null) {
                return;
            }
            if (json.containsKey("preloadStartTimeSpace")) {
                // The (int) cast applies to the seconds value before the multiplication, so the
                // seconds are truncated: 2.5 becomes 2, giving 2000 ms.
                CTVideoPlayerMCDConfig.preloadStartSpaceTimestamp = (int) json.getDouble("preloadStartTimeSpace").doubleValue() * 1000;
            }
            if (json.containsKey("A_videoEdgeAdaptRatio")) {
                CTVideoPlayerMCDConfig.videoEdgeAdaptRatio = json.getDouble("A_videoEdgeAdaptRatio");
            }
            if (json.containsKey("videoCacheNotSupportPause")) {
                CTVideoPlayerMCDConfig.videoCacheNotSupportPause = json.getBoolean("videoCacheNotSupportPause");
            }
            if (json.containsKey("videoCacheReadSourceAsyncTest")) {
                CTVideoPlayerMCDConfig.videoCacheReadSourceAsyncTest = json.getBoolean("videoCacheReadSourceAsyncTest");
            }
            if (json.containsKey("diskCacheLength")) {
                CTVideoPlayerMCDConfig.diskCacheLength = json.getIntValue("diskCacheLength");
            }
            if (json.containsKey("diskCacheCount")) {
                CTVideoPlayerMCDConfig.diskCacheCount = json.getIntValue("diskCacheCount");
            }
            // getFloatValue gives 0 for an absent key, so a load without it resets preloadSize to
            // 0.
            CTVideoPlayerMCDConfig.preloadSize = json.getFloatValue("preloadSize");
            if (json.containsKey("preloadSizeHDMap")) {
                CTVideoPlayerMCDConfig.preloadSizeHDMap = json.getJSONObject("preloadSizeHDMap");
            }
            if (json.containsKey("isCachePreviousAndNext")) {
                CTVideoPlayerMCDConfig.isCachePreviousAndNext = json.getBoolean("isCachePreviousAndNext");
            }
            if (json.containsKey("isTransparentCoverStyleBare")) {
                CTVideoPlayerMCDConfig.isTransparentCoverStyleBare = json.getBoolean("isTransparentCoverStyleBare");
            }
            if (json.containsKey("followContainerLifecycle")) {
                CTVideoPlayerMCDConfig.followContainerLifecycle = json.getBoolean("followContainerLifecycle");
            }
            if (json.containsKey("edgeToEdgeAdapt")) {
                CTVideoPlayerMCDConfig.edgeToEdgeAdapt = json.getBooleanValue("edgeToEdgeAdapt");
            }
            if (json.containsKey("fixFirstFrameScale")) {
                CTVideoPlayerMCDConfig.fixFirstFrameScale = json.getBooleanValue("fixFirstFrameScale");
            }
            // This is assigned even when the key is absent, becoming null, which
            // needFixDisplayFrameWhenError treats as an empty list.
            CTVideoPlayerMCDConfig.fixDisplayFrameWhenErrorBiztypes = json.getJSONArray("fixDisplayFrameWhenErrorBiztypes");
            if (json.containsKey("canSeekWhenPrepare")) {
                CTVideoPlayerMCDConfig.canSeekWhenPrepare = json.getBooleanValue("canSeekWhenPrepare");
            }
            if (json.containsKey("alwaysCRNAddDownloadCallback")) {
                CTVideoPlayerMCDConfig.alwaysCRNAddDownloadCallback = json.getBooleanValue("alwaysCRNAddDownloadCallback");
            }
            if (json.containsKey("updateTextureViewOnResume")) {
                CTVideoPlayerMCDConfig.updateTextureViewOnResume = json.getBooleanValue("updateTextureViewOnResume");
            }
            if (json.containsKey("fixShowArea")) {
                CTVideoPlayerMCDConfig.fixShowArea = json.getBooleanValue("fixShowArea");
            }
            // Set last, so a load interrupted by an exception is retried.
            hasInit = true;

        } catch (Exception e) {
            e.printStackTrace();
            // Fields assigned before the failure keep their new values; the rest keep their old
            // values until a later attempt gets through.
            hasInit = false;
        }
    }
}
