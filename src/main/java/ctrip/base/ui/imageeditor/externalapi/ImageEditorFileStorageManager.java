/*
 * Supplies the two storage directories the image editor uses, both taken from the shared
 * foundation storage utilities rather than from the host config.
 */
package ctrip.base.ui.imageeditor.externalapi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.filestorage.inner.CTCacheStorageUtil;
import ctrip.foundation.filestorage.inner.CTFileStorageUtil;

import java.io.File;

public class ImageEditorFileStorageManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getTempMediaPath() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32169, new Class[0]);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Appends a component subdirectory with a trailing separator so callers can add a file
        // name directly; for example, a media path /data/media gives /data/media/component/.
        return CTFileStorageUtil.INSTANCE.getMediaPath() + File.separator + "component" + File.separator;
    }

    public static String getEditorDownLoadResourceDirPath() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32170, new Class[0]);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return CTCacheStorageUtil.getInstance().getVideoEditorCachePath();
    }
}
