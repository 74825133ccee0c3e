/*
 * Adapts the IM bridge's file-download helper to the shared FileDownloader singleton, using the
 * remote URL src both as the download URL and as the key that identifies the job. downloadFile
 * builds a ChatFilePolicy from src, the file name and the cache flag to choose where the file
 * lands. It enqueues a config with the expected remote size and relays error, success and progress
 * events to the caller's callback when one was given. cancelFileDownload and isFileDownloading
 * find the job again by that same src string. generateFilePath builds a fresh policy from the same
 * three inputs, so it returns what the policy computes for those arguments.
 */
package ctrip.android.chat.helper.filedownload;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imbridge.callback.CTIMDownloadCallback;
import ctrip.android.imbridge.helper.CTIMFileDownloadHelper;
import ctrip.business.filedownloader.DefaultDownloadConfig;
import ctrip.business.filedownloader.DownloadCallback;
import ctrip.business.filedownloader.DownloadException;
import ctrip.business.filedownloader.FileDownloader;

public class ChatFileDownloader extends CTIMFileDownloadHelper {
    /**
     * Patch hook passed to every PatchProxy check in this class; when a check reports isSupported,
     * the method returns early, with the patch's result where there is one, instead of running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void cancelFileDownload(String src) {
        if (PatchProxy.proxy(new Object[]{src}, this, changeQuickRedirect, false, 15938, new Class[]{String.class}).isSupported) {
            return;
        }
        // AppMethodBeat.i and AppMethodBeat.o bracket the real work for method tracing, and each i
        // must be matched by an o with the same id before the method returns.
        AppMethodBeat.i(7241);
        // Cancels by key, and downloadFile sets the key to src, so the caller must pass exactly
        // the same URL string used to start the download.
        FileDownloader.getInstance().cancelCall(src);
        AppMethodBeat.o(7241);
    }

    @Override
    public void downloadFile(String src, String fileName, long fileSize, boolean cacheFile, final CTIMDownloadCallback callback) {
        // The boolean reaches the patch as a Byte of 1 or 0 and the long as a boxed Long, while
        // the Class array still declares the primitive types.
        if (PatchProxy.proxy(new Object[]{src, fileName, new Long(fileSize), new Byte(cacheFile ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 15937, new Class[]{String.class, String.class, Long.TYPE, Boolean.TYPE, CTIMDownloadCallback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7235);
        // The policy fixes the stored file name and folder from these three inputs;
        // generateFilePath rebuilds the same policy to predict the path.
        ChatFilePolicy fileTypePolicy = new ChatFilePolicy(src, fileName, cacheFile);
        // The config also carries fileSize as the expected remote size and src as the key that
        // cancelCall and getStatus match on later.
        FileDownloader.getInstance().enqueue(new DefaultDownloadConfig.Builder().setFileTypePolicy(fileTypePolicy).setUrl(src).setCallback(new DownloadCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onError(DownloadException e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 15943, new Class[]{DownloadException.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7253);
                CTIMDownloadCallback cTIMDownloadCallback = callback;
                // callback may be null; each event checks it first, so a null callback still
                // downloads the file and simply drops the events.
                if (cTIMDownloadCallback != null) {
                    cTIMDownloadCallback.onError(e);
                }
                AppMethodBeat.o(7253);
            }

            @Override
            public void onSuccess(String filePath) {
                if (PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 15942, new Class[]{String.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7242);
                CTIMDownloadCallback cTIMDownloadCallback = callback;
                if (cTIMDownloadCallback != null) {
                    cTIMDownloadCallback.onSuccess(filePath);
                }
                AppMethodBeat.o(7242);
            }

            @Override
            public void onProgress(long current, long total) {
                if (PatchProxy.proxy(new Object[]{new Long(current), new Long(total)}, this, changeQuickRedirect, false, 15941, new Class[]{Long.TYPE, Long.TYPE}).isSupported) {
                    return;
                }
                AppMethodBeat.i(7233);
                CTIMDownloadCallback cTIMDownloadCallback = callback;
                if (cTIMDownloadCallback != null) {
                    cTIMDownloadCallback.onProgress(current, total);
                }
                AppMethodBeat.o(7233);
            }
        }).setRemoteSize(fileSize).setKey(src).build());
        AppMethodBeat.o(7235);
    }

    @Override
    public String generateFilePath(String fileName, String src, boolean cacheFile) {
        Object[] objArr = {fileName, src, new Byte(cacheFile ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 15940, new Class[]{String.class, String.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(7261);
        // Building a policy just to ask for the path also creates the target folder if it is
        // missing, through checkFileExists.
        String generateFilePath = new ChatFilePolicy(src, fileName, cacheFile).generateFilePath(src);
        AppMethodBeat.o(7261);
        return generateFilePath;
    }

    @Override
    public boolean isFileDownloading(String src) {
        Object[] objArr = {src};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 15939, new Class[]{String.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppMethodBeat.i(7251);
        boolean downloading = false;
        // Only a status of exactly 1 counts as downloading; any other value the downloader returns
        // for this key gives false.
        if (FileDownloader.getInstance().getStatus(src) == 1) {
            downloading = true;
        }
        AppMethodBeat.o(7251);
        return downloading;
    }
}
