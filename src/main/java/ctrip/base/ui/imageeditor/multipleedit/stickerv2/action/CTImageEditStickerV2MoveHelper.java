/*
 * Turns raw touch events on a sticker view into drags, pinch-scales, rotations and tap toggles.
 * onTouch is the single entry point, and the other methods are helpers it calls. Fields hold the
 * gesture state between events: the last raw finger position, the two-finger spacing and angle,
 * the running rotation, and the pointer count of the previous event. A press shorter than 500 ms
 * that never moves past the 10 px threshold counts as a tap and flips the view between shown and
 * dismissed. Dragging, scaling and rotating only run for a press that began while the view was
 * showing.
 */
package ctrip.base.ui.imageeditor.multipleedit.stickerv2.action;

import android.view.MotionEvent;
import android.view.ViewParent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.business.pic.edit.stickerv2.action.CTImageEditEditStickerV2View;
import ctrip.foundation.util.LogUtil;

public class CTImageEditStickerV2MoveHelper {
    private final static String TAG = "CTImageEditStickerV2MoveHelper";
    public static ChangeQuickRedirect changeQuickRedirect;
    private CTImageEditEditStickerV2View mView;
    /**
     * distance and degree are the two-finger spacing and angle from the previous applied step;
     * rotation is the accumulated view rotation; mX/mY are the last raw position used for
     * dragging; mTouchX/mTouchY are the raw position at ACTION_DOWN, used for the move threshold.
     */
    private float distance = 0, degree = 0, rotation = 0, mX = 0, mY = 0, mTouchX, mTouchY;
    /**
     * Pointer count of the previous event, written at the end of every onTouch call, so a change
     * in finger count can be detected.
     */
    private int lastPointCount;
    private boolean isCanMove = true;
    private boolean isMoveAction;
    /**
     * Raw-pixel distance from the down point that turns a press into a move, so it no longer
     * counts as a tap.
     */
    private final int moveDistance = 10;

    public CTImageEditStickerV2MoveHelper(CTImageEditEditStickerV2View view) {
        this.mView = view;
    }

    /**
     * 坐标转换
     */
    private float[] coordinateTransformation(float[] source, float rotate) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{source, new Float(rotate)}, this, changeQuickRedirect, false,
                32975, new Class[]{float[].class, float.class});
        if (result.isSupported) {
            return (float[]) result.result;
        }
        // Rotates the vector by rotate degrees and truncates each component to an int, e.g. (10,
        // 0) at 90° gives (0, 10).
        float[] desc = new float[2];
        float x = source[0], y = source[1];
        desc[0] = (int) (x * Math.cos(Math.toRadians(rotate)) - y * Math.sin(Math.toRadians(rotate)));
        desc[1] = (int) (x * Math.sin(Math.toRadians(rotate)) + y * Math.cos(Math.toRadians(rotate)));
        return desc;
    }

    /**
     * 求第一个和第二个的角度
     */
    private float getDegree(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 32974,
                new Class[]{MotionEvent.class});
        if (result.isSupported) {
            return (Float) result.result;
        }
        // Angle of pointer 0 as seen from pointer 1, in degrees in the range (-180, 180]; pointer
        // 0 at (0, 10) and pointer 1 at (0, 0) give 90.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * 求距离
     */
    private float getSpacing(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 32973,
                new Class[]{MotionEvent.class});
        if (result.isSupported) {
            return (Float) result.result;
        }
        // Euclidean distance between the first two pointers, e.g. offsets of 3 and 4 give 5.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 去除点击过程中缓存的变量
     */
    private void resetVariable() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32972, new Class[0]).isSupported) {
            return;
        }
        distance = 0;
        degree = 0;
        mX = 0;
        mY = 0;
        // Reloads rotation from the view so the next gesture continues from the angle actually
        // shown, not from a value that canRotation may have kept off the view.
        rotation = mView.getRotation();
        lastPointCount = 0;
        isMoveAction = false;
    }


    /**
     * 是否在规定范围区间内
     */
    public static boolean canScale(float scale, float multiple) {
        // Inside (0.5, 2.68) any step is allowed; at or past a bound, only a step back toward the
        // range is allowed, e.g. scale 0.4 with multiple 1.1 passes but with 0.9 fails. A single
        // step can still carry the scale past a bound.
        boolean canScale = (scale <= 0.5F && multiple >= 1)
                || (scale >= 2.68F && multiple <= 1)
                || (scale > 0.5F && scale < 2.68F);
        return canScale;
    }

    public boolean onTouch(MotionEvent event, ViewParent parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event, parent}, this, changeQuickRedirect, false, 32971,
                new Class[]{MotionEvent.class, ViewParent.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean handle = false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isMoveAction = false;
                // A press that starts on a sticker that is not showing only takes part in the tap
                // toggle, because every move branch checks isCanMove.
                isCanMove = mView.isShowing();
                if (isCanMove) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (event.getPointerCount() == 1) {
                    mX = event.getRawX();
                    mY = event.getRawY();
                }
                mTouchX = event.getRawX();
                mTouchY = event.getRawY();
                // Returning true for DOWN is what makes the later events of this gesture reach the
                // handler.
                handle = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (isCanMove && event.getPointerCount() == 2) {
                    // Baseline spacing and angle for the pinch; each two-finger MOVE compares
                    // against these.
                    distance = getSpacing(event);
                    degree = getDegree(event);
                    handle = true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_UP:
                mView.isStopTouch = true;
                // It clears isMoveAction to false, so the flag is saved first for the tap test
                // below.
                boolean wasMoveAction = isMoveAction;
                resetVariable();
                parent.requestDisallowInterceptTouchEvent(false);
                // A tap is a press shorter than 500 ms that never crossed the move threshold; it
                // dismisses a showing sticker after forwarding the tap, or shows a hidden one.
                if (event.getEventTime() - event.getDownTime() < 500 && !wasMoveAction) {
                    if (mView.isShowing()) {
                        mView.onContentViewTap(event);
                        mView.dismiss();
                    } else {
                        mView.show();
                    }
                    handle = true;
                }
                mView.onTouchUp();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isCanMove) {
                    parent.requestDisallowInterceptTouchEvent(true);
                    int pointerCount = event.getPointerCount();
                    LogUtil.d(TAG, TAG + "temp- translationX: ");
                    // Measured from the ACTION_DOWN point, not the previous event, so the press
                    // counts as a move once it strays more than 10 px on either axis.
                    isMoveAction = Math.abs(event.getRawX() - mTouchX) > moveDistance ||
                            Math.abs(event.getRawY() - mTouchY) > moveDistance;
                    if (isMoveAction) {
                        mView.dismiss();
                    }
                    if (pointerCount == 1) {
                        // On the first one-finger MOVE after the finger count changed, for example
                        // after lifting one of two fingers (ACTION_POINTER_UP still reports 2, so
                        // lastPointCount is 2), the anchor is only reset, so the sticker does not
                        // jump by the distance between fingers.
                        if (lastPointCount != 1) {
                            mX = event.getRawX();
                            mY = event.getRawY();
                        } else {
                            float[] transform = new float[]{event.getRawX() - mX, event.getRawY() - mY};
                            mX = event.getRawX();
                            mY = event.getRawY();
                            float scale = mView.getScale();
                            float currentX = mView.getX() + transform[0];
                            float currentY = mView.getY() + transform[1];
                            LogUtil.d(TAG, TAG + " lastPointCount  = 1: rel-translationX: " + currentX + " translationY: " + currentY);
                            mView.setX(currentX);
                            mView.setY(currentY);
                            mView.setHasEdited();
                            handle = true;
                        }
                    } else if (pointerCount == 2) {
                        //计算移动的距离
                        float newDistance = getSpacing(event);
                        // Ratio to the last applied spacing, e.g. 150 / 100 = 1.5. distance is
                        // only updated when the scale is applied, so a blocked pinch keeps
                        // measuring from the same baseline.
                        float multiple = newDistance / distance;
                        float scale = mView.getScale();
                        boolean canScale = canScale(scale, multiple);
                        if (canScale) {
                            mView.addScale(multiple);
                            mView.onTouchScale();
                            mView.setHasEdited();
                            LogUtil.d(TAG, TAG + "rel scale: " + scale + " multiple: " + multiple);
                            distance = newDistance;
                        }
                        LogUtil.d(TAG, TAG + "canScale:" + canScale + " scale: " + scale + " multiple: " + multiple);

                        //计算旋转的角度
                        float currentDegree = getDegree(event);
                        // Adds the angle change since the previous event to the accumulated
                        // rotation, e.g. 30 + (50 - 45) = 35, and then keeps the value within
                        // ±360.
                        float newDegree = rotation + currentDegree - degree;
                        degree = currentDegree;
                        rotation = newDegree;
                        if (rotation > 360) {
                            rotation -= 360;
                        }
                        if (rotation < -360) {
                            rotation += 360;
                        }
                        if (mView.canRotation()) {
                            mView.setRotation(rotation);
                        }
                        handle = true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mView.isStopTouch = true;
                resetVariable();
                parent.requestDisallowInterceptTouchEvent(false);
                mView.onTouchUp();
                break;
        }
        // Recorded for every action, including ACTION_UP after resetVariable, so the next event
        // sees the count of this one.
        lastPointCount = event.getPointerCount();
        return handle;
    }
}
