/*
 * Downloads a file named by a URL into the app's external cache directory on a background thread,
 * and records success in a boolean Storage entry keyed by the URL. downloadAsync stores the URL in
 * cacheUrl, takes the file name from the text after the last slash and starts a thread that runs
 * download. download clears the flag, streams the response to disk, then sets or clears the flag
 * through markCached or markFailed. isCached needs both the flag and the file, while
 * getCachedFilePath checks only the file.
 */
package com.ctrip.minotro.aphone.update;

import android.content.Context;

import com.android.common.app.FEbkBaseApplicationImpl;
import com.android.common.utils.ExternalStorage;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CacheHelper {
    /**
     * Robust patch hook: each method first passes its arguments to PatchProxy, and when the result
     * reports isSupported it returns the patched result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context context;
    private String cacheUrl;

    public CacheHelper(Context context) {
        this.context = context;
    }

    private void download(String url, String cacheDir, String cacheFileName) {
        if (PatchProxy.proxy(new Object[]{url, cacheDir, cacheFileName}, this, changeQuickRedirect, false, 13871, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clear the cached flag until the download completes
        Storage.putBoolean(context, url, false);
        InputStream in = null;
        FileOutputStream out = null;
        try {
            if (StringUtils.isNotNullString(cacheDir)) {
                cacheDir = ExternalStorage.getExternalCachePath(FEbkBaseApplicationImpl.mContext);
            }
            URL urlcon = new URL(url);
            HttpURLConnection urlConnection = (HttpURLConnection) urlcon.openConnection();
            urlConnection.connect();
            in = urlConnection.getInputStream();
            File file = new File(cacheDir, cacheFileName);
            if (file.exists()) {
                file.delete();
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int length = 0;
            // Copies in 1 KB chunks until read returns -1 at end of stream, so the flag is set
            // only after the whole body is on disk.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            markCached(file.getAbsolutePath());
        } catch (Exception e) {
            Logger.d(e);
            markFailed();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    Logger.d(e);
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    Logger.d(e);
                }
            }
        }
    }

    /**
     * Returns the absolute path of the cached file for url, or the empty string when no such file
     * exists. It does not consult the Storage flag, so it can return a file that is still being
     * written.
     */
    public static String getCachedFilePath(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 13869, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String cacheDir = ExternalStorage.getExternalCachePath(FEbkBaseApplicationImpl.mContext);
        // The file name is the text after the last slash, so "x/y/app.apk" gives "app.apk". With
        // no slash, lastIndexOf returns -1 and the whole URL is used.
        String cacheFileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        File file = new File(cacheDir, cacheFileName);
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        return "";
    }

    /**
     * Sets the flag under cacheUrl, the URL last passed to downloadAsync on this instance, and not
     * under the path it receives.
     */
    private void markCached(String filePath) {
        if (PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 13872, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Storage.putBoolean(context, cacheUrl, true);
    }

    private void markFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13873, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Storage.putBoolean(context, cacheUrl, false);
    }

    /**
     * True only when a completed download set the URL's Storage flag and the derived file still
     * exists in the cache directory. A null or empty URL gives false.
     */
    public static boolean isCached(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 13868, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (StringUtils.isEmptyOrNull(url)) {
            return false;
        }
        String cacheDir = ExternalStorage.getExternalCachePath(FEbkBaseApplicationImpl.mContext);
        String cacheFileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        File file = new File(cacheDir, cacheFileName);
        return Storage.getBoolean(EbkAppGlobal.getApplicationContext(), url, false) && file.exists();
    }

    /**
     * Returns false for a null or blank URL. Otherwise it starts the download thread and returns
     * true at once, before the download has finished or succeeded.
     */
    public boolean downloadAsync(final String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this,
                changeQuickRedirect,
                false, 13870, new Class[]{String.class},
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (StringUtils.isNullOrWhiteSpace(url)) {
            return false;
        }
        // cacheUrl must be set before the thread starts, because markCached and markFailed read
        // this field rather than the url argument.
        cacheUrl = url;
        final String cachePath = ExternalStorage.getExternalCachePath(FEbkBaseApplicationImpl.mContext);
        final String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        new Thread() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13875, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                download(url, cachePath, fileName);
            }
        }.start();
        return true;
    }
}
