/*
 * Records a portrait video from an android.hardware.Camera into an mp4 with MediaRecorder, showing
 * the live preview on a SurfaceView, and hands the path to the callback registered under the
 * intent's request id. onCreate reads and clamps the config, binds views, creates the orientation
 * listener and wires clicks; surfaceCreated later opens the camera and starts the preview. The
 * record button toggles startRecord and stopRecord, and while recording a Timer posts a message
 * every 50 ms to a main-thread Handler that advances the counter and redraws time and progress.
 * Keeping a recording ends in successRecordVideo, which finishes; onPause discards any recording,
 * releases the camera and finishes too.
 */
package ctrip.base.ui.videoeditor;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.ExifInterface;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ctrip.apm.uiwatch.UIWatchIgnore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.android.app.permission.PermissionListener;
import com.android.app.permission.PermissionsDispatcher;
import ctrip.android.basebusiness.utils.CtripStatusBarUtil;
import ctrip.android.ctmediatools.R;
import ctrip.base.ui.mediatools.base.CTMediaToolsBaseActivity;
import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;
import ctrip.base.ui.mediatools.externalapi.CTMediaToolsLogApiProvider;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;
import ctrip.base.ui.mediatools.styleimpl.resource.MediaToolsResourceManager;
import ctrip.base.ui.mediatools.util.CTMediaToolsAccessibilityUtil;
import ctrip.base.ui.videoeditor.config.VideoRecordConfig;
import ctrip.base.ui.videoeditor.interfaces.VideoRecordCallBack;
import ctrip.base.ui.videoeditor.model.VideoRecordOrEditInfo;
import ctrip.base.ui.videoeditor.utils.VideoCameraHelper;
import ctrip.base.ui.videoeditor.utils.VideoEditConst;
import ctrip.base.ui.videoeditor.utils.VideoEditDeviceUtil;
import ctrip.base.ui.videoeditor.utils.VideoRecordUtil;
import ctrip.base.ui.videoeditor.view.VideoRecordProgressView;
import ctrip.business.pic.album.ui.PicSelectMCDConfig;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@UIWatchIgnore
public class CTVideoRecordActivity extends CTMediaToolsBaseActivity
        implements SurfaceHolder.Callback, View.OnClickListener, PermissionListener {

    public static final String TAG = CTVideoRecordActivity.class.getSimpleName();
    /**
     * Upper bound in seconds applied in getIntentData unless the config opens the selected
     * maximum; the same 300 appears there as a literal and as videoTimeMax's default.
     */
    private static final int VIDEO_RECORD_TIME_MAX_LIMIT = 300; //秒
    /**
     * Minimum seconds used when the configured minimum is below VIDEO_RECORD_TIME_MIN_LIMIT.
     */
    private static final int VIDEO_RECORD_TIME_MIN_DEFAULT = 5;
    private static final int VIDEO_RECORD_TIME_MIN_LIMIT = 1;
    /**
     * Message code the timer task posts and the Handler reacts to; other codes are ignored.
     */
    private static final int WHAT_VIDEO_RECORD_UPDATE_PROGRESS = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to the default camera in initOrientation and toggled by switchCamera; it picks the
     * camera to open, the CamcorderProfile to look up and the branch of the orientation hint.
     */
    private int cameraId;
    /**
     * Grows by 50 per Handler message rather than reading a clock, so after 40 ticks it reads 2000
     * however late the messages ran.
     */
    private int currentRecordMilliseconds; // 当前录制的毫秒数
    /**
     * When true the time label shows seconds left, videoTimeMax minus elapsed, instead of elapsed
     * seconds.
     */
    private boolean isCountDown;// 是否是倒计时
    private boolean isRecording = false;// 是否正在录制
    /**
     * Selects the public folder and the media scan broadcast when true; getIntentData leaves it
     * false.
     */
    private boolean isSaveVideo;// 是否保存录制小视频
    private Camera mCamera;
    private View mCameraSwitcher;
    private View mCancelBtn;
    /**
     * Path of the file the current recorder writes to; stopRecord keeps or deletes it, and it is
     * null until a recording has been set up.
     */
    private String mCurrentPath;
    private MediaRecorder mRecorder;
    /**
     * One of the Exif orientation constants chosen from the device angle; startRecord turns it
     * into the recorder's orientation hint.
     */
    private int mScreenExifOrientation;
    private OrientationEventListener mScreenOrientationEventListener;
    private SurfaceHolder mSurfaceHolder;
    private SurfaceView mSurfaceView;
    private LinearLayout mTopMenu;
    /**
     * Parameters read once in initCamera; setPreviewSize edits them and resetPreviewSize reapplies
     * them after a configuration change.
     */
    private Camera.Parameters myParameters;
    private VideoRecordConfig.RecordQuality qualityConfig;
    private VideoRecordProgressView recordButton;
    private View recordDot;
    private TextView recordTime;
    private View recordTimeLayout;
    private String requestId;
    /**
     * A java.util.Timer cannot schedule again once cancelled, and stopTiming and onDestroy cancel
     * it, so it drives the ticks of one recording per activity instance.
     */
    private final Timer timer = new Timer();
    private VideoRecordConfig videoRecordConfig;
    /**
     * Minimum seconds, at least 1 after getIntentData; onClick refuses to stop a recording shorter
     * than this.
     */
    private int videoTimeMin;
    /**
     * Localized toast text with videoTimeMin filled in.
     */
    private String videoTimeMinTips;
    private ObjectAnimator recordDotAnimator = null;
    /**
     * Maximum seconds; it feeds the recorder's max duration, the progress total and the countdown
     * label.
     */
    private int videoTimeMax = 300;
    /**
     * A CamcorderProfile quality constant; setProfile may replace it with a supported one before
     * recording.
     */
    private int recordQuality = CamcorderProfile.QUALITY_720P;

    // Updates the elapsed/remaining time, the progress ring and the blinking dot every tick
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 34398, new Class[]{Message.class}).isSupported) {
                return;
            }
            if (message.what == WHAT_VIDEO_RECORD_UPDATE_PROGRESS) {
                // Rounds half up to whole seconds: 1450 ms shows 1, 1500 ms shows 2.
                int seconds = Math.round(CTVideoRecordActivity.getCurrentRecordMilliseconds(CTVideoRecordActivity.this) / 1000.0f);
                CTVideoRecordActivity.getRecordTimeLayout(CTVideoRecordActivity.this).setVisibility(View.VISIBLE);
                // In countdown mode with videoTimeMax 300 and 12 seconds elapsed, the label reads
                // 04:48.
                CTVideoRecordActivity.getRecordTime(CTVideoRecordActivity.this).setText(CTVideoRecordActivity.invokeStringForTime(CTVideoRecordActivity.this,
                        CTVideoRecordActivity.isCountDown(CTVideoRecordActivity.this) ? CTVideoRecordActivity.getVideoTimeMax(CTVideoRecordActivity.this) - seconds : seconds));
                // Progress is in milliseconds against the total of videoTimeMax * 1000 set in
                // startRecord.
                CTVideoRecordActivity.getRecordButton(CTVideoRecordActivity.this).setProgress(CTVideoRecordActivity.getCurrentRecordMilliseconds(CTVideoRecordActivity.this));
                // The blink animator is built lazily on the first tick, alpha 1 to 0 to 1 over a
                // second, repeating until stopTiming cancels and clears it.
                if (CTVideoRecordActivity.getRecordDotAnimator(CTVideoRecordActivity.this) == null) {
                    CTVideoRecordActivity.setRecordDotAnimator(CTVideoRecordActivity.this,
                            ObjectAnimator.ofFloat(CTVideoRecordActivity.getRecordDot(CTVideoRecordActivity.this), "alpha", 1.0f, 0.0f, 1.0f).setDuration(1000L));
                    CTVideoRecordActivity.getRecordDotAnimator(CTVideoRecordActivity.this).setRepeatCount(ValueAnimator.INFINITE);
                    CTVideoRecordActivity.getRecordDotAnimator(CTVideoRecordActivity.this).start();
                }
                // The counter advances after drawing, so the first tick shows 00:00 and progress
                // 0.
                CTVideoRecordActivity.setCurrentRecordMilliseconds(CTVideoRecordActivity.this, CTVideoRecordActivity.getCurrentRecordMilliseconds(CTVideoRecordActivity.this) + 50);
            }
        }
    };

    /**
     * Runs on the Timer's own thread and only posts a message, leaving all view and counter
     * updates to the main-thread Handler.
     */
    private TimerTask timerTask = new TimerTask() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34399, new Class[0]).isSupported) {
                return;
            }
            // Message.obtain takes a pooled message instead of allocating one for every 50 ms
            // tick.
            Message message = Message.obtain();
            message.what = WHAT_VIDEO_RECORD_UPDATE_PROGRESS;
            CTVideoRecordActivity.getHandler(CTVideoRecordActivity.this).sendMessage(message);
        }
    };

    /**
     * These static accessors let the anonymous Handler, timer task and listeners read and write
     * the activity's private fields.
     */
    static int getCurrentRecordMilliseconds(CTVideoRecordActivity cTVideoRecordActivity) {
        return cTVideoRecordActivity.currentRecordMilliseconds;
    }

    static boolean isCountDown(CTVideoRecordActivity cTVideoRecordActivity) {
        return cTVideoRecordActivity.isCountDown;
    }

    static Handler getHandler(CTVideoRecordActivity cTVideoRecordActivity) {
        return cTVideoRecordActivity.mHandler;
    }

    /**
     * The returned folder path is joined directly with the file name in startRecord.
     */
    private String getDirPath() {
        if (isSaveVideo) {
            return VideoEditConst.VIDEO_RECORD_FOLDER_PUBLIC;
        }
        return VideoEditConst.VIDEO_RECORD_FOLDER_PRIVATE;
    }

    /**
     * Reads the request id and VideoRecordConfig and derives the time limits and quality. Example:
     * minimum 0, maximum 600, selected-maximum flag off and a remote limit of 120 give
     * videoTimeMin 5, then videoTimeMax 300 from the cap, then 120 from the remote limit.
     */
    private void getIntentData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34371, new Class[0]).isSupported) {
            return;
        }
        if (getIntent() == null) {
            return;
        }
        this.requestId = getIntent().getStringExtra("requestid_key");
        VideoRecordConfig config = (VideoRecordConfig) getIntent().getSerializableExtra("video_record_config_key");
        this.videoRecordConfig = config;
        if (config == null) {
            // Without a config the activity finishes, but onCreate still runs its remaining init
            // steps because this method just returns.
            finish();
            return;
        }
        this.isCountDown = config.isCountDown();
        this.videoRecordConfig.isSaveVideo();
        this.isSaveVideo = false;
        int videoTimeMaxLenth = this.videoRecordConfig.getVideoTimeMaxLenth();
        int videoTimeMinLenth = this.videoRecordConfig.getVideoTimeMinLenth();
        // A minimum below 1 second, including 0 or negative values, falls back to 5.
        if (videoTimeMinLenth < 1) {
            this.videoTimeMin = 5;
        } else {
            this.videoTimeMin = videoTimeMinLenth;
        }
        // A maximum that is not positive or not above the minimum is ignored, leaving videoTimeMax
        // at 300.
        if (videoTimeMaxLenth > 0 && videoTimeMaxLenth > this.videoTimeMin) {
            // The open-limit flag lets the configured maximum exceed 300; otherwise values above
            // 300 are capped at 300.
            if (this.videoRecordConfig.isOpenSelectedMaxLimit()) {
                this.videoTimeMax = videoTimeMaxLenth;
            } else if (videoTimeMaxLenth > 300) {
                this.videoTimeMax = 300;
            } else {
                this.videoTimeMax = videoTimeMaxLenth;
            }
        }
        // The remote limit is applied last, so it lowers even an opened maximum; 0 or a negative
        // value means no remote limit.
        int recordVideoTimeMaxLimitFromMCD = PicSelectMCDConfig.recordVideoTimeMaxLimitFromMCD();
        if (recordVideoTimeMaxLimitFromMCD > 0 && this.videoTimeMax > recordVideoTimeMaxLimitFromMCD) {
            this.videoTimeMax = recordVideoTimeMaxLimitFromMCD;
        }
        this.videoTimeMinTips = String.format(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getVideoRecordMinData()), new Object[]{Integer.valueOf(this.videoTimeMin)});
        VideoRecordConfig.RecordQuality configQuality = this.videoRecordConfig.getRecordQuality();
        this.qualityConfig = configQuality;
        // A null or unlisted quality leaves the 720P default.
        if (configQuality == VideoRecordConfig.RecordQuality.QUALITY_480P) {
            this.recordQuality = CamcorderProfile.QUALITY_480P;
        } else if (configQuality == VideoRecordConfig.RecordQuality.QUALITY_720P) {
            this.recordQuality = CamcorderProfile.QUALITY_720P;
        } else if (configQuality == VideoRecordConfig.RecordQuality.QUALITY_1080P) {
            this.recordQuality = CamcorderProfile.QUALITY_1080P;
        }
    }

    static VideoRecordProgressView getRecordButton(CTVideoRecordActivity cTVideoRecordActivity) {
        return cTVideoRecordActivity.recordButton;
    }

    static View getRecordDot(CTVideoRecordActivity cTVideoRecordActivity) {
        return cTVideoRecordActivity.recordDot;
    }

    /**
     * Needs mScreenOrientationEventListener from initOrientation and the views from initView,
     * which is why onCreate calls it last.
     */
    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34374, new Class[0]).isSupported) {
            return;
        }
        this.mScreenOrientationEventListener.enable();
        this.mCancelBtn.setOnClickListener(this);
        this.mCameraSwitcher.setOnClickListener(this);
        this.recordButton.setOnClickListener(this);
    }

    /**
     * Picks the starting camera and registers this activity on the surface holder, so
     * surfaceCreated will later open the camera.
     */
    private void initOrientation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34373, new Class[0]).isSupported) {
            return;
        }
        this.cameraId = VideoCameraHelper.getDefaultCameraID();
        SurfaceHolder holder = this.mSurfaceView.getHolder();
        holder.addCallback(this);
        // Camera preview requires push buffers on older platforms.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        this.mScreenOrientationEventListener = new OrientationEventListener(this) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onOrientationChanged(int orientation) {
                // Device angle bands map to Exif constants: 90 degrees falls in 45 to 134 and
                // gives ROTATE_180.
                if (45 <= orientation && orientation < 135) {
                    CTVideoRecordActivity.this.mScreenExifOrientation = ExifInterface.ORIENTATION_ROTATE_180;
                } else if (135 <= orientation && orientation < 225) {
                    CTVideoRecordActivity.this.mScreenExifOrientation = ExifInterface.ORIENTATION_ROTATE_270;
                } else if (225 <= orientation && orientation < 315) {
                    CTVideoRecordActivity.this.mScreenExifOrientation = ExifInterface.ORIENTATION_NORMAL;
                } else {
                    CTVideoRecordActivity.this.mScreenExifOrientation = ExifInterface.ORIENTATION_ROTATE_90;
                }
            }
        };
    }

    /**
     * Binds views and sets accessibility labels and icons; it must run after setContentView.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34372, new Class[0]).isSupported) {
            return;
        }
        this.mCancelBtn = findViewById(R.id.video_record_cancel_btn);
        CTMediaToolsAccessibilityUtil.setViewContentDescription(this.mCancelBtn, MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getCloseTextData()));
        CTMediaToolsAccessibilityUtil.setViewAccessibilityButton(this.mCancelBtn);
        this.mCameraSwitcher = findViewById(R.id.video_record_camera_switcher);
        CTMediaToolsAccessibilityUtil.setViewAccessibilityButton(this.mCameraSwitcher);
        ((ImageView) findViewById(R.id.video_record_cancel_icon)).setImageResource(MediaToolsResourceManager.getInstance().getWhiteCloseIconResId(this));
        ((ImageView) findViewById(R.id.video_record_camera_switcher_icon)).setImageResource(MediaToolsResourceManager.getInstance().getCameraPositionChangeIconResId(this));
        this.mSurfaceView = (SurfaceView) findViewById(R.id.video_record_surfaceview);
        this.recordButton = (VideoRecordProgressView) findViewById(R.id.video_record_start_button);
        CTMediaToolsAccessibilityUtil.setViewContentDescription(this.recordButton, MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getStartTakeVideoTextData()));
        CTMediaToolsAccessibilityUtil.setViewAccessibilityButton(this.recordButton);
        this.recordTime = (TextView) findViewById(R.id.video_record_time);
        this.recordTimeLayout = findViewById(R.id.video_record_time_layout);
        // The time layout keeps its space and becomes visible on the first tick.
        this.recordTimeLayout.setVisibility(View.INVISIBLE);
        this.recordDot = findViewById(R.id.video_record_dot);
        this.mTopMenu = (LinearLayout) findViewById(R.id.video_record_top_menu);
        this.recordDot.setVisibility(View.VISIBLE);
        // The dot is laid out visible but transparent; the blink animator started on the first
        // tick makes it show.
        this.recordDot.setAlpha(0.0f);
        // The top menu is pushed down by the status bar height so its buttons sit below it.
        ViewGroup.MarginLayoutParams marginLayoutParams = new RelativeLayout.LayoutParams(this.mTopMenu.getLayoutParams());
        marginLayoutParams.setMargins(0, CtripStatusBarUtil.getStatusBarHeight(this), 0, 0);
        this.mTopMenu.setLayoutParams(marginLayoutParams);
    }

    /**
     * Returns true only when both camera and microphone are granted. Otherwise it starts a request
     * with code 100 and returns false at once, so the caller's action is dropped rather than
     * retried when the user answers.
     */
    private boolean isPermissionGranted() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34383, new Class[0]);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        PermissionsDispatcher.checkPermissions(this, 100, this, new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"});
        return false;
    }

    static ObjectAnimator getRecordDotAnimator(CTVideoRecordActivity cTVideoRecordActivity) {
        return cTVideoRecordActivity.recordDotAnimator;
    }

    static TextView getRecordTime(CTVideoRecordActivity cTVideoRecordActivity) {
        return cTVideoRecordActivity.recordTime;
    }

    static View getRecordTimeLayout(CTVideoRecordActivity cTVideoRecordActivity) {
        return cTVideoRecordActivity.recordTimeLayout;
    }

    /**
     * Sends a dev trace with the quality settings, camera id and error type; exc may be null, in
     * which case only those fields are logged.
     */
    private void loadErro(Exception exc, String errorType) {
        if (PatchProxy.proxy(new Object[]{exc, errorType}, this, changeQuickRedirect, false, 34397, new Class[]{Exception.class, String.class}).isSupported) {
            return;
        }
        HashMap hashMap = new HashMap();
        VideoRecordConfig.RecordQuality configQuality = this.qualityConfig;
        hashMap.put("qualityConfig", configQuality != null ? configQuality.toString() : "");
        hashMap.put("recordQuality", Integer.valueOf(this.recordQuality));
        hashMap.put("cameraId", Integer.valueOf(this.cameraId));
        hashMap.put("type", errorType);
        if (exc != null) {
            hashMap.put("throwable_message", exc.getMessage());
            hashMap.put("throwable_class", exc.getClass());
            hashMap.put("throwable_stacktrace", ThreadUtils.getStackTraceString(exc.getStackTrace()));
        }
        CTMediaToolsLogApiProvider.logDevTrace("o_bbz_video_record_erro", hashMap);
    }

    static int getVideoTimeMax(CTVideoRecordActivity cTVideoRecordActivity) {
        return cTVideoRecordActivity.videoTimeMax;
    }

    static void setCurrentRecordMilliseconds(CTVideoRecordActivity cTVideoRecordActivity, int milliseconds) {
        cTVideoRecordActivity.currentRecordMilliseconds = milliseconds;
    }

    static void setScreenExifOrientation(CTVideoRecordActivity cTVideoRecordActivity, int orientation) {
        cTVideoRecordActivity.mScreenExifOrientation = orientation;
    }

    static void setRecordDotAnimator(CTVideoRecordActivity cTVideoRecordActivity, ObjectAnimator objectAnimator) {
        cTVideoRecordActivity.recordDotAnimator = objectAnimator;
    }

    /**
     * Only checks that external storage is mounted; the recorder itself is configured in
     * startRecord.
     */
    private boolean prepareVideoRecorder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34387, new Class[0]);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (!VideoRecordUtil.isSDCardMounted()) {
            Toast.makeText(this, "SD卡不可用", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    static void invokeResetPreviewSize(CTVideoRecordActivity cTVideoRecordActivity) {
        cTVideoRecordActivity.resetPreviewSize();
    }

    static void invokeStopRecord(CTVideoRecordActivity cTVideoRecordActivity, boolean keepVideo) {
        cTVideoRecordActivity.stopRecord(keepVideo);
    }

    /**
     * Stops the preview through the privacy hook, then releases and nulls the camera so later
     * calls see no camera. The release runs even when the firewall blocks the stopPreview call.
     */
    private void releaseCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34390, new Class[0]).isSupported) {
            return;
        }
        if (this.mCamera != null) {
            // The preview callback is cleared before stopping so no frame callback arrives on a
            // released camera.
            this.mCamera.setPreviewCallback(null);
            CTVideoRecordActivity$_boostWeave.hookStopPreview(this.mCamera);
            this.mCamera.release();
            this.mCamera = null;
        }
    }

    /**
     * Restarts the preview with a freshly chosen size: the preview is stopped before the
     * parameters change and restarted after the display is set. Does nothing without a camera or
     * surface; failures are only printed.
     */
    private void resetPreviewSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34382, new Class[0]).isSupported || this.mCamera == null) {
            return;
        }
        SurfaceHolder surfaceHolder = this.mSurfaceHolder;
        if (surfaceHolder != null) {
            try {
                CTVideoRecordActivity$_boostWeave.hookStopPreview(this.mCamera);
                setPreviewSize();
                this.mCamera.setParameters(this.myParameters);
                this.mCamera.setPreviewDisplay(this.mSurfaceHolder);
                CTVideoRecordActivity$_boostWeave.hookStartPreview(this.mCamera);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static String invokeStringForTime(CTVideoRecordActivity cTVideoRecordActivity, int seconds) {
        return cTVideoRecordActivity.stringForTime(seconds);
    }

    /**
     * Only edits myParameters; callers must pass them to setParameters for the size to take
     * effect.
     */
    private void setPreviewSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34380, new Class[0]).isSupported) {
            return;
        }
        Camera.Size propPreviewSize = VideoRecordUtil.getPropPreviewSize(this, this.myParameters.getSupportedPreviewSizes());
        this.myParameters.setPreviewSize(propPreviewSize.width, propPreviewSize.height);
    }

    /**
     * Chooses a supported CamcorderProfile and applies it to the recorder, which must already have
     * its sources set. Trace: missing 1080P falls to 720P, missing 720P tries 1080P, missing 480P
     * tries 720P; if that choice is also missing the quality becomes QUALITY_HIGH and the miss is
     * logged.
     */
    private void setProfile() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34396, new Class[0]).isSupported) {
            return;
        }
        int quality = this.recordQuality;
        if (quality == CamcorderProfile.QUALITY_1080P) {
            if (!CamcorderProfile.hasProfile(this.cameraId, quality)) {
                this.recordQuality = CamcorderProfile.QUALITY_720P;
            }
        } else if (quality == CamcorderProfile.QUALITY_720P) {
            if (!CamcorderProfile.hasProfile(this.cameraId, quality)) {
                this.recordQuality = CamcorderProfile.QUALITY_1080P;
            }
        } else if (quality == CamcorderProfile.QUALITY_480P && !CamcorderProfile.hasProfile(this.cameraId, quality)) {
            this.recordQuality = CamcorderProfile.QUALITY_720P;
        }
        if (!CamcorderProfile.hasProfile(this.cameraId, this.recordQuality)) {
            this.recordQuality = CamcorderProfile.QUALITY_HIGH;
            loadErro(null, "recordQuality is not hasProfile");
        }
        // A null profile leaves the recorder without one and is logged.
        CamcorderProfile profile = CamcorderProfile.get(this.cameraId, this.recordQuality);
        if (profile != null) {
            this.mRecorder.setProfile(profile);
        } else {
            loadErro(null, "camcorderProfile is null");
        }
    }

    /**
     * Checks permissions, storage and write access, then configures and starts the recorder and
     * the tick timer. Each failed check shows a toast; an exception while configuring is logged
     * through loadErro.
     */
    private void startRecord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34386, new Class[0]).isSupported) {
            return;
        }
        if (!isPermissionGranted() || !VideoRecordUtil.isHasCameraPermission(this.mCamera)) {
            CTMediaToolsExternalApiProvider.showToast("请打开摄像和录音权限");
        } else if (prepareVideoRecorder()) {
            if (this.mRecorder == null) {
                // One MediaRecorder is reused across recordings; stopRecord resets it and
                // surfaceDestroyed releases it.
                this.mRecorder = new MediaRecorder();
            }
            if (VideoEditDeviceUtil.isVivo() && !VideoEditDeviceUtil.isHasRecordPermission()) {
                CTMediaToolsExternalApiProvider.showToast("请打开摄像和录音权限");
            } else if (!VideoEditDeviceUtil.canSDWrite(getDirPath())) {
                CTMediaToolsExternalApiProvider.showToast("SD卡不可用，请检查SD卡");
            } else {
                this.mCameraSwitcher.setVisibility(View.GONE);
                try {
                    // The camera must be unlocked before MediaRecorder can take it over.
                    this.mCamera.unlock();
                    this.mRecorder.setCamera(this.mCamera);
                    this.mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    this.mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                    // setProfile must come after the sources and before the output file, as
                    // MediaRecorder requires.
                    setProfile();
                    this.mRecorder.setPreviewDisplay(this.mSurfaceHolder.getSurface());
                    // The other camera gets the default camera's hint shifted by 180 degrees.
                    // Example: upright portrait reports ROTATE_90, giving 90 on the default camera
                    // and 270 on the front one.
                    if (this.mScreenExifOrientation == ExifInterface.ORIENTATION_NORMAL) {
                        if (this.cameraId == VideoCameraHelper.getDefaultCameraID()) {
                            this.mRecorder.setOrientationHint(0);
                        } else {
                            this.mRecorder.setOrientationHint(180);
                        }
                    } else if (this.mScreenExifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
                        if (this.cameraId == VideoCameraHelper.getDefaultCameraID()) {
                            this.mRecorder.setOrientationHint(180);
                        } else {
                            this.mRecorder.setOrientationHint(0);
                        }
                    } else if (this.mScreenExifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
                        if (this.cameraId == VideoCameraHelper.getDefaultCameraID()) {
                            this.mRecorder.setOrientationHint(270);
                        } else {
                            this.mRecorder.setOrientationHint(90);
                        }
                    } else if (this.cameraId == VideoCameraHelper.getDefaultCameraID()) {
                        this.mRecorder.setOrientationHint(90);
                    } else {
                        this.mRecorder.setOrientationHint(270);
                    }
                    String dirPath = getDirPath();
                    File file = new File(dirPath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // The folder path is joined without a separator, so it must end with one.
                    String videoPath = dirPath + "ctrip_" + VideoRecordUtil.getTimeStr() + ".mp4";
                    this.mRecorder.setOutputFile(videoPath);
                    this.mCurrentPath = videoPath;
                    // Seconds become milliseconds: 300 turns into 300000, and reaching it fires
                    // MAX_DURATION_REACHED below.
                    this.mRecorder.setMaxDuration(this.videoTimeMax * 1000);
                    this.mRecorder.prepare();
                    this.mRecorder.start();
                    this.mRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
                            if (PatchProxy.proxy(new Object[]{mediaRecorder, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, 34401, new Class[]{MediaRecorder.class, Integer.TYPE, Integer.TYPE}).isSupported) {
                                return;
                            }
                            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                                // At the limit the recording is kept and passed on, just as when
                                // the user stops it.
                                CTVideoRecordActivity.invokeStopRecord(CTVideoRecordActivity.this, true);
                            }
                        }
                    });
                    // The recording flag is set only after start succeeded, so an exception above
                    // leaves isRecording false.
                    this.isRecording = true;
                    this.recordButton.setRecording(true);
                    this.recordButton.setmTotalProgress(this.videoTimeMax * 1000);
                    startTiming();
                } catch (Exception e) {
                    loadErro(e, "startRecord");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * First tick after 50 ms, then every 50 ms; a Timer already cancelled throws here, and that is
     * swallowed so no ticks run.
     */
    private void startTiming() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34391, new Class[0]).isSupported) {
            return;
        }
        Timer recordTimer = this.timer;
        if (recordTimer != null) {
            try {
                recordTimer.schedule(this.timerTask, 50, 50);
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Stops the recorder, then keeps or deletes the file: keepVideo true hands it to
     * successRecordVideo, false deletes it. Without a recorder it does nothing.
     */
    private void stopRecord(boolean keepVideo) {
        if (PatchProxy.proxy(new Object[]{new Byte(keepVideo ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 34388, new Class[]{Boolean.TYPE}).isSupported) {
            return;
        }
        if (this.mRecorder == null) {
            return;
        }
        this.mCameraSwitcher.setVisibility(View.VISIBLE);
        String videoPath = this.mCurrentPath;
        try {
            // If stop throws, the rest of this block is skipped, but the file is still kept or
            // deleted below.
            this.mRecorder.stop();
            this.isRecording = false;
            this.recordButton.setRecording(false);
            stopTiming();
            this.mRecorder.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when no recording was ever set up, so there is no file to handle.
        if (videoPath == null) {
            return;
        }
        if (!keepVideo) {
            VideoRecordUtil.deleteFile(videoPath);
        } else {
            // Pending tick messages are dropped before the activity finishes.
            this.mHandler.removeCallbacksAndMessages(null);
            successRecordVideo(videoPath);
        }
    }

    /**
     * Cancels the whole Timer, not just the task, and drops the blink animator so a later tick
     * would build a new one.
     */
    private void stopTiming() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34392, new Class[0]).isSupported) {
            return;
        }
        Timer recordTimer = this.timer;
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        Animator animator = this.recordDotAnimator;
        if (animator != null) {
            animator.cancel();
            this.recordDotAnimator = null;
        }
    }

    /**
     * Formats whole seconds as mm:ss with US digits: 125 gives 02:05.
     */
    private String stringForTime(int seconds) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(seconds)}, this, changeQuickRedirect, false, 34375, new Class[]{Integer.TYPE});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return String.format(Locale.US, "%02d:%02d", new Object[]{Integer.valueOf(seconds / 60), Integer.valueOf(seconds % 60)});
    }

    /**
     * Needs both permissions and at least two cameras. A running recording is discarded, the
     * camera released and the other one opened on the current surface: the default camera switches
     * to the front one, any other to the default.
     */
    private void switchCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34377, new Class[0]).isSupported) {
            return;
        }
        if (!isPermissionGranted()) {
            CTMediaToolsExternalApiProvider.showToast("没有摄像或者录音权限");
        } else if (VideoCameraHelper.getAvailableCamerasCount() >= 2) {
            if (this.mRecorder != null && this.isRecording) {
                stopRecord(false);
            }
            releaseCamera();
            if (this.cameraId == VideoCameraHelper.getDefaultCameraID()) {
                this.cameraId = VideoCameraHelper.getFrontCameraID();
            } else {
                this.cameraId = VideoCameraHelper.getDefaultCameraID();
            }
            initCamera();
        }
    }

    /**
     * Returns business type and source for logging, or an empty map when no config was read.
     */
    public Map<String, Object> getLogBaseMap() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34368, new Class[0]);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        HashMap hashMap = new HashMap();
        VideoRecordConfig config = this.videoRecordConfig;
        if (config != null) {
            hashMap.put("biztype", config.getBiztype());
            hashMap.put("source", this.videoRecordConfig.getSource());
        }
        return hashMap;
    }

    @Override
    public String getPageCode() {
        return "widget_video_take";
    }

    @Override
    public Map<String, Object> getPageCodeData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34367, new Class[0]);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        return getLogBaseMap();
    }

    /**
     * Opens the camera for cameraId and starts its preview on mSurfaceHolder, so it needs the
     * surface set by surfaceCreated.
     */
    public void initCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34379, new Class[0]).isSupported) {
            return;
        }
        try {
            LogUtil.i(TAG, "camera.open");
            this.mCamera = VideoCameraHelper.getCameraInstance(this.cameraId);
            // 90 degrees matches the screen locked to portrait in onCreate.
            this.mCamera.setDisplayOrientation(90);
            // Shutter sound goes through the privacy hook, so a blocked check leaves it as it was.
            CTVideoRecordActivity$_boostWeave.hookEnableShutterSound(this.mCamera, false);
            this.myParameters = this.mCamera.getParameters();
            // continuous-video is FOCUS_MODE_CONTINUOUS_VIDEO, chosen only when the camera lists
            // it.
            if (this.myParameters.getSupportedFocusModes().contains("continuous-video")) {
                this.myParameters.setFocusMode("continuous-video");
            }
            if (this.myParameters.isVideoStabilizationSupported()) {
                this.myParameters.setVideoStabilization(true);
            }
            setPreviewSize();
            try {
                // A rejected parameter set is ignored so the preview still starts with the
                // camera's own settings.
                this.mCamera.setParameters(this.myParameters);
            } catch (Exception unused) {
            }
            this.mCamera.setPreviewDisplay(this.mSurfaceHolder);
            CTVideoRecordActivity$_boostWeave.hookStartPreview(this.mCamera);
            // The switcher's spoken label names the camera a tap would switch to.
            if (this.cameraId == VideoCameraHelper.getFrontCameraID()) {
                CTMediaToolsAccessibilityUtil.setViewContentDescriptionAsync(this.mCameraSwitcher, MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getSwitchToRearCameraTextData()));
            } else {
                CTMediaToolsAccessibilityUtil.setViewContentDescriptionAsync(this.mCameraSwitcher, MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getSwitchToFrontCameraTextData()));
            }
        } catch (Exception e) {
            // Any failure while opening or configuring shows a toast and is logged.
            e.printStackTrace();
            CTMediaToolsExternalApiProvider.showToast("初始化相机错误");
            loadErro(e, "initCamera");
        }
    }

    @Override
    public Boolean isLightBars() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34370, new Class[0]);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return false;
    }

    @Override
    public boolean navigationBarTransparent() {
        return true;
    }

    @Override
    public boolean needDefaultKeyDown() {
        return true;
    }

    /**
     * Cancel discards any recording and closes; the switcher and record button ignore double taps.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 34376, new Class[]{View.class}).isSupported) {
            return;
        }
        if (view.getId() == R.id.video_record_cancel_btn) {
            stopRecord(false);
            finish();
        } else if (view.getId() == R.id.video_record_camera_switcher) {
            if (VideoRecordUtil.isDoubleClick()) {
                return;
            }
            switchCamera();
        } else if (view.getId() != R.id.video_record_start_button) {
        } else {
            if (VideoRecordUtil.isDoubleClick()) {
                return;
            }
            if (!this.recordButton.isRecording()) {
                startRecord();
                this.recordButton.startRecord();
                CTMediaToolsAccessibilityUtil.setViewContentDescriptionAsync(this.recordButton, MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getStopTakeVideoTextData()));
                return;
            }
            // The minimum gets half a second of slack only when it is below 1.5, so a 1-second
            // minimum becomes 1.5.
            float minSeconds = (float) this.videoTimeMin;
            if (minSeconds < 1.5f) {
                minSeconds += 0.5f;
            }
            // Milliseconds are truncated to whole seconds first: with minimum 1, 1450 ms gives 1,
            // below 1.5, so a toast, while 2000 ms passes. With minimum 5, 4950 ms gives 4 and is
            // refused.
            if (((float) (this.currentRecordMilliseconds / 1000)) < minSeconds) {
                CTMediaToolsExternalApiProvider.showToast(this.videoTimeMinTips);
                return;
            }
            stopRecord(true);
            this.recordButton.stopRecord();
        }
    }

    /**
     * Reapplies the preview size after a configuration change, posted to the UI thread.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        if (PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 34381, new Class[]{Configuration.class}).isSupported) {
            return;
        }
        super.onConfigurationChanged(configuration);
        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34400, new Class[0]).isSupported) {
                    return;
                }
                CTVideoRecordActivity.invokeResetPreviewSize(CTVideoRecordActivity.this);
            }
        });
    }

    /**
     * Locks portrait, reads the config, then builds views, orientation handling and click
     * listeners in that order; the camera opens later in surfaceCreated.
     */
    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 34369, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        super.onCreate(bundle);
        this.isSlideSwitch = false;
        // The orientation hint logic and display rotation assume portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.common_activity_video_record);
        getIntentData();
        initView();
        initOrientation();
        initListener();
    }

    /**
     * Stops orientation updates, the timer, pending ticks and the blink animation, and drops the
     * callback registered under requestId.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34395, new Class[0]).isSupported) {
            return;
        }
        super.onDestroy();
        OrientationEventListener orientationEventListener = this.mScreenOrientationEventListener;
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
        Timer recordTimer = this.timer;
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        Handler handler = this.mHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        Animator animator = this.recordDotAnimator;
        if (animator != null) {
            animator.cancel();
        }
        CTVideoEditStartManager.removeVideoRecordCallBackById(this.requestId);
    }

    /**
     * Leaving the screen ends the session: a running recording is deleted, the camera released and
     * the activity finished.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34389, new Class[0]).isSupported) {
            return;
        }
        super.onPause();
        if (this.mRecorder != null && this.isRecording) {
            stopRecord(false);
        }
        releaseCamera();
        finish();
    }

    /**
     * The grant, denial and error callbacks take no action, so an action refused for lack of
     * permission is not retried.
     */
    @Override
    public void onPermissionsDenied(int requestCode, int[] grantResults, String... permissions) {
    }

    @Override
    public void onPermissionsError(int requestCode, int[] grantResults, String errorMessage, String... permissions) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, int[] grantResults, String... permissions) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For request code 100 it finishes when the system says a rationale should be shown for
        // any requested permission; finish may be called once per such permission.
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 34394, new Class[]{Integer.TYPE, String[].class, int[].class}).isSupported && requestCode == 100) {
            for (int i = 0; i < grantResults.length; i++) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    finish();
                }
            }
        }
    }

    @Override
    public void onShowRequestPermissionRationale(int requestCode, boolean showRational, String... permissions) {
        // Asks again for the same permissions when a rationale is to be shown.
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), new Byte(showRational ? (byte) 1 : 0), permissions}, this, changeQuickRedirect, false, 34393, new Class[]{Integer.TYPE, Boolean.TYPE, String[].class}).isSupported && showRational) {
            PermissionsDispatcher.requestPermissions(this, requestCode, permissions);
        }
    }

    /**
     * Scans the file into the media store only when saving publicly, passes the path to the
     * callback found by requestId if one is still registered, and finishes in every case.
     */
    public void successRecordVideo(String videoPath) {
        if (PatchProxy.proxy(new Object[]{videoPath}, this, changeQuickRedirect, false, 34378, new Class[]{String.class}).isSupported) {
            return;
        }
        if (this.isSaveVideo) {
            try {
                // A failed broadcast is only printed, and the callback still runs.
                FoundationContextHolder.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(videoPath))));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        VideoRecordCallBack videoRecordCallBackById = CTVideoEditStartManager.getVideoRecordCallBackById(this.requestId);
        if (videoRecordCallBackById != null) {
            VideoRecordOrEditInfo videoRecordOrEditInfo = new VideoRecordOrEditInfo();
            videoRecordOrEditInfo.setVideoPath(videoPath);
            videoRecordCallBackById.onVideoRecordComplete(videoRecordOrEditInfo);
        }
        finish();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Only records the holder; the camera preview is not restarted on size changes.
        this.mSurfaceHolder = surfaceHolder;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (PatchProxy.proxy(new Object[]{surfaceHolder}, this, changeQuickRedirect, false, 34384, new Class[]{SurfaceHolder.class}).isSupported) {
            return;
        }
        // The surface now exists, so the camera can be opened and its preview attached.
        this.mSurfaceHolder = surfaceHolder;
        initCamera();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (PatchProxy.proxy(new Object[]{surfaceHolder}, this, changeQuickRedirect, false, 34385, new Class[]{SurfaceHolder.class}).isSupported) {
            return;
        }
        // Drops the surface and releases the recorder; the camera itself is released in onPause
        // and switchCamera.
        this.mSurfaceView = null;
        this.mSurfaceHolder = null;
        MediaRecorder mediaRecorder = this.mRecorder;
        if (mediaRecorder != null) {
            mediaRecorder.release();
            this.mRecorder = null;
        }
    }
}
