/*
 * Exposes a native video view to React Native and plays a clip fetched from the view's url prop.
 * JS sets the url and loop props, then sends the play or stop command. Play looks for a cached
 * copy in the cache directory's hotelvoice folder, named by the URL's Base64 text, and downloads
 * and writes the clip only when no usable copy exists. The ready file path is posted to the main
 * thread to start playback. When the player reports stop, the view emits onFinished back to JS,
 * while download errors are only logged.
 */
package com.ctrip.ebooking.aphone.business.voicerecord;

import android.content.Context;
import android.os.Handler;
import android.util.Base64;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ctrip.ebooking.aphone.business.anim.IPlayerAction;
import com.ctrip.ebooking.aphone.business.anim.model.ScaleType;
import com.ctrip.ebooking.aphone.business.base.CustomLifecycleOwner;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.http.CtripHTTPCallbackV2;
import ctrip.android.http.CtripHTTPClientV2;
import ctrip.android.http.CtripHttpFailure;
import ctrip.android.http.CtripHttpResponse;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.filestorage.inner.CTCacheStorageUtil;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/**
 * One manager instance serves every view it creates; the url, loop flag and player controller are
 * stored on each CRNHGIFVideoView, not in this class.
 */
@ProguardKeep
public class CRNHGIFVideoManager extends SimpleViewManager {
    /**
     * getName returns this, so it is the component name the JS side must use.
     */
    private static final String REACT_CLASS = "CRNHGIFVideo";
    private static final String TAG = "CRNHGIFVideoManager";
    /**
     * The JS command names "play" and "stop" map to these ids in getCommandsMap, and
     * receiveCommand switches on them.
     */
    private static final int COMMAND_PLAY = 1;
    private static final int COMMAND_STOP = 2;
    /**
     * Registered in getExportedCustomDirectEventTypeConstants, so JS receives it through a prop of
     * the same name.
     */
    private static final String FINISH_EVENT_NAME = "onFinished";
    private Handler mHandler;

    public CRNHGIFVideoManager() {
        AppMethodBeat.i(4606);
        mHandler = new Handler();
        AppMethodBeat.o(4606);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public View createViewInstance(@NonNull ThemedReactContext reactCTX) {
        return createPlayerView(reactCTX);
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        AppMethodBeat.i(4621);
        // For example, JS dispatching "stop" arrives in receiveCommand as commandId 2.
        final Map<String, Integer> table = MapBuilder.of("play", COMMAND_PLAY, "stop", COMMAND_STOP);
        AppMethodBeat.o(4621);
        return table;
    }

    @Override
    public void receiveCommand(@NonNull View view, int commandId, @Nullable ReadableArray args) {
        // The framework calls this generic overload, and the cast hands it to the typed overload
        // below; it holds because createViewInstance only ever makes CRNHGIFVideoView instances.
        receiveCommand((CRNHGIFVideoView) view, commandId, args);
    }

    public CRNHGIFVideoView createPlayerView(@NonNull ThemedReactContext reactContext) {
        AppMethodBeat.i(4615);
        CRNHGIFVideoView playerView = new CRNHGIFVideoView(reactContext);
        // Each view gets its own lifecycle owner and action callbacks, and the trailing lambda
        // ignores everything it is given.
        playerView.initPlayerController(reactContext, new CustomLifecycleOwner(), new IPlayerAction() {
            @Override
            public void start() {
                AppMethodBeat.i(4578);
                AppMethodBeat.o(4578);
            }

            @Override
            public void stop() {
                AppMethodBeat.i(4589);
                // Player stop is the only path that notifies JS; playerView is captured so the
                // event is sent for the view that finished.
                sendEvent(playerView, FINISH_EVENT_NAME, null);
                AppMethodBeat.o(4589);
            }

            @Override
            public void setVideoSize(int w, int h, @NonNull ScaleType scaleType) {
                AppMethodBeat.i(4572);
                new StringBuilder().append("onVideoSizeChanged: ").append(w).append(" ")
                        .append(h).append(" ").append(scaleType);
                AppMethodBeat.o(4572);
            }
        }, (result, urlpath, w1, h1, headertime) -> {
        });
        // The stop command undoes this with detachView followed by releasePlayerController.
        playerView.attachView();
        AppMethodBeat.o(4615);
        return playerView;
    }

    public void receiveCommand(@NonNull CRNHGIFVideoView root, int commandId, @Nullable ReadableArray args) {
        AppMethodBeat.i(4628);
        // The base call runs first, and then the switch acts on the id; ids other than 1 and 2
        // fall through and do nothing.
        super.receiveCommand(root, commandId, args);
        new StringBuilder().append("receiveCommand: ").append(commandId).append("  url")
                .append(root.getVideoUrl()).append("  loop:").append(root.isLoop());
        switch (commandId) {
            case COMMAND_PLAY:
                // Returns at once, because the lookup or download and the playback that follows
                // finish later through the listener.
                showVideoGift(root);
                break;
            case COMMAND_STOP:
                root.detachView();
                root.releasePlayerController();
                break;
        }
        AppMethodBeat.o(4628);
    }


    @ReactProp(name = "url")
    public void setUrl(final CRNHGIFVideoView playerView, final String url) {
        AppMethodBeat.i(4642);
        new StringBuilder().append("setUrl: ").append(url);
        // Only stores the URL; nothing is fetched until the play command arrives.
        playerView.setVideoUrl(url);
        AppMethodBeat.o(4642);
    }

    @ReactProp(name = "loop")
    public void setLoop(final CRNHGIFVideoView playerView, final boolean loop) {
        AppMethodBeat.i(4653);
        new StringBuilder().append("setLoop: ").append(loop);
        // The stored flag is read back through isLoop once the file is ready and passed to
        // startVideoGift.
        playerView.setLoop(loop);
        AppMethodBeat.o(4653);
    }

    @Nullable
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        AppMethodBeat.i(4658);
        // The registrationName entry maps the native event name to the JS prop that receives it.
        final Map map = MapBuilder.of(FINISH_EVENT_NAME, MapBuilder.of("registrationName", FINISH_EVENT_NAME));
        AppMethodBeat.o(4658);
        return map;
    }

    /**
     * Callback for fetching a clip; isLocalFile is true when a cached copy was found and false
     * after a fresh download.
     */
    public interface SearchDownloadListener {
        void onFileReady(String filename, boolean isLocalFile);

        void onError(int errorCode, String errorMsg);
    }

    private void downloadVideo(String fileId, String url, SearchDownloadListener downloadListener) {
        AppMethodBeat.i(4670);
        // An empty id or URL returns quietly without calling the listener, so a play command with
        // no url does nothing visible.
        if (isStrEmpty(fileId)) {
            AppMethodBeat.o(4670);
            return;
        }
        if (isStrEmpty(url)) {
            AppMethodBeat.o(4670);
            return;
        }
        // The Base64 text of the URL is the cache file name, so the same URL always maps to the
        // same file; for example "ab" becomes "YWI=".
        String gifFileName = getBase64EncodeStr(url);
        String gifLocalPath = getGifLocalUrl(gifFileName);
        if (isStrEmpty(gifLocalPath)) {
            // On a cache miss, fileId is the address fetched; showVideoGift passes the view URL as
            // both fileId and url.
            downloadFile(fileId, gifFileName, downloadListener);
        } else {
            // On a cache hit the listener is called right away on the calling thread, with no null
            // check on it.
            downloadListener.onFileReady(gifLocalPath, true);
        }
        AppMethodBeat.o(4670);
    }

    public void writeObjectToSdcard(String sdcardFilePath, byte[] data) {
        AppMethodBeat.i(4718);
        FileOutputStream fsO = null;
        OutputStream bufO = null;
        try {
            // An empty name yields the hotelvoice directory path itself, ending in a slash.
            String path = getSearchGifPath("");
            File file = new File(path);

            if (!file.exists()) {
                // mkdir creates only the hotelvoice level, so the cache parent must already exist;
                // if the open below then throws, the exception is only logged.
                file.mkdir();
            }

            // FileOutputStream truncates any existing file of that name, so a new download
            // replaces an earlier undersized copy.
            fsO = new FileOutputStream(new File(getSearchGifPath(sdcardFilePath)));

            bufO = new BufferedOutputStream(fsO);
            bufO.write(data);
            bufO.flush();
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        } finally {
            // Closing the buffered stream also closes fsO, so the second close acts on an already
            // closed stream.
            try {
                if (null != bufO) {
                    bufO.close();
                }
            } catch (IOException e) {
                LogUtil.e(TAG, e);
            }

            try {
                if (null != fsO) {
                    fsO.close();
                }
            } catch (IOException e) {
                LogUtil.e(TAG, e);
            }
        }
        AppMethodBeat.o(4718);
    }

    public void downloadFile(String url, String gifFileName, SearchDownloadListener downloadListener) {
        AppMethodBeat.i(4682);
        LogUtil.d(TAG, "download file: " + url + " path: " + gifFileName);
        // Taken before the request is issued, so the reported cost covers the network time and the
        // file write.
        long startLoadTime = System.currentTimeMillis();
        try {
            CtripHTTPClientV2.getInstance().asyncGetWithTimeout(url, null, new CtripHTTPCallbackV2() {
                @Override
                public void onFailure(CtripHttpFailure failure) {
                    AppMethodBeat.i(4602);
                    LogUtil.e(TAG, "has download file error");
                    // A null listener is tolerated here, though downloadVideo itself calls the
                    // listener without checking.
                    if (downloadListener != null) {
                        downloadListener.onError(-1, "downloadFailure");
                    }
                    AppMethodBeat.o(4602);
                }

                @Override
                public void onResponse(CtripHttpResponse response) throws IOException {
                    AppMethodBeat.i(4622);
                    try {
                        // Any status other than 200 returns without calling the listener, so the
                        // caller is never told.
                        if (response.getResponse().code() == 200) {
                            byte[] bytes = response.getResponse().body().bytes();
                            // The write must finish before getGifLocalUrl, which only finds the
                            // file once it exists on disk and is at least 100 bytes; otherwise
                            // fileName is null and onFileReady receives null.
                            writeObjectToSdcard(gifFileName, bytes);
                            String fileName = getGifLocalUrl(gifFileName);
                            if (downloadListener != null) {
                                downloadListener.onFileReady(fileName, false);
                            }
                            long costTime = System.currentTimeMillis() - startLoadTime;
                            LogUtil.d(TAG, "has load url:" + url + " cost: " + costTime);
                            if (downloadListener != null) {
                                // After a successful download, onError is also called with code 0
                                // to report the elapsed time, for example "costTime=350".
                                downloadListener.onError(0, "costTime=" + costTime);
                            }
                        }
                    } catch (Exception e) {
                        // Exceptions from reading the body, writing the file or the listener
                        // itself are reported as -1 parseResponseError.
                        LogUtil.e(TAG, e);
                        if (downloadListener != null) {
                            downloadListener.onError(-1, "parseResponseError");
                        }
                    }
                    AppMethodBeat.o(4622);
                }
            }, 10000);
        } catch (Exception e) {
            // Catches only exceptions thrown while issuing the request; in that case the listener
            // is never called.
            LogUtil.e(TAG, e);
        }
        AppMethodBeat.o(4682);
    }

    private String getGifLocalUrl(String gifFileName) {
        AppMethodBeat.i(4731);
        String localName = null;
        try {
            String path = getSearchGifPath(gifFileName);
            File file = FileUtil.getFile(getSearchGifPath(gifFileName));
            if (file != null && file.exists()) {
                long fileSize = getFileSize(file);
                // Files under 100 bytes count as missing; for example, a 40-byte leftover returns
                // null, so downloadVideo downloads again and overwrites it.
                if (fileSize < 100L) {
                    AppMethodBeat.o(4731);
                    return null;
                }
                LogUtil.d(TAG, "has read file: " + gifFileName + " size: " + fileSize);
                localName = FileUtil.getFile(path).getAbsolutePath();
            }
        } catch (Exception e) {
            // Any exception also returns null, which the callers treat as a cache miss.
            LogUtil.d(TAG, e);
            AppMethodBeat.o(4731);
            return null;
        }
        AppMethodBeat.o(4731);
        return localName;
    }

    private long getFileSize(File f) {
        AppMethodBeat.i(4755);
        FileInputStream fis = null;
        long fileSize = 0;
        try {
            if (f.exists()) {
                fis = new FileInputStream(f);
                // For a regular file opened fresh, available() gives the bytes from position zero,
                // which is the file length within int range.
                fileSize = fis.available();
            } else {
                LogUtil.e(TAG, "empty file");
            }
        } catch (Exception e) {
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception e) {
            }
        }
        AppMethodBeat.o(4755);
        return fileSize;
    }

    private String getSearchGifPath(String gifName) {
        AppMethodBeat.i(4740);
        // For example, a parent path of "/data/cache" becomes "/data/cache/hotelvoice/" followed
        // by the name.
        String pathName = CTCacheStorageUtil.getInstance().getCacheParentPath();
        if (!pathName.endsWith("/")) {
            pathName = pathName + File.separator;
        }
        pathName = pathName + "hotelvoice/" + gifName;
        AppMethodBeat.o(4740);
        return pathName;
    }

    private boolean isStrEmpty(String st) {
        AppMethodBeat.i(4763);
        // A string made only of whitespace has nonzero length, so it does not count as empty.
        if (st == null || st.length() == 0) {
            AppMethodBeat.o(4763);
            return true;
        }
        AppMethodBeat.o(4763);
        return false;
    }


    private String getBase64EncodeStr(String url) {
        AppMethodBeat.i(4772);
        String encodeStr;
        // Without NO_WRAP, Android Base64 splits long output into lines and ends with a newline,
        // which is why those characters are stripped.
        try {
            // URL-safe alphabet so the result never contains '/' and stays a single file name
            encodeStr = Base64.encodeToString(url.getBytes(), Base64.URL_SAFE)
                    .replaceAll("[\n\r]", "");
        } catch (Exception e) {
            AppMethodBeat.o(4772);
            return "";
        }
        AppMethodBeat.o(4772);
        return encodeStr;
    }


    private void sendEvent(CRNHGIFVideoView root, String event, @Nullable WritableMap params) {
        AppMethodBeat.i(4782);
        Context reactContext = root.getContext();
        // The event is dropped without notice unless the context is a ThemedReactContext and the
        // view has an id, because the id picks the JS component that receives it.
        if (reactContext instanceof ThemedReactContext) {
            if (root.getId() != View.NO_ID) {
                ((ThemedReactContext) reactContext).getJSModule(RCTEventEmitter.class).receiveEvent(root.getId(), event, params);
            }
        }
        AppMethodBeat.o(4782);
    }


    /**
     * View: 下载并播放视频
     */
    private void showVideoGift(CRNHGIFVideoView playerView) {
        AppMethodBeat.i(4636);
        // The view URL serves as both the cache id and the download address.
        downloadVideo(playerView.getVideoUrl(), playerView.getVideoUrl(), new SearchDownloadListener() {
            @Override
            public void onFileReady(String filename, boolean isLocal) {
                AppMethodBeat.i(4581);
                LogUtil.d(TAG, "showVideoGift callBack: " + filename);
                try {
                    // The callback may arrive off the main thread after a download, so playback is
                    // posted to the main handler; a cache hit is also deferred to a later
                    // main-loop turn.
                    ThreadUtils.getMainHandler().post(() -> {
                        playVideoGift(playerView, filename);
                    });
                } catch (Exception e) {
                    LogUtil.e(TAG, "showVideoGift error: " + e);
                }
                AppMethodBeat.o(4581);
            }

            private void playVideoGift(CRNHGIFVideoView playerView, String filename) {
                // The loop flag is taken from the view at this moment, not when play was sent.
                playerView.startVideoGift(filename, playerView.isLoop(), false);
            }


            @Override
            public void onError(int errorCode, String errorMsg) {
                AppMethodBeat.i(4592);
                // This also logs the code 0 timing report that downloadFile sends after a
                // successful download.
                LogUtil.e(TAG, "showVideoGift error: " + errorCode + " " + errorMsg);
                AppMethodBeat.o(4592);
            }
        });
        AppMethodBeat.o(4636);
    }
}
