/*
 * Runs a one-shot compression of a picked video, shows a cancellable progress dialog, and passes
 * the result path, or null, to a SelectVideoCompressCallback. doCompress checks SDK support first,
 * then a process-wide cache of earlier outputs, and only after that starts a timeout, the dialog
 * and VideoUploadEditorManager.compressVideo. The timeout, the cancel button and the editor
 * listener coordinate through two one-element boolean arrays captured by the anonymous classes.
 * Any progress or result disarms the timeout, and once the timeout has fired a later result is
 * ignored. Each outcome is logged through logVideoCompress with a result_from tag that names the
 * path taken.
 */
package ctrip.base.ui.videoeditorv2.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.circleprogress.VideoTaskCircleProgressDialog;
import ctrip.business.pic.album.ui.SelectVideoCompressCallback;
import ctrip.business.videoupload.bean.VideoEditorCancelResult;
import ctrip.business.videoupload.bean.VideoEditorResult;
import ctrip.business.videoupload.manager.VideoUploadEditorManager;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Deprecated
public class SelectVideoCompress {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by all instances, this maps an original video path to the compressed file made from
     * it; an entry is used only after a check that the file still exists.
     */
    private static final Map<String, String> mCacheCompressedFileMap = new ConcurrentHashMap<>();
    private VideoTaskCircleProgressDialog mProgressDialog;
    /**
     * Replaced on every doCompress call, so if two calls on one instance overlap, both flows
     * report to the newer callback.
     */
    private SelectVideoCompressCallback mCallback;
    private String getFileFromCompressedCacheFileMap(String originPath){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{originPath}, this, changeQuickRedirect, false, 35760, new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null originPath makes ConcurrentHashMap.get throw; the exception is caught here, so
        // the lookup simply misses.
        try {
            String compressedFile = mCacheCompressedFileMap.get(originPath);
            if (!TextUtils.isEmpty(compressedFile)) {
                File file = new File(compressedFile);
                // An entry whose file is gone or empty counts as a miss and the video is
                // compressed again; the stale entry stays in the map until it is overwritten.
                if (file.exists() && file.length() > 0) {
                    return compressedFile;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    private void logVideoCompress(String originPath,String resultPath,String resultFrom,String extMsg){
        if (PatchProxy.proxy(new Object[]{originPath, resultPath, resultFrom, extMsg}, this, changeQuickRedirect, false, 35764, new Class[]{String.class, String.class, String.class, String.class}).isSupported) {
            return;
        }
        // A plain HashMap accepts null values, which several callers pass for resultPath or
        // extMsg.
        Map<String, Object> tags = new HashMap();
        tags.put("originPath", originPath);
        tags.put("resultPath", resultPath);
        tags.put("result_from", resultFrom);
        tags.put("extMsg", extMsg);
        UBTLogUtil.logMetric("o_bbz_video_select_pre_handle", Float.valueOf(1.0f), tags);
    }
    @Deprecated
    public void doCompress(final Activity activity, final String bizType, final String channel, final String originPath, int timeOutDurationSecond, SelectVideoCompressCallback callback){
        // The callback is stored before the null-activity check, but a null activity returns
        // without ever calling it.
        this.mCallback = callback;
        if (activity == null){
            return;
        }
        // Without SDK support no compression is attempted and the caller gets null at once.
        if (!VideoEditorTXSDKLoader.isTxSDKSupport()){
            if (mCallback != null){
                logVideoCompress(originPath,null,"fromTxSDKNotSupport",null);
                mCallback.onResult(null);
            }
            return;
        }
        String compressedFile = getFileFromCompressedCacheFileMap(originPath);
        if (!TextUtils.isEmpty(compressedFile)){
            if (mCallback != null){
                logVideoCompress(originPath,compressedFile,"fromCompressedCache",null);
                mCallback.onResult(compressedFile);
            }
            return;
        }
        // Captured locals must be effectively final, so one-element arrays give the anonymous
        // classes below flags they can change. hasCallbackFromCompress is set by any progress,
        // result or user cancel; hasTimedOut is set only by the timeout runnable.
        final boolean[]  hasCallbackFromCompress = {false};
        final boolean[] hasTimedOut = {false};
        // give up and cancel if compression has not reported back within the timeout
        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35765, new Class[0]).isSupported) {
                    return;
                }
                // Acts only if the editor has not reported yet; e.g. with timeOutDurationSecond 30
                // the argument below is 30000, and a progress report at 10 s turns this into a
                // no-op.
                if (!hasCallbackFromCompress[0]){
                    hasTimedOut[0] = true;
                    dismissLoading();
                    reportCompressResult(SelectVideoCompress.this, originPath, null, "from_timeOut_Compress", null);
                    if (mCallback != null){
                        mCallback.onResult(null);
                    }
                    // The cancel outcome is ignored here because the caller has already been given
                    // null.
                    VideoUploadEditorManager.getInstance().cancelEditor(bizType, channel, originPath, new VideoUploadEditorManager.IVideoEditorCancelListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        public void onCancelResult(VideoEditorCancelResult videoEditorCancelResult, String s1) {
                        }
                    });
                }
            }
        }, timeOutDurationSecond *1000);

        showLoading(activity, new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35766, new Class[]{View.class}).isSupported) {
                    return;
                }
                // Marks the flow as answered so the pending timeout does nothing; this path does
                // not call the caller's callback.
                hasCallbackFromCompress[0] = true;
                dismissLoading();
                reportCompressResult(SelectVideoCompress.this, originPath, null, "fromCancelCompress", null);
                VideoUploadEditorManager.getInstance().cancelEditor(bizType, channel, originPath, new VideoUploadEditorManager.IVideoEditorCancelListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onCancelResult(VideoEditorCancelResult videoEditorCancelResult, String s) {
                        if (PatchProxy.proxy(new Object[]{videoEditorCancelResult, s}, this, changeQuickRedirect, false, 35767, new Class[]{VideoEditorCancelResult.class, String.class}).isSupported) {
                            return;
                        }
                        LogUtil.d(videoEditorCancelResult.message + " s");
                    }
                });
            }
        });
        // Compression starts only after the timeout and the dialog are set up, so even an
        // immediate progress or result callback finds both in place.
        VideoUploadEditorManager.getInstance().compressVideo(bizType, channel, originPath, new VideoUploadEditorManager.IVideoEditorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public void onEditorStart() {
            }

            public void onEditorProgress(float progress, boolean isFinished) {
                if (PatchProxy.proxy(new Object[]{new Float(progress), new Byte(isFinished ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35768, new Class[]{Float.TYPE, Boolean.TYPE}).isSupported) {
                    return;
                }
                // The progress fraction is scaled by 100 and rounded to a whole percent, e.g.
                // 0.456 becomes 46.
                updateLoadingProgress(isFinished ? 1 : Math.round(progress * 100.0F));
                hasCallbackFromCompress[0] = true;
            }

            public <T> void onEditorResult(VideoEditorResult resultCode,  T dataObject){
                if (PatchProxy.proxy(new Object[]{resultCode, dataObject}, this, changeQuickRedirect, false, 35769, new Class[]{VideoEditorResult.class, Object.class}).isSupported) {
                    return;
                }
                // Set here, before the hop to the UI thread, so a timeout that runs in the
                // meantime treats the flow as answered.
                hasCallbackFromCompress[0] = true;
                ThreadUtils.runOnUiThread(new Runnable() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35770, new Class[0]).isSupported) {
                            return;
                        }
                        // Once the timeout has delivered null, a late result is dropped so the
                        // callback is not called twice; the timeout already closed the dialog.
                        if (hasTimedOut[0]) {
                            return;
                        }
                        if (mCallback != null){
                            // Success needs both the success code and a String payload; anything
                            // else, including a success code with another payload type, is
                            // reported as fromCompressFail with the payload's text as extMsg.
                            if (dataObject instanceof String && resultCode == VideoEditorResult.VIDEO_EDITOR_RESULT_SUCCESS){
                                String outputFile = (String) dataObject;
                                // The editor may return the input path itself; only a distinct
                                // output is cached, so the cache never maps a path to itself.
                                boolean bFromCompress = !outputFile.equals(originPath);
                                if (bFromCompress){
                                    mCacheCompressedFileMap.put(originPath,outputFile);
                                }
                                mCallback.onResult(outputFile);
                                reportCompressResult(SelectVideoCompress.this, originPath, outputFile, bFromCompress?"fromCompressSuccess":"fromUnCompress", null);

                            }else {
                                mCallback.onResult(null);
                                reportCompressResult(SelectVideoCompress.this, originPath, null, "fromCompressFail", String.valueOf(dataObject));
                            }
                        }
                        // Runs whether or not a callback is set, so the dialog closes even when
                        // mCallback is null.
                        dismissLoading();
                    }
                });

            }
        });
    }
    void dismissLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35763, new Class[0]).isSupported) {
            return;
        }
        if (this.mProgressDialog != null) {
            this.mProgressDialog.dismiss();
        }
    }

    void showLoading(Activity activity, View.OnClickListener clickListener) {
        if (PatchProxy.proxy(new Object[]{activity, clickListener}, this, changeQuickRedirect, false, 35761, new Class[]{Activity.class, View.OnClickListener.class}).isSupported) {
            return;
        }
        // Closes any dialog left from an earlier call; the same dialog object is then reused and
        // reset to progress 0 with the new cancel listener.
        dismissLoading();
        if (this.mProgressDialog == null) {
            this.mProgressDialog = VideoTaskCircleProgressDialog.create(activity);
        }

        VideoTaskCircleProgressDialog dialog = this.mProgressDialog;
        if (dialog != null) {
            dialog.setTitle("视频导入中");
            this.mProgressDialog.setShowCancelBtn(true);
            this.mProgressDialog.setProgress(0);
            this.mProgressDialog.setOnCancelBtnClickListener(clickListener);
            this.mProgressDialog.show();
        }

    }
    void updateLoadingProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 35762, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        // Dialog updates happen on the main thread: they are applied directly when already there
        // and posted otherwise.
        if (ThreadUtils.isMainThread()) {
            if (this.mProgressDialog != null) {
                this.mProgressDialog.setProgress(progress);
            }
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {

                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35771, new Class[0]).isSupported) {
                        return;
                    }
                    if (mProgressDialog != null) {
                        mProgressDialog.setProgress(progress);
                    }
                }
            });
        }

    }
    /**
     * Static bridge that lets the anonymous classes, which pass SelectVideoCompress.this, reach
     * the private logVideoCompress.
     */
    static void reportCompressResult(SelectVideoCompress selectVideoCompress,String originPath,String resultPath,String resultFrom,String extMsg){
        selectVideoCompress.logVideoCompress(originPath,resultPath,resultFrom,extMsg);
    }
}
