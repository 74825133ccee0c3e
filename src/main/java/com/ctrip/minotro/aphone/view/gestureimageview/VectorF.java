/*
 * Holds a direction vector between two points, taken from the first two pointers of a MotionEvent
 * or set directly. calculateAngle and calculateLength derive angle and length from start and end
 * through MathUtils and store them. calculateEndPoint works the other way, rebuilding end from
 * start, length and angle. Nothing updates angle or length on its own, so the calculate methods
 * must run after the points change.
 */
package com.ctrip.minotro.aphone.view.gestureimageview;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 手势方向向量
 */
public class VectorF {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Final and reused; the setters copy coordinates in, so the caller's PointF is not kept.
     */
    public final PointF start = new PointF();
    public final PointF end = new PointF();

    // 长度和角度
    public float angle;
    /**
     * Set only by the calculate methods or written directly by callers.
     */
    public float length;

    public float calculateAngle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14146, new Class[0],
                float.class);
        if (result.isSupported) {
            return (Float) result.result;
        }
        // Stores the result in angle and returns it in a single step.
        return (angle = MathUtils.angle(start, end));
    }

    public float calculateLength() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14145, new Class[0],
                float.class);
        if (result.isSupported) {
            return (Float) result.result;
        }
        return (length = MathUtils.distance(start, end));
    }

    public void calculateEndPoint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14143, new Class[0], void.class).isSupported) {
            return;
        }
        // Math.cos and Math.sin read angle as radians; example: start (0,0), length 10, angle 0
        // gives end (10,0).
        end.x = (float) (start.x + length * Math.cos(angle));
        end.y = (float) (start.y + length * Math.sin(angle));
    }

    public void setStart(PointF point) {
        start.x = point.x;
        start.y = point.y;
    }

    public void setEnd(PointF point) {
        end.x = point.x;
        end.y = point.y;
    }

    /**
     * Requires at least two pointers, since getX(1) throws on a single-touch event.
     */
    public void set(MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 14144,
                new Class[]{MotionEvent.class}, void.class).isSupported) {
            return;
        }
        start.x = event.getX(0);
        start.y = event.getY(0);
        end.x = event.getX(1);
        end.y = event.getY(1);
    }
}
