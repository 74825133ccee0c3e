/*
 * Sends album-picker analytics events through CTMediaToolsLogApiProvider.logTrace. Each method
 * copies the caller's map into a fresh HashMap, adds any method-specific keys, and logs under a
 * fixed event name. A null map yields a trace with only those extra keys. The caller's map is
 * never written to.
 */
package ctrip.business.pic.album.systemphotopicker;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.base.ui.mediatools.externalapi.CTMediaToolsLogApiProvider;

import java.util.HashMap;
import java.util.Map;

public class PhotoPickerLogUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Logs the event for the picker's floating entry being shown, using only the caller's keys.
     */
    public static void logSystemAlbumStartfloat(Map<String, Object> map) {
        if (PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 40081, new Class[]{Map.class}).isSupported) {
            return;
        }
        // Copying keeps the puts in other methods from changing the caller's map; the same pattern
        // repeats below.
        Map<String, Object> traceMap = new HashMap<>();
        if (map != null) {
            traceMap.putAll(map);
        }
        CTMediaToolsLogApiProvider.logTrace("o_album_choose_startfloat", traceMap);
    }

    /**
     * Logs the close action on the floating entry with the caller's keys unchanged.
     */
    public static void logSystemAlbumStartfloatClose(Map<String, Object> map) {
        if (PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 40082, new Class[]{Map.class}).isSupported) {
            return;
        }
        Map<String, Object> traceMap = new HashMap<>();
        if (map != null) {
            traceMap.putAll(map);
        }
        CTMediaToolsLogApiProvider.logTrace("c_album_choose_startfloat_close", traceMap);
    }

    /**
     * Adds the item id and name to the copied map. These puts override any caller keys with the
     * same names, and null arguments are stored as null values.
     */
    public static void logSystemAlbumStartfloatSelectItemClose(String itemId, String itemName, Map<String, Object> map) {
        if (PatchProxy.proxy(new Object[]{itemId, itemName, map}, null, changeQuickRedirect, true, 40083, new Class[]{String.class, String.class, Map.class}).isSupported) {
            return;
        }
        Map<String, Object> traceMap = new HashMap<>();
        if (map != null) {
            traceMap.putAll(map);
        }
        traceMap.put("itemid", itemId);
        traceMap.put("itemname", itemName);
        CTMediaToolsLogApiProvider.logTrace("c_album_choose_startfloat_item", traceMap);
    }

    /**
     * Logs an unsupported-format notice. fileType is set to "video" or "image" from the flag,
     * together with the rejected MIME type.
     */
    public static void logSystemAlbumFormatnoShow(Map<String, Object> map, boolean isVideo, String notSupportMimeType) {
        if (PatchProxy.proxy(new Object[]{map, new Byte(isVideo ? (byte) 1 : (byte) 0), notSupportMimeType}, null, changeQuickRedirect, true, 40084, new Class[]{Map.class, Boolean.TYPE, String.class}).isSupported) {
            return;
        }
        Map<String, Object> traceMap = new HashMap<>();
        if (map != null) {
            traceMap.putAll(map);
        }
        traceMap.put("fileType", isVideo ? "video" : "image");
        traceMap.put("notSupportMimeType", notSupportMimeType);
        CTMediaToolsLogApiProvider.logTrace("o_album_choose_formatno", traceMap);
    }

    /**
     * Logs the reselect action on the unsupported-format notice, with no extra keys.
     */
    public static void logSystemAlbumFormatnoReselect(Map<String, Object> map) {
        if (PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 40085, new Class[]{Map.class}).isSupported) {
            return;
        }
        Map<String, Object> traceMap = new HashMap<>();
        if (map != null) {
            traceMap.putAll(map);
        }
        CTMediaToolsLogApiProvider.logTrace("c_album_choose_formatno_reselect", traceMap);
    }

    /**
     * Logs the back action on the unsupported-format notice, with no extra keys.
     */
    public static void logSystemAlbumFormatnoBack(Map<String, Object> map) {
        if (PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 40086, new Class[]{Map.class}).isSupported) {
            return;
        }
        Map<String, Object> traceMap = new HashMap<>();
        if (map != null) {
            traceMap.putAll(map);
        }
        CTMediaToolsLogApiProvider.logTrace("c_album_choose_formatno_back", traceMap);
    }
}
