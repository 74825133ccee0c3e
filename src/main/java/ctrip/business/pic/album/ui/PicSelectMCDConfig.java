/*
 * Reads feature switches and limits for the album from the mobile config category "AlbumOrder",
 * parsing its configContent as a JSON object with fastjson anew on each call, with no caching.
 * Each getter has its own fallback: a missing category, a missing key or any exception during
 * parsing or lookup yields its default, and exceptions are printed and swallowed. Defaults differ
 * by key: false for the compression editor switch and original-path flag, true for the SDK cut,
 * location permission and EXIF switches, 10 for the timeout, 0 for both time limits, and the
 * international SDK check for widescreen adaptation.
 */
package ctrip.business.pic.album.ui;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;

/**
 * 图片选择逻辑mcd配置
 */
public class PicSelectMCDConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 是否采用腾讯视频编辑器对视频进行压缩，默认false
     */
    static boolean isCompressVideoForTXVideoEditer() {
        // A result handled by PatchProxy is returned as is, skipping the config lookup.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 40401, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            CtripMobileConfigManager.CtripMobileConfigModel albumOrder = CtripMobileConfigManager.getMobileConfigModelByCategory("AlbumOrder");
            if (albumOrder != null) {
                JSONObject data = JSON.parseObject(albumOrder.configContent);
                // No containsKey check here: fastjson's getBooleanValue returns false for an
                // absent key, which matches the fallback. A null parse result throws on this call
                // and is caught, also giving false.
                return data.getBooleanValue("isCompressVideoForTXVideoEditer");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * TXVideo压缩的超时时间（秒），默认10
     */
    static int getCompressVideoTimeOut() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 40402, new Class[0]);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        try {
            CtripMobileConfigManager.CtripMobileConfigModel albumOrder = CtripMobileConfigManager.getMobileConfigModelByCategory("AlbumOrder");
            if (albumOrder != null) {
                JSONObject data = JSON.parseObject(albumOrder.configContent);
                // getInteger returns a boxed value that is unboxed on return; a JSON null, or a
                // string fastjson cannot turn into a number, throws and is caught, so the result
                // falls back to 10.
                if (data.containsKey("compressVideoTimeOut_S"))
                    return data.getInteger("compressVideoTimeOut_S");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 10;
    }

    /**
     * 是否采用第三方SDK对视频进行裁剪压缩
     */
    public static boolean useTXSDKCut() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 40403, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            CtripMobileConfigManager.CtripMobileConfigModel albumOrder = CtripMobileConfigManager.getMobileConfigModelByCategory("AlbumOrder");
            if (albumOrder != null) {
                JSONObject data = JSON.parseObject(albumOrder.configContent);
                if (data.containsKey("useTXSDKCut"))
                    return data.getBooleanValue("useTXSDKCut");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike the other switches in this class, a missing category or key turns this one on.
        return true;
    }

    /**
     * 是否适配分辨率不常见的视频
     */
    public static boolean needAdapterWidescreen() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 40404, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The default depends on whether the international SDK is in use, and an
        // "needAdapterWidescreen" key in the config overrides it either way.
        boolean needAdapterWidescreen = CTMediaToolsExternalApiProvider.isInternationalSDK();
        try {
            CtripMobileConfigManager.CtripMobileConfigModel albumOrder = CtripMobileConfigManager.getMobileConfigModelByCategory("AlbumOrder");
            if (albumOrder != null) {
                JSONObject data = JSON.parseObject(albumOrder.configContent);
                if (data.containsKey("needAdapterWidescreen"))
                    return data.getBooleanValue("needAdapterWidescreen");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return needAdapterWidescreen;
    }

    /**
     * 一次性最多选择时长限制
     */
    public static int selectVideoTimeMaxLimitFromMCD() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 40405, new Class[0]);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Stays 0 when the category or key is missing or parsing fails; getIntValue also yields 0
        // for a JSON null, so 0 is returned in all of these cases.
        int recordVideoMaxLimit = 0;
        try {
            CtripMobileConfigManager.CtripMobileConfigModel albumOrder = CtripMobileConfigManager.getMobileConfigModelByCategory("AlbumOrder");
            if (albumOrder != null) {
                JSONObject data = JSON.parseObject(albumOrder.configContent);
                if (data.containsKey("selectVideoTimeMaxLimit"))
                    recordVideoMaxLimit = data.getIntValue("selectVideoTimeMaxLimit");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recordVideoMaxLimit;
    }

    /**
     * 录制时长限制
     */
    public static int recordVideoTimeMaxLimitFromMCD() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 40406, new Class[0]);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Same pattern as the selection limit but read from "recordVideoTimeMaxLimit", with the
        // same 0 fallback.
        int recordVideoMaxLimit = 0;
        try {
            CtripMobileConfigManager.CtripMobileConfigModel albumOrder = CtripMobileConfigManager.getMobileConfigModelByCategory("AlbumOrder");
            if (albumOrder != null) {
                JSONObject data = JSON.parseObject(albumOrder.configContent);
                if (data.containsKey("recordVideoTimeMaxLimit"))
                    recordVideoMaxLimit = data.getIntValue("recordVideoTimeMaxLimit");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recordVideoMaxLimit;
    }

    /**
     * 是否只返回原图路径
     */
    public static boolean onlyReturnOriginalPath() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 40400, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            CtripMobileConfigManager.CtripMobileConfigModel albumOrder = CtripMobileConfigManager.getMobileConfigModelByCategory("AlbumOrder");
            if (albumOrder != null) {
                JSONObject data = JSON.parseObject(albumOrder.configContent);
                // Here the parsed object is null-checked before the key lookup, so a configContent
                // that parses to null returns false without going through the catch.
                if (data != null && data.containsKey("onlyReturnOriginalPath"))
                    return data.getBooleanValue("onlyReturnOriginalPath");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 视频获取Location的降级开关，通过MCD配置，默认true
     */
    static boolean needRequestMediaLocationPermissions() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 40398, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            CtripMobileConfigManager.CtripMobileConfigModel albumOrder = CtripMobileConfigManager.getMobileConfigModelByCategory("AlbumOrder");
            if (albumOrder != null) {
                JSONObject data = JSON.parseObject(albumOrder.configContent);
                // The JSON key "requestMediaLocationPermissions" differs from the method name, so
                // the config must use that key.
                if (data != null && data.containsKey("requestMediaLocationPermissions"))
                    return data.getBooleanValue("requestMediaLocationPermissions");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 是否允许覆盖老的经纬度
     */
    public static boolean needSaveLocationToExif() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 40399, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            CtripMobileConfigManager.CtripMobileConfigModel albumOrder = CtripMobileConfigManager.getMobileConfigModelByCategory("AlbumOrder");
            if (albumOrder != null) {
                JSONObject data = JSON.parseObject(albumOrder.configContent);
                // Read from the key "saveLocationToExif"; when the category, key or parse is
                // missing, the switch stays on.
                if (data != null && data.containsKey("saveLocationToExif"))
                    return data.getBooleanValue("saveLocationToExif");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


}
