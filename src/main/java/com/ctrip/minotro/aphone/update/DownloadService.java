/*
 * Downloads a file from a URL given in an Intent into a local file on the IntentService worker
 * thread, and reports progress, completion or failure as local broadcasts. Callers start the
 * service with URL, store-path and filename extras, and onHandleIntent streams the response body
 * into the file. Each status goes out through postBroadcast, with its payload under the
 * broadcast-data extra. Listeners register with the filter from createDownloadFilter to receive
 * all three actions. Every method first asks PatchProxy and returns at once, without running its
 * own body, when the result reports the call as supported.
 */
package com.ctrip.minotro.aphone.update;

import android.app.IntentService;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.common.utils.ExternalStorage;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.EbkApplicationImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadService extends IntentService {
    /**
     * Passed to every PatchProxy.proxy call in this class to decide whether a method body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //==================EXTRA_VARIABLES========================
    final static String extraUrl = "EXTRA_URL";
    final static String extraStorePath = "EXTRA_STORE_PATH";
    final static String extraStoreFilename = "EXTRA_STORE_FILENAME";
    final static String extraStatus = "EXTRA_STATUS";
    /**
     * Key under which postBroadcast stores each payload: an Integer percent for progress, a String
     * error text for failure, and null on completion.
     */
    final static String extraBroadcastData = "EXTRA_BROADCAST_DATA";
    //==================ACTION========================
    final static String actionDownloadProgressChanged = "com.ctrip.minotro.aphone.updateViews.DOWNLOAD_PROGRESS_CHANGED";
    final static String actionDownloadFailed = "com.ctrip.minotro.aphone.updateViews.DOWNLOAD_FAILED";
    final static String actionDownloadCompleted = "com.ctrip.minotro.aphone.updateViews.DOWNLOAD_COMPLETED";
    /**
     * Last percent already broadcast; onHandleIntent resets it to 0 for each download so that only
     * increases are posted.
     */
    private int progress;

    private LocalBroadcastManager broadcastManager;

    public DownloadService() {
        super("DownloadService");

        AppMethodBeat.i(4771);
        // Obtained once per service instance; every broadcast goes through it, so only receivers
        // registered with the same local manager hear them.
        broadcastManager = LocalBroadcastManager.getInstance(EbkApplicationImpl.getContext());
        AppMethodBeat.o(4771);
    }

    /**
     * IntentFilter for Download Service
     */
    static IntentFilter createDownloadFilter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10019, new Class[0]);
        if (result.isSupported) {
            return (IntentFilter) result.result;
        }
        AppMethodBeat.i(4781);
        // Collects all three download actions so that one receiver can handle progress, failure
        // and completion.
        IntentFilter downloadFilter = new IntentFilter();
        downloadFilter.addAction(actionDownloadProgressChanged);
        downloadFilter.addAction(actionDownloadFailed);
        downloadFilter.addAction(actionDownloadCompleted);
        AppMethodBeat.o(4781);
        return downloadFilter;
    }

    /**
     * 广播.
     *
     * @param action
     */
    private void postBroadcast(String action, Serializable data) {
        if (PatchProxy.proxy(new Object[]{action, data}, this, changeQuickRedirect, false, 10022,
                new Class[]{String.class, Serializable.class}).isSupported)
            return;
        AppMethodBeat.i(4853);
        try {
            Intent intent = new Intent(action);
            // The data argument may be null, as for the completed action; any exception while
            // sending is logged and not rethrown.
            intent.putExtra(extraBroadcastData, data);
            broadcastManager.sendBroadcast(intent);
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(4853);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10020, new Class[0]).isSupported)
            return;
        AppMethodBeat.i(4789);
        super.onDestroy();
        Logger.d("onDestroy");
        AppMethodBeat.o(4789);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 10021,
                new Class[]{Intent.class}).isSupported)
            return;
        AppMethodBeat.i(4841);
        String urlString = intent.getStringExtra(extraUrl);
        String path = intent.getStringExtra(extraStorePath);
        String filename = intent.getStringExtra(extraStoreFilename);

        InputStream is = null;
        FileOutputStream fos = null;

        try {
            // A null or empty store path falls back to the app's external cache directory; the
            // filename has no such fallback.
            if (!StringUtils.isNotNullString(path)) {
                path = ExternalStorage.getExternalCachePath(getApplicationContext());
            }

            URL url = new URL(urlString);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();

            // Content length from the response header, used only as the denominator for the
            // percent.
            int fileSize = urlConnection.getContentLength();

            is = urlConnection.getInputStream();
            File file = new File(path, filename);
            // Any earlier file at the target is removed before a new output stream is opened on
            // it.
            if (file.exists()) {
                file.delete();
            }

            int filePos = 0;
            byte[] buffer = new byte[1024];
            int numRead;
            fos = new FileOutputStream(file);

            progress = 0;

            while (true) {
                numRead = is.read(buffer);
                filePos += numRead;
                // With fileSize 2048, the first 1024-byte read gives filePos 1024, so precent is
                // 50; since 50 is greater than progress 0, 50 is broadcast and then stored.
                int precent = (int) (((double) filePos / (double) fileSize) * 100.0D);
                if (precent > progress) {
                    postBroadcast(actionDownloadProgressChanged, precent);
                }
                // The end-of-stream check comes after the progress step, so the read that returns
                // no bytes still goes through the percent calculation.
                if (numRead <= 0) {
                    break;
                }
                fos.write(buffer, 0, numRead);
                progress = precent;
            }

            // Reached only when the loop ends without an exception; the file stream is still open
            // here and is closed in finally.
            postBroadcast(actionDownloadCompleted, null);
        } catch (MalformedURLException e) {
            Logger.d(e);
            // All three catch blocks do the same thing: log the exception and broadcast its text
            // as the failure payload.
            postBroadcast(actionDownloadFailed, e.toString());
        } catch (IOException e) {
            Logger.d(e);
            postBroadcast(actionDownloadFailed, e.toString());
        } catch (Exception e) {
            Logger.d(e);
            postBroadcast(actionDownloadFailed, e.toString());
        } finally {
            // Both streams are closed separately, so a failure closing the input stream does not
            // stop the file stream from closing.
            if (is != null)
                try {
                    is.close();
                } catch (Exception e) {
                    Logger.d(e);
                }
            if (fos != null)
                try {
                    fos.close();
                } catch (Exception e) {
                    Logger.d(e);
                }
            AppMethodBeat.o(4841);
        }
    }

}
