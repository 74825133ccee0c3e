package ctrip.android.basebusiness.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ctrip.minotro.common.device.event.IDeviceIdListener;

import ctrip.android.basebusiness.block.TouchBlockInfo;
import ctrip.android.basebusiness.pagedata.CacheBean;
import ctrip.android.basebusiness.pageid.UbtPage;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.business.performance.CTTouchEventHandler;
import ctrip.foundation.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The base of the app's SDK activities. Each activity makes the app's shadow (setActivityShadowClz) and
 * hands it its lifecycle, keys, touches and menus; touches also go to the touch event handler (hitch
 * monitor) and the device-id listener, and a touch that arrives late is kept as the last touch block.
 * Activities open and close with the default transitions unless told to skip them.
 */
public class CtripBaseActivity extends AppCompatActivity implements ActivityStack.ActivityProxy {
    private static final String TAG = "CtripBaseActivity";
    /** A touch that reaches the activity this late (ms) counts as blocked. */
    private static final long TOUCH_BLOCK_THRESHOLD = 500L;

    /**
     * Values of mActivityState in lifecycle order. It stays 0 until onCreate has run, and
     * onRestart leaves it unchanged.
     */
    public static final int ACTIVITY_STATE_CREATED = 1;
    public static final int ACTIVITY_STATE_STARTED = 2;
    public static final int ACTIVITY_STATE_RESUMED = 3;
    public static final int ACTIVITY_STATE_PAUSED = 4;
    public static final int ACTIVITY_STATE_STOPPED = 5;
    public static final int ACTIVITY_STATE_DESTROYED = 6;

    /** The description logged with each page view. */
    public static String PageDescription = "";
    /** The page code the page view is logged under (getPageCode); a screen sets it when it has one. */
    public String PageCode;

    /**
     * Set by the app for all activities. An activity only gets the shadow and handler classes set
     * before its onCreate; a later set does not reach activities already made.
     */
    private static Class<? extends ActivityShadow> sActivityShadowClz;
    private static Class<? extends CTTouchEventHandler> sTouchEventHandlerClz;
    private static IDeviceIdListener sDeviceIdListener;
    /**
     * Shared by all activities. Each late touch overwrites it, and it stays set until the next
     * one.
     */
    private static TouchBlockInfo lastTouchBlockInfo;

    /**
     * Null when no shadow class is set or it can't be made, so every call to it is guarded by that
     * check.
     */
    protected ActivityShadow mActivityShadow;
    /** The id the page gave this screen in the activity stack (a CRN page name). */
    private String mActivityID;
    private CTTouchEventHandler mTouchEventHandler;
    private int mActivityState;
    /**
     * Read right after finish and startActivity. Once finishWithNoAnim sets it, it stays set.
     */
    private boolean mIgnoreDefaultAnim;
    /** Whether the page may be closed with a slide; pages that must not be set it false. */
    protected boolean isSlideSwitch = true;
    private boolean mDisableScreenshotFeedback;
    /**
     * Returned only when there is no shadow; nothing in this class adds to it.
     */
    private final ArrayList<String> mDialogFragmentTags = new ArrayList<>();

    /** The page's view data (kept in the page cache), its saved state and the extra data it was opened with; the shadow fills them. */
    public CacheBean mViewData;
    public Bundle savedInstanceState;
    public Bundle mExtraData;

    public static void setActivityShadowClz(Class<? extends ActivityShadow> clz) {
        sActivityShadowClz = clz;
    }

    public static void setTouchEventHandlerClz(Class<? extends CTTouchEventHandler> clz) {
        sTouchEventHandlerClz = clz;
    }

    public static void setDeviceIdListener(IDeviceIdListener listener) {
        sDeviceIdListener = listener;
    }

    /** The page's type in the UBT page log; none unless the page names one. */
    public UbtPage.UbtPageType getUbtPageType() {
        return null;
    }

    public static TouchBlockInfo getLastTouchBlockInfo() {
        return lastTouchBlockInfo;
    }

    /**
     * Needs a public no-argument constructor. Any failure is logged and gives null, so the
     * activity runs without that helper instead of crashing.
     */
    private static <T> T newInstance(Class<T> clz) {
        if (clz == null) {
            return null;
        }
        try {
            return clz.newInstance();
        } catch (Exception e) {
            LogUtil.e(TAG, "can't make " + clz.getName(), e);
            return null;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both are made before super.onCreate, so any callback the base class makes during it,
        // such as onCreateView, already finds them.
        mActivityShadow = newInstance(sActivityShadowClz);
        mTouchEventHandler = newInstance(sTouchEventHandlerClz);
        super.onCreate(savedInstanceState);
        // Each state is set after the super call and before the shadow hears of the step, so the
        // shadow reads the new state.
        mActivityState = ACTIVITY_STATE_CREATED;
        if (mActivityShadow != null) {
            // The shadow's onCreate runs first, then onActivityCreated.
            mActivityShadow.onCreate(this, savedInstanceState);
            mActivityShadow.onActivityCreated(this, savedInstanceState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mActivityState = ACTIVITY_STATE_STARTED;
        if (mActivityShadow != null) {
            mActivityShadow.onActivityStarted(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mActivityShadow != null) {
            mActivityShadow.onActivityRestart(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mActivityState = ACTIVITY_STATE_RESUMED;
        if (mActivityShadow != null) {
            mActivityShadow.onResume(this);
            mActivityShadow.onActivityResumed(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mActivityState = ACTIVITY_STATE_PAUSED;
        if (mActivityShadow != null) {
            mActivityShadow.onPause(this);
            mActivityShadow.onActivityPaused(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mActivityState = ACTIVITY_STATE_STOPPED;
        if (mActivityShadow != null) {
            mActivityShadow.onActivityStopped(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mActivityState = ACTIVITY_STATE_DESTROYED;
        if (mActivityShadow != null) {
            mActivityShadow.onActivityDestroyed(this);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mActivityShadow != null) {
            mActivityShadow.onSaveInstanceState(this, outState);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mActivityShadow != null) {
            mActivityShadow.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mActivityShadow != null) {
            mActivityShadow.onConfigurationChanged(this, newConfig);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mActivityShadow != null) {
            mActivityShadow.onWindowFocusChanged(this, hasFocus);
        }
    }

    /** True keeps the default key handling: the activity's shadow doesn't see the keys first. */
    public boolean needDefaultKeyDown() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A subclass that returns true from needDefaultKeyDown skips the shadow. Otherwise a key
        // the shadow handles never reaches the default handling.
        if (!needDefaultKeyDown() && mActivityShadow != null && mActivityShadow.onKeyDown(this, keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is timed. Both clocks are uptime millis: an event at
        // 10,000 handled at 10,700 is 700 ms late and gets recorded, while one handled at 10,400
        // does not.
        if (ev != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            long receiveTime = SystemClock.uptimeMillis();
            if (receiveTime - ev.getEventTime() > TOUCH_BLOCK_THRESHOLD) {
                TouchBlockInfo info = new TouchBlockInfo();
                // Null for an anonymous or local activity class.
                info.hostClassName = getClass().getCanonicalName();
                info.eventStartTime = ev.getEventTime();
                info.eventReceiveTime = receiveTime;
                lastTouchBlockInfo = info;
            }
        }
        if (mTouchEventHandler != null) {
            // A failing handler is only logged, so the touch still reaches the listener, the
            // shadow and the views.
            try {
                mTouchEventHandler.onTouchEvent(mActivityState, ev, this);
            } catch (Exception e) {
                LogUtil.e(TAG, "touch event handler", e);
            }
        }
        if (sDeviceIdListener != null && ev != null) {
            sDeviceIdListener.onDispatchTouchEvent(ev);
        }
        // The shadow only observes the event. Nothing it does stops it, and super always
        // dispatches.
        if (mActivityShadow != null) {
            mActivityShadow.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mActivityShadow != null) {
            mActivityShadow.onCreateOptionsMenu(this, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (mActivityShadow != null) {
            mActivityShadow.onPrepareOptionsMenu(this, menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        if (mActivityShadow != null) {
            mActivityShadow.onOptionsMenuClosed(this, menu);
        }
        super.onOptionsMenuClosed(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (mActivityShadow != null) {
            mActivityShadow.onOptionsItemSelected(this, item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        if (mActivityShadow != null) {
            // A view from the shadow replaces the default inflation; null falls back to it.
            View view = mActivityShadow.onCreateView(parent, name, context, attrs);
            if (view != null) {
                return view;
            }
        }
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public void finish() {
        if (mActivityShadow != null) {
            // The shadow hears of the finish before the activity is marked finishing.
            mActivityShadow.onFinish(this);
        }
        super.finish();
        // overridePendingTransition only takes effect right after finish or startActivity, so it
        // has to follow the super call.
        if (mIgnoreDefaultAnim) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        if (mIgnoreDefaultAnim) {
            overridePendingTransition(0, 0);
        }
    }

    /** Closes the activity (the back key on the last fragment). */
    public void finishCurrentActivity() {
        finish();
    }

    /** Closes the activity without a transition. */
    public void finishWithNoAnim() {
        // Set before finish so the override inside finish applies; it stays set afterwards.
        mIgnoreDefaultAnim = true;
        finish();
    }

    /** Whether the activity opens the next one and closes without the default transitions. */
    public void ignoreDefaultAnim(boolean ignore) {
        mIgnoreDefaultAnim = ignore;
    }

    public boolean isIgnoreDefaultAnim() {
        return mIgnoreDefaultAnim;
    }

    public void setDisableScreenshotFeedback(boolean disable) {
        mDisableScreenshotFeedback = disable;
    }

    public boolean isDisableScreenshotFeedback() {
        return mDisableScreenshotFeedback;
    }

    /** The tags of the dialog fragments the activity shows (the shadow's, when there is one). */
    public ArrayList<String> getDialogFragmentTags() {
        // With a shadow, the activity's own list is never used.
        if (mActivityShadow != null) {
            return mActivityShadow.getDialogFragmentTags();
        }
        return mDialogFragmentTags;
    }

    /** Data of the base the shadow keeps, by type (e.g. 2: the tokens of the page's requests). */
    public Object supportBaseDataByType(int type) {
        return mActivityShadow == null ? null : mActivityShadow.supportBaseDataByType(type);
    }

    public ActivityShadow getActivityShadow() {
        return mActivityShadow;
    }

    /** The state of the activity, one of ACTIVITY_STATE_*. */
    public int getActivityState() {
        return mActivityState;
    }

    /** The page code the page view is logged under; none by default. */
    public String getPageCode() {
        return PageCode;
    }

    /** Extra data of the page view. */
    public Map<String, Object> getPageCodeData() {
        // A new empty map on each call. Pages that need extra data override this.
        return new HashMap<>();
    }

    /** The listeners of the page's business requests, for the request of the token; none by default. */
    public ArrayList<BaseServerInterface> getServerInterfaces(String token) {
        return null;
    }

    @Override
    public void setActivityID(String activityID) {
        mActivityID = activityID;
    }

    @Override
    public String getActivityID() {
        return mActivityID;
    }

    /** Finishes the screen; immediately: without the closing animation. */
    @Override
    public void finishActivity(boolean immediately) {
        finish();
        // This runs after the check inside finish, so with immediately set no transition plays
        // even when mIgnoreDefaultAnim is false.
        if (immediately) {
            overridePendingTransition(0, 0);
        }
    }

    /** A screen above went back to this one with data; screens that take it override this. */
    @Override
    public void onPopBack(String aID, org.json.JSONObject data) {
    }

    /** The url of the page the screen shows; none for a native screen. */
    @Override
    public String getActivityPageUrl() {
        return null;
    }
}
