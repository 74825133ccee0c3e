/*
 * Holds the first-level tag models for one top-level title: normal models stored by key in
 * insertion order, plus one fixed model for the other group. getAllKeysData returns them as a new
 * ordered map with the other model last, included only once its counter is above zero.
 * doAllKeyModel goes through each first-level model and marks only the first of its second-level
 * groups to show the first title. It reads counts at the time of the call, so it needs to run
 * after all items and counts are in place.
 */
package ctrip.base.ui.gallery.gallerylist.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.LinkedHashMap;
import java.util.Map;

public class ImageSuperTagModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Map<String, ImageFirstTagModel> normalModelMap;

    private ImageFirstTagModel otherKeyModel;

    public ImageSuperTagModel(String superTitle, String title, String specialKey, String otherKey) {
        this.normalModelMap = new LinkedHashMap<>();
        // the "other" first-level group is titled with the other key
        this.otherKeyModel = new ImageFirstTagModel(superTitle, otherKey, specialKey, otherKey);
    }

    /**
     * Goes through the groups in getAllData order, setting the flag true on the first and false on
     * the rest. The flags land on the live group objects because getAllData returns them by
     * reference. Special or other groups that are empty are missing from that map, so their flags
     * stay as they were.
     */
    private void doAllKeyItem(String title, ImageFirstTagModel imageFirstTagModel) {
        if (PatchProxy.proxy(new Object[]{title, imageFirstTagModel}, this, changeQuickRedirect, false, 31838,
                new Class[]{String.class, ImageFirstTagModel.class}).isSupported) {
            return;
        }
        boolean isDoTitle = false;
        Map<String, ImageSecondTagModel> temp = imageFirstTagModel.getAllData();
        for (String key : temp.keySet()) {
            if (!isDoTitle) {
                temp.get(key).setShowFirstTitle(true);
                isDoTitle = true;
            } else {
                temp.get(key).setShowFirstTitle(false);
            }
        }
    }

    /**
     * The other model is handled only when its first-level counter, advanced by doCount, is above
     * zero, the same test getAllKeysData uses to include it.
     */
    public void doAllKeyModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31837, new Class[0]).isSupported) {
            return;
        }
        for (String title : normalModelMap.keySet()) {
            doAllKeyItem(title, normalModelMap.get(title));
        }
        if (otherKeyModel.getCount() > 0) {
            doAllKeyItem(otherKeyModel.getFirstTitle(), otherKeyModel);
        }
    }

    /**
     * If a normal key equals the other model's title, the other model replaces that entry in place
     * instead of being added last.
     */
    public Map<String, ImageFirstTagModel> getAllKeysData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31839, new Class[0]);
        if (result.isSupported) {
            return (Map) result.result;
        }
        Map<String, ImageFirstTagModel> temp = new LinkedHashMap<>();
        temp.putAll(normalModelMap);
        if (otherKeyModel.getCount() > 0) {
            temp.put(otherKeyModel.getFirstTitle(), otherKeyModel);
        }
        return temp;
    }

    /**
     * Counts the normal keys one by one, which gives the map's size; the other model is never
     * included.
     */
    public int getNorMalCount() {
        int count = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31840, new Class[0]);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        for (String key : normalModelMap.keySet()) {
            count++;
        }
        return count;
    }

    public ImageFirstTagModel getNormalModel(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 31836,
                new Class[]{String.class});
        if (result.isSupported) {
            return (ImageFirstTagModel) result.result;
        }
        return normalModelMap.get(key);
    }

    /**
     * Checks only the normal map; the other model's title does not count here.
     */
    public boolean isContainNormalFirstTagKey(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 31834,
                new Class[]{String.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (normalModelMap.keySet().contains(key)) {
            return true;
        }
        return false;
    }

    /**
     * Putting an existing key again replaces its model and keeps the key's original position.
     */
    public void setNormalModel(String key, ImageFirstTagModel imageFirstTagModel) {
        if (PatchProxy.proxy(new Object[]{key, imageFirstTagModel}, this, changeQuickRedirect, false, 31835,
                new Class[]{String.class, ImageFirstTagModel.class}).isSupported) {
            return;
        }
        normalModelMap.put(key, imageFirstTagModel);
    }

    public ImageFirstTagModel getOtherKeyModel() {
        return otherKeyModel;
    }
}
