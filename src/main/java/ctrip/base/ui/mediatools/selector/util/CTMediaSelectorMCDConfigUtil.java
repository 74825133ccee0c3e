/*
 * Exposes the selector's remotely configured switches, mime-type lists and path sets, all read
 * from the mobile config category AlbumOrder. getMCDConfigModel fetches that category's JSON and
 * parses it into a CTMediaSelectorMCDConfigModel, then keeps the result in a static field. Every
 * public getter is a single field read from that model, placed behind the PatchProxy early return.
 * When the config is absent or fails to parse, the getters read a new default model instead, and
 * the fetch is tried again on the next call.
 */
package ctrip.base.ui.mediatools.selector.util;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorMCDConfigModel;

import java.util.List;
import java.util.Set;

public class CTMediaSelectorMCDConfigUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Parsed config, set only after a successful parse and then reused by later calls.
     */
    private static CTMediaSelectorMCDConfigModel mcdConfigModel;

    /**
     * Returns the model's own set object, as do the other collection getters below.
     */
    public static Set<String> getIllegalAlbumsFromMCD() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33988, new Class[0]);
        if (proxyResult.isSupported) {
            return (Set<String>) proxyResult.result;
        }
        return getMCDConfigModel().illegalAlbumsPaths;
    }

    public static Set<String> getIllegalPathsFromMCD() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33989, new Class[0]);
        if (proxyResult.isSupported) {
            return (Set<String>) proxyResult.result;
        }
        return getMCDConfigModel().illegalPaths;
    }

    /**
     * Lazy loader that all getters in this class go through.
     */
    private static CTMediaSelectorMCDConfigModel getMCDConfigModel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33983, new Class[0]);
        if (proxyResult.isSupported) {
            return (CTMediaSelectorMCDConfigModel) proxyResult.result;
        }
        if (mcdConfigModel == null) {
            // Fetch and parse errors are printed and swallowed, so getters get the default model
            // instead of an exception.
            try {
                CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("AlbumOrder");
                if (configModel != null) {
                    mcdConfigModel = JSON.parseObject(configModel.configContent, CTMediaSelectorMCDConfigModel.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A miss returns a throwaway default instead of null, so getters can read fields directly.
        // The default is not cached, which makes the next call retry the fetch.
        return mcdConfigModel == null ? new CTMediaSelectorMCDConfigModel() : mcdConfigModel;
    }

    public static List<String> getOtherSupportImageMimeTypesFromMCD() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33987, new Class[0]);
        if (proxyResult.isSupported) {
            return (List<String>) proxyResult.result;
        }
        return getMCDConfigModel().otherSupportImageMimeTypes;
    }

    public static List<String> getSupportImageMimeTypes() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33992, new Class[0]);
        if (proxyResult.isSupported) {
            return (List<String>) proxyResult.result;
        }
        return getMCDConfigModel().supportImageMimeTypes;
    }

    public static List<String> getSupportVideoMimeTypes() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33993, new Class[0]);
        if (proxyResult.isSupported) {
            return (List<String>) proxyResult.result;
        }
        return getMCDConfigModel().supportVideoMimeTypes;
    }

    public static boolean isOpenSystemAlbumPicker() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33990, new Class[0]);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return getMCDConfigModel().isOpenSystemAlbumPicker;
    }

    /**
     * Shared gate for the error and filter dumps in CTMediaSelectorLogUtil.
     */
    public static boolean logErrorData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33986, new Class[0]);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return getMCDConfigModel().logErrorData;
    }

    /**
     * Read by CTMediaSelectorPermissionsUtil as the last condition before asking for
     * ACCESS_MEDIA_LOCATION.
     */
    public static boolean needRequestMediaLocationPermissions() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33985, new Class[0]);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return getMCDConfigModel().requestMediaLocationPermissions;
    }

    public static boolean simulationParamSystemAlbumFroDebug() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33991, new Class[0]);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return getMCDConfigModel().simulationParamSystemAlbumFroDebug;
    }

    public static boolean supportVideoLengthFromMetadata() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33984, new Class[0]);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return getMCDConfigModel().isVideoLengthFromMetadata;
    }

}
