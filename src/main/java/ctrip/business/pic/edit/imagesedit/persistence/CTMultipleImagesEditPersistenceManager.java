/*
 * Stores edit records (EditSaveImageInfo) as JSON strings keyed by their id, converting with
 * fastjson and handing storage to CTMultipleImagesEditPersistenceUtil. save serializes and writes,
 * and get and getAll read and parse. delete removes the record, then deletes the two image files
 * it referenced on a background thread. Parse failures are printed and turned into null, so
 * callers of get and getAll must handle null records.
 */
package ctrip.business.pic.edit.imagesedit.persistence;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 图片编辑保存管理器
 * <p>
 * 这个类主要用于管理图片编辑过程中的数据保存和删除操作。
 * 它提供了保存、获取、删除图片编辑数据的方法，并处理了相关的文件操作。
 * <p>
 * @ProguardKeep 注解表示这个类需要被 ProGuard 保留，以防止代码混淆后导致的问题。
 * <p>
 */
@ProguardKeep
public class CTMultipleImagesEditPersistenceManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The record is read before removal because its file paths are still needed after the
     * preference entry is gone. If the id has no entry or its JSON fails to parse, imageInfo ends
     * up null and no files are touched.
     */
    public static void delete(String id) {
        if (PatchProxy.proxy(new Object[]{id}, null, changeQuickRedirect, true, 38527, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 先读取记录，删除后再清理其关联的图片文件
        final EditSaveImageInfo imageInfo = jsonString2Object(CTMultipleImagesEditPersistenceUtil.get(id));
        // The preference entry is removed synchronously before file cleanup is queued, so a get
        // right after delete already finds nothing.
        CTMultipleImagesEditPersistenceUtil.delete(id);
        // File deletion runs off the calling thread and may finish after delete returns; imageInfo
        // is final so the anonymous Runnable can capture it.
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38531, new Class[0], Void.TYPE).isSupported || imageInfo == null) {
                    return;
                }
                // Removes both the synthesized output image and the saved image path recorded for
                // this id.
                FileUtil.delFile(imageInfo.syntheticImagePath);
                FileUtil.delFile(imageInfo.imagePath);
            }
        });
    }

    public static EditSaveImageInfo get(String id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, null, changeQuickRedirect, true, 38526, new Class[]{String.class}, EditSaveImageInfo.class);
        if (result.isSupported) {
            return (EditSaveImageInfo) result.result;
        }
        // Returns null when no entry exists for id or when its JSON cannot be parsed.
        return jsonString2Object(CTMultipleImagesEditPersistenceUtil.get(id));
    }

    public static ArrayList<EditSaveImageInfo> getAll() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38528, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // Adds one entry per stored string value, in the order the preferences map yields them. A
        // value that fails to parse becomes a null element rather than being skipped, so the list
        // size equals the number of stored strings.
        ArrayList<EditSaveImageInfo> imageInfos = new ArrayList<>();
        ArrayList<String> jsonStrings = CTMultipleImagesEditPersistenceUtil.getAll();
        Iterator<String> it = jsonStrings.iterator();
        while (it.hasNext()) {
            String jsonString = it.next();
            imageInfos.add(jsonString2Object(jsonString));
        }
        return imageInfos;
    }

    private static EditSaveImageInfo jsonString2Object(String jsonString) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonString}, null, changeQuickRedirect, true, 38529, new Class[]{String.class}, EditSaveImageInfo.class);
        if (proxyResult.isSupported) {
            return (EditSaveImageInfo) proxyResult.result;
        }
        try {
            // Any Exception from fastjson is caught here and mapped to null, so parse exceptions
            // do not propagate to get, getAll or delete.
            return (EditSaveImageInfo) JSON.parseObject(jsonString, EditSaveImageInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            StringBuilder sb = new StringBuilder();
            sb.append(e.getMessage());
            sb.append(" && ");
            sb.append(e.getClass());
            return null;
        }
    }

    private static String object2JsonString(EditSaveImageInfo editData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{editData}, null, changeQuickRedirect, true, 38530, new Class[]{EditSaveImageInfo.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = null;
        try {
            // If serialization throws, result stays null, and save then passes null as the value
            // for the id.
            result = JSON.toJSONString(editData);
        } catch (Exception e) {
            e.printStackTrace();
            StringBuilder sb = new StringBuilder();
            sb.append(e.getMessage());
            sb.append(" && ");
            sb.append(e.getClass());
        }
        TextUtils.isEmpty(result);
        return result;
    }

    public static void save(EditSaveImageInfo editData) {
        if (PatchProxy.proxy(new Object[]{editData}, null, changeQuickRedirect, true, 38525, new Class[]{EditSaveImageInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        String jsonString = object2JsonString(editData);
        // editData.id is the storage key, so saving again with the same id overwrites the earlier
        // record. If serialization returned null, putString receives null, which SharedPreferences
        // treats as removing the key.
        CTMultipleImagesEditPersistenceUtil.save(editData.id, jsonString);
    }
}
