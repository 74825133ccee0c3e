/*
 * Shows an image as a draggable floating window. createView builds the view, fills its
 * WindowManager.LayoutParams and adds it to the window manager; onTouchEvent then moves it by
 * rewriting those params. Each touch event records the raw finger position with the status bar
 * height removed. On press it also stores where inside the view the finger landed, so the view's
 * top-left corner is the finger position minus that offset. Moves go through updateViewPosition,
 * which clamps to the TouchBlankSpace margins. Release either snaps to an edge or does one last
 * plain update, depending on isRectification, and a drag past five pixels suppresses normal click
 * handling.
 */
package com.android.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class EasyTouchImageView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private WindowManager windowManager;
    /**
     * Shared by createView, updateViewPosition and snapToEdge; x and y hold the view's top-left
     * corner and are pushed to the window with updateViewLayout after each change.
     */
    public WindowManager.LayoutParams windowManagerParams;
    private float rawX;
    private float rawY;
    /**
     * downOffsetX/Y are the touch point inside the view at ACTION_DOWN and are reset to 0 on
     * release; downX/downY are the press point in screen terms, used only for the drag threshold.
     */
    private float downX, downY, downOffsetX, downOffsetY;
    private int statusBarHeight;
    private DisplayMetrics displayMetrics;
    /**
     * Set to true in the constructor; when true, releasing the finger runs snapToEdge instead of
     * updateViewPosition.
     */
    public boolean isRectification;
    /**
     * True while the finger is more than 5 pixels from the press point; while true, onTouchEvent
     * skips the superclass, so no click fires.
     */
    private boolean moved;
    /**
     * 移动留白边界
     */
    public TouchBlankSpace mTouchBlankSpace;

    public EasyTouchImageView(Context context) {
        super(context);
        AppMethodBeat.i(18765);
        isRectification = true;
        windowManagerParams = new WindowManager.LayoutParams();
        moved = false;
        // Margins start at 0 on every side, and a 0 margin means updateViewPosition leaves that
        // side unclamped.
        mTouchBlankSpace = new TouchBlankSpace();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        AppMethodBeat.o(18765);
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5530, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(18766);
        super.onFinishInflate();
        windowManagerParams.gravity = Gravity.TOP | Gravity.LEFT;
        AppMethodBeat.o(18766);
    }

    /**
     * 移动或停顿
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 5531, new Class[]{MotionEvent.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(18767);
        //获取状态栏高度
        Rect frame = new Rect();
        this.getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame is taken as the status bar height and is re-read on
        // every event, so snapToEdge sees the latest value.
        statusBarHeight = frame.top;
        //设置图片的实际位置——触摸图片位置
        rawX = event.getRawX();
        // Removing the status bar height measures y from below the bar: a finger at raw y 900 with
        // a 60-pixel bar gives 840.
        rawY = event.getRawY() - statusBarHeight;
        switch (event.getAction()) {
            //按下图片时
            case MotionEvent.ACTION_DOWN:
                moved = false;
                //记录图片在图片中的位置
                downOffsetX = event.getX();
                downOffsetY = event.getY();
                downX = rawX;
                downY = rawY;
                break;
            //手指拖动图片时
            case MotionEvent.ACTION_MOVE:
                // Compared against the press point, not the last move, so sliding back within 5
                // pixels clears moved again and the gesture can still end as a click.
                if (Math.abs(rawX - downX) > 5 || Math.abs(rawY - downY) > 5) {
                    moved = true;
                } else {
                    moved = false;
                }
                updateViewPosition();
                break;
            //松开图片时
            case MotionEvent.ACTION_UP:
                if (isRectification) {
                    snapToEdge();
                } else {
                    updateViewPosition();
                }
                downOffsetX = 0;
                downOffsetY = 0;
                break;
        }
        // The superclass only sees events while moved is false; if the finger is lifted beyond the
        // threshold, ACTION_UP never reaches it and the click listener is not called.
        boolean handled = moved ? false : super.onTouchEvent(event);
        AppMethodBeat.o(18767);
        return handled;
    }


    /**
     * 手指抬起之后，吸附到最近的边缘
     */
    private void snapToEdge() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5536, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(18772);

        float offsetX,offsetY;
        offsetX = rawX - downOffsetX;
        offsetY = rawY - downOffsetY;
        initDisplayMetrics();
        // A null mTouchBlankSpace is treated as zero margins on every side.
        int offset15 = (mTouchBlankSpace != null ? mTouchBlankSpace.leftDistance : 0);
        int offsetT15 = (mTouchBlankSpace != null ? mTouchBlankSpace.topDistance : 0);
        int offsetR15 = (mTouchBlankSpace != null ? mTouchBlankSpace.rightDistance : 0);
        int offsetB15 = (mTouchBlankSpace != null ? mTouchBlankSpace.bottomDistance : 0);

        // Only the first matching branch runs, so at most one axis is snapped; the first four
        // branches catch drops near an edge, and the last two send mid-screen drops to the nearer
        // side. With width 1080, view width 100, zero margins and y away from top and bottom: x 30
        // snaps to 0, x 950 passes the 930 threshold and goes to 980, and x 700 is above half of
        // 980 (490), so it also goes to 980.
        if (offsetX <= offset15 + 50) {
            offsetX = offset15;
        } else if (offsetX >= displayMetrics.widthPixels - offsetR15 - getWidth() - 50) {
            offsetX = displayMetrics.widthPixels - offsetR15 - getWidth();
        } else if ((offsetY <= offsetT15 + statusBarHeight + 60)) {
            offsetY = offsetT15;
        } else if ((offsetY >= displayMetrics.heightPixels - statusBarHeight - offsetB15 - getHeight() - 110)) {
            offsetY = displayMetrics.heightPixels - offsetB15 - getHeight();
        } else if (offsetX <= ((displayMetrics.widthPixels - getWidth()) / 2)) {
            offsetX = offset15;
        } else {
            offsetX = displayMetrics.widthPixels - offsetR15 - getWidth();
        }

        // Runs after whichever branch was taken, so the top margin holds even when only x was
        // snapped.
        if (offsetY < offsetT15) {
            offsetY = offsetT15;
        }

        windowManagerParams.x = (int) offsetX;
        windowManagerParams.y = (int) offsetY;
        windowManager.updateViewLayout(this, windowManagerParams);
        AppMethodBeat.o(18772);

    }

    private void initDisplayMetrics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5535, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(18771);
        // Metrics are read once and cached, so later calls reuse the first width and height.
        if (displayMetrics != null) {
            AppMethodBeat.o(18771);
            return;
        }
        displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        AppMethodBeat.o(18771);
    }

    /**
     * 用于拖动图片
     */
    private void updateViewPosition() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5534, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(18770);
        float offsetX, offsetY;
        // 更新悬浮窗位置
        offsetX = rawX - downOffsetX;
        offsetY = rawY - downOffsetY;
        // Each side is clamped only when its margin is above 0; the right and bottom checks need
        // the display size, so they load the metrics first.
        if (mTouchBlankSpace != null && mTouchBlankSpace.leftDistance > 0) {//有左侧留白边界
            if (offsetX < mTouchBlankSpace.leftDistance) {
                offsetX = mTouchBlankSpace.leftDistance;
            }
        }
        if (mTouchBlankSpace != null && mTouchBlankSpace.topDistance > 0) {
            if (offsetY < mTouchBlankSpace.topDistance) {
                offsetY = mTouchBlankSpace.topDistance;
            }
        }
        if (mTouchBlankSpace != null && mTouchBlankSpace.rightDistance > 0) {
            initDisplayMetrics();
            // The right limit is screen width minus margin minus view width: width 1080, margin 20
            // and view width 100 keep x at or below 960.
            if (offsetX > (displayMetrics.widthPixels - mTouchBlankSpace.rightDistance - this.getWidth())) {
                offsetX = displayMetrics.widthPixels - mTouchBlankSpace.rightDistance - this.getWidth();
            }
        }
        if (mTouchBlankSpace != null && mTouchBlankSpace.bottomDistance > 0) {
            initDisplayMetrics();
            if (offsetY > (displayMetrics.heightPixels - mTouchBlankSpace.bottomDistance - this.getHeight())) {
                offsetY = displayMetrics.heightPixels - mTouchBlankSpace.bottomDistance - this.getHeight();
            }
        }
        windowManagerParams.x = (int) offsetX;
        windowManagerParams.y = (int) offsetY;
        windowManager.updateViewLayout(this, windowManagerParams);
        AppMethodBeat.o(18770);

    }

    /**
     * 用于移除View
     */
    public void removeViewFromWindowManager(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5533, new Class[]{View.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18769);

        // Removes the given view, which need not be this instance, and does nothing when no window
        // manager was obtained.
        if (null == windowManager) {
            AppMethodBeat.o(18769);
            return;
        }
        windowManager.removeView(view);
        AppMethodBeat.o(18769);

    }

    /**
     * 创建一个小星球，添加到窗口管理器中去
     */
    public static EasyTouchImageView createView(Context context,
                                                OnClickListener listener, int drawable) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, listener, new Integer(drawable)}, null, changeQuickRedirect, true, 5537, new Class[]{Context.class, OnClickListener.class, Integer.TYPE});
        if (proxyResult.isSupported) {
            return (EasyTouchImageView) proxyResult.result;
        }
        AppMethodBeat.i(18773);
        EasyTouchImageView ball = new EasyTouchImageView(context);
        ball.setOnClickListener(listener);
        ball.setImageResource(drawable);
        // Fills the view's own params object, so later drags keep these settings.
        WindowManager.LayoutParams mPrams = ball.windowManagerParams;
        mPrams.format = 1;
        mPrams.flags = 40;
        mPrams.gravity = Gravity.TOP | Gravity.LEFT;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager mm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // If the service is missing, dm keeps its default values and the start position is
        // computed from them.
        if (mm != null) {
            mm.getDefaultDisplay().getMetrics(dm);
        }
        // The start position is the right edge of the screen at one third of its height.
        mPrams.x = dm.widthPixels;
        mPrams.y = dm.heightPixels / 3;
        mPrams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mPrams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        ball.windowManager.addView(ball, mPrams);
        AppMethodBeat.o(18773);

        return ball;
    }

    /**
     * 移动留白边界封装类
     */
    public class TouchBlankSpace {
        /**
         * Margins in pixels, compared directly with screen and view sizes in updateViewPosition
         * and snapToEdge.
         */
        public int leftDistance = 0;
        public int topDistance = 0;
        public int rightDistance = 0;
        public int bottomDistance = 0;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        if (PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 5532, new Class[]{OnClickListener.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18768);
        super.setOnClickListener(l);
        AppMethodBeat.o(18768);
    }
}
