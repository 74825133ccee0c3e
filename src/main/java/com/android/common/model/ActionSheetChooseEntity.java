/*
 * Wraps one action-sheet option: a display text, an optional payload of any type and a mutable
 * selection flag. Equality and hashing use only the text and the payload. Toggling isSelected
 * therefore never changes whether two options match or where one sits in a hash-based collection.
 */
package com.android.common.model;

import com.android.common.utils.HashCodeHelper;
import com.android.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

public class ActionSheetChooseEntity<T> implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 通用
     */
    public final String text;
    public boolean isSelected = false;
    /**
     * Mutable and part of hashCode, so changing it while the entity is a HashMap key or a HashSet
     * member leaves it filed under its old hash.
     */
    public T contentObj;

    public ActionSheetChooseEntity(String text) {
        this(text, null);
    }

    public ActionSheetChooseEntity(String text, T contentObj) {
        this.text = text;
        this.contentObj = contentObj;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 3592, new Class[]{Object.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean equal = false;
        AppMethodBeat.i(8643);
        if (o == null) {
            AppMethodBeat.o(8643);
            return false;
        } else if (getClass() != o.getClass()) {
            AppMethodBeat.o(8643);
            return false;
        } else {
            try {
                ActionSheetChooseEntity actionSheetChooseEntity = (ActionSheetChooseEntity) o;
                if (StringUtils.isEquals(this.text, actionSheetChooseEntity.text)) {
                    // Payloads match when both are null, or when this payload's equals accepts the
                    // other one.
                    if ((this.contentObj == null ? actionSheetChooseEntity.contentObj == null : this.contentObj.equals(actionSheetChooseEntity.contentObj)) || (this.contentObj == null && actionSheetChooseEntity.contentObj == null)) {
                        equal = true;
                    }
                }
                AppMethodBeat.o(8643);
                return equal;
            } catch (Exception e) {
                boolean superEquals = super.equals(o);
                AppMethodBeat.o(8643);
                return superEquals;
            }
        }
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3593, new Class[0]);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(8644);
        int hashCode = HashCodeHelper.getInstance().appendObj(this.text).appendObj(this.contentObj).getHashCode();
        AppMethodBeat.o(8644);
        return hashCode;
    }

    public T getContentObj() {
        return this.contentObj;
    }
}
