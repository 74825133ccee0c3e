/*
 * Persists edit records as string values in one SharedPreferences file named by SP_NAME, keyed by
 * record id. Every public call opens the preferences through getSharedPreferences. Writes use
 * commit, so they finish on the calling thread before returning.
 */
package ctrip.business.pic.edit.imagesedit.persistence;

import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.FoundationContextHolder;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * 图片编辑保存工具
 * <p>
 * 这个类主要用于管理图片编辑过程中的数据保存和删除操作。
 * 它使用 SharedPreferences 来保存和获取图片编辑的相关信息。
 */
public class CTMultipleImagesEditPersistenceUtil {
    private static final String SP_NAME = "sp_name_images_edit";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void delete(String id) {
        if (PatchProxy.proxy(new Object[]{id}, null, changeQuickRedirect, true, 38535, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removing an absent id still commits an empty change; commit's boolean result is not
        // used.
        getSharedPreferences().edit().remove(id).commit();
    }

    public static String get(String id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, null, changeQuickRedirect, true, 38534, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns null when no value is stored for id.
        return getSharedPreferences().getString(id, null);
    }

    public static ArrayList<String> getAll() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38536, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<String> editJsonStrings = new ArrayList<>();
        Map<String, ?> map = getSharedPreferences().getAll();
        // Non-string values are skipped, so the list holds only string values, without their keys,
        // in the map's iteration order.
        if (map != null && map.size() > 0) {
            Set<String> keys = map.keySet();
            for (String key : keys) {
                Object keyObject = key;
                Object valueObject = map.get(key);
                if ((keyObject instanceof String) && (valueObject instanceof String)) {
                    editJsonStrings.add(String.valueOf(map.get(key)));
                }
            }
        }
        return editJsonStrings;
    }

    private static SharedPreferences getSharedPreferences() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38532, new Class[0], SharedPreferences.class);
        if (result.isSupported) {
            return (SharedPreferences) result.result;
        }
        // Mode 0 is Context.MODE_PRIVATE. FoundationContextHolder.context must be set before the
        // first call, since it is dereferenced here.
        return FoundationContextHolder.context.getSharedPreferences(SP_NAME, 0);
    }

    public static void save(String id, String value) {
        if (PatchProxy.proxy(new Object[]{id, value}, null, changeQuickRedirect, true, 38533, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(id, value);
        // commit writes synchronously, so the value is persisted when save returns, at the cost of
        // blocking the calling thread.
        editor.commit();
    }
}
