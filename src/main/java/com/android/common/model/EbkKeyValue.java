/*
 * Pairs a CharSequence key with a value of any type and treats the key alone as identity. equals
 * and hashCode both look only at the key, so two pairs with the same key but different values are
 * equal and share a hash. copy goes through create, and clone returns copy, so both produce a new
 * pair holding the same key and value references.
 */
package com.android.common.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class EbkKeyValue<T> implements Cloneable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CharSequence key;
    public final T value;

    public EbkKeyValue(CharSequence key, T value) {
        this.key = key;
        this.value = value;
    }

    public static <V> EbkKeyValue<V> create(CharSequence key, V value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, null, changeQuickRedirect, true, 3607, new Class[]{CharSequence.class, Object.class});
        if (result.isSupported) {
            return (EbkKeyValue) result.result;
        }
        AppMethodBeat.i(8654);
        EbkKeyValue<V> ebkKeyValue = new EbkKeyValue<>(key, value);
        AppMethodBeat.o(8654);
        return ebkKeyValue;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3608, new Class[0]);
        if (result.isSupported) {
            return result.result;
        }
        return copy();
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 3603, new Class[]{Object.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(8650);
        if (this == obj) {
            AppMethodBeat.o(8650);
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            AppMethodBeat.o(8650);
            return false;
        } else {
            EbkKeyValue<?> keyValue = (EbkKeyValue<?>) obj;
            CharSequence ownKey = this.key;
            CharSequence otherKey = keyValue.key;
            // Two null keys match; otherwise the key's own equals decides, so a String key and a
            // StringBuilder with the same characters are not equal. The value is never compared:
            // ("city", 1) equals ("city", 2).
            if (ownKey == null) {
                if (otherKey != null) {
                    AppMethodBeat.o(8650);
                    return false;
                }
            } else if (!ownKey.equals(otherKey)) {
                AppMethodBeat.o(8650);
                return false;
            }
            AppMethodBeat.o(8650);
            return true;
        }
    }

    public String getValueStr() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3602, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(8649);
        T t = this.value;
        // A null value yields null, not the text "null".
        String valueStr = t == null ? null : t.toString();
        AppMethodBeat.o(8649);
        return valueStr;
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3604, new Class[0]);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(8651);
        CharSequence ownKey = this.key;
        // Hashing only the key keeps hashCode consistent with equals, and a null key hashes to 0.
        // In a HashSet, a later pair whose key is already present is therefore rejected as a
        // duplicate.
        int hashCode = ownKey != null ? ownKey.hashCode() : 0;
        AppMethodBeat.o(8651);
        return hashCode;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3605, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(8652);
        // For key "city" and value 3 this builds EbkKeyValue{key='city', value=3}; a null key or
        // value prints as null.
        StringBuilder sb = new StringBuilder();
        sb.append("EbkKeyValue{");
        sb.append("key='");
        sb.append(this.key);
        sb.append('\'');
        sb.append(", value=");
        sb.append(this.value);
        sb.append('}');
        String text = sb.toString();
        AppMethodBeat.o(8652);
        return text;
    }

    public EbkKeyValue<T> copy() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3606, new Class[0]);
        if (result.isSupported) {
            return (EbkKeyValue) result.result;
        }
        AppMethodBeat.i(8653);
        // The new pair shares the key and value objects with this one; neither is duplicated.
        EbkKeyValue<T> duplicate = create(this.key, this.value);
        AppMethodBeat.o(8653);
        return duplicate;
    }
}
