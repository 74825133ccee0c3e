/*
 * Models a home-page tab or grid entry, with its unread count, corner mark, icon and link. Two
 * items count as the same tab when their names match: equals and hashCode both use name alone, so
 * renaming an item already held in a set or used as a map key breaks lookups. cloneItem makes a
 * shallow field copy, and clone delegates to it.
 */
package com.ctrip.minotro.aphone.ui.home.model;

import com.android.common.utils.HashCodeHelper;
import com.android.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class IndexTabItem implements Cloneable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String key;
    public String name = "";
    public CornerMarkType cornerMarkType;
    public String cornerText;
    public int unCount;
    public int displayMode = 0;
    public boolean disappear;
    public int category = -1;

    public boolean hideGrid;
    public String iconUrl;
    public int iconRes;
    public String urlSchema;
    public boolean updateFromServer;//是否由服务端更新
    public long lastClickTime = 0;
    public String moduleName;
    public boolean isPermission;

    /**
     * Examples: 150 gives "99+", 7 gives "7", and 0 or any negative count gives "", which means no
     * badge text.
     */
    public String getDisplayUnCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8729, new Class[0]);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(3164);
        String result;
        if (unCount > 99) {
            result = "99+";
        } else {
            result = unCount <= 0 ? "" : String.valueOf(unCount);
        }
        AppMethodBeat.o(3164);
        return result;
    }

    //重写equals 和hashcode 方法，用来判断两个tab 是否一样，是根据 name字段来判断
    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 8730, new Class[]{Object.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(3171);
        if (o == null) {
            AppMethodBeat.o(3171);
            return false;
        }
        // Comparing exact classes means a subclass instance never equals an IndexTabItem.
        if (getClass() != o.getClass()) {
            AppMethodBeat.o(3171);
            return false;
        } else {
            // Only this item's name is passed through changeNull; the other item's name is
            // compared as it is, so a null name there never matches, because String.equals(null)
            // is false.
            boolean result = StringUtils.changeNull(name).equals(((IndexTabItem) o).name);
            AppMethodBeat.o(3171);
            return result;
        }

    }

    @Override
    public int hashCode() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8731, new Class[0]);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        AppMethodBeat.i(3176);
        // The hash uses only name so that it stays consistent with equals.
        int result = HashCodeHelper.getInstance().appendObj(name).getHashCode();
        AppMethodBeat.o(3176);
        return result;
    }

    /**
     * 克隆方法
     */
    public IndexTabItem cloneItem() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8732, new Class[0]);
        if (proxyResult.isSupported) {
            return (IndexTabItem) proxyResult.result;
        }
        AppMethodBeat.i(3181);
        IndexTabItem clone = null;
        try {
            // Object.clone copies the field values, so reference fields such as cornerMarkType are
            // shared with the original.
            clone = (IndexTabItem) super.clone();

        } catch (Exception e) {
            Logger.d(e);
            // If copying fails, a default item is returned instead of a copy, so none of the
            // original's fields carry over.
            clone = new IndexTabItem();
            AppMethodBeat.o(3181);
            return clone;
        }
        AppMethodBeat.o(3181);
        return clone;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8733, new Class[0]);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }

        // There is no recursion here: cloneItem calls Object.clone through super, not this
        // override.
        return cloneItem();
    }
}
