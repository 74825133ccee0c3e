/*
 * Reads the "newLogin" flag from the "EBKNewLoginConfig" stored config and reports whether it is
 * on, treating a missing value or any lookup failure as off.
 */
package com.ctrip.minotro.common.storage.configs;

import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ConfigNewLogin {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isNewLoginEnabled() {
        // Robust hotfix hook: a loaded patch may replace this method
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10787, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(2974);
        Boolean aBoolean;
        try {
            // A stored value that is not a Boolean throws ClassCastException here, which the catch
            // turns into false.
            aBoolean = (Boolean) Storage.getConfigValue("EBKNewLoginConfig", "newLogin");
        } catch (Exception e) {
            e.printStackTrace();
            // The exit marker must match the entry marker before this early return.
            AppMethodBeat.o(2974);
            return false;
        }
        AppMethodBeat.o(2974);
        // A missing flag (null) counts as disabled.
        return aBoolean == null ? false : aBoolean;
    }
}
