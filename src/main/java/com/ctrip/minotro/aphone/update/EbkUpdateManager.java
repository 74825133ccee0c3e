/*
 * Keeps one process-wide manager that owns an UpdateHelper built from the application context and
 * passes React Native download requests on to it. The nested holder class is initialized only when
 * getInstance first reads it, so the helper is created then, once, under the JVM's
 * class-initialization lock.
 */
package com.ctrip.minotro.aphone.update;

import com.ctrip.minotro.aphone.EbkApplicationImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class EbkUpdateManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private UpdateHelper updateHelper;

    /**
     * 单例模式.
     *
     * @return
     */
    public static EbkUpdateManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 单例模式.
     */
    public static final class InstanceHolder {
        static final EbkUpdateManager instance;

        static {
            AppMethodBeat.i(4769);
            instance = new EbkUpdateManager();
            AppMethodBeat.o(4769);
        }

        private InstanceHolder() {}
    }

    private EbkUpdateManager() {
        AppMethodBeat.i(4767);
        updateHelper = new UpdateHelper(EbkApplicationImpl.getContext());
        AppMethodBeat.o(4767);
    }

    public void downloadFromReactNative(String url, boolean isApplyPatch) {
        // If a loaded Robust patch takes over this method, isSupported is true and the body is
        // skipped; the boolean is boxed as a Byte of 1 or 0 to fit the argument array.
        if (PatchProxy.proxy(new Object[]{url, new Byte(isApplyPatch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 10023, new Class[]{String.class, boolean.class}).isSupported)
            return;
        AppMethodBeat.i(4784);
        if (updateHelper != null) {
            updateHelper.handleDownloadFromReactNative(url, isApplyPatch);
        }
        AppMethodBeat.o(4784);
    }
}
