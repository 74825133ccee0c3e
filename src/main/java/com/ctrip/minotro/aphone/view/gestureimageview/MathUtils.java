package com.ctrip.minotro.aphone.view.gestureimageview;

import android.graphics.PointF;

/**
 * Plane geometry of the gesture vectors ({@link VectorF}).
 */
public class MathUtils {

    /** the distance between two points */
    public static float distance(PointF p1, PointF p2) {
        float dx = p2.x - p1.x;
        float dy = p2.y - p1.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /** the direction from start to end in radians (0 points along +x), as VectorF's end point uses it */
    public static float angle(PointF start, PointF end) {
        return (float) Math.atan2(end.y - start.y, end.x - start.x);
    }
}
