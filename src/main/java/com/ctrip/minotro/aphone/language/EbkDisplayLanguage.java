/*
 * Holds one display-language entry, with an icon name, a display name and an index, as a value
 * that can be serialized and cloned. clone delegates to cloneLanguage, which uses Object.clone to
 * copy all three fields into a new object. A hot patch can replace either step through PatchProxy.
 */
package com.ctrip.minotro.aphone.language;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

public class EbkDisplayLanguage implements Serializable, Cloneable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A fixed serialVersionUID lets serialized instances be read back as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 8215083937417349705L;
    public String countryIconName;
    public String displayName;
    public int index;

    public EbkDisplayLanguage() {
    }

    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7585, new Class[0]);
        // Delegating keeps one copy path, so a patch on cloneLanguage also changes what clone
        // returns.
        return proxyResult.isSupported ? proxyResult.result : this.cloneLanguage();
    }

    public EbkDisplayLanguage cloneLanguage() throws CloneNotSupportedException {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean isStatic = false;
        Class[] paramTypes = new Class[0];
        PatchProxyResult proxyResult = PatchProxy.proxy(args, this, redirect, isStatic, 7584, paramTypes);
        if (proxyResult.isSupported) {
            return (EbkDisplayLanguage)proxyResult.result;
        } else {
            AppMethodBeat.i(4206);
            // Object.clone succeeds only because the class implements Cloneable; the fields are
            // String and int values, which the copy shares or copies directly.
            EbkDisplayLanguage rs = (EbkDisplayLanguage)super.clone();
            AppMethodBeat.o(4206);
            return rs;
        }
    }
}
