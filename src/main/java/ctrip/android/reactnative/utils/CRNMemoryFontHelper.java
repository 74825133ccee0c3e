/*
 * Tracks, for each font name, the highest version seen for icon font files, and tells callers
 * whether a given path is new or newer than what was recorded. The version comes from the path
 * itself: the font name, the .ttf and .otf extensions and every $ are removed, and the rest is
 * parsed as a double. The map is static and shared by all callers, and the check-then-update runs
 * synchronized on the class.
 */
package ctrip.android.reactnative.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CRNMemoryFontHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps each font name to its last accepted version; entries are never removed, so the state
     * lasts as long as the class stays loaded.
     */
    private static Map<String, Double> sIconFontFilesMap = new ConcurrentHashMap<>();
    private static final String[] FILE_EXTENSIONS = new String[]{".ttf", ".otf"};

    /**
     * For example, path "icon$3.5.ttf" with font name "icon" reduces to "3.5" and returns 3.5; any
     * other leftover text, such as a directory prefix, fails parsing and yields 0.
     */
    private static double getDoubleVersion(String path, String fontName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path, fontName}, null, changeQuickRedirect, true, 25646, new Class[]{String.class, String.class});
        if (proxyResult.isSupported) {
            return (Double) proxyResult.result;
        }
        try {
            String sPath = path.replace(fontName, "").replace(FILE_EXTENSIONS[0], "").replace(FILE_EXTENSIONS[1], "").replace("$", "");
            return Double.parseDouble(sPath);
        } catch (NumberFormatException e) {
            return 0D;
        }
    }

    /**
     * Returns true and records the version when the font name is first seen, or when the parsed
     * version is strictly greater than the stored one; an equal or lower version returns false and
     * leaves the map unchanged. For example, with 2.0 stored, a path giving 3.0 returns true and
     * stores 3.0; the same path again returns false.
     */
    public static synchronized boolean hasUpdateIconFontFile(String path, String fontName){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path, fontName}, null, changeQuickRedirect, true, 25645, new Class[]{String.class, String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if(TextUtils.isEmpty(path) || TextUtils.isEmpty(fontName)){
            return false;
        }
        if(!path.contains(fontName)){
            return false;
        }else{
            if(sIconFontFilesMap == null || sIconFontFilesMap.isEmpty()){
                double version = getDoubleVersion(path, fontName);
                sIconFontFilesMap.put(fontName, version);
                return true;
            }
        }
        // Because unparseable paths are stored as 0, a font first seen that way reports an update
        // later only for a path whose version parses above 0.
        if(!sIconFontFilesMap.containsKey(fontName)){
            double version = getDoubleVersion(path,fontName);
            sIconFontFilesMap.put(fontName,version);
            return true;
        }else{
            double currentVersion = getDoubleVersion(path,fontName);
            double version = sIconFontFilesMap.get(fontName);
            if(currentVersion > version){
                sIconFontFilesMap.put(fontName,currentVersion);
                return true;
            }else{
                return false;
            }
        }
    }
}
