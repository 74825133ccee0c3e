/*
 * Storage policy for apk downloads: files go under DOWNLOAD_DIR with a name derived from the URL's
 * MD5 and an .apk extension, and expired snapshots are cleared before a download.
 */
package ctrip.business.filedownloader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.business.filedownloader.utils.Utils;

import java.util.List;

public class ApkTypePolicy extends FileTypePolicy {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String APK = "apk";

    @Override
    public String getType() {
        return APK;
    }

    @Override
    public String generateFilePath(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 38679,
                new Class[]{String.class});
        if (proxyResult.isSupported)
            return (String) proxyResult.result;
        // The path depends only on the URL, so repeated downloads of one URL resolve to the same
        // file.
        return DOWNLOAD_DIR + Utils.md5(url) + ".apk";
    }

    @Override
    public void dealPreDownload(List<CallSnapshot> expiredSnapshots, FileDownloader downloader) {
        if (PatchProxy.proxy(new Object[]{expiredSnapshots, downloader}, this, changeQuickRedirect, false, 38680,
                new Class[]{List.class, FileDownloader.class}).isSupported) return;
        // Each expired call is cleared by its key; an empty list does nothing.
        for (CallSnapshot snapshot : expiredSnapshots) {
            downloader.clearCall(snapshot.getKey());
        }
    }
}
