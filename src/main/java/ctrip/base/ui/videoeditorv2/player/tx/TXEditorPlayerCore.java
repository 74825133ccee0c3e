/*
 * Wraps a TXVideoEditer to preview one video file inside a FrameLayout and to export a cut,
 * re-encoded copy, behind the IEditorPlayerCore interface. The constructor creates the editor from
 * the application context. setDataSource must be called next: it binds the path and preview view,
 * registers the preview listener and sets mHasProcessVideo, and without that flag most playback
 * and effect calls return at once. Preview callbacks update the current position and the
 * start-play flag and are passed on to the IPlayerEventListener, while generateVideo sends
 * progress and completion to a listener given for that call. The volatile generating flag makes
 * resume, start and seek do nothing while an export runs, and each SDK call is recorded through
 * logTXAPICall.
 */
package ctrip.base.ui.videoeditorv2.player.tx;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import ctrip.base.ui.videoeditorv2.util.MultipleVideoEditorLogUtil;
import ctrip.base.ui.videoeditorv2.util.MultipleVideoEditorMCDConfig;
import ctrip.foundation.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class TXEditorPlayerCore implements IEditorPlayerCore {
    /**
     * Passed to every PatchProxy.proxy call in this class together with a per-method number;
     * whenever the result reports isSupported, the method returns at once, with the proxied result
     * in the case of generateVideo.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the application context rather than the Context given to the constructor; it is the
     * only context handed to the editor.
     */
    protected Context mAppContext;

    /** 当前播放时间 */
    private long mCurrentPosition;
    /** 视频总时长 */
    private long mVideoDuration;
    /** 是否已经调用过 startPlay **/
    private boolean mHasCallStartPlay;

    /** 播放器核心 */
    protected TXVideoEditer mInternalPlayer;
    /** 视频素材路径 */
    private String mVideoPath;
    /** 是否正在生成视频 **/
    private volatile boolean isGenerateVideoing;

    /**
     * Set to true only in setDataSource and never cleared here. While it is false, pause,
     * resumePlay, refreshCurrentFrame, the filter, BGM and volume setters, startPlayFromTime,
     * seekTo and stop all return without touching the editor. setPasterList, cancelGenerate and
     * generateVideo do not check it.
     */
    private boolean mHasProcessVideo;

    /** 播放器回调 */
    private IPlayerEventListener mEventListener;

    /**
     * The editor exists from construction onward, and setDataSource and startPlayFromTime rely on
     * that because they call it without a null check.
     */
    public TXEditorPlayerCore(Context context) {
        mAppContext = context.getApplicationContext();
        initPlayer();
    }

    //////////////////////////////////////////////////////////////////////////////////
    //
    //                      Init & Destroy
    //
    //////////////////////////////////////////////////////////////////////////////////
    private void initPlayer() {
        if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,35617,new Class[]{}).isSupported)
            return;
        // Any existing editor is released before it is replaced, so this core keeps one live
        // instance. When called from the constructor the field is still null, so this branch is
        // skipped there.
        if (mInternalPlayer != null) {
            release();
        }

        mInternalPlayer = new TXVideoEditer(mAppContext);
        logTXAPICall("new");
        // Records the creation under the instance hash so that it can be matched with the release
        // entry that release() writes.
        MultipleVideoEditorLogUtil.logTXVideoEditorInstance(true, String.valueOf(mInternalPlayer.hashCode()), "Editor");
    }

    /**
     * Tags each API-call log with the editor's hashCode, or with an empty string when there is no
     * editor, so that calls can be grouped by instance.
     */
    private void logTXAPICall(String methodSignature) {
        if(PatchProxy.proxy(new Object[]{methodSignature},this,changeQuickRedirect,false,35637,new Class[]{String.class}).isSupported)
            return;
        MultipleVideoEditorLogUtil
                .logTXVideoEditorApiCall(mInternalPlayer != null ? String.valueOf(mInternalPlayer.hashCode()) : "",
                        methodSignature);
    }

    //////////////////////////////////////////////////////////////////////////////////
    //
    //                      IEditorPlayerCore
    //
    //////////////////////////////////////////////////////////////////////////////////

    /**
     * 中断生成
     */
    @Override
    public void cancelGenerate() {
        if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,35633,new Class[]{}).isSupported)
            return;
        // Only when an editor exists: it cancels and clears the generating flag right away, so
        // resume, start and seek stop being refused without waiting for onGenerateComplete.
        if (mInternalPlayer != null) {
            mInternalPlayer.cancel();
            logTXAPICall("cancel");
            isGenerateVideoing = false;
        }
    }

    /**
     * 生成视频
     *
     * @param startTime     裁剪开始时间
     * @param endTime       裁剪结束时间
     * @param bitrate       设置编码器的码率
     * @param outputPath    输出视频的路径
     * @param listener      生成视频监听
     */
    @Override
    public boolean generateVideo(long startTime, long endTime, int resultType, int bitrate, String outputPath, final IVideoGenerateListener listener) {
        // When the proxy does not take the call, the body runs and every path returns false, so
        // callers learn the outcome only through the listener.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(startTime),new Long(endTime),new Integer(resultType),new Integer(bitrate),outputPath,listener},this,changeQuickRedirect,false,35632,new Class[]{Long.TYPE,Long.TYPE,Integer.TYPE,Integer.TYPE,String.class,IVideoGenerateListener.class});
        if(proxyResult.isSupported)
            return (Boolean) proxyResult.result;
        if (mInternalPlayer != null) {
            // An endTime of 0 or less skips setCutFromTime, so this call sets no cut range; for
            // example, (0, 0) starts an export without a new range.
            if (endTime > 0) {
                mInternalPlayer.setCutFromTime(startTime, endTime);
                logTXAPICall("setCutFromTime");
            }
            // Set before the listener and the generate call, so resumePlay, startPlayFromTime and
            // seekTo are refused for the whole export; it is cleared by onGenerateComplete or
            // cancelGenerate.
            isGenerateVideoing = true;

            // A bitrate of 0 or less leaves the encoder bitrate unset by this call.
            if (bitrate > 0) {
                mInternalPlayer.setVideoBitrate(bitrate);
                logTXAPICall("setVideoBitrate");
            }

            // This call is logged before the listener is registered, while most calls here are
            // logged after.
            logTXAPICall("setVideoGenerateListener");
            // Each call installs a new SDK listener that captures this call's listener; with a
            // null listener, completion still clears the generating flag.
            mInternalPlayer.setVideoGenerateListener(new TXVideoEditer.TXVideoGenerateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onGenerateProgress(float progress) {
                    if(PatchProxy.proxy(new Object[]{new Float(progress)},this,changeQuickRedirect,false,35641,new Class[]{float.class}).isSupported)
                        return;
                    if (listener != null) {
                        listener.onGenerateProgress(progress);
                    }
                }

                @Override
                public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
                    if(PatchProxy.proxy(new Object[]{result},this,changeQuickRedirect,false,35642,new Class[]{TXVideoEditConstants.TXGenerateResult.class}).isSupported)
                        return;
                    // Cleared before the caller is notified, so a listener that restarts preview
                    // right away is not refused. The field is volatile so that the cleared value
                    // is seen by other threads.
                    isGenerateVideoing = false;
                    if (listener != null) {
                        // A null result is reported as code 1000 with an empty message.
                        listener.onGenerateComplete(result != null ? result.retCode : 1000, result != null ? result.descMsg : "");
                    }
                }
            });

            // resultType goes to the SDK unchanged as the output type, and the file is written to
            // outputPath.
            mInternalPlayer.generateVideo(resultType, outputPath);
            logTXAPICall("generateVideo");
        }
        return false;
    }

    /**
     * 暂停播放
     */
    @Override
    public void pause() {
        if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,35623,new Class[]{}).isSupported)
            return;
        if (!mHasProcessVideo) {
            return;
        }
        if (mInternalPlayer != null) {
            // Unlike resumePlay, pausing is allowed while an export is running.
            mInternalPlayer.pausePlay();
            logTXAPICall("pausePlay");
        }
    }

    /**
     * 继续播放
     */
    @Override
    public void resumePlay() {
        if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,35624,new Class[]{}).isSupported)
            return;
        if (!mHasProcessVideo) {
            return;
        }
        // Resuming is ignored while an export is running.
        if (isGenerateVideoing) {
            return;
        }
        if (mInternalPlayer != null) {
            mInternalPlayer.resumePlay();
            logTXAPICall("resumePlay");
        }
    }

    /**
     * 刷新当前帧
     */
    @Override
    public void refreshCurrentFrame() {
        if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,35621,new Class[]{}).isSupported)
            return;
        if (!mHasProcessVideo) {
            return;
        }
        if (mInternalPlayer != null) {
            // Asks the editor to redraw one frame, for example after an effect setter has changed
            // the picture while playback is paused.
            mInternalPlayer.refreshOneFrame();
            logTXAPICall("refreshOneFrame");
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void release() {
        if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,35631,new Class[]{}).isSupported)
            return;
        // Any Throwable from the SDK release or its logging is caught and printed, so release does
        // not throw. The field keeps the released instance.
        if (mInternalPlayer != null) {
            try {
                mInternalPlayer.release();
                logTXAPICall("release");
                MultipleVideoEditorLogUtil.logTXVideoEditorInstance(false, String.valueOf(mInternalPlayer.hashCode()), "Editor");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Reset even when no editor exists, so hasCallStartPlay reports false after any release.
        mHasCallStartPlay = false;
    }

    /**
     * 设置滤镜
     */
    @Override
    public void setFilter(Bitmap bitmap) {
        if(PatchProxy.proxy(new Object[]{bitmap},this,changeQuickRedirect,false,35634,new Class[]{Bitmap.class}).isSupported)
            return;
        if (!mHasProcessVideo) {
            return;
        }
        // When MultipleVideoEditorMCDConfig reports filters closed, the bitmap is dropped before
        // it reaches the editor.
        if(MultipleVideoEditorMCDConfig.isCloseTXVideoEditFilterFromMCDConfig()){
            return;
        }
        if (mInternalPlayer != null) {
            mInternalPlayer.setFilter(bitmap);
            logTXAPICall("setFilter");
        }
    }

    /**
     * 改变滤镜强度
     */
    @Override
    public void setFilterStrength(float value) {
        if(PatchProxy.proxy(new Object[]{new Float(value)},this,changeQuickRedirect,false,35636,new Class[]{Float.TYPE}).isSupported)
            return;
        if (!mHasProcessVideo) {
            return;
        }
        if (mInternalPlayer != null) {
            // The strength is passed through setSpecialRatio; no range check is done here.
            mInternalPlayer.setSpecialRatio(value);
            logTXAPICall("setSpecialRatio");
        }
    }

    @Override
    public void setBGM(String bgmPath) {
        if(PatchProxy.proxy(new Object[]{bgmPath},this,changeQuickRedirect,false,35626,new Class[]{String.class}).isSupported)
            return;
        if (!mHasProcessVideo) {
            return;
        }
        if (mInternalPlayer != null) {
            mInternalPlayer.setBGM(bgmPath);
            logTXAPICall("setBGM");
        }
    }

    @Override
    public void setBGMVolume(float volume) {
        if(PatchProxy.proxy(new Object[]{new Float(volume)},this,changeQuickRedirect,false,35628,new Class[]{Float.TYPE}).isSupported)
            return;
        if (!mHasProcessVideo) {
            return;
        }
        if (mInternalPlayer != null) {
            mInternalPlayer.setBGMVolume(volume);
            logTXAPICall("setBGMVolume");
        }
    }

    @Override
    public void setBGMLoop(boolean loop) {
        if(PatchProxy.proxy(new Object[]{new Byte(loop?(byte)1:(byte)0)},this,changeQuickRedirect,false,35627,new Class[]{Boolean.TYPE}).isSupported)
            return;
        if (!mHasProcessVideo) {
            return;
        }
        if (mInternalPlayer != null) {
            mInternalPlayer.setBGMLoop(loop);
            logTXAPICall("setBGMLoop");
        }
    }

    @Override
    public void setBGMAtVideoTime(long videoTime) {
        if(PatchProxy.proxy(new Object[]{new Long(videoTime)},this,changeQuickRedirect,false,35630,new Class[]{Long.TYPE}).isSupported)
            return;
        if (!mHasProcessVideo) {
            return;
        }
        if (mInternalPlayer != null) {
            mInternalPlayer.setBGMAtVideoTime(videoTime);
            logTXAPICall("setBGMAtVideoTime");
        }
    }

    @Override
    public void setBGMStartEndTime(long startTime, long endTime) {
        if(PatchProxy.proxy(new Object[]{new Long(startTime),new Long(endTime)},this,changeQuickRedirect,false,35629,new Class[]{Long.TYPE,Long.TYPE}).isSupported)
            return;
        if (!mHasProcessVideo) {
            return;
        }
        if (mInternalPlayer != null) {
            // Both bounds go to the SDK's setBGMStartTime in a single call.
            mInternalPlayer.setBGMStartTime(startTime, endTime);
            logTXAPICall("setBGMStartTime");
        }
    }

    /**
     * 添加贴纸
     */
    @Override
    public void setPasterList(List<Paster> pasterList) {
        if(PatchProxy.proxy(new Object[]{pasterList},this,changeQuickRedirect,false,35635,new Class[]{List.class}).isSupported)
            return;
        // This does not require setDataSource, unlike the other setters. A null pasterList is
        // turned into an empty list before it is passed on.
        if (mInternalPlayer != null) {
            List<TXVideoEditConstants.TXPaster> list = new ArrayList<>();
            if (pasterList != null) {
                for (Paster item : pasterList) {
                    TXVideoEditConstants.TXPaster paster = new TXVideoEditConstants.TXPaster();
                    paster.pasterImage = item.pasterBitmap;
                    paster.startTime = item.startTime;
                    paster.endTime = item.endTime;
                    // Only x, y and width are copied into the rect; no height is set here.
                    TXVideoEditConstants.TXRect frame = new TXVideoEditConstants.TXRect();
                    frame.x = item.x;
                    frame.y = item.y;
                    frame.width = item.width;
                    paster.frame = frame;
                    list.add(paster);
                }
            }
            mInternalPlayer.setPasterList(list);
            logTXAPICall("setPasterList");
        }
    }

    /**
     * 设置声音大小
     *
     * @param volume 声音大小
     */
    @Override
    public void setVolume(float volume) {
        if(PatchProxy.proxy(new Object[]{new Float(volume)},this,changeQuickRedirect,false,35622,new Class[]{Float.TYPE}).isSupported)
            return;
        if (!mHasProcessVideo) {
            return;
        }
        if (mInternalPlayer != null) {
            mInternalPlayer.setVideoVolume(volume);
            logTXAPICall("setVideoVolume");
        }
    }

    //////////////////////////////////////////////////////////////////////////////////
    //
    //                      Getter & Setter
    //
    //////////////////////////////////////////////////////////////////////////////////
    @Override
    public long getCurrentPosition() {
        // The value last written by onPreviewProgress, or 0 before any progress callback.
        return mCurrentPosition;
    }

    @Override
    public TXVideoEditer getTXVideoEditer(){
        // Returns the instance created in the constructor, which gives callers direct access to
        // the SDK object.
        return mInternalPlayer;
    }

    @Override
    public boolean hasCallStartPlay() {
        return mHasCallStartPlay;
    }

    @Override
    public boolean isGenerateVideoing() {
        return isGenerateVideoing;
    }

    @Override
    public void setPlayerEventListener(IPlayerEventListener listener) {
        // The preview callbacks read this field on every event, so it can be set before or after
        // setDataSource.
        mEventListener = listener;
    }

    @Override
    public void setDataSource(String path, long duration, FrameLayout videoView) {
        if(PatchProxy.proxy(new Object[]{path,new Long(duration),videoView},this,changeQuickRedirect,false,35618,new Class[]{String.class,Long.TYPE,FrameLayout.class}).isSupported)
            return;
        // Resets the start flag because the new source has not been played yet. The steps run in
        // this order: set the path, initialise the preview, then register the listener.
        mHasCallStartPlay = false;
        mVideoDuration = duration;
        mVideoPath = path;
        mInternalPlayer.setVideoPath(path);
        logTXAPICall("setVideoPath");
        // Set right after the path is given, which enables the guarded playback and effect
        // methods.
        mHasProcessVideo = true;
        TXVideoEditConstants.TXPreviewParam param = new TXVideoEditConstants.TXPreviewParam();
        param.renderMode = 2;
        param.videoView = videoView;
        mInternalPlayer.initWithPreview(param);
        logTXAPICall("initWithPreview");
        logTXAPICall("setTXVideoPreviewListener");
        mInternalPlayer.setTXVideoPreviewListener(new TXVideoEditer.TXVideoPreviewListenerEx() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPreviewError(TXVideoEditConstants.TXPreviewError error) {
                if(PatchProxy.proxy(new Object[]{error},this,changeQuickRedirect,false,35638,new Class[]{TXVideoEditConstants.TXPreviewError.class}).isSupported)
                    return;
                if (mEventListener != null) {
                    // A null error is reported as code -999 with an empty message.
                    mEventListener.onPreviewError(error != null ? error.errorCode : -999,
                            error != null ? error.errorMsg : "");
                }
            }

            @Override
            public void onPreviewProgress(int milli) {
                if(PatchProxy.proxy(new Object[]{new Integer(milli)},this,changeQuickRedirect,false,35639,new Class[]{Integer.TYPE}).isSupported)
                    return;
                // Integer division truncates: a callback value of 2500 stores 2, and 999 stores 0.
                mCurrentPosition = milli / 1000;
                if (mEventListener != null) {
                    mEventListener.onPreviewProgress(mCurrentPosition);
                }
            }

            @Override
            public void onPreviewFinished() {
                if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,35640,new Class[]{}).isSupported)
                    return;
                // Reaching the end clears the start flag, so hasCallStartPlay reports false until
                // startPlayFromTime succeeds again.
                mHasCallStartPlay = false;
                if (mEventListener != null) {
                    mEventListener.onCompletion();
                }
            }
        });
    }

    // 开始播放
    @Override
    public void startPlayFromTime(long start, long end) {
        if(PatchProxy.proxy(new Object[]{new Long(start),new Long(end)},this,changeQuickRedirect,false,35619,new Class[]{Long.TYPE,Long.TYPE}).isSupported)
            return;
        if (!mHasProcessVideo) {
            return;
        }
        if (isGenerateVideoing) {
            return;
        }
        // mVideoPath is set only in setDataSource, so this check and the mHasProcessVideo check
        // both refuse calls made before a source is set.
        if (mVideoPath == null) {
            return;
        }
        // A negative or too-large end is clamped to the duration: with mVideoDuration 10000, an
        // end of -1 or 12000 becomes 10000. start is not adjusted.
        if (end < 0 || end > mVideoDuration) {
            end = mVideoDuration;
        }
        mInternalPlayer.startPlayFromTime(start, end);
        logTXAPICall("startPlayFromTime");
        // Set only after the SDK call, so the refused cases above leave the flag unchanged.
        mHasCallStartPlay = true;
        LogUtil.d("TXEditorPlayerCore:startPlayFromTime " + start + "-" + end);
    }

    @Override
    public void seekTo(long position) {
        if(PatchProxy.proxy(new Object[]{new Long(position)},this,changeQuickRedirect,false,35620,new Class[]{Long.TYPE}).isSupported)
            return;
        if (!mHasProcessVideo) {
            return;
        }
        if (isGenerateVideoing) {
            return;
        }
        // A position at or past the duration is ignored (for example, 10000 with a duration of
        // 10000); a duration of 0 or less turns this bound off. This call is not recorded through
        // logTXAPICall.
        if (mVideoDuration > 0 && position >= mVideoDuration) {
            return;
        }
        if (null != mInternalPlayer) {
            mInternalPlayer.previewAtTime(position);
        }
    }

    // 停止播放
    @Override
    public void stop() {
        if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,35625,new Class[]{}).isSupported)
            return;
        if (!mHasProcessVideo) {
            return;
        }
        if (mInternalPlayer != null) {
            mInternalPlayer.stopPlay();
            logTXAPICall("stopPlay");
        }
        // Cleared even when there is no editor.
        mHasCallStartPlay = false;
    }


}
