/*
 * Turns a local file path into a Uri that can be passed to other apps. It first asks FileProvider
 * for a content URI under the authority made of the package name plus .sysharefileprovider. If
 * that throws, it falls back to FileUtil.getFileUri. The constructor is package-private, and
 * callers in this package use the static getUriByFilePath.
 */
package ctrip.business.systemshare;

import android.net.Uri;

import androidx.core.content.FileProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.FileUtil;

import java.io.File;

public class ShareFileUri {
    public static ChangeQuickRedirect changeQuickRedirect;

    ShareFileUri() {
    }

    /**
     * Reached only after the FileProvider lookup has thrown; the Uri comes from
     * FileUtil.getFileUri without the share authority.
     */
    private static Uri getCommonUriByFilePath(String filePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 42140, new Class[]{String.class});
        if (result.isSupported) {
            return (Uri) result.result;
        }
        return FileUtil.getFileUri(new File(filePath));
    }

    private static Uri getSyUriByFilePath(String filePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 42139, new Class[]{String.class});
        if (result.isSupported) {
            return (Uri) result.result;
        }
        File file = new File(filePath);
        // FileProvider throws IllegalArgumentException when the file lies outside the paths
        // configured for this authority; getUriByFilePath catches that.
        return FileProvider.getUriForFile(FoundationContextHolder.context, FoundationContextHolder.context.getPackageName() + ".sysharefileprovider", file);
    }

    /**
     * Used by CTSystemShare.openSystemShare on the downloaded file. An exception from the provider
     * is caught here, but one thrown by the fallback propagates to the caller.
     */
    static Uri getUriByFilePath(String filePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 42138, new Class[]{String.class});
        if (result.isSupported) {
            return (Uri) result.result;
        }
        try {
            return getSyUriByFilePath(filePath);
        } catch (Exception e) {
            // fall back to the common file uri when the share provider cannot serve the path
            e.printStackTrace();
            return getCommonUriByFilePath(filePath);
        }
    }
}
