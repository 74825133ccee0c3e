/*
 * Shows a card with a background image, a title, a close button and an embedded CRNCustomView, and
 * sizes itself from events that view reports. Construction inflates the layout, creates the
 * embedded view inside the container and registers handlers for "ursViewSize", "ursSubmit" and
 * "ursClose". Each handler acts only when the message's sceneId matches the value given to
 * setSceneId. Size events resize the embedded view and its container, then re-run
 * adjustBgImageSize, which derives the background height from the view width and caps it. Content
 * loads only through setUrsContentUrl with a live Activity, and onDestroy clears pending handler
 * work.
 */
package ctrip.android.evaluation.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.evaluation.R;
import ctrip.android.evaluation.utils.CTEvaluationUtils;
import ctrip.foundation.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CTFloatURSAnswerView extends FrameLayout {

    private static final String TAG = "CTFloatURSAnswerView";

    /**
     * Loaded into the background during initView, before any caller can pass its own URL to
     * setBackgroundUrl.
     */
    private static final String defaultBgImageUrl = "https://img.example/images/urs_default_bg.png";

    private ImageView mBgImgView;
    private ImageView mCloseBtn;
    private TextView mTitleTextView;
    private CRNCustomView mCRNCustomView;
    private LinearLayout mURSContentLayout;

    /**
     * Kept only so a load failure can report which URL failed.
     */
    private String crnUrl;

    /**
     * Stays null until setSceneId is called; while it is null or not positive, canHandleEvent
     * rejects every event.
     */
    private Long sceneId;

    /**
     * Set by a matching submit or close event, after which size events no longer schedule the
     * debug toast.
     */
    private boolean closed = false;

    private View.OnClickListener mCloseClickListener;
    /**
     * Holds at most one pending toast, because cancelToastTask removes the old one before a new
     * one is scheduled.
     */
    private Runnable mToastTask;

    public interface OnSubmitListener {
        void onSubmit(Map<String, Object> submitData);
    }
    private OnSubmitListener mSubmitClickListener;

    /**
     * Bound to the main looper so the delayed toast runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    // 背景图宽高比
    private static final float BG_IMAGE_ASPECT_RATIO = 1.8939394F;
    /**
     * Also used, in dp, as the corner radius of the background outline.
     */
    public static final int PADDING_X_DP = 16;

    public CTFloatURSAnswerView(Context context) {
        this(context, null);
    }

    public CTFloatURSAnswerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CTFloatURSAnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void adjustBgImageSize() {
        if (mBgImgView == null) return;

        int width = getWidth();
        if (width <= 0) return;

        // For example, a width of 1080 px gives 1080 / 1.8939394 ≈ 570.24, which rounds to 570.
        int calculatedHeight = Math.round(width / BG_IMAGE_ASPECT_RATIO);
        int adjustHeight = calculatedHeight;

        // 如果 mCRNCustomView 的高度大于 100，则限制背景图高度为 mCRNCustomView 高度 + 102
        if (mCRNCustomView != null) {
            // Reads the requested height from the layout params, not the measured height. It is
            // MATCH_PARENT (-1) at creation, so the cap applies only after a size event sets more
            // than 100 px.
            int customViewHeight = mCRNCustomView.getLayoutParams().height;
            if (customViewHeight > 100)  {
                int padding = 102;
                // Only the padding is converted from dp; customViewHeight is already in px. At
                // density 3, a height of 300 gives 300 + 306 = 606, so 570 stays uncapped.
                int maxHeight = customViewHeight + dp2px(padding);
                LogUtil.d(TAG,
                        "adjustBgImageSize, calculatedHeight: " + calculatedHeight + ", maxHeight: " + maxHeight);
                if (calculatedHeight > maxHeight) {
                    adjustHeight = maxHeight;
                }
            }
        }

        ViewGroup.LayoutParams params = mBgImgView.getLayoutParams();
        // Skips setLayoutParams when the height is unchanged, which avoids requesting another
        // layout pass.
        if (params != null && params.height != adjustHeight) {
            params.width = width;
            params.height = adjustHeight;
            mBgImgView.setLayoutParams(params);
            LogUtil.d(TAG, "adjustBgImageSize, width: " + width + ", height: " + adjustHeight);
        }
    }

    private boolean canHandleEvent(JSONObject messageObj) {
        if (messageObj == null) {
            return false;
        }

        try {
            // optLong returns 0 when the key is missing or not numeric, so such a message can
            // never match, because sceneId must be above 0.
            Long curScene = messageObj.optLong("sceneId");
            LogUtil.d(TAG, "canHandleEvent, curScene: " + curScene + ", sceneId: " + this.sceneId);
            return (this.sceneId != null && this.sceneId > 0 && this.sceneId.equals(curScene));
        } catch (Exception e) {
            Log.e(TAG, "canHandleEvent, catch error: " + e);
            return false;
        }
    }

    private void cancelToastTask() {
        if (mToastTask != null) {
            mHandler.removeCallbacks(mToastTask);
            mToastTask = null;
        }
    }

    /**
     * For example, 16 dp at density 3 becomes 48 px.
     */
    public int dp2px(float dpValue) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics()));
    }

    private void handleClose() {
        if (mCloseClickListener != null) {
            // Passes this view as the clicked view, so one listener serves both the button and the
            // close event.
            mCloseClickListener.onClick(this);
        }
    }

    private void handleSubmit(JSONObject messageObj) {
        if (mSubmitClickListener != null) {
            try {
                // Hands the keys "success" and "type" to convertToMap as a set; how those keys are
                // treated is decided there.
                Map<String, Object> submitData = CTEvaluationUtils.convertToMap(messageObj, SetUtils.asSet("success", "type"));
                mSubmitClickListener.onSubmit(submitData);
            } catch (Exception e) {
                Log.e(TAG, "handleSubmit, error: " + e);
            }
        }
    }

    @SuppressLint("DefaultLocale")
    private void handleURSSizeChange(JSONObject messageObj) {
        LogUtil.d(TAG, "handleURSSizeChange, messageObj: " + messageObj);
        if (messageObj == null) return;

        try {
            // A missing height defaults to 1 dp, and zero or negative values are raised to 1 dp,
            // so the view never gets a non-positive height.
            double height = messageObj.optDouble("height", 1);
            int newHeight = dp2px((float)(height > 0 ? height : 1));

            ViewGroup.LayoutParams params = mCRNCustomView.getLayoutParams();
            ViewGroup.LayoutParams containerParams = mURSContentLayout.getLayoutParams();
            if (params != null) {
                params.height = newHeight;
                mCRNCustomView.setLayoutParams(params);

                // Gives the container the same height, so the card grows and shrinks with the
                // reported content.
                containerParams.height = newHeight;
                mURSContentLayout.setLayoutParams(containerParams);
                
                LogUtil.d(TAG, "handleURSSizeChange, change height: " + newHeight);

                // Must run after the new height is stored, because the background cap reads it
                // from the layout params.
                adjustBgImageSize();
            }

            // Every size event cancels a pending toast, so a healthy height within 2 s (for
            // example 10 then 200) suppresses the warning.
            cancelToastTask();
            // Compares the raw dp value, not the pixel height, and includes 10 itself.
            if (height <= 10 && !closed) {
                mToastTask = () -> {
                    CTEvaluationUtils.showDebugToast(                           // 仅供调试
                            "卡片式答卷展示异常",
                            "sceneId: " + sceneId + "\n"
                                    + "ursViewSize.height=" + String.format("%.1f", height)
                    );
                    mToastTask = null;
                };
                mHandler.postDelayed(mToastTask, 2000);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "handleURSSizeChange exception: " + e.getMessage());
        }
    }

    private void initUrsListener() {
        if (mCRNCustomView == null) return;

        // All handlers are registered once, and each one checks the scene before doing anything.
        mCRNCustomView.registerReactEventAndCallback("ursViewSize", (eventName, messageObj) -> {
            if (canHandleEvent(messageObj)) {
                this.handleURSSizeChange(messageObj);
            }
        });

        mCRNCustomView.registerReactEventAndCallback("ursSubmit", (eventName, messageObj) -> {
            if (canHandleEvent(messageObj)) {
                this.handleSubmit(messageObj);
                // Marking closed and cancelling the task stops a late small-height event from
                // showing a warning after submission.
                closed = true;
                this.cancelToastTask();
            }
        });

        mCRNCustomView.registerReactEventAndCallback("ursClose", (eventName, messageObj) -> {
            if (canHandleEvent(messageObj)) {
                this.handleClose();
                closed = true;
                this.cancelToastTask();
            }
        });

        // Not gated by scene: any load failure records an error trace with sceneId and URL, then
        // shows a debug toast.
        mCRNCustomView.setLoadRNErrorListener((errCode, message) -> {
            Log.e(TAG, "onLoadRNError, errCode: " + errCode + ", message: " + message);

            // 记录日志
            Map<String, Object> tags = new HashMap<>();
            tags.put("sceneId", this.sceneId);
            tags.put("crnUrl", this.crnUrl);
            tags.put("errCode", errCode);
            tags.put("message", message);
            CTEvaluationUtils.logErrorTrace("CTFloatURSAnswerView_renderCRNFail", tags);

            // Toast
            CTEvaluationUtils.showDebugToast(
                    "卡片式答卷加载失败",
                    "sceneId: " + this.sceneId + "\n"
                            + "errCode: " + errCode + "\n"
                            + "message: " + message
            );
        });

        mCRNCustomView.setReactViewDisplayListener(() -> {
            // 此处暂无事可做
        });
    }

    private void initUrsView() {
        if (mURSContentLayout == null) return;
        // Created in code, so if the container is missing no handlers exist and setUrsContentUrl
        // never initialises content.
        mCRNCustomView = new CRNCustomView(getContext());
        mURSContentLayout.addView(mCRNCustomView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        this.initUrsListener();
    }

    private void initView() {
        // With attachToRoot set to true, inflate returns this view itself, so the lookups below
        // search the inflated children.
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.evaluate_urs_layout, this, true);

        if (rootView == null) return;

        mBgImgView = rootView.findViewById(R.id.evaluate_urs_bg);
        if (mBgImgView != null) {
            // Runs only when the background view exists, because loading needs a target ImageView.
            setBackgroundUrl(defaultBgImageUrl);

            mBgImgView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The outline is recomputed from the current size, so the rounded corners
                    // follow every resize.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), dp2px(PADDING_X_DP));
                }
            });
            mBgImgView.setClipToOutline(true);
        }
        mCloseBtn = rootView.findViewById(R.id.evaluate_urs_close);
        mTitleTextView = rootView.findViewById(R.id.evaluate_urs_title);
        mURSContentLayout = rootView.findViewById(R.id.evaluate_urs_container);

        this.initUrsView();
        // Runs after initUrsView, so the first adjustment can already see the embedded view.
        this.setupBgImageSizeAdjustment();
    }

    private void setupBgImageSizeAdjustment() {
        if (mBgImgView == null) return;

        ViewTreeObserver vto = getViewTreeObserver();
        if (vto == null || !vto.isAlive()) return;

        // Runs once: it adjusts on the first global layout and then removes itself. Later resizing
        // comes from size events.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                CTFloatURSAnswerView.this.adjustBgImageSize();

                // Fetches the observer again because the one captured at registration may no
                // longer be alive.
                ViewTreeObserver vto = getViewTreeObserver();
                if (vto != null && vto.isAlive()) {
                    vto.removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    public void onDestroy() {
        if (mCRNCustomView != null) {
            mCRNCustomView.onDestroy();
        }
        // Removes every callback queued on this handler, not only the toast.
        mHandler.removeCallbacksAndMessages(null);
        mToastTask = null;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        // Passes a placeholder drawable along with the URL to the image loader.
        CTEvaluationUtils.loadImageWithPlaceholder(mBgImgView, backgroundUrl, R.drawable.evaluate_urs_bg_light);
    }

    /**
     * The same listener serves both taps on the button and the close event through handleClose.
     */
    public void setCloseClickListener(View.OnClickListener listener) {
        this.mCloseClickListener = listener;
        if (mCloseBtn != null) {
            mCloseBtn.setOnClickListener(listener);
        }
    }

    public void setMainTitle(String title) {
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
    }

    /**
     * Events that arrive before this is set are dropped by canHandleEvent.
     */
    public void setSceneId(Long sceneId) {
        this.sceneId = sceneId;
        LogUtil.d(TAG, "setSceneId: " + this.sceneId);
    }

    public void setSubmitClickListener(OnSubmitListener listener) {
        this.mSubmitClickListener = listener;
    }

    public void setUrsContentUrl(Activity activity, String url) {
        this.crnUrl = url;
        // A finishing or destroyed Activity blocks initialisation, as do an empty URL or a missing
        // embedded view.
        boolean activityValid = activity != null && !activity.isFinishing() && !activity.isDestroyed();

        boolean allowInit = mCRNCustomView != null && activityValid && !TextUtils.isEmpty(url);
        if (allowInit) {
            mCRNCustomView.init(activity, url);
        }
        // The trace is logged whether or not initialisation ran, recording why it was allowed or
        // refused.
        CTEvaluationUtils.logDebugTrace("CTFloatURSAnswerView_setUrsContentUrl", "allowInit: " + allowInit, "activityValid: " + activityValid + ", url: " + url);
    }
}
