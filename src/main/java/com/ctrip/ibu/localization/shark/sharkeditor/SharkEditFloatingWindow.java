/*
 * Shows a draggable floating button in a system overlay window, kept as one shared instance, that
 * lets the user turn the Shark editor on and off. createWindow must run first; it checks the
 * overlay permission, records the screen metrics, inflates the layout and adds it at the right
 * edge. Touches on the button go through onTouch to a gesture detector: a drag moves the window, a
 * tap is handed to FloatView.setFindMode, and lifting the finger snaps the button to the nearer
 * edge and then tucks it there after a pause. The drag code and both animations write the same
 * mWindowParams and share one mAnimator, which each new drag or release cancels.
 */
package com.ctrip.ibu.localization.shark.sharkeditor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;
import androidx.core.view.GestureDetectorCompat;

import com.ctrip.ibu.localization.android.R;
import com.ctrip.ubt.mobile.util.PxDipUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class SharkEditFloatingWindow implements View.OnTouchListener {
    /**
     * Root of the overlay; a non-null parent means it is currently added to the WindowManager.
     */
    private FrameLayout mFloatLayout;
    private WindowManager.LayoutParams mWindowParams;
    private WindowManager mWindowManager;
    private FloatView mFloatView;
    private GestureDetectorCompat mGestureDetectorCompat;

    private ValueAnimator mAnimator;
    private int mHalfOfScreenWidth;
    private int mStatusBarHeight;
    private int mScreenHeight;
    /**
     * Animation timings in milliseconds: snapping to the edge, the pause before hiding, and the
     * hide itself.
     */
    private final long DURATION_TO_EDGE = 300;
    private final long DURATION_TO_STAY = 2000;
    private final long DURATION_TO_HIDE = 300;

    /**
     * Starts at 50 px, but createWindow replaces it with the button's measured width.
     */
    private int IN_SCREEN_OFFSET = 50;
    private static SharkEditFloatingWindow instance = new SharkEditFloatingWindow();

    private SharkEditFloatingWindow() {
    }

    public void createWindow(Activity activity) {
        // Returns early if the window is already attached, so repeated calls from several
        // activities add it only once.
        if (isWindowCreated() || !canDrawOverlays(activity)) {
            return;
        }
        WindowManager manager = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE));
        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // Stores half the width because later code compares x against the middle and rebuilds the
        // full width as 2 * mHalfOfScreenWidth.
        mHalfOfScreenWidth = ViewUtils.getScreenSize(activity).x / 2;
        mStatusBarHeight = ViewUtils.getStatusBarHeight(activity);
        mScreenHeight = ViewUtils.getScreenSize(activity).y;
        mWindowParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // The window type depends on the API level: TYPE_APPLICATION_OVERLAY from O, TYPE_PHONE on
        // API 25, and TYPE_TOAST on N and below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            mWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            mWindowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        mWindowParams.gravity = Gravity.START | Gravity.TOP;
        mWindowParams.format = PixelFormat.TRANSLUCENT;
        // Not focusable, so key input still reaches the activity below; no-limits lets the window
        // move partly off screen.
        mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

        mWindowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mFloatLayout = (FrameLayout) LayoutInflater.from(activity.getApplicationContext())
                .inflate(R.layout.localization_floatingview_sharkedit, null);
        if (mFloatLayout.getParent() != null) {
            mWindowManager.removeView(mFloatLayout);
        }

        mFloatView = (FloatView) mFloatLayout.findViewById(R.id.iv_shark_floatview);
        // Measures the button with unbounded specs before it is attached, so its size is known
        // when placing it and when computing the edge positions.
        mFloatView.measure(View.MeasureSpec
                        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        IN_SCREEN_OFFSET  = mFloatView.getMeasuredWidth();
        // Puts the button's left side at screen width minus its width, so it starts flush with the
        // right edge.
        mWindowParams.x = 2 * mHalfOfScreenWidth - mFloatView.getMeasuredWidth();
        mWindowParams.y = PxDipUtil.dip2px(activity, ViewUtils.getScreenDpHeight(activity) - PxDipUtil.dip2px(activity, 75f));
        mGestureDetectorCompat = new GestureDetectorCompat(activity.getApplicationContext(), new GestureListener());

        // Clickable keeps the button consuming the touch stream, so MOVE and UP keep reaching this
        // listener even though onDown returns false.
        mFloatView.setOnTouchListener(this);
        mFloatView.setClickable(true);
        mWindowManager.addView(mFloatLayout, mWindowParams);
    }

    public void destroyWindow() {
        if (mFloatLayout != null && mWindowManager != null) {
            if (mFloatLayout.getParent() != null) {
                mWindowManager.removeView(mFloatLayout);
            }
        }
    }

    public void hideFloatingWindow() {
        if (mFloatLayout == null) {
            return;
        }
        mFloatLayout.setVisibility(View.GONE);
    }

    public boolean isWindowCreated() {
        // True only while the layout has a parent, that is, while it is added to the
        // WindowManager.
        return mFloatLayout != null && mFloatLayout.getParent() != null;
    }

    public boolean isWindowHidden() {
        return mFloatLayout == null || mFloatLayout.getVisibility() == View.GONE;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Snaps on release before the detector sees the UP, so the button returns to an edge after
        // both drags and taps.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            stickToEdge(mWindowParams.x);
        }
        return mGestureDetectorCompat.onTouchEvent(event);
    }

    public void setOnSingleTapListener(OnSharkEditorSingleTapListener listener) {
        if (mFloatView != null) {
            mFloatView.setOnSingleTapListener(listener);
        }
    }

    public void showFloatingWindow() {
        if (mFloatLayout == null) {
            return;
        }
        mFloatLayout.setVisibility(View.VISIBLE);
        // Also sets the editor's open flag, which SharkEditorActivityManager reads on activity
        // lifecycle events.
        SharkEditor.INSTANCE.setFloatViewOpen(true);
    }

    public static SharkEditFloatingWindow getInstance() {
        return instance;
    }

    /**
     * Animates x from where the finger let go to the chosen edge, pushes each frame to the
     * WindowManager, and starts the hide step when done.
     */
    private void animateToEdge(int currentX, int newX) {
        mAnimator = ValueAnimator.ofInt(currentX, newX);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mWindowParams.x = (int) valueAnimator.getAnimatedValue();
                // Skips the update if the window was removed mid-animation, since updateViewLayout
                // needs an attached view.
                if (mFloatLayout.getParent() != null) {
                    mWindowManager.updateViewLayout(mFloatLayout, mWindowParams);
                }
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Picks the side from the final x; snapping left ends at 0, so it hides to the
                // left.
                if (mWindowParams.x < mHalfOfScreenWidth) {
                    hideInEdge(-1);
                } else {
                    hideInEdge(1);
                }
            }
        });
        mAnimator.setDuration(DURATION_TO_EDGE).start();
    }

    public static boolean canDrawOverlays(Activity activity) {
        // N and below always report permission; exactly O asks AppOpsManager; every other level,
        // including API 25, uses Settings.canDrawOverlays.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            return true;
        } else {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                return checkDrawOverlayPermissionV26(activity);
            } else {
                return Settings.canDrawOverlays(activity);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static boolean checkDrawOverlayPermissionV26(Activity activity) {
        AppOpsManager appOpsMgr = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOpsMgr.checkOpNoThrow("android:system_alert_window", android.os.Process.myUid(), activity.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * direction is negative for the left edge and positive for the right; the animation waits
     * DURATION_TO_STAY before it runs.
     */
    private void hideInEdge(int direction) {
        // With IN_SCREEN_OFFSET equal to the button width, as createWindow sets it, this is 0 and
        // the left animation runs from 0 to 0.
        int halfOfWidth = mFloatView.getMeasuredWidth() - IN_SCREEN_OFFSET;
        if (direction < 0) {
            mAnimator = ValueAnimator.ofInt(0, -halfOfWidth);
        } else {
            mAnimator = ValueAnimator.ofInt(2 * mHalfOfScreenWidth - mFloatLayout.getMeasuredWidth(), 2 * mHalfOfScreenWidth - IN_SCREEN_OFFSET);
        }
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mWindowParams.x = (int) valueAnimator.getAnimatedValue();
                if (mFloatLayout.getParent() != null) {
                    mWindowManager.updateViewLayout(mFloatLayout, mWindowParams);
                }
            }
        });
        mAnimator.setStartDelay(DURATION_TO_STAY);
        mAnimator.setDuration(DURATION_TO_HIDE).start();
    }

    private void stickToEdge(int currentX) {
        // Stops any running snap or hide animation so it does not overwrite the new x.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Example: with a 1080 px screen the middle is 540, so a release at x = 300 snaps to 0 and
        // one at x = 700 snaps to 1080 minus the button width.
        if (currentX < mHalfOfScreenWidth) {
            animateToEdge(currentX, 0);
        } else {
            animateToEdge(currentX, 2 * mHalfOfScreenWidth - mFloatView.getMeasuredWidth());
        }
    }

    private void updatePosition(int x, int y) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Ignores touch points closer than half the button height to the status bar or to the
        // bottom, so the button is never dragged past them.
        if (y < mStatusBarHeight + mFloatView.getMeasuredHeight() / 2) {
            return;
        }
        if (y > mScreenHeight - mFloatView.getMeasuredHeight() / 2) {
            return;
        }
        // Centres the button on the finger; e.g. raw x 500 with a 100 px button gives x = 450. The
        // status bar height is subtracted from the raw y.
        mWindowParams.x = x - mFloatView.getMeasuredWidth() / 2;
        mWindowParams.y = y - mFloatView.getMeasuredHeight() / 2 - mStatusBarHeight;
        // Posted to the view's queue so the layout update runs after the current touch event has
        // been handled.
        mFloatView.post(new Runnable() {
            @Override
            public void run() {
                if (mFloatLayout.getParent() != null) {
                    mWindowManager.updateViewLayout(mFloatLayout, mWindowParams);
                }
            }
        });
    }

    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private GestureListener() {
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning false here makes onTouch return false for ACTION_DOWN; the clickable view
            // still takes the gesture.
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            mFloatView.setFindMode(event);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Uses raw screen coordinates of the latest event because the window itself moves
            // during the drag.
            updatePosition((int) e2.getRawX(), (int) e2.getRawY());
            return true;
        }
    }

    public interface OnSharkEditorSingleTapListener {
        void onEditorEnable(boolean start);
    }
}
