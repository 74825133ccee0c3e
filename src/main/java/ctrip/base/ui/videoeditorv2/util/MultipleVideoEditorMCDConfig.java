/*
 * Reads video-editor switches and limits from the mobile config category "VideoEditorConfig",
 * parsed as JSON with fastjson. Each getter calls getMobileConfigJSONObject again, so every call
 * re-parses the current content. Each getter falls back to a built-in default when the config is
 * missing, fails to parse, or lacks the key. Every method consults PatchProxy first and returns
 * the patched result when isSupported is set.
 */
package ctrip.base.ui.videoeditorv2.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.util.DeviceUtil;

public class MultipleVideoEditorMCDConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isOpenSetVideoBitrate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35748, new Class[0]);
        if (result.isSupported)
            return (Boolean) result.result;
        JSONObject mobileConfigJSONObject = getMobileConfigJSONObject();
        // getBoolean gives null for an absent key, and null counts as enabled, so only an explicit
        // false turns bitrate setting off.
        Boolean openSetBitrate = mobileConfigJSONObject != null ? mobileConfigJSONObject.getBoolean("OpenSetVideoBitrate") : null;
        return openSetBitrate == null || openSetBitrate.booleanValue();
    }

    public static boolean isCloseTXVideoEditIfEmptyOperationFromMCDConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35749, new Class[0]);
        if (result.isSupported)
            return (Boolean) result.result;
        JSONObject mobileConfigJSONObject = getMobileConfigJSONObject();
        // Same rule as above: a missing config or missing key means true, and only an explicit
        // false returns false.
        Boolean closeEdit = mobileConfigJSONObject != null ? mobileConfigJSONObject.getBoolean("closeTXVideoEdit") : null;
        return closeEdit == null || closeEdit.booleanValue();
    }

    public static boolean isCloseTXVideoEditFilterFromMCDConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35750, new Class[0]);
        if (result.isSupported)
            return (Boolean) result.result;
        JSONObject mobileConfigJSONObject = getMobileConfigJSONObject();
        // getBooleanValue yields false for an absent key, so this switch defaults to false, the
        // opposite of the two above.
        Boolean closeFilter = mobileConfigJSONObject != null ? mobileConfigJSONObject.getBooleanValue("closeTXVideoEditFilter") : false;
        return closeFilter;
    }

    public static int getMaxFrameCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35752, new Class[0]);
        if (result.isSupported)
            return (Integer) result.result;
        // Default for low-end devices. Middle and other devices start at 120 and 180, and each
        // tier can be overridden by the low, mid or high entry of maxFrameCountConfig.
        int maxFrameCount = 60;
        try {
            JSONObject mobileConfigJSONObject = getMobileConfigJSONObject();
            JSONObject frameCountConfig = mobileConfigJSONObject != null ? mobileConfigJSONObject.getJSONObject("maxFrameCountConfig") : null;
            // getDeviceTypeLevel is called again in the else-if, so the tier is resolved by up to
            // two separate calls.
            if (DeviceUtil.getDeviceTypeLevel() == DeviceUtil.DeviceTypeLevel.LOW_END) {
                if (frameCountConfig != null && frameCountConfig.containsKey("low")) {
                    maxFrameCount = frameCountConfig.getIntValue("low");
                }
            } else if (DeviceUtil.getDeviceTypeLevel() == DeviceUtil.DeviceTypeLevel.MIDDLE_END) {
                maxFrameCount = 120;
                if (frameCountConfig != null && frameCountConfig.containsKey("mid")) {
                    maxFrameCount = frameCountConfig.getIntValue("mid");
                }
            } else {
                maxFrameCount = 180;
                if (frameCountConfig != null && frameCountConfig.containsKey("high")) {
                    maxFrameCount = frameCountConfig.getIntValue("high");
                }
            }
        } catch (Exception e) {
        }
        // Non-positive values fall back to 60; for example, a middle-end device with {"mid":0}
        // gets 60, not 120. An exception while reading keeps whatever value was set before it.
        return maxFrameCount > 0 ? maxFrameCount : 60;
    }

    /**
     * Any exception while fetching or parsing returns null, which every caller treats as config
     * absent.
     */
    private static JSONObject getMobileConfigJSONObject() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35747, new Class[0]);
        if (result.isSupported)
            return (JSONObject) result.result;
        try {
            return JSON.parseObject(CtripMobileConfigManager.getMobileConfigModelByCategory("VideoEditorConfig").configContent);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean useCalculateFrameInterval() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35751, new Class[0]);
        if (result.isSupported)
            return (Boolean) result.result;
        JSONObject mobileConfigJSONObject = getMobileConfigJSONObject();
        // True unless the key is present and reads as false; a missing config or key gives true.
        return mobileConfigJSONObject != null && mobileConfigJSONObject.containsKey("useCalculateFrameInterval") ? mobileConfigJSONObject.getBooleanValue("useCalculateFrameInterval") : true;
    }
}
