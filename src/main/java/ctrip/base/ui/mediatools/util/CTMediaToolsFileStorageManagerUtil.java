/*
 * Builds the media tools working directory as the shared media path plus a component folder. The
 * trailing separator lets callers append a business subfolder name directly, e.g. base +
 * "/component/" + name.
 */
package ctrip.base.ui.mediatools.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.filestorage.inner.CTFileStorageUtil;

import java.io.File;

public class CTMediaToolsFileStorageManagerUtil {
    /**媒资组件主目录。路径最后带/，可拼接业务目录名称子目录*/
    public static String getTempMediaPath() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34185, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return CTFileStorageUtil.INSTANCE.getMediaPath() + File.separator
                + "component" + File.separator;
    }
    /**
     * Static hook handed to the PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
