/*
 * Groups the second-level tag models under one first-level title: one special group, one other
 * group, and normal groups stored by key in insertion order. getAllData assembles them into a new
 * ordered map with the special group first, the normal groups next and the other group last, and
 * leaves out the special or other group while it has no items. The first-level count is a separate
 * counter that only doCount or setCount changes; adding items to the groups does not change it.
 */
package ctrip.base.ui.gallery.gallerylist.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.LinkedHashMap;
import java.util.Map;

public class ImageFirstTagModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String firstTitle;

    private String superTitle;

    private int count;

    private ImageSecondTagModel specialSecondTagModel;

    private ImageSecondTagModel otherSecondTagModel;

    private Map<String, ImageSecondTagModel> normalTagModelMap;

    /**
     * Both fixed groups take title as their first title, and the special and other keys become
     * their second titles, which getAllData uses as map keys.
     */
    public ImageFirstTagModel(String superTitle, String title, String specialKey, String otherKey) {
        this.otherSecondTagModel = new ImageSecondTagModel(title, otherKey);
        this.specialSecondTagModel = new ImageSecondTagModel(title, specialKey);
        this.normalTagModelMap = new LinkedHashMap<>();
        this.superTitle = superTitle;
        this.firstTitle = title;
    }

    /**
     * Builds a new map on each call, but its values are the live group objects. When a normal key
     * equals the special or other key, the later put replaces that entry's value without moving
     * it. For example, a normal group keyed like the other key is replaced by the other group in
     * the normal group's slot rather than appearing last.
     */
    public LinkedHashMap<String, ImageSecondTagModel> getAllData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31832, new Class[0]);
        if (result.isSupported) {
            return (LinkedHashMap) result.result;
        }
        LinkedHashMap<String, ImageSecondTagModel> temp = new LinkedHashMap<>();
        if (specialSecondTagModel.getCount() > 0) {
            temp.put(specialSecondTagModel.getSecondTitle(), specialSecondTagModel);
        }
        temp.putAll(normalTagModelMap);
        if (otherSecondTagModel.getCount() > 0) {
            temp.put(otherSecondTagModel.getSecondTitle(), otherSecondTagModel);
        }
        return temp;
    }

    public ImageSecondTagModel getNormalSecondTagModel(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 31830,
                new Class[]{String.class});
        if (result.isSupported) {
            return (ImageSecondTagModel) result.result;
        }
        return normalTagModelMap.get(key);
    }

    /**
     * Checks only the normal groups; the special and other keys do not count here.
     */
    public boolean isContainNormalTagKey(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 31829,
                new Class[]{String.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (normalTagModelMap.keySet().contains(key)) {
            return true;
        }
        return false;
    }

    /**
     * Putting an existing key again replaces its group but keeps the key's original position.
     */
    public void setNormalSecondTagModel(String key, ImageSecondTagModel imageSecondTagModel) {
        if (PatchProxy.proxy(new Object[]{key, imageSecondTagModel}, this, changeQuickRedirect, false, 31831,
                new Class[]{String.class, ImageSecondTagModel.class}).isSupported) {
            return;
        }
        normalTagModelMap.put(key, imageSecondTagModel);
    }

    /**
     * Adds one to the first-level counter; nothing here ties that counter to the item counts of
     * the groups.
     */
    public void doCount() {
        this.count++;
    }

    public int getCount() {
        return count;
    }

    public String getFirstTitle() {
        return firstTitle;
    }

    public ImageSecondTagModel getOtherSecondTagModel() {
        return otherSecondTagModel;
    }

    public ImageSecondTagModel getSpecialSecondTagModel() {
        return specialSecondTagModel;
    }

    public String getSuperTitle() {
        return superTitle;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
